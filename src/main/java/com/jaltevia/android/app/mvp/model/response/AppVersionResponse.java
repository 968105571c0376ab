/*
 * Response model where data.version holds the version record, while a separate top-level version
 * field is typed Object.
 */
package com.jaltevia.android.app.mvp.model.response;

/**
 * APP升级接口
 */

public class AppVersionResponse extends ApiResponse {
    public Object version;


    public DataBean data;
    public MetaBean meta;



    public static class MetaBean {

    }

    public static class DataBean {
        public VersionBean version;

        /**
         * Every field here, including min_vid and vid, is a string. Comparing versions numerically
         * therefore needs parsing first.
         */
        public static class VersionBean {
            public String os;
            public String min_vid;
            public String intro;
            public String vid;
            public String type;
            public String v;
            public String url;
        }
    }
}
