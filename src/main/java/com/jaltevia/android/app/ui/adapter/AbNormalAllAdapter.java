/*
 * Binds a list of several row types. getItemType returns each item's typeId, which picks one of
 * the five layouts registered in onInflateItemType, and onInflateData then switches on that type.
 * The header row shows a red or green state and the share and detection actions. The recommend row
 * builds a horizontal, one-page-at-a-time list. The detection row builds a nested vertical list,
 * and types four and five bind nothing. The setters supply the values the bindings and click
 * handlers use: the screen pixel value is read at bind and click time, and the activity and
 * success list when share is tapped.
 */
package com.jaltevia.android.app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.company.common.ui.adapter.RBMultiAdapter;
import com.company.common.ui.adapter.RBViewHolder;
import com.company.common.utils.LogUtils;
import com.company.common.utils.loader.LoaderFactory;
import com.jaltevia.android.app.R;
import com.jaltevia.android.app.bean.AbNormalBean;
import com.jaltevia.android.app.bean.PhoneSelfBean;
import com.jaltevia.android.app.ui.widget.share.ShareUtils;
import com.jaltevia.android.app.utils.JkxStringUtils;
import com.jaltevia.android.app.utils.homeUtils.AbnormalUtils;

import java.util.List;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class AbNormalAllAdapter extends RBMultiAdapter<AbNormalBean> {


    /**
     * These values must match the typeId carried by each AbNormalBean, since getItemType returns
     * it directly.
     */
    public static final int AB_ITEM_TYPE_ONE = 1;
    public static final int AB_ITEM_TYPE_TWO = 2;
    public static final int AB_ITEM_TYPE_THREE = 3;
    public static final int AB_ITEM_TYPE_FOUR = 4;
    public static final int AB_ITEM_TYPE_FIVE = 5;

    private Context mContext;

    /**
     * Defaults to true, so the fault name is shown until setShowAbNormal(false) is called.
     */
    private boolean isShowAbNormal = true;//是否展示故障名字

    /**
     * Passed to each new recommend adapter for card sizing and to the close animation.
     */
    private int mHeightPixels = 0; //手机屏幕px

    private Activity activity;

    private List<PhoneSelfBean> successList;


    public AbNormalAllAdapter(Context context, List<AbNormalBean> datas) {
        super(context, datas);
        this.mContext = context;
    }

    public void setShowAbNormal(boolean showAbNormal) {
        isShowAbNormal = showAbNormal;
    }

    public void setmHeightPixels(int mHeightPixels) {
        this.mHeightPixels = mHeightPixels;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setSuccessList(List<PhoneSelfBean> list) {
        successList = list;
    }

    /**
     * Each type is tied to its layout here, so a typeId outside 1 to 5 has no layout.
     */
    @Override
    protected void onInflateItemType() {
        addItemType(AB_ITEM_TYPE_ONE, R.layout.item_phone_abnormal_top);
        addItemType(AB_ITEM_TYPE_TWO, R.layout.item_phone_abnormal_recommend);
        addItemType(AB_ITEM_TYPE_THREE, R.layout.item_phone_abnormal_detection);
        addItemType(AB_ITEM_TYPE_FOUR, R.layout.item_phone_abnormal_four);
        addItemType(AB_ITEM_TYPE_FIVE, R.layout.item_phone_detection_footview);

    }

    @Override
    protected void onInflateData(RBViewHolder holder, AbNormalBean item, int position) {

        // This equals item.typeId, because getItemType supplied it for this holder.
        int itemType = holder.getItemViewType();

        switch (itemType) {
            case AB_ITEM_TYPE_ONE:
                this.initTop(holder, item);
                break;
            case AB_ITEM_TYPE_TWO:
                this.initRecommend(holder, item);
                break;
            case AB_ITEM_TYPE_THREE:
                this.initAllDete(holder, item);
                break;
            case AB_ITEM_TYPE_FOUR:
                this.initItem(holder, item);
                break;
            case AB_ITEM_TYPE_FIVE:
                // The footer layout is shown as inflated, with nothing bound to it.
                break;
        }
    }

    /***
     * top
     */
    private void initTop(RBViewHolder holder, AbNormalBean item) {

        // A null item leaves the holder's views as they were.
        if (item != null) {

            LinearLayout mLlTop = holder.getViewById(R.id.item_phone_abnormal_top_ll);
            TextView mTvState = holder.getViewById(R.id.view_status);
            ImageView mIvTop = holder.getViewById(R.id.item_phone_abnormal_top_image);
            TextView mTvProblem = holder.getViewById(R.id.item_phone_abnormal_top_problem);
            LinearLayout mLlDetection = holder.getViewById(R.id.item_phone_abnormal_top_detection);
            LinearLayout mLlShare = holder.getViewById(R.id.item_phone_abnormal_top_share);

            // Share is hidden first so that a holder reused from a healthy item does not keep
            // share visible for an abnormal one.
            mLlShare.setVisibility(View.GONE);

            if (item.isAbNormal) {

                LoaderFactory.getLoader().loadResource(mIvTop, R.drawable.icon_annormal_white);
                mLlTop.setBackgroundColor(mContext.getResources().getColor(R.color.abnormal_red));

            } else {
                // 正常就显示绿色，并显示分享

                LoaderFactory.getLoader().loadResource(mIvTop, R.drawable.icon_annormal_health);
                mLlTop.setBackgroundColor(mContext.getResources().getColor(R.color.abnormal_green));
                mLlShare.setVisibility(View.VISIBLE);
            }

            // The status view is made visible only on API 23 and above. Older versions keep the
            // layout's own visibility.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mTvState.setVisibility(View.VISIBLE);
            }

            // A blank name leaves the previous text in place. Only a hidden name clears the text.
            if (isShowAbNormal) {
                if (JkxStringUtils.isNotBlank(item.abNormalName)) {
                    mTvProblem.setText(item.abNormalName);
                }
            } else {
                mTvProblem.setText("");
            }

            mLlDetection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ARouter.getInstance().build("/app/phonedetetion").navigation(mContext);
                }
            });
            //  分享
            mLlShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ShareUtils.openPhoneDetectionShareImg(activity,successList);
                }
            });
        }
    }


    /***
     * 推荐
     */
    private void initRecommend(RBViewHolder holder, AbNormalBean item) {

        if (item != null) {

            LinearLayout mLlAC = holder.getViewById(R.id.item_phonerecommll);
            TextView mTvTitle = holder.getViewById(R.id.item_phone_abnormal_recommend_title);
            TextView mTvContent = holder.getViewById(R.id.item_phone_abnormal_recommend_content);
            ImageView mIvClose = holder.getViewById(R.id.item_phone_abnormal_recommend_close);
            RecyclerView mRecycler = holder.getViewById(R.id.item_phone_abnormal_recommend_reycle);

            mTvTitle.setText(item.title);

            mTvContent.setText(item.content);

            // The card's height is measured when tapped and passed with the screen pixel value to
            // the collapse animation.
            mIvClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int actualHeight = mLlAC.getHeight();
                    LogUtils.e(actualHeight);

                    AbnormalUtils.startAbnormalDownAnimation(mLlAC, mHeightPixels, actualHeight);
                }
            });

            // A new inner adapter and layout manager are created on every bind, and only when the
            // item has a non-empty list.
            if (item.list != null && item.list.size() > 0) {

                AbNormalRecommendAdapter mAdapter = new AbNormalRecommendAdapter(item.list, mHeightPixels);
                LinearLayoutManager mLinManager = new LinearLayoutManager(mContext);
                mLinManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                mRecycler.setLayoutManager(mLinManager);
                mRecycler.setAdapter(mAdapter);
                mRecycler.setHorizontalScrollBarEnabled(false); // 隐藏滚动条
                // Clearing the fling listener is needed before attaching a PagerSnapHelper.
                // attachToRecyclerView throws IllegalStateException if one is already set, which
                // happens when a reused holder's list was snapped before.
                mRecycler.setOnFlingListener(null);

                PagerSnapHelper mHelper = new PagerSnapHelper();
                mHelper.attachToRecyclerView(mRecycler);

                // The built-in edge glow is turned off because the decorator below adds its own
                // horizontal bounce.
                mRecycler.setOverScrollMode(View.OVER_SCROLL_NEVER);

                OverScrollDecoratorHelper.setUpOverScroll(mRecycler, OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL);


                mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                        // A failing cast or lookup is caught and logged. A bean with a blank
                        // urlToOrder does not navigate.
                        try {
                            PhoneSelfBean mBean = (PhoneSelfBean) adapter.getData().get(position);
                            if (mBean != null && JkxStringUtils.isNotBlank(mBean.urlToOrder)) {

                                ARouter.getInstance()
                                        .build("/app/web_js")
                                        .withString("url", mBean.urlToOrder)
                                        .navigation();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }


    /***
     * all
     */
    private void initAllDete(RBViewHolder holder, AbNormalBean item) {

        // The nested list is built only for a non-null item with a non-empty list. Otherwise the
        // reused view keeps its old adapter.
        if (item != null && item.list != null && item.list.size() > 0) {

            RecyclerView mRecycler = holder.getViewById(R.id.item_phone_abnormal_detection_reycle);

            PhoneAbnormalAdapter mAdapter = new PhoneAbnormalAdapter(mContext, item.list);
            LinearLayoutManager mLayout = new LinearLayoutManager(mContext);
            mLayout.setOrientation(LinearLayoutManager.VERTICAL);

            mRecycler.setHorizontalScrollBarEnabled(false); // 隐藏滚动条
            mRecycler.setOnFlingListener(null);

            mRecycler.setLayoutManager(mLayout);
            mRecycler.setAdapter(mAdapter);
        }
    }

    private void initItem(RBViewHolder holder, AbNormalBean item) {

    }


    @Override
    public int getItemType(AbNormalBean item, int position) {
        return item.typeId;
    }
}
