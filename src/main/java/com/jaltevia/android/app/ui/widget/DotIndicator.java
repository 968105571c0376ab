/*
 * Draws one dot per page of a bound ViewPager and highlights the selected page. setViewPager reads
 * the current item and registers a page listener that updates mCurrent and redraws. Measuring and
 * drawing both take the count from the pager's adapter, so nothing is drawn until a pager with an
 * adapter is set.
 */
package com.jaltevia.android.app.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.jaltevia.android.app.R;

/**
 * 引导页圆点指示器：每页一个点，当前页的点高亮。
 */
public class DotIndicator extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDotSize;
    private ViewPager mViewPager;
    private int mCurrent;

    public DotIndicator(Context context) {
        this(context, null);
    }

    public DotIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Dot diameter is 8 dp in pixels; gaps between dots are the same size.
        mDotSize = 8 * getResources().getDisplayMetrics().density;
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        // Reads the current page now, since the listener only reports later changes.
        mCurrent = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mCurrent = position;
                invalidate();
            }
        });
        requestLayout();
        invalidate();
    }

    private int getCount() {
        return mViewPager == null || mViewPager.getAdapter() == null ? 0 : mViewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        // n dots with equal gaps take (2n - 1) dot sizes; 3 dots at 8 dp are 40 dp wide, and an
        // empty pager measures 0 wide.
        int width = (int) (count == 0 ? 0 : mDotSize * (2 * count - 1));
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize((int) mDotSize, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = mDotSize / 2;
        for (int i = 0; i < getCount(); i++) {
            mPaint.setColor(ContextCompat.getColor(getContext(), i == mCurrent ? R.color.colorPrimary : R.color.cccccc));
            // Dot i is centred at radius + 2 * i * size; with 8 px dots they sit at 4, 20, 36 px,
            // vertically centred.
            canvas.drawCircle(radius + i * 2 * mDotSize, getHeight() / 2f, radius, mPaint);
        }
    }
}
