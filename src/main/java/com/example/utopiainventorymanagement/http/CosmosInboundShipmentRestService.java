/*
 * Retrofit interface for inbound shipments. It offers a batch lookup by ids, a single lookup by an
 * id in the path, and a POST that sends edited box label verifications as the request body and
 * returns a Boolean.
 */
package com.example.utopiainventorymanagement.http;

import com.example.utopiainventorymanagement.model.CosmosInboundShipment;
import com.example.utopiainventorymanagement.model.CosmosInboundShipmentBoxLabelVerificationWrapper;

import java.util.Collection;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CosmosInboundShipmentRestService {

    @GET( "find" )
    Call< List< CosmosInboundShipment > > find( @Query( "ids" ) Collection< String > ids );

    /**
     * The id is URL-encoded into the path, and a null id makes Retrofit throw when the call is
     * built.
     */
    @GET( "{id}" )
    Call< CosmosInboundShipment > findById( @Path( "id" ) String id );

    @POST( "verifications/edit" )
    Call< Boolean > saveVerifications( @Body CosmosInboundShipmentBoxLabelVerificationWrapper verificationWrapper );

}
