/*
 * Describes one brand and its series, where each SeriesListBean names its brandId and categoryId;
 * fields typed Object accept any value, so callers must check the type before casting.
 */
package com.jaltevia.android.webApp.mvp.model.response;

import java.util.ArrayList;

/**
 * 品牌
 */
public class BrandEntity {
    public int id;
    public String name;
    public Object pic;
    public int isAuthorization;
    public Object englishName;
    public ArrayList<SeriesListBean> seriesList;
    public Object status;
    public Object sequence;
    public Object operatorId;
    public Object operatorName;
    public Object operationTime;
    public Object deviceList;
    public int troubleId;
    public Object checkFlag;

    /**
     * Selection state kept beside the brand data, false until code sets it.
     */
    public boolean isSelect = false;

    public static class SeriesListBean {
        public int id;
        public String seriesName;
        public int categoryId;
        public int brandId;
        public String status;
        public long createTime;
        public int creatorId;
        public int sequence;
    }
}
