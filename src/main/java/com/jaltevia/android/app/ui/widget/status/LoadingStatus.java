package com.jaltevia.android.app.ui.widget.status;

import android.content.Context;

/**
 * 状态页：加载中
 */
public class LoadingStatus extends StatusView {

    public LoadingStatus(Context context) {
        super(context, "加载中...");
    }
}
