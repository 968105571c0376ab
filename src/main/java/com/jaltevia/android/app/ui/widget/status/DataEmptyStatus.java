/*
 * Status view preset with the empty-data message, passed to StatusView's constructor.
 */
package com.jaltevia.android.app.ui.widget.status;

import android.content.Context;

/**
 * 状态页：无数据
 */
public class DataEmptyStatus extends StatusView {

    public DataEmptyStatus(Context context) {
        super(context, "暂无数据");
    }
}
