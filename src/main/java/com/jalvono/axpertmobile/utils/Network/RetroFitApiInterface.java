package com.jalvono.axpertmobile.utils.Network;

import com.google.gson.JsonObject;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * HTTP endpoints of the business server and of the notification server.
 */
public interface RetroFitApiInterface {

    /** POST {server}/api with a {"_parameters":[{"<method>":{...}}]} body. */
    @POST("api")
    Call<ResponseBody> getMenuDetails(@Body JsonObject body);

    /** POST to a full URL (the notification server). */
    @POST
    Call<ResponseBody> postToUrl(@Url String url, @Body JsonObject body);
}
