/*
 * Binds each review item into item_home_appraise2_adapter. It sets the user name through
 * JkxStringUtils.encodeName, the title, the content through getTransferenceAss, and a row of five
 * star images.
 */
package com.jaltevia.android.app.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.company.common.ui.adapter.RBAdapter;
import com.company.common.ui.adapter.RBViewHolder;
import com.jaltevia.android.app.R;
import com.jaltevia.android.app.mvp.model.response.HomePageResponse;
import com.jaltevia.android.app.utils.JkxStringUtils;

import java.util.List;

/**
 * 维修点评横向卡片（新）：用户、星级、维修项目和两行评价，点开看全文由调用方处理
 */
public class AppraiseAdapterNew extends RBAdapter<HomePageResponse.DataBean.ListBean.ItemsBean> {

    public AppraiseAdapterNew(Context context, List<HomePageResponse.DataBean.ListBean.ItemsBean> data) {
        super(context, data, R.layout.item_home_appraise2_adapter);
    }

    @Override
    protected void onInflateData(RBViewHolder holder, HomePageResponse.DataBean.ListBean.ItemsBean item, int position) {
        // A null user gives an empty name; a null appraise likewise gives empty content below.
        holder.setText(R.id.appraise_user, item.user == null ? "" : JkxStringUtils.encodeName(item.user.userName));
        holder.setText(R.id.appraise_title, JkxStringUtils.valueOf(item.title));
        holder.setText(R.id.appraise_content, item.appraise == null ? ""
                : JkxStringUtils.getTransferenceAss(item.appraise.content));
        LinearLayout stars = holder.getViewById(R.id.appraise_stars);
        // The star row is cleared first because a reused view still holds the previous item's
        // stars, which would otherwise pile up.
        stars.removeAllViews();
        // Missing appraise data counts as score 0, so all five stars are grey.
        int score = item.appraise == null ? 0 : item.appraise.appraise;
        // k runs from 1 to 5, and star k is lit when k <= score. A score of 3 lights three stars
        // and greys two; above 5 lights all five, below 1 none.
        for (int k = 1; k < 6; k++) {
            ImageView star = new ImageView(mContext);
            star.setImageResource(k <= score ? R.drawable.icon_home_appraise_adapter_xx_select
                    : R.drawable.icon_home_appraise_adapter_xx_g);
            stars.addView(star);
        }
    }
}
