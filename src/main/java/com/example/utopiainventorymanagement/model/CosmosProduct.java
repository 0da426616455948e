/*
 * Mutable catalogue record of one product, keyed by asin with its parent asin, marketplace, sku,
 * title and HS code. It also carries a model number and items per box, named the same as on the
 * inbound shipment item and label print classes. JSON keys are the camelCase property names, and
 * unknown keys are ignored.
 */
package com.example.utopiainventorymanagement.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Unknown JSON keys are dropped, so only the eight declared properties are bound.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CosmosProduct {
    private String asin, parentAsin, marketplace, sku, title, hsCode;
    private String modelNumber;
    /**
     * Primitive long, so a product read without this key reports 0 items per box.
     */
    private long itemPerBox;

    public String getAsin() {
        return asin;
    }

    public void setAsin(String asin) {
        this.asin = asin;
    }

    public String getParentAsin() {
        return parentAsin;
    }

    public void setParentAsin(String parentAsin) {
        this.parentAsin = parentAsin;
    }

    public String getMarketplace() {
        return marketplace;
    }

    public void setMarketplace(String marketplace) {
        this.marketplace = marketplace;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHsCode() {
        return hsCode;
    }

    public void setHsCode(String hsCode) {
        this.hsCode = hsCode;
    }

    public String getModelNumber() {
        return modelNumber;
    }

    public void setModelNumber(String modelNumber) {
        this.modelNumber = modelNumber;
    }

    public long getItemPerBox() {
        return itemPerBox;
    }

    public void setItemPerBox(long itemPerBox) {
        this.itemPerBox = itemPerBox;
    }

    @Override
    public String toString() {
        return "CosmosProduct{" +
                "asin='" + asin + '\'' +
                ", parentAsin='" + parentAsin + '\'' +
                ", marketplace='" + marketplace + '\'' +
                ", sku='" + sku + '\'' +
                ", title='" + title + '\'' +
                ", hsCode='" + hsCode + '\'' +
                ", modelNumber='" + modelNumber + '\'' +
                ", itemPerBox=" + itemPerBox +
                '}';
    }
}
