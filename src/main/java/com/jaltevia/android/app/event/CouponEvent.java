/*
 * Bundles a coupon-list adapter with a view, a position and the isRefush flag, so they travel as
 * one event object. The adapter is typed to AppraiseMyCouponRespons entries.
 */
package com.jaltevia.android.app.event;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltevia.android.app.mvp.model.response.AppraiseMyCouponRespons;

public class CouponEvent {
    public BaseQuickAdapter<AppraiseMyCouponRespons.DataBean.DataList, BaseViewHolder> adapter;
public View view;
public int position;
public boolean isRefush;
    /**
     * The position is stored as given. Nothing checks it against the adapter's item count.
     */
    public CouponEvent(BaseQuickAdapter<AppraiseMyCouponRespons.DataBean.DataList, BaseViewHolder> adapter, View view, int position, boolean isRefush) {
        this.adapter = adapter;
        this.view = view;
        this.position = position;
        this.isRefush = isRefush;
    }
}
