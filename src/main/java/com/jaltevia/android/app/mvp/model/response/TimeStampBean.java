/*
 * Server time response: data.detail.currentTime is a long, placed next to an order URL string.
 */
package com.jaltevia.android.app.mvp.model.response;

public class TimeStampBean extends ApiResponse {


    public DataBean data;

    public static class DataBean {
        public String urlToOrder;
        public Detail detail;

        public static class Detail {

            public long currentTime;
        }
    }
}
