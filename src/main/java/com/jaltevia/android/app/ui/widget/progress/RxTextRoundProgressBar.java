/*
 * Pill-shaped progress bar: onDraw fills the whole view grey, then draws the left share set by
 * setProgress in the primary colour.
 */
package com.jaltevia.android.app.ui.widget.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.jaltevia.android.app.R;

/**
 * 圆角进度条：灰色底，已售比例（0-100）用主色填充
 */
public class RxTextRoundProgressBar extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private float mProgress;

    public RxTextRoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(float progress) {
        // Clamped to 0 to 100; 130 becomes 100 and -5 becomes 0.
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the height as corner radius makes both ends fully round.
        float radius = getHeight() / 2f;
        mRect.set(0, 0, getWidth(), getHeight());
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.divider_gray));
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        // mRect is reused, so only its right edge changes; width 300 at progress 40 fills 0 to 120
        // px.
        mRect.right = getWidth() * mProgress / 100f;
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
    }
}
