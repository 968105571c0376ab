/*
 * Four string fields for one entry of an Item's items list in the home page reply.
 */
package com.jaltevia.android.webApp.mvp.model.response;

public class NotifyV2 {

    public String icon;
    public String text;
    public String path;
    public String url;
}
