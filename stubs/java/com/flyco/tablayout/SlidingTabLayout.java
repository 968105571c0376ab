// Stand-in for FlycoTabLayout (com.flyco.tablayout), whose served build needs AndroidX: only the
// members this project calls, on the support ViewPager. A scrollable row of text tabs that follows
// the pager.
package com.flyco.tablayout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import com.flyco.tablayout.listener.OnTabSelectListener;

public class SlidingTabLayout extends HorizontalScrollView {
    private final TabRow row;
    private ViewPager viewPager;
    private OnTabSelectListener listener;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        row = new TabRow(context);
        addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * The stub does no checks here. FlycoTabLayout throws IllegalStateException for empty titles
     * or for a title count that differs from the pager's page count.
     */
    public void setViewPager(ViewPager vp, String[] titles) {
        viewPager = vp;
        row.setTitles(titles, false, new TabRow.OnTabClick() {
            @Override
            public void onTabClick(int position) {
                row.tap(position, listener);
                viewPager.setCurrentItem(position);
            }
        });
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                row.select(position);
            }
        });
        row.select(vp.getCurrentItem());
    }

    public void setCurrentTab(int currentTab) {
        row.select(currentTab);
        if (viewPager != null) {
            viewPager.setCurrentItem(currentTab);
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }
}
