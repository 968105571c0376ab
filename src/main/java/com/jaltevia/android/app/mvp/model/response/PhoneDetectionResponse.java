/*
 * Parsed device-check response; data.detail carries the phoneTest flag and the matched device.
 */
package com.jaltevia.android.app.mvp.model.response;

/**
 * 体验机检测返回（v1/device/getModel）
 */
public class PhoneDetectionResponse extends ApiResponse {

    public DataBean data;

    public static class DataBean {
        public DetailBean detail;
    }

    public static class DetailBean {
        /**
         * 1 表示体验机
         */
        public int phoneTest;
        /**
         * 与本机品牌、型号匹配的机型
         */
        public DeviceBean device;
    }
}
