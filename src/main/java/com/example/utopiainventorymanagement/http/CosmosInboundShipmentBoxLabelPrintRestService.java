/*
 * Declares one Retrofit GET that returns box label print records for a marketplace and a set of
 * shipment ids.
 */
package com.example.utopiainventorymanagement.http;

import com.example.utopiainventorymanagement.model.CosmosInboundShipmentBoxLabelPrint;

import java.util.Collection;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CosmosInboundShipmentBoxLabelPrintRestService {

    /**
     * Retrofit leaves out a null marketplace, and each shipment id becomes its own shipment-ids
     * parameter.
     */
    @GET( "find" )
    Call< List< CosmosInboundShipmentBoxLabelPrint > >
        find(
            @Query( "marketplace")         String                          marketplace,
            @Query( "shipment-ids" )       Collection< String >            shipmentIds
        );

}
