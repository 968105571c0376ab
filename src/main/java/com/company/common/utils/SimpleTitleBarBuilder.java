/*
 * Inserts the shared title bar into an activity's layout and returns a builder that sets its title
 * and back action.
 */
package com.company.common.utils;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltevia.android.app.R;

/**
 * 给页面加上标题栏（common_title_bar）：放进页面布局的根 ViewGroup，紧跟在状态栏占位 tvStatusBar
 * 之后；没有 tvStatusBar 时放在最前。页面布局的根宜为竖直的 LinearLayout。
 */
public class SimpleTitleBarBuilder {

    private final Activity mActivity;
    private final View mTitleBar;

    private SimpleTitleBarBuilder(Activity activity, View titleBar) {
        mActivity = activity;
        mTitleBar = titleBar;
    }

    public static SimpleTitleBarBuilder attach(Activity activity) {
        // Call this after setContentView, since the root is taken as the content frame's first
        // child.
        ViewGroup content = activity.findViewById(android.R.id.content);
        ViewGroup root = (ViewGroup) content.getChildAt(0);
        // Inflated with the root as parent but not attached, so it gets the root's layout params
        // before addView places it.
        View titleBar = LayoutInflater.from(activity).inflate(R.layout.common_title_bar, root, false);
        View statusBar = root.findViewById(R.id.tvStatusBar);
        // The status bar view counts only when it is a direct child of the root. At index 0 the
        // title bar goes to index 1; if it is missing or nested deeper, the title bar goes first.
        int index = statusBar != null && statusBar.getParent() == root ? root.indexOfChild(statusBar) + 1 : 0;
        root.addView(titleBar, index);
        return new SimpleTitleBarBuilder(activity, titleBar);
    }

    public SimpleTitleBarBuilder setTitleText(String title) {
        ((TextView) mTitleBar.findViewById(R.id.common_title_text)).setText(title);
        return this;
    }

    /**
     * 左边的“返回”关闭页面。
     */
    public SimpleTitleBarBuilder setLeftClickAsBack() {
        mTitleBar.findViewById(R.id.common_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the activity's normal back handling rather than finishing it
                // outright.
                mActivity.onBackPressed();
            }
        });
        return this;
    }
}
