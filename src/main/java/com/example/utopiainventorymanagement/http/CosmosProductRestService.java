/*
 * Retrofit lookups of products within a marketplace: a filtered search that returns a list, and
 * two single-product lookups, one by sku and one by model number.
 */
package com.example.utopiainventorymanagement.http;

import com.example.utopiainventorymanagement.model.CosmosProduct;

import java.util.Collection;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CosmosProductRestService {

    /**
     * Retrofit drops any null argument, so callers pass null for filters they don't use. isActive
     * is a boxed Boolean so that it can be left out, and each collection expands to one repeated
     * parameter per element.
     */
    @GET( "find" )
    Call< List< CosmosProduct > > find(
        @Query( "marketplace" )     String                  marketplace,
        @Query( "sku" )             String                  sku,
        @Query( "model-number" )    String                  modelNumber,
        @Query( "skus" )            Collection< String >    skus,
        @Query( "model-numbers" )   Collection< String >    modelNumbers,
        @Query( "is-active" )       Boolean                 isActive
    );

    /**
     * Returns one product rather than a list, so the server decides which match is returned when
     * several exist.
     */
    @GET( "find-by-sku" )
    Call< CosmosProduct > findBySku(
        @Query( "marketplace" )     String                  marketplace,
        @Query( "sku" )             String                  sku
    );

    @GET( "find-by-model-number" )
    Call< CosmosProduct > findByModelNumber(
            @Query( "marketplace" )     String                  marketplace,
            @Query( "model-number" )    String                  modelNumber
    );

}
