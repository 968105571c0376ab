/*
 * Binds menu entries into item_user_mine cells. The icon is loaded with Glide from item.url and
 * the label comes from item.name.
 */
package com.jaltevia.android.app.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltevia.android.app.R;
import com.jaltevia.android.app.mvp.model.response.UserItemBean;

/**
 * 我的页面中部菜单：图标(url)加名字
 */
public class UserMineAdapter extends BaseQuickAdapter<UserItemBean, BaseViewHolder> {

    public UserMineAdapter() {
        super(R.layout.item_user_mine);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserItemBean item) {
        ImageView img = helper.getView(R.id.mUserMineImg);
        // Loading and failure both show icon_dialog_default, so a missing or broken icon URL still
        // leaves a visible icon.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.icon_dialog_default)
                .error(R.drawable.icon_dialog_default);
        Glide.with(mContext).load(item.url).apply(options).into(img);
        helper.setText(R.id.mUserMineTv, item.name);
    }
}
