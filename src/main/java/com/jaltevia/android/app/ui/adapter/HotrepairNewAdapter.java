/*
 * Binds hot-repair items into a horizontal list in which each cell is either a repair card or a
 * "see more" cell. onInflateData switches the hot_content and hot_more views on item.isShowMore. A
 * more cell only gets a click handler that routes moreUrlHot. A card shows the device picture,
 * model, malfunction and a price, where an advance promotion takes precedence over a plain one.
 * The promotion tag and old price are filled only when the chosen layout contains hot_tag.
 */
package com.jaltevia.android.app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.company.common.ui.adapter.RBAdapter;
import com.company.common.ui.adapter.RBViewHolder;
import com.company.common.utils.loader.LoaderFactory;
import com.jaltevia.android.app.R;
import com.jaltevia.android.app.mvp.model.response.HomePageResponse;
import com.jaltevia.android.app.utils.JkxStringUtils;
import com.jaltevia.android.app.utils.homeUtils.HomeUtils;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 热门维修横向列表（新）：布局由调用方按有无活动选定；isShowMore的格子是“查看更多”，打开moreUrlHot
 */
public class HotrepairNewAdapter extends RBAdapter<HomePageResponse.DataBean.ListBean.ItemsBean> {

    /**
     * layoutResId picks the cell layout. Only a layout that holds hot_tag gets the tag and
     * old-price views filled.
     */
    public HotrepairNewAdapter(Context context, List<HomePageResponse.DataBean.ListBean.ItemsBean> data, int layoutResId) {
        super(context, data, layoutResId);
    }

    @Override
    protected void onInflateData(RBViewHolder holder, final HomePageResponse.DataBean.ListBean.ItemsBean item, int position) {
        View content = holder.getViewById(R.id.hot_content);
        View more = holder.getViewById(R.id.hot_more);
        content.setVisibility(item.isShowMore ? View.GONE : View.VISIBLE);
        more.setVisibility(item.isShowMore ? View.VISIBLE : View.GONE);
        if (item.isShowMore) {
            more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.moreUrlHot.contains("jkx://")) {
                        HomeUtils.openARouter(mContext, item.moreUrlHot);
                    } else {
                        ARouter.getInstance().build("/app/web_js").withString("url", item.moreUrlHot).navigation();
                    }
                }
            });
            // A more cell stops here, so its card views are never bound.
            return;
        }
        ImageView image = holder.getViewById(R.id.hot_img);
        LoaderFactory.getLoader().loadNet(image, item.devicePic);
        holder.setText(R.id.hot_model, JkxStringUtils.valueOf(item.modelName));
        holder.setText(R.id.hot_problem, JkxStringUtils.valueOf(item.malfunctionName));
        DecimalFormat format = new DecimalFormat("#.##");
        double price = item.price;
        String tag = null;
        // The advance promotion is checked first, so when both promotions are present its price
        // and tag are used instead of smPromotionInfoDTO.
        if (item.smPromotionAdvanceInfoDTO != null) {
            price = item.smPromotionAdvanceInfoDTO.promotionPrice;
            tag = item.smPromotionAdvanceInfoDTO.promotionTag;
        } else if (item.smPromotionInfoDTO != null) {
            price = item.smPromotionInfoDTO.promotionPrice;
            tag = item.smPromotionInfoDTO.promotionTag;
        }
        // A price of -1 shows the to-be-tested text. The pattern "#.##" keeps at most two decimals
        // and drops trailing zeros, so 99.5 shows ¥99.5 and 100.0 shows ¥100.
        holder.setText(R.id.hot_price, price == -1 ? "待检测" : "¥" + format.format(price));
        View tagView = holder.getView(R.id.hot_tag);
        if (tagView != null) {
            // 只有带活动的布局有活动标签和原价
            tagView.setVisibility(JkxStringUtils.isNotBlank(tag) ? View.VISIBLE : View.GONE);
            holder.setText(R.id.hot_tag, JkxStringUtils.valueOf(tag));
            // The old price is always item.price, even when a promotion replaced the shown price.
            // A zero or negative price, including -1, leaves it blank.
            holder.setText(R.id.hot_price_old, item.price > 0 ? "¥" + format.format(item.price) : "");
        }
    }
}
