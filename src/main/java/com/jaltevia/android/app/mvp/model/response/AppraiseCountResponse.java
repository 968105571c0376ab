/*
 * Response model for one set of summary figures under data.detail, each held as a string.
 */
package com.jaltevia.android.app.mvp.model.response;

/**
 * 测评页面下共数据
 */

public class AppraiseCountResponse extends ApiResponse {

    public DataBean data;
    public MetaBean meta;
    public Object version;

    public static class MetaBean {
    }

    public static class DataBean {
        /**
         * detail : {"ondoor_speed":13,"engineer_number":5177,"ondoor_city_coverage":11,"good_appraise_rate":97,"total_repair":17285,"total_appointment":18662}
         */

        public DetailBean detail;

        /**
         * All six figures are strings, so formatted values such as "5,388" or "98%" bind
         * unchanged. With Gson, a bare JSON number like 13 is also read into the string "13".
         * Using them as numbers needs the separators and percent sign removed first: "5,388"
         * becomes 5388, and "98%" becomes 98 before Integer.parseInt would accept it.
         */
        public static class DetailBean {
            /**
             * ondoor_speed : 13
             * engineer_number : 5177
             * ondoor_city_coverage : 11
             * good_appraise_rate : 97
             * total_repair : 17285
             * total_appointment : 18662
             * "good_appraise_rate": "98%",
             * "ondoor_speed": "15",
             * "total_appointment": "69,064",
             * "engineer_number": "5,388",
             * "total_repair": "67,287",
             * "ondoor_city_coverage": "11"
             */

            public String ondoor_speed;
            public String engineer_number;
            public String ondoor_city_coverage;
            public String good_appraise_rate;
            public String total_repair;
            public String total_appointment;
        }
    }
}
