/*
 * Receives a clicked ticker row's view, data item and index.
 */
package com.jaltevia.android.app.ui.marqueen.util;

import android.view.View;

/**
 * 跑马灯条目点击：条目视图、它的数据和位置
 */
public interface OnItemClickListener<V extends View, E> {
    void onItemClickListener(V mView, E mData, int mPosition);
}
