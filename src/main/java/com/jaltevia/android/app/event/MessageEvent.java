/*
 * Event with a boxed Boolean isLogin, so it can hold null as well as true or false.
 */
package com.jaltevia.android.app.event;

public class MessageEvent {

    public Boolean isLogin;

    public MessageEvent(Boolean isLogin) {
        this.isLogin = isLogin;
    }
}
