/*
 * Binds each PhoneSelfBean of a shared test result to an item_share_phone row that shows the check
 * name and its status text.
 */
package com.jaltevia.android.app.ui.adapter;

import android.content.Context;

import com.company.common.ui.adapter.RBAdapter;
import com.company.common.ui.adapter.RBViewHolder;
import com.jaltevia.android.app.R;
import com.jaltevia.android.app.bean.PhoneSelfBean;
import com.jaltevia.android.app.utils.JkxStringUtils;

import java.util.List;

/**
 * 检测结果分享图里的检测项：名称和结果（status 0 正常，1 异常，3 未检测）
 */
public class SharePhoneAdapter extends RBAdapter<PhoneSelfBean> {

    public SharePhoneAdapter(Context context, List<PhoneSelfBean> data) {
        super(context, data, R.layout.item_share_phone);
    }

    @Override
    protected void onInflateData(RBViewHolder holder, PhoneSelfBean item, int position) {
        holder.setText(R.id.item_share_phone_name, JkxStringUtils.valueOf(item.name));
        // Starts empty, so a status with no case here, such as 2, sets blank text instead of
        // leaving a recycled row's old value.
        String status = "";
        switch (item.status) {
            case 0:
                status = "正常";
                break;
            case 1:
                status = "异常";
                break;
            case 3:
                status = "未检测";
                break;
        }
        holder.setText(R.id.item_share_phone_status, status);
    }
}
