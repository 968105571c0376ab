/*
 * Carries the city for a location request: data.city gives its id and name, and meta carries no
 * fields.
 */
package com.jaltevia.android.app.mvp.model.response;

public class LocationApiResponse extends ApiResponse {

    public MetaBean meta;
    public DataBean data;

    public static class MetaBean {
    }

    public static class DataBean {


        public CityBean city;

        public static class CityBean {
            public int id;
            public String name;
        }
    }
}
