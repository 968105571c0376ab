/*
 * Event holding a login flag plus an optional function name and params string. The one-argument
 * constructor leaves both strings null.
 */
package com.jaltevia.android.app.event;

/**
 * js
 */
public class FuntionAllEvent {

    public boolean isLogin;
    public String funtionName;
    public String params;
    public FuntionAllEvent(boolean isLogin) {
        this.isLogin = isLogin;
    }
    public FuntionAllEvent(boolean isLogin,String funtionName,String params) {
        this.isLogin = isLogin;
        this.funtionName=funtionName;
        this.params=params;
    }
}
