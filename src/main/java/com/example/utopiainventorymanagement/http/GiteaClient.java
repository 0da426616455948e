package com.example.utopiainventorymanagement.http;

import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

public class GiteaClient {

    private static Retrofit retrofit;
    private static final String BASE_URL = "https://git.warehouse.example/api/v1/repos/acme/inventory-android-app/";

    public static Retrofit getInstance() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(JacksonConverterFactory.create())
                    .build();
        }

        return retrofit;
    }
}
