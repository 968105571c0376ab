package com.jaltevia.android.app.mvp.model.response;

/**
 * jss 活动rul传递
 */

public class ActivityBean {

    /**
     * path : /index
     * text : 我的
     * icon : activity://back
     */

    public String path;
    public String text;
    /**
     * url is not in the sample above, so it may be absent.
     */
    public String url;
    public String icon;
}
