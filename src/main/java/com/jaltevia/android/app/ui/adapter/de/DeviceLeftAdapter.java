/*
 * Binds brands into a left-side list of item_device_left rows, taking each row's text colour and
 * background colour from the brand's isSelect flag.
 */
package com.jaltevia.android.app.ui.adapter.de;

import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.company.common.base.BaseActivity;
import com.jaltevia.android.app.R;
import com.jaltevia.android.app.mvp.model.response.BrandEntity;

/**
 * 左侧品牌，选中的(isSelect)白底主色字，其余灰底
 */
public class DeviceLeftAdapter extends BaseQuickAdapter<BrandEntity, BaseViewHolder> {

    public DeviceLeftAdapter(BaseActivity activity) {
        super(R.layout.item_device_left);
        // mContext is set from the activity here so that the ContextCompat colour lookups in
        // convert have a context.
        this.mContext = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, BrandEntity item) {
        TextView mName = helper.getView(R.id.mDLeftName);
        mName.setText(item.name);
        mName.setTextColor(ContextCompat.getColor(mContext, item.isSelect ? R.color.colorPrimary : R.color.font_333333));
        // Text and background are both reset on every bind, so a recycled row loses the selected
        // look when its new brand is not selected.
        mName.setBackgroundColor(ContextCompat.getColor(mContext, item.isSelect ? R.color.white : R.color.background_light_gary));
    }
}
