/*
 * Response model reporting three coupon counts under data.detail: countNormal, countExpire and
 * countUsed.
 */
package com.jaltevia.android.app.mvp.model.response;

/**
 * 我的优惠券
 */

public class AppraiseUserCouponRespons extends ApiResponse {

    public DataBean data;
    public MetaBean meta;

    public static class MetaBean {
    }

    public static class DataBean {
        /**
         * detail : {"countNormal":4,"countExpire":3,"countUsed":0}
         */

        public Detail detail;

        /**
         * The counts are ints, so a field absent from the JSON reads as 0 rather than null.
         */
        public static class Detail {
            public int countNormal;
            public int countExpire;
            public int countUsed;
        }


    }
}
