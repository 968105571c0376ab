/*
 * iOS-style alert built on PopupDialog. Each setter fills one view and makes it visible. Buttons
 * are wired through setButton, which closes the dialog before running the caller's listener.
 */
package com.company.common.ui.widget.window;

import android.content.Context;
import android.support.annotation.IdRes;
import android.view.View;
import android.widget.TextView;

import com.jaltevia.android.app.R;

/**
 * iOS 样式的提示弹窗：标题、内容和按钮，设置了才显示。点任一按钮先关闭弹窗再执行它的事件。
 * 返回键可关闭，点外部默认不关闭。
 */
public class IosPopupDialog extends PopupDialog {

    public IosPopupDialog(Context context) {
        super(context, R.layout.dialog_ios_popup, true);
        // Overrides the outside-tap setting the superclass just enabled, leaving back press as the
        // only way to cancel.
        setCanceledOnTouchOutside(false);
    }

    public IosPopupDialog setTitle(String title) {
        setText(R.id.common_dialog_title, title);
        return this;
    }

    public IosPopupDialog setMessage(String message) {
        setText(R.id.common_dialog_message, message);
        return this;
    }

    public IosPopupDialog setPositiveButton(String text, View.OnClickListener listener) {
        setButton(R.id.common_dialog_positive, text, listener);
        return this;
    }

    public IosPopupDialog setNegativeButton(String text, View.OnClickListener listener) {
        setButton(R.id.common_dialog_negative, text, listener);
        return this;
    }

    /**
     * Shared by the title, message and buttons; returns the view so setButton can attach its
     * listener.
     */
    private TextView setText(@IdRes int id, String text) {
        TextView view = findViewById(id);
        view.setText(text);
        view.setVisibility(View.VISIBLE);
        return view;
    }

    /**
     * Package-private so subclasses in this package can wire extra buttons the same way.
     */
    void setButton(@IdRes int id, String text, final View.OnClickListener listener) {
        setText(id, text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, so the listener can open another dialog; a null listener only
                // closes this one.
                dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }
}
