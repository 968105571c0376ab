/*
 * Binds home-page review items into one of two row layouts, chosen by each item's itemTypeT. Type
 * 1 is a "more" row that opens a fixed web page through ARouter when tapped. Type 0 is a review
 * card that fills in the user, city, date, text, a five-star row, the title and the first
 * solution, and adds an expand/collapse control when the text is long. The expanded state is kept
 * on the bean's appraiseOpen flag, not on the view, so a recycled holder shows each item's own
 * state. The bind and openClose set the same max lines, label and arrow for each state.
 */
package com.jaltevia.android.app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.company.common.ui.adapter.RBMultiAdapter;
import com.company.common.ui.adapter.RBViewHolder;
import com.jaltevia.android.app.R;
import com.jaltevia.android.app.mvp.model.response.HomePageResponse;
import com.jaltevia.android.app.network.okhttp.util.LogUtils;
import com.jaltevia.android.app.utils.JkxStringUtils;
import com.jaltevia.android.app.utils.TimeUtil;

import java.util.List;

/**
 * 维修点评适配器
 *
 */
public class AppraiseAdapterT extends RBMultiAdapter<HomePageResponse.DataBean.ListBean.ItemsBean> {

    /**
     * Kept so the bind can create the star ImageViews and read their drawables.
     */
    private Context mContext;

    public AppraiseAdapterT(Context context, List<HomePageResponse.DataBean.ListBean.ItemsBean> data) {
        super(context, data);
        mContext = context;
    }

    @Override
    protected void onInflateItemType() {
        // The type numbers registered here are the itemTypeT values that getItemType returns.
        addItemType(0, R.layout.list_item_home_appraise_ll_adapter2);
        addItemType(1, R.layout.list_item_home_appraise_ll_adapter_more);
    }

    /**
     * These margins are shared by every bind, and each type 0 bind rewrites them before using
     * them, so their values mean nothing between binds.
     */
    int mLeftMargin = SizeUtils.dp2px(10);
    int mRightMargin;

