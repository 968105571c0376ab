/*
 * Wires a PtrFrameLayout with a new RefreshHead2 header, the header's status-bar callback and the
 * caller's refresh handler. One lazily created instance is shared.
 */
package com.jaltevia.android.app.utils.refresh;

import android.app.Activity;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 给 PtrFrameLayout 装上 RefreshHead2 头部和刷新回调
 */
public class PullRefreshUtil {

    private PullRefreshUtil() {
    }

    public static PullRefreshUtil getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * The holder class loads on the first getInstance call, so INSTANCE is created once, lazily,
     * without locking.
     */
    private static class Holder {
        private static final PullRefreshUtil INSTANCE = new PullRefreshUtil();
    }

    /**
     * @param isAutoRefresh 是否立即自动刷新一次
     */
    public void refreshJKXHeader(Activity activity, PtrFrameLayout frame, OnRefresh onRefresh, boolean isAutoRefresh,
                                 RefreshHead2.IOnChangeStatusBar onChangeStatusBar) {
        RefreshHead2 header = new RefreshHead2(activity);
        header.setOnChangeStatusBar(onChangeStatusBar);
        frame.setHeaderView(header);
        // The header is both the header view and a UI handler, because it needs the pull, refresh
        // and reset callbacks that change its frames.
        frame.addPtrUIHandler(header);
        frame.setPtrHandler(onRefresh);
        // autoRefresh comes after setPtrHandler, so the refresh it starts reaches onRefresh.
        if (isAutoRefresh) {
            frame.autoRefresh();
        }
    }
}
