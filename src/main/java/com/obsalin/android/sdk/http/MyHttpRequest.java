/*
 * Sends asynchronous Retrofit requests to the HttpService endpoints and reports the result through
 * a ManagerCallBack. Each call builds a new Retrofit for the given base URL. The response is read
 * as text and parsed as JSON, and it counts as success only when its adnum field is non-zero; then
 * the whole body text goes to onSuccess. A zero count, a parse error and a transport failure all
 * go to onFailure with a message. Callbacks run on Retrofit's callback executor, the main thread
 * on Android, after the send method has returned.
 */
package com.obsalin.android.sdk.http;

import android.util.Log;

import com.obsalin.android.sdk.ManagerCallBack;
import com.obsalin.android.sdk.MyConstant;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class MyHttpRequest {

    private static final String tag = MyHttpRequest.class.getSimpleName();

    public static void sendPost(String url, final ManagerCallBack<String> callback) {
        // The scalars converter makes postData's body arrive as a String. The url is used as
        // Retrofit's base URL, which Retrofit requires to end with a slash.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(url).addConverterFactory(ScalarsConverterFactory.create()).build();
        HttpService serviceApi = retrofit.create(HttpService.class);
        Call<String> call = serviceApi.postData();
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String msg = null;
                try {
                    msg = response.body();
                    if (response != null) {
                        // getInt throws when adnum is missing or not numeric, and the catch below
                        // reports that as a failure.
                        int adnum = new JSONObject(msg).getInt("adnum");
                        if (callback != null) {
                            if (adnum != 0) {
                                callback.onSuccess(msg);
                            } else {
                                callback.onFailure("广告不存在");
                            }

                        }
                    } else {
                        callback.onFailure("数据获取失败");
                    }
                } catch (Exception e) {
                    Log.d("MyHttpRequest", "异常" + e.toString());
                    callback.onFailure("数据获取失败");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
               // A timeout gets its own message, separate from other transport errors such as a
               // refused connection.
               if(t instanceof java.net.SocketTimeoutException){
            	   callback.onFailure("请求超时");
               }else{
            	   callback.onFailure("获取数据失败");
               }
            	
            }
        });

    }

    /**
     * Type 1 asks for embedded ads using MyConstant.adNumber and adType; any other type asks for
     * exactly one ad. With no converter added, the body comes back as a raw ResponseBody.
     */
    public static void sendGet(int type, String url, String adId, String userId, final ManagerCallBack<String> callback) {
        Retrofit retrofit = new Retrofit.Builder().baseUrl(url).build();
        HttpService serviceApi = retrofit.create(HttpService.class);
        Call<ResponseBody> call;
        if (type == 1) {
            call = serviceApi.getDataEmbed("android", MyConstant.APPID, MyConstant.APPKEY, adId, userId, MyConstant.adNumber, MyConstant.adType);
        } else {
            call = serviceApi.getData("android", MyConstant.APPID, MyConstant.APPKEY, adId, userId, 1);
        }

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                String msg = null;
                try {
                    // string() reads the whole body. A missing body, as with an error status,
                    // throws here and is reported as a failure.
                    msg = response.body().string();
                    if (msg != null) {
                        int adnum = new JSONObject(msg).getInt("adnum");
                        if (callback != null) {
                            if (adnum != 0) {
                                callback.onSuccess(msg);
                            } else {
                                callback.onFailure("广告不存在");
                            }

                        }
                    } else {
                        callback.onFailure("数据获取失败");
                    }
                } catch (Exception e) {
                    // The message adds the body text when it was read, or null if reading failed.
                    callback.onFailure("数据获取失败" + msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Transport errors pass on the exception's own message, which may be null.
                callback.onFailure(t.getMessage());
            }
        });

    }
}
