/*
 * Image load settings that ImageLoader reads directly through the package-private fields.
 */
package com.company.common.utils.loader;

import android.support.annotation.DrawableRes;

/**
 * 加载图片的设置：加载中和失败时显示的图，以及显示方式 type（2 为整张图居中显示）。
 */
public class Options {

    static final int TYPE_FIT_CENTER = 2;

    final int placeholder;
    final int error;
    final int type;

    public Options(@DrawableRes int placeholder, @DrawableRes int error) {
        // Type 0 means fitCenter is not applied.
        this(placeholder, error, 0);
    }

    public Options(@DrawableRes int placeholder, @DrawableRes int error, int type) {
        this.placeholder = placeholder;
        this.error = error;
        this.type = type;
    }
}
