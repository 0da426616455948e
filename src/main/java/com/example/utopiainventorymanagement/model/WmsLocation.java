package com.example.utopiainventorymanagement.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class WmsLocation {
    /**
     * This is the value adapters show and the one getIndexByCode compares with equals.
     */
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Kinds of location that can be looked up by type.
     */
    public enum LocationType {
        WAREHOUSE
    }
}
