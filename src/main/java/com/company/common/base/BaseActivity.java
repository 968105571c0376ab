/*
 * Base for the app's activities: it stores itself as mContext, opens activities by class, swaps
 * fragments into a container, shows short toasts and sizes a placeholder view to the status bar.
 * showStatus and hideStatus share one view tag. showStatus first calls hideStatus and then adds
 * the new view with that tag, so these calls leave at most one status overlay in a container.
 */
package com.company.common.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

/**
 * Activity 基类：打开页面、切换 Fragment、Toast、状态栏高度、状态页（加载中、空数据等）的显示与隐藏。
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * 状态页的标记，hideStatus 按它找到 showStatus 加入的视图。
     */
    private static final String STATUS_TAG = "common_status";

    /**
     * Assigned in onCreate, so reading it before super.onCreate has run gives null.
     */
    protected Context mContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    public void startActivity(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
    }

    /**
     * 用 fragment 替换容器 containerId 里的内容。
     */
    public void showFragment(@IdRes int containerId, Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commit();
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 把占位的 view 设成状态栏的高度。
     */
    public void initStatusHeight(View view) {
        int height = 0;
        // Looks up the platform's status bar height resource; when it is absent the id is 0 and
        // the height stays 0.
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            height = getResources().getDimensionPixelSize(resId);
        }
        // The view must already have layout params, for example from being inflated inside a
        // parent, otherwise this is null.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
    }

    /**
     * 在 container 上盖一层状态页，先去掉之前的那一层。
     */
    public void showStatus(ViewGroup container, View status) {
        hideStatus(container);
        status.setTag(STATUS_TAG);
        // Added as the last child at match-parent size, so in a FrameLayout it covers the existing
        // children.
        container.addView(status, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 去掉 showStatus 盖在 container 上的状态页。
     */
    public void hideStatus(ViewGroup container) {
        // Walks backwards so that removing a child does not shift the indexes still to be visited;
        // every tagged child is removed, not just the first.
        for (int i = container.getChildCount() - 1; i >= 0; i--) {
            if (STATUS_TAG.equals(container.getChildAt(i).getTag())) {
                container.removeViewAt(i);
            }
        }
    }

    public BaseActivity getBaseActivity() {
        return this;
    }
}
