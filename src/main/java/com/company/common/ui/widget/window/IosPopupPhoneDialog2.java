/*
 * Alert with a custom center area and a second negative button.
 */
package com.company.common.ui.widget.window;

import android.content.Context;
import android.view.View;

import com.jaltevia.android.app.R;

/**
 * 在 IosPopupPhoneDialog 之上多一个按钮（setNegativeButton2）。
 */
public class IosPopupPhoneDialog2 extends IosPopupPhoneDialog {

    public IosPopupPhoneDialog2(Context context) {
        super(context);
    }

    public IosPopupPhoneDialog2 setNegativeButton2(String text, View.OnClickListener listener) {
        // Behaves like the other buttons: it becomes visible when set and closes the dialog before
        // the listener runs.
        setButton(R.id.common_dialog_negative2, text, listener);
        return this;
    }
}
