/*
 * Plain data holder for one category, with its nested brandList of BrandEntity values; all fields
 * are public and mutable, and isCheck is extra selection state that starts false.
 */
package com.jaltevia.android.webApp.mvp.model.response;

import java.util.ArrayList;

public class BrandBean {
    public int id;
    public int status;
    public long createTime;
    public String name;
    public String pathId;
    public String pathName;
    public int fid;
    public Object fidFlag;
    public long updateTime;
    public int sort;
    public Object deviceStatus;
    public Object categoryPic;
    public String updator;
    public Object categoryIds;
    public Object subCategories;
    public ArrayList<BrandEntity> brandList;
    //for compute
    public boolean isCheck;
}
