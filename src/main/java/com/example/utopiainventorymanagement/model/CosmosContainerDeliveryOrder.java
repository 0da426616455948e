/*
 * Mutable record of one delivery order that ties a delivery order id to an appointment id and a
 * marketplace. Jackson fills it through the setters, and toString prints all three fields.
 */
package com.example.utopiainventorymanagement.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Extra keys in the incoming JSON are skipped instead of failing the read. With no naming
 * strategy, keys must match the camelCase property names, such as deliveryOrderId.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CosmosContainerDeliveryOrder {
    private String deliveryOrderId, appointmentId, marketplace;

    public String getDeliveryOrderId() {
        return deliveryOrderId;
    }

    public void setDeliveryOrderId(String deliveryOrderId) {
        this.deliveryOrderId = deliveryOrderId;
    }

    public String getAppointmentId() {
        return appointmentId;
    }

    public void setAppointmentId(String appointmentId) {
        this.appointmentId = appointmentId;
    }

    public String getMarketplace() {
        return marketplace;
    }

    public void setMarketplace(String marketplace) {
        this.marketplace = marketplace;
    }

    @Override
    public String toString() {
        return "CosmosContainerDeliveryOrder{" +
                "deliveryOrderId='" + deliveryOrderId + '\'' +
                ", appointmentId='" + appointmentId + '\'' +
                ", marketplace='" + marketplace + '\'' +
                '}';
    }
}
