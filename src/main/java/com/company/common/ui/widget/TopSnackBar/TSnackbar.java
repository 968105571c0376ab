/*
 * Top notification bar. make builds a padded, centered, white-text TextView bound to the content
 * frame of the view's window. show adds it at the top and, unless the duration is indefinite,
 * removes it after a delay.
 */
package com.company.common.ui.widget.TopSnackBar;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 从页面顶部出现的提示条，加在 view 所在窗口的内容区顶部，到时自动移除。
 */
public class TSnackbar {

    /**
     * duration 取值：-2 一直显示，-1 短，0 长。
     */
    private static final int LENGTH_INDEFINITE = -2;
    /**
     * Short (-1) has no constant here; any duration other than -2 and 0 gets the short delay.
     */
    private static final int LENGTH_LONG = 0;

    private final ViewGroup mParent;
    private final TextView mView;
    private final int mDuration;

    private TSnackbar(ViewGroup parent, TextView view, int duration) {
        mParent = parent;
        mView = view;
        mDuration = duration;
    }

    /**
     * appearDirection：出现的方向，提示条总在顶部。
     */
    public static TSnackbar make(View view, String text, int duration, int appearDirection) {
        // The content frame is found from the root view, so any view already attached to the
        // window works.
        ViewGroup parent = view.getRootView().findViewById(android.R.id.content);
        TextView bar = new TextView(view.getContext());
        bar.setText(text);
        bar.setTextColor(Color.WHITE);
        bar.setGravity(Gravity.CENTER);
        // Converts 12dp to pixels; at density 3.0 this gives 36px of padding on each side.
        int padding = (int) (12 * view.getResources().getDisplayMetrics().density);
        bar.setPadding(padding, padding, padding, padding);
        return new TSnackbar(parent, bar, duration);
    }

    public TSnackbar setBackgroundColor(int color) {
        mView.setBackgroundColor(color);
        return this;
    }

    public void show() {
        // Full width and wrapped height, pinned to the top of the frame by the gravity.
        mParent.addView(mView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        // With the indefinite duration, nothing here ever removes the bar.
        if (mDuration != LENGTH_INDEFINITE) {
            // Posted on the bar itself, so removal runs on its UI thread; the delay is 2750ms for
            // long and 1500ms otherwise.
            mView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mParent.removeView(mView);
                }
            }, mDuration == LENGTH_LONG ? 2750 : 1500);
        }
    }
}
