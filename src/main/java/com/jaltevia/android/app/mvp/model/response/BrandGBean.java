/*
 * Paged response with pageTotal in meta and BrandEntity elements in data.list; its structure
 * matches BrandDBean field for field.
 */
package com.jaltevia.android.app.mvp.model.response;

import java.util.ArrayList;

/**
 * 新选择
 */

public class BrandGBean  extends ApiResponse{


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
