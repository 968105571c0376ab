/*
 * Response model whose only payload is a detail string under data; MetaBean declares no fields.
 */
package com.jaltevia.android.app.mvp.model.response;

public class ActivityDataBean extends ApiResponse {

    public DataBean data;

    public static class MetaBean {

    }

    public static class DataBean {

        public String detail;

    }
}
