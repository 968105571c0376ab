/*
 * Paged response with pageTotal in meta and BrandEntity elements in data.list. BrandGBean declares
 * the identical structure.
 */
package com.jaltevia.android.app.mvp.model.response;

import java.util.ArrayList;

/**
 * 新选择
 */
public class BrandDBean  extends ApiResponse{
    /**
     * list : []
     * pageTotal : 0
     */

    public DataBean data;
    public MetaBean meta;

    public static class MetaBean {

        public int pageTotal;
    }

    public static class DataBean {

        public ArrayList<BrandEntity> list;
    }
}
