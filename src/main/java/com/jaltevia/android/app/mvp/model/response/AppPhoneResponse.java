/*
 * Response model carrying one phone string under data.
 */
package com.jaltevia.android.app.mvp.model.response;

/**
 * 用户传递手机号状态返回
 */

public class AppPhoneResponse extends ApiResponse {

    public DataBean data;

    public static class DataBean {


        public String phone;
    }
}
