/*
 * White RelativeLayout raised by 4 dp of elevation so the platform draws a shadow; through
 * ViewCompat, elevation does nothing before Lollipop.
 */
package com.jaltevia.android.app.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.SizeUtils;

/**
 * 带阴影的白色卡片（首页单张代金券的底）
 */
public class ShadowServiceLayoutNew extends RelativeLayout {

    public ShadowServiceLayoutNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        ViewCompat.setElevation(this, SizeUtils.dp2px(4));
    }
}
