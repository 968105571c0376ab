/*
 * Binds categories into the top row of item_device_top labels. The category name shows in the
 * primary colour when isCheck is set and in dark grey otherwise.
 */
package com.jaltevia.android.app.ui.adapter.de;

import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltevia.android.app.R;
import com.jaltevia.android.app.mvp.model.response.BrandBean;

/**
 * 下单页顶部品类，选中的(isCheck)用主色
 */
public class DeviceTopAdapter extends BaseQuickAdapter<BrandBean, BaseViewHolder> {

    public DeviceTopAdapter() {
        super(R.layout.item_device_top);
    }

    @Override
    protected void convert(BaseViewHolder helper, BrandBean item) {
        TextView mName = helper.getView(R.id.mDTopName);
        mName.setText(item.name);
        // Only the text colour follows isCheck; the background stays as the layout defines it.
        mName.setTextColor(ContextCompat.getColor(mContext, item.isCheck ? R.color.colorPrimary : R.color.font_333333));
    }
}
