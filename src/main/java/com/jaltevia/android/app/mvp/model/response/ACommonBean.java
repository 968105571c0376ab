/*
 * Generic response whose data.list takes the type parameter T, so one class can wrap list or other
 * payload shapes.
 */
package com.jaltevia.android.app.mvp.model.response;

public class ACommonBean<T> extends ApiResponse {


    /**
     * total : 0
     * data : {"list":[]}
     */

    public int total;
    public DataBean data;

    /**
     * DataBean is an inner, non-static class, so each instance belongs to an enclosing
     * ACommonBean.
     */
    public class DataBean {
        /**
         * list : []
         */

        public T list;//直接接口返回List等类型
    }
}
