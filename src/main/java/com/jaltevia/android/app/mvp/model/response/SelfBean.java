/*
 * Flat record linking a model and a troubleId to brand and category ids.
 */
package com.jaltevia.android.app.mvp.model.response;

public class SelfBean {


    public int brandId;
    public String model;
    public String tips;
    public int troubleId;
    public String name;
    public int id;
    public String pic;
    public int categoryId;


}
