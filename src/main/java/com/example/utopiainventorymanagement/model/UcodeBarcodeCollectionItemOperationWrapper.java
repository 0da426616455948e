/*
 * Wraps a list of UcodeBarcodeCollectionItemOperation under the JSON key operations. Jackson uses
 * the implicit default constructor, and the list stays null when the key is absent. Unknown keys
 * are ignored.
 */
package com.example.utopiainventorymanagement.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UcodeBarcodeCollectionItemOperationWrapper {
    private List<UcodeBarcodeCollectionItemOperation> operations;

    public List<UcodeBarcodeCollectionItemOperation> getOperations() {
        return operations;
    }

    public void setOperations(List<UcodeBarcodeCollectionItemOperation> operations) {
        this.operations = operations;
    }

    @Override
    public String toString() {
        return "UcodeBarcodeCollectionItemOperationWrapper{" +
                "operations=" + operations +
                '}';
    }
}
