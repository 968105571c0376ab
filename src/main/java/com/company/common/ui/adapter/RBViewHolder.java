/*
 * View holder for the RB adapters; getViewById returns the library's cached lookup, cast to
 * whatever View type the caller assigns it to.
 */
package com.company.common.ui.adapter;

import android.support.annotation.IdRes;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * RBAdapter / RBMultiAdapter 的 ViewHolder。
 */
public class RBViewHolder extends BaseViewHolder {

    public RBViewHolder(View view) {
        super(view);
    }

    public <V extends View> V getViewById(@IdRes int viewId) {
        return getView(viewId);
    }
}
