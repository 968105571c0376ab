/*
 * Lists offers for a malfunction: data.sms holds SmsBean entries, each with warranty, method,
 * price, official price and an optional PromotionInfoBean. An order URL is given both for the
 * whole list and for each entry.
 */
package com.jaltevia.android.app.mvp.model.response;

import java.util.List;

public class SmsByMalResponse extends ApiResponse {

    public MetaBean meta;
    public DataBean data;
    public String version;

    public static class MetaBean {
    }

    public static class DataBean {
        public List<SmsBean> sms;
        public String urlToOrder;

        public static class SmsBean {

            public int id;
            public int solutionId;
            public int malfunctionId;
            public String malfunctionName;
            public int groupId;
            public int warrantyPeriod;
            public String method;
            public String period;
            public double officialPrice;
            public String intro;
            public double price;
            public int status;
            /**
             * Null when the entry has no promotionInfo key in the JSON, so check it before reading
             * the promotion price.
             */
            public PromotionInfoBean promotionInfo;
            public String urlToOrder;

            public static class PromotionInfoBean {

                /**
                 * promotionId is an int here, while the promotion DTOs in Hot3Entity and
                 * HomePageResponse keep it as a String; each class follows its own JSON shape.
                 */
                public int promotionId;
                public int smId;
                public double promotionPrice;
                public double discountPrice;
                public String privateName;
                public double price;
                public String promotionTag;
                public long beginTime;
                public long endTime;
            }
        }
    }
}
