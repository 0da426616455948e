/*
 * Mutable record of one item configuration row: a configuration id and item id, a unit count with
 * its configurationUom and childUom, lookup code, title, active flag, who added it and when, and
 * the sku, item identifier and serial. JSON keys are the camelCase property names, and unknown
 * keys are ignored. Only reading of addedDateTime goes through the custom deserializer. Writing it
 * uses the mapper's default handling.
 */
package com.example.utopiainventorymanagement.model;

import com.example.utopiainventorymanagement.jackson.LocalDateTimeDeserializer;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.time.LocalDateTime;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ItemConfiguration {
    /**
     * Two separate longs, each read as 0 when its key is absent.
     */
    private long id;
    private long itemId;
    /**
     * Float keeps about seven significant digits. For example, 16777217 is stored as 16777216, and
     * 0.1 is not held exactly.
     */
    private float configurationUnits;
    private String configurationUom;
    private String childUom;
    private String itemLookupCode;
    private String title;
    /**
     * The accessors are getIsActive/setIsActive, so the JSON key is "isActive". Absent means
     * false.
     */
    private boolean isActive;
    private String addedBy;
    @JsonDeserialize(using = LocalDateTimeDeserializer.class)
    private LocalDateTime addedDateTime;
    private String sku;
    private String itemIdentifier;
    /**
     * Same property name as InventoryItem.itemSerial, so the two records can be matched on this
     * value.
     */
    private String itemSerial;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public float getConfigurationUnits() {
        return configurationUnits;
    }

    public void setConfigurationUnits(float configurationUnits) {
        this.configurationUnits = configurationUnits;
    }

    public String getConfigurationUom() {
        return configurationUom;
    }

    public void setConfigurationUom(String configurationUom) {
        this.configurationUom = configurationUom;
    }

    public String getItemLookupCode() {
        return itemLookupCode;
    }

    public void setItemLookupCode(String itemLookupCode) {
        this.itemLookupCode = itemLookupCode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddedBy() {
        return addedBy;
    }

    public void setAddedBy(String addedBy) {
        this.addedBy = addedBy;
    }

    public LocalDateTime getAddedDateTime() {
        return addedDateTime;
    }

    public void setAddedDateTime(LocalDateTime addedDateTime) {
        this.addedDateTime = addedDateTime;
    }

    public boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(boolean active) {
        isActive = active;
    }

    public String getChildUom() {
        return childUom;
    }

    public void setChildUom(String childUom) {
        this.childUom = childUom;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getItemSerial() {
        return itemSerial;
    }

    public void setItemSerial(String itemSerial) {
        this.itemSerial = itemSerial;
    }

    public String getItemIdentifier() {
        return itemIdentifier;
    }

    public void setItemIdentifier(String itemIdentifier) {
        this.itemIdentifier = itemIdentifier;
    }

    /**
     * Lists all thirteen fields in declaration order, printing null strings and an unset
     * addedDateTime as "null".
     */
    @Override
    public String toString() {
        return "ItemConfiguration{" +
                "id=" + id +
                ", itemId=" + itemId +
                ", configurationUnits=" + configurationUnits +
                ", configurationUom='" + configurationUom + '\'' +
                ", childUom='" + childUom + '\'' +
                ", itemLookupCode='" + itemLookupCode + '\'' +
                ", title='" + title + '\'' +
                ", isActive=" + isActive +
                ", addedBy='" + addedBy + '\'' +
                ", addedDateTime=" + addedDateTime +
                ", sku='" + sku + '\'' +
                ", itemIdentifier='" + itemIdentifier + '\'' +
                ", itemSerial='" + itemSerial + '\'' +
                '}';
    }
}
