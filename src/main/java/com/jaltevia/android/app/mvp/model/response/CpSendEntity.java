/*
 * Does not extend ApiResponse, so it has no code or msg, only data.detail and an empty meta.
 */
package com.jaltevia.android.app.mvp.model.response;

public class CpSendEntity {

    /**
     * data : {"detail":"活动已经过期"}
     */

    public DataBean data;
    public MetaBean meta;

    public static class MetaBean {

    }

    public static class DataBean {
        public String detail;
    }
}
