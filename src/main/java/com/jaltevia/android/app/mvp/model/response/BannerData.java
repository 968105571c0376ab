/*
 * Holds one banner's image URL, the URL opened on click, and a video flag.
 */
package com.jaltevia.android.app.mvp.model.response;

/**
 * banner控件数据：图片地址和点击打开的地址
 */
public class BannerData {

    public String imageUrl;
    public String openUrl;
    /**
     * 是否为视频（调用方都传 false，只显示图片）
     */
    public boolean isVideo;

    public BannerData(String imageUrl, String openUrl, boolean isVideo) {
        this.imageUrl = imageUrl;
        this.openUrl = openUrl;
        this.isVideo = isVideo;
    }
}
