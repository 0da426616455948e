/*
 * Returns the raw ResponseBody without conversion, so the caller parses the text and must close
 * the body.
 */
package com.example.utopiainventorymanagement.http;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface PositionRightsRestService {

    @GET( "comma-separated-by-username/{username}" )
    Call< ResponseBody > getPositionRights( @Path( "username" ) String username );

}
