/*
 * Reads a color through the application returned by Utils.getApp, which JkxClientApplication
 * initializes in onCreate.
 */
package com.company.common.utils;

import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;

import com.blankj.utilcode.util.Utils;

/**
 * 资源工具。
 */
public class ResUtils {

    public static int getColor(@ColorRes int colorResId) {
        return ContextCompat.getColor(Utils.getApp(), colorResId);
    }
}
