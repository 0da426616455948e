/*
 * Mutable record of one carton label scan. It pairs the scanned model number and items per box
 * with the shipment's expected values, and stores the pass result, warehouse, scanner and scan
 * time. checkIfPassed only compares the values passed to it and never writes isPassed, so a caller
 * must store its result through setIsPassed. getTitle builds a multi-line text summary from the
 * stored fields. The scan time goes through custom classes both when reading and when writing, and
 * JSON keys are snake-case.
 */
package com.example.utopiainventorymanagement.model;

import com.example.utopiainventorymanagement.jackson.LocalDateTimeDeserializer;
import com.example.utopiainventorymanagement.jackson.LocalDateTimeSerializer;
import com.example.utopiainventorymanagement.utils.DateTimeUtils;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.PropertyNamingStrategy;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonNaming;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.time.LocalDateTime;

/**
 * Because getTitle is a public getter without an ignore annotation, serialized output also carries
 * a "title" key. On reading that key is dropped by ignoreUnknown, since there is no setter.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
public class CosmosInboundShipmentBoxLabelVerification {
    private long id;
    private String shipmentId, appointmentId, cartonId;
    private String scannedModelNumber;
    private String shipmentModelNumber;
    private long shipmentItemsPerBox;
    private long scannedProductItemsPerBox;
    /**
     * The accessors are getIsPassed/setIsPassed, so the property is "isPassed" and the snake-case
     * key is "is_passed". This differs from the "printed" key in the label print class.
     */
    private boolean isPassed;
    private String warehouse;
    private String scannedBy;
    @JsonDeserialize(using = LocalDateTimeDeserializer.class)
    @JsonSerialize(using = LocalDateTimeSerializer.class)
    private LocalDateTime dateTimeScanned;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getShipmentId() {
        return shipmentId;
    }

    public void setShipmentId(String shipmentId) {
        this.shipmentId = shipmentId;
    }

    public String getAppointmentId() {
        return appointmentId;
    }

    public void setAppointmentId(String appointmentId) {
        this.appointmentId = appointmentId;
    }

    public String getCartonId() {
        return cartonId;
    }

    public void setCartonId(String cartonId) {
        this.cartonId = cartonId;
    }

    public String getShipmentModelNumber() {
        return shipmentModelNumber;
    }

    public void setShipmentModelNumber(String shipmentModelNumber) {
        this.shipmentModelNumber = shipmentModelNumber;
    }

    public long getShipmentItemsPerBox() {
        return shipmentItemsPerBox;
    }

    public void setShipmentItemsPerBox(long shipmentItemsPerBox) {
        this.shipmentItemsPerBox = shipmentItemsPerBox;
    }

    public boolean getIsPassed() {
        return isPassed;
    }

    public void setIsPassed(boolean passed) {
        isPassed = passed;
    }

    public String getWarehouse() {
        return warehouse;
    }

    public void setWarehouse(String warehouse) {
        this.warehouse = warehouse;
    }

    public String getScannedBy() {
        return scannedBy;
    }

    public void setScannedBy(String scannedBy) {
        this.scannedBy = scannedBy;
    }

    public LocalDateTime getDateTimeScanned() {
        return dateTimeScanned;
    }

    public void setDateTimeScanned(LocalDateTime dateTimeScanned) {
        this.dateTimeScanned = dateTimeScanned;
    }

    public String getScannedModelNumber() {
        return scannedModelNumber;
    }

    public void setScannedModelNumber(String scannedModelNumber) {
        this.scannedModelNumber = scannedModelNumber;
    }

    public long getScannedProductItemsPerBox() {
        return scannedProductItemsPerBox;
    }

    public void setScannedProductItemsPerBox(long scannedProductItemsPerBox) {
        this.scannedProductItemsPerBox = scannedProductItemsPerBox;
    }

    /**
     * Reads none of the object's fields. The result depends only on the four arguments.
     */
    public boolean checkIfPassed(String modelNumber,
                                 String shipmentModelNumber,
                                 long itemsPerBox,
                                 long shipmentItemsPerBox){
        // If either model number is null, the check fails without comparing the counts.
        if (modelNumber == null || shipmentModelNumber == null) return false;
        // Model numbers match ignoring case, and the counts must be exactly equal. For example,
        // "ab-100" against "AB-100" with 12 and 12 passes, but the same models with 12 and 10
        // fail.
        return modelNumber.equalsIgnoreCase(shipmentModelNumber) &&
                itemsPerBox == shipmentItemsPerBox;
    }

    public String getTitle(){
        StringBuilder sb = new StringBuilder();
        // Lines come out as: carton id, "Model number: scanned / shipment", "Items per box:
        // scanned / shipment", then the scan time at minute precision. The scanned value always
        // comes first, and null string fields append as the text "null".
        sb.append(cartonId)
                .append("\nModel number: ")
                // model
                .append(scannedModelNumber)
                .append(" / ")
                .append(shipmentModelNumber)
                // items per box
                .append("\nItems per box: ")
                .append(scannedProductItemsPerBox)
                .append(" / ")
                .append(shipmentItemsPerBox)
                .append("\n")
                .append(DateTimeUtils.getFormattedDateTimeString(dateTimeScanned, "yyyy-MM-dd HH:mm"));
        return sb.toString();
    }

    @Override
    public String toString() {
        return "CosmosInboundShipmentBoxLabelVerification{" +
                "id=" + id +
                ", shipmentId='" + shipmentId + '\'' +
                ", appointmentId='" + appointmentId + '\'' +
                ", cartonId='" + cartonId + '\'' +
                ", scannedModelNumber='" + scannedModelNumber + '\'' +
                ", shipmentModelNumber='" + shipmentModelNumber + '\'' +
                ", shipmentItemsPerBox=" + shipmentItemsPerBox +
                ", scannedProductItemsPerBox=" + scannedProductItemsPerBox +
                ", isPassed=" + isPassed +
                ", warehouse='" + warehouse + '\'' +
                ", scannedBy='" + scannedBy + '\'' +
                ", dateTimeScanned=" + dateTimeScanned +
                '}';
    }
}
