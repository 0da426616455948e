/*
 * Lazily builds one Retrofit instance for the container delivery order endpoints, using Jackson to
 * convert bodies.
 */
package com.example.utopiainventorymanagement.http;

import android.content.Context;

import com.example.utopiainventorymanagement.R;

import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

public class CosmosContainerDeliveryOrderClient {

    private static Retrofit retrofit;
    private static String BASE_URL;

    public static void initializeBaseUrl(Context context) {
        BASE_URL = context.getString(R.string.api_base_url) + "cosmos-container-delivery-order/";
    }

    public static Retrofit getInstance() {
        // BASE_URL is read only here, on the first build, so initializeBaseUrl must run before the
        // first call.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(JacksonConverterFactory.create())
                    .build();
        }

        return retrofit;
    }
}
