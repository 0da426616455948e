/*
 * Keeps one process-wide instance that holds the signed-in user's name, rights, warehouse code and
 * unposted verifications, which screens read and write through its getters and setters. Every
 * field starts null until it is set, so readers must handle null.
 */
package com.example.utopiainventorymanagement.service;

import com.example.utopiainventorymanagement.model.CosmosInboundShipmentBoxLabelVerification;

import java.util.List;

/**
 * Holds the signed-in user's data for every screen of the app.
 */
public class UserDataService {
    private static UserDataService instance;

    private String username;
    private List<String> rights;
    private String warehouseCode;
    private List<CosmosInboundShipmentBoxLabelVerification> unPostedVerifications;

    /**
     * The constructor is private, so getInstance is the only way to obtain an instance.
     */
    private UserDataService() {
    }

    /**
     * This method is synchronized so that concurrent first calls create a single instance.
     */
    public static synchronized UserDataService getInstance() {
        if (instance == null) {
            instance = new UserDataService();
        }

        return instance;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public List<String> getRights() {
        return rights;
    }

    public void setRights(List<String> rights) {
        // This stores the caller's list itself, so later changes to that list show through
        // getRights.
        this.rights = rights;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    public List<CosmosInboundShipmentBoxLabelVerification> getUnPostedVerifications() {
        return unPostedVerifications;
    }

    public void setUnPostedVerifications(List<CosmosInboundShipmentBoxLabelVerification> unPostedVerifications) {
        this.unPostedVerifications = unPostedVerifications;
    }
}
