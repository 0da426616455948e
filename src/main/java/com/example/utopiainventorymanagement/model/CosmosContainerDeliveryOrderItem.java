/*
 * Mutable record of one line of a delivery order: a sku with its box count, units per box,
 * destination, shipment, colour code and balanced flag. It links to its parent order only through
 * deliveryOrderId. Unlike the order class it has no ignoreUnknown annotation, so the mapper's own
 * settings decide what happens to extra JSON keys.
 */
package com.example.utopiainventorymanagement.model;

public class CosmosContainerDeliveryOrderItem {
    private String deliveryOrderId, sku, destination, shipmentId, colorCode;
    /**
     * Primitive counts default to 0 when never set, so a missing value cannot be told apart from
     * an explicit zero box count.
     */
    private long boxes;
    /**
     * Defaults to false when the JSON leaves it out.
     */
    private boolean balanced;
    private long unitPerBox;

    public String getDeliveryOrderId() {
        return deliveryOrderId;
    }

    public void setDeliveryOrderId(String deliveryOrderId) {
        this.deliveryOrderId = deliveryOrderId;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public long getBoxes() {
        return boxes;
    }

    public void setBoxes(long boxes) {
        this.boxes = boxes;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getShipmentId() {
        return shipmentId;
    }

    public void setShipmentId(String shipmentId) {
        this.shipmentId = shipmentId;
    }

    /**
     * The "is" prefix makes the bean property "balanced", matching the field name, so Jackson
     * reads and writes the key "balanced".
     */
    public boolean isBalanced() {
        return balanced;
    }

    public void setBalanced(boolean balanced) {
        this.balanced = balanced;
    }

    public String getColorCode() {
        return colorCode;
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }

    public long getUnitPerBox() {
        return unitPerBox;
    }

    public void setUnitPerBox(long unitPerBox) {
        this.unitPerBox = unitPerBox;
    }

    @Override
    public String toString() {
        return "CosmosContainerDeliveryOrderItem{" +
                "deliveryOrderId='" + deliveryOrderId + '\'' +
                ", sku='" + sku + '\'' +
                ", boxes=" + boxes +
                ", destination='" + destination + '\'' +
                ", shipmentId='" + shipmentId + '\'' +
                ", balanced=" + balanced +
                ", colorCode='" + colorCode + '\'' +
                ", unitPerBox=" + unitPerBox +
                '}';
    }
}
