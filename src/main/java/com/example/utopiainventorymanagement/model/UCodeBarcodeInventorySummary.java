/*
 * Models one inventory summary row: a barcode, its type string, the location barcode holding it, a
 * fractional quantity, and who last updated it and when. Snake-case naming maps each field to an
 * underscore JSON key. The last-updated time uses custom classes in both directions.
 * getBarcodeType works out a classification from the barcode text itself, separate from the stored
 * inventoryBarcodeType.
 */
package com.example.utopiainventorymanagement.model;

import com.example.utopiainventorymanagement.jackson.LocalDateTimeDeserializer;
import com.example.utopiainventorymanagement.jackson.LocalDateTimeSerializer;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.PropertyNamingStrategy;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonNaming;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.time.LocalDateTime;

/**
 * For example, lastUpdatedDateTime becomes last_updated_date_time, and locationBarcode becomes
 * location_barcode.
 */
@JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
@JsonIgnoreProperties(ignoreUnknown = true)
public class UCodeBarcodeInventorySummary {
    private String inventoryBarcode;
    private String inventoryBarcodeType;
    private String locationBarcode;
    /**
     * A float, so quantities such as 2.5 are kept, with float precision.
     */
    private float quantity;
    private String lastUpdatedBy;
    @JsonSerialize(using = LocalDateTimeSerializer.class)
    @JsonDeserialize(using = LocalDateTimeDeserializer.class)
    private LocalDateTime lastUpdatedDateTime;

    public UCodeBarcodeInventorySummary() {
    }

    public String getInventoryBarcode() {
        return inventoryBarcode;
    }

    public void setInventoryBarcode(String inventoryBarcode) {
        this.inventoryBarcode = inventoryBarcode;
    }

    public String getInventoryBarcodeType() {
        return inventoryBarcodeType;
    }

    public void setInventoryBarcodeType(String inventoryBarcodeType) {
        this.inventoryBarcodeType = inventoryBarcodeType;
    }

    public String getLocationBarcode() {
        return locationBarcode;
    }

    public void setLocationBarcode(String locationBarcode) {
        this.locationBarcode = locationBarcode;
    }

    public float getQuantity() {
        return quantity;
    }

    public void setQuantity(float quantity) {
        this.quantity = quantity;
    }

    public String getLastUpdatedBy() {
        return lastUpdatedBy;
    }

    public void setLastUpdatedBy(String lastUpdatedBy) {
        this.lastUpdatedBy = lastUpdatedBy;
    }

    public LocalDateTime getLastUpdatedDateTime() {
        return lastUpdatedDateTime;
    }

    public void setLastUpdatedDateTime(LocalDateTime lastUpdatedDateTime) {
        this.lastUpdatedDateTime = lastUpdatedDateTime;
    }

    /**
     * The result is ITEM_MODEL when the barcode starts with an uppercase U and is at most 6
     * characters; otherwise it is UCODE_BARCODE. For example, "U1234" (5 characters) gives
     * ITEM_MODEL, while "U1234567" or "A12" give UCODE_BARCODE. A null inventoryBarcode throws
     * NullPointerException. Because it is a public getter, Jackson also writes it as barcode_type,
     * and ignoreUnknown lets that key be read back without a setter.
     */
    public String getBarcodeType() {
        return (inventoryBarcode.startsWith("U") && inventoryBarcode.length() <= 6 ?
                BARCODE_TYPE.ITEM_MODEL : BARCODE_TYPE.UCODE_BARCODE).name();
    }

    @Override
    public String toString() {
        return "UCodeBarcodeInventorySummary{" +
                "inventoryBarcode='" + inventoryBarcode + '\'' +
                ", inventoryBarcodeType='" + inventoryBarcodeType + '\'' +
                ", locationBarcode='" + locationBarcode + '\'' +
                ", quantity=" + quantity +
                ", lastUpdatedBy='" + lastUpdatedBy + '\'' +
                ", lastUpdatedDateTime=" + lastUpdatedDateTime +
                '}';
    }

    /**
     * getBarcodeType returns the name() of these constants, so renaming one changes the string it
     * returns.
     */
    public enum BARCODE_TYPE {
        UCODE_BARCODE, ITEM_MODEL
    }
}
