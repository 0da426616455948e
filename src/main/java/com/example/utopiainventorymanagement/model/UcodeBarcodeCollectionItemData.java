/*
 * Holds one row of collection item data that Android data binding can observe, read from
 * snake-case JSON. It extends BaseObservable so bound views can react to changes. Only setQuantity
 * sends a change notification, and it does so after storing the new value. The other setters just
 * assign, so views bound to those fields update only when some notification is fired. lastModified
 * has no custom deserializer, unlike the timestamps in the sibling models.
 */
package com.example.utopiainventorymanagement.model;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.example.utopiainventorymanagement.BR;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.PropertyNamingStrategy;
import com.fasterxml.jackson.databind.annotation.JsonNaming;

import java.time.LocalDateTime;
import java.util.List;

@JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
@JsonIgnoreProperties(ignoreUnknown = true)
public class UcodeBarcodeCollectionItemData extends BaseObservable {
    /**
     * Read from the JSON key child_serial.
     */
    private String childSerial;
    /**
     * Read from config_id, and defaults to 0 when that key is absent.
     */
    private long configId;

    /**
     * Bindable on the field marks quantity for the generated BR ids, but the setter notifies with
     * BR._all instead of a specific id.
     */
    @Bindable
    private float quantity;

    private String createdBy;
    private String itemIdentifier;
    private List<ItemConfiguration> configurations;
    /**
     * With no deserializer annotation, reading last_modified depends on how the ObjectMapper is
     * set up for LocalDateTime.
     */
    private LocalDateTime lastModified;

    public UcodeBarcodeCollectionItemData() {
    }

    public String getChildSerial() {
        return childSerial;
    }

    /**
     * Unlike setQuantity, this setter sends no notification, so bound views keep showing the old
     * serial.
     */
    public void setChildSerial(String childSerial) {
        this.childSerial = childSerial;
    }

    public long getConfigId() {
        return configId;
    }

    public void setConfigId(long configId) {
        this.configId = configId;
    }

    public float getQuantity() {
        return quantity;
    }

    /**
     * The value is stored before observers are notified, so any getter they call sees the new
     * quantity.
     */
    public void setQuantity(float quantity) {
        this.quantity = quantity;
        // BR._all notifies observers that all bound properties may have changed
        notifyPropertyChanged(BR._all);
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public List<ItemConfiguration> getConfigurations() {
        return configurations;
    }

    public void setConfigurations(List<ItemConfiguration> configurations) {
        this.configurations = configurations;
    }

    public String getItemIdentifier() {
        return itemIdentifier;
    }

    public void setItemIdentifier(String itemIdentifier) {
        this.itemIdentifier = itemIdentifier;
    }

    public LocalDateTime getLastModified() {
        return lastModified;
    }

    public void setLastModified(LocalDateTime lastModified) {
        this.lastModified = lastModified;
    }

    /**
     * The configurations list prints through each ItemConfiguration's toString.
     */
    @Override
    public String toString() {
        return "UcodeBarcodeCollectionItemData{" +
                "childSerial='" + childSerial + '\'' +
                ", configId=" + configId +
                ", quantity=" + quantity +
                ", createdBy='" + createdBy + '\'' +
                ", itemIdentifier='" + itemIdentifier + '\'' +
                ", configurations=" + configurations +
                ", lastModified=" + lastModified +
                '}';
    }
}
