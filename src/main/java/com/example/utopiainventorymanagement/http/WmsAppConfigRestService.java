/*
 * Reads and saves a user's warehouse setting. The GET looks it up by username, and the POST sends
 * the edited object as the body and returns the saved object.
 */
package com.example.utopiainventorymanagement.http;

import com.example.utopiainventorymanagement.model.WmsAppUserWarehouse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface WmsAppConfigRestService {

    @GET("user-warehouse")
    Call< WmsAppUserWarehouse > findUserWarehouse(@Query("username") String username);

    @POST("user-warehouse/edit")
    Call< WmsAppUserWarehouse > saveUserWarehouse(@Body WmsAppUserWarehouse userWarehouse);

}
