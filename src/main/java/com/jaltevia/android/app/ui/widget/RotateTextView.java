/*
 * Text view that draws its usual text turned 15 degrees counterclockwise about its centre, while
 * measuring and layout stay unturned.
 */
package com.jaltevia.android.app.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 斜着画的文字标签（优惠券角标）
 */
public class RotateTextView extends AppCompatTextView {

    private static final float DEGREES = -15f;

    public RotateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // save and restore keep the rotation from carrying over to later drawing on the same
        // canvas.
        canvas.save();
        canvas.rotate(DEGREES, getWidth() / 2f, getHeight() / 2f);
        super.onDraw(canvas);
        canvas.restore();
    }
}
