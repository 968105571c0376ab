/*
 * Binds the coupons offered for an order into item_user_coupon rows. Value, threshold and expiry
 * are formatted as in MyCouponAdapter. ableForOrder then chooses between a check mark that
 * reflects isCheckStatus and a text giving unableForOrderReason.
 */
package com.jaltevia.android.app.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltevia.android.app.R;
import com.jaltevia.android.app.mvp.model.response.ApiUserCouponResponse;
import com.jaltevia.android.app.utils.JkxStringUtils;
import com.jaltevia.android.app.utils.TimeUtil;

import java.text.DecimalFormat;

/**
 * 订单可用优惠券列表：不可用的券显示原因，选中的券打勾
 */
public class UserCouponAdapter extends BaseQuickAdapter<ApiUserCouponResponse.DataBean.DataList, BaseViewHolder> {

    public UserCouponAdapter() {
        super(R.layout.item_user_coupon);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApiUserCouponResponse.DataBean.DataList item) {
        DecimalFormat format = new DecimalFormat("#.##");
        // 类型 2、3 为折扣券，1、3 为无门槛券
        boolean isFold = item.discountType == 2 || item.discountType == 3;
        boolean noThreshold = item.discountType == 1 || item.discountType == 3;
        helper.setText(R.id.user_coupon_name, JkxStringUtils.valueOf(item.name))
                .setText(R.id.user_coupon_price, isFold ? format.format(item.discount) + "折" : "¥" + format.format(item.discount))
                .setText(R.id.user_coupon_man, noThreshold ? "无门槛券" : "满" + format.format(item.startFee) + "可用")
                .setText(R.id.user_coupon_date, "有效期至 " + TimeUtil.stampToDateT(item.endTime));
        // Both branches set the visibility of the reason view and the check view, so a recycled
        // row never shows both or keeps the previous coupon's state.
        if (item.ableForOrder) {
            helper.getView(R.id.user_coupon_reason).setVisibility(View.GONE);
            helper.getView(R.id.user_coupon_check).setVisibility(View.VISIBLE);
            // The check mark is drawn as the view's background drawable and is only set here. A
            // change of isCheckStatus shows once the row is bound again.
            helper.setBackgroundRes(R.id.user_coupon_check, item.isCheckStatus ? R.drawable.ic_2_check : R.drawable.ic_2_uncheck);
        } else {
            helper.getView(R.id.user_coupon_check).setVisibility(View.GONE);
            helper.getView(R.id.user_coupon_reason).setVisibility(View.VISIBLE);
            helper.setText(R.id.user_coupon_reason, JkxStringUtils.valueOf(item.unableForOrderReason));
        }
    }
}
