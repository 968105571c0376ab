/*
 * Same outer shape as AdsBannerResponse, but bannerList holds the standalone BannerEntity type
 * instead of a nested class.
 */
package com.jaltevia.android.app.mvp.model.response;

import java.util.List;

/**
 * 启动页和底部弹窗
 */

public class AdsBannerResponseX extends ApiResponse {

    public DataBean data;
    public String version;
    public MetaBean meta;

    public static class MetaBean {

    }

    public static class DataBean {

        /**
         * bannerList : []
         */

        public List<BannerEntity> bannerList;

    }
}
