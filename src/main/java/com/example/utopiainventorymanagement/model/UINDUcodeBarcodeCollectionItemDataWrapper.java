/*
 * Wraps a list of collection item data under the JSON key dataList, which has no snake-case
 * naming. The implicit default constructor lets Jackson create it, and dataList stays null when
 * the key is absent.
 */
package com.example.utopiainventorymanagement.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UINDUcodeBarcodeCollectionItemDataWrapper {
    private List<UcodeBarcodeCollectionItemData> dataList;

    public List<UcodeBarcodeCollectionItemData> getDataList() {
        return dataList;
    }

    public void setDataList(List<UcodeBarcodeCollectionItemData> dataList) {
        this.dataList = dataList;
    }

    @Override
    public String toString() {
        return "UINDUcodeBarcodeCollectionItemDataWrapper{" +
                "dataList=" + dataList +
                '}';
    }
}
