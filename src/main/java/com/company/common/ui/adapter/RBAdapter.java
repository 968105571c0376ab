/*
 * Single-layout list adapter that binds each row through onInflateData, passing the item's
 * position, instead of the library's convert callback.
 */
package com.company.common.ui.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * 单一布局的列表 Adapter：子类在 onInflateData 里绑定每一项。
 */
public abstract class RBAdapter<T> extends BaseQuickAdapter<T, RBViewHolder> {

    public RBAdapter(Context context, List<T> data, @LayoutRes int layoutResId) {
        super(layoutResId, data);
        mContext = context;
    }

    protected abstract void onInflateData(RBViewHolder holder, T item, int position);

    @Override
    public void onBindViewHolder(@NonNull RBViewHolder holder, int position) {
        // Looks the item up in the adapter's data list by the bound position, so that position
        // must index the list directly.
        onInflateData(holder, getData().get(position), position);
    }

    /**
     * 绑定由 onBindViewHolder 带着位置交给 onInflateData。
     */
    @Override
    protected void convert(RBViewHolder holder, T item) {
    }
}
