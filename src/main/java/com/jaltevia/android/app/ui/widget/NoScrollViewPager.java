/*
 * ViewPager whose swipe paging can be switched off: while isScroll is false it neither intercepts
 * nor handles touches, so child views still get them and pages change only through code.
 */
package com.jaltevia.android.app.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可禁止左右滑动的ViewPager（setScroll(false) 后只能通过 setCurrentItem 切换）
 */
public class NoScrollViewPager extends ViewPager {

    /**
     * True by default, so it acts as a normal ViewPager until setScroll(false).
     */
    private boolean isScroll = true;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScroll(boolean isScroll) {
        this.isScroll = isScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isScroll && super.onTouchEvent(ev);
    }
}
