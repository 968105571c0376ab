/*
 * Binds each home-page coupon. It formats the value by discount type, adds a threshold line and
 * the name, and maps the statusForTake code to a status label. Clicks on the status view act only
 * for the two takeable labels. A logged-in user gets an in-place take through
 * HomeUtils.getCouponTakeMoreNew2, which receives the view and the original label. Anyone else is
 * sent to the login route with the coupon's tplKey as couponTakenId, and LoginActivity takes the
 * coupon after login.
 */
package com.jaltevia.android.app.ui.adapter;

import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.company.common.ui.adapter.RBAdapter;
import com.company.common.ui.adapter.RBViewHolder;
import com.jaltevia.android.app.R;
import com.jaltevia.android.app.constant.UserPreference;
import com.jaltevia.android.app.mvp.model.response.HomePageResponse;
import com.jaltevia.android.app.sp.JkxSP;
import com.jaltevia.android.app.ui.widget.RotateTextView;
import com.jaltevia.android.app.utils.JkxStringUtils;
import com.jaltevia.android.app.utils.homeUtils.HomeUtils;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 首页代金券横向列表：面额、使用条件、名称和领取状态；可领取的点一下就领（未登录先去登录）
 */
public class HomeCouponAdapter extends RBAdapter<HomePageResponse.DataBean.ListBean.ItemsBean> {

    public HomeCouponAdapter(Context context, List<HomePageResponse.DataBean.ListBean.ItemsBean> data) {
        super(context, data, R.layout.item_home_coupon_new_adapter);
    }

    @Override
    protected void onInflateData(RBViewHolder holder, final HomePageResponse.DataBean.ListBean.ItemsBean item, int position) {
        // "#.##" drops trailing zeros and keeps at most two decimals, for example 8.50 → "8.5" and
        // 20.0 → "20".
        DecimalFormat format = new DecimalFormat("#.##");
        // 折扣券（2、3）显示几折，金额券（0、1）显示几元；0折即免单
        boolean isZk = item.discountType == 2 || item.discountType == 3;
        String price = format.format(item.discount);
        // Traces: type 2 with 8.5 gives "8.5折", type 3 with 0 gives "免单", type 0 with 20 gives
        // "¥20". Any type other than 2 or 3 takes the money branch.
        if (isZk && item.discount == 0) {
            price = "免单";
        } else if (isZk) {
            price = price + "折";
        } else {
            price = "¥" + price;
        }
        holder.setText(R.id.coupon_new_price, price);
        // Types 1 and 3 show the no-threshold text. All other types show startFee, for example 100
        // → "满100可用".
        holder.setText(R.id.coupon_new_condition, item.discountType == 1 || item.discountType == 3
                ? "无门槛券" : "满" + format.format(item.startFee) + "可用");
        holder.setText(R.id.coupon_new_name, JkxStringUtils.valueOf(item.name));
        final RotateTextView status = holder.getViewById(R.id.coupon_new_status);
        final String label;
        // A code outside these six gives an empty label, and clicking it does nothing.
        switch (JkxStringUtils.valueOf(item.statusForTake)) {
            case "50108":
                label = "立即领取";
                break;
            case "50109":
                label = "继续领取";
                break;
            case "50100":
                label = "未开始";
                break;
            case "50102":
                label = "已领取";
                break;
            case "50103":
                label = "已结束";
                break;
            case "50107":
                label = "已抢光";
                break;
            default:
                label = "";
                break;
        }
        status.setText(label);
        // A view reused from an earlier bind may still be disabled by a take, so each bind
        // re-enables it.
        status.setEnabled(true);
        status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // label was fixed at bind time, so this check still sees the original label after
                // the text changes to "领取中…".
                if (!"立即领取".equals(label) && !"继续领取".equals(label)) {
                    return;
                }
                // Login state is read at click time and defaults to not logged in.
                if (JkxSP.getInstance().getSP().getBoolean(UserPreference.SP_IS_LOGIN, false)) {
                    // The view is disabled and relabelled before the take starts, so a second tap
                    // cannot start another take; HomeUtils gets the view and the original label
                    // along with tplKey.
                    status.setEnabled(false);
                    status.setText("领取中…");
                    HomeUtils.getCouponTakeMoreNew2(mContext, status, item.tplKey, status, label);
                } else {
                    ARouter.getInstance().build("/app/login").withString("couponTakenId", item.tplKey).navigation();
                }
            }
        });
    }
}
