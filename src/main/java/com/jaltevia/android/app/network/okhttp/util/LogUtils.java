/*
 * Thin wrapper over Android's Log.e: one overload logs under a fixed shared tag, the other under a
 * tag the caller gives.
 */
package com.jaltevia.android.app.network.okhttp.util;

import android.util.Log;

/**
 * 网络日志
 */
public class LogUtils {

    private static final String TAG = "JkxOkHttp";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
