/*
 * Binds ad banner entries into item_user_img cells by loading each pic URL with Glide into
 * mUserImg.
 */
package com.jaltevia.android.app.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltevia.android.app.R;
import com.jaltevia.android.app.mvp.model.response.AdsBannerResponse;

/**
 * 我的页面中部广告推荐图，两列
 */
public class UserImgAdapter extends BaseQuickAdapter<AdsBannerResponse.DataBean.BannerListBean, BaseViewHolder> {

    public UserImgAdapter() {
        super(R.layout.item_user_img);
    }

    @Override
    protected void convert(BaseViewHolder helper, AdsBannerResponse.DataBean.BannerListBean item) {
        ImageView img = helper.getView(R.id.mUserImg);
        // The same default drawable shows while the image loads and when the load fails, so a cell
        // without a usable URL still shows an image.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.icon_dialog_default)
                .error(R.drawable.icon_dialog_default);
        Glide.with(mContext).load(item.pic).apply(options).into(img);
    }
}
