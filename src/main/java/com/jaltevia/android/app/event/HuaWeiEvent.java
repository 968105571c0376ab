/*
 * Event wrapping one url string, stored as given.
 */
package com.jaltevia.android.app.event;

public class HuaWeiEvent {
    public String url;
    public HuaWeiEvent(String url){
        this.url=url;
    }
}
