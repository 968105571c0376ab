/*
 * Province list response with data.provinceList holding ProvinceListBean entries; it holds no
 * logic.
 */
package com.jaltevia.android.app.mvp.model.response;

import java.util.List;

public class PListBean extends ApiResponse{


    public DataBean data;

    public static class MetaBean {
    }

    public static class DataBean {
        public List<ProvinceListBean> provinceList;

    }


}
