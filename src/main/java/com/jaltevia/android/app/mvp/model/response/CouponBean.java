/*
 * Pairs a tplKey with a double discountPrice and nothing more.
 */
package com.jaltevia.android.app.mvp.model.response;

public class CouponBean {
    public double discountPrice;
    public String tplKey;
}
