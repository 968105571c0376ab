/*
 * Binds the user's coupons into item_my_coupon rows showing name, face value, threshold and
 * expiry. discountType decides both how the value reads and whether a minimum spend is shown.
 */
package com.jaltevia.android.app.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltevia.android.app.R;
import com.jaltevia.android.app.mvp.model.response.AppraiseMyCouponRespons;
import com.jaltevia.android.app.utils.JkxStringUtils;
import com.jaltevia.android.app.utils.TimeUtil;

import java.text.DecimalFormat;

/**
 * 我的优惠券列表
 */
public class MyCouponAdapter extends BaseQuickAdapter<AppraiseMyCouponRespons.DataBean.DataList, BaseViewHolder> {

    public MyCouponAdapter() {
        super(R.layout.item_my_coupon);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppraiseMyCouponRespons.DataBean.DataList item) {
        DecimalFormat format = new DecimalFormat("#.##");
        // 类型 2、3 为折扣券，1、3 为无门槛券
        boolean isFold = item.discountType == 2 || item.discountType == 3;
        boolean noThreshold = item.discountType == 1 || item.discountType == 3;
        // A discount value of 8.5 reads as 8.5折 and a cash value of 20 as ¥20. A threshold coupon
        // with startFee 100 reads 满100可用. endTime goes through TimeUtil.stampToDateT for the
        // expiry text.
        helper.setText(R.id.my_coupon_name, JkxStringUtils.valueOf(item.name))
                .setText(R.id.my_coupon_price, isFold ? format.format(item.discount) + "折" : "¥" + format.format(item.discount))
                .setText(R.id.my_coupon_man, noThreshold ? "无门槛券" : "满" + format.format(item.startFee) + "可用")
                .setText(R.id.my_coupon_date, "有效期至 " + TimeUtil.stampToDateT(item.endTime));
    }
}
