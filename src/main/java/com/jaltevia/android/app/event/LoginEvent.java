/*
 * Event with a login flag and an optional couponTaken string, which stays null when the
 * one-argument constructor is used.
 */
package com.jaltevia.android.app.event;

public class LoginEvent {
    public boolean isLogin;
    public String couponTaken;
    public LoginEvent(boolean isLogin){
        this.isLogin=isLogin;
    }
    public LoginEvent(boolean isLogin,String couponTaken){
        this.isLogin=isLogin;
        this.couponTaken=couponTaken;
    }
}
