/*
 * A Jackson bean for a pallet record: its id, serial, creator, creation time and list of items.
 * Unknown JSON fields are ignored, so extra fields from the server do not fail the read.
 */
package com.example.utopiainventorymanagement.model;

import com.example.utopiainventorymanagement.jackson.LocalDateTimeDeserializer;
import com.example.utopiainventorymanagement.jackson.LocalDateTimeSerializer;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.time.LocalDateTime;
import java.util.List;

/**
 * A pallet: a parent serial holding collection items. An id of 0 means that none was found.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UcodeBarcodeCollection {
    /**
     * This is a primitive long, so a JSON body without an id leaves it at 0.
     */
    private long id;
    private String serial;
    private String createdBy;
    /**
     * This pair reads and writes the time as a string in the DateTimeUtils seconds pattern, rather
     * than through any default LocalDateTime handling.
     */
    @JsonDeserialize(using = LocalDateTimeDeserializer.class)
    @JsonSerialize(using = LocalDateTimeSerializer.class)
    private LocalDateTime dateTimeCreated;
    /**
     * This is null when the JSON has no items field; setItems keeps the list it is given rather
     * than copying it.
     */
    private List<UcodeBarcodeCollectionItem> items;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public LocalDateTime getDateTimeCreated() {
        return dateTimeCreated;
    }

    public void setDateTimeCreated(LocalDateTime dateTimeCreated) {
        this.dateTimeCreated = dateTimeCreated;
    }

    public List<UcodeBarcodeCollectionItem> getItems() {
        return items;
    }

    public void setItems(List<UcodeBarcodeCollectionItem> items) {
        this.items = items;
    }
}
