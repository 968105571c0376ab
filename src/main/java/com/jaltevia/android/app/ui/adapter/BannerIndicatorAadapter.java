/*
 * Shows one indicator dot per CommonEntity in the adapter_banner_indicator layout. A dot gets the
 * first background drawable when its isCheck is true and the second one otherwise.
 */
package com.jaltevia.android.app.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltevia.android.app.R;
import com.jaltevia.android.app.ui.widget.share.CommonEntity;

public class BannerIndicatorAadapter extends BaseQuickAdapter<CommonEntity, BaseViewHolder> {

    public BannerIndicatorAadapter() {
        super(R.layout.adapter_banner_indicator);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonEntity item) {
        ImageView mImgHome = helper.getView(R.id.mBannerIndicatorImg);
        // Both branches set a background, so a recycled dot never keeps the look of the item it
        // showed before.
        if(item.isCheck){
            mImgHome.setBackgroundResource(R.drawable.bg_bannner_ind1);
        }else{
            mImgHome.setBackgroundResource(R.drawable.bg_bannner_ind2);

        }
    }
}
