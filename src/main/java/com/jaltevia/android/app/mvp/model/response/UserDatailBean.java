/*
 * Unlike the other responses, it does not extend ApiResponse and declares its own code and msg;
 * data.detail lists UserItemBean entries.
 */
package com.jaltevia.android.app.mvp.model.response;

import java.util.ArrayList;

public class UserDatailBean {

    public int code;
    public String msg;
    public DataBean data;
    public MetaBean meta;
    public Object version;

    public static class DataBean {
        public ArrayList<UserItemBean> detail;
    }

    public static class MetaBean {
    }
}
