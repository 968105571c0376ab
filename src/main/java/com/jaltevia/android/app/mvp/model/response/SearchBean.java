/*
 * One search hit describing a model with its picture, tips and ids.
 */
package com.jaltevia.android.app.mvp.model.response;

public class SearchBean {


    /**
     * sequence, updateTime and createTime are doubles, so large JSON numbers parse but can lose
     * precision beyond 2^53.
     */
    public double sequence;
    public String model;
    public String pic;
    public String tips;
    public String u8Code;
    public double updateTime;
    public int id;
    public int deviceId;
    public int creatorId;
    public int status;
    public String creatorName;
    public String updator;
    public double createTime;
    public String indexPath;
    public int brandId;
    public int categoryId;

}
