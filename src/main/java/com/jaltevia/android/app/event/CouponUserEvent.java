/*
 * Wraps a single string payload, stored as given, in an event object.
 */
package com.jaltevia.android.app.event;

/**
 * 优惠券选择会掉
 */
public class CouponUserEvent {
    public String data;

    public CouponUserEvent(String data) {
        this.data = data;
    }

}
