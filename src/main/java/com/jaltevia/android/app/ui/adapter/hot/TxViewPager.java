/*
 * A ViewPager whose height follows the page being shown. addHeight stores a height per page
 * position in mHeights, and resetHeight copies the stored height into the layout params.
 */
package com.jaltevia.android.app.ui.adapter.hot;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.ViewGroup;

/**
 * 每页高度不同的ViewPager：addHeight登记每页的高度（px），resetHeight切到那一页的高度
 */
public class TxViewPager extends ViewPager {

    private final SparseIntArray mHeights = new SparseIntArray();

    public TxViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHeight(int position, int height) {
        mHeights.put(position, height);
    }

    public void resetHeight(int position) {
        ViewGroup.LayoutParams params = getLayoutParams();
        // A position with no registered height, or a pager that has no layout params yet, keeps
        // its current height.
        if (params != null && mHeights.indexOfKey(position) >= 0) {
            params.height = mHeights.get(position);
            setLayoutParams(params);
        }
    }
}
