/*
 * Retrofit interface for the getad endpoint, resolved against the base URL of the Retrofit
 * instance; each method returns a Call that does nothing until the caller executes or enqueues it.
 */
package com.obsalin.android.sdk.http;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface HttpService {

    @POST("getad")
    Call<String> postData();

    @GET("getad")
    Call<ResponseBody> getData(@Query("os") String os, @Query("appid") String appId, @Query("appkey") String appKey,
            @Query("adid") String adId, @Query("userid") String userId, @Query("adnum") int adNumber);

    @GET("getad")
    Call<ResponseBody> getDataEmbed(@Query("os") String os, @Query("appid") String appId, @Query("appkey") String appKey,
            @Query("adid") String adId, @Query("userid") String userId, @Query("adnum") int adNumber,
            @Query("adtype") int[] adType);
}
