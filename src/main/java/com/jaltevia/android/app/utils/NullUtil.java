package com.jaltevia.android.app.utils;

import android.util.Log;

/**
 * 空值工具
 */
public class NullUtil {

    /**
     * value 为 null 时打印警告并返回 true
     */
    public static boolean warningNonNull(Object value, String name) {
        if (value == null) {
            Log.w("NullUtil", name + " is null");
            return true;
        }
        return false;
    }

    /**
     * value 为 null 时返回 defaultValue
     */
    public static <T> T ifNull(T value, T defaultValue) {
        return value == null ? defaultValue : value;
    }
}
