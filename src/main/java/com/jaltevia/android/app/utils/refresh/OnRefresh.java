/*
 * Pull-to-refresh handler whose subclasses must supply onRefreshBegin, keeping PtrDefaultHandler's
 * check for when a pull may start.
 */
package com.jaltevia.android.app.utils.refresh;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 下拉刷新回调：内容在顶部时才可下拉，松手后回调 onRefreshBegin
 */
public abstract class OnRefresh extends PtrDefaultHandler {

    @Override
    public abstract void onRefreshBegin(PtrFrameLayout frame);
}
