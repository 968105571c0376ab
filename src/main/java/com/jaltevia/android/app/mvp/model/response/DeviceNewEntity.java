/*
 * Series record that nests its devices. The outer fields describe one series by seriesName and
 * ids, and devices lists the entries under it. brandName, categoryName, updateTime and updatorId
 * are Object, while createTime is a long.
 */
package com.jaltevia.android.app.mvp.model.response;

import java.util.List;

public class DeviceNewEntity {
    public int sequence;
    public Object brandName;
    public String seriesName;
    public Object categoryName;
    public int categoryId;
    public long createTime;
    public int creatorId;
    public Object updateTime;
    public Object updatorId;
    public int brandId;
    public int id;
    public int status;
    public List<DevicesBean> devices;

    /**
     * Matches DeviceBean field for field except that it has no url. Converting between the two
     * therefore loses or lacks only url.
     */
    public static class DevicesBean {
        public int sequence;
        public String updator;
        public long updateTime;
        public String indexPath;
        public String promotionPic;
        public int categoryId;
        public int seriesId;
        public Object creatorId;
        public Object creatorName;
        public String model;
        public int brandId;
        public String pic;
        public String u8Code;
        public long createTime;
        public int id;
        public int status;
    }
}
