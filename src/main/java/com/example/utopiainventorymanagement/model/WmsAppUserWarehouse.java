/*
 * A Jackson bean that pairs a username with a warehouse code and ignores any other JSON fields;
 * both strings stay null when they are absent.
 */
package com.example.utopiainventorymanagement.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The warehouse that a user works in.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class WmsAppUserWarehouse {
    private String username;
    private String warehouseCode;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }
}
