/*
 * Posts credentials as a form-encoded body and returns a Boolean. The roles array is sent as one
 * roles field per element.
 */
package com.example.utopiainventorymanagement.http;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UserAuthenticationRestService {

    @FormUrlEncoded
    @POST("authenticate-user")
    Call< Boolean > authenticate(@Field( "username" ) String username,
                                 @Field( "password" ) String password,
                                 @Field( "roles" ) String[] roles);

}
