/*
 * Describes one service center as parsed from JSON and reached through
 * ServiceCentersBean.serviceCenter; it holds no logic.
 */
package com.jaltevia.android.app.mvp.model.response;

import java.util.List;

public class KeepEntity {


    public int sort;

    public int id;
    public String name;
    public int cityId;
    public int provinceId;
    public int regionId;
    public int distId;
    public String address;
    /**
     * The coordinates are strings, not numbers, and the key spelling longtitude must match the
     * JSON for this field to fill.
     */
    public String longtitude;
    public String latitude;
    public String zipcode;
    public String receiver;
    public String tel;
    public String busRoute;
    /**
     * These flags are plain ints, and this class defines no meaning for their values.
     */
    public int isDispatch;
    public int isStore;
    public int isSelf;
    public int isOrder;
    public int cpId;
    public int serviceManagerId;
    public String serviceManagerName;
    public String officeStartHours;
    public String officeEndHours;
    public String u8Code;

    public int status;
    public String remark;
    public String announcement;
    public String distName;
    public String cityName;
    public String provinceName;
    public int type;
    public String company;
    public String choiceState;
    /**
     * Has a wildcard element type, so the parser's default mapping decides what each element
     * becomes.
     */
    public List<?> ids;
}
