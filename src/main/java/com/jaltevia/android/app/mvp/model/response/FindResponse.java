/*
 * Paged list response: meta gives page, pageTotal and rows, and data.list holds entries. Each
 * entry has a title, content, digest, images, tags, a url and several int ids.
 */
package com.jaltevia.android.app.mvp.model.response;

import java.util.List;

/**
 * 活动转链
 */

public class FindResponse extends ApiResponse {

    public MetaBean meta;
    public DataBean data;

    public static class MetaBean {
        /**
         * page : 1
         * pageTotal : 3
         * rows : 2
         */

        public int page;
        public int pageTotal;
        public int rows;
    }

    public static class DataBean {
        public List<ListBean> list;
        public static class ListBean {

            public String image1;
            public String creator;
            public String categoryName;

            /**
             * sort and publishTime are strings, so ordering by them is textual unless parsed. For
             * example, "10" sorts before "9".
             */
            public String sort;
            public String url;
            public String content;
            public String title;
            public String tagIcon;
            /**
             * typeId, id, deviceId and categoryId are ints and read as 0 when absent from the
             * JSON.
             */
            public int typeId;
            public String digest;
            public int id;
            public int deviceId;
            public String publishTime;

            public int categoryId;

            public String updator;

            public String tags;
            public String image2;

        }
    }
}
