/*
 * Binds each coupon item into the adapter_cp card. Every bind first hides the price, label and
 * status views and paints them in one of two colour schemes chosen by the style flag. It then
 * reveals the amount views that fit discountType, and lets statusForTake override the background
 * and the status badge. A click listener on the top area starts taking the coupon through
 * HomeUtils when the user is logged in, and otherwise routes to the login page with the coupon's
 * tplKey. The style flag set in the constructor is the only state shared between binds.
 */
package com.jaltevia.android.app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

/**
 * Fills one adapter_cp row per ItemsBean through onInflateData.
 */
public class HomeCpAdapter extends RBAdapter<HomePageResponse.DataBean.ListBean.ItemsBean> {

    /**
     * True selects coloured text on the ic_c_3 background, and false selects white text on ic_c_1.
     * It is read once per bind into isStyle.
     */
    private boolean style = true;
    private Context mContext;

    /**
     * isStyle fixes the colour scheme for every row this adapter binds. The context is kept for
     * colour lookups and is handed to HomeUtils when a coupon is taken.
     */
    public HomeCpAdapter(Context context, List<HomePageResponse.DataBean.ListBean.ItemsBean> data,boolean isStyle) {
        super(context, data, R.layout.adapter_cp);
        this.style = isStyle;
        this.mContext = context;
    }

    private void setStyle(boolean style) {
        this.style = style;
    }

