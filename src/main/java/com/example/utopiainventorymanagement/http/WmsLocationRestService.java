/*
 * Declares one GET that lists warehouse locations of the given type.
 */
package com.example.utopiainventorymanagement.http;

import com.example.utopiainventorymanagement.model.WmsLocation;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface WmsLocationRestService {

    @GET( "by-type" )
    Call< List< WmsLocation > > findByType(@Query("type") String type);

}
