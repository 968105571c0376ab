/*
 * Flat device record with brand, series and category ids, text fields such as model and pic, and
 * long create and update times.
 */
package com.jaltevia.android.app.mvp.model.response;

public class DeviceBean {

    public int sequence;
    public String updator;
    public long updateTime;
    public String indexPath;
    public String promotionPic;
    public int categoryId;
    public int seriesId;
    public Object creatorId;
    public Object creatorName;
    public String model;
    public int brandId;
    public String pic;
    public String u8Code;
    public long createTime;
    public int id;
    public int status;
    public String url;
}
