/*
 * Supplies one banner page as a center-cropped ImageView that loads BannerData.imageUrl.
 * createView must run before onBind, because onBind draws into the view that createView stored.
 */
package com.jaltevia.android.app.ui.adapter.banner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.company.common.utils.loader.LoaderFactory;
import com.jaltevia.android.app.mvp.model.response.BannerData;
import com.jaltevia.android.app.ui.widget.banner.Banner;

/**
 * banner的一页：铺满的图片
 */
public class CustomViewHolder implements Banner.BannerViewHolder<BannerData> {

    /**
     * Set by createView; each holder keeps only the last view it created.
     */
    private ImageView mImageView;

    @Override
    public View createView(Context context) {
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return mImageView;
    }

    @Override
    public void onBind(Context context, int position, BannerData data) {
        LoaderFactory.getLoader().loadNet(mImageView, data.imageUrl);
    }
}
