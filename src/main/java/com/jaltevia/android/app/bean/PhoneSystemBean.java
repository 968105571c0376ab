package com.jaltevia.android.app.bean;

/**
 * image is primitive and defaults to 0; name and sizes may be null.
 */
public class PhoneSystemBean {

    /**
     * image : 9999
     * name :
     * sizes :
     */

    public int image;
    public String name;//故障名称
    public String sizes;//故障说明

}
