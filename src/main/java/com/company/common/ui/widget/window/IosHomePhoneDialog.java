/*
 * Result dialog with one image and one line of text; it closes on back press, on a tap outside,
 * and on a tap anywhere on its root view.
 */
package com.company.common.ui.widget.window;

import android.support.annotation.DrawableRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.company.common.base.BaseActivity;
import com.jaltevia.android.app.R;

/**
 * 首页结果弹窗：一个图标和一句话，点弹窗或外部关闭。
 */
public class IosHomePhoneDialog extends PopupDialog {

    public IosHomePhoneDialog(BaseActivity activity) {
        // Passing true makes the dialog cancelable by back press and by an outside tap.
        super(activity, R.layout.dialog_ios_home_phone, true);
        findViewById(R.id.common_home_dialog_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Sets the image and the text together and returns this for chaining.
     */
    public IosHomePhoneDialog setImagTXT(@DrawableRes int imageResId, String text) {
        ((ImageView) findViewById(R.id.common_home_dialog_image)).setImageResource(imageResId);
        ((TextView) findViewById(R.id.common_home_dialog_text)).setText(text);
        return this;
    }
}
