/*
 * Binds each phone search result into an item_common_search row as its brand name and device name
 * joined by a space, so every row reads brand first, then model.
 */
package com.jaltevia.android.app.ui.adapter.de;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltevia.android.app.R;
import com.jaltevia.android.app.mvp.model.response.PhoneBean;

/**
 * 搜索机型结果：品牌 + 型号
 */
public class CommonSearchAdapter extends BaseQuickAdapter<PhoneBean, BaseViewHolder> {

    public CommonSearchAdapter() {
        super(R.layout.item_common_search);
    }

    @Override
    protected void convert(BaseViewHolder helper, PhoneBean item) {
        helper.setText(R.id.mSearchName, item.brandName + " " + item.deviceName);
    }
}
