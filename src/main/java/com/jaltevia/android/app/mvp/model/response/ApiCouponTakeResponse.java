package com.jaltevia.android.app.mvp.model.response;

/**
 * 获取带过来的优惠返回数据
 */

public class ApiCouponTakeResponse extends ApiResponse {
}
