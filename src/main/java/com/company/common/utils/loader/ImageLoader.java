/*
 * Glide wrappers that load a URL, a file or a drawable resource into an ImageView; one variant
 * also applies a placeholder, an error image and optional fit-center from Options.
 */
package com.company.common.utils.loader;

import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * 用 Glide 把网络、文件或资源图片加载进 ImageView。
 */
public class ImageLoader {

    public void loadNet(ImageView view, String url) {
        // The request follows the lifecycle of the view's context.
        Glide.with(view.getContext()).load(url).into(view);
    }

    public void loadNet(ImageView view, String url, Options options) {
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(options.placeholder)
                .error(options.error);
        // Only type 2 adds fitCenter; any other type leaves scaling to Glide's default for the
        // view.
        if (options.type == Options.TYPE_FIT_CENTER) {
            requestOptions = requestOptions.fitCenter();
        }
        Glide.with(view.getContext()).load(url).apply(requestOptions).into(view);
    }

    public void loadFile(ImageView view, File file) {
        Glide.with(view.getContext()).load(file).into(view);
    }

    public void loadResource(ImageView view, @DrawableRes int resId) {
        Glide.with(view.getContext()).load(resId).into(view);
    }
}
