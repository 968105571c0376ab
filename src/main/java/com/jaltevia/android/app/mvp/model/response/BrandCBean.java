/*
 * Paged response whose data.list holds BrandBean entries and whose meta carries pageTotal.
 * BrandDBean, BrandFBean and BrandGBean share this layout with other element types.
 */
package com.jaltevia.android.app.mvp.model.response;

import java.util.ArrayList;

/**
 * 新选择
 */

public class BrandCBean  extends ApiResponse{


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

        public ArrayList<BrandBean> list;
    }
}
