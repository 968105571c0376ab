package com.jaltevia.android.app.ui.widget.status;

import android.content.Context;

/**
 * 状态页：加载失败
 */
public class LoadFailStatus extends StatusView {

    public LoadFailStatus(Context context) {
        super(context, "加载失败");
    }
}
