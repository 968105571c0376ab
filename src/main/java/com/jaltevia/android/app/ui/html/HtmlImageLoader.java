package com.jaltevia.android.app.ui.html;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * HtmlText 里 img 标签的图片加载器
 */
public interface HtmlImageLoader {

    /**
     * 加载 url 的图片，完成或失败时通知 callback
     */
    void loadImage(String url, Callback callback);

    /**
     * 加载完成前显示的图片，可为 null
     */
    Drawable getDefaultDrawable();

    /**
     * 加载失败时显示的图片，可为 null
     */
    Drawable getErrorDrawable();

    /**
     * 图片的最大宽度(px)，0 或以下不限
     */
    int getMaxWidth();

    /**
     * 图片是否拉伸到最大宽度
     */
    boolean fitWidth();

    interface Callback {
        void onLoadComplete(Bitmap bitmap);

        void onLoadFailed();
    }
}
