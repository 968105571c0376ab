/*
 * Binds devices into item_device_rg grid cells showing the model name and the device picture
 * loaded from item.pic.
 */
package com.jaltevia.android.app.ui.adapter.de;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.company.common.utils.loader.LoaderFactory;
import com.company.common.utils.loader.Options;
import com.jaltevia.android.app.R;
import com.jaltevia.android.app.mvp.model.response.DeviceBean;

/**
 * 右侧机型格子：图片和型号
 */
public class DeviceRgAdapter extends BaseQuickAdapter<DeviceBean, BaseViewHolder> {

    public DeviceRgAdapter() {
        super(R.layout.item_device_rg);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceBean item) {
        helper.setText(R.id.mDRgName, item.model);
        ImageView mImg = helper.getView(R.id.mDRgImg);
        // The default phone drawable is passed as both arguments of Options for this load.
        LoaderFactory.getLoader().loadNet(mImg, item.pic, new Options(R.drawable.icon_home_self_phone_delfut, R.drawable.icon_home_self_phone_delfut));
    }
}
