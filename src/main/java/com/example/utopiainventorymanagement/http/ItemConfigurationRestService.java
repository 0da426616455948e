/*
 * Declares one Retrofit search for item configurations by term, item id or item lookup code. Null
 * arguments, including the boxed Long, are left out of the query.
 */
package com.example.utopiainventorymanagement.http;

import com.example.utopiainventorymanagement.model.ItemConfiguration;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ItemConfigurationRestService {

    @GET( "search" )
    Call< List< ItemConfiguration > > find(
        @Query( "term" )                String      term,
        @Query( "item-id" )             Long        itemId,
        @Query( "item-lookup-code" )    String      itemLookupCode
    );

}
