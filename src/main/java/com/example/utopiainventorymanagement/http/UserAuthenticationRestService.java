package com.example.utopiainventorymanagement.http;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UserAuthenticationRestService {

    @POST("authenticate-user")
    Call< Boolean > authenticate(@Query( "username" ) String username,
                                 @Query( "password" ) String password,
                                 @Query( "roles" ) String[] roles);

}
