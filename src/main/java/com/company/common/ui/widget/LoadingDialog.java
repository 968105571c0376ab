/*
 * Single shared loading dialog. show closes any earlier dialog and then builds a new
 * non-cancelable dialog over the given activity; close dismisses it. At most one dialog is held at
 * a time.
 */
package com.company.common.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.TextView;

import com.jaltevia.android.app.R;

/**
 * 全局唯一的加载中弹窗：show 时盖住当前页面，close 时关闭。
 */
public class LoadingDialog {

    private static final LoadingDialog INSTANCE = new LoadingDialog();

    private Dialog mDialog;

    private LoadingDialog() {
    }

    public static LoadingDialog getInstance() {
        return INSTANCE;
    }

    public void show(Activity activity) {
        show(activity, new Option());
    }

    public void show(Activity activity, Option option) {
        // Dismisses the previous dialog, which may belong to another activity, before replacing
        // it.
        close();
        mDialog = new Dialog(activity);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.dialog_loading);
        ((TextView) mDialog.findViewById(R.id.common_loading_message)).setText(option.message);
        // Back press cannot close it, so close has to be called.
        mDialog.setCancelable(false);
        mDialog.show();
    }

    public void close() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so a later close does nothing.
        mDialog = null;
    }

    /**
     * 弹窗的设置：提示文字。
     */
    public static class Option {

        /**
         * Shown when the caller never calls setMessage.
         */
        private String message = "加载中...";

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
