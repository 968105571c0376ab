/*
 * Search response whose data.list holds the SearchBean hits.
 */
package com.jaltevia.android.app.mvp.model.response;

import java.util.List;

public class SearchDataBean extends ApiResponse {


    public DataBean data;

    public static class DataBean {
        public List<SearchBean> list;
    }
}
