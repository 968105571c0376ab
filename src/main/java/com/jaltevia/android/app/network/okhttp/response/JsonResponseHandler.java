/*
 * Abstract pair of callbacks for a JSON HTTP call: a subclass gets either the response JSONObject
 * or an error message.
 */
package com.jaltevia.android.app.network.okhttp.response;

import org.json.JSONObject;

/**
 * BaseOkHttp 的回调，在主线程执行。statusCode 为 HTTP 状态码
 */
public abstract class JsonResponseHandler {

    public abstract void onSuccess(int statusCode, JSONObject response);

    public abstract void onFailure(int statusCode, String error_msg);
}
