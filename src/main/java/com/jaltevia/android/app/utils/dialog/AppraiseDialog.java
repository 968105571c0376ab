/*
 * A popup that shows one repair review in full: masked reviewer name, title, unescaped content and
 * date, with a close button and optional bottom, full-width placement.
 */
package com.jaltevia.android.app.utils.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.company.common.ui.widget.window.PopupDialog;
import com.jaltevia.android.app.R;
import com.jaltevia.android.app.mvp.model.response.HomePageResponse;
import com.jaltevia.android.app.utils.JkxStringUtils;
import com.jaltevia.android.app.utils.TimeUtil;

/**
 * 一条维修点评的全文
 */
public class AppraiseDialog extends PopupDialog {

    /**
     * isBottom 为 true 时贴底铺满宽
     */
    public AppraiseDialog(Context context, boolean isBottom) {
        super(context, R.layout.dialog_home_appraise, true);
        // The window is null-checked; setLayout makes the width span the screen while the height
        // follows the content.
        if (isBottom && getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        findViewById(R.id.dialog_appraise_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * item must be non-null; a null user shows an empty name, and a null title shows "" through
     * valueOf.
     */
    public void setData(HomePageResponse.DataBean.ListBean.ItemsBean item) {
        ((TextView) findViewById(R.id.dialog_appraise_user)).setText(
                item.user == null ? "" : JkxStringUtils.encodeName(item.user.userName));
        ((TextView) findViewById(R.id.dialog_appraise_title)).setText(JkxStringUtils.valueOf(item.title));
        // Without an appraise, the content and time views keep what they showed before, which
        // matters when the dialog is reused.
        if (item.appraise != null) {
            ((TextView) findViewById(R.id.dialog_appraise_content)).setText(
                    JkxStringUtils.getTransferenceAss(item.appraise.content));
            ((TextView) findViewById(R.id.dialog_appraise_time)).setText(
                    item.appraise.appraiseTime > 0 ? TimeUtil.stampToDateT(item.appraise.appraiseTime) : "");
        }
    }

    /**
     * Sets back-key cancelling and outside-touch cancelling together so they stay in step.
     */
    public void setDialogCancelable(boolean cancelable) {
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
    }
}
