/*
 * Single shared OkHttp client for form POSTs. post builds the form and enqueues the call. Every
 * outcome goes through a main-looper Handler, so the JsonResponseHandler always runs on the main
 * thread.
 */
package com.jaltevia.android.app.network.okhttp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jaltevia.android.app.network.okhttp.response.JsonResponseHandler;
import com.jaltevia.android.app.network.okhttp.util.LogUtils;

import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * OkHttp 表单请求，结果在主线程回调
 */
public class BaseOkHttp {

    private static BaseOkHttp sInstance;

    private final OkHttpClient mClient = new OkHttpClient();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private BaseOkHttp() {
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized BaseOkHttp getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new BaseOkHttp();
        }
        return sInstance;
    }

    /**
     * 表单 POST。HTTP 2xx 且返回 JSON 对象时 onSuccess，否则 onFailure（网络错误的状态码为 0）
     */
    public void post(Context context, String url, Map<String, String> params, final JsonResponseHandler handler) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Entries with null values are left out of the form.
            if (entry.getValue() != null) {
                body.add(entry.getKey(), entry.getValue());
            }
        }
        Request request = new Request.Builder().url(url).post(body.build()).build();
        // Asynchronous: both callbacks run on an OkHttp thread, which is why results are posted to
        // mHandler.
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.e("post " + url + ": " + e);
                // Status 0 marks a network failure that has no HTTP response.
                fail(handler, 0, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                // The body is read before the status check, so a failed status still passes the
                // body text to onFailure.
                String text = response.body() == null ? "" : response.body().string();
                // A non-2xx status, for example 404, calls onFailure(404, body text).
                if (!response.isSuccessful()) {
                    fail(handler, code, text);
                    return;
                }
                try {
                    // Only a JSON object is accepted; a 200 carrying an array or plain text goes
                    // to onFailure(200, text).
                    final JSONObject json = new JSONObject(text);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            handler.onSuccess(code, json);
                        }
                    });
                } catch (Exception e) {
                    fail(handler, code, text);
                }
            }
        });
    }

    /**
     * Posts the failure to the main thread, like the success path.
     */
    private void fail(final JsonResponseHandler handler, final int code, final String msg) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                handler.onFailure(code, msg);
            }
        });
    }
}
