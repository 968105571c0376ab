/*
 * Shows a short toast centered on screen, built on the application from Utils so that no activity
 * is needed.
 */
package com.company.common.utils;

import android.view.Gravity;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

/**
 * Toast 工具。
 */
public class ToastUtils {

    public static void showShortCenterToast(String msg) {
        Toast toast = Toast.makeText(Utils.getApp(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
