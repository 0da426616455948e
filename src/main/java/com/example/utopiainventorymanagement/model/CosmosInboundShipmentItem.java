/*
 * Mutable record of one item line in an inbound shipment: sku, fnsku and model number with shipped
 * and received counts, items per box, exclude and edited flags, a creation time and a label index.
 * It uses no naming strategy, so JSON keys are the camelCase property names, and unknown keys are
 * ignored. Unlike the label classes, dateCreated has no custom deserializer and relies on the
 * mapper's default LocalDateTime handling.
 */
package com.example.utopiainventorymanagement.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.time.LocalDateTime;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CosmosInboundShipmentItem {
    private long itemId;
    private String shipmentId, sku, fnsku, modelNumber;
    /**
     * Two independent counts. Nothing here keeps received within shipped, and both read as 0 when
     * absent.
     */
    private long shipped, received;
    private long itemPerBox;
    /**
     * Both default to false. Their getters use the "get" prefix, which Jackson accepts for
     * booleans, giving the properties "exclude" and "edited".
     */
    private boolean exclude, edited;
    private LocalDateTime dateCreated;
    /**
     * Primitive long, so an unset label index is 0.
     */
    private long labelIndex;

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public String getShipmentId() {
        return shipmentId;
    }

    public void setShipmentId(String shipmentId) {
        this.shipmentId = shipmentId;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public long getShipped() {
        return shipped;
    }

    public void setShipped(long shipped) {
        this.shipped = shipped;
    }

    public long getReceived() {
        return received;
    }

    public void setReceived(long received) {
        this.received = received;
    }

    public String getFnsku() {
        return fnsku;
    }

    public void setFnsku(String fnsku) {
        this.fnsku = fnsku;
    }

    public long getItemPerBox() {
        return itemPerBox;
    }

    public void setItemPerBox(long itemPerBox) {
        this.itemPerBox = itemPerBox;
    }

    public boolean getExclude() {
        return exclude;
    }

    public void setExclude(boolean exclude) {
        this.exclude = exclude;
    }

    public boolean getEdited() {
        return edited;
    }

    public void setEdited(boolean edited) {
        this.edited = edited;
    }

    public LocalDateTime getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(LocalDateTime dateCreated) {
        this.dateCreated = dateCreated;
    }

    public long getLabelIndex() {
        return labelIndex;
    }

    public void setLabelIndex(long labelIndex) {
        this.labelIndex = labelIndex;
    }

    public String getModelNumber() {
        return modelNumber;
    }

    public void setModelNumber(String modelNumber) {
        this.modelNumber = modelNumber;
    }

    @Override
    public String toString() {
        return "CosmosInboundShipmentItem{" +
                "itemId=" + itemId +
                ", shipmentId='" + shipmentId + '\'' +
                ", sku='" + sku + '\'' +
                ", modelNumber='" + modelNumber + '\'' +
                ", shipped=" + shipped +
                ", received=" + received +
                ", fnsku='" + fnsku + '\'' +
                ", itemPerBox=" + itemPerBox +
                ", exclude=" + exclude +
                ", edited=" + edited +
                ", dateCreated=" + dateCreated +
                ", labelIndex=" + labelIndex +
                '}';
    }
}
