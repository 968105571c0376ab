// Stand-in for FlycoTabLayout (com.flyco.tablayout), whose served build needs AndroidX: the plain row
// of text tabs that CommonTabLayout and SlidingTabLayout show.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

class TabRow extends LinearLayout {
    interface OnTabClick {
        void onTabClick(int position);
    }

    private int current;

    TabRow(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    void setTitles(String[] titles, boolean fill, final OnTabClick onTabClick) {
        removeAllViews();
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[i] == null ? "" : titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(pad, pad / 2, pad, pad / 2);
            final int position = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick.onTabClick(position);
                }
            });
            addView(tab, fill ? new LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                    : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        select(Math.min(current, Math.max(titles.length - 1, 0)));
    }

    int getCurrent() {
        return current;
    }

    void select(int position) {
        current = position;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            // The stub uses fixed colours. FlycoTabLayout takes them from its tl_textSelectColor
            // and tl_textUnselectColor attributes, which the stub never reads, and it also draws
            // an indicator, which the stub leaves out.
            tab.setTextColor(i == position ? Color.parseColor("#FF6A00") : Color.parseColor("#666666"));
        }
    }

    /** Selects position and tells the listener, as a tap on that tab does. */
    void tap(int position, OnTabSelectListener listener) {
        if (position == current) {
            if (listener != null) listener.onTabReselect(position);
        } else {
            select(position);
            if (listener != null) listener.onTabSelect(position);
        }
    }
}
