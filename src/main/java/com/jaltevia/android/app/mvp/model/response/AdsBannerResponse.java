/*
 * Response model holding a banner list, a top-level version string and a meta object with no
 * fields. Each banner keeps its own title, picture links, url, time window and version.
 */
package com.jaltevia.android.app.mvp.model.response;

import java.util.List;

/**
 * 启动页和底部弹窗
 */

public class AdsBannerResponse extends ApiResponse {

    public DataBean data;

    public MetaBean meta;
    public String version;

    public static class MetaBean {

    }

    public static class DataBean {

        /**
         * bannerList : []
         */

        public List<BannerListBean> bannerList;

        /**
         * The start and end times and every other field are raw strings; nothing here parses or
         * validates them.
         */
        public static class BannerListBean {
            public String title;
            public String start_time;
            public String pic;
            public String url;
            public String end_time;
            public String version;
            public String picx;
        }
    }
}
