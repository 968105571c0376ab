/*
 * Flat device record that joins brand, series, category and device names and ids, with a status
 * int for each level.
 */
package com.jaltevia.android.app.mvp.model.response;

public class PhoneBean {


    public String brandName;
    /**
     * Typed Object, so any JSON value for promotionPic parses.
     */
    public Object promotionPic;
    public int brandId;
    public String devicePic;
    public String seriesName;
    public int seriesId;
    public int categoryId;
    public String categoryName;
    public String deviceName;
    public int deviceId;
    public int brandStatus;
    public int seriesStatus;
    public int deviceStatus;
    public int categoryStatus;

}
