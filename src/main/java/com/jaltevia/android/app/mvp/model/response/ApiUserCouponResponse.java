/*
 * Response model for coupons offered against an order. It has an order-level ableForOrder flag and
 * a list of entries. Each entry repeats its own ableForOrder with a reason string, carries amounts
 * and times, and adds an isCheckStatus flag that defaults to false.
 */
package com.jaltevia.android.app.mvp.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 用户可用返回优惠券
 */

public class ApiUserCouponResponse extends ApiResponse {

    public DataBean data;
    public MetaBean meta;

    public static class MetaBean {

    }

    public static class DataBean {
        public boolean ableForOrder;
        public java.util.List<DataList> list;

        public static class DataList {
            /**
             * Starts false on each new entry unless the JSON supplies a value. The static nested
             * class has an implicit no-arg constructor, so the field initializer runs when an
             * instance is created.
             */
            public boolean isCheckStatus=false;
            public long leftTime;
            public long startTime;
            public long endTime;
            public boolean ableForOrder;
            public int discountType;
            public float discount;
            public float discountForOrder;
            public String instruction;
            /**
             * The JSON key "code" is read into codeX through Gson's SerializedName, so renaming
             * the field leaves the key unchanged.
             */
            @SerializedName("code")
            public String codeX;
            public String unableForOrderReason;
            public String name;
            public float startFee;
            public int id;
        }
    }
}
