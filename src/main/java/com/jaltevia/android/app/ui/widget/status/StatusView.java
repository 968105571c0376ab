package com.jaltevia.android.app.ui.widget.status;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jaltevia.android.app.R;

/**
 * 状态页（BaseActivity.showStatus 盖在容器上）：白底，中间一行提示文字，挡住下面的内容。
 */
public abstract class StatusView extends FrameLayout {

    protected StatusView(Context context, String message) {
        super(context);
        setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        setClickable(true);
        TextView tvMessage = new TextView(context);
        tvMessage.setText(message);
        tvMessage.setTextSize(14);
        tvMessage.setTextColor(ContextCompat.getColor(context, R.color.font_666666));
        addView(tvMessage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
