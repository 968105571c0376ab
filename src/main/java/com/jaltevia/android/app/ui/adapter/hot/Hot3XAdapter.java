/*
 * Binds promotion product rows for a home list: device image, model, fault, price, struck-through
 * original price, sold-percent bar and a countdown. Each bind first hides the optional views and
 * then takes one of three paths. The large-promotion path runs when smPromotionAdvanceInfoDTO is
 * present and splits into upcoming, running and neither, based on begin and end times. The
 * ordinary-promotion path runs when only smPromotionInfoDTO is present, and the plain path runs
 * when neither is. Every time comparison uses the device clock plus an offset kept in SPUtils.
 * Countdowns are handed to HomeUtils together with this adapter. All prices are formatted by
 * getprice, which drops a trailing ".0" and otherwise shows two decimals.
 */
package com.jaltevia.android.app.ui.adapter.hot;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.company.common.ui.adapter.RBAdapter;
import com.company.common.ui.adapter.RBViewHolder;
import com.company.common.utils.LogUtils;
import com.company.common.utils.loader.LoaderFactory;
import com.jaltevia.android.app.R;
import com.jaltevia.android.app.constant.UserPreference;
import com.jaltevia.android.app.mvp.model.response.Hot3Entity;
import com.jaltevia.android.app.ui.widget.progress.RxTextRoundProgressBar;
import com.jaltevia.android.app.utils.JkxStringUtils;
import com.jaltevia.android.app.utils.homeUtils.GlideUtils;
import com.jaltevia.android.app.utils.homeUtils.HomeUtils;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 促销商品列表3
 */
public class Hot3XAdapter extends RBAdapter<Hot3Entity> {
    /**
     * Kept from the constructor for resource colors, drawables and Glide loads during binding.
     */
    private Context mContext;

    public Hot3XAdapter(Context context, List<Hot3Entity> data) {
        super(context, data, R.layout.item_home_self_hotrepair_adapter3);
        this.mContext = context;
    }

