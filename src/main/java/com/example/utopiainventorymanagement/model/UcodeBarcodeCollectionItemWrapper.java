/*
 * Wraps the collection items under the JSON key collectionItems, in camelCase because no naming
 * strategy is set. Jackson creates it with the explicit no-argument constructor, and the list
 * stays null when the key is absent.
 */
package com.example.utopiainventorymanagement.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UcodeBarcodeCollectionItemWrapper {
    private List<UcodeBarcodeCollectionItem> collectionItems;

    public UcodeBarcodeCollectionItemWrapper() {
    }

    public List<UcodeBarcodeCollectionItem> getCollectionItems() {
        return collectionItems;
    }

    public void setCollectionItems(List<UcodeBarcodeCollectionItem> collectionItems) {
        this.collectionItems = collectionItems;
    }

    @Override
    public String toString() {
        return "UcodeBarcodeCollectionItemWrapper{" +
                "collectionItems=" + collectionItems +
                '}';
    }
}
