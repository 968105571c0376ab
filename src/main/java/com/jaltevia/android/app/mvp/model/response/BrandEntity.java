/*
 * Brand record with a name, showName, id, picture and url, plus two boolean flags that start false
 * and a list of series. Several fields are plain Object, so their JSON shape is not fixed here.
 */
package com.jaltevia.android.app.mvp.model.response;

import java.util.ArrayList;

public class BrandEntity {

    public String categoryPic;

    public int id;
    public Object operationTime;
    public Object checkFlag;
    public Object operatorName;
    public Object status;
    public String url;
    public int isAuthorization;


    public boolean isOpen=false;


    /**
     * 是否选中
     */

    public boolean isSelect=false;

    public  int troubleId;

    public   String name;

    public   String showName;


    /**
     * seriesList stays null when the JSON has no seriesList key, so check it before iterating.
     */
    public ArrayList<SeriesListBean> seriesList;

    public Object sequence;
    public Object operatorId;
    public Object deviceList;
    public Object englishName;

    /**
     * Each series carries its own brandId and categoryId, a string status and a long createTime.
     */
    public static class SeriesListBean {
        public int brandId;
        public long createTime;
        public int sequence;
        public int creatorId;
        public int categoryId;
        public String status;
        public String seriesName;
        public int id;
    }
}