    @Override
    protected void onInflateData(RBViewHolder holder, final HomePageResponse.DataBean.ListBean.ItemsBean bean, final int position) {
        // The "more" row only gets its click handler; it shows no item data.
        if (bean.itemTypeT == 1) {
            LinearLayout moreLayout = holder.getViewById(R.id.appraise_mores);
            moreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance().build("/app/web_js").withString("url", "https://m.repairshop.example/appraise/list/all").navigation();
                }
            });
        } else if (bean.itemTypeT == 0) {
            // Only the first card gets the 10dp left inset. For example, position 0 gets 10dp and
            // position 3 gets 0.
            if (position != 0) {
                mLeftMargin = 0;
            } else {
                mLeftMargin = SizeUtils.dp2px(10);
            }

            if (position == getData().size() - 1) {
                mRightMargin = 0;
            } else {
                mRightMargin = 0;
            }

            RelativeLayout reviewBlock = holder.itemView.findViewById(R.id.txa);
            // New wrap-content params are applied on every bind, so the margins match this
            // position and not the one the holder showed before.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(mLeftMargin, 0, mRightMargin, 0);
            reviewBlock.setLayoutParams(layoutParams);

            // The line is set to GONE first so that a recycled holder does not keep it visible. It
            // then shows only on the first card.
            View lineView = holder.itemView.findViewById(R.id.line);
            lineView.setVisibility(View.GONE);
            if (position == 0) {
                lineView.setVisibility(View.VISIBLE);
            }
            TextView usernameView = holder.itemView.findViewById(R.id.item_home_five_list_new_adapter_username);
            TextView timeView = holder.itemView.findViewById(R.id.item_home_five_list_new_adapter_time);
            TextView addressView = holder.itemView.findViewById(R.id.item_home_five_list_new_adapter_address);
            final TextView speak = holder.itemView.findViewById(R.id.item_home_five_list_new_adapter_content);
            TextView phoneView = holder.itemView.findViewById(R.id.item_home_five_list_new_adapter_phone);
            TextView problemView = holder.itemView.findViewById(R.id.item_home_five_list_new_adapter_problem);
            final LinearLayout mLlOpenClose = holder.itemView.findViewById(R.id.appraise_txt_status);
            final TextView mTvShrink = holder.itemView.findViewById(R.id.appraise_shrink_txt);
            final ImageView mImgShrink = holder.itemView.findViewById(R.id.appraise_shrink_img);
            // Cleared first so that an item without time, user or city does not keep those of the
            // review this holder showed before.
            timeView.setText("");
            usernameView.setText("");
            addressView.setText("");
            // The text, the expand control and the stars are bound only when appraise is present.
            if (bean.appraise != null) {
                String content = JkxStringUtils.getTransferenceAss(bean.appraise.content);
                speak.setText(content);
                // setLines fixes both the minimum and the maximum at 2. The later setMaxLines only
                // raises the maximum, so the text keeps at least two lines of height in either
                // state.
                speak.setLines(2);
                // Whether the control is offered depends on character count. With 39 characters it
                // stays hidden; with 40 it shows, and the posted check below may still hide it.
                if (JkxStringUtils.isNotBlank(content) && content.length() >= 40) {
                    mLlOpenClose.setVisibility(View.VISIBLE);
                    // Posted so it runs after layout, when getLineCount reflects the measured text
                    // (before layout it can be 0). Text that fits in under two lines hides the
                    // control, but INVISIBLE keeps its space.
                    speak.post(new Runnable() {
                        @Override
                        public void run() {
                            int lineCount = speak.getLineCount();
                            LogUtils.e(lineCount + "");
                            if (lineCount < 2) {
                                mLlOpenClose.setVisibility(View.INVISIBLE);
                            }
                        }
                    });
                    // Restores the state saved on the bean, so a recycled holder matches this item
                    // rather than the previous one.
                    if (bean.appraiseOpen) {
                        speak.setMaxLines(Integer.MAX_VALUE);
                        mTvShrink.setText("收起");
                        mImgShrink.setBackgroundResource(R.drawable.icon_shrink_up);
                    } else {
                        speak.setMaxLines(2);
                        mTvShrink.setText("展开");
                        mImgShrink.setBackgroundResource(R.drawable.icon_shrink_down);
                    }
                    // The same toggle is attached to both the text and the control, so either tap
                    // expands or collapses this item.
                    speak.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openClose(bean, speak, mTvShrink, mImgShrink);
                        }
                    });
                    mLlOpenClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openClose(bean, speak, mTvShrink, mImgShrink);
                        }
                    });
                } else {
                    // Text under 40 characters stays limited to the two lines set above, and there
                    // is no way to expand it.
                    mLlOpenClose.setVisibility(View.INVISIBLE);
                }

                // A time of 0 or less leaves the time text blank.
                if (bean.appraise.appraiseTime > 0) {
                    // TimeUtil formats the stored time stamp.
                    timeView.setText(JkxStringUtils.valueOf(TimeUtil.stampToDateT(bean.appraise.appraiseTime)));
                }
                LinearLayout mLlStars = holder.itemView.findViewById(R.id.item_home_five_list_new_adapter_xx);
                // The stars are rebuilt on every bind: the row is cleared, then five icons are
                // added for k = 1 to 5, and each is selected while k <= rating. A rating of 3
                // gives three selected and two grey stars; 0 or less gives all grey; 5 or more
                // gives all selected.
                mLlStars.removeAllViews();
                for (int k = 1; k < 6; k++) {
                    ImageView imageView = new ImageView(mContext);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(SizeUtils.dp2px(2), 0, 0, 0);
                    imageView.setLayoutParams(lp);
                    if (k <= bean.appraise.appraise) {
                        imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_home_appraise_adapter_xx_select));
                    } else {
                        imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_home_appraise_adapter_xx_g));
                    }
                    mLlStars.addView(imageView);
                }
            }
            if (bean.user != null) {
                usernameView.setText(JkxStringUtils.encodeName(bean.user.userName));
                if (JkxStringUtils.isNotBlank(bean.user.cityName)) {
                    // Only the text before the first space is shown, so "A B" shows "A". A name
                    // that starts with a space gives an empty first part, and the city stays
                    // blank.
                    String[] cityParts = bean.user.cityName.split(" ");
                    if (cityParts.length > 0) {
                        addressView.setText(JkxStringUtils.valueOf(cityParts[0]));
                    }
                }
            }
            // The title and solution are set for every card, whether or not appraise or user is
            // present. The problem text is cleared first, so an item with no items shows nothing
            // there.
            phoneView.setText(bean.title);
            problemView.setText("");
            if (bean.items != null && bean.items.size() > 0) {
                problemView.setText(bean.items.get(0).solution);
            }
        }
    }

    /**
     * 展开收起
     */
    private void openClose(HomePageResponse.DataBean.ListBean.ItemsBean bean, TextView speak, TextView mTvShrink, ImageView mImgShrink) {
        // The bean flag is toggled and the view follows it, as the bind does.
        bean.appraiseOpen = !bean.appraiseOpen;
        if (bean.appraiseOpen) {
            speak.setMaxLines(Integer.MAX_VALUE);
            mTvShrink.setText("收起");
            mImgShrink.setBackgroundResource(R.drawable.icon_shrink_up);
        } else {
            speak.setMaxLines(2);
            mTvShrink.setText("展开");
            mImgShrink.setBackgroundResource(R.drawable.icon_shrink_down);
        }
    }

    /**
     * Returns the bean's own type, so it selects one of the two layouts registered in
     * onInflateItemType.
     */
    @Override
    public int getItemType(HomePageResponse.DataBean.ListBean.ItemsBean item, int position) {
        return item.itemTypeT;
    }
}
