/*
 * Wraps a service-center list: data.serviceCenters holds ServiceCentersBean entries, each pairing
 * a distance with a KeepEntity.
 */
package com.jaltevia.android.app.mvp.model.response;

import java.util.List;

public class KeepApiEntity extends ApiResponse {


    public String version;
    public DataBean data;

    public static class MetaBean {
    }

    public static class DataBean {
        public List<ServiceCentersBean> serviceCenters;
    }
}
