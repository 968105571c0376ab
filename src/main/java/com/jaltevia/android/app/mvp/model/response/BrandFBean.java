/*
 * Paged response with pageTotal in meta and PhoneBean elements in data.list. It has the same
 * layout as BrandCBean with a different element type.
 */
package com.jaltevia.android.app.mvp.model.response;

import java.util.ArrayList;

/**
 * 新选择
 */

public class BrandFBean  extends ApiResponse{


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

        public ArrayList<PhoneBean> list;
    }
}
