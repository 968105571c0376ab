/*
 * Shows the repair options of one device on the home page, plus a final cell that opens all
 * repairs for that device. Each Hot3Entity's itemTypeT selects the layout through getItemType, and
 * it must be one of the two types registered in onInflateItemType. Repair cells show the
 * malfunction and a price, where a regular promotion takes precedence over an advance one.
 */
package com.jaltevia.android.app.ui.adapter.hot;

import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.company.common.ui.adapter.RBMultiAdapter;
import com.company.common.ui.adapter.RBViewHolder;
import com.jaltevia.android.app.R;
import com.jaltevia.android.app.constant.UserPreference;
import com.jaltevia.android.app.mvp.model.response.HomePageResponse;
import com.jaltevia.android.app.mvp.model.response.Hot3Entity;
import com.jaltevia.android.app.utils.JkxStringUtils;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 我的设备：设备的维修项目（itemTypeT 0），最后一格“查看更多”（itemTypeT 1）打开这台设备的全部维修
 */
public class DeviceAdapter extends RBMultiAdapter<Hot3Entity> {

    /**
     * The device whose id and categoryId build the more link. It may be null, in which case
     * tapping the more cell does nothing.
     */
    private final HomePageResponse.DataBean.ListBean.Item mDevice;

    public DeviceAdapter(Context context, List<Hot3Entity> data, HomePageResponse.DataBean.ListBean.Item device) {
        super(context, data);
        mDevice = device;
    }

    @Override
    protected void onInflateItemType() {
        addItemType(0, R.layout.item_home_device_adapter);
        addItemType(1, R.layout.item_home_device_adapter_more);
    }

    @Override
    protected void onInflateData(RBViewHolder holder, Hot3Entity item, int position) {
        if (item.itemTypeT == 1) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDevice != null) {
                        // The query is appended directly to URL_DEVICE_MORE, giving for example
                        // deviceId=12&categoryId=3 for device 12 in category 3.
                        ARouter.getInstance().build("/app/web_js")
                                .withString("url", UserPreference.URL_DEVICE_MORE + "deviceId=" + mDevice.id + "&categoryId=" + mDevice.categoryId)
                                .navigation();
                    }
                }
            });
            return;
        }
        holder.setText(R.id.mDeviceTrouble, JkxStringUtils.valueOf(item.malfunctionName));
        double price = item.price;
        // smPromotionInfoDTO is checked before the advance promotion here, the opposite order to
        // HotrepairNewAdapter. With both present, the regular promotion price is shown.
        if (item.smPromotionInfoDTO != null) {
            price = item.smPromotionInfoDTO.promotionPrice;
        } else if (item.smPromotionAdvanceInfoDTO != null) {
            price = item.smPromotionAdvanceInfoDTO.promotionPrice;
        }
        // A price of -1 shows the to-be-tested text. Others print with at most two decimals, so
        // 120.50 becomes ¥120.5.
        holder.setText(R.id.mDevicePrice, price == -1 ? "待检测" : "¥" + new DecimalFormat("#.##").format(price));
    }

    @Override
    public int getItemType(Hot3Entity item, int position) {
        return item.itemTypeT;
    }
}
