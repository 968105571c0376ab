/*
 * One repair entry with ids, icon, style and a BannerEntity list; isSelect is false by default.
 */
package com.jaltevia.android.app.mvp.model.response;

import java.util.List;

public class RepairBean {

    public int id;
    public int fid;
    public String name;
    public String icon;
    public String sub_ids;
    public String adv_key;
    public String adv_img;
    public String style;
    public List<BannerEntity> bannerList;
    public boolean isSelect;

}
