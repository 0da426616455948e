/*
 * Retrofit interface for barcode collections. It creates a collection under a parent serial, then
 * reads collections by numeric id, by one serial, or by a list of serials.
 */
package com.example.utopiainventorymanagement.http;

import com.example.utopiainventorymanagement.model.UINDUcodeBarcodeCollectionItemDataWrapper;
import com.example.utopiainventorymanagement.model.UcodeBarcodeCollection;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface UcodeBarcodeCollectionRestService {

    /**
     * The parent serial goes in the query string, while the item data wrapper is serialized as the
     * request body.
     */
    @POST( "edit" )
    Call< UcodeBarcodeCollection > create(
        @Query( "parent-serial" ) String                            parentSerial,
        @Body                     UINDUcodeBarcodeCollectionItemDataWrapper collectionItemDataWrapper
    );

    /**
     * The id is a primitive long, so it can never be null.
     */
    @GET( "{id}" )
    Call< UcodeBarcodeCollection > find( @Path("id") long id );

    @GET( "serial/{serial}" )
    Call< UcodeBarcodeCollection > findBySerial( @Path("serial") String serial );

    /**
     * Batch form: each list element becomes its own serials parameter on the fixed serial path.
     */
    @GET( "serial" )
    Call< List< UcodeBarcodeCollection > > findBySerials( @Query( "serials" ) List< String > serials );

}
