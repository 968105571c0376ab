/*
 * Response model exposing one int, isReg, nested under data.detail. Data and detail each need a
 * null check before isReg is read.
 */
package com.jaltevia.android.app.mvp.model.response;

/**
 * 免登判断
 */

public class ApiIsRes extends ApiResponse {

    public DataBean data;



    public static class DataBean {

        public DetailBean detail;


        public static class DetailBean {
            /**
             * isReg : 1
             */

            public int isReg;
        }
    }
}
