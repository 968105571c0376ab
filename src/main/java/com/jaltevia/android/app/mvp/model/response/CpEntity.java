/*
 * Describes a popup with an image url, a click action type, share data and a nested callback
 * action. The callback action has its own type, param, api url and redirect url.
 */
package com.jaltevia.android.app.mvp.model.response;

public class CpEntity {
    public String popupImgUrl;
    /**
     * 点击图片 类型
     */
    public String clickActionType;
    public WebShareEntity shareData;
    public CallbackActionBean callbackAction;

    public static class CallbackActionBean {
        public String param;
        public String callbackActionType;
        public String apiUrl;
        public String redirectUrl;
    }
}
