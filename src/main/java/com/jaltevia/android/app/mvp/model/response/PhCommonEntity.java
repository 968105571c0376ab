/*
 * A named group of devices shown as one row of a multi-type list adapter: getItemType returns
 * itemView, which picks the row layout.
 */
package com.jaltevia.android.app.mvp.model.response;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;

public class PhCommonEntity implements MultiItemEntity {

    public String name;
    public int itemView;
    public ArrayList<DeviceBean> deviceBeans;

    @Override
    public int getItemType() {
        return itemView;
    }

}
