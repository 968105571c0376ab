/*
 * A popup listing the coupons that can be taken, each showing its amount and a take button. A tap
 * on take closes the dialog, then claims the coupon through MainHomePresenter when the saved login
 * flag is set, or else opens the login route with the coupon key passed as couponTakenId.
 */
package com.jaltevia.android.app.utils.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.company.common.base.BaseActivity;
import com.company.common.ui.adapter.RBAdapter;
import com.company.common.ui.adapter.RBViewHolder;
import com.company.common.ui.widget.window.PopupDialog;
import com.jaltevia.android.app.R;
import com.jaltevia.android.app.constant.UserPreference;
import com.jaltevia.android.app.mvp.model.response.CouponBean;
import com.jaltevia.android.app.mvp.presenter.MainHomePresenter;
import com.jaltevia.android.app.sp.JkxSP;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 设备可领的代金券：每张一个“领取”，未登录先去登录
 */
public class CouponDialog extends PopupDialog {

    /**
     * The constructor's context, used for the list's layout manager and adapter and cast to
     * BaseActivity when claiming, so it must be a BaseActivity.
     */
    private final Context mContext;

    /**
     * isBottom 为 true 时贴底铺满宽
     */
    public CouponDialog(Context context, boolean isBottom) {
        super(context, R.layout.dialog_home_coupon, true);
        mContext = context;
        if (isBottom && getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        findViewById(R.id.dialog_coupon_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setData(List<CouponBean> list) {
        // The RecyclerView is set up again on each call, so a second setData replaces the adapter.
        RecyclerView recyclerView = findViewById(R.id.dialog_coupon_recycle);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(new RBAdapter<CouponBean>(mContext, list, R.layout.item_dialog_coupon) {
            @Override
            protected void onInflateData(RBViewHolder holder, final CouponBean item, int position) {
                // "#.##" drops trailing zeros: 20.0 gives "20元券" and 12.5 gives "12.5元券".
                holder.setText(R.id.dialog_coupon_price, new DecimalFormat("#.##").format(item.discountPrice) + "元券");
                holder.getView(R.id.dialog_coupon_take).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog closes in both branches before the claim or the navigation
                        // starts.
                        dismiss();
                        if (JkxSP.getInstance().getSP().getBoolean(UserPreference.SP_IS_LOGIN, false)) {
                            // No adapter is passed here, unlike the home-list take helpers.
                            new MainHomePresenter().couponTaken((BaseActivity) mContext, item.tplKey, null);
                        } else {
                            ARouter.getInstance().build("/app/login").withString("couponTakenId", item.tplKey).navigation();
                        }
                    }
                });
            }
        });
    }
}
