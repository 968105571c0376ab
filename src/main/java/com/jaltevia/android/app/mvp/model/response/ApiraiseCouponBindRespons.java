/*
 * Response model adding a single boolean, success, to the inherited code and msg.
 */
package com.jaltevia.android.app.mvp.model.response;

/**
 * 测评绑定优惠返回数据 的
 */

public class ApiraiseCouponBindRespons extends ApiResponse {

    public boolean success;
}
