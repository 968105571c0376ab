package com.jaltevia.android.app.ui.widget.status;

import android.content.Context;
import android.view.View;

/**
 * 状态页：网络异常，点击重试
 */
public class NetworkErrorStatus extends StatusView {

    public interface OnRetryListener {
        void onRetry();
    }

    public NetworkErrorStatus(Context context, final OnRetryListener listener) {
        super(context, "网络异常，点击重试");
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRetry();
            }
        });
    }
}
