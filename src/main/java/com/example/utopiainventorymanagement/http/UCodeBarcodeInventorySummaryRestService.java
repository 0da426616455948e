/*
 * Retrofit interface for barcode inventory summaries tied to location codes. It can read the
 * summary for a location, post an edited summary wrapper and get one back, or move inventory codes
 * from one location to another.
 */
package com.example.utopiainventorymanagement.http;

import com.example.utopiainventorymanagement.model.UCodeBarcodeInventorySummaryWrapper;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UCodeBarcodeInventorySummaryRestService {

    @GET("by-location")
    Call<UCodeBarcodeInventorySummaryWrapper> findByLocation(@Query("location-code") String locationCode);

    @POST("edit")
    Call<UCodeBarcodeInventorySummaryWrapper> create(@Body UCodeBarcodeInventorySummaryWrapper uCodeBarcodeInventorySummaryWrapper);

    /**
     * This POST has no body. The codes and both locations travel as query parameters, with one
     * inventory-codes entry per list element.
     */
    @POST("move-inventory")
    Call<Boolean> moveInventory(@Query("inventory-codes") List<String> inventoryCodes,
                                @Query("old-location-code") String oldLocationCode,
                                @Query("new-location-code") String newLocationCode);
}
