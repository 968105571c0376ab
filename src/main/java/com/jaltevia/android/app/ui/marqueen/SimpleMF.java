/*
 * Builds one single-line, end-ellipsized TextView per item, kept in two parallel lists that
 * SimpleMarqueeView reads by index.
 */
package com.jaltevia.android.app.ui.marqueen;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.jaltevia.android.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 跑马灯的条目工厂：每条数据一行单行文字
 */
public class SimpleMF<E> {

    private final Context mContext;
    private final List<E> mData = new ArrayList<>();
    private final List<TextView> mViews = new ArrayList<>();

    public SimpleMF(Context context) {
        mContext = context;
    }

    public void setData(List<E> data) {
        // Both lists are cleared first, so each call replaces the entries rather than adding to
        // them.
        mData.clear();
        mViews.clear();
        for (E item : data) {
            TextView view = new TextView(mContext);
            // Text is String.valueOf(item), so the item's toString decides what is shown.
            view.setText(String.valueOf(item));
            view.setSingleLine();
            view.setEllipsize(TextUtils.TruncateAt.END);
            view.setGravity(Gravity.CENTER_VERTICAL);
            view.setTextColor(ContextCompat.getColor(mContext, R.color.font_333333));
            // Item and view are added together, so index i refers to the same entry in both lists.
            mData.add(item);
            mViews.add(view);
        }
    }

    List<E> getData() {
        return mData;
    }

    List<TextView> getMarqueeViews() {
        return mViews;
    }
}
