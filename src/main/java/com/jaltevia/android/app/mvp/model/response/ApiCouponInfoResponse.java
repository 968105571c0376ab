/*
 * Response model for a list of coupons under data.list. Each coupon carries several long time
 * fields, float amounts, a discountType int code and text such as name, instruction and tplKey.
 * The top-level version is typed Object, so this class does not fix its JSON shape.
 */
package com.jaltevia.android.app.mvp.model.response;

import java.util.List;

/**
 * 订单优惠券返回数据
 */

public class ApiCouponInfoResponse extends ApiResponse {

    public DataBean data;
    public MetaBean meta;
    /**
     * data :
     * meta :
     * version : null
     */

    public Object version;

    public static class MetaBean {

    }

    public static class DataBean {

        public java.util.List<ListBean> list;

        /**
         * Each entry pairs the ableForOrder flag with an unableForOrderReason string. The class
         * does not fix the unit of its long time fields.
         */
        public static class ListBean {
            public long leftTime;
            public long startTime;
            public long endTime;
            public boolean ableForOrder;
            public float discount;
            public long takeEndTime;
            public String instruction;
            public float discountForOrder;
            public float startFee;
            public long takeStartTime;
            public String name;
            public String statusForTake;
            public int discountType;
            public String unableForOrderReason;
            public String tplKey;
        }
    }
}
