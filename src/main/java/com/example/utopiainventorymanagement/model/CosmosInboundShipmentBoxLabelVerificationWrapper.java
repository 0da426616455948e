/*
 * Holds a list of box label verifications, so a JSON object carrying a "verifications" array can
 * be read or written as one value.
 */
package com.example.utopiainventorymanagement.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.PropertyNamingStrategy;
import com.fasterxml.jackson.databind.annotation.JsonNaming;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
public class CosmosInboundShipmentBoxLabelVerificationWrapper {
    private List<CosmosInboundShipmentBoxLabelVerification> verifications;

    /**
     * Jackson needs this no-argument constructor to create the object before calling
     * setVerifications. An absent key leaves the list null.
     */
    public CosmosInboundShipmentBoxLabelVerificationWrapper() {
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show
     * through getVerifications.
     */
    public CosmosInboundShipmentBoxLabelVerificationWrapper(List<CosmosInboundShipmentBoxLabelVerification> verifications) {
        this.verifications = verifications;
    }

    public List<CosmosInboundShipmentBoxLabelVerification> getVerifications() {
        return verifications;
    }

    public void setVerifications(List<CosmosInboundShipmentBoxLabelVerification> verifications) {
        this.verifications = verifications;
    }

    @Override
    public String toString() {
        return "CosmosInboundShipmentBoxLabelVerificationWrapper{" +
                "verifications=" + verifications +
                '}';
    }
}
