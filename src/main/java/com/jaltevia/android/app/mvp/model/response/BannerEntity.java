/*
 * Standalone banner record with the same fields as AdsBannerResponse's nested BannerListBean;
 * AdsBannerResponseX lists it.
 */
package com.jaltevia.android.app.mvp.model.response;

public class BannerEntity {

    public String title;
    public String start_time;
    public String pic;
    public String url;
    public String end_time;
    public String version;
    public String picx;
}
