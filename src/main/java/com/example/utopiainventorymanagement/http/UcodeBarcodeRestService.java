/*
 * Looks up barcodes by serial, either one at a time through a path segment or several at once
 * through repeated serials query parameters.
 */
package com.example.utopiainventorymanagement.http;

import com.example.utopiainventorymanagement.model.UCodeBarcode;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface UcodeBarcodeRestService {

    @GET("{serial}")
    Call< UCodeBarcode > find(@Path( "serial" ) String serial);

    @GET("serials")
    Call< List< UCodeBarcode > > findBySerials(@Query( "serials" ) List< String > serials );

}
