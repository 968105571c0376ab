/*
 * Loads a network image as a bitmap with Glide and can resize the view's width so the image keeps
 * its aspect ratio at the view's current height.
 */
package com.jaltevia.android.app.utils.homeUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Glide加载图片
 */
public class GlideUtils {

    /**
     * 加载网络图片；keepRatio 为 true 时按图片宽高比改视图的宽（高不变）
     */
    public static void setBitmap(Context context, final ImageView imageView, String url, final boolean keepRatio) {
        // The target holds the ImageView directly, so the bitmap is applied whenever the load
        // finishes.
        Glide.with(context).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                imageView.setImageBitmap(resource);
                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                // Before layout getHeight is 0, so the width is left alone; integer math gives
                // height 100 with a 300×150 bitmap a width of 200.
                if (keepRatio && params != null && imageView.getHeight() > 0) {
                    params.width = imageView.getHeight() * resource.getWidth() / resource.getHeight();
                    imageView.setLayoutParams(params);
                }
            }
        });
    }
}
