/*
 * Pairs a series name with its list of devices; the existing comment shows the JSON shape it
 * mirrors.
 */
package com.jaltevia.android.webApp.mvp.model.response;

import java.util.ArrayList;

public class ServiceBean {

    /**
     * seriesName : 华为平板
     * devices : [{"brandId":21,"categoryId":14,"id":177,"model":"M2","name":"M2"}]
     */

    public String seriesName;
    public ArrayList<DeviceBean> devices;

}
