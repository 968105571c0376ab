/*
 * Title-less dialog with a given layout; the cancelable flag governs both back press and outside
 * taps.
 */
package com.company.common.ui.widget.window;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.Window;

/**
 * 内容为给定布局的弹窗，cancelable 决定返回键和点外部能否关闭它。
 */
public class PopupDialog extends Dialog {

    public PopupDialog(Context context, @LayoutRes int layoutResId, boolean cancelable) {
        super(context);
        // Must come before setContentView, because the platform rejects window features once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutResId);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
    }
}
