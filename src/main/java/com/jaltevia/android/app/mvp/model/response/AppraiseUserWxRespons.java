/*
 * Response model exposing one int, waitPaymentNum, under data.detail; version is an untyped
 * Object.
 */
package com.jaltevia.android.app.mvp.model.response;

/**
 * 测评首页取消评价
 */

public class AppraiseUserWxRespons extends ApiResponse {

    public DataBean data;
    public MetaBean meta;
    public Object version;

    public static class MetaBean {
    }

    public static class DataBean {


        public DetailBean detail;


        /**
         * An absent waitPaymentNum reads as 0, the same as an explicit zero.
         */
        public static class DetailBean {
            /**
             * waitPaymentNum : 0
             */

            public int waitPaymentNum;
        }
    }
}
