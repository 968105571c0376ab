/*
 * Shows CouponChangeEntity items as tabs in the item_coupon_change layout. Each tab shows the
 * entity's name. The checked entry gets a visible marker view and the accent text colour, while
 * unchecked entries hide the marker and use a colour that depends on number.
 */
package com.jaltevia.android.app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltevia.android.app.R;
import com.jaltevia.android.app.bean.CouponChangeEntity;

public class CouponChangeAdapter extends BaseQuickAdapter<CouponChangeEntity, BaseViewHolder> {

    public CouponChangeAdapter() {
        super(R.layout.item_coupon_change);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponChangeEntity item) {
        TextView mTvData = helper.getView(R.id.coupon_change_item);
        mTvData.setText(item.name);
        View view = helper.getView(R.id.coupon_change_view);
        // An unchecked entry gets the dark colour, which is replaced by grey when number is 0. A
        // checked entry keeps the accent colour even when number is 0.
        if(item.isCheck){
            view.setVisibility(View.VISIBLE);
            mTvData.setTextColor(mContext.getResources().getColor(R.color.tv_coupon_fa5e24));
        }else{
            view.setVisibility(View.GONE);
            mTvData.setTextColor(mContext.getResources().getColor(R.color.background_333333));
            if(item.number==0){
                mTvData.setTextColor(mContext.getResources().getColor(R.color.font_999999));
            }
        }

    }
}
