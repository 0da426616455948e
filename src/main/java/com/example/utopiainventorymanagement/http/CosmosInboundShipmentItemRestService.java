/*
 * Declares one Retrofit GET that lists the items of a single inbound shipment, passing the id as a
 * query parameter rather than in the path.
 */
package com.example.utopiainventorymanagement.http;

import com.example.utopiainventorymanagement.model.CosmosInboundShipmentItem;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CosmosInboundShipmentItemRestService {

    @GET( "by-shipment-id" )
    Call< List< CosmosInboundShipmentItem > > findByShipmentId( @Query( "shipment-id" ) String shipmentId );

}
