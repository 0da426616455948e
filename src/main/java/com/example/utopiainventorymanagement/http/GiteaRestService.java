/*
 * Declares a GET for the latest release, resolved against the client's base URL, with the access
 * token sent as a query parameter.
 */
package com.example.utopiainventorymanagement.http;

import com.example.utopiainventorymanagement.model.gitea.Release;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GiteaRestService {

    @GET( "releases/latest" )
    Call< Release > getLatestRelease( @Query( "access_token" ) String accessToken );

}
