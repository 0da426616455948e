/*
 * Wraps a list of inventory summaries so that a JSON object whose inventory_summaries key holds an
 * array maps onto one Java list. Snake-case naming gives the key its underscores, and unknown keys
 * are ignored.
 */
package com.example.utopiainventorymanagement.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.PropertyNamingStrategy;
import com.fasterxml.jackson.databind.annotation.JsonNaming;

import java.util.List;

@JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
@JsonIgnoreProperties(ignoreUnknown = true)
public class UCodeBarcodeInventorySummaryWrapper {
    private List<UCodeBarcodeInventorySummary> inventorySummaries;

    public UCodeBarcodeInventorySummaryWrapper() {
    }

    /**
     * Stores the caller's list reference, so later changes to that list show through this wrapper.
     */
    public UCodeBarcodeInventorySummaryWrapper(List<UCodeBarcodeInventorySummary> inventorySummaries) {
        this.inventorySummaries = inventorySummaries;
    }

    public List<UCodeBarcodeInventorySummary> getInventorySummaries() {
        return inventorySummaries;
    }

    public void setInventorySummaries(List<UCodeBarcodeInventorySummary> inventorySummaries) {
        this.inventorySummaries = inventorySummaries;
    }

    /**
     * The list's toString calls each summary's toString, so the output grows with the list.
     */
    @Override
    public String toString() {
        return "UCodeBarcodeInventorySummaryWrapper{" +
                "inventorySummaries=" + inventorySummaries +
                '}';
    }
}
