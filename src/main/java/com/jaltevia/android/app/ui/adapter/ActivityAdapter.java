/*
 * Binds each ActivityBean row, loading its icon URL into the image view with Glide and showing its
 * text beside it. The adapter is built without a data list.
 */
package com.jaltevia.android.app.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltevia.android.app.R;
import com.jaltevia.android.app.mvp.model.response.ActivityBean;

public class ActivityAdapter extends BaseQuickAdapter<ActivityBean, BaseViewHolder> {

    public ActivityAdapter() {
        super(R.layout.item_search_activity);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityBean item) {
        ImageView img = helper.getView(R.id.tv);

        Glide.with(mContext).load(item.icon).into(img);

        helper.setText(R.id.tv2, item.text);
    }
}
