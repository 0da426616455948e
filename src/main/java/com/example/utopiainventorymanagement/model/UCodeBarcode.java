/*
 * Holds one barcode record read from JSON: its serial, an optional link to a parent document, a
 * title and description, who created it and when, and whether, by whom, when and in which batch it
 * was downloaded. It is a plain mutable bean, so Jackson builds it with the no-argument
 * constructor and fills it through the setters. Nothing here checks values, and any field missing
 * from the input stays null, or false for the download flag.
 */
package com.example.utopiainventorymanagement.model;

import com.example.utopiainventorymanagement.jackson.LocalDateTimeDeserializer;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.time.LocalDateTime;

/**
 * Ignoring unknown properties lets the JSON carry extra keys without making deserialization throw.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UCodeBarcode {
    private String serial;
    private String parentDocumentType;
    private Long parentDocumentId;
    private String title;
    private String description;
    /**
     * Only a deserializer is set, so reading goes through the custom parser, while writing this
     * field depends on how the mapper handles LocalDateTime by default.
     */
    @JsonDeserialize(using = LocalDateTimeDeserializer.class)
    private LocalDateTime dateTimeCreated;
    private String createdBy;
    /**
     * A primitive flag defaults to false when the key is absent, so "not downloaded" and "never
     * reported" look the same.
     */
    private boolean isDownloaded;
    private String downloadedBy;
    @JsonDeserialize(using = LocalDateTimeDeserializer.class)
    private LocalDateTime downloadedDateTime;
    private String downloadBatchId;

    /**
     * Jackson needs this constructor to create the object before it calls the setters.
     */
    public UCodeBarcode() {
    }

    /**
     * Sets only serial, creation time and creator; every other field stays null, and the flag
     * stays false.
     */
    public UCodeBarcode(String serial, LocalDateTime dateTimeCreated, String createdBy) {
        this.serial = serial;
        this.dateTimeCreated = dateTimeCreated;
        this.createdBy = createdBy;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getParentDocumentType() {
        return parentDocumentType;
    }

    public void setParentDocumentType(String parentDocumentType) {
        this.parentDocumentType = parentDocumentType;
    }

    public Long getParentDocumentId() {
        return parentDocumentId;
    }

    public void setParentDocumentId(Long parentDocumentId) {
        this.parentDocumentId = parentDocumentId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public LocalDateTime getDateTimeCreated() {
        return dateTimeCreated;
    }

    public void setDateTimeCreated(LocalDateTime dateTimeCreated) {
        this.dateTimeCreated = dateTimeCreated;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    /**
     * The get/setIsDownloaded pair makes Jackson use the property name isDownloaded, which matches
     * the field name.
     */
    public boolean getIsDownloaded() {
        return isDownloaded;
    }

    public void setIsDownloaded(boolean downloaded) {
        isDownloaded = downloaded;
    }

    public String getDownloadedBy() {
        return downloadedBy;
    }

    public void setDownloadedBy(String downloadedBy) {
        this.downloadedBy = downloadedBy;
    }

    public LocalDateTime getDownloadedDateTime() {
        return downloadedDateTime;
    }

    public void setDownloadedDateTime(LocalDateTime downloadedDateTime) {
        this.downloadedDateTime = downloadedDateTime;
    }

    public String getDownloadBatchId() {
        return downloadBatchId;
    }

    public void setDownloadBatchId(String downloadBatchId) {
        this.downloadBatchId = downloadBatchId;
    }

    /**
     * Null fields print as the text null, and the two times use LocalDateTime's ISO form.
     */
    @Override
    public String toString() {
        return "UCodeBarcode{" +
                "serial='" + serial + '\'' +
                ", parentDocumentType='" + parentDocumentType + '\'' +
                ", parentDocumentId=" + parentDocumentId +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", dateTimeCreated=" + dateTimeCreated +
                ", createdBy='" + createdBy + '\'' +
                ", isDownloaded=" + isDownloaded +
                ", downloadedBy='" + downloadedBy + '\'' +
                ", downloadedDateTime=" + downloadedDateTime +
                ", downloadBatchId='" + downloadBatchId + '\'' +
                '}';
    }

    public enum IdentifierType {
        UCODE, MODEL, SKU
    }
}
