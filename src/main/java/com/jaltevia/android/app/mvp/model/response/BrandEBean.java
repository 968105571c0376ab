/*
 * Paged response with pageTotal in meta, but its payload key is detail rather than list, and it
 * holds ServiceBean elements.
 */
package com.jaltevia.android.app.mvp.model.response;

import java.util.ArrayList;

/**
 * 新选择
 */

public class BrandEBean  extends ApiResponse{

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

        public ArrayList<ServiceBean> detail;
    }
}
