/*
 * Result of requesting a login code: data holds the last send time as a long and a session key.
 */
package com.jaltevia.android.app.mvp.model.response;

public class LoginCodeResponse extends ApiResponse {

    public DataBean data;
    public MetaBean meta;
    public Object version;

    public static class MetaBean {
    }

    public static class DataBean {

        public long lastsendtime;
        public String sessionkey;
    }
}
