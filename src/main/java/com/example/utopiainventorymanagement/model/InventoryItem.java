/*
 * Mutable in-memory record of one counted inventory entry: serial, quantity, type, a checked flag
 * and a last-modified time. getItemTypeFormatted turns the stored type into a display label.
 */
package com.example.utopiainventorymanagement.model;

import java.time.LocalDateTime;

public class InventoryItem {
    private String itemSerial;
    /**
     * Stored as a float, so fractional quantities are allowed, and large counts lose exactness
     * above 16777216.
     */
    private float quantity;
    private String itemType;
    private boolean isChecked;
    private LocalDateTime lastModified;

    /**
     * Leaves every field at its default: null serial, type and lastModified, a quantity of 0 and
     * isChecked false.
     */
    public InventoryItem() {
    }

    public InventoryItem(String itemSerial, float quantity, String itemType) {
        this.itemSerial = itemSerial;
        this.quantity = quantity;
        this.itemType = itemType;
        this.isChecked = false;
        // The time is stamped only here. None of the setters refresh lastModified, so it changes
        // only through setLastModified.
        this.lastModified = LocalDateTime.now();
    }

    public String getItemSerial() {
        return itemSerial;
    }

    public void setItemSerial(String itemSerial) {
        this.itemSerial = itemSerial;
    }

    public float getQuantity() {
        return quantity;
    }

    public void setQuantity(float quantity) {
        this.quantity = quantity;
    }

    public LocalDateTime getLastModified() {
        return lastModified;
    }

    public void setLastModified(LocalDateTime lastModified) {
        this.lastModified = lastModified;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public String getItemTypeFormatted(){
        // itemType must be non-null here. A type equal to the enum name ITEM_MODEL in any case,
        // for example "item_model", becomes "BOX". "UcodeBarcodeCollection" becomes "PALLET", and
        // any other value is returned unchanged.
        if(itemType.equalsIgnoreCase(UCodeBarcodeInventorySummary.BARCODE_TYPE.ITEM_MODEL.name())) return "BOX";
        else if(itemType.equalsIgnoreCase("UcodeBarcodeCollection")) return "PALLET";
        else return itemType;
    }

    public boolean getIsChecked(){
        return isChecked;
    }

    public void setIsChecked(boolean checked){
        isChecked = checked;
    }

    @Override
    public String toString() {
        return "InventoryItem{" +
                "itemSerial='" + itemSerial + '\'' +
                ", quantity=" + quantity +
                ", itemType='" + itemType + '\'' +
                ", lastModified=" + lastModified +
                ", isChecked=" + isChecked +
                '}';
    }
}