    /**
     * Rebuilds the whole card for this item in a fixed order: reset, colour, background, amount
     * per discountType, status override, then click handling. The order matters because the status
     * step overwrites colours and background chosen earlier; for example, code "50100" turns every
     * text grey after the style colours were applied.
     */
    @Override
    protected void onInflateData(RBViewHolder holder, HomePageResponse.DataBean.ListBean.ItemsBean itemsBean, int position) {
        boolean isStyle = style;
        RelativeLayout mRelTop = holder.getViewById(R.id.top_rel);
        LinearLayout mLlBg = holder.getViewById(R.id.coupon_ll);
        ImageView mIvstatus = holder.getViewById(R.id.cp_yz);
        // The status image and badge start hidden, and only some statusForTake codes below show
        // them again.
        mIvstatus.setVisibility(View.GONE);
        RotateTextView mTvStatus = holder.getViewById(R.id.coupon_statu);
        mTvStatus.setVisibility(View.GONE);
        mTvStatus.setTextSize(10);
        TextView mTvFh = holder.getViewById(R.id.coupon_fh);
        TextView mTvPrice1 = holder.getViewById(R.id.coupon_price1);
        TextView mTvDot = holder.getViewById(R.id.coupon_price_dian);
        TextView mTvPrice2 = holder.getViewById(R.id.coupon_price2);
        TextView mTvFree = holder.getViewById(R.id.coupon_free_charge);
        TextView mTvFold = holder.getViewById(R.id.coupon_fold);
        TextView mTvMan = holder.getViewById(R.id.coupon_main);
        TextView mTvTip = holder.getViewById(R.id.coupon_tips);
        TextView mTvDate = holder.getViewById(R.id.coupon_time);

        TextView mTvTakeText = holder.getViewById(R.id.coupon_tx);
        // This view is cleared on each bind. The click listener below tests its text for "领取".
        mTvTakeText.setVisibility(View.GONE);
        mTvTakeText.setText("");

        // Every amount and label view is hidden first, so a view shown for an earlier item is not
        // left visible when the same views are bound again. The switch below turns on only what
        // the current discountType needs.
        mTvFh.setVisibility(View.GONE);
        mTvPrice1.setVisibility(View.GONE);
        mTvDot.setVisibility(View.GONE);
        mTvPrice2.setVisibility(View.GONE);
        mTvFree.setVisibility(View.GONE);
        mTvFold.setVisibility(View.GONE);
        mTvMan.setVisibility(View.GONE);
        mTvTip.setVisibility(View.GONE);
        mTvDate.setVisibility(View.GONE);

        // Style colours put the amounts in colorPrimary with grey threshold and date text, or make
        // everything white except the tip. The "50100" status branch may repaint them all.
        if (isStyle) {
            mTvFh.setTextColor( mContext.getResources().getColor(R.color.colorPrimary) );
            mTvPrice1.setTextColor( mContext.getResources().getColor(R.color.colorPrimary) );
            mTvDot.setTextColor( mContext.getResources().getColor(R.color.colorPrimary) );
            mTvPrice2.setTextColor( mContext.getResources().getColor(R.color.colorPrimary) );
            mTvFree.setTextColor( mContext.getResources().getColor(R.color.colorPrimary) );
            mTvFold.setTextColor( mContext.getResources().getColor(R.color.colorPrimary) );
            mTvMan.setTextColor( mContext.getResources().getColor(R.color.font_666666) );
            mTvTip.setTextColor( mContext.getResources().getColor(R.color.colorPrimary2) );
            mTvDate.setTextColor( mContext.getResources().getColor(R.color.font_666666) );

        }else {
            mTvFh.setTextColor( mContext.getResources().getColor(R.color.white) );
            mTvPrice1.setTextColor( mContext.getResources().getColor(R.color.white) );
            mTvDot.setTextColor( mContext.getResources().getColor(R.color.white) );
            mTvPrice2.setTextColor( mContext.getResources().getColor(R.color.white) );
            mTvFree.setTextColor( mContext.getResources().getColor(R.color.white) );
            mTvFold.setTextColor( mContext.getResources().getColor(R.color.white) );
            mTvMan.setTextColor( mContext.getResources().getColor(R.color.white) );
            mTvTip.setTextColor( mContext.getResources().getColor(R.color.colorPrimary3) );
            mTvDate.setTextColor( mContext.getResources().getColor(R.color.white) );

        }
        // Default card background. Status codes 50100, 50103, 50108 and 50109 replace it.
        mLlBg.setBackgroundResource(isStyle ? R.drawable.ic_c_3 : R.drawable.ic_c_1);
        int discountType = itemsBean.discountType;
        // "#.##" keeps at most two decimals and drops trailing zeros: 10.0 becomes "10", 12.50
        // becomes "12.5", 3.456 becomes "3.46". The dot is kept whatever the device locale.
        DecimalFormat format = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
        // Threshold label: startFee 100 gives "满100可用" and 99.5 gives "满99.5可用". Types 1 and 3
        // replace it with "无门槛券".
        String startFeeStr = "满" + format.format(itemsBean.startFee) + "可用";
        // The tip row appears only when instruction has non-blank text.
        if (JkxStringUtils.isNotBlank(itemsBean.instruction)) {
            mTvTip.setVisibility(View.VISIBLE);
            mTvTip.setText(JkxStringUtils.valueOf(itemsBean.instruction));
        } else {
            mTvTip.setVisibility(View.GONE);
        }
        mTvMan.setText(startFeeStr);
        mTvMan.setVisibility(View.VISIBLE);
        // discountType chooses how the amount is laid out. 0 shows the amount with the threshold,
        // and 1 shows the amount with "无门槛券". 2 and 3 show either the free view when discount is
        // 0, or the amount followed by mTvFold instead of mTvFh. Any other value leaves only the
        // threshold label and the tip.
        switch (discountType) {
            case 0:
                String disStr = format.format(itemsBean.discount);//优惠金额
                // Splits the formatted amount into whole and fraction parts. Discount 12.5 formats
                // to "12.5", becomes "12,5" and splits into "12" and "5" for price1 and price2,
                // with the dot view between them. The US symbols in format make the dot this test
                // looks for certain. A whole value such as 10 yields "10", and only price1 shows.
                if (disStr.contains(".")) {
                    mTvDot.setVisibility(View.VISIBLE);
                    disStr = disStr.replace(".", ",");
                    // "#.##" has no grouping, so the only comma after the replace is the former
                    // dot. The split therefore yields exactly two parts, even for "-1,5" or
                    // "1000,5".
                    String[] amountParts = disStr.split(",");
                    mTvPrice1.setText(amountParts[0]);
                    mTvPrice2.setText(amountParts[1]);
                    mTvPrice2.setVisibility(View.VISIBLE);
                    mTvDot.setVisibility(View.VISIBLE);
                } else {
                    mTvPrice1.setText(disStr);
                }
                mTvFh.setVisibility(View.VISIBLE);
                mTvMan.setText(startFeeStr);
                mTvPrice1.setVisibility(View.VISIBLE);
                break;
            case 1:
                // Same split as type 0; only the label set below differs.
                String disStr1 = format.format(itemsBean.discount);//优惠金额
                if (disStr1.contains(".")) {
                    mTvDot.setVisibility(View.VISIBLE);
                    disStr1 = disStr1.replace(".", ",");
                    String[] amountParts = disStr1.split(",");
                    mTvPrice1.setText(amountParts[0]);
                    mTvPrice2.setText(amountParts[1]);
                    mTvPrice2.setVisibility(View.VISIBLE);
                    mTvDot.setVisibility(View.VISIBLE);
                } else {
                    mTvPrice1.setText(disStr1);
                }
                mTvFh.setVisibility(View.VISIBLE);
                mTvMan.setText("无门槛券");
                mTvMan.setVisibility(View.VISIBLE);
                mTvPrice1.setVisibility(View.VISIBLE);

                break;
            case 2:
                // A discount of exactly zero shows the free view instead of any amount, and mTvFh
                // stays hidden.
                if (0 == itemsBean.discount) {
                    //免单
                    mTvMan.setText("免单");
                    mTvFh.setVisibility(View.GONE);
                    mTvFree.setVisibility(View.VISIBLE);

                } else {
                    String disStr2 = format.format(itemsBean.discount);//优惠金额
                    if (disStr2.contains(".")) {
                        mTvDot.setVisibility(View.VISIBLE);
                        disStr2 = disStr2.replace(".", ",");
                        String[] amountParts = disStr2.split(",");
                        mTvPrice1.setText(amountParts[0]);
                        mTvPrice2.setText(amountParts[1]);
                        mTvPrice2.setVisibility(View.VISIBLE);
                    } else {
                        mTvPrice1.setText(disStr2);
                    }
                    mTvFold.setVisibility(View.VISIBLE);
                    mTvPrice1.setVisibility(View.VISIBLE);
                }
                // Type 2 ends with the threshold label whichever branch ran.
                mTvMan.setText(startFeeStr);

                break;

            case 3:
                // A zero discount shows the free view as in type 2, but the label ends as "无门槛券".
                if (0 == itemsBean.discount) {
                    //免单
                    mTvMan.setText("免单");
                    mTvFh.setVisibility(View.GONE);
                    mTvFree.setVisibility(View.VISIBLE);
                    mTvMan.setText("无门槛券");
                    mTvMan.setVisibility(View.VISIBLE);
                } else {
                    String disStr2 = format.format(itemsBean.discount);//优惠金额
                    if (disStr2.contains(".")) {
                        mTvDot.setVisibility(View.VISIBLE);
                        disStr2 = disStr2.replace(".", ",");
                        String[] amountParts = disStr2.split(",");
                        mTvPrice1.setText(amountParts[0]);
                        mTvPrice2.setText(amountParts[1]);
                        mTvPrice2.setVisibility(View.VISIBLE);
                    } else {
                        mTvPrice1.setText(disStr2);
                    }
                    mTvFold.setVisibility(View.VISIBLE);
                    mTvPrice1.setVisibility(View.VISIBLE);
                    mTvMan.setText("无门槛券");
                    mTvMan.setVisibility(View.VISIBLE);
                }

                break;

        }

        // Status code string for the item. The click listener captures this bind's value, not any
        // later one.
        String mStatus = itemsBean.statusForTake;
        if (JkxStringUtils.isNotBlank(mStatus)) {
            // Codes not listed keep the style colours and the default background. 50100 shows the
            // "未开始" badge and greys every text, and 50102 and 50107 show a status image. 50103
            // only swaps the background, and 50108 and 50109 show a take badge.
            switch (mStatus) {
                case "50100":
                    mTvStatus.setVisibility(View.VISIBLE);
                    mLlBg.setBackgroundResource(    isStyle ? R.drawable.ic_c_2 : R.drawable.ic_vxc_c);
                    mTvStatus.setText("未开始");
                    mTvStatus.setBackgroundResource(R.drawable.bg_home_999995);

                    mTvFh.setTextColor( mContext.getResources().getColor(R.color.cccccc) );
                    mTvPrice1.setTextColor( mContext.getResources().getColor(R.color.cccccc) );
                    mTvDot.setTextColor( mContext.getResources().getColor(R.color.cccccc) );
                    mTvPrice2.setTextColor( mContext.getResources().getColor(R.color.cccccc) );
                    mTvFree.setTextColor( mContext.getResources().getColor(R.color.cccccc) );
                    mTvFold.setTextColor( mContext.getResources().getColor(R.color.cccccc) );
                    mTvMan.setTextColor( mContext.getResources().getColor(R.color.cccccc) );
                    mTvTip.setTextColor( mContext.getResources().getColor(R.color.cccccc) );
                    mTvDate.setTextColor( mContext.getResources().getColor(R.color.cccccc) );

                    break;
                case "50102":
                    mIvstatus.setVisibility(View.VISIBLE);
                    mIvstatus.setBackgroundResource(isStyle ? R.drawable.ic_c_7 :R.drawable.ic_c_6);


                    break;
                case "50107":
                    mIvstatus.setVisibility(View.VISIBLE);
                    mIvstatus.setBackgroundResource(isStyle ? R.drawable.ic_c_5 : R.drawable.ic_c_4);


                    break;

                case "50103":
                    mLlBg.setBackgroundResource(isStyle ? R.drawable.ic_c_2 : R.drawable.icon_activity_cp_bg);

                    break;
                case "50108":
                    mTvStatus.setVisibility(View.VISIBLE);
                    // The background ends as the same ic_c_3 or ic_c_1 chosen before the switch.
                    // Badge colours invert with style: white text on bg_coupon_ff5b2c3, or
                    // colorPrimary text on bg_home_white3.
                    int mRId;
                    if (isStyle) {
                        mTvStatus.setTextColor(mContext.getResources().getColor(R.color.white));
                        mTvStatus.setBackgroundResource(R.drawable.bg_coupon_ff5b2c3);
                        mTvStatus.setText("立即领取");
                        mRId = R.drawable.ic_c_3;

                    } else {
                        mTvStatus.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                        mTvStatus.setBackgroundResource(R.drawable.bg_home_white3);
                        mTvStatus.setText("立即领取");

                        mRId = R.drawable.ic_c_1;

                    }
                    mLlBg.setBackgroundResource(mRId);

                    break;
                case "50109":
                    mTvStatus.setVisibility(View.VISIBLE);
                    int mRIds;
                    if (isStyle) {
                        mTvStatus.setTextColor(mContext.getResources().getColor(R.color.white));
                        mTvStatus.setBackgroundResource(R.drawable.bg_coupon_ff5b2c3);
                        mTvStatus.setText("继续领取");
                        mRIds = R.drawable.ic_c_3;

                    } else {
                        mTvStatus.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                        mTvStatus.setBackgroundResource(R.drawable.bg_home_white3);
                        mTvStatus.setText("继续领取");

                        mRIds = R.drawable.ic_c_1;

                    }
                    mLlBg.setBackgroundResource(mRIds);

                    break;
                default:
                    break;
            }
        }
        // The listener is replaced on each bind, so it refers to this item's tplKey, status and
        // views.
        mRelTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // First path: the take-text view's label contains "领取", and that label is passed
                // on to HomeUtils.
                String mText = mTvTakeText.getText().toString();
                if (JkxStringUtils.isNotBlank(mText) && mText.contains("领取")) {
                    // The login flag comes from shared preferences and is false when absent. A
                    // guest is routed to "/app/login" with tplKey as couponTakenId.
                    if (JkxSP.getInstance().getSP().getBoolean(UserPreference.SP_IS_LOGIN, false)) {
                        // Disabling the top area blocks repeated taps. The area, the badge and the
                        // label are all handed to HomeUtils.
                        mRelTop.setEnabled(false);
                        mTvStatus.setText("领取中…");
                        HomeUtils.getCouponTakeMoreNew2(mContext, mRelTop, itemsBean.tplKey, mTvStatus, mText);
                    } else {
                        ARouter.getInstance().build("/app/login").withString("couponTakenId", itemsBean.tplKey).navigation();
                    }

                } else {
                    // Fallback path: only the 50108 and 50109 statuses act on a tap. Other codes
                    // and a blank status make the tap do nothing.
                    if (JkxStringUtils.isNotBlank(mStatus)) {

                        switch (mStatus) {
                            case "50108":
                            case "50109":
                                if (JkxSP.getInstance().getSP().getBoolean(UserPreference.SP_IS_LOGIN, false)) {
                                    mRelTop.setEnabled(false);
                                    // Passes the label the badge showed before it switched to
                                    // "领取中…", for example "继续领取" for 50109.
                                    String mTextS = mStatus.equals("50108") ? "立即领取" : "继续领取";
                                    mTvStatus.setText("领取中…");
                                    HomeUtils.getCouponTakeMoreNew2(mContext, mRelTop, itemsBean.tplKey, mTvStatus, mTextS);
                                } else {
                                    ARouter.getInstance().build("/app/login").withString("couponTakenId", itemsBean.tplKey).navigation();
                                }
                                break;
                            default:
                                break;

                        }
                    }
                }
            }
        });
    }

}
