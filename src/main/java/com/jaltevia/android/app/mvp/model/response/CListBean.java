/*
 * Response model whose data.cityList holds ProvinceListBean entries despite the field name. Unlike
 * most of its siblings, it declares no meta or version field.
 */
package com.jaltevia.android.app.mvp.model.response;

import java.util.List;

/**
 * 城市列表返回总览
 */

public class CListBean extends ApiResponse {

    /**
     * data : {"cityList":[{"provinceId":9,"provinceJianpin":"NMG","cityList":[{"cityId":90,"areaList":[{"areaId":10,"areaName":"内蒙古","pinyin":"neimenggu","parentId":90,"parentName":"包头","cityId":919}],"cityName":"包头","provinceName":"北京","areaId":9}],"provinceName":"北京"}]}
     * meta : {}
     */

    public DataBean data;

    public static class MetaBean {
    }

    public static class DataBean {
        /**
         * Left null when the JSON omits cityList, so check it before iterating.
         */
        public List<ProvinceListBean> cityList;

    }
}
