/*
 * Log helpers that convert the message with String.valueOf, so a null message logs as "null".
 */
package com.company.common.utils;

import android.util.Log;

/**
 * 日志工具。
 */
public class LogUtils {

    private static final String TAG = "LogUtils";

    /**
     * Uses the fixed tag; the two-argument form takes the caller's tag instead.
     */
    public static void e(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
