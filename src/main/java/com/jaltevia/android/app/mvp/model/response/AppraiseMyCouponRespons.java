/*
 * Paged coupon-list response: meta gives totalRows, page and rows, and data.list holds the coupon
 * entries. CouponEvent's adapter is typed to these DataList entries.
 */
package com.jaltevia.android.app.mvp.model.response;

import java.util.List;

/**
 * 可append优惠并没有测评优惠
 */

public class AppraiseMyCouponRespons extends ApiResponse {

    public DataBean data;
    public MetaBean meta;
    public Object version;

    public static class MetaBean {
        /**
         * totalRows : 1
         * page : 1
         * rows : 1
         */

        public int totalRows;
        public int page;
        public int rows;
    }

    public static class DataBean {
        public List<DataList> list;

        public static class DataList {
            /**
             * isUpDown starts false on every new entry unless the JSON sets it.
             */
            public boolean isUpDown=false;
            public long leftTime;
            public long startTime;
            public String transferFlag;
            public int discountType;
            public long endTime;
            public int id;
            public String instruction;
            /**
             * discount and startFee are doubles here, while the coupon entries in
             * ApiCouponInfoResponse and ApiUserCouponResponse use float.
             */
            public double discount;
            public String name;
            public double startFee;
            public int status;
            public int tplId;
            public int userId;
        }
    }
}
