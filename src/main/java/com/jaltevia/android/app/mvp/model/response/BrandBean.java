/*
 * Brand category record with id, fid, status, name and sort, two boolean flags that start false,
 * and a child brandList of BrandEntity.
 */
package com.jaltevia.android.app.mvp.model.response;

import java.util.ArrayList;

public class BrandBean {
    public boolean isOpen;
    /**
     * 是否选中
     */

    public boolean isCheck;  
    /**
     * id : 1
     * fid : -1
     * status : 1
     * name : 手机
     * sort : 1
     */

    public int id;
    public int fid;
    public int status;
    public String name;
    public int sort;
    public ArrayList<BrandEntity> brandList;
}
