/*
 * Binds hot-repair items into item_home_self_hotrepair_adapter cells: the device picture loaded
 * from its URL, the model name, the malfunction name and the price. Unlike HotrepairNewAdapter it
 * has no more cell and ignores promotions, always showing item.price.
 */
package com.jaltevia.android.app.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.company.common.ui.adapter.RBAdapter;
import com.company.common.ui.adapter.RBViewHolder;
import com.company.common.utils.loader.LoaderFactory;
import com.jaltevia.android.app.R;
import com.jaltevia.android.app.mvp.model.response.HomePageResponse;
import com.jaltevia.android.app.utils.JkxStringUtils;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 热门维修横向列表：机型图、机型、故障和价格
 */
public class HotrepairXAdapter extends RBAdapter<HomePageResponse.DataBean.ListBean.ItemsBean> {

    public HotrepairXAdapter(Context context, List<HomePageResponse.DataBean.ListBean.ItemsBean> data) {
        super(context, data, R.layout.item_home_self_hotrepair_adapter);
    }

    @Override
    protected void onInflateData(RBViewHolder holder, HomePageResponse.DataBean.ListBean.ItemsBean item, int position) {
        ImageView image = holder.getViewById(R.id.hot_img);
        LoaderFactory.getLoader().loadNet(image, item.devicePic);
        holder.setText(R.id.hot_model, JkxStringUtils.valueOf(item.modelName));
        holder.setText(R.id.hot_problem, JkxStringUtils.valueOf(item.malfunctionName));
        // A price of -1 shows the to-be-tested text. Other values print with at most two decimals,
        // so 59.90 becomes ¥59.9.
        holder.setText(R.id.hot_price, item.price == -1 ? "待检测" : "¥" + new DecimalFormat("#.##").format(item.price));
    }
}
