/*
 * Describes one entry in a collection that links a parent ucode to a child ucode, with an item
 * configuration id and a quantity. It can also carry the full ItemConfiguration and UCodeBarcode
 * objects nested inside it. JSON keys are the camelCase field names, and unknown keys are ignored.
 */
package com.example.utopiainventorymanagement.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UcodeBarcodeCollectionItem {
    /**
     * Primitive ids default to 0 when absent, so 0 cannot be told apart from a missing id.
     */
    private long id;
    private long collectionId;
    private String parentUcode;
    private String childUcode;
    private long itemConfigId;
    private float quantity;
    /**
     * Set separately from itemConfigId; nothing here keeps the nested object's identity in step
     * with that id.
     */
    private ItemConfiguration itemConfiguration;
    private UCodeBarcode uCodeBarcode;

    public UcodeBarcodeCollectionItem() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getCollectionId() {
        return collectionId;
    }

    public void setCollectionId(long collectionId) {
        this.collectionId = collectionId;
    }

    public String getParentUcode() {
        return parentUcode;
    }

    public void setParentUcode(String parentUcode) {
        this.parentUcode = parentUcode;
    }

    public String getChildUcode() {
        return childUcode;
    }

    public void setChildUcode(String childUcode) {
        this.childUcode = childUcode;
    }

    public long getItemConfigId() {
        return itemConfigId;
    }

    public void setItemConfigId(long itemConfigId) {
        this.itemConfigId = itemConfigId;
    }

    public float getQuantity() {
        return quantity;
    }

    public void setQuantity(float quantity) {
        this.quantity = quantity;
    }

    public ItemConfiguration getItemConfiguration() {
        return itemConfiguration;
    }

    public void setItemConfiguration(ItemConfiguration itemConfiguration) {
        this.itemConfiguration = itemConfiguration;
    }

    /**
     * With this lowercase-u accessor pair, Jackson derives the property name uCodeBarcode, which
     * matches the field.
     */
    public UCodeBarcode getuCodeBarcode() {
        return uCodeBarcode;
    }

    public void setuCodeBarcode(UCodeBarcode uCodeBarcode) {
        this.uCodeBarcode = uCodeBarcode;
    }

    /**
     * Nested objects print through their own toString, and null references print as null.
     */
    @Override
    public String toString() {
        return "UcodeBarcodeCollectionItem{" +
                "id=" + id +
                ", collectionId=" + collectionId +
                ", parentUcode='" + parentUcode + '\'' +
                ", childUcode='" + childUcode + '\'' +
                ", itemConfigId=" + itemConfigId +
                ", quantity=" + quantity +
                ", itemConfiguration=" + itemConfiguration +
                ", uCodeBarcode=" + uCodeBarcode +
                '}';
    }
}
