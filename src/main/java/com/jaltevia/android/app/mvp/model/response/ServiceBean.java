/*
 * Groups one series' DeviceBean list with two boolean flags, both false by default.
 */
package com.jaltevia.android.app.mvp.model.response;

import java.util.ArrayList;

public class ServiceBean {
    public ArrayList<DeviceBean> devices;
    public boolean isSelect;
    public String seriesName;
    public boolean isOpen;
}
