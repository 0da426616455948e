package com.example.utopiainventorymanagement.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * An inbound shipment; no screen reads its fields.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CosmosInboundShipment {
}
