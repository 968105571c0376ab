/*
 * Multi-layout list adapter. The subclass fills a type-to-layout map during construction.
 * getItemViewType asks getItemType for each item's type, and view holders are created from the
 * layout registered for that type.
 */
package com.company.common.ui.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.util.SparseIntArray;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * 多布局的列表 Adapter：子类在 onInflateItemType 里用 addItemType 登记每种类型的布局，
 * 由 getItemType 给出每一项的类型，在 onInflateData 里绑定。
 */
public abstract class RBMultiAdapter<T> extends BaseQuickAdapter<T, RBViewHolder> {

    /**
     * Field initializers run before the constructor body, so the map is ready when
     * onInflateItemType calls addItemType.
     */
    private final SparseIntArray mLayouts = new SparseIntArray();

    public RBMultiAdapter(Context context, List<T> data) {
        super(data);
        mContext = context;
        // Called from the constructor, so a subclass's own instance fields are not assigned yet
        // when it runs.
        onInflateItemType();
    }

    protected abstract void onInflateItemType();

    protected void addItemType(int type, @LayoutRes int layoutResId) {
        // A second registration for the same type replaces the first.
        mLayouts.put(type, layoutResId);
    }

    protected abstract void onInflateData(RBViewHolder holder, T item, int position);

    public int getItemType(T item, int position) {
        // Every item gets type 0 by default, so a subclass with one layout registers it as type 0.
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return getItemType(getData().get(position), position);
    }

    @Override
    protected RBViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // For a type that was never registered, the map returns 0 rather than a layout id.
        return createBaseViewHolder(parent, mLayouts.get(viewType));
    }

    @Override
    public void onBindViewHolder(@NonNull RBViewHolder holder, int position) {
        onInflateData(holder, getData().get(position), position);
    }

    /**
     * 绑定由 onBindViewHolder 带着位置交给 onInflateData。
     */
    @Override
    protected void convert(RBViewHolder holder, T item) {
    }
}
