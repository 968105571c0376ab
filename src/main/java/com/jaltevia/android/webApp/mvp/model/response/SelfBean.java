package com.jaltevia.android.webApp.mvp.model.response;

public class SelfBean {

    /**
     * id : 3
     * brandId : 12
     * tips : null
     * pic : //customer/img/category/self/decoration.png
     * categoryId : 14
     * model : 屏幕保养
     * name : 外观DIY
     */

    public int id;
    public int brandId;
    public String tips;
    /**
     * The sample value begins with "//" and has no scheme or host.
     */
    public String pic;
    public int categoryId;
    public String model;
    public String name;

}
