/*
 * Vertical tab item built in code: a 24 dp icon above an 11 sp title. The icon and the title
 * colour are changed by separate calls, setCurrentFocus and setTextColor, so a caller selecting a
 * tab has to make both calls.
 */
package com.jaltevia.android.app.ui.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltevia.android.app.R;

/**
 * 首页底部tab：上面图标，下面标题。选中与未选中各用一张图标和一种字色。
 */
public class TabIndicator extends LinearLayout {

    private ImageView mIvTabIcon;
    private TextView mTvTabTitle;
    private int mUncheckedIcon;
    private int mCheckedIcon;

    public TabIndicator(Context context) {
        this(context, null);
    }

    public TabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int iconSize = (int) (24 * getResources().getDisplayMetrics().density);
        mIvTabIcon = new ImageView(context);
        addView(mIvTabIcon, new LayoutParams(iconSize, iconSize));
        mTvTabTitle = new TextView(context);
        // setTextSize with a plain number is in sp.
        mTvTabTitle.setTextSize(11);
        addView(mTvTabTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Starts in the unselected title colour.
        setTextColor(false);
    }

    /**
     * Needs to come before setCurrentFocus; until then both icon ids are 0.
     */
    public void setTabIcon(int uncheckedIcon, int checkedIcon) {
        mUncheckedIcon = uncheckedIcon;
        mCheckedIcon = checkedIcon;
        // Always shows the unchecked icon, whatever the current selection.
        mIvTabIcon.setImageResource(uncheckedIcon);
    }

    public void setTabTitle(String title) {
        mTvTabTitle.setText(title);
    }

    /**
     * 选中显示选中图标
     */
    public void setCurrentFocus(boolean isFocus) {
        mIvTabIcon.setImageResource(isFocus ? mCheckedIcon : mUncheckedIcon);
    }

    public void setTextColor(boolean isFocus) {
        mTvTabTitle.setTextColor(ContextCompat.getColor(getContext(),
                isFocus ? R.color.colorPrimary : R.color.font_666666));
    }

    /**
     * GONE also removes the title's space, so the icon alone is centred.
     */
    public void setTextGone(boolean isGone) {
        mTvTabTitle.setVisibility(isGone ? GONE : VISIBLE);
    }
}
