/*
 * One province with its code, letter and name; isCheck is a mutable boolean that is false by
 * default.
 */
package com.jaltevia.android.app.mvp.model.response;

public class ProvinceListBean {

    public boolean isCheck;
    public int serviceCenterId;
    public String code;
    public String letter;
    public String name;
    public int id;
    public String regionCode;

}
