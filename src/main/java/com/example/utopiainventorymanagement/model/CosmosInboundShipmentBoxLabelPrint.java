/*
 * Mutable record of one printed carton label: carton, shipment, sku, model number, marketplace and
 * items per box, plus whether it was printed, by whom, and when it was created and printed.
 * Snake-case naming maps JSON keys such as carton_id and item_per_box onto the camelCase fields,
 * and unknown keys are ignored. Only reading of the two timestamps goes through the custom
 * deserializer. Writing them uses the mapper's default handling.
 */
package com.example.utopiainventorymanagement.model;

import com.example.utopiainventorymanagement.jackson.LocalDateTimeDeserializer;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.PropertyNamingStrategy;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonNaming;

import java.time.LocalDateTime;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
public class CosmosInboundShipmentBoxLabelPrint {

    /**
     * A primitive long, so an absent id reads as 0.
     */
    private long id;
    private String cartonId, shipmentId, sku, modelNumber, marketplace;
    private long itemPerBox;
    /**
     * The accessors are isPrinted()/setPrinted(), so Jackson names the property "printed" and the
     * JSON key is "printed", not "is_printed".
     */
    private boolean isPrinted;
    private String printedBy;
    /**
     * The annotation sits on a declaration of two variables, so it applies to both createdDateTime
     * and printedDateTime.
     */
    @JsonDeserialize(using = LocalDateTimeDeserializer.class)
    private LocalDateTime createdDateTime, printedDateTime;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCartonId() {
        return cartonId;
    }

    public void setCartonId(String cartonId) {
        this.cartonId = cartonId;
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

    public String getModelNumber() {
        return modelNumber;
    }

    public void setModelNumber(String modelNumber) {
        this.modelNumber = modelNumber;
    }

    public String getMarketplace() {
        return marketplace;
    }

    public void setMarketplace(String marketplace) {
        this.marketplace = marketplace;
    }

    public long getItemPerBox() {
        return itemPerBox;
    }

    public void setItemPerBox(long itemPerBox) {
        this.itemPerBox = itemPerBox;
    }

    public boolean isPrinted() {
        return isPrinted;
    }

    /**
     * Setter named setPrinted rather than setIsPrinted, which keeps it on the same "printed"
     * property as the isPrinted() getter.
     */
    public void setPrinted(boolean printed) {
        isPrinted = printed;
    }

    public String getPrintedBy() {
        return printedBy;
    }

    public void setPrintedBy(String printedBy) {
        this.printedBy = printedBy;
    }

    public LocalDateTime getCreatedDateTime() {
        return createdDateTime;
    }

    public void setCreatedDateTime(LocalDateTime createdDateTime) {
        this.createdDateTime = createdDateTime;
    }

    public LocalDateTime getPrintedDateTime() {
        return printedDateTime;
    }

    public void setPrintedDateTime(LocalDateTime printedDateTime) {
        this.printedDateTime = printedDateTime;
    }

    @Override
    public String toString() {
        return "CosmosInboundShipmentBoxLabelPrint{" +
                "id=" + id +
                ", cartonId='" + cartonId + '\'' +
                ", shipmentId='" + shipmentId + '\'' +
                ", sku='" + sku + '\'' +
                ", modelNumber='" + modelNumber + '\'' +
                ", marketplace='" + marketplace + '\'' +
                ", itemPerBox=" + itemPerBox +
                ", isPrinted=" + isPrinted +
                ", printedBy='" + printedBy + '\'' +
                ", createdDateTime=" + createdDateTime +
                ", printedDateTime=" + printedDateTime +
                '}';
    }
}
