/*
 * Response model whose data.list reuses HomePageResponse's ItemsBean type, so its entries have the
 * same shape as home-page items; meta is empty.
 */
package com.jaltevia.android.app.mvp.model.response;

import java.util.List;

/**
 * 领取总览
 */

public class ApiCouponInfoResponse2 extends ApiResponse {

    public DataBean data;
    public MetaBean meta;
    public Object version;


    public static class DataBean {
        public List<HomePageResponse.DataBean.ListBean.ItemsBean>list;

    }

    public static class MetaBean {
    }
}
