/*
 * Binds recommended repair cards for a horizontal list. Each card is sized from the screen pixel
 * value, scaled by HomeUtils.divto against a base of 375. A single card fills the width with
 * margins on both sides, while several cards get a fixed scaled width and margins only at the
 * outer ends. Text shows the name, the method with a warranty label, and a price that prefers the
 * promotion price when one exists.
 */
package com.jaltevia.android.app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltevia.android.app.R;
import com.jaltevia.android.app.bean.PhoneSelfBean;
import com.jaltevia.android.app.utils.JkxStringUtils;
import com.jaltevia.android.app.utils.homeUtils.HomeUtils;
import com.jaltevia.android.app.utils.phonedetection.PhoneSelfUtils;

import java.util.List;

public class AbNormalRecommendAdapter extends BaseQuickAdapter<PhoneSelfBean, BaseViewHolder> {

    /**
     * Same list reference as the adapter data, kept to read the card count during binding.
     */
    private List<PhoneSelfBean> mList;

    private int mHeightPixels = 0; //手机屏幕px

    public AbNormalRecommendAdapter(List<PhoneSelfBean> data, int heightPixels) {
        super(R.layout.adapter_item_phone_abnormal_recommend, data);
        this.mList = data;
        this.mHeightPixels = heightPixels;
    }

    public void setmHeightPixels(int mHeightPixels) {
        this.mHeightPixels = mHeightPixels;
    }

    @Override
    protected void convert(BaseViewHolder holder, PhoneSelfBean item) {

        LinearLayout mRecommendLl = holder.getView(R.id.adapter_item_phone_abnormal_recommend_adapter_ll);

        TextView mTvTitle = holder.getView(R.id.adapter_recommend_title);
        TextView mTVcontent = holder.getView(R.id.adapter_recommend_content);
        TextView mTVfh = holder.getView(R.id.adapter_recommend_fh);
        TextView mTvPrice = holder.getView(R.id.adapter_recommend_price);
        ImageView mImBanner = holder.getView(R.id.adapter_recommend_promation);

        try {

            if (mList != null && mList.size() > 0) {

                // With exactly one card, it spans the parent width with equal scaled margins on
                // the left and right.
                if (mList.size() == 1) {

                    int width = LinearLayout.LayoutParams.MATCH_PARENT;
                    int height = (int) HomeUtils.divto(mHeightPixels * 110, 375, 1);
                    LinearLayout.LayoutParams mLLParams = new LinearLayout.LayoutParams(width, height);

                    int left = (int) HomeUtils.divto(mHeightPixels * 10, 375, 1);
                    int right   = (int) HomeUtils.divto(mHeightPixels * 10, 375, 1);
                    mLLParams.setMargins(left, 0, right, 0);
                    mRecommendLl.setLayoutParams(mLLParams);

                } else {

                    int width = (int) HomeUtils.divto(mHeightPixels * 300, 375, 1);
                    int height = (int) HomeUtils.divto(mHeightPixels * 110, 375, 1);
                    LinearLayout.LayoutParams mLLParams = new LinearLayout.LayoutParams(width, height);

                    int left = 0;
                    int right = 0;

                    // Only the first card gets a left margin and only the last a right margin, so
                    // the cards in between sit flush against each other.
                    if (holder.getPosition() == 0) {
                        left = (int) HomeUtils.divto(mHeightPixels * 10, 375, 1);
                    }

                    if (holder.getPosition() == mList.size() - 1) {
                        right = (int) HomeUtils.divto(mHeightPixels * 10, 375, 1);
                    }
                    mLLParams.setMargins(left, 0, right, 0);
                    mRecommendLl.setLayoutParams(mLLParams);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (item != null) {

            mTvTitle.setText(JkxStringUtils.valueOf(item.malfunctionName));
            String warrantyPeriod = "";
            // -1 means lifetime warranty and 0 means no warranty. Any other value is shown as a
            // day count, so 30 becomes "30天".
            if (item.warrantyPeriod == -1) {
                warrantyPeriod = "终生保修";
            } else if (item.warrantyPeriod == 0) {
                warrantyPeriod = "不保修";
            } else {
                warrantyPeriod = JkxStringUtils.valueOf(item.warrantyPeriod) + "天";
            }
            mTVcontent.setText(JkxStringUtils.valueOf(item.method) + "（质保" + warrantyPeriod + "）");

            // A promotion shows the banner and its price. Otherwise the regular price is shown. A
            // negative price in either case shows the pending-inspection text in place of a
            // number.
            if (item.promotionInfo != null) {
                mImBanner.setVisibility(View.VISIBLE);
                if (item.promotionInfo.promotionPrice >= 0) {

                    mTvPrice.setText(JkxStringUtils.valueOf(PhoneSelfUtils.intTodouble(item.promotionInfo.promotionPrice)));
                } else {
                    mTvPrice.setText("待检测");
                }
            } else {
                mImBanner.setVisibility(View.GONE);
                if (item.price >= 0) {

                    mTvPrice.setText(JkxStringUtils.valueOf(PhoneSelfUtils.intTodouble(item.price)));

                } else {
                    mTvPrice.setText("待检测");
                }
            }

        }
    }
}
