/*
 * Hands out one shared ImageLoader, which keeps no state.
 */
package com.company.common.utils.loader;

/**
 * 取得图片加载器。
 */
public class LoaderFactory {

    private static final ImageLoader LOADER = new ImageLoader();

    public static ImageLoader getLoader() {
        return LOADER;
    }
}
