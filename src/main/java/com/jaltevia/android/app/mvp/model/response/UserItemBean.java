/*
 * One user item with key, name, url, client id, type and sort value.
 */
package com.jaltevia.android.app.mvp.model.response;

public class UserItemBean {

    public int id;
    public String key;
    public String name;
    public String url;
    public int type;
    public String clientId;
    public int sort;

}
