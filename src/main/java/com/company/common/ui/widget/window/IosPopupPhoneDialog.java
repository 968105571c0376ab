/*
 * Alert that also hosts a custom layout in its center container.
 */
package com.company.common.ui.widget.window;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jaltevia.android.app.R;

/**
 * 在 IosPopupDialog 之上，可在内容下方放入一个自定义布局（setCenterView），再用 findViewById 取其中的控件。
 */
public class IosPopupPhoneDialog extends IosPopupDialog {

    public IosPopupPhoneDialog(Context context) {
        super(context);
    }

    public IosPopupPhoneDialog setCenterView(@LayoutRes int layoutResId) {
        ViewGroup center = findViewById(R.id.common_dialog_center);
        // Clears earlier content, so a second call replaces the layout instead of stacking another
        // one.
        center.removeAllViews();
        // Inflated straight into the container, which supplies its layout params.
        LayoutInflater.from(getContext()).inflate(layoutResId, center, true);
        return this;
    }
}
