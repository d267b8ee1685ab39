/*
 * Posts the MyConstant ids together with the stored device UUID as a form to a fixed report URL.
 * The call is asynchronous on OkHttp's threads; the outcome is only logged on failure or discarded
 * on success, and nothing reaches the caller.
 */
package com.obsalin.android.sdk.http;

import android.content.Context;
import android.util.Log;

import com.obsalin.android.sdk.MyConstant;
import com.obsalin.android.sdk.utils.UUIDS;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Reports this install to the ad server.
 */
public class SendData {
    private static final String url = "http://cpro.splashads.example/cpro/report";
    private final Context context;

    public SendData(Context context) {
        this.context = context;
    }

    public void sendData() {
        // The uuid is read, or created and saved, on the calling thread before the request is
        // queued.
        FormBody body = new FormBody.Builder()
                .add("appid", MyConstant.APPID)
                .add("appkey", MyConstant.APPKEY)
                .add("cid", MyConstant.CID)
                .add("cpaid", MyConstant.CPA_ID)
                .add("uuid", UUIDS.buidleID(context).check())
                .build();
        // A new OkHttpClient is built for every call; enqueue returns at once and the callbacks
        // run on OkHttp's dispatcher thread, not the main thread.
        new OkHttpClient().newCall(new Request.Builder().url(url).post(body).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("SendData", "发送失败 " + e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The body is never read; closing the response frees its connection.
                response.close();
            }
        });
    }
}
