/*
 * Result of requesting an image code: data pairs the image string img with a session key.
 */
package com.jaltevia.android.app.mvp.model.response;

public class LoginImgCodeResponse extends ApiResponse {

    public DataBean data;
    public MetaBean meta;
    public Object version;

    public static class MetaBean {
    }

    public static class DataBean {

        public String img;
        public String sessionkey;
    }
}