    @Override
    protected void onInflateData(RBViewHolder holder, Hot3Entity item, int position) {
        // The divider is shown first and then hidden only for the last position; because of that
        // order, a row that stops being last gets its divider back.
        View line = holder.getViewById(R.id.mViewLine);
        line.setVisibility(View.VISIBLE);
        if (getData().size() - 1 == position) {
            line.setVisibility(View.GONE);
        }
        // Keeps RecyclerView from reusing this holder for another position, so views set up here
        // are not rebound to a different item.
        holder.setIsRecyclable(false);

        ImageView hot_img_promation = holder.getViewById(R.id.hot_img_promation);
        TextView item_home_self_hotrepair_adapter_price =
                holder.getViewById(R.id.item_home_self_hotrepair_adapter_price);

        TextView item_home_self_hotrepair_adapter_pricecx =
                holder.getViewById(R.id.item_home_self_hotrepair_adapter_pricecx);
        TextView cxjPric = holder.getViewById(R.id.cxjPric);
        TextView hot_now_start = holder.getViewById(R.id.hot_now_start);
        LinearLayout hotrepair_progress_ll = holder.getViewById(R.id.hotrepair_progress_ll);

        RxTextRoundProgressBar hot_progress = holder.getViewById(R.id.hot_progress);
        TextView hot_progress_number = holder.getViewById(R.id.hot_progress_number);
        TextView hot_repart = holder.getViewById(R.id.hot_repart);

        holder.setText(R.id.item_home_self_hotrepair_adapter_model, JkxStringUtils.valueOf(item.modelName));
        holder.setText(R.id.item_home_self_hotrepair_adapter_problem, JkxStringUtils.valueOf(item.malfunctionName));

        LinearLayout mTvDownTimeLl = holder.getViewById(R.id.mTvDownTimeLl);//倒计时布局
        ImageView mTvDownTimeImg = holder.getViewById(R.id.mTvDownTimeImg);//倒计时图标
        TextView mTvDownTimeTv = holder.getViewById(R.id.mTvDownTimeTv);//倒计时文字
        // Reset the optional views on every bind; each branch below turns on only what its case
        // needs, so nothing from an earlier state leaks into this one.
        mTvDownTimeLl.setVisibility(View.GONE);
        hot_repart.setVisibility(View.GONE);
        hotrepair_progress_ll.setVisibility(View.INVISIBLE);
        hot_now_start.setVisibility(View.GONE);
        cxjPric.setVisibility(View.GONE);

        ImageView hot_img = holder.getViewById(R.id.hot3Img);

        // An image load failure is printed and ignored so that the text fields still bind.
        try {
            LoaderFactory.getLoader().loadNet(hot_img, item.devicePic);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The current time is the device clock plus the stored SYSTEM_TIME offset in ms, 0 if none
        // is stored. Every begin and end comparison below uses it.
        long now = System.currentTimeMillis() + SPUtils.getInstance().getLong(UserPreference.SYSTEM_TIME, 0);
        if (item.smPromotionAdvanceInfoDTO != null) {//大促
            long beginTime = item.smPromotionAdvanceInfoDTO.beginTime;
            long endTime = item.smPromotionAdvanceInfoDTO.endTime;
            // Upcoming: beginTime is set and not yet reached. With beginTime = now + 90,500 ms,
            // secondsToStart = 90 because integer division drops the 500 ms.
            if (beginTime > 0 && beginTime >= now) {//即将开始
                long secondsToStart = (beginTime - now) / 1000;
                HomeUtils.openCountHotRepairStart(secondsToStart, mTvDownTimeTv, this);
                mTvDownTimeTv.setTextColor(mContext.getResources().getColor(R.color.font_333333));
                mTvDownTimeImg.setBackground(mContext.getResources().getDrawable(R.drawable.ic_sd_g));
                mTvDownTimeLl.setVisibility(View.VISIBLE);
                cxjPric.setVisibility(View.VISIBLE);
                // Upcoming rows show the buy-now price in hot_repart; making it visible is also
                // what stops the final check from showing hot_now_start.
                hot_repart.setText("现价购 ¥" + item.price);
                hot_repart.setVisibility(View.VISIBLE);
                item_home_self_hotrepair_adapter_pricecx.setVisibility(View.GONE);
            } else if (endTime > 0 && endTime - now > 0) {//正在进行中
                long msToEnd = (endTime - now);
                mTvDownTimeLl.setVisibility(View.GONE);

                if (msToEnd <= (UserPreference.HomeCouponDownNum * 1000L)) {
                    mTvDownTimeLl.setVisibility(View.VISIBLE);
                }
                mTvDownTimeTv.setTextColor(mContext.getResources().getColor(R.color.tv_orange_normal));
                mTvDownTimeImg.setBackground(mContext.getResources().getDrawable(R.drawable.ic_sd_r));
                // msToEnd / 1000 passes whole seconds, so 5,000,999 ms becomes 5000 s. The row
                // layout is passed too, so HomeUtils can change it while counting.
                HomeUtils.openCountHotRepairEnd(msToEnd / 1000, item, mTvDownTimeTv, mTvDownTimeLl, this);
                hotrepair_progress_ll.setVisibility(View.VISIBLE);
                hot_progress.setProgress(item.smPromotionAdvanceInfoDTO.ratio.intValue());
                hot_progress_number.setText("已售" + item.smPromotionAdvanceInfoDTO.ratio + "%");

                // A positive item.price is shown struck through as the original price; 0 or less
                // blanks it and hides it while keeping its space.
                if (item.price > 0) {
                    item_home_self_hotrepair_adapter_pricecx.setVisibility(View.VISIBLE);
                    item_home_self_hotrepair_adapter_pricecx.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    item_home_self_hotrepair_adapter_pricecx.setText("¥" + getprice(item.price));
                } else {
                    item_home_self_hotrepair_adapter_pricecx.setText("");
                    item_home_self_hotrepair_adapter_pricecx.setVisibility(View.INVISIBLE);
                }

            } else {
                // Neither upcoming nor running, for example ended or both times 0: the
                // sold-percent bar and hot_now_start are shown without a countdown.
                hot_now_start.setVisibility(View.VISIBLE);
                hotrepair_progress_ll.setVisibility(View.VISIBLE);
                hot_progress.setProgress(item.smPromotionAdvanceInfoDTO.ratio.intValue());
                hot_progress_number.setText("已售" + item.smPromotionAdvanceInfoDTO.ratio + "%");
                if (item.price > 0) {
                    item_home_self_hotrepair_adapter_pricecx.setVisibility(View.VISIBLE);
                    item_home_self_hotrepair_adapter_pricecx.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    item_home_self_hotrepair_adapter_pricecx.setText("¥" + getprice(item.price));
                } else {
                    item_home_self_hotrepair_adapter_pricecx.setText("");
                    item_home_self_hotrepair_adapter_pricecx.setVisibility(View.INVISIBLE);
                }
            }
            // A promotionPrice of exactly -1 shows placeholder text instead of a formatted number.
            if (item.smPromotionAdvanceInfoDTO.promotionPrice == -1f) {
                item_home_self_hotrepair_adapter_price.setText("待检测");
            } else {
                item_home_self_hotrepair_adapter_price.setText(getprice(item.smPromotionAdvanceInfoDTO.promotionPrice));
            }
            // The promotion's own tag icon wins over item.promotionPic. If both are blank, the
            // image view keeps whatever visibility it already had.
            if (JkxStringUtils.isNotBlank(item.smPromotionAdvanceInfoDTO.promotionTagIcon)) {
                hot_img_promation.setVisibility(View.VISIBLE);
                GlideUtils.setBitmap(mContext, hot_img_promation, item.smPromotionAdvanceInfoDTO.promotionTagIcon, false);
            } else {
                if (JkxStringUtils.isNotBlank(item.promotionPic)) {
                    hot_img_promation.setVisibility(View.VISIBLE);
                    GlideUtils.setBitmap(mContext, hot_img_promation, item.promotionPic, false);
                }
            }
        } else if (item.smPromotionInfoDTO != null) {
            //当前不属于大促
            if (JkxStringUtils.isNotBlank(item.smPromotionInfoDTO.promotionTagIcon)) {
                GlideUtils.setBitmap(mContext, hot_img_promation, item.smPromotionInfoDTO.promotionTagIcon, false);
            } else {
                if (JkxStringUtils.isNotBlank(item.promotionPic)) {
                    hot_img_promation.setVisibility(View.VISIBLE);
                    GlideUtils.setBitmap(mContext, hot_img_promation, item.promotionPic, false);
                }
            }
            hot_img_promation.setVisibility(View.VISIBLE);
            item_home_self_hotrepair_adapter_price.setText(getprice(item.smPromotionInfoDTO.promotionPrice));
            hotrepair_progress_ll.setVisibility(View.VISIBLE);
            hot_progress.setProgress(item.smPromotionInfoDTO.ratio.intValue());
            hot_progress_number.setText("已售" + item.smPromotionInfoDTO.ratio + "%");
            // This check sets the final price text and replaces the value written just above: -1
            // shows the placeholder, anything else the formatted promotion price.
            if (item.smPromotionInfoDTO.promotionPrice == -1f) {
                item_home_self_hotrepair_adapter_price.setText("待检测");
            } else {
                item_home_self_hotrepair_adapter_price.setText(getprice(item.smPromotionInfoDTO.promotionPrice));
            }
            if (item.price > 0) {
                item_home_self_hotrepair_adapter_pricecx.setVisibility(View.VISIBLE);
                item_home_self_hotrepair_adapter_pricecx.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                item_home_self_hotrepair_adapter_pricecx.setText("¥" + getprice(item.price));
            } else {
                item_home_self_hotrepair_adapter_pricecx.setText("");
                item_home_self_hotrepair_adapter_pricecx.setVisibility(View.INVISIBLE);
            }

            // msToEnd is in ms. The countdown row appears only when it is within the
            // HomeCouponDownNum-second threshold.
            long endTime = item.smPromotionInfoDTO.endTime;
            long msToEnd = endTime - now;
            // Same threshold rule as the running large promotion. When endTime is 0 or already
            // past, no countdown starts and hot_now_start is shown instead.
            if (endTime > 0 && msToEnd > 0) {
                mTvDownTimeLl.setVisibility(View.GONE);
                if (msToEnd <= (UserPreference.HomeCouponDownNum * 1000L)) {
                    mTvDownTimeLl.setVisibility(View.VISIBLE);
                }
                mTvDownTimeTv.setTextColor(mContext.getResources().getColor(R.color.tv_orange_normal));
                mTvDownTimeImg.setBackground(mContext.getResources().getDrawable(R.drawable.ic_sd_r));
                HomeUtils.openCountHotRepairEnd(msToEnd / 1000, item, mTvDownTimeTv, mTvDownTimeLl, this);
            } else {
                hot_now_start.setVisibility(View.VISIBLE);
            }
            hot_img_promation.setVisibility(View.VISIBLE);
        } else {
            // No promotion at all: the promotion image is hidden unless promotionPic is set below.
            // The base price is shown, with officialPrice struck through when it is positive.
            hot_now_start.setVisibility(View.VISIBLE);
            hot_img_promation.setVisibility(View.GONE);

            // -1 in item.price shows the placeholder text, as the promotion prices do.
            if (item.price == -1D) {
                item_home_self_hotrepair_adapter_price.setText("待检测");
            } else {
                item_home_self_hotrepair_adapter_price.setText(getprice(item.price));
            }
            if (item.officialPrice > 0) {
                item_home_self_hotrepair_adapter_pricecx.setVisibility(View.VISIBLE);
                item_home_self_hotrepair_adapter_pricecx.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                item_home_self_hotrepair_adapter_pricecx.setText("¥" + getprice(item.officialPrice));
            } else {
                item_home_self_hotrepair_adapter_pricecx.setText("");
                item_home_self_hotrepair_adapter_pricecx.setVisibility(View.INVISIBLE);
            }
            if (JkxStringUtils.isNotBlank(item.promotionPic)) {
                hot_img_promation.setVisibility(View.VISIBLE);
                GlideUtils.setBitmap(mContext, hot_img_promation, item.promotionPic, true);
            }
        }
        // hot_repart is made visible only in the upcoming case, so hot_now_start ends up visible
        // in every other case.
        if (hot_repart.getVisibility() == View.GONE) {
            hot_now_start.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Turns a price into display text. 0 gives "". 12.0 prints as "12.0" and is split into "12"
     * and "0", so "12" is returned. 12.5 has fraction part "5", so DecimalFormat gives "12.50".
     */
    private String getprice(double price) {
        String result = "";
        if (price != 0) {
            try {
                result = price + "";
                if (result.contains(".")) {
                    // The regex escape is needed because split takes a pattern and a bare "."
                    // matches any character. A value Double prints in exponent form, such as
                    // 1.0E7, splits into "1" and "0E7" and is then formatted as "10000000.00".
                    String[] parts = result.split("\\.");
                    result = parts[0];
                    if (!parts[1].equals("0")) {
                        DecimalFormat df = new DecimalFormat("0.00");
                        result = df.format(price);
                    }
                }
            } catch (Exception e) {
                LogUtils.e("axa", e);
                e.printStackTrace();
                DecimalFormat df = new DecimalFormat("0.00");
                result = df.format(price);
            }
        }
        return result;
    }
}
