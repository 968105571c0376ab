/*
 * Response whose data.detail is a single string, with no further structure parsed.
 */
package com.jaltevia.android.app.mvp.model.response;

public class RepairReposeBean extends ApiResponse {


    public DataBean data;

    public static class MetaBean {
    }

    public static class DataBean {

        public String detail;
    }
}
