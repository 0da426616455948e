/*
 * Builds the inventory list for a location from two asynchronous REST calls and hands it to the
 * caller's callback. Summaries for the location are fetched first. ITEM_MODEL summaries become
 * items straight away, while the barcodes of UCODE_BARCODE summaries are looked up together in a
 * second request. Each returned serial that matches a summary becomes an item carrying the
 * summary's quantity and the barcode's parent document type. Every call made to the caller's
 * callback passes a null Call: onResponse with a successful Response wrapping the list, or
 * onFailure with the error.
 */
package com.example.utopiainventorymanagement.service;

import android.content.Context;

import com.example.utopiainventorymanagement.http.UCodeBarcodeInventorySummaryClient;
import com.example.utopiainventorymanagement.http.UCodeBarcodeInventorySummaryRestService;
import com.example.utopiainventorymanagement.http.UcodeBarcodeClient;
import com.example.utopiainventorymanagement.http.UcodeBarcodeRestService;
import com.example.utopiainventorymanagement.model.InventoryItem;
import com.example.utopiainventorymanagement.model.UCodeBarcode;
import com.example.utopiainventorymanagement.model.UCodeBarcodeInventorySummary;
import com.example.utopiainventorymanagement.model.UCodeBarcodeInventorySummaryWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class UCodeBarcodeInventorySummaryService {
    private UCodeBarcodeInventorySummaryRestService summaryRestService;
    private UcodeBarcodeRestService ucodeBarcodeRestService;
    /**
     * Base URLs are set from the context before each client instance is taken, so both proxies
     * point at the configured servers.
     */
    public UCodeBarcodeInventorySummaryService(Context context) {
        UCodeBarcodeInventorySummaryClient.initializeBaseUrl(context);
        summaryRestService = UCodeBarcodeInventorySummaryClient.getInstance()
                .create(UCodeBarcodeInventorySummaryRestService.class);

        UcodeBarcodeClient.initializeBaseUrl(context);
        ucodeBarcodeRestService = UcodeBarcodeClient.getInstance().create(UcodeBarcodeRestService.class);
    }

    public void getInventoryItemsForLocation(String inventoryLocation, Callback<List<InventoryItem>> callback) {
        // Both callbacks add to this one list, so item-model entries always come before ucode
        // entries.
        List<InventoryItem> items = new ArrayList<>();
        Call<UCodeBarcodeInventorySummaryWrapper> call = summaryRestService.findByLocation(inventoryLocation);
        call.enqueue(new Callback<UCodeBarcodeInventorySummaryWrapper>() {
            @Override
            public void onResponse(Call<UCodeBarcodeInventorySummaryWrapper> call, Response<UCodeBarcodeInventorySummaryWrapper> response) {
                if (response.body() != null) {
                    UCodeBarcodeInventorySummaryWrapper inventorySummaryWrapper = response.body();
                    // A response without the summaries key holds no inventory.
                    if (inventorySummaryWrapper.getInventorySummaries() == null) {
                        inventorySummaryWrapper.setInventorySummaries(new ArrayList<>());
                    }
                    // Barcode types are matched against the enum names ignoring case.
                    List<String> ucodeSerials = inventorySummaryWrapper.getInventorySummaries().stream()
                            .filter(inventorySummary -> inventorySummary.getBarcodeType()
                            .equalsIgnoreCase(UCodeBarcodeInventorySummary.BARCODE_TYPE.UCODE_BARCODE.name()))
                            .map(UCodeBarcodeInventorySummary::getInventoryBarcode).collect(Collectors.toList());
                    // Keys every summary of either type by its barcode for the lookup in the
                    // second callback; two summaries with the same barcode make toMap throw
                    // IllegalStateException.
                    Map<String, UCodeBarcodeInventorySummary> uCodeBarcodeInventorySummaryMap =
                            inventorySummaryWrapper.getInventorySummaries().stream()
                            .collect(Collectors.toMap(UCodeBarcodeInventorySummary::getInventoryBarcode,
                                    inventorySummary -> inventorySummary));

                    for (UCodeBarcodeInventorySummary uCodeBarcodeInventorySummary : inventorySummaryWrapper.getInventorySummaries()) {
                        if (uCodeBarcodeInventorySummary.getBarcodeType().equalsIgnoreCase(UCodeBarcodeInventorySummary.BARCODE_TYPE.ITEM_MODEL.name())) {
                            items.add(new InventoryItem(uCodeBarcodeInventorySummary.getInventoryBarcode(),
                                    uCodeBarcodeInventorySummary.getQuantity(), uCodeBarcodeInventorySummary.getBarcodeType()));
                        }
                    }

                    // With no ucode serials, the second request is skipped and only item-model
                    // entries are returned.
                    if (ucodeSerials.size() > 0) {
                        // Fetch the UCodeBarcode objects and create InventoryItem objects from them
                        ucodeBarcodeRestService = UcodeBarcodeClient.getInstance().create(UcodeBarcodeRestService.class);
                        // One request carries all serials. For example, summaries A (ITEM_MODEL,
                        // quantity 5) and S1 (UCODE_BARCODE, quantity 1) give items [A] and
                        // serials [S1]; a reply holding S1 then ends with [A x5, S1 x1 typed by
                        // its parent document].
                        Call<List<UCodeBarcode>> ucodeBarcodeCall = ucodeBarcodeRestService.findBySerials(ucodeSerials);
                        ucodeBarcodeCall.enqueue(new Callback<List<UCodeBarcode>>() {
                            @Override
                            public void onResponse(Call<List<UCodeBarcode>> call, Response<List<UCodeBarcode>> response) {
                                if (response.body() != null) {
                                    for (UCodeBarcode ucodeBarcode : response.body()) {
                                        // Returned barcodes whose serial has no summary are
                                        // dropped.
                                        if(uCodeBarcodeInventorySummaryMap.containsKey(ucodeBarcode.getSerial())){
                                            UCodeBarcodeInventorySummary uCodeBarcodeInventorySummary = uCodeBarcodeInventorySummaryMap.get(ucodeBarcode.getSerial());
                                            InventoryItem inventoryItem = new InventoryItem(ucodeBarcode.getSerial(),
                                                    uCodeBarcodeInventorySummary.getQuantity(), ucodeBarcode.getParentDocumentType());
                                            items.add(inventoryItem);
                                        }
                                    }
                                }
                                // A null body here still reports success, carrying only the
                                // item-model entries.
                                callback.onResponse(null, Response.success(items));
                            }

                            @Override
                            public void onFailure(Call<List<UCodeBarcode>> call, Throwable t) {
                                // A failed lookup discards the item-model entries already
                                // gathered; the caller gets only the error.
                                callback.onFailure(null, t);
                            }
                        });
                    } else {
                        callback.onResponse(null, Response.success(items));
                    }
                } else {
                    // An error status or an empty body reaches the caller as a failure.
                    callback.onFailure(null, new HttpException(response));
                }
            }

            @Override
            public void onFailure(Call<UCodeBarcodeInventorySummaryWrapper> call, Throwable t) {
                // Transport failures of the summary request are passed straight through.
                callback.onFailure(null, t);
            }
        });
    }

}
