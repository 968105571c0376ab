/*
 * Builds and binds every section of the home page list. onInflateItemType pairs each ITEM_
 * constant with a layout, getItemType hands back the server's typeId as the view type, and
 * onInflateData sends each holder to one private init method for its section. Most binders scale
 * sizes from the reference width in mHeightPixels, counted in units of a 375-wide design, through
 * HomeUtils helpers or inline divto arithmetic. Taps lead either to HomeUtils.openARouter or to
 * the "/app/web_js" route. Several sections nest their own RecyclerView adapters, a fragment pager
 * or an RxJava timer, all rebuilt on each bind; coupon rows draw their coupons from
 * HomeUtils.getHomeCouponList, and the phone and device sections write a device summary to SPUtils
 * under "SELF_PHONE".
 */
package com.jaltevia.android.app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mapapi.model.LatLng;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.company.common.ui.adapter.RBAdapter;
import com.company.common.ui.adapter.RBMultiAdapter;
import com.company.common.ui.adapter.RBViewHolder;
import com.company.common.utils.LogUtils;
import com.company.common.utils.loader.LoaderFactory;
import com.company.common.utils.loader.Options;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.jaltevia.android.app.R;
import com.jaltevia.android.app.app.JkxClientApplication;
import com.jaltevia.android.app.constant.UserPreference;
import com.jaltevia.android.app.mvp.model.response.AppraiseCountResponse;
import com.jaltevia.android.app.mvp.model.response.BannerData;
import com.jaltevia.android.app.mvp.model.response.CouponBean;
import com.jaltevia.android.app.mvp.model.response.HomePageResponse;
import com.jaltevia.android.app.mvp.model.response.Hot3Entity;
import com.jaltevia.android.app.mvp.model.response.NotifyV2;
import com.jaltevia.android.app.mvp.model.response.SelfBean;
import com.jaltevia.android.app.mvp.model.response.TabEntity;
import com.jaltevia.android.app.sp.JkxSP;
import com.jaltevia.android.app.ui.activity.phone.PhoneStartActivity;
import com.jaltevia.android.app.ui.adapter.banner.CustomViewHolder;
import com.jaltevia.android.app.ui.adapter.hot.DeviceAdapter;
import com.jaltevia.android.app.ui.adapter.hot.TxViewPager;
import com.jaltevia.android.app.ui.adapter.hot.ViewpagerAdapter;
import com.jaltevia.android.app.ui.fragment.HotFragment;
import com.jaltevia.android.app.ui.marqueen.SimpleMF;
import com.jaltevia.android.app.ui.marqueen.SimpleMarqueeView;
import com.jaltevia.android.app.ui.widget.ShadowServiceLayoutNew;
import com.jaltevia.android.app.ui.widget.banner.Banner;
import com.jaltevia.android.app.ui.widget.banner.Transformer;
import com.jaltevia.android.app.ui.widget.banner.listener.OnBannerClickListener;
import com.jaltevia.android.app.ui.widget.share.CommonEntity;
import com.jaltevia.android.app.utils.JkxStringUtils;
import com.jaltevia.android.app.utils.dialog.AppraiseDialog;
import com.jaltevia.android.app.utils.dialog.CouponDialog;
import com.jaltevia.android.app.utils.homeUtils.CallMapBack;
import com.jaltevia.android.app.utils.homeUtils.HomeUtils;
import com.jaltevia.android.app.utils.homeUtils.OpenLocalMapUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

/**
 * Multi-type adapter for the home page. Each ListBean's typeId picks one of the ITEM_ constants
 * below, and onInflateData rebuilds that section from scratch on every bind. Some state has to
 * survive a rebind: horizontal scroll positions, the expanded category grid, the selected hot tab
 * and the notice timer. That state lives in fields of this adapter rather than in the views, so
 * one instance should serve one page.
 */
public class HomeMultiNewAdapter  extends RBMultiAdapter<HomePageResponse.DataBean.ListBean> {

    /**
     * Handed to every nested RBAdapter, LinearLayoutManager, GridLayoutManager, Glide call, dialog
     * and intent created while binding. Because it holds the activity itself, the dial intents and
     * the PhoneStartActivity intent can be started from it without adding a new-task flag.
     */
    private Context mContext;
    /**
     * Read in two places: the notch check in initHomeBanner, and the support fragment manager that
     * initHomeHot3 hands to ViewpagerAdapter. The FragmentActivity type is what makes
     * getSupportFragmentManager available for the second use.
     */
    private FragmentActivity activity;
    /**
     * Reference width in pixels for every size scaled from the 375-unit design. It stays 0 until
     * setmHeightPixels is called, and every scaled size then comes out as 0, so set it before the
     * first bind.
     */
    private int mHeightPixels = 0;
    private LinearLayout mLlHotrepari;
    /**
     * True while the category grid is expanded. Kept here so that a rebind redraws the toggle as
     * "收起" and keeps the taller container height.
     */
    private boolean mIsOnclickCate = false;
    /**
     * Scroll state for ITEM_HOME_HOTREPAIR, restored on the next bind. The pair ending in 2 does
     * the same for ITEM_HOME_HOTREPAIR_NEW. Keep the two pairs apart, or one row would reopen at
     * the other row's position.
     */
    private int mHotRepairLastPosition = 0;
    /**
     * Pixel offset paired with mHotRepairLastPosition. Both start at 0, so the row opens at its
     * first item with no shift until the user has scrolled it.
     */
    private int mHotRepairLastOffset = 0;
    /**
     * Written only by the scroll listener in initHomeHotrepairNew, and that listener is installed
     * only on API 23 and later. Below that level this pair stays 0 and the row always reopens at
     * its start.
     */
    private int mHotRepairLastPosition2 = 0;
    private int mHotRepairLastOffset2 = 0;
    private Map<Integer, Boolean> hots = new HashMap<>();
    /**
     * Bound by initHomeBanner to the item_home_banner_new layout registered in onInflateItemType.
     */
    public static final int ITEM_HOME_BANNER = 1;
    /**
     * Only stores the number. Rows already on screen keep their old sizes until they are bound
     * again, for example after notifyDataSetChanged, because every scaled size is recomputed
     * inside the init methods at bind time.
     */
    public void setmHeightPixels(int mHeightPixels) {
        this.mHeightPixels = mHeightPixels;
    }

    /**
     * Re-enables the more/collapse toggle. The top row of the category grid ignores every tap
     * while mCateRotate is false.
     */
    public void setmCateRotate() {
        // Within this class, mCateRotate returns to true only here and on a plain category tap.
        // HomeUtils.startTransAnimation is handed this adapter, which gives the animation code a
        // reference through which it can reach this method.
        mCateRotate = true;
    }

    /**
     * Both fields hold the same activity. mContext is used for views, dialogs and routing;
     * activity is kept for its fragment manager in the hot-tab pager.
     */
    public HomeMultiNewAdapter(FragmentActivity activity, List<HomePageResponse.DataBean.ListBean> data) {
        // Hands the section list to RBMultiAdapter. Each element's typeId later becomes its view
        // type through getItemType, and through that its layout and binder.
        super(activity, data);
        this.activity = activity;
        mContext = activity;
    }

    /**
     * 服务分类
     */
    public static final int ITEM_HOME_CATEGORYNAV = 3;
    /**
     * 头部
     */
    public static final int ITEM_HOME_CATEGORYNAV_NEW = 30;

    /**
     * 头部
     */
    public static final int ITEM_HOME_CATEGORYNAV_NEW_3333 = 300;
    /**
     * 多图
     */
    public static final int ITEM_HOME_MULTIPLE_IMAGE = 4;


    /**
     * Two- or three-image row, bound by initHomeMorePic2 to the item_home_more_pic_new2 layout. It
     * shares no code with ITEM_HOME_MULTIPLE_IMAGE.
     */
    public static final int ITEM_HOME_MULTIPLE_IMAGE2 = 40;


    /**
     * 单张推广
     */
    public static final int ITEM_HOME_SINGLE_IMAGE = 5;
    /**
     * 方案推荐
     */
    public static final int ITEM_HOME_SELF_PHONE = 6;


    /**
     * 方案推荐
     */
    public static final int ITEM_HOME_SELF_PHONE2 = 606;


    /**
     * 服务列表
     */
    public static final int ITEM_HOME_HOTREPAIR = 7;

    /**
     * 服务列表
     */
    public static final int ITEM_HOME_HOTREPAIR_NEW = 120;

    /**
     * 服务列表
     */
    public static final int ITEM_HOME_HOT_3 = 1203;



    /**
     * 代金券列表
     */
    public static final int ITEM_HOME_COUPON = 8;

    /**
     * 代金券列表 新
     */
    public static final int ITEM_HOME_COUPON_NEW = 80;

    /**
     * 代金券列表 新
     */
    public static final int ITEM_HOME_COUPON_NEW_TWO = 800;


    /**
     * 代金券列表 新 动态max
     */
    public static final int ITEM_HOME_COUPON_MAX = 8000;

    /**
     * 门店信息
     */
    public static final int ITEM_HOME_STORE_INFO = 9;

    /**
     * 门店信息 NEW
     */
    public static final int ITEM_HOME_STORE_INFO_NEW = 90;


    /**
     * 门店信息 NEW
     */
    public static final int ITEM_HOME_STORE_INFO_NEW2 = 900;

    /**
     * 评论列表
     */
    public static final int ITEM_HOME_APPRAISE = 10;

    /**
     * 评论列表
     */
    public static final int ITEM_HOME_APPRAISE2 = 100;


    /**
     * 公告
     */
    public static final int ITEM_HOME_NOTIOCE = 11;

    /**
     * 公告
     */
    public static final int ITEM_HOME_NOTIOCEV2 = 111;
    /**
     * 服务优势
     */
    public static final int ITEM_HOME_SERVICE = 12;
    /**
     * 底部
     */
    public static final int ITEM_BTM = 69;
    /**
     * 底部logo
     */
    public static final int ITEM_BTM_LOGO = 96;
    //设备
    public static final int ITEM_DEVICES = 10086;


    /**
     * Every type that getItemType can return must be registered here. COUPON_NEW, COUPON_NEW_TWO
     * and COUPON_MAX share one layout and differ only in the method that binds it.
     */
    @Override
    protected void onInflateItemType() {
        // Each call ties one view type to one layout resource. The ints carry no order or range
        // meaning, so values such as 1203 or 10086 only need to be distinct from each other.
        addItemType(ITEM_HOME_BANNER, R.layout.item_home_banner_new);//banner
        addItemType(ITEM_HOME_CATEGORYNAV, R.layout.item_home_categorynav);//分类
        addItemType(ITEM_HOME_CATEGORYNAV_NEW, R.layout.item_home_categorynav_new);//分类
        addItemType(ITEM_HOME_CATEGORYNAV_NEW_3333, R.layout.item_home_categorynav_new33);//分类

        addItemType(ITEM_HOME_MULTIPLE_IMAGE, R.layout.item_home_more_pic_new);//多图
        addItemType(ITEM_HOME_MULTIPLE_IMAGE2, R.layout.item_home_more_pic_new2);//多图

        addItemType(ITEM_HOME_SINGLE_IMAGE, R.layout.item_home_single_pic);//单
        addItemType(ITEM_HOME_SELF_PHONE, R.layout.item_home_self_phone);//手机

        addItemType(ITEM_HOME_SELF_PHONE2, R.layout.item_home_self_phone2);//手机

        addItemType(ITEM_HOME_HOTREPAIR, R.layout.item_home_self_hotrepair);//热门维修
        addItemType(ITEM_HOME_HOTREPAIR_NEW, R.layout.item_home_self_hotrepair_new);//热门维修

        addItemType(ITEM_HOME_HOT_3, R.layout.item_hot_3);//热门维修

        addItemType(ITEM_HOME_COUPON, R.layout.item_home_coupon);//代金券
        addItemType(ITEM_HOME_COUPON_NEW, R.layout.item_home_coupon_new);//代金券
        // Distinct constants keep distinct view types even with one layout. RecyclerView pools
        // holders by view type, so a holder built for one coupon style is never rebound by another
        // style's method.
        addItemType(ITEM_HOME_COUPON_NEW_TWO, R.layout.item_home_coupon_new);//代金券

        addItemType(ITEM_HOME_COUPON_MAX, R.layout.item_home_coupon_new);//代金券max动态

        addItemType(ITEM_HOME_STORE_INFO, R.layout.item_home_store_info);//门店

        addItemType(ITEM_HOME_STORE_INFO_NEW, R.layout.item_home_store_info_new);//门店new

        addItemType(ITEM_HOME_STORE_INFO_NEW2, R.layout.item_home_store_info_new2);//门店new

        addItemType(ITEM_HOME_APPRAISE, R.layout.item_home_appraise);//评论
        addItemType(ITEM_HOME_APPRAISE2, R.layout.item_home_appraise2);//评论

        addItemType(ITEM_HOME_NOTIOCE, R.layout.item_home_notice);//公告
        addItemType(ITEM_HOME_NOTIOCEV2, R.layout.item_home_notice2);//公告

        addItemType(ITEM_HOME_SERVICE, R.layout.item_home_service);//服务优势
        addItemType(ITEM_BTM, R.layout.item_home_btm);//底部
        addItemType(ITEM_BTM_LOGO, R.layout.item_home_btmlogo);//底部logo

        addItemType(ITEM_DEVICES, R.layout.item_home_devices);//设备

    }

    /**
     * Suppresses lint's NewApi check for this method's own body. Each scroll listener further down
     * still tests Build.VERSION.SDK_INT itself before using View.OnScrollChangeListener.
     */
    @SuppressLint("NewApi")
    @Override
    protected void onInflateData(RBViewHolder viewHolder, HomePageResponse.DataBean.ListBean data, int position) {
        // Any exception from a section binder is printed and swallowed. One malformed section then
        // leaves its own row partly bound instead of stopping the whole home list.
        try {

            // The switch is on the holder's view type, which comes from getItemType and so from
            // data.typeId. A typeId with no case here binds nothing, and ITEM_HOME_SERVICE reaches
            // an empty binder.
            switch (viewHolder.getItemViewType()) {
                case ITEM_HOME_BANNER:
                    initHomeBanner(viewHolder, data);
                    break;
                case ITEM_HOME_CATEGORYNAV:
                    initHomeCategorynav(viewHolder, data);
                    break;

                case ITEM_HOME_CATEGORYNAV_NEW:
                    initHomeCategorynavNew(viewHolder, data);
                    break;

                case ITEM_HOME_CATEGORYNAV_NEW_3333:
                    initHomeCategorynavNew3333(viewHolder, data);
                    break;

                // The two multi-image types share no code. The first picks among four sub-layouts
                // by count and style; the second picks between a three-across row and a two-across
                // row.
                case ITEM_HOME_MULTIPLE_IMAGE:
                    initHomeMorePic(viewHolder, data);
                    break;

                case ITEM_HOME_MULTIPLE_IMAGE2:
                    initHomeMorePic2(viewHolder, data);
                    break;

                case ITEM_HOME_SINGLE_IMAGE:
                    initHomeSinglePic(viewHolder, data);
                    break;
                case ITEM_HOME_SELF_PHONE:
                    initHomeSelfPhone(viewHolder, data);
                    break;

                case ITEM_HOME_SELF_PHONE2:
                    initHomeSelfPhone2(viewHolder, data);
                    break;

                case ITEM_HOME_HOTREPAIR:
                    initHomeHotrepair(viewHolder, data);
                    break;

                case ITEM_HOME_HOTREPAIR_NEW:
                    initHomeHotrepairNew(viewHolder, data);
                    break;

                case ITEM_HOME_HOT_3:
                    initHomeHot3(viewHolder, data);
                    break;

                // ITEM_HOME_COUPON reads data.item for its background and link, and
                // ITEM_HOME_COUPON_MAX reads only data.item.remark; the NEW pair read nothing from
                // data. All four take their coupons from HomeUtils.getHomeCouponList.
                case ITEM_HOME_COUPON:
                    initHomeCoupon(viewHolder, data);
                    break;

                case ITEM_HOME_COUPON_NEW:
                    initHomeCouponNew(viewHolder, data);
                    break;

                case ITEM_HOME_COUPON_NEW_TWO:
                    initHomeCouponNewTwo(viewHolder, data);
                    break;

                case ITEM_HOME_COUPON_MAX:
                    initHomeCouponMax(viewHolder, data);
                    break;

                // All three store layouts show only the first element of data.items; any further
                // stores in the list are ignored.
                case ITEM_HOME_STORE_INFO:
                    initHomeStoreInfo(viewHolder, data);
                    break;
                case ITEM_HOME_STORE_INFO_NEW:
                    initHomeStoreInfoNew(viewHolder, data);
                    break;
                case ITEM_HOME_STORE_INFO_NEW2:
                    initHomeStoreInfoNew2(viewHolder, data);
                    break;
                // Both appraisal types build a horizontal list, and both read and write the same
                // saved scroll pair, mAppraiseLastPosition and mAppraiseLastOffset.
                case ITEM_HOME_APPRAISE:
                    initHomeAppraise(viewHolder, data);
                    break;
                case ITEM_HOME_APPRAISE2:
                    initHomeAppraise2(viewHolder, data);
                    break;
                // ITEM_HOME_NOTIOCE shows one static notice text with a link. ITEM_HOME_NOTIOCEV2
                // runs the rotating marquee and the 2500 ms timer held in this adapter.
                case ITEM_HOME_NOTIOCE:
                    initHomeNotice(viewHolder, data);
                    break;
                case ITEM_HOME_NOTIOCEV2:
                    initHomeNotice2(viewHolder, data);
                    break;
                case ITEM_HOME_SERVICE:
                    initHomeService(viewHolder, data);
                    break;
                case ITEM_BTM:
                    // ITEM_BTM is bound by initHomeHoop, which loads one bottom image from
                    // data.item.
                    initHomeHoop(viewHolder, data);
                    break;
                case ITEM_BTM_LOGO:
                    // ITEM_BTM_LOGO reads the summary from HomeUtils.getApprais, not from data, so
                    // this row's content does not depend on its own section.
                    initHomeLogo(viewHolder, data);
                    break;
                case ITEM_DEVICES:
                    //设备
                    initHomeDevice(viewHolder, data);
                    break;

            }

        } catch (Exception e) {

            // After an exception the holder keeps whatever its previous bind and the partial run
            // left. Nothing is reset here, so visibility, text and listeners may mix old and new
            // values.
            e.printStackTrace();
        }
    }

    // banner 轮播图
    private void initHomeBanner(RBViewHolder viewHolder, HomePageResponse.DataBean.ListBean data) {
        // A banner with no items is left entirely unbound, including the bottom image.
        if (data.items != null && data.items.size() > 0) {
            final ArrayList<String> listImage = new ArrayList<>();
            // The bottom image is loaded in its own try, so a failure there still lets the
            // carousel below be built. With no data.item or a blank jawImageUrl the loader
            // receives an empty string together with the ic_banner_bottom options.
            try{
                //底部图
                RelativeLayout mHomeBannerRel = viewHolder.getViewById(R.id.mHomeBannerRel);
                ImageView bottomImage = viewHolder.getViewById(R.id.item_home_banner_btm_image);
                String jawUrl = "";
                if (data.item != null) {
                    if (JkxStringUtils.isNotBlank(data.item.jawImageUrl)) {
                        jawUrl = data.item.jawImageUrl;
                    }
                }
                Options options = new Options(R.drawable.ic_banner_bottom, R.drawable.ic_banner_bottom);
                LoaderFactory.getLoader().loadNet(bottomImage, jawUrl,options);
            }catch (Exception e){
                e.printStackTrace();
            }

            // BannerData gets the image url, an empty second field and false on every page; only
            // the image url differs from page to page.
            List<BannerData> bannerList = new ArrayList<>();
            final List<CommonEntity> indicatorList = new ArrayList<>();
            // bannerList, listImage and indicatorList are filled in the same order as data.items. A
            // page index from the banner is therefore also an index into data.items and into the
            // indicator list.
            for (int i = 0; i < data.items.size(); i++) {
                // A null element in data.items throws at item.imageUrl. The outer catch in
                // onInflateData then stops the rest of the banner bind, so the carousel is not
                // started.
                HomePageResponse.DataBean.ListBean.ItemsBean item = data.items.get(i);
                if (HomeUtils.hasNotchScreen(activity)) {
                    BannerData bannerData = new BannerData(item.imageUrl, "", false);
                    listImage.add(item.imageUrl);
                    bannerList.add(bannerData);
                } else {//正常显示

                    listImage.add(item.imageUrl);
                    BannerData bannerData = new BannerData(item.imageUrl, "", false);
                    bannerList.add(bannerData);
                }

                // Indicator objects are new on every bind, so the dots always restart with the
                // first one checked.
                CommonEntity indicator = new CommonEntity();
                indicator.isCheck = false;
                // Exactly one indicator starts checked, the first, matching the banner's first
                // page.
                if (i == 0) {
                    indicator.isCheck = true;
                }
                indicatorList.add(indicator);

            }
            Banner banner_x = viewHolder.getViewById(R.id.banner_x);
            // Plays automatically, one page every 5000 ms.
            banner_x.setAutoPlay(true)
                    .setDelayTime(5000)
                    .setBannerAnimation(Transformer.ScaleRight)
                    .setPages(bannerList, new CustomViewHolder())
                    .start();
            banner_x.setOnBannerClickListener(new OnBannerClickListener() {
                @Override
                public void onBannerClick(List list, int position) {
                    if (data.items != null && data.items.size() > 0) {
                        if (JkxStringUtils.isNotBlank(data.items.get(position).url)) {
                            if (data.items.get(position).url.contains("jkx://")) {
                                HomeUtils.openARouter(mContext, data.items.get(position).url);
                            } else {
                                ARouter.getInstance().build("/app/web_js")
                                        .withString("url", data.items.get(position).url)
                                        .navigation();
                            }
                        }

                    }

                }
            });

            // The dot list is a separate horizontal RecyclerView. It is tied to the banner only
            // through the page listener set below, not by any call into the banner.
            RecyclerView mIndicatorRecycle = viewHolder.getViewById(R.id.mIndicatorRecycle);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

            // A new BannerIndicatorAadapter is created on every bind and set on the same
            // RecyclerView, replacing any adapter an earlier bind left there.
            final BannerIndicatorAadapter indicatorAdapter = new BannerIndicatorAadapter();

            mIndicatorRecycle.setLayoutManager(linearLayoutManager);
            // The indicator adapter and the page listener hold the same indicatorList object. The
            // flags that onPageSelected changes are therefore exactly what the adapter draws after
            // its refresh.
            indicatorAdapter.setNewData(indicatorList);
            mIndicatorRecycle.setAdapter(indicatorAdapter);
            //设置OnPageChangeListener
            banner_x.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                // Only onPageSelected does work. Scroll progress and scroll state are ignored, so
                // the checked dot jumps from one page to the next instead of sliding.
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Clears every dot, checks only the selected one, then redraws the whole
                    // indicator list. With 4 pages and position 2 the flags become false, false,
                    // true, false.
                    if (indicatorList != null && indicatorList.size() > 0) {

                        for (int i = 0; i < indicatorList.size(); i++) {
                            CommonEntity item = indicatorList.get(i);
                            item.isCheck = false;
                            if (i == position) {
                                item.isCheck = true;
                            }
                        }
                        indicatorAdapter.setNewData(indicatorList);
                        indicatorAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

        }

    }

    //"多铺位模板"
    private void initHomeCategorynavNew(RBViewHolder viewHolder, HomePageResponse.DataBean.ListBean data) {
        // Multi-slot template. The background image is shown only when backgroundImgUrl is
        // non-blank and is hidden otherwise, so a recycled row never keeps another section's
        // background.
        if (data != null) {
            HomePageResponse.DataBean.ListBean.Item mItemBean = data.item;
            ImageView categorynavnew_img = viewHolder.getViewById(R.id.categorynavnew_img);

            if (mItemBean != null && JkxStringUtils.isNotBlank(mItemBean.backgroundImgUrl)) {
                categorynavnew_img.setVisibility(View.VISIBLE);
                // The two-argument loadNet is used here, with no placeholder Options, unlike the
                // banner bottom image and the phone pictures.
                LoaderFactory.getLoader().loadNet(categorynavnew_img, mItemBean.backgroundImgUrl);
            } else {
                categorynavnew_img.setVisibility(View.GONE);
            }

            if (data.items != null && data.items.size() > 0) {
                RecyclerView mRecycleCategory = viewHolder.getViewById(R.id.recycle_categorynav);

                final List<HomePageResponse.DataBean.ListBean.ItemsBean> mListItemsBean = data.items;
                // The child adapter is built on every bind, given data.items itself and
                // item_home_categorynav_adapter_new as its cell layout.
                RBAdapter<HomePageResponse.DataBean.ListBean.ItemsBean> adapter = new RBAdapter<HomePageResponse.DataBean.ListBean.ItemsBean>(mContext, mListItemsBean, R.layout.item_home_categorynav_adapter_new) {
                    @Override
                    protected void onInflateData(RBViewHolder holder, HomePageResponse.DataBean.ListBean.ItemsBean itemBean, int position) {
                        ImageView item_home_categorynav_adapter_image = holder.getViewById(R.id.item_home_categorynav_adapter_image);
                        double mwidth = 45.0;
                        // Each icon is sized from 45 design units of mHeightPixels.
                        HomeUtils.initSetParams(item_home_categorynav_adapter_image, mwidth, item_home_categorynav_adapter_image.getLayoutParams(), mHeightPixels);
                        // String.valueOf turns a null imageUrl into the text "null", so the loader
                        // always receives a string. Every category grid in this adapter uses the
                        // same pattern.
                        LoaderFactory.getLoader().loadNet(item_home_categorynav_adapter_image, String.valueOf(itemBean.imageUrl));
                        holder.setText(R.id.item_home_categorynav_adapter_text, itemBean.text);
                    }
                };

                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // getData() returns the child adapter's list, here data.items, so position
                        // indexes the tapped category directly. The url check follows the usual
                        // routing rule.
                        HomePageResponse.DataBean.ListBean.ItemsBean item = (HomePageResponse.DataBean.ListBean.ItemsBean) adapter.getData().get(position);
                        if (item != null && JkxStringUtils.isNotBlank(item.url)) {

                            if (item.url.contains("jkx://")) {
                                HomeUtils.openARouter(mContext, item.url);
                            } else {
                                ARouter.getInstance().build("/app/web_js")
                                        .withString("url", item.url)
                                        .navigation();
                            }

                        }

                    }
                });


                // Five cells per row. With 7 items the grid wraps into a row of 5 and a row of 2.
                mRecycleCategory.setLayoutManager(new GridLayoutManager(mContext, 5));
                // A new adapter is set on each bind, replacing the previous grid contents rather
                // than adding to them.
                mRecycleCategory.setAdapter(adapter);
                mRecycleCategory.setHorizontalScrollBarEnabled(false);

            }

        }

    }

    // 初始化首页分类
    private void initHomeCategorynavNew3333(RBViewHolder viewHolder, HomePageResponse.DataBean.ListBean data) {
        // Same as the multi-slot template, but with an optional title that hides when blank, and
        // with a four-column grid.
        if (data != null) {
            HomePageResponse.DataBean.ListBean.Item mItemBean = data.item;
            TextView categorynavnew_title = viewHolder.getViewById(R.id.categorynavnew_title);
            ImageView categorynavnew_img = viewHolder.getViewById(R.id.categorynavnew_img);

            if (mItemBean != null && JkxStringUtils.isNotBlank(mItemBean.backgroundImgUrl)) {
                categorynavnew_img.setVisibility(View.VISIBLE);
                LoaderFactory.getLoader().loadNet(categorynavnew_img, mItemBean.backgroundImgUrl);
            } else {
                categorynavnew_img.setVisibility(View.GONE);
            }
            if (mItemBean != null && JkxStringUtils.isNotBlank(mItemBean.title)) {
                categorynavnew_title.setVisibility(View.VISIBLE);
                categorynavnew_title.setText(mItemBean.title);
            } else {
                categorynavnew_title.setVisibility(View.GONE);
            }

            if (data.items != null && data.items.size() > 0) {
                RecyclerView mRecycleCategory = viewHolder.getViewById(R.id.recycle_categorynav);

                final List<HomePageResponse.DataBean.ListBean.ItemsBean> mListItemsBean = data.items;
                RBAdapter<HomePageResponse.DataBean.ListBean.ItemsBean> adapter = new RBAdapter<HomePageResponse.DataBean.ListBean.ItemsBean>(mContext, mListItemsBean, R.layout.item_home_categorynav_adapter_new) {
                    @Override
                    protected void onInflateData(RBViewHolder holder, HomePageResponse.DataBean.ListBean.ItemsBean itemBean, int position) {
                        ImageView item_home_categorynav_adapter_image = holder.getViewById(R.id.item_home_categorynav_adapter_image);
                        // No initSetParams call is made here. Icons keep the size from
                        // item_home_categorynav_adapter_new instead of the 45-unit scaling used in
                        // the five-column grids.
                        LoaderFactory.getLoader().loadNet(item_home_categorynav_adapter_image, String.valueOf(itemBean.imageUrl));
                        holder.setText(R.id.item_home_categorynav_adapter_text, itemBean.text);
                    }
                };

                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        HomePageResponse.DataBean.ListBean.ItemsBean item = (HomePageResponse.DataBean.ListBean.ItemsBean) adapter.getData().get(position);
                        if (item != null && JkxStringUtils.isNotBlank(item.url)) {

                            if (item.url.contains("jkx://")) {
                                HomeUtils.openARouter(mContext, item.url);
                            } else if (item.url.contains("jkx://")) {
                                HomeUtils.openARouter(mContext, item.url);
                            } else {
                                ARouter.getInstance().build("/app/web_js")
                                        .withString("url", item.url)
                                        .navigation();
                            }

                        }

                    }
                });


                // Four columns here, against five in the other category grids. With 6 items this
                // gives rows of 4 and 2.
                mRecycleCategory.setLayoutManager(new GridLayoutManager(mContext, 4));

                mRecycleCategory.setAdapter(adapter);
            }

        }

    }

    /**
     * One-shot flag set by each toggle tap. The next bind of the toggle cell in the top adapter
     * reads it and clears it. It starts false, so the first display of the grid runs no animation.
     */
    private boolean mCateAnimation = false;

    /**
     * Gate for every tap in the top row of the split grid. True at start. False from the moment a
     * toggle animation starts until setmCateRotate is called.
     */
    private boolean mCateRotate = true;

    // 初始化首页分类
    private void initHomeCategorynav(RBViewHolder viewHolder, HomePageResponse.DataBean.ListBean data) {
        // Classic category block. The top grid is always shown. With more than five items a bottom
        // grid is added, which the more/collapse cell opens and closes. Heights come from
        // HomeUtils.initSetParams: 121 design units for one row and 206 for the expanded block.
        if (data != null) {
            // An exception anywhere in this block is printed, and the rest of the set-up is
            // skipped. The section keeps whatever sizes and adapters were applied before the
            // failure.
            try {

                HomePageResponse.DataBean.ListBean.Item mItemBean = data.item;
                if (data.items != null && data.items.size() > 0) {
                    LinearLayout mLlAll = viewHolder.getViewById(R.id.item_home_categorynav_all_ll);
                    RelativeLayout item_home_categorynav_recletop_rel = viewHolder.getViewById(R.id.item_home_categorynav_recletop_rel);
                    RecyclerView mRecycleTop = viewHolder.getViewById(R.id.item_home_categorynav_recletop);
                    RecyclerView mRecycleBtm = viewHolder.getViewById(R.id.item_home_categorynav_reclebtm);
                    ImageView item_home_categorynav_recletop_bg = viewHolder.getViewById(R.id.item_home_categorynav_recletop_bg);


                    ViewGroup.LayoutParams item_home_categorynav_recletop_rel_params = item_home_categorynav_recletop_rel.getLayoutParams();
                    ViewGroup.LayoutParams item_home_categorynav_reclebtm_params = mRecycleBtm.getLayoutParams();

                    double oneRowHeight = 121.0;
                    double expandedHeight = 206.0;

                    // initSetParams receives the view, a size in design units, the view's current
                    // params and the reference width. How the units turn into pixels is decided
                    // inside HomeUtils.
                    HomeUtils.initSetParams(item_home_categorynav_recletop_rel, oneRowHeight, item_home_categorynav_recletop_rel_params, mHeightPixels);
                    // The top list's params are replaced with MATCH_PARENT in both directions, so
                    // it always fills the one-row container sized just above.
                    mRecycleTop.setLayoutParams(new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));


                    // The container height follows mIsOnclickCate, so a rebind after expanding
                    // keeps the bottom grid visible instead of cutting it off.
                    if (!mIsOnclickCate) {
                        HomeUtils.initSetParams(mLlAll, oneRowHeight, mLlAll.getLayoutParams(), mHeightPixels);
                    } else {
                        HomeUtils.initSetParams(mLlAll, expandedHeight, mLlAll.getLayoutParams(), mHeightPixels);

                    }

                    // The bottom grid always gets one row's height, 121 units, even while it is
                    // hidden. Only its visibility changes between the collapsed and expanded
                    // states.
                    HomeUtils.initSetParams(mRecycleBtm, oneRowHeight, item_home_categorynav_reclebtm_params, mHeightPixels);

                    if (mItemBean != null) {
                        // The top background loads whenever data.item exists, even if
                        // backgroundImgUrl is blank; the loader is handed the value as it stands.
                        LoaderFactory.getLoader().loadNet(item_home_categorynav_recletop_bg, mItemBean.backgroundImgUrl);
                    }

                    final List<HomePageResponse.DataBean.ListBean.ItemsBean> mListItemsBean = data.items;
                    final int mSize = data.items.size();

                    // Made visible on every bind, so a hidden state from an earlier bind never
                    // carries over.
                    mRecycleTop.setVisibility(View.VISIBLE);
                    // Five items or fewer fit in one five-column row with no toggle. Six or more
                    // switch to the split layout. The short path also forces the container back to
                    // one row height, so an earlier expanded state leaves no empty space.
                    if (mSize > 5) {
                        initHomeCategorynavGreaterThan5(mRecycleTop, mRecycleBtm, mLlAll, data);
                    } else {
                        initHomeCategorynavLessThan5(mRecycleTop, mListItemsBean);
                        mRecycleBtm.setVisibility(View.GONE);
                        HomeUtils.initSetParams(mLlAll, oneRowHeight, mLlAll.getLayoutParams(), mHeightPixels);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * One-row grid in which every item is clickable. Used when there are at most five items.
     */
    private void initHomeCategorynavLessThan5(RecyclerView mRecycleTop, final List<HomePageResponse.DataBean.ListBean.ItemsBean> mListItemsBean) {
        // Same cell layout as the split grid, so both paths draw identical cells; only the toggle
        // cell is absent here.
        RBAdapter<HomePageResponse.DataBean.ListBean.ItemsBean> adapter = new RBAdapter<HomePageResponse.DataBean.ListBean.ItemsBean>(mContext, mListItemsBean, R.layout.item_home_categorynav_adapter) {
            @Override
            protected void onInflateData(RBViewHolder holder, HomePageResponse.DataBean.ListBean.ItemsBean itemBean, int position) {
                ImageView item_home_categorynav_adapter_image = holder.getViewById(R.id.item_home_categorynav_adapter_image);
                double mwidth = 45.0;
                HomeUtils.initSetParams(item_home_categorynav_adapter_image, mwidth, item_home_categorynav_adapter_image.getLayoutParams(), mHeightPixels);
                LoaderFactory.getLoader().loadNet(item_home_categorynav_adapter_image, String.valueOf(itemBean.imageUrl));
                holder.setText(R.id.item_home_categorynav_adapter_text, itemBean.text);
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomePageResponse.DataBean.ListBean.ItemsBean item = (HomePageResponse.DataBean.ListBean.ItemsBean) adapter.getData().get(position);
                if (item != null && JkxStringUtils.isNotBlank(item.url)) {

                    if (item.url.contains("jkx://")) {
                        HomeUtils.openARouter(mContext, item.url);
                    } else {
                        ARouter.getInstance().build("/app/web_js")
                                .withString("url", item.url)
                                .navigation();
                    }

                }

            }
        });

        // Five columns keep up to five items in one row, which matches the one-row height the
        // caller gave the container.
        mRecycleTop.setLayoutManager(new GridLayoutManager(mContext, 5));
        mRecycleTop.setAdapter(adapter);
        mRecycleTop.setHorizontalScrollBarEnabled(false);
    }

    /**
     * Splits the items into a top row and a bottom grid, and inserts the more/collapse cell as the
     * fifth cell of the top row.
     */
    private void initHomeCategorynavGreaterThan5(final RecyclerView mRecycleTop, final RecyclerView mRecycleBtm, final LinearLayout mLlAll, HomePageResponse.DataBean.ListBean data) {
        final List<HomePageResponse.DataBean.ListBean.ItemsBean> mListItemsBean = data.items;
        // Both lists are new on every bind. The toggle cell is added to mTopList only, so it never
        // piles up across rebinds and data.items itself is left unchanged.
        final List<HomePageResponse.DataBean.ListBean.ItemsBean> mTopList = new ArrayList<>();
        final List<HomePageResponse.DataBean.ListBean.ItemsBean> mBtmList = new ArrayList<>();
        final HomePageResponse.DataBean.ListBean.Item mItemBean = data.item;
        if (mListItemsBean != null && mListItemsBean.size() > 0) {
            for (int i = 0; i < mListItemsBean.size(); i++) {
                HomePageResponse.DataBean.ListBean.ItemsBean item = mListItemsBean.get(i);
                // Items 0 to 3 go to the top row, and the synthetic toggle is added right after
                // index 3. Items from index 4 on go to the bottom grid. With 9 items the top row
                // holds 4 items plus the toggle, and the bottom grid holds 5.
                if (i < 4) {
                    mTopList.add(item);
                    if (i == 3) {
                        // The toggle cell has no url and is recognised only by its text. Its label
                        // must stay exactly "更多" or "收起" for the click and animation code to find
                        // it. Its icons come from data.item's upImageUrl and downImageUrl.
                        HomePageResponse.DataBean.ListBean.ItemsBean mItemsBean = new HomePageResponse.DataBean.ListBean.ItemsBean();
                        if (mIsOnclickCate) {
                            mItemsBean.text = "收起";
                            mItemsBean.imageUrl = mItemBean != null ? mItemBean.upImageUrl : null;
                        } else {
                            mItemsBean.text = "更多";
                            mItemsBean.imageUrl = mItemBean != null ? mItemBean.downImageUrl : null;
                        }
                        mTopList.add(mItemsBean);
                    }
                } else {
                    mBtmList.add(item);
                }

            }
        }

        // Declared final so the click listener can refresh it. It shows mTopList, and the click
        // handler edits the toggle element of that list in place.
        final RBAdapter topRBAdapter = new RBAdapter<HomePageResponse.DataBean.ListBean.ItemsBean>(mContext, mTopList, R.layout.item_home_categorynav_adapter) {
            @Override
            protected void onInflateData(RBViewHolder holder, HomePageResponse.DataBean.ListBean.ItemsBean itemBean, int position) {
                ImageView item_home_categorynav_adapter_image = holder.getViewById(R.id.item_home_categorynav_adapter_image);
                double mwidth = 45.0;
                HomeUtils.initSetParams(item_home_categorynav_adapter_image, mwidth, item_home_categorynav_adapter_image.getLayoutParams(), mHeightPixels);
                holder.setText(R.id.item_home_categorynav_adapter_text, itemBean.text);
                LoaderFactory.getLoader().loadNet(item_home_categorynav_adapter_image, String.valueOf(itemBean.imageUrl));
                // Plain category cells also have non-blank text. They reach the label test and
                // fail it, so only the toggle cell can consume mCateAnimation.
                if (JkxStringUtils.isNotBlank(itemBean.text)) {
                    // mCateAnimation is a one-shot flag set by the toggle click. The first bind of
                    // the toggle cell after the click consumes it and starts the icon animation.
                    // mCateRotate then goes false, so further taps are ignored until
                    // setmCateRotate runs.
                    if (mCateAnimation && (itemBean.text.contains("更多") || itemBean.text.contains("收起"))) {
                        mCateAnimation = false;
                        mCateRotate = false;
                        // Both labels lead to the same call. The switch only limits it to the two
                        // exact strings, while the test above used contains.
                        switch (itemBean.text) {
                            case "更多":
                                // The animation targets the toggle's icon view and is also given
                                // this adapter.
                                HomeUtils.startTransAnimation(item_home_categorynav_adapter_image, HomeMultiNewAdapter.this);
                                break;
                            case "收起":
                                HomeUtils.startTransAnimation(item_home_categorynav_adapter_image, HomeMultiNewAdapter.this);
                                break;
                        }
                    }

                }
            }
        };

        topRBAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is the very object stored in mTopList. Changing its text and imageUrl
                // below changes what the next bind of that cell draws.
                HomePageResponse.DataBean.ListBean.ItemsBean item = (HomePageResponse.DataBean.ListBean.ItemsBean) adapter.getData().get(position);
                if (item != null && JkxStringUtils.isNotBlank(item.text)) {
                    String mText = item.text;
                    if (JkxStringUtils.isNotBlank(mText)) {
                        // While mCateRotate is false every tap in the top row is dropped,
                        // including taps on ordinary category cells.
                        if (!mCateRotate) {
                            return;
                        }
                        // The tapped toggle is changed in place and the top adapter is refreshed
                        // before the height animation starts. The rebind that consumes
                        // mCateAnimation therefore sees the new label.
                        if (mText.equals("更多")) {//打开
                            mIsOnclickCate = true;
                            mCateAnimation = true;
                            item.imageUrl = mItemBean != null ? mItemBean.upImageUrl : null;
                            item.text = "收起";
                            // The bottom grid is made visible before expanding. When collapsing,
                            // this method does not hide it; only HomeUtils.startDownAnimation,
                            // which receives the grid, can.
                            mRecycleBtm.setVisibility(View.VISIBLE);
                            topRBAdapter.notifyDataSetChanged();
                            // The last argument picks the direction: true expands and false
                            // collapses. The container, the bottom grid and the reference width
                            // are all handed over.
                            HomeUtils.startDownAnimation(mLlAll, mRecycleBtm, mHeightPixels, true);
                        } else if (mText.equals("收起")) {//关闭
                            mCateAnimation = true;
                            mIsOnclickCate = false;
                            item.imageUrl = mItemBean != null ? mItemBean.downImageUrl : null;
                            item.text = "更多";
                            topRBAdapter.notifyDataSetChanged();
                            HomeUtils.startDownAnimation(mLlAll, mRecycleBtm, mHeightPixels, false);
                        } else {
                            // A plain category tap reaches this branch only while mCateRotate is
                            // already true, because of the early return above. This write
                            // therefore leaves it true.
                            mCateRotate = true;
                            if (JkxStringUtils.isNotBlank(item.url)) {

                                if (item.url.contains("jkx://")) {
                                    HomeUtils.openARouter(mContext, item.url);
                                } else {
                                    ARouter.getInstance().build("/app/web_js")
                                            .withString("url", item.url)
                                            .navigation();
                                }

                            }
                        }

                    }
                }


            }
        });

        // Top row and bottom grid both use five columns, so the bottom cells line up under the top
        // ones.
        mRecycleTop.setLayoutManager(new GridLayoutManager(mContext, 5));
        mRecycleTop.setAdapter(topRBAdapter);
        mRecycleTop.setHorizontalScrollBarEnabled(false);

        // The bottom grid shows items from index 4 on, without a toggle cell, and routes taps by
        // url like the one-row grid.
        RBAdapter<HomePageResponse.DataBean.ListBean.ItemsBean> adapter1 = new RBAdapter<HomePageResponse.DataBean.ListBean.ItemsBean>(mContext, mBtmList, R.layout.item_home_categorynav_adapter) {
            @Override
            protected void onInflateData(RBViewHolder holder, HomePageResponse.DataBean.ListBean.ItemsBean itemBean, int position) {
                ImageView item_home_categorynav_adapter_image = holder.getViewById(R.id.item_home_categorynav_adapter_image);
                double mwidth = 45.0;
                HomeUtils.initSetParams(item_home_categorynav_adapter_image, mwidth, item_home_categorynav_adapter_image.getLayoutParams(), mHeightPixels);
                LoaderFactory.getLoader().loadNet(item_home_categorynav_adapter_image, String.valueOf(itemBean.imageUrl));
                holder.setText(R.id.item_home_categorynav_adapter_text, itemBean.text);
            }
        };
        adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomePageResponse.DataBean.ListBean.ItemsBean item = (HomePageResponse.DataBean.ListBean.ItemsBean) adapter.getData().get(position);
                if (item != null && JkxStringUtils.isNotBlank(item.url)) {

                    if (item.url.contains("jkx://")) {
                        HomeUtils.openARouter(mContext, item.url);
                    } else {
                        ARouter.getInstance().build("/app/web_js")
                                .withString("url", item.url)
                                .navigation();
                    }

                }

            }
        });

        mRecycleBtm.setLayoutManager(new GridLayoutManager(mContext, 5));
        mRecycleBtm.setAdapter(adapter1);
        mRecycleBtm.setHorizontalScrollBarEnabled(false);
    }

    // 多图
    private void initHomeMorePic2(RBViewHolder viewHolder, HomePageResponse.DataBean.ListBean data) {
        // Two- or three-image row. Three or more items fill the three-across row from items 0 to
        // 2. Exactly two items fill the two-across row. A single item shows nothing, because both
        // rows start hidden.
        final List<HomePageResponse.DataBean.ListBean.ItemsBean> mListItemsBean = data.items;
        HomePageResponse.DataBean.ListBean.Item mItemBean = data.item;
        LinearLayout item_twoImgLl = viewHolder.getViewById(R.id.item_twoImgLl);
        LinearLayout item_twoImgLl2 = viewHolder.getViewById(R.id.item_twoImgLl2);
        ImageView itemTwoImg1 = viewHolder.getViewById(R.id.itemTwoImg1);
        ImageView itemTwoImg2 = viewHolder.getViewById(R.id.itemTwoImg2);
        ImageView itemTwoImg3 = viewHolder.getViewById(R.id.itemTwoImg3);
        ImageView itemTwoImg4 = viewHolder.getViewById(R.id.itemTwoImg4);
        ImageView itemTwoImg5 = viewHolder.getViewById(R.id.itemTwoImg5);
        item_twoImgLl.setVisibility(View.GONE);
        item_twoImgLl2.setVisibility(View.GONE);


        if (mListItemsBean != null && mListItemsBean.size() > 0) {

            try {
                int rowHeight = 0;
                // Heights are set only when mHeightPixels is known. With 0 the rows keep their
                // layout heights.
                if (mHeightPixels != 0) {
                    int sideMargin = SizeUtils.dp2px(42);

                    // The three-across row is one third of the width left after 42 dp. At 1080 px
                    // and density 3, 42 dp is 126 px, so the row is (1080 - 126) / 3 = 318 px
                    // tall.
                    rowHeight = (mHeightPixels - sideMargin) / 3;
                    // The cast needs the row's params to be LinearLayout.LayoutParams. Anything
                    // else throws here, the catch prints it, and both rows keep their layout
                    // heights, because the second row is sized only after the first.
                    LinearLayout.LayoutParams mLayoutParams = (LinearLayout.LayoutParams) item_twoImgLl.getLayoutParams();
                    mLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                    mLayoutParams.height = rowHeight;

                    item_twoImgLl.setLayoutParams(mLayoutParams);

                    sideMargin = SizeUtils.dp2px(36);

                    // The two-across row uses (width - 36 dp) / 2. At 1080 px and density 3 that
                    // is (1080 - 108) / 2 = 486 px.
                    rowHeight = (mHeightPixels - sideMargin) / 2;
                    LinearLayout.LayoutParams mLayoutParams2 = (LinearLayout.LayoutParams) item_twoImgLl2.getLayoutParams();
                    mLayoutParams2.width = LinearLayout.LayoutParams.MATCH_PARENT;
                    mLayoutParams2.height = rowHeight;

                    item_twoImgLl2.setLayoutParams(mLayoutParams2);


                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Items after the third are never shown.
            if (mListItemsBean.size() >= 3) {
                item_twoImgLl.setVisibility(View.VISIBLE);

                // Items 0, 1 and 2 fill the three images in order. The two-across images keep
                // whatever the holder last loaded, but that row stays hidden.
                LoaderFactory.getLoader().loadNet(itemTwoImg1, mListItemsBean.get(0).imageUrl);
                LoaderFactory.getLoader().loadNet(itemTwoImg2, mListItemsBean.get(1).imageUrl);
                LoaderFactory.getLoader().loadNet(itemTwoImg3, mListItemsBean.get(2).imageUrl);
                // Each listener reads mListItemsBean at tap time with a fixed index, so the three
                // targets always map to items 0, 1 and 2 of this section's list.
                itemTwoImg1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (JkxStringUtils.isNotBlank(mListItemsBean.get(0).url)) {
                            if (mListItemsBean.get(0).url.contains("jkx://")) {
                                HomeUtils.openARouter(mContext, mListItemsBean.get(0).url);
                            } else {
                                ARouter.getInstance().build("/app/web_js")
                                        .withString("url", mListItemsBean.get(0).url)
                                        .navigation();
                            }
                        }
                    }
                });
                itemTwoImg2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (JkxStringUtils.isNotBlank(mListItemsBean.get(1).url)) {
                            if (mListItemsBean.get(1).url.contains("jkx://")) {
                                HomeUtils.openARouter(mContext, mListItemsBean.get(1).url);
                            } else {
                                ARouter.getInstance().build("/app/web_js")
                                        .withString("url", mListItemsBean.get(1).url)
                                        .navigation();
                            }
                        }
                    }
                });
                itemTwoImg3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (JkxStringUtils.isNotBlank(mListItemsBean.get(2).url)) {
                            if (mListItemsBean.get(2).url.contains("jkx://")) {
                                HomeUtils.openARouter(mContext, mListItemsBean.get(2).url);
                            } else {
                                ARouter.getInstance().build("/app/web_js")
                                        .withString("url", mListItemsBean.get(2).url)
                                        .navigation();
                            }
                        }
                    }
                });

            } else if (mListItemsBean.size() == 2) {
                item_twoImgLl2.setVisibility(View.VISIBLE);

                // Items 0 and 1 go to the left and right images of the two-across row.
                LoaderFactory.getLoader().loadNet(itemTwoImg4, mListItemsBean.get(0).imageUrl);
                LoaderFactory.getLoader().loadNet(itemTwoImg5, mListItemsBean.get(1).imageUrl);
                itemTwoImg4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (JkxStringUtils.isNotBlank(mListItemsBean.get(0).url)) {
                            if (mListItemsBean.get(0).url.contains("jkx://")) {
                                HomeUtils.openARouter(mContext, mListItemsBean.get(0).url);
                            } else {
                                ARouter.getInstance().build("/app/web_js")
                                        .withString("url", mListItemsBean.get(0).url)
                                        .navigation();
                            }
                        }
                    }
                });
                itemTwoImg5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (JkxStringUtils.isNotBlank(mListItemsBean.get(1).url)) {
                            if (mListItemsBean.get(1).url.contains("jkx://")) {
                                HomeUtils.openARouter(mContext, mListItemsBean.get(1).url);
                            } else {
                                ARouter.getInstance().build("/app/web_js")
                                        .withString("url", mListItemsBean.get(1).url)
                                        .navigation();
                            }
                        }

                    }
                });

            }
        }

    }

    // 多图
    private void initHomeMorePic(RBViewHolder viewHolder, HomePageResponse.DataBean.ListBean data) {
        // Picks one of four sub-layouts by item count and, for three or more items, by
        // data.item.style. Only the matching sub-layout is made visible and the others are set
        // GONE, so a recycled row shows one arrangement at a time.
        final List<HomePageResponse.DataBean.ListBean.ItemsBean> mListItemsBean = data.items;
        // style is the only value this method reads from data.item, and only when there are three
        // or more items.
        HomePageResponse.DataBean.ListBean.Item mItemBean = data.item;
        if (mListItemsBean != null && mListItemsBean.size() > 0) {

            LinearLayout item_home_more_ll_all = viewHolder.getViewById(R.id.item_home_more_ll_all);
            ImageView item_home_more_pic_one = viewHolder.getViewById(R.id.item_home_more_pic_one);
            LinearLayout item_home_more_ll_two = viewHolder.getViewById(R.id.item_home_more_ll_two);
            View item_home_more_pic_two_center = viewHolder.getViewById(R.id.item_home_more_pic_two_center);
            ImageView item_home_more_pic_twoleft = viewHolder.getViewById(R.id.item_home_more_pic_twoleft);
            ImageView item_home_more_pic_tworight = viewHolder.getViewById(R.id.item_home_more_pic_tworight);
            LinearLayout item_home_more_ll_there = viewHolder.getViewById(R.id.item_home_more_ll_there);
            LinearLayout item_home_more_ll_there2 = viewHolder.getViewById(R.id.item_home_more_ll_there2);

            // Container height is 189 units of the 375-unit design scaled to mHeightPixels. At
            // 1080 px that is 1080 * 189 / 375 = 544.32, cast to 544.
            float mtop = HomeUtils.divto(mHeightPixels * 189.0, 375.0, 2);


            // The container gets new LayoutParams with its height and margins, replacing whatever
            // it had from the layout file.
            LinearLayout.LayoutParams mMoreAllParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, (int) mtop);
            // Side margins use 15 units and the bottom margin 17 units. At 1080 px these become 43
            // px and 48 px after the int casts.
            double mingG = HomeUtils.divto(17 * mHeightPixels, 375.0, 2);
            // 15 * mHeightPixels is int arithmetic, 16,200 at 1080 px, before divto divides it by
            // 375.
            int miLop = (int) HomeUtils.divto(15 * mHeightPixels, 375.0, 2);
            mMoreAllParams.setMargins(miLop, 0, miLop, (int) mingG);
            item_home_more_ll_all.setLayoutParams(mMoreAllParams);


            // The gap between the two images is 5 design units.
            HomeUtils.initSetParamsTwo(item_home_more_pic_two_center, 5.0, item_home_more_pic_two_center.getLayoutParams(), mHeightPixels);


            if (mListItemsBean.size() == 1) {

                item_home_more_pic_one.setVisibility(View.VISIBLE);
                item_home_more_ll_two.setVisibility(View.GONE);
                item_home_more_ll_there.setVisibility(View.GONE);
                item_home_more_ll_there2.setVisibility(View.GONE);
                LoaderFactory.getLoader().loadNet(item_home_more_pic_one, mListItemsBean.get(0).imageUrl);
                item_home_more_pic_one.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (JkxStringUtils.isNotBlank(mListItemsBean.get(0).url)) {
                            if (mListItemsBean.get(0).url.contains("jkx://")) {
                                HomeUtils.openARouter(mContext, mListItemsBean.get(0).url);
                            } else {
                                ARouter.getInstance().build("/app/web_js")
                                        .withString("url", mListItemsBean.get(0).url)
                                        .navigation();
                            }
                        }

                    }
                });


            } else if (mListItemsBean.size() == 2) {

                item_home_more_pic_one.setVisibility(View.GONE);
                item_home_more_ll_two.setVisibility(View.VISIBLE);
                item_home_more_ll_there.setVisibility(View.GONE);
                item_home_more_ll_there2.setVisibility(View.GONE);

                LoaderFactory.getLoader().loadNet(item_home_more_pic_twoleft, mListItemsBean.get(0).imageUrl);
                LoaderFactory.getLoader().loadNet(item_home_more_pic_tworight, mListItemsBean.get(1).imageUrl);
                item_home_more_pic_twoleft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (JkxStringUtils.isNotBlank(mListItemsBean.get(0).url)) {
                            if (mListItemsBean.get(0).url.contains("jkx://")) {
                                HomeUtils.openARouter(mContext, mListItemsBean.get(0).url);
                            } else {
                                ARouter.getInstance().build("/app/web_js")
                                        .withString("url", mListItemsBean.get(0).url)
                                        .navigation();
                            }
                        }
                    }
                });
                item_home_more_pic_tworight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        if (JkxStringUtils.isNotBlank(mListItemsBean.get(1).url)) {
                            if (mListItemsBean.get(1).url.contains("jkx://")) {
                                HomeUtils.openARouter(mContext, mListItemsBean.get(1).url);
                            } else {
                                ARouter.getInstance().build("/app/web_js")
                                        .withString("url", mListItemsBean.get(1).url)
                                        .navigation();
                            }
                        }


                    }
                });

            } else if (mListItemsBean.size() >= 3) {

                // With three or more items, both the single image and the two-image row are hidden
                // here. The style check below then chooses which three-image row is shown.
                item_home_more_pic_one.setVisibility(View.GONE);
                item_home_more_ll_two.setVisibility(View.GONE);
                if (mItemBean != null) {
                    String mStyle = mItemBean.style;
                    // Any style containing "1:2" selects the 1:2 arrangement. Every other style,
                    // including a blank one, selects 2:1. With no data.item at all, 1:2 is used.
                    if (JkxStringUtils.isNotBlank(mStyle) && mStyle.contains("1:2")) {
                        item_home_more_ll_there.setVisibility(View.VISIBLE);
                        item_home_more_ll_there2.setVisibility(View.GONE);
                        initHomeMorePic1to2(viewHolder, mListItemsBean);
                    } else {
                        //2:1
                        item_home_more_ll_there.setVisibility(View.GONE);
                        item_home_more_ll_there2.setVisibility(View.VISIBLE);
                        initHomeMorePic2to1(viewHolder, mListItemsBean);
                    }
                } else {
                    //1:2
                    item_home_more_ll_there.setVisibility(View.VISIBLE);
                    item_home_more_ll_there2.setVisibility(View.GONE);
                    initHomeMorePic1to2(viewHolder, mListItemsBean);
                }

            }

        }

    }

    /**
     * Large image on the left from item 0, and two stacked images on the right from items 1 and 2.
     * Needs at least three items; the caller checks this.
     */
    private void initHomeMorePic1to2(RBViewHolder viewHolder, final List<HomePageResponse.DataBean.ListBean.ItemsBean> mListItemsBean) {
        View item_home_more_pic_there = viewHolder.getViewById(R.id.item_home_more_pic_there);
        View item_home_more_pic_there_right = viewHolder.getViewById(R.id.item_home_more_pic_there_right);
        ImageView item_home_more_pic_there_left_image = viewHolder.getViewById(R.id.item_home_more_pic_there_left_image);
        ImageView item_home_more_pic_there_topimage = viewHolder.getViewById(R.id.item_home_more_pic_there_topimage);
        ImageView item_home_more_pic_there_btmimage = viewHolder.getViewById(R.id.item_home_more_pic_there_btmimage);

        // Both spacers are 5 design units, one sized through initSetParamsTwo and one through
        // initSetParams.
        HomeUtils.initSetParamsTwo(item_home_more_pic_there, 5.0, item_home_more_pic_there.getLayoutParams(), mHeightPixels);
        HomeUtils.initSetParams(item_home_more_pic_there_right, 5.0, item_home_more_pic_there_right.getLayoutParams(), mHeightPixels);

        // Items 0, 1 and 2 fill the large left image, the top right image and the bottom right
        // image, in that order.
        LoaderFactory.getLoader().loadNet(item_home_more_pic_there_left_image, mListItemsBean.get(0).imageUrl);
        LoaderFactory.getLoader().loadNet(item_home_more_pic_there_topimage, mListItemsBean.get(1).imageUrl);
        LoaderFactory.getLoader().loadNet(item_home_more_pic_there_btmimage, mListItemsBean.get(2).imageUrl);

        item_home_more_pic_there_left_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (JkxStringUtils.isNotBlank(mListItemsBean.get(0).url)) {
                    if (mListItemsBean.get(0).url.contains("jkx://")) {
                        HomeUtils.openARouter(mContext, mListItemsBean.get(0).url);
                    } else {
                        ARouter.getInstance().build("/app/web_js")
                                .withString("url", mListItemsBean.get(0).url)
                                .navigation();
                    }
                }
            }
        });

        item_home_more_pic_there_topimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (JkxStringUtils.isNotBlank(mListItemsBean.get(1).url)) {
                    if (mListItemsBean.get(1).url.contains("jkx://")) {
                        HomeUtils.openARouter(mContext, mListItemsBean.get(1).url);
                    } else {
                        ARouter.getInstance().build("/app/web_js")
                                .withString("url", mListItemsBean.get(1).url)
                                .navigation();
                    }
                }
            }
        });

        item_home_more_pic_there_btmimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (JkxStringUtils.isNotBlank(mListItemsBean.get(2).url)) {
                    if (mListItemsBean.get(2).url.contains("jkx://")) {
                        HomeUtils.openARouter(mContext, mListItemsBean.get(2).url);
                    } else {
                        ARouter.getInstance().build("/app/web_js")
                                .withString("url", mListItemsBean.get(2).url)
                                .navigation();
                    }
                }
            }
        });
    }

    /**
     * Item 0 goes to the top slot, item 1 to the bottom slot and item 2 to the large slot. This is
     * a different order from the 1:2 arrangement.
     */
    private void initHomeMorePic2to1(RBViewHolder viewHolder, final List<HomePageResponse.DataBean.ListBean.ItemsBean> mListItemsBean) {
        //2:1
        View item_home_more_pic_there2 = viewHolder.getViewById(R.id.item_home_more_pic_there2);
        View item_home_more_pic_there_right2 = viewHolder.getViewById(R.id.item_home_more_pic_there_right2);
        ImageView item_home_more_pic_there_topimage2 = viewHolder.getViewById(R.id.item_home_more_pic_there_topimage2);
        ImageView item_home_more_pic_there_btmimage2 = viewHolder.getViewById(R.id.item_home_more_pic_there_btmimage2);
        ImageView item_home_more_pic_there_left_image2 = viewHolder.getViewById(R.id.item_home_more_pic_there_left_image2);

        // The spacers get the same 5-unit sizes as in the 1:2 arrangement, through the same two
        // helpers.
        HomeUtils.initSetParamsTwo(item_home_more_pic_there2, 5.0, item_home_more_pic_there2.getLayoutParams(), mHeightPixels);
        HomeUtils.initSetParams(item_home_more_pic_there_right2, 5.0, item_home_more_pic_there_right2.getLayoutParams(), mHeightPixels);

        LoaderFactory.getLoader().loadNet(item_home_more_pic_there_topimage2, mListItemsBean.get(0).imageUrl);
        LoaderFactory.getLoader().loadNet(item_home_more_pic_there_btmimage2, mListItemsBean.get(1).imageUrl);
        LoaderFactory.getLoader().loadNet(item_home_more_pic_there_left_image2, mListItemsBean.get(2).imageUrl);
        item_home_more_pic_there_topimage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (JkxStringUtils.isNotBlank(mListItemsBean.get(0).url)) {
                    if (mListItemsBean.get(0).url.contains("jkx://")) {
                        HomeUtils.openARouter(mContext, mListItemsBean.get(0).url);
                    } else {
                        ARouter.getInstance().build("/app/web_js")
                                .withString("url", mListItemsBean.get(0).url)
                                .navigation();
                    }
                }
            }
        });

        item_home_more_pic_there_btmimage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (JkxStringUtils.isNotBlank(mListItemsBean.get(1).url)) {
                    if (mListItemsBean.get(1).url.contains("jkx://")) {
                        HomeUtils.openARouter(mContext, mListItemsBean.get(1).url);
                    } else {
                        ARouter.getInstance().build("/app/web_js")
                                .withString("url", mListItemsBean.get(1).url)
                                .navigation();
                    }
                }
            }
        });

        item_home_more_pic_there_left_image2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (JkxStringUtils.isNotBlank(mListItemsBean.get(2).url)) {
                    if (mListItemsBean.get(2).url.contains("jkx://")) {
                        HomeUtils.openARouter(mContext, mListItemsBean.get(2).url);
                    } else {
                        ARouter.getInstance().build("/app/web_js")
                                .withString("url", mListItemsBean.get(2).url)
                                .navigation();
                    }
                }
            }
        });
    }

    //  初始化单张推广 单张推广
    private void initHomeSinglePic(RBViewHolder viewHolder, HomePageResponse.DataBean.ListBean data) {
        LinearLayout item_single_picll = viewHolder.getViewById(R.id.item_single_picll);

        final HomePageResponse.DataBean.ListBean.Item mItemBean = data.item;
        RelativeLayout item_home_single_ll = viewHolder.getViewById(R.id.item_home_single_ll);
        ImageView item_home_single_image = viewHolder.getViewById(R.id.item_home_single_image);
        LinearLayout item_home_single_magin_top = viewHolder.getViewById(R.id.item_home_single_magin_top);

        LinearLayout item_home_single_image_all_onclik = viewHolder.getViewById(R.id.item_home_single_image_all_onclik);

        View item_home_single_image_left_onclik = viewHolder.getViewById(R.id.item_home_single_image_left_onclik);
        View item_home_single_image_right_onclik = viewHolder.getViewById(R.id.item_home_single_image_right_onclik);
        View item_home_single_image_center_onclik = viewHolder.getViewById(R.id.item_home_single_image_center_onclik);
        // b_txt is hidden at the start of every bind. Only the db.png case shows it again.
        TextView b_txt = viewHolder.getViewById(R.id.b_txt);
        b_txt.setVisibility(View.GONE);


        // Logs the category id at error level on every bind while data.item exists. The value
        // plays no part in the layout.
        if (mItemBean != null)
            LogUtils.e(mItemBean.categoryId);

        // Visibility is reset to VISIBLE on every bind, because the "bt_hot.png" case hides the
        // section and the holder may be reused.
        item_single_picll.setVisibility(View.VISIBLE);
        // Without data.item the method ends here, having only hidden b_txt and shown the section.
        // Size, image and clicks keep the holder's previous state.
        if (mItemBean != null) {
            // An image url containing "bt_hot.png" hides the whole section. One containing
            // "db.png" only reveals b_txt. Both return before sizing, loading or click binding.
            if (JkxStringUtils.isNotBlank(mItemBean.imageUrl) && mItemBean.imageUrl.contains("bt_hot.png")) {
                item_single_picll.setVisibility(View.GONE);
                return;
            } else if (JkxStringUtils.isNotBlank(mItemBean.imageUrl) && mItemBean.imageUrl.contains("db.png")) {
                b_txt.setVisibility(View.VISIBLE);
                return;
            }
            int imageHeight = mItemBean.imageHeight; //图片高度
            int imageWidth = mItemBean.imageWidth; //图片宽度
            int marginTop = mItemBean.marginTop;


            // The section height keeps the image's aspect ratio against the reference width:
            // imageHeight / imageWidth * mHeightPixels. A 375 by 750 image at 1080 px gives 0.5 *
            // 1080 = 540 px.
            float height = HomeUtils.divto(imageHeight, imageWidth, 2);
            ViewGroup.LayoutParams item_home_single_ll_params = item_home_single_ll.getLayoutParams();
            item_home_single_ll_params.height = (int) (height * mHeightPixels);
            item_home_single_ll_params.width = ViewGroup.LayoutParams.MATCH_PARENT;

            item_home_single_ll.setLayoutParams(item_home_single_ll_params);

            // marginTop is in design units. Zero or a negative value hides the spacer.
            if (marginTop > 0) {
                item_home_single_magin_top.setVisibility(View.VISIBLE);
                // The spacer height is marginTop design units, scaled through initSetParams like
                // the other sizes in this adapter.
                HomeUtils.initSetParams(item_home_single_magin_top, marginTop, item_home_single_magin_top.getLayoutParams(), mHeightPixels);

            } else {
                item_home_single_magin_top.setVisibility(View.GONE);
            }

            // Urls containing ".gif" are loaded as animated GIFs through Glide. Everything else
            // goes through the common loader.
            if (JkxStringUtils.isNotBlank(mItemBean.imageUrl) && mItemBean.imageUrl.contains(".gif")) {//加载GIF
                // asGif loads the animated form into the image view. Every other url, including a
                // null one, goes through the common loader below.
                Glide.with(mContext).asGif().load(mItemBean.imageUrl).into(item_home_single_image);
            } else {
                LoaderFactory.getLoader().loadNet(item_home_single_image, mItemBean.imageUrl);
            }
            String mClickArea = mItemBean.clickArea;

            //点击位置
            if (JkxStringUtils.isNotBlank(mClickArea) && JkxStringUtils.isNotBlank(mItemBean.url)) {
                // Only one overlay view gets the click listener, chosen by clickArea: "all",
                // "left", "right" or "middle". Any other value, or a blank url, leaves the image
                // unclickable by this code.
                switch (mClickArea) {
                    case "all":
                        item_home_single_image_all_onclik.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (mItemBean.url.contains("jkx://")) {
                                    HomeUtils.openARouter(mContext, mItemBean.url);
                                } else {
                                    ARouter.getInstance().build("/app/web_js")
                                            .withString("url", mItemBean.url)
                                            .navigation();
                                }
                            }
                        });
                        break;
                    case "left":
                        item_home_single_image_left_onclik.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (mItemBean.url.contains("jkx://")) {
                                    HomeUtils.openARouter(mContext, mItemBean.url);
                                } else {
                                    ARouter.getInstance().build("/app/web_js")
                                            .withString("url", mItemBean.url)
                                            .navigation();
                                }
                            }
                        });
                        break;
                    case "right":
                        item_home_single_image_right_onclik.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (mItemBean.url.contains("jkx://")) {
                                    HomeUtils.openARouter(mContext, mItemBean.url);
                                } else {
                                    ARouter.getInstance().build("/app/web_js")
                                            .withString("url", mItemBean.url)
                                            .navigation();
                                }
                            }
                        });
                        break;
                    case "middle":
                        item_home_single_image_center_onclik.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (mItemBean.url.contains("jkx://")) {
                                    HomeUtils.openARouter(mContext, mItemBean.url);
                                } else {
                                    ARouter.getInstance().build("/app/web_js")
                                            .withString("url", mItemBean.url)
                                            .navigation();
                                }
                            }
                        });
                        break;

                }


            }


        }


    }

    //手机
    private void initHomeSelfPhone2(RBViewHolder viewHolder, HomePageResponse.DataBean.ListBean data) {

        ImageView mPhoneLeftImg = viewHolder.getViewById(R.id.mPhoneLeftImg);
        TextView mPhoneModel = viewHolder.getViewById(R.id.mPhoneModel);

        TextView mPhoneTextAddTxt = viewHolder.getViewById(R.id.mPhoneTips);

        TextView mPhoneNow = viewHolder.getViewById(R.id.mPhoneNow);


        final HomePageResponse.DataBean.ListBean.Item mItemBean = data.item;

        if (mItemBean != null) {

            try {
                // SelfBean copies six fields from data.item: model, pic, tips, id, categoryId and
                // brandId.
                SelfBean mSelfBean = new SelfBean();
                mSelfBean.model = mItemBean.model;
                mSelfBean.pic = mItemBean.pic;
                mSelfBean.tips = mItemBean.tips;
                mSelfBean.id = mItemBean.id;
                mSelfBean.categoryId = mItemBean.categoryId;
                mSelfBean.brandId = mItemBean.brandId;
                // A new Gson instance is created on each bind and writes the bean's fields as one
                // JSON string.
                Gson gson = new Gson();
                // The device summary is stored as JSON under "SELF_PHONE" on every bind, so the
                // last section bound overwrites any earlier value. ITEM_DEVICES writes the same
                // key.
                SPUtils.getInstance().put("SELF_PHONE", gson.toJson(mSelfBean));
            } catch (Exception e) {
                e.printStackTrace();
            }


            try {

                String model = mItemBean.model;
                if (JkxStringUtils.isNotBlank(model)) {
                    // A blank model or tips leaves the view's earlier text in place, because there
                    // is no else branch that clears it.
                    mPhoneModel.setText(model);
                }
                String tips = mItemBean.tips;
                if (JkxStringUtils.isNotBlank(tips)) {
                    mPhoneTextAddTxt.setText(tips);
                }

                Options options = new Options(R.drawable.icon_home_self_phone_delfut, R.drawable.icon_home_self_phone_delfut);
                LoaderFactory.getLoader().loadNet(mPhoneLeftImg, mItemBean.pic, options);
                // mItemBean is a final capture, so the button uses the item from this bind when it
                // is tapped.
                mPhoneNow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        String url = "";

                        // With a brandId, the button opens the fault page for this exact device
                        // and passes categoryId, id and brandId. Without one, it opens the brand
                        // picker.
                        if (mItemBean.brandId != null) {
                            // String concatenation writes each value as text, so a null categoryId
                            // or id appears as "null" in the query string.
                            url = "https://m.shop.example/repair/trouble?categoryId=" + mItemBean.categoryId + "&deviceId=" + mItemBean.id + "&brandId=" + mItemBean.brandId;
                        } else {
                            url = "https://m.shop.example/repair/brands?categoryId=12";
                        }
                        ARouter.getInstance().build("/app/web_js")
                                .withString("url", url)
                                .navigation();
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {

            // When data.item is absent, only the button is bound, and it opens
            // UserPreference.URL_A_KEY_ORDER.
            mPhoneNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ARouter.getInstance().build("/app/web_js")
                            .withString("url", UserPreference.URL_A_KEY_ORDER)
                            .navigation();
                }
            });
        }
    }

    //设备
    private void initHomeDevice(RBViewHolder viewHolder, HomePageResponse.DataBean.ListBean data) {

        // Device section: one tab per group in data.items that has entries, a horizontal list of
        // that group's entries, a coupon badge and a link to more devices.
        TextView mMyDevicesName = viewHolder.getViewById(R.id.mMyDevicesName);
        ImageView mHImge = viewHolder.getViewById(R.id.mHImge);
        TextView mPhoneModel = viewHolder.getViewById(R.id.mPhoneModel);
        LinearLayout mHomeDeviceMoreCoupon = viewHolder.getViewById(R.id.mHomeDeviceMoreCoupon);
        RelativeLayout mDRel = viewHolder.getViewById(R.id.mDRel);
        TextView mHomeCouponPrice = viewHolder.getViewById(R.id.mHomeCouponPrice);


        final HomePageResponse.DataBean.ListBean.Item mItemBean = data.item;

        CommonTabLayout deviceTab = viewHolder.getViewById(R.id.deviceTab);
        RecyclerView mDeviceRecycle = viewHolder.getViewById(R.id.mDeviceRecycle);
        List<Hot3Entity> subItemsData = new ArrayList<>();



        // subItemsData is the single list shared by the adapter and the tab listener. Both refill
        // it in place and pass it to setNewData.
        final DeviceAdapter hotXAdapter = new DeviceAdapter(mContext,subItemsData,mItemBean);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mDeviceRecycle.setLayoutManager(linearLayoutManager);

        mDeviceRecycle.setAdapter(hotXAdapter);

        mDRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemBean != null) {

                    // Builds the "more" link from UserPreference.URL_DEVICE_MORE plus this
                    // device's id and categoryId. Without data.item the tap does nothing.
                    String mUrl = UserPreference.URL_DEVICE_MORE+"deviceId="+mItemBean.id+"&categoryId="+mItemBean.categoryId;

                    ARouter.getInstance().build("/app/web_js")
                            .withString("url", mUrl)
                            .navigation();
                }
            }
        });

        hotXAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Hot3Entity item = (Hot3Entity) adapter.getData().get(position);
                if (item != null) {
                    Integer mBrandId = null;
                    ArrayList<Hot3Entity.AttributeValues> attributeValues = item.attributeValues;
                    if (attributeValues != null && attributeValues.size() > 0) {
                        for (Hot3Entity.AttributeValues bean:attributeValues) {
                            // The brand is the valueId of the attribute whose attributeId is 1. If
                            // several match, the last one wins; with none, the brand parameter is
                            // left off.
                            if (bean!=null && bean.attributeId==1){
                                mBrandId = bean.valueId;
                            }
                        }
                    }

                    // The link prefix depends on JkxSP.getIsRealOs(). The entry id is appended,
                    // and "&valueId=" is added when a brand was found.
                    String preUrl = JkxSP.getInstance().getIsRealOs() ? "https://m.shop.example/repair/trouble/detail?ids=" : "http://ssr2_t.shop.example/repair/trouble/detail?ids=";

                    String url  = preUrl+item.id;

                    if (mBrandId != null) {
                        url += "&valueId=" + mBrandId;
                    }
                    ARouter.getInstance().build("/app/web_js")
                            .withString("url", url)
                            .navigation();
                }
            }
        });

        // Without data.item nothing below runs: no tabs, no entries and no coupon badge. The two
        // click listeners set above are still in place.
        if (mItemBean != null) {

            try {
                SelfBean mSelfBean = new SelfBean();
                mSelfBean.model = mItemBean.model;
                mSelfBean.pic = mItemBean.pic;
                mSelfBean.tips = mItemBean.tips;
                mSelfBean.id = mItemBean.id;
                mSelfBean.categoryId = mItemBean.categoryId;
                mSelfBean.brandId = mItemBean.brandId;
                Gson gson = new Gson();
                SPUtils.getInstance().put("SELF_PHONE", gson.toJson(mSelfBean));
            } catch (Exception e) {
                e.printStackTrace();
            }


            try {

                String model = mItemBean.model;
                if (JkxStringUtils.isNotBlank(model)) {
                    mPhoneModel.setText(model);
                }

                Options options = new Options(R.drawable.icon_home_self_phone_delfut, R.drawable.icon_home_self_phone_delfut);
                LoaderFactory.getLoader().loadNet(mHImge, mItemBean.pic, options);

                if (data.items!=null && data.items.size()>0){

                    ArrayList<CustomTabEntity> mTabList = new ArrayList<>();
                    // The group index of each tab, since groups without entries get no tab.
                    final List<Integer> mTabGroups = new ArrayList<>();
                    for (int i = 0; i < data.items.size(); i++) {
                        HomePageResponse.DataBean.ListBean.ItemsBean item = data.items.get(i);
                        if (item!=null){
                            List<Hot3Entity> subItems = item.subItems;
                            if (subItems!=null && subItems.size()>0){
                                // A tab is created only for groups that have entries. Groups
                                // without entries get no tab.
                                TabEntity mTab = new TabEntity(item.groupName, R.mipmap.ic_launcher, R.mipmap.ic_launcher);
                                mTabList.add(mTab);
                                // For groups [A with 3 entries, B with none, C with 2], the tabs
                                // are A and C, and mTabGroups holds 0 and 2, so tab 1 opens group
                                // 2.
                                mTabGroups.add(i);
                            }
                        }
                    }

                    // setTabData replaces the whole tab strip on every bind.
                    deviceTab.setTabData(mTabList);

                    // The first group that has entries fills the list at bind time. With no such
                    // group, index 0 is used.
                    List<Hot3Entity> subItems = data.items.get(mTabGroups.isEmpty() ? 0 : mTabGroups.get(0)).subItems;
                    if (subItems != null && subItems.size() > 0) {

                        boolean isPromotion = false; //有活动

                        // This pass resets itemTypeT to 0 on every entry and records whether any
                        // entry carries either promotion object.
                        for (Hot3Entity hot3Entity : subItems) {
                            hot3Entity.itemTypeT = 0;
                            if (hot3Entity.smPromotionInfoDTO != null) {
                                isPromotion = true;
                                continue;
                            }

                            if (hot3Entity.smPromotionAdvanceInfoDTO != null) {
                                isPromotion = true;
                                continue;
                            }


                        }

                        // Entries with either promotion object move to the front, and each group
                        // keeps its original order. For [A, B*, C, D*], with * marking a
                        // promotion, the result is [B, D, A, C].
                        if (isPromotion) {//有活动的排在前面
                            //排序
                            List<Hot3Entity> sortFirstList = new ArrayList<>();
                            List<Hot3Entity> sortSecondList = new ArrayList<>();

                            for (Hot3Entity hot3Entity : subItems) {

                                if (hot3Entity.smPromotionInfoDTO != null || hot3Entity.smPromotionAdvanceInfoDTO != null) {
                                    sortFirstList.add(hot3Entity);
                                } else {
                                    sortSecondList.add(hot3Entity);
                                }


                            }

                            // The first tab's list from the response is rewritten in place, so
                            // that group's subItems keeps the promotion-first order
                            // afterwards. The tab listener builds a new list instead.
                            subItems.clear();

                            subItems.addAll(sortFirstList);

                            subItems.addAll(sortSecondList);

                        }
                    }

                    // One trailing entry with itemTypeT 1 is appended only when there is at least
                    // one real entry, so an empty group shows nothing at all.
                    Hot3Entity hot3EntityX = new Hot3Entity();
                    // hot3EntityX is a bare entity marked only by itemTypeT 1. DeviceAdapter
                    // receives it as the last element of its list.
                    hot3EntityX.itemTypeT = 1;
                    subItemsData.addAll(subItems);
                    if (subItems.size() > 0)
                        subItemsData.add(hot3EntityX);

                    // setNewData receives the same subItemsData object the adapter was built with,
                    // and notifyDataSetChanged then redraws it.
                    hotXAdapter.setNewData(subItemsData);
                    hotXAdapter.notifyDataSetChanged();


                    // The listener keeps data and mTabGroups from this bind, so a tap reads this
                    // bind's groups until the section is bound again.
                    deviceTab.setOnTabSelectListener(new OnTabSelectListener() {
                        @Override
                        public void onTabSelect(int position) {


                            // position is a tab index. mTabGroups turns it into the index of the
                            // group in data.items.
                            List<Hot3Entity> subItems = data.items.get(mTabGroups.get(position)).subItems;
                            if (subItems != null && subItems.size() > 0) {

                                boolean isPromotion = false; //有活动

                                for (Hot3Entity hot3Entity : subItems) {
                                    hot3Entity.itemTypeT = 0;
                                    if (hot3Entity.smPromotionInfoDTO != null) {
                                        isPromotion = true;
                                        continue;
                                    }

                                    if (hot3Entity.smPromotionAdvanceInfoDTO != null) {
                                        isPromotion = true;
                                        continue;
                                    }


                                }

                                if (isPromotion) {//有活动的排在前面
                                    //排序
                                    List<Hot3Entity> sortFirstList = new ArrayList<>();
                                    List<Hot3Entity> sortSecondList = new ArrayList<>();

                                    for (Hot3Entity hot3Entity : subItems) {

                                        if (hot3Entity.smPromotionInfoDTO != null || hot3Entity.smPromotionAdvanceInfoDTO != null) {
                                            sortFirstList.add(hot3Entity);
                                        } else {
                                            sortSecondList.add(hot3Entity);
                                        }


                                    }

                                    subItems = new ArrayList<>();
                                    subItems.addAll(sortFirstList);
                                    subItems.addAll(sortSecondList);

                                }
                            }else {
                                // A group without entries empties the list, so the previous tab's
                                // entries do not remain.
                                subItems = new ArrayList<>();
                            }

                            Hot3Entity hot3EntityX = new Hot3Entity();
                            hot3EntityX.itemTypeT = 1;
                            // subItemsData is cleared and refilled in place, because DeviceAdapter
                            // holds this same object.
                            subItemsData.clear();
                            subItemsData.addAll(subItems);
                            if (subItems.size() > 0)
                                subItemsData.add(hot3EntityX);

                            hotXAdapter.setNewData(subItemsData);
                            hotXAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onTabReselect(int position) {

                        }
                    });

                }

            } catch (Exception e) {
                e.printStackTrace();
            }


            //优惠券
            mHomeDeviceMoreCoupon.setVisibility(View.GONE);
            // The badge is hidden first and shown only when at least one coupon exists. It quotes
            // the first coupon's discountPrice, so 20 becomes "可领20元券", while the dialog receives
            // the whole list.
            ArrayList<CouponBean> couponList = mItemBean.couponList;
            if (couponList!=null && couponList.size()>0){

                CouponBean couponBean = couponList.get(0);
                mHomeCouponPrice.setText("可领"+couponBean.discountPrice+"元券");
                mHomeDeviceMoreCoupon.setVisibility(View.VISIBLE);

                mHomeDeviceMoreCoupon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A new CouponDialog is created on every tap, with true as its second
                        // argument.
                        CouponDialog couponDialog = new CouponDialog(mContext, true);
                        couponDialog.setData(couponList);
                        couponDialog.show();
                    }
                });


            }


        }

    }




    //方案推荐
    private void initHomeSelfPhone(RBViewHolder viewHolder, HomePageResponse.DataBean.ListBean data) {

        // Solution card. Every size is a fixed number of design units scaled to mHeightPixels.
        final HomePageResponse.DataBean.ListBean.Item mItemBean = data.item;
        if (mItemBean != null) {
            try {

                RelativeLayout item_home_self_phone_rel = viewHolder.getViewById(R.id.item_home_self_phone_rel);
                LinearLayout item_home_self_phone_image_ll = viewHolder.getViewById(R.id.item_home_self_phone_image_ll);
                ImageView item_home_self_phone_image_left = viewHolder.getViewById(R.id.item_home_self_phone_image_left);
                TextView item_home_self_phone_right_txt = viewHolder.getViewById(R.id.item_home_self_phone_right_txt);

                RelativeLayout item_home_self_phone_center_rl = viewHolder.getViewById(R.id.item_home_self_phone_center_rl);


                // Each value is a size in design units multiplied by the reference width. divto by
                // 375 below turns it into pixels.
                double top_space = mHeightPixels * 15.0;

                double item_home_self_phone_li = mHeightPixels * 10.0;
                double item_space_top_btm = mHeightPixels * 5.0;

                double item_image = mHeightPixels * 80.0;

                double item_space_left = mHeightPixels * 10.0;
                double item_home_self_phone_right_txt_wx = mHeightPixels * 60.0;
                double item_space_top = mHeightPixels * 8.0;

                // At 1080 px the 80-unit card height becomes 230.4, cast to 230 px, and the
                // 60-unit centre block height becomes 172.8, cast to 172 px.
                float cardHeight = HomeUtils.divto(item_image, 375.0, 2);

                float centerHeight = HomeUtils.divto(item_home_self_phone_right_txt_wx, 375.0, 2);

                //头部
                RelativeLayout.LayoutParams mAddNrbIvtaParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        (int) cardHeight);


                double li = HomeUtils.divto(top_space, 375.0, 2);
                HomeUtils.divto(item_home_self_phone_li, 375.0, 2);
                double zheli = HomeUtils.divto(item_space_top_btm, 375.0, 2);

                int miLop = (int) li;
                int mingb = (int) zheli;
                // 15-unit side margins and 5-unit top and bottom margins, which are 43 px and 14
                // px at 1080 px.
                mAddNrbIvtaParams.setMargins(miLop, mingb, miLop, mingb);
                item_home_self_phone_rel.setLayoutParams(mAddNrbIvtaParams);


                // The image holder gets the pair 60 and 60, and the button the pair 100 and 40, in
                // design units, through initSetParamsThere.
                HomeUtils.initSetParamsThere(item_home_self_phone_image_ll, 60.0, 60.0, item_home_self_phone_image_ll.getLayoutParams(), mHeightPixels);
                HomeUtils.initSetParamsThere(item_home_self_phone_right_txt, 100.0, 40.0, item_home_self_phone_right_txt.getLayoutParams(), mHeightPixels);

                Options options = new Options(R.drawable.icon_home_self_phone_delfut, R.drawable.icon_home_self_phone_delfut);
                LoaderFactory.getLoader().loadNet(item_home_self_phone_image_left, mItemBean.pic, options);

                RelativeLayout.LayoutParams mAddNrbIvtaHeiParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        (int) centerHeight);
                // Centre-block margins are 10 units at the sides and 8 at top and bottom. At 1080
                // px these are 28.8 and 23.04, cast to 28 and 23.
                float mLeft = HomeUtils.divto(item_space_left, 375.0, 2);
                float mTop = HomeUtils.divto(item_space_top, 375.0, 2);


                mAddNrbIvtaHeiParams.setMargins((int) mLeft, (int) mTop, (int) mLeft, (int) mTop);
                // The centre block is laid out between the image on the left and the button on the
                // right, so both views must keep these ids in the layout.
                mAddNrbIvtaHeiParams.addRule(RelativeLayout.LEFT_OF, R.id.item_home_self_phone_right_txt);
                mAddNrbIvtaHeiParams.addRule(RelativeLayout.RIGHT_OF, R.id.item_home_self_phone_image_ll);
                item_home_self_phone_center_rl.setLayoutParams(mAddNrbIvtaHeiParams);



                TextView item_home_self_phone_modle = viewHolder.getViewById(R.id.item_home_self_phone_modle);
                TextView item_home_self_phone_tips = viewHolder.getViewById(R.id.item_home_self_phone_tips);
                String model = mItemBean.model;
                if (JkxStringUtils.isNotBlank(model)) {
                    item_home_self_phone_modle.setText(model);
                }
                String tips = mItemBean.tips;
                if (JkxStringUtils.isNotBlank(tips)) {
                    item_home_self_phone_tips.setText(tips);
                }


                // The button starts PhoneStartActivity directly rather than going through the
                // router.
                item_home_self_phone_right_txt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Starts PhoneStartActivity with an empty intent; no data from this
                        // section goes along.
                        Intent intent = new Intent(mContext, PhoneStartActivity.class);
                        mContext.startActivity(intent);
                    }
                });


            } catch (Exception e) {
                e.printStackTrace();
            }


        }


    }

    //hot3
    private void initHomeHot3(RBViewHolder viewHolder, HomePageResponse.DataBean.ListBean data) {
        // One tab and one pager page per group in data.items that has entries. The pager gets a
        // height for each page from the numbers computed here.
        SlidingTabLayout tabLayout = viewHolder.getViewById(R.id.hotTab);
        // TxViewPager keeps its own height for each page. addHeight fills those heights below, and
        // resetHeight applies one when the page changes.
        TxViewPager viewPager = viewHolder.getViewById(R.id.hotViewpage);
        if (data != null) {
            List<HomePageResponse.DataBean.ListBean.ItemsBean> items = data.items;
            if (items != null && items.size() > 0) {
                // Both arrays are sized to every group. A group without entries leaves a slot
                // unused, and the title array is cut down after the loop.
                String[] title = new String[data.items.size()];
                int[] height = new int[data.items.size()];
                List<Fragment> fragments = new ArrayList<>();
                // Loops over every group, index i, while fragments.size() counts only the groups
                // that got a page.
                for (int i = 0; i < items.size(); i++) {
                    HomePageResponse.DataBean.ListBean.ItemsBean itemsBean = items.get(i);
                    List<Hot3Entity> subItems = itemsBean.subItems;
                    if (subItems!=null && subItems.size()>0){
                        // Titles and heights are keyed by page, which skips groups without entries.
                        int page = fragments.size();
                        title[page] = itemsBean.title;
                        // isShow is recomputed on each bind. It is set false here and set true
                        // below only for groups with more than four entries.
                        itemsBean.isShow = false;

                        // Expanded state per group index is read from JkxClientApplication.mHomeMap.
                        // A missing entry counts as collapsed.
                        Boolean isExpanded = JkxClientApplication.mHomeMap.get(i);
                        if (isExpanded == null){
                            isExpanded = false;
                        }

                        // Each entry counts as 123 dp. Expanded shows every entry; collapsed shows
                        // at most 4. More than 4 entries adds 41 dp and sets isShow. Six entries
                        // give 4 * 123 + 41 = 533 dp collapsed and 6 * 123 + 41 = 779 dp expanded.
                        int pageHeight = 0;
                        if(isExpanded){
                            pageHeight = subItems.size() * 123;
                        }else {
                            int max = 4;
                            int size = subItems.size();
                            if ( subItems.size()>= 4) {
                                max =4;
                            }else {
                                max = size;
                            }
                            pageHeight = max * 123;

                        }

                        if (subItems.size()>4){
                            pageHeight += 41;
                            itemsBean.isShow = true;
                        }

                        height[page] = pageHeight;

                        // Heights are registered with the pager in pixels, converted from dp here.
                        viewPager.addHeight(page, SizeUtils.dp2px(pageHeight));

                        // The fragment gets the group, its group index i, the entries and this
                        // adapter. i is the same key used for mHomeMap above, so the expanded
                        // state and the page height refer to one group.
                        HotFragment hotFragment = HotFragment.getInstance(itemsBean, i,subItems, HomeMultiNewAdapter.this);

                        hotFragment.OnTxListener(new HotFragment.OnTxListener() {
                            @Override
                            public void onViewTxt() {
                                // Rebinding the whole list runs this method again, so a changed
                                // state in mHomeMap yields new page heights.
                                notifyDataSetChanged();

                            }
                        });


                        fragments.add(hotFragment);

                    }



                }

                // With 3 groups of which the middle one has no entries, 3 slots become 2 titles.
                // height keeps its full length, and only height[0] is read afterwards.
                title = Arrays.copyOf(title, fragments.size());
                // The fragments are attached through the activity's fragment manager, and this
                // runs on every bind of the section.
                viewPager.setAdapter(new ViewpagerAdapter(activity.getSupportFragmentManager(), fragments, title));
                // The tab strip takes the titles directly. After the trim above, their count
                // equals the number of fragments.
                tabLayout.setViewPager(viewPager, title);
                try {
                    tabLayout.setVisibility(View.VISIBLE);
                    // A single tab with an empty title hides the tab strip with INVISIBLE, so its
                    // space is kept.
                    if (title != null && title.length == 1 && StringUtils.isEmpty(title[0]))
                        tabLayout.setVisibility(View.INVISIBLE);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {

                    // The pager starts at the height of page 0. After that, onPageSelected
                    // switches heights through resetHeight.
                    int top = SizeUtils.dp2px(height[0]);
                    // height[0] holds dp and is converted here to pixels, so 533 dp at density 3
                    // becomes 1,599 px. This is page 0's height.
                    viewPager.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, top));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // mHot3ItemType keeps the chosen tab across rebinds. Both a tab tap and a swipe
                // update it.
                tabLayout.setCurrentTab(mHot3ItemType);
                viewPager.setCurrentItem(mHot3ItemType);
                tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                    @Override
                    public void onTabSelect(int position) {
                        viewPager.setCurrentItem(position);
                        mHot3ItemType = position;

                    }

                    @Override
                    public void onTabReselect(int position) {

                    }
                });
                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // resetHeight reads the pixel height that addHeight stored for that page.
                        viewPager.resetHeight(position);
                        mHot3ItemType = position;

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });


            }
        }
    }

    /**
     * Lives in the adapter so the chosen tab survives rebinds. It is 0 until the user picks
     * another tab or page.
     */
    private int mHot3ItemType = 0;
    //热门维修
    private void initHomeHotrepair(RBViewHolder viewHolder, HomePageResponse.DataBean.ListBean data) {
        final List<HomePageResponse.DataBean.ListBean.ItemsBean> mListItemsBean = data.items;
        if (mListItemsBean != null && mListItemsBean.size() > 0) {

            RecyclerView item_home_hotrepair_recycle = viewHolder.getViewById(R.id.item_home_hotrepair_recycle);
            // HotrepairXAdapter receives data.items directly.
            final HotrepairXAdapter hotXAdapter = new HotrepairXAdapter(mContext, mListItemsBean);
            final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            // The layout manager stores this pending scroll and applies it at its first layout
            // after setLayoutManager, which restores where the user left the row.
            linearLayoutManager.scrollToPositionWithOffset(mHotRepairLastPosition, mHotRepairLastOffset);
            item_home_hotrepair_recycle.setLayoutManager(linearLayoutManager);

            item_home_hotrepair_recycle.setAdapter(hotXAdapter);
            item_home_hotrepair_recycle.setHorizontalScrollBarEnabled(false);
            item_home_hotrepair_recycle.setOverScrollMode(View.OVER_SCROLL_NEVER);
            //  特殊滚动模式
            OverScrollDecoratorHelper.setUpOverScroll(item_home_hotrepair_recycle, OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL);

            // Scroll position is saved only on API 23 and later, where View.OnScrollChangeListener
            // exists. On older devices the row always reopens at the start.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                item_home_hotrepair_recycle.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        try {

                            // getChildAt(0) is the leftmost attached child in this horizontal
                            // layout. With no children it is null, getLeft throws, and the catch
                            // leaves the saved values as they were.
                            View firstChild = linearLayoutManager.getChildAt(0);
                            // The saved offset is the first visible child's left edge minus 20 px.
                            // A child at left -150 is saved as -170.
                            mHotRepairLastOffset = firstChild.getLeft() - 20;
                            mHotRepairLastPosition = linearLayoutManager.getPosition(firstChild);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            hotXAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    HomePageResponse.DataBean.ListBean.ItemsBean item = (HomePageResponse.DataBean.ListBean.ItemsBean) adapter.getData().get(position);
                    // Only items with a non-blank urlToOrder react, and urlToOrder is the link
                    // that gets opened.
                    if (item != null && JkxStringUtils.isNotBlank(item.urlToOrder)) {
                        if (item.urlToOrder.contains("jkx://")) {
                            HomeUtils.openARouter(mContext, item.urlToOrder);
                        } else {
                            ARouter.getInstance().build("/app/web_js")
                                    .withString("url", item.urlToOrder)
                                    .navigation();
                        }
                    }
                }
            });


        }
    }

    //热门维修
    private void initHomeHotrepairNew(RBViewHolder viewHolder, HomePageResponse.DataBean.ListBean data) {
        List<HomePageResponse.DataBean.ListBean.ItemsBean> mHotList = data.items;
        // The title is only ever made visible here. A blank title leaves the view's current
        // visibility and text as they were.
        final TextView mSDText = viewHolder.getViewById(R.id.hot_title);
        // The title is shown only when data.item.title is non-blank.
        if (data.item!=null && JkxStringUtils.isNotBlank(data.item.title)){
            mSDText.setText(data.item.title);
            mSDText.setVisibility(View.VISIBLE);
        }

        // When moreUrl is set and the list is not empty, a synthetic cell flagged isShowMore and
        // carrying moreUrl is appended to data.items itself, once: a rebind finds it last.
        if (data.item != null && JkxStringUtils.isNotBlank(data.item.moreUrl)) {
            HomePageResponse.DataBean.ListBean.ItemsBean mHotItemsBean = new HomePageResponse.DataBean.ListBean.ItemsBean();
            mHotItemsBean.isShowMore = true;
            mHotItemsBean.moreUrlHot = data.item.moreUrl;
            if (mHotList != null && mHotList.size() > 0 && !mHotList.get(mHotList.size() - 1).isShowMore)
                mHotList.add(mHotItemsBean);
        }


        // mHotList is data.items itself, so the appended more cell is part of the list the adapter
        // shows.
        if (mHotList != null && mHotList.size() > 0) {

            LinearLayout item_home_hotrepair_reall = viewHolder.getViewById(R.id.item_home_hotrepair_ll_new);
            RecyclerView item_home_hotrepair_recycle = viewHolder.getViewById(R.id.item_home_hotrepair_recycle_new);
            // One promotion item anywhere switches every cell to the promotion layout. The loop
            // stops at the first one found.
            boolean isPromotion = false; //有活动
            for (HomePageResponse.DataBean.ListBean.ItemsBean hot3Entity : mHotList) {
                if (hot3Entity != null) {
                    if (hot3Entity.smPromotionAdvanceInfoDTO != null) {
                        isPromotion = true;
                        break;
                    } else if (hot3Entity.smPromotionInfoDTO != null){
                        isPromotion = true;
                        break;
                    }

                }

            }

            // The layout chosen here applies to the whole row, the more cell included.
            int layoutResId = R.layout.item_home_self_hotrepairnew_adapter2;

            if (isPromotion) {//有活动用带活动的布局
                layoutResId = R.layout.item_home_self_hotrepairnew_adapter;
            } else  {

                layoutResId = R.layout.item_home_self_hotrepairnew_adapter2;
            }


            // HotrepairNewAdapter takes the cell layout id as its third argument.
            final HotrepairNewAdapter hotXAdapter = new HotrepairNewAdapter(mContext,
                    mHotList,
                    layoutResId);


            final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);


            // Restores the saved position before the orientation is set. The position is applied
            // only at layout, so the order of these two calls does not matter.
            linearLayoutManager.scrollToPositionWithOffset(mHotRepairLastPosition2, mHotRepairLastOffset2);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

            item_home_hotrepair_recycle.setLayoutManager(linearLayoutManager);

            item_home_hotrepair_recycle.setAdapter(hotXAdapter);

            item_home_hotrepair_recycle.setHorizontalScrollBarEnabled(false);

            item_home_hotrepair_recycle.setOverScrollMode(View.OVER_SCROLL_NEVER);
            //  特殊滚动模式
            OverScrollDecoratorHelper.setUpOverScroll(item_home_hotrepair_recycle, OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                item_home_hotrepair_recycle.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        try {

                            View firstChild = linearLayoutManager.getChildAt(0);
                            mHotRepairLastOffset2 = firstChild.getLeft() - 20;
                            mHotRepairLastPosition2 = linearLayoutManager.getPosition(firstChild);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            // Taps react only to urlToOrder. The more cell's link sits in moreUrlHot, which this
            // listener does not read.
            hotXAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    HomePageResponse.DataBean.ListBean.ItemsBean item = (HomePageResponse.DataBean.ListBean.ItemsBean) adapter.getData().get(position);
                    if (item != null && JkxStringUtils.isNotBlank(item.urlToOrder)) {
                        if (item.urlToOrder.contains("jkx://")) {
                            HomeUtils.openARouter(mContext, item.urlToOrder);
                        } else {
                            ARouter.getInstance().build("/app/web_js")
                                    .withString("url", item.urlToOrder)
                                    .navigation();
                        }
                    }
                }
            });


        }

    }

    // 初始化代金券
    private void initHomeCouponMax(RBViewHolder viewHolder, HomePageResponse.DataBean.ListBean data) {

        // Coupon rows ignore data.items and show HomeUtils.getHomeCouponList(). An empty list
        // hides this row.
        final List<HomePageResponse.DataBean.ListBean.ItemsBean> mCouponList = HomeUtils.getHomeCouponList();

        RecyclerView coupon_recycle = viewHolder.getViewById(R.id.coupon_recycle);

        if (mCouponList != null && mCouponList.size() > 0) {

            // Shown again on every bind that has coupons, which undoes the GONE from an earlier
            // empty bind.
            coupon_recycle.setVisibility(View.VISIBLE);
            boolean isStyle1 = true;
            // Style 1 is used unless data.item.remark is exactly "style2".
            if(data == null || data.item  == null ||  !JkxStringUtils.isNotBlank(data.item.remark)
                    || !data.item.remark.equals("style2")
            ){
                isStyle1 = true;
            }else {
                isStyle1 = false;
            }

            // HomeCpAdapter takes the style flag as its third argument.
            final HomeCpAdapter homeCouponAdapter = new HomeCpAdapter(mContext,mCouponList,isStyle1);

            final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

            // All three list-style coupon rows share mCouponLastPosition and mCouponLastOffset.
            // The position saved in one row is restored in whichever row is bound next.
            linearLayoutManager.scrollToPositionWithOffset(mCouponLastPosition, mCouponLastOffset);

            coupon_recycle.setLayoutManager(linearLayoutManager);
            coupon_recycle.setAdapter(homeCouponAdapter);
            coupon_recycle.setHorizontalScrollBarEnabled(false);
            coupon_recycle.setOverScrollMode(View.OVER_SCROLL_NEVER);
            //  特殊滚动模式
            OverScrollDecoratorHelper.setUpOverScroll(coupon_recycle, OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL);

            homeCouponAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                }
            });

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                coupon_recycle.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                        try {


                            View firstChild = linearLayoutManager.getChildAt(0);
                            // Unlike the other rows, the offset is saved without the 20 px
                            // adjustment.
                            mCouponLastOffset = firstChild.getLeft();
                            mCouponLastPosition = linearLayoutManager.getPosition(firstChild);


                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            }


        } else {
            coupon_recycle.setVisibility(View.GONE);

        }



    }

    /**
     * Written by the scroll listeners of the three list-style coupon rows on API 23 and later.
     * Both start at 0, so a row first opens at its first coupon.
     */
    private int mCouponLastPosition = 0;
    private int mCouponLastOffset = 0;
    // 初始化代金券
    private void initHomeCouponNew(RBViewHolder viewHolder, HomePageResponse.DataBean.ListBean data) {

        // Same data source as the max row, but always one style, and the saved offset is the left
        // edge minus 20 px.
        final List<HomePageResponse.DataBean.ListBean.ItemsBean> mCouponList = HomeUtils.getHomeCouponList();

        RecyclerView coupon_recycle = viewHolder.getViewById(R.id.coupon_recycle);

        if (mCouponList != null && mCouponList.size() > 0) {
            // HomeCouponAdapter takes only the context and the list; it has no style flag, unlike
            // HomeCpAdapter.
            final HomeCouponAdapter homeCouponAdapter = new HomeCouponAdapter(mContext,mCouponList);

            final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

            linearLayoutManager.scrollToPositionWithOffset(mCouponLastPosition, mCouponLastOffset);

            coupon_recycle.setLayoutManager(linearLayoutManager);
            coupon_recycle.setAdapter(homeCouponAdapter);
            coupon_recycle.setHorizontalScrollBarEnabled(false);
            coupon_recycle.setOverScrollMode(View.OVER_SCROLL_NEVER);
            //  特殊滚动模式
            OverScrollDecoratorHelper.setUpOverScroll(coupon_recycle, OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL);

            homeCouponAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                }
            });

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                coupon_recycle.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                        try {


                            View firstChild = linearLayoutManager.getChildAt(0);
                            mCouponLastOffset = firstChild.getLeft() - 20;
                            mCouponLastPosition = linearLayoutManager.getPosition(firstChild);


                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            }


        }


    }

    // 初始化代金券
    private void initHomeCouponNewTwo(RBViewHolder viewHolder, HomePageResponse.DataBean.ListBean data) {

        final List<HomePageResponse.DataBean.ListBean.ItemsBean> mCouponList = HomeUtils.getHomeCouponList();

        RecyclerView coupon_recycle = viewHolder.getViewById(R.id.coupon_recycle);

        if (mCouponList != null && mCouponList.size() > 0) {
            // Same set-up as initHomeCouponNew, step for step, including the shared scroll pair
            // and the 20 px offset.
            final HomeCouponAdapter homeCouponAdapter = new HomeCouponAdapter(mContext, mCouponList);

            final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

            linearLayoutManager.scrollToPositionWithOffset(mCouponLastPosition, mCouponLastOffset);

            coupon_recycle.setLayoutManager(linearLayoutManager);
            coupon_recycle.setAdapter(homeCouponAdapter);
            coupon_recycle.setHorizontalScrollBarEnabled(false);
            coupon_recycle.setOverScrollMode(View.OVER_SCROLL_NEVER);
            //  特殊滚动模式
            OverScrollDecoratorHelper.setUpOverScroll(coupon_recycle, OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL);

            homeCouponAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                }
            });

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                coupon_recycle.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                        try {


                            View firstChild = linearLayoutManager.getChildAt(0);
                            mCouponLastOffset = firstChild.getLeft() - 20;
                            mCouponLastPosition = linearLayoutManager.getPosition(firstChild);


                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            }


        }


    }

    // 初始化代金券
    private void initHomeCoupon(RBViewHolder viewHolder, HomePageResponse.DataBean.ListBean data) {
        // This holder is kept out of the recycle pool. The countdown and take calls below are
        // handed its views.
        viewHolder.setIsRecyclable(false);


        final List<HomePageResponse.DataBean.ListBean.ItemsBean> mCouponList = HomeUtils.getHomeCouponList();
        // data.item is read only at the end, for the background image and the link of the left
        // click area.
        final HomePageResponse.DataBean.ListBean.Item mItemBean = data.item;

        RelativeLayout item_home_coupon_rel = viewHolder.getViewById(R.id.item_home_coupon_rel);

        if (mCouponList != null && mCouponList.size() > 0) {

            try {
                // Shown on each bind that has coupons, so the GONE from an earlier empty bind does
                // not stick.
                item_home_coupon_rel.setVisibility(View.VISIBLE);
                //代金券父布局
                RelativeLayout item_home_coupon_list_rel = viewHolder.getViewById(R.id.item_home_coupon_list_rel);
                ImageView item_home_coupon_bg = viewHolder.getViewById(R.id.item_home_coupon_bg);

                //一个代金券
                RelativeLayout item_home_coupon_one = viewHolder.getViewById(R.id.item_home_coupon_one);
                ShadowServiceLayoutNew item_home_coupon_one_shaservice = viewHolder.getViewById(R.id.item_home_coupon_one_shaservice);
                RelativeLayout item_home_coupon_one_right_rel = viewHolder.getViewById(R.id.item_home_coupon_one_right_rel);
                //右边线
                TextView item_home_coupon_one_right_view7 = viewHolder.getViewById(R.id.item_home_coupon_one_right_view7);


                LinearLayout item_home_coupon_one_left_ll = viewHolder.getViewById(R.id.item_home_coupon_one_left_ll);
                TextView item_home_coupon_one_left_center = viewHolder.getViewById(R.id.item_home_coupon_one_left_center);
                TextView item_home_coupon_one_left_x = viewHolder.getViewById(R.id.item_home_coupon_one_left_x);
                View item_home_coupon_one_left_onclick = viewHolder.getViewById(R.id.item_home_coupon_one_left_onclick);


                RecyclerView item_home_coupon_more_cycle = viewHolder.getViewById(R.id.item_home_coupon_more_cycle);


                //尺寸按375宽的设计稿换算
                float twidthMax = HomeUtils.divto(mHeightPixels * 110.0, 375.0, 2); //整体高度
                // The list area is 248 by 86 units with a 7-unit right margin. At 1080 px that is
                // 714.24, 247.68 and 20.16, cast to 714, 247 and 20.
                float listRelWidth = HomeUtils.divto(mHeightPixels * 248.0, 375.0, 2);
                float listRelHeight = HomeUtils.divto(mHeightPixels * 86.0, 375.0, 2);
                float listRelMarginRight = HomeUtils.divto(mHeightPixels * 7.0, 375.0, 2);
                // The single card is 232 by 70 units, 668 by 201 px at 1080 px. The round button
                // is 55 units square, 158 px.
                float oneWidth = HomeUtils.divto(mHeightPixels * 232.0, 375.0, 2);
                float oneHeight = HomeUtils.divto(mHeightPixels * 70.0, 375.0, 2);
                float rightRelSize = HomeUtils.divto(mHeightPixels * 55.0, 375.0, 2);
                float rightLineWidth = HomeUtils.divto(mHeightPixels * 7.0, 375.0, 2);
                float leftLlWidth = HomeUtils.divto(mHeightPixels * 150.0, 375.0, 2);
                float leftCenterWidth = HomeUtils.divto(mHeightPixels * 3.0, 375.0, 2);
                float leftXWidth = HomeUtils.divto(mHeightPixels * 8.0, 375.0, 2);
                HomeUtils.divto(mHeightPixels * 76.0, 375.0, 2);
                // First-card left margin of 8 units and timer strip of 90 by 23 units: 23, 259 and
                // 66 px at 1080 px. The three are final because the child coupon adapter reads
                // them.
                final float moreFirstMarginLeft = HomeUtils.divto(mHeightPixels * 8.0, 375.0, 2);
                HomeUtils.divto(mHeightPixels * 6.0, 375.0, 2);
                final float moreTimesWidth = HomeUtils.divto(mHeightPixels * 90.0, 375.0, 2);
                final float moreTimesHeight = HomeUtils.divto(mHeightPixels * 23.0, 375.0, 2);
                HomeUtils.divto(mHeightPixels * 5.0, 375.0, 2);
                // The multi-coupon area is 255 units wide and the left click area 120 units. At
                // 1080 px they are 734 and 345 px.
                float moreListRelWidth = HomeUtils.divto(mHeightPixels * 255.0, 375.0, 2);
                float leftOnclickWidth = HomeUtils.divto(mHeightPixels * 120.0, 375.0, 2);

                float top_max = HomeUtils.divto(21.0 * mHeightPixels, 375.0, 2);
                float btm_max = HomeUtils.divto(17.0 * mHeightPixels, 375.0, 2);

                // The section is 110 units high, with 21 units above and 17 below. At 1080 px that
                // is 316, 60 and 48 px.
                RelativeLayout.LayoutParams paramsRel = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, (int) twidthMax);
                paramsRel.setMargins(0, (int) top_max, 0, (int) btm_max);
                item_home_coupon_rel.setLayoutParams(paramsRel);

                List<HomePageResponse.DataBean.ListBean.ItemsBean> mListItemsBean = mCouponList;


                //单个
                if (mListItemsBean.size() == 1) {
                    // A single coupon gets the large card, and two or more get the horizontal
                    // list. Each branch hides the other branch's views.
                    item_home_coupon_one.setVisibility(View.VISIBLE);
                    // The shadow frame follows the card's visibility in both branches.
                    item_home_coupon_one_shaservice.setVisibility(View.VISIBLE);
                    item_home_coupon_more_cycle.setVisibility(View.GONE);
                    // The left click area is shown only with the single card, and the multi-coupon
                    // branch hides it. The data.item link set at the end can therefore be tapped
                    // only in the single-card case.
                    item_home_coupon_one_left_onclick.setVisibility(View.VISIBLE);
                    // The list area is pinned to the parent's right edge, centred vertically, with
                    // its right margin.
                    RelativeLayout.LayoutParams paramsRel2 = new RelativeLayout.LayoutParams((int) listRelWidth,
                            (int) listRelHeight);
                    paramsRel2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    paramsRel2.addRule(RelativeLayout.CENTER_VERTICAL);
                    paramsRel2.setMargins(0, 0, (int) listRelMarginRight, 0);
                    item_home_coupon_list_rel.setLayoutParams(paramsRel2);

                    ViewGroup.LayoutParams mParams = item_home_coupon_one.getLayoutParams();
                    mParams.width = (int) oneWidth;
                    mParams.height = (int) oneHeight;
                    item_home_coupon_one.setLayoutParams(mParams);

                    ViewGroup.LayoutParams mParamBtwom = item_home_coupon_one_right_rel.getLayoutParams();
                    // One chained assignment gives the round button equal width and height.
                    mParamBtwom.height = mParamBtwom.width = (int) rightRelSize;
                    item_home_coupon_one_right_rel.setLayoutParams(mParamBtwom);

                    ViewGroup.LayoutParams mParamRight = item_home_coupon_one_right_view7.getLayoutParams();
                    mParamRight.width = (int) rightLineWidth;
                    mParamRight.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    item_home_coupon_one_right_view7.setLayoutParams(mParamRight);

                    ViewGroup.LayoutParams mParamXVale = item_home_coupon_one_left_x.getLayoutParams();
                    mParamXVale.width = (int) leftXWidth;
                    mParamXVale.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    item_home_coupon_one_left_x.setLayoutParams(mParamXVale);

                    ViewGroup.LayoutParams mParamXcenter = item_home_coupon_one_left_center.getLayoutParams();
                    mParamXcenter.width = (int) leftCenterWidth;
                    mParamXcenter.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    item_home_coupon_one_left_center.setLayoutParams(mParamXcenter);

                    ViewGroup.LayoutParams mParamcenterLl = item_home_coupon_one_left_ll.getLayoutParams();
                    mParamcenterLl.width = (int) leftLlWidth;
                    mParamcenterLl.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    item_home_coupon_one_left_ll.setLayoutParams(mParamcenterLl);

                    ViewGroup.LayoutParams mParamcenterH = item_home_coupon_one_left_onclick.getLayoutParams();
                    mParamcenterH.width = (int) leftOnclickWidth;
                    mParamcenterH.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    item_home_coupon_one_left_onclick.setLayoutParams(mParamcenterH);


                    TextView item_home_coupon_one_price = viewHolder.getViewById(R.id.item_home_coupon_one_price);
                    TextView item_home_coupon_one_how_many = viewHolder.getViewById(R.id.item_home_coupon_one_how_many);
                    TextView item_home_coupon_one_condotion = viewHolder.getViewById(R.id.item_home_coupon_one_condotion);
                    ImageView item_home_coupon_one_txt_bg = viewHolder.getViewById(R.id.item_home_coupon_one_txt_bg);
                    TextView item_home_coupon_one_txt = viewHolder.getViewById(R.id.item_home_coupon_one_txt);
                    TextView item_home_coupon_one_zk = viewHolder.getViewById(R.id.item_home_coupon_one_zk);

                    // Only the first coupon of the list is shown on this card.
                    final HomePageResponse.DataBean.ListBean.ItemsBean item = mListItemsBean.get(0);
                    item_home_coupon_one_condotion.setText(JkxStringUtils.valueOf(item.name));
                    int discountType = item.discountType;
                    String mQuanMessage = "";

                    DecimalFormat decimalFormat = new DecimalFormat("#.##");
                    // "#.##" drops trailing zeros: 100.0 prints as "100" and 99.5 as "99.5".
                    String startFeeS = decimalFormat.format(item.startFee);
                    // mQuanMessage reads "满" + amount + "可用", so a startFee of 100.0 gives
                    // "满100可用".
                    mQuanMessage = "满" + startFeeS + "可用";

                    // Text size is reset before the switch, because the "免单" branches shrink it to
                    // 28 and the holder is rebound.
                    item_home_coupon_one_price.setTextSize(40);

                    // Types 0 and 1 show money amounts through setStartFee. Types 2 and 3 show a
                    // discount through setStartFeeZKOnly, or "免单". Any other value skips the
                    // switch and leaves the previous price text.
                    switch (discountType) {
                        case 0:
                            HomeUtils.setStartFee(item.discount, item_home_coupon_one_price);
                            item_home_coupon_one_how_many.setText(mQuanMessage);
                            item_home_coupon_one_how_many.setVisibility(View.VISIBLE);
                            item_home_coupon_one_zk.setVisibility(View.GONE);
                            break;
                        case 1:
                            HomeUtils.setStartFee(item.discount, item_home_coupon_one_price);
                            // Type 1 changes the caption but not its visibility, so the caption
                            // keeps the visibility the last bind gave it.
                            item_home_coupon_one_how_many.setText("立减券");
                            item_home_coupon_one_zk.setVisibility(View.GONE);
                            break;
                        case 2:
                            // Types 2 and 3 with a discount of exactly 0 show "免单" instead of a
                            // number and hide the zk view.
                            if (0f == item.discount) {
                                item_home_coupon_one_zk.setVisibility(View.GONE);
                                item_home_coupon_one_price.setText("免单");

                                item_home_coupon_one_price.setTextSize(28);

                            } else {
                                HomeUtils.setStartFeeZKOnly(item.discount, item_home_coupon_one_price);
                                item_home_coupon_one_zk.setVisibility(View.VISIBLE);

                            }
                            item_home_coupon_one_how_many.setText(mQuanMessage);
                            item_home_coupon_one_how_many.setVisibility(View.VISIBLE);
                            break;
                        case 3:
                            if (0f == item.discount) {
                                item_home_coupon_one_price.setText("免单");
                                item_home_coupon_one_price.setTextSize(28);
                                item_home_coupon_one_zk.setVisibility(View.GONE);
                            } else {
                                item_home_coupon_one_zk.setVisibility(View.VISIBLE);

                                HomeUtils.setStartFeeZKOnly(item.discount, item_home_coupon_one_price);
                            }
                            // Type 3 also leaves the caption's visibility unchanged.
                            item_home_coupon_one_how_many.setText("折扣券");


                            break;
                    }
                    // 领取状态：50100未开始 50102已领取 50103已结束 50107已抢光 50108立即领取 50109继续领取
                    String mText = item.statusForTake;
                    // takeStartTime is in milliseconds, compared below with the offset-corrected
                    // System.currentTimeMillis.
                    long startTime = item.takeStartTime;

                    // Reset to white before the status switch. The 50100 branch changes it to
                    // colorPrimary.
                    item_home_coupon_one_txt.setTextColor(mContext.getResources().getColor(R.color.white));
                    if (JkxStringUtils.isNotBlank(mText)) {
                        // An unknown status code leaves the label and background from the last
                        // bind.
                        switch (mText) {
                            case "50108":
                                item_home_coupon_one_txt_bg.setImageResource(R.drawable.icon_home_coupon_now_time);
                                // The newline splits the label over two lines inside the round
                                // button.
                                item_home_coupon_one_txt.setText("立即\n领取");
                                break;
                            case "50109":
                                item_home_coupon_one_txt_bg.setImageResource(R.drawable.icon_home_coupon_now_time);
                                item_home_coupon_one_txt.setText("继续\n领取");
                                break;
                            case "50100":
                                item_home_coupon_one_txt_bg.setImageResource(R.drawable.icon_home_coupon_nostart_time);
                                item_home_coupon_one_txt.setText("未开始");

                                // Local time is shifted by the offset stored under
                                // UserPreference.SYSTEM_TIME, 0 when missing, before it is
                                // compared with takeStartTime.
                                long now = System.currentTimeMillis() + SPUtils.getInstance().getLong(UserPreference.SYSTEM_TIME, 0L);
                                if (startTime > now) {
                                    // Seconds are taken by truncating each side separately, so
                                    // 10,900 ms against 1,100 ms gives 10 - 1 = 9 s. A countdown
                                    // runs only below UserPreference.HomeCouponDownNum seconds;
                                    // further out the label stays "未开始". If the start time has
                                    // already passed, only the text colour changes.
                                    long secondsToStart = (startTime / 1000) - (now / 1000);
                                    if (secondsToStart < UserPreference.HomeCouponDownNum) {
                                        // openCountDown receives the label, its background and the
                                        // seconds left. Later changes to the label during the
                                        // countdown happen inside HomeUtils.
                                        HomeUtils.openCountDown(mContext, item_home_coupon_one_txt, item_home_coupon_one_txt_bg, secondsToStart);
                                    } else {
                                        item_home_coupon_one_txt.setTextSize(10);
                                        item_home_coupon_one_txt.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                                        item_home_coupon_one_txt.setVisibility(View.VISIBLE);
                                        item_home_coupon_one_txt.setText("未开始");
                                    }

                                }
                                // Runs for every 50100 coupon after the branch above, so the label
                                // colour ends as colorPrimary whichever way that branch went.
                                item_home_coupon_one_txt.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                                break;
                            case "50102":
                                item_home_coupon_one_txt_bg.setImageResource(R.drawable.icon_home_coupon_finish_time);
                                item_home_coupon_one_txt.setText("已领取");

                                item_home_coupon_one_txt.setTextColor(mContext.getResources().getColor(R.color.white));
                                break;
                            case "50103":
                                item_home_coupon_one_txt_bg.setImageResource(R.drawable.icon_home_coupon_finish_time);
                                item_home_coupon_one_txt.setText("已结束");

                                item_home_coupon_one_txt.setTextColor(mContext.getResources().getColor(R.color.white));
                                break;
                            case "50107":
                                item_home_coupon_one_txt_bg.setImageResource(R.drawable.icon_home_coupon_finish_time);
                                item_home_coupon_one_txt.setText("已抢光");

                                item_home_coupon_one_txt.setTextColor(mContext.getResources().getColor(R.color.white));
                                break;
                        }
                    }


                    // Final copies let both click listeners read and change the label and
                    // background that this bind set.
                    final TextView otxtMax = item_home_coupon_one_txt;
                    final ImageView bgimage = item_home_coupon_one_txt_bg;

                    item_home_coupon_one.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The label text doubles as the state. Only labels containing "立即" or
                            // "继续" start a take, so taps during "领取中" or after any final status do
                            // nothing.
                            String mTextX = otxtMax.getText().toString();
                            if (JkxStringUtils.isNotBlank(mTextX) && (mTextX.contains("立即") ||
                                    mTextX.contains("继续"))) {

                                // The login flag is read from SP_IS_LOGIN at tap time and is false
                                // when missing.
                                SPUtils mSP = JkxSP.getInstance().getSP();
                                boolean login = mSP.getBoolean(UserPreference.SP_IS_LOGIN, false);
                                if (login) {
                                    // The original label is saved before it is replaced with
                                    // "领取中". It is then passed to HomeUtils.getCouponTake along
                                    // with the views.
                                    mCouponName = otxtMax.getText().toString();

                                    // The label changes before the request starts. A second tap
                                    // then finds "领取中" and is ignored by the label test above.
                                    otxtMax.setText("领取中\n...");
                                    otxtMax.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                                    bgimage.setImageResource(R.drawable.icon_home_coupon_nostart_time);

                                    // getCouponTake receives this adapter, both views, the
                                    // coupon's tplKey and the saved label.
                                    HomeUtils.getCouponTake(mContext, HomeMultiNewAdapter.this, otxtMax, bgimage, item.tplKey, mCouponName);


                                } else {
                                    // Users who are not logged in go to the login page, with the
                                    // coupon's tplKey as "couponTakenId".
                                    ARouter.getInstance().build("/app/login").withString("couponTakenId",item.tplKey).navigation();
                                }

                            }
                        }
                    });

                    // The round button repeats the card's click logic.
                    item_home_coupon_one_right_rel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String mTextX = otxtMax.getText().toString();
                            if (JkxStringUtils.isNotBlank(mTextX) && (mTextX.contains("立即") ||
                                    mTextX.contains("继续"))) {

                                SPUtils mSP = JkxSP.getInstance().getSP();
                                boolean login = mSP.getBoolean(UserPreference.SP_IS_LOGIN, false);
                                if (login) {
                                    mCouponName = otxtMax.getText().toString();

                                    otxtMax.setText("领取中\n...");
                                    otxtMax.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                                    bgimage.setImageResource(R.drawable.icon_home_coupon_nostart_time);

                                    HomeUtils.getCouponTake(mContext, HomeMultiNewAdapter.this, otxtMax, bgimage, item.tplKey, mCouponName);


                                } else {
                                    ARouter.getInstance().build("/app/login").withString("couponTakenId",item.tplKey).navigation();
                                }
                            }
                        }
                    });


                } else {
                    item_home_coupon_one.setVisibility(View.GONE);
                    item_home_coupon_one_shaservice.setVisibility(View.GONE);
                    item_home_coupon_one_left_onclick.setVisibility(View.GONE);
                    item_home_coupon_more_cycle.setVisibility(View.VISIBLE);

                    // The list area is 255 by 100 units, which is 734 by 288 px at 1080 px.
                    RelativeLayout.LayoutParams paramscoupon = new RelativeLayout.LayoutParams((int) moreListRelWidth,
                            (int) HomeUtils.divto(mHeightPixels * 100, 375.0, 2));
                    paramscoupon.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    paramscoupon.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    paramscoupon.addRule(RelativeLayout.CENTER_VERTICAL);
                    paramscoupon.setMargins(0, 0, 0, 0);
                    item_home_coupon_list_rel.setLayoutParams(paramscoupon);

                    // The list itself is 86 units high, 247 px at 1080 px, inside the 100-unit
                    // area.
                    ViewGroup.LayoutParams mCycleParams = item_home_coupon_more_cycle.getLayoutParams();
                    mCycleParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    mCycleParams.height = (int) HomeUtils.divto(mHeightPixels * 86, 375.0, 2);
                    item_home_coupon_more_cycle.setLayoutParams(mCycleParams);

                    // Child adapter over the coupon list with item_home_coupon_more_cycle_adapter
                    // cells. Every size inside it is recomputed on each cell bind.
                    RBAdapter<HomePageResponse.DataBean.ListBean.ItemsBean> adapterCoupon = new RBAdapter<HomePageResponse.DataBean.ListBean.ItemsBean>(mContext, mListItemsBean, R.layout.item_home_coupon_more_cycle_adapter) {
                        @Override
                        protected void onInflateData(RBViewHolder holder, HomePageResponse.DataBean.ListBean.ItemsBean item, int position) {
                            RelativeLayout item_home_coupon_more_cycle_adapter_rel = holder.getViewById(R.id.item_home_coupon_more_cycle_adapter_rel);
                            RelativeLayout item_home_coupon_more_cycle_adapter_rel_all = holder.getViewById(R.id.item_home_coupon_more_cycle_adapter_rel_all);
                            RelativeLayout item_home_coupon_more_times_rel = holder.getViewById(R.id.item_home_coupon_more_times_rel);
                            // Each card is 100 by 75 units, rebuilt on every bind.
                            item_home_coupon_more_cycle_adapter_rel.setLayoutParams(new RelativeLayout.LayoutParams(
                                    (int) HomeUtils.divto(mHeightPixels * 100.0, 375.0, 2),
                                    (int) HomeUtils.divto(mHeightPixels * 75.0, 375.0, 2)));

                            RelativeLayout.LayoutParams paramsRelRight = new RelativeLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                            double rightMargin = 0;
                            // The last card gets a 13-unit right margin and every other card a
                            // negative 5-unit one, so neighbours overlap slightly. The first card
                            // also gets an 8-unit left margin. At 1080 px these are 37, -14 and 23
                            // px.
                            if (position == (mListItemsBean.size() - 1)) {
                                rightMargin = HomeUtils.divto(mHeightPixels * 13.0, 375.0, 2);
                            } else {
                                rightMargin = -HomeUtils.divto(mHeightPixels * 5.0, 375.0, 2);
                            }

                            if (position == 0) {
                                paramsRelRight.setMargins((int) moreFirstMarginLeft, 0, (int) rightMargin, 0);
                            } else {
                                paramsRelRight.setMargins(0, 0, (int) rightMargin, 0);
                            }


                            paramsRelRight.addRule(RelativeLayout.CENTER_VERTICAL);
                            paramsRelRight.addRule(RelativeLayout.CENTER_HORIZONTAL);
                            paramsRelRight.addRule(RelativeLayout.CENTER_IN_PARENT);
                            item_home_coupon_more_cycle_adapter_rel_all.setLayoutParams(paramsRelRight);

                            ViewGroup.LayoutParams mParamsTime = item_home_coupon_more_times_rel.getLayoutParams();
                            mParamsTime.width = (int) moreTimesWidth;
                            mParamsTime.height = (int) moreTimesHeight;
                            item_home_coupon_more_times_rel.setLayoutParams(mParamsTime);


                            TextView item_home_coupon_more_price = holder.getViewById(R.id.item_home_coupon_more_price);
                            TextView item_home_coupon_more_how_many = holder.getViewById(R.id.item_home_coupon_more_how_many);
                            TextView item_home_coupon_more_condotion = holder.getViewById(R.id.item_home_coupon_more_condotion);
                            TextView item_home_coupon_more_price_money = holder.getViewById(R.id.item_home_coupon_more_price_money);
                            TextView item_home_coupon_more_price_discount = holder.getViewById(R.id.item_home_coupon_more_price_discount);
                            ImageView item_home_coupon_more_f_image = holder.getViewById(R.id.item_home_coupon_more_f_image);
                            RelativeLayout item_home_coupon_more_times_rel1 = holder.getViewById(R.id.item_home_coupon_more_times_rel);//timer
                            TextView item_home_coupon_more_times_txt = holder.getViewById(R.id.item_home_coupon_more_times_txt);
                            LinearLayout item_home_coupon_more_cycle_adapter_onclick = holder.getViewById(R.id.item_home_coupon_more_cycle_adapter_onclick);

                            item_home_coupon_more_condotion.setText(JkxStringUtils.valueOf(item.name));
                            int discountType = item.discountType;
                            String mQuanMessage = "";

                            DecimalFormat decimalFormat = new DecimalFormat("#.##");
                            String startFeeS = decimalFormat.format(item.startFee);
                            mQuanMessage = "满" + startFeeS + "可用";

                            // Reset for the same reason as on the single card; "免单" drops the size
                            // to 26.
                            item_home_coupon_more_price.setTextSize(31);


                            // Same four types as on the single card, but here the money mark and
                            // the discount mark are separate views, switched on and off per type.
                            switch (discountType) {
                                case 0:

                                    HomeUtils.setStartFee(item.discount, item_home_coupon_more_price);
                                    item_home_coupon_more_how_many.setText(mQuanMessage);
                                    item_home_coupon_more_how_many.setVisibility(View.VISIBLE);

                                    item_home_coupon_more_price_money.setVisibility(View.VISIBLE);
                                    item_home_coupon_more_price_discount.setVisibility(View.GONE);


                                    break;
                                case 1:

                                    HomeUtils.setStartFee(item.discount, item_home_coupon_more_price);
                                    item_home_coupon_more_how_many.setText("立减券");

                                    item_home_coupon_more_price_money.setVisibility(View.VISIBLE);
                                    item_home_coupon_more_price_discount.setVisibility(View.GONE);

                                    break;
                                case 2:
                                    if (0f == item.discount) {
                                        item_home_coupon_more_price.setText("免单");
                                        //免单
                                        item_home_coupon_more_price.setTextSize(26);
                                        item_home_coupon_more_price_discount.setVisibility(View.GONE);
                                    } else {

                                        HomeUtils.setStartFeeZKMore(item.discount,item_home_coupon_more_price);
                                        item_home_coupon_more_price_discount.setVisibility(View.VISIBLE);

                                    }
                                    item_home_coupon_more_how_many.setText(mQuanMessage);

                                    item_home_coupon_more_how_many.setVisibility(View.VISIBLE);
                                    item_home_coupon_more_price_money.setVisibility(View.GONE);

                                    break;
                                case 3:
                                    if (0f == item.discount) {
                                        //免单
                                        item_home_coupon_more_price.setTextSize(26);
                                        item_home_coupon_more_price.setText("免单");
                                        item_home_coupon_more_price_discount.setVisibility(View.GONE);

                                    } else {

                                        HomeUtils.setStartFeeZKMore(item.discount,item_home_coupon_more_price);

                                        item_home_coupon_more_price_discount.setVisibility(View.VISIBLE);
                                    }
                                    item_home_coupon_more_how_many.setText("折扣券");

                                    item_home_coupon_more_price_money.setVisibility(View.GONE);

                                    break;
                            }
                            // 领取状态：50100未开始 50102已领取 50103已结束 50107已抢光 50108立即领取 50109继续领取
                            String mText = item.statusForTake;
                            long startTime = item.takeStartTime;

                            // The timer strip is hidden first and shown only for status "50100".
                            // Its countdown starts under the same seconds threshold as the single
                            // card.
                            item_home_coupon_more_times_rel1.setVisibility(View.GONE);
                            if (JkxStringUtils.isNotBlank(mText)) {
                                switch (mText) {
                                    case "50108":
                                        // 50108 and 50109 only hide the status image; nothing else
                                        // changes for them.
                                        item_home_coupon_more_f_image.setVisibility(View.GONE);
                                        break;
                                    case "50109":
                                        item_home_coupon_more_f_image.setVisibility(View.GONE);
                                        break;
                                    case "50100":
                                        item_home_coupon_more_times_rel1.setVisibility(View.VISIBLE);
                                        item_home_coupon_more_times_txt.setText("未开始");

                                        long now = System.currentTimeMillis() + SPUtils.getInstance().getLong(UserPreference.SYSTEM_TIME, 0L);
                                        if (startTime > now) {
                                            long secondsToStart = (startTime / 1000) - (now / 1000);
                                            if (secondsToStart < UserPreference.HomeCouponDownNum) {
                                                // Here this is the anonymous coupon RBAdapter, not
                                                // HomeMultiNewAdapter. The countdown gets the cell's
                                                // timer text, the strip, the seconds left and the
                                                // coupon.
                                                HomeUtils.openCountDownMore(item_home_coupon_more_times_txt,
                                                        item_home_coupon_more_times_rel1, secondsToStart, item, this);
                                            }
                                        }

                                        break;
                                    case "50102":
                                        // Final states show a status image over the cell, and the
                                        // timer strip stays hidden.
                                        item_home_coupon_more_f_image.setVisibility(View.VISIBLE);
                                        item_home_coupon_more_f_image.setImageResource(R.drawable.icon_home_coupon_more_get);

                                        break;
                                    case "50103":
                                        item_home_coupon_more_f_image.setVisibility(View.VISIBLE);
                                        item_home_coupon_more_f_image.setImageResource(R.drawable.icon_home_coupon_more_finish);
                                        break;
                                    case "50107":
                                        item_home_coupon_more_f_image.setVisibility(View.VISIBLE);
                                        item_home_coupon_more_f_image.setImageResource(R.drawable.icon_home_coupon_more_gone);
                                        break;
                                }
                            }

                            final LinearLayout mLlOnClick = item_home_coupon_more_cycle_adapter_onclick;
                            final RelativeLayout mRelTips = item_home_coupon_more_times_rel1;
                            final TextView mTxtTips = item_home_coupon_more_times_txt;
                            final ImageView moreFImage = item_home_coupon_more_f_image;

                            // Set anew on every cell bind, so each cell's listener carries its own
                            // item and the status read at that bind.
                            mLlOnClick.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    // The status read at bind time decides here, not the current
                                    // label. mLlOnClick is disabled before the request, so repeat
                                    // taps are ignored while it runs.
                                    if (JkxStringUtils.isNotBlank(mText)) {
                                        switch (mText) {
                                            case "50108":
                                            case "50109":
                                                SPUtils mSP = JkxSP.getInstance().getSP();
                                                boolean login = mSP.getBoolean(UserPreference.SP_IS_LOGIN, false);
                                                if (login) {
                                                    // Disabled before the request.
                                                    // HomeUtils.getCouponTakeMore receives this view;
                                                    // nothing in this class enables it again.
                                                    mLlOnClick.setEnabled(false);
                                                    mRelTips.setVisibility(View.VISIBLE);
                                                    mTxtTips.setText("领取中...");
                                                    HomeUtils.getCouponTakeMore(mContext, mTxtTips, mRelTips, mLlOnClick, moreFImage,
                                                            item.tplKey,
                                                            HomeMultiNewAdapter.this);
                                                } else {
                                                    ARouter.getInstance().build("/app/login").withString("couponTakenId",item.tplKey).navigation();
                                                }
                                                break;
                                        }
                                    }

                                }


                            });


                        }
                    };

                    final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

                    // The horizontal list of this section restores its own pair,
                    // mCouponLastPositionNew and mCouponLastOffsetNew, separate from the
                    // list-style coupon rows.
                    linearLayoutManager.scrollToPositionWithOffset(mCouponLastPositionNew, mCouponLastOffsetNew);
                    item_home_coupon_more_cycle.setLayoutManager(linearLayoutManager);

                    item_home_coupon_more_cycle.setAdapter(adapterCoupon);

                    item_home_coupon_more_cycle.setHorizontalScrollBarEnabled(false);

                    item_home_coupon_more_cycle.setOverScrollMode(View.OVER_SCROLL_NEVER);
                    //  特殊滚动模式
                    OverScrollDecoratorHelper.setUpOverScroll(item_home_coupon_more_cycle, OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        item_home_coupon_more_cycle.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                            @Override
                            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                                try {
                                    View firstChild = linearLayoutManager.getChildAt(0);
                                    mCouponLastOffsetNew = firstChild.getLeft() - 20;
                                    mCouponLastPositionNew = linearLayoutManager.getPosition(firstChild);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        });

                    }


                }
                if (mItemBean != null) {
                    // The background loads only when data.item exists; otherwise the view keeps
                    // its last image.
                    LoaderFactory.getLoader().loadNet(item_home_coupon_bg,mItemBean.backgroundImgUrl);
                    final String itemUrl = mItemBean.url;
                    // The left click area gets a listener only when data.item.url is non-blank.
                    if (JkxStringUtils.isNotBlank(itemUrl)) {
                        item_home_coupon_one_left_onclick.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                if (mItemBean.urlType==1) {
                                    ARouter.getInstance().build("/app/web_js")
                                            .withString("url", mItemBean.url)
                                            .navigation();
                                }else {
                                    HomeUtils.openARouter(mContext, mItemBean.url);
                                }
                            }
                        });
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {

            item_home_coupon_rel.setVisibility(View.GONE);
        }

    }

    /**
     * Scroll state of the multi-coupon list inside ITEM_HOME_COUPON, kept apart from
     * mCouponLastPosition and mCouponLastOffset.
     */
    private int mCouponLastPositionNew = 0;
    private int mCouponLastOffsetNew = 0;
    /**
     * The label the single card showed when a take started, such as "立即\n领取". It is reassigned on
     * each take.
     */
    private String mCouponName;




    //门店
    private void initHomeStoreInfoNew2(RBViewHolder viewHolder, HomePageResponse.DataBean.ListBean data) {
        TextView store_title = viewHolder.getViewById(R.id.store_title);
        LinearLayout mHomeStoreMore = viewHolder.getViewById(R.id.mHomeStoreMore);
        TextView mStoreN = viewHolder.getViewById(R.id.storeName);
        TextView mStorePrice = viewHolder.getViewById(R.id.mStoreTsService);
        // The feature line is fixed markup rendered by Html.fromHtml, not data from the response.
        mStorePrice.setText(Html.fromHtml("<font color=\"#FF5B2C\">特色服务：维修 </font>" + "<font color=\"#FFD5C9\">|</font>" +
                "<font color=\"#FF5B2C\"> 保养 </font>" + "<font color=\"#FFD5C9\">|</font>" +
                "<font color=\"#FF5B2C\"> 充电 </font>" + "<font color=\"#FFD5C9\">|</font>" +
                "<font color=\"#FF5B2C\"> 打印 </font>" + "<font color=\"#FFD5C9\">|</font>" +
                "<font color=\"#FF5B2C\"> 喝水 </font>"));
        TextView mStoreAddress = viewHolder.getViewById(R.id.mStoreAddress);
        TextView mStoreDh = viewHolder.getViewById(R.id.mStoreDh);
        LinearLayout mStoreTel = viewHolder.getViewById(R.id.mStoreTel);
        LinearLayout mStoreMap = viewHolder.getViewById(R.id.mStoreMap);
        TextView mYyTime = viewHolder.getViewById(R.id.mStoreYyTime);

        final List<HomePageResponse.DataBean.ListBean.ItemsBean> items = data.items;

        if (items != null && items.size() > 0) {
            HomePageResponse.DataBean.ListBean.ItemsBean itemsBean = items.get(0);
            // Opening hours are set only when both ends are non-blank, and they are not cleared
            // otherwise, unlike the three texts below.
            if (JkxStringUtils.isNotBlank(itemsBean.officeStartHours) && JkxStringUtils.isNotBlank(itemsBean.officeEndHours))
                mYyTime.setText("营业时间：" + itemsBean.officeStartHours + "-" + itemsBean.officeEndHours);
            // Each text is cleared before the optional set, so a recycled row shows no stale
            // store.
            mStoreN.setText("");
            if (JkxStringUtils.isNotBlank(itemsBean.name))
                mStoreN.setText(itemsBean.name);
            mStoreAddress.setText("");
            if (JkxStringUtils.isNotBlank(itemsBean.address))
                mStoreAddress.setText("地址：" + itemsBean.address);
            mStoreDh.setText("");
            if (JkxStringUtils.isNotBlank(itemsBean.busRoute))
                mStoreDh.setText("路线：" + itemsBean.busRoute);
            mStoreTel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (JkxStringUtils.isNotBlank(itemsBean.tel)) {
                        try {
                            // ACTION_DIAL only opens the dialer with the number filled in. No call
                            // is placed and no call permission is needed. A blank tel makes the
                            // tap do nothing.
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + itemsBean.tel));
                            mContext.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            mStoreMap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A store without coordinates goes to the map as 0,0 with its address.
                    boolean located = JkxStringUtils.isNotBlank(itemsBean.latitude) && JkxStringUtils.isNotBlank(itemsBean.longtitude);
                    // LatLng is the Baidu map model class. The coordinates are parsed from the
                    // strings with Double.parseDouble.
                    final LatLng gaodeLatLng = located ? new LatLng(Double.parseDouble(itemsBean.latitude), Double.parseDouble(itemsBean.longtitude)) : new LatLng(0, 0);
                    String address = itemsBean.address;
                    if (located)
                        address = "";
                    // When coordinates exist the address is sent empty, so the map call gets the
                    // position only. The second argument is passed as null.
                    OpenLocalMapUtil.isOpenOthers(mContext, null,
                            gaodeLatLng, address, new CallMapBack() {
                                @Override
                                public void onSucc() {
                                }
                            });
                }
            });
        }
        mHomeStoreMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The more link opens the "/app/keep" route with no extras.
                ARouter.getInstance().build("/app/keep").navigation();
            }
        });
        // A JkxClientApplication.lat of 0 is treated as having no location, which switches the
        // title from "距离最近" to "推荐".
        store_title.setText(JkxClientApplication.lat != 0 ? "距离最近" : "推荐");
    }

    // 门店
    private void initHomeStoreInfoNew(RBViewHolder viewHolder, HomePageResponse.DataBean.ListBean data) {
        TextView store_title = viewHolder.getViewById(R.id.store_title);
        // Same rule as above: a latitude of 0 shows "推荐" instead of "最近".
        if (JkxClientApplication.lat != 0) {
            store_title.setText("最近");
        } else {
            store_title.setText("推荐");
        }

        TextView store_name = viewHolder.getViewById(R.id.store_name);
        TextView store_address = viewHolder.getViewById(R.id.store_address);
        TextView store_path = viewHolder.getViewById(R.id.store_path);
        LinearLayout store_ll_path = viewHolder.getViewById(R.id.store_ll_path);

        final List<HomePageResponse.DataBean.ListBean.ItemsBean> items = data.items;

        if (items != null && items.size() > 0) {
            final HomePageResponse.DataBean.ListBean.ItemsBean itemsBean = items.get(0);
            // A blank name or address leaves the previous text, because this card, unlike the NEW2
            // card, does not clear them first.
            if (JkxStringUtils.isNotBlank(itemsBean.name))
                store_name.setText(itemsBean.name);

            if (JkxStringUtils.isNotBlank(itemsBean.address))
                store_address.setText(itemsBean.address);

            // The route row is hidden when busRoute is blank.
            if (JkxStringUtils.isNotBlank(itemsBean.busRoute)) {
                store_ll_path.setVisibility(View.VISIBLE);
                store_path.setText(itemsBean.busRoute);
            } else {
                store_ll_path.setVisibility(View.GONE);
            }

            LinearLayout store_phone = viewHolder.getViewById(R.id.store_phone);
            store_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (JkxStringUtils.isNotBlank(itemsBean.tel)) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + itemsBean.tel));
                            mContext.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            LinearLayout store_gotothe = viewHolder.getViewById(R.id.store_gotothe);
            store_gotothe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A store without coordinates goes to the map as 0,0 with its address.
                    boolean located = JkxStringUtils.isNotBlank(itemsBean.latitude) && JkxStringUtils.isNotBlank(itemsBean.longtitude);
                    final LatLng gaodeLatLng = located ? new LatLng(Double.parseDouble(itemsBean.latitude), Double.parseDouble(itemsBean.longtitude)) : new LatLng(0, 0);
                    String address = itemsBean.address;
                    if (located)
                        address = "";
                    OpenLocalMapUtil.isOpenOthers(mContext, null,
                            gaodeLatLng, address, new CallMapBack() {
                                @Override
                                public void onSucc() {
                                }
                            });
                }
            });

        }
    }

    // 初始化门店
    private void initHomeStoreInfo(RBViewHolder viewHolder, HomePageResponse.DataBean.ListBean data) {

        final List<HomePageResponse.DataBean.ListBean.ItemsBean> mStoreList = data.items;

        RelativeLayout item_home_store_info_rel = viewHolder.getViewById(R.id.item_home_store_info_rel);

        RelativeLayout item_home_store_info_right_rel = viewHolder.getViewById(R.id.item_home_store_info_right_rel);
        ImageView item_home_store_info_right_where = viewHolder.getViewById(R.id.item_home_store_info_right_where);
        RelativeLayout item_home_store_info_center = viewHolder.getViewById(R.id.item_home_store_info_center);

        RelativeLayout item_home_store_info_left_rel = viewHolder.getViewById(R.id.item_home_store_info_left_rel);

        TextView item_home_store_info_address = viewHolder.getViewById(R.id.item_home_store_info_address);
        TextView item_home_store_info_detail_address = viewHolder.getViewById(R.id.item_home_store_info_detail_address);
        TextView item_home_store_info_detail_address2 = viewHolder.getViewById(R.id.item_home_store_info_detail_address2);
        TextView item_home_store_info_text_lately = viewHolder.getViewById(R.id.item_home_store_info_text_lately);

        if (JkxClientApplication.lat != 0) {
            item_home_store_info_text_lately.setText("最近");
        } else {
            item_home_store_info_text_lately.setText("推荐");
        }

        // Sizes for the store card. At 1080 px the 60-unit height, 5-unit top margin and 10-unit
        // bottom margin become 172, 14 and 28 px.
        double storeinfo = mHeightPixels * 60.0;
        double storeinfoDown = mHeightPixels * 5.0;
        // 82 units for the right block, 22 for the square icon, 230 for the centre width, and 4
        // and 13 for its margins. At 1080 px these become 236, 63, 662, 11 and 37 px.
        double width_wx_l = mHeightPixels * 82.0;
        double width_wx_h_10 = mHeightPixels * 22.0;
        double center_w = mHeightPixels * 230.0;
        double center_left = mHeightPixels * 4.0;
        double right_r = mHeightPixels * 6.0;
        double center_right = mHeightPixels * 26.0;
        double center_right_d = mHeightPixels * 13.0;


        float twidth = HomeUtils.divto(storeinfo, 375.0, 2);
        float downwidth = HomeUtils.divto(storeinfoDown, 375.0, 2);
        float left_rw = HomeUtils.divto(width_wx_l, 375.0, 2);
        float left_wd = HomeUtils.divto(width_wx_h_10, 375.0, 2);

        float centerw = HomeUtils.divto(center_w, 375.0, 2);
        float centerw_left = HomeUtils.divto(center_left, 375.0, 2);
        float right_rrww = HomeUtils.divto(right_r, 375.0, 2);
        float centerw_left_right_wd = HomeUtils.divto(center_right, 375.0, 2);
        float center_right_dd = HomeUtils.divto(center_right_d, 375.0, 2);


        RelativeLayout.LayoutParams mAddNrbIvtaHeiParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) twidth);
        mAddNrbIvtaHeiParams.setMargins(0, (int) downwidth, 0,
                (int) HomeUtils.divto(mHeightPixels * 10.0, 375.0, 2));
        item_home_store_info_rel.setLayoutParams(mAddNrbIvtaHeiParams);


        ViewGroup.LayoutParams params = item_home_store_info_right_rel.getLayoutParams();
        // The right block takes 82 units of width and the parent's full height.
        params.width = (int) left_rw;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        item_home_store_info_right_rel.setLayoutParams(params);

        // A square icon 22 units on each side, set in new LinearLayout params; its parent is
        // expected to be a LinearLayout.
        item_home_store_info_right_where.setLayoutParams(new LinearLayout.LayoutParams((int) left_wd, (int) left_wd));


        // The centre block is 230 units wide and sits between the left and right blocks, with
        // margins of 4 and 13 units.
        RelativeLayout.LayoutParams PlaceParams = new RelativeLayout.LayoutParams((int) centerw,
                ViewGroup.LayoutParams.MATCH_PARENT);
        PlaceParams.setMargins((int) centerw_left, 0, (int) center_right_dd, 0);
        PlaceParams.addRule(RelativeLayout.LEFT_OF, R.id.item_home_store_info_right_rel);
        PlaceParams.addRule(RelativeLayout.RIGHT_OF, R.id.item_home_store_info_left_rel);
        item_home_store_info_center.setLayoutParams(PlaceParams);


        if (mStoreList != null && mStoreList.size() > 0) {


            final HomePageResponse.DataBean.ListBean.ItemsBean itemsBean = mStoreList.get(0);
            if (JkxStringUtils.isNotBlank(itemsBean.name))
            item_home_store_info_address.setText(itemsBean.name);


            if (JkxStringUtils.isNotBlank(itemsBean.address)) {
                String mSAddress = itemsBean.address;
                // Addresses shorter than 20 characters use the second text view and longer ones
                // the first. Only one of the two is visible at a time.
                if (mSAddress.length() < 20) {
                    item_home_store_info_detail_address2.setVisibility(View.VISIBLE);
                    item_home_store_info_detail_address.setVisibility(View.GONE);
                    item_home_store_info_detail_address2.setText(mSAddress);
                } else {
                    item_home_store_info_detail_address2.setVisibility(View.GONE);
                    item_home_store_info_detail_address.setVisibility(View.VISIBLE);
                    item_home_store_info_detail_address.setText(mSAddress);
                }

            }

            ImageView item_home_store_info_text_phone = viewHolder.getViewById(R.id.item_home_store_info_text_phone);
            item_home_store_info_text_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (JkxStringUtils.isNotBlank(itemsBean.tel)) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + itemsBean.tel));
                            mContext.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

            // The whole right block opens the map, not only the icon inside it.
            item_home_store_info_right_rel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    // A store without coordinates goes to the map as 0,0 with its address.
                    boolean located = JkxStringUtils.isNotBlank(itemsBean.latitude) && JkxStringUtils.isNotBlank(itemsBean.longtitude);
                    final LatLng gaodeLatLng = located ? new LatLng(Double.parseDouble(itemsBean.latitude), Double.parseDouble(itemsBean.longtitude)) : new LatLng(0, 0);
                    String address = itemsBean.address;
                    if (located)
                        address = "";
                    OpenLocalMapUtil.isOpenOthers(mContext, null,
                            gaodeLatLng, address, new CallMapBack() {
                                @Override
                                public void onSucc() {
                                }
                            });

                }
            });


        }

    }


    // 初始化评论
    private void initHomeAppraiseOld(RBViewHolder viewHolder, HomePageResponse.DataBean.ListBean data) {
        // Older review strip, 190 units high with 8 units above and 2 below. At 1080 px that is
        // 547, 23 and 5 px.
        final List<HomePageResponse.DataBean.ListBean.ItemsBean> mListAppraise = data.items;
        final HomePageResponse.DataBean.ListBean.Item mItemBean = data.item;

        double Appaisetwidthd = mHeightPixels * 190.0; //190
        double Appaisetwidthd_marginright_top = mHeightPixels * 10.0;

        float Appaisetwidth = HomeUtils.divto(Appaisetwidthd, 375.0, 2);
        float Appaisetwidth_marginright_top = HomeUtils.divto(Appaisetwidthd_marginright_top, 375.0, 2);

        final LinearLayout list_item_home_appraise_ll = viewHolder.getViewById(R.id.list_item_home_appraise_ll);//评论图片
        TextView list_item_home_appraise_txt = viewHolder.getViewById(R.id.list_item_home_appraise_txt);//评论文字


        LinearLayout.LayoutParams paramsLl = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) Appaisetwidth);
        paramsLl.setMargins(0,
                (int) HomeUtils.divto(8 * mHeightPixels, 375.0, 2),
                0,
                (int) HomeUtils.divto(2 * mHeightPixels, 375.0, 2));
        list_item_home_appraise_ll.setLayoutParams(paramsLl);


        if (mListAppraise != null && mListAppraise.size() > 0) {


            RecyclerView list_item_home_five = viewHolder.getViewById(R.id.list_item_home_five);

            final AppraiseAdapterT homeAppraiseAdapter = new AppraiseAdapterT(mContext, data.items);

            final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

            linearLayoutManager.scrollToPositionWithOffset(mAppraiseLastPosition, mAppraiseLastOffset);

            list_item_home_five.setLayoutManager(linearLayoutManager);
            list_item_home_five.setAdapter(homeAppraiseAdapter);
            list_item_home_five.setHorizontalScrollBarEnabled(false);
            // Clears any fling listener the reused RecyclerView may carry, leaving plain flinging.
            list_item_home_five.setOnFlingListener(null);
            // The platform overscroll glow is turned off, so only the bounce effect installed next
            // is seen.
            list_item_home_five.setOverScrollMode(View.OVER_SCROLL_NEVER);
            //  特殊滚动模式
            OverScrollDecoratorHelper.setUpOverScroll(list_item_home_five, OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                list_item_home_five.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        try {

                            View firstChild = linearLayoutManager.getChildAt(0);
                            mAppraiseLastOffset = firstChild.getLeft() - 20;
                            mAppraiseLastPosition = linearLayoutManager.getPosition(firstChild);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            }


        }

        try {


            if (mItemBean != null && JkxStringUtils.isNotBlank(mItemBean.text)) {
                list_item_home_appraise_txt.setVisibility(View.VISIBLE);
                list_item_home_appraise_txt.setText(JkxStringUtils.valueOf(mItemBean.text));
            } else {
                list_item_home_appraise_txt.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();

        }

    }
    /**
     * Scroll state shared by the appraisal rows. Both start at 0.
     */
    private int mAppraiseLastPosition = 0;
    private int mAppraiseLastOffset = 0;
    //评论2
    private void initHomeAppraise2(RBViewHolder viewHolder, HomePageResponse.DataBean.ListBean data) {
        List<HomePageResponse.DataBean.ListBean.ItemsBean> mListAppraise = data.items;
        LinearLayout mHomeAppraiseMore = viewHolder.getViewById(R.id.mHomeAppraiseMore);
        // "More" always opens the full review list, even when this section has no reviews.
        mHomeAppraiseMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/app/web_js")
                        .withString("url", "https://m.shop.example/appraise/list/all")
                        .navigation();
            }
        });
        if (mListAppraise != null && mListAppraise.size() > 0) {
            RecyclerView mAppraiseRecycle = viewHolder.getViewById(R.id.mAppraiseRecycle);
            // AppraiseAdapterNew is a different cell adapter from the AppraiseAdapterT used by
            // ITEM_HOME_APPRAISE.
            final AppraiseAdapterNew homeAppraiseAdapter = new AppraiseAdapterNew(mContext, mListAppraise);
            final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

            // mAppraiseLastPosition and mAppraiseLastOffset are shared by every review row, so a
            // position saved in one is restored in the next one bound.
            linearLayoutManager.scrollToPositionWithOffset(mAppraiseLastPosition, mAppraiseLastOffset);


            mAppraiseRecycle.setLayoutManager(linearLayoutManager);
            mAppraiseRecycle.setAdapter(homeAppraiseAdapter);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mAppraiseRecycle.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        try {

                            View firstChild = linearLayoutManager.getChildAt(0);
                            mAppraiseLastOffset = firstChild.getLeft() - 20;
                            mAppraiseLastPosition = linearLayoutManager.getPosition(firstChild);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            }
            homeAppraiseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The dialog gets the tapped review from the same list the adapter shows.
                    HomePageResponse.DataBean.ListBean.ItemsBean itemsBean = mListAppraise.get(position);
                    AppraiseDialog appraiseDialog = new AppraiseDialog(mContext,true);

                    appraiseDialog.setData(itemsBean);
                    appraiseDialog.setDialogCancelable(true);
                    appraiseDialog.show();
                }
            });
        }
    }

    /**
     * Review row with an optional caption from data.item.text. The caption is hidden when the text
     * is blank.
     */
    private void initHomeAppraise(RBViewHolder viewHolder, HomePageResponse.DataBean.ListBean data) {
        final List<HomePageResponse.DataBean.ListBean.ItemsBean> mListAppraise = data.items;
        final HomePageResponse.DataBean.ListBean.Item mItemBean = data.item;
        final TextView list_item_home_appraise_txt = viewHolder.getViewById(R.id.list_item_home_appraise_txt);//评论文字
        if (mListAppraise != null && mListAppraise.size() > 0) {
            RecyclerView list_item_home_five = viewHolder.getViewById(R.id.list_item_home_five);
            final AppraiseAdapterT homeAppraiseAdapter = new AppraiseAdapterT(mContext, mListAppraise);
            final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

            linearLayoutManager.scrollToPositionWithOffset(mAppraiseLastPosition, mAppraiseLastOffset);


            list_item_home_five.setLayoutManager(linearLayoutManager);
            list_item_home_five.setAdapter(homeAppraiseAdapter);
            list_item_home_five.setHorizontalScrollBarEnabled(false);
            list_item_home_five.setOnFlingListener(null);
            list_item_home_five.setOverScrollMode(View.OVER_SCROLL_NEVER);
            //  特殊滚动模式
            OverScrollDecoratorHelper.setUpOverScroll(list_item_home_five, OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                list_item_home_five.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        try {

                            View firstChild = linearLayoutManager.getChildAt(0);
                            mAppraiseLastOffset = firstChild.getLeft() - 20;
                            mAppraiseLastPosition = linearLayoutManager.getPosition(firstChild);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            }
            // Any horizontal scroll collapses every expanded review, the ones with appraiseOpen
            // set, and redraws only those positions.
            list_item_home_five.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    int childCount = linearLayoutManager.getChildCount();
                    int itemCount = linearLayoutManager.getItemCount();
                    int firstVisiblePosition=linearLayoutManager.findFirstVisibleItemPosition();
                    // Logs the visible count, total count and first visible position on every
                    // scroll callback, at error level. The collapse loop below does not use these
                    // values.
                    LogUtils.e("当前屏幕 可见的 Item 个数:"+childCount+",Item总共的个:"+itemCount+",当前屏幕 首个 可见的 Item 的position"+firstVisiblePosition);



                    if (mListAppraise != null && mListAppraise.size() > 0) {
                        for (int i = 0; i < mListAppraise.size(); i++) {
                            HomePageResponse.DataBean.ListBean.ItemsBean appraise = mListAppraise.get(i);
                            if(appraise.appraiseOpen){
                                appraise.appraiseOpen = false;
                                homeAppraiseAdapter.notifyItemChanged(i);

                            }
                        }

                    }


                }
            });

        }
        try {
            if (mItemBean != null && JkxStringUtils.isNotBlank(mItemBean.text)) {
                list_item_home_appraise_txt.setVisibility(View.VISIBLE);
                list_item_home_appraise_txt.setText(JkxStringUtils.valueOf(mItemBean.text));
            } else {
                list_item_home_appraise_txt.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //  初始化公告
    private void initHomeNotice2(RBViewHolder viewHolder, HomePageResponse.DataBean.ListBean data) {
        // Vertical marquee of notice texts plus an icon for the current notice. The icon follows a
        // 2500 ms timer kept in this adapter.
        HomePageResponse.DataBean.ListBean.Item mItemBean = data.item;
        if (mItemBean != null) {

            try {
                // Each NotifyV2 supplies a text for the marquee, plus an icon and url that are
                // looked up through mPositionNotify.
                final ArrayList<NotifyV2> items = mItemBean.items;
                final List<String> notices = new ArrayList<>();
                if (items != null && items.size() > 0) {
                    for (NotifyV2 item : items) {
                        notices.add(item.text);
                    }
                    final ImageView mNoticeImg = viewHolder.itemView.findViewById(R.id.mNoticeImg);
                    SimpleMarqueeView mNoticeView = viewHolder.itemView.findViewById(R.id.mNoticeView);
                    LinearLayout mNoticeMoreLl = viewHolder.itemView.findViewById(R.id.mNoticeMoreLl);
                    // mPositionNotify survives rebinds, so the icon shown first belongs to the
                    // notice the timer last reached, or to the first if a refresh left fewer.
                    if (mPositionNotify >= items.size()) {
                        mPositionNotify = 0;
                    }
                    // Drawing the first icon at bind time means the row does not wait 2500 ms for
                    // the timer's first tick.
                    if (JkxStringUtils.isNotBlank(items.get(mPositionNotify).icon)) {
                        mNoticeImg.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(items.get(mPositionNotify).icon).into(mNoticeImg);
                    } else {
                        mNoticeImg.setVisibility(View.GONE);
                    }
                    // A new marquee factory with the notice texts is set on each bind, and
                    // startFlipping then begins the vertical rotation.
                    SimpleMF<String> marqueeFactory = new SimpleMF<String>(mContext);
                    marqueeFactory.setData(notices);
                    mNoticeView.setMarqueeFactory(marqueeFactory);
                    mNoticeView.startFlipping();
                    mNoticeView.setOnItemClickListener(new com.jaltevia.android.app.ui.marqueen.util.OnItemClickListener<TextView, String>() {
                        @Override
                        public void onItemClickListener(TextView mView, String mData, int mPosition) {
                            // Taps open the url of the notice at mPositionNotify, the one the
                            // timer last reached.
                            ARouter.getInstance().build("/app/web_js")
                                    .withString("url", items.get(mPositionNotify).url)
                                    .navigation();
                        }
                    });
                    // Only one timer may run. The previous subscription is disposed before a new
                    // one starts; otherwise every rebind would add a timer and the index would
                    // move several times per tick. The field is public, so code outside the
                    // adapter can dispose it too.
                    if (disposable != null) {
                        disposable.dispose();
                        disposable = null;
                    }
                    // Observable.interval emits on RxJava's computation scheduler, not on the main
                    // thread.
                    disposable = Observable.interval(2500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            // The index wraps to 0 after the last notice. With 3 notices it runs
                            // 0, 1, 2, 0. It is written once, so a UI read never sees it out of range.
                            mPositionNotify = (mPositionNotify + 1) % notices.size();
                            // Posting to the view moves the Glide load and the visibility change
                            // onto the view's UI thread.
                            mNoticeImg.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // The index is read again on the UI thread, because the timer
                                    // may have moved it after the runnable was posted.
                                    if (JkxStringUtils.isNotBlank(items.get(mPositionNotify).icon)) {
                                        mNoticeImg.setVisibility(View.VISIBLE);
                                        Glide.with(mContext).load(items.get(mPositionNotify).icon).into(mNoticeImg);
                                    } else {
                                        mNoticeImg.setVisibility(View.GONE);
                                    }
                                }
                            }, 0);
                        }
                    });
                    // The more link opens the url of the current notice, the same one a marquee
                    // tap opens.
                    mNoticeMoreLl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ARouter.getInstance().build("/app/web_js")
                                    .withString("url", items.get(mPositionNotify).url)
                                    .navigation();
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
    /**
     * Null until the first ITEM_HOME_NOTIOCEV2 bind that has notices. After that it holds the live
     * interval subscription.
     */
    public Disposable disposable;
    /**
     * Written by the timer on RxJava's computation thread, and read on the UI thread by clicks and
     * icon loads.
     */
    public int mPositionNotify = 0;
    //  初始化公告
    private void initHomeNotice(RBViewHolder viewHolder, HomePageResponse.DataBean.ListBean data) {
        HomePageResponse.DataBean.ListBean.Item mItemBean = data.item;
        if (mItemBean != null) {

            try {

                RelativeLayout item_home_notice_ll = viewHolder.getViewById(R.id.item_home_notice_ll);
                // The outer row is 40 design units high and the inner row 30.
                HomeUtils.initSetParams(item_home_notice_ll, 40.0, item_home_notice_ll.getLayoutParams(), mHeightPixels);

                RelativeLayout item_home_notice_ll2 = viewHolder.getViewById(R.id.item_home_notice_ll2);
                HomeUtils.initSetParams(item_home_notice_ll2, 30.0, item_home_notice_ll2.getLayoutParams(), mHeightPixels);

                TextView item_home_notice_txt = viewHolder.getViewById(R.id.item_home_notice_txt);
                item_home_notice_txt.setText(JkxStringUtils.valueOf(mItemBean.text));

                item_home_notice_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (JkxStringUtils.isNotBlank(mItemBean.url)) {
                            // urlType 1 opens the web page, and any other value uses
                            // HomeUtils.openARouter. A blank url does nothing.
                            if (mItemBean.urlType==1) {
                                ARouter.getInstance().build("/app/web_js")
                                        .withString("url", mItemBean.url)
                                        .navigation();
                            }else {
                                HomeUtils.openARouter(mContext, mItemBean.url);
                            }

                        }
                    }
                });


            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    //  服务优势
    private void initHomeService(RBViewHolder viewHolder, HomePageResponse.DataBean.ListBean data) {
    }

    //底部hoop
    private void initHomeHoop(RBViewHolder viewHolder, HomePageResponse.DataBean.ListBean item) {
          ImageView view = viewHolder.getView(R.id.mHomeHzT);
          // The bottom image is loaded only when data.item is present.
          if (item.item!=null){

              Options options = new Options(R.drawable.icon_btmx1, R.drawable.icon_btmx1);
              LoaderFactory.getLoader().loadNet(view, item.item.imageUrl,options);

          }
    }


    //底部logo
    private void initHomeLogo(RBViewHolder viewHolder, HomePageResponse.DataBean.ListBean item) {

        TextView mTvLeft = viewHolder.getViewById(R.id.mTvLeft);
        TextView mTvCenter = viewHolder.getViewById(R.id.mTvCenter);
        final TextView mTvRight = viewHolder.getViewById(R.id.mTvRight);

        // A null summary or any exception puts all three default texts in place. A blank rate
        // still shows "99.99%全网好评率". Blank coverage or engineer values leave whatever text the
        // view already has.
        AppraiseCountResponse.DataBean.DetailBean apprais = HomeUtils.getApprais();
        if (apprais!=null){
            try {
                if (JkxStringUtils.isNotBlank(apprais.ondoor_city_coverage)){
                    mTvLeft.setText(apprais.ondoor_city_coverage);
                }
                if (JkxStringUtils.isNotBlank(apprais.engineer_number)){
                    mTvCenter.setText(apprais.engineer_number);
                }
                if (JkxStringUtils.isNotBlank(apprais.good_appraise_rate)){
                    mTvRight.setText(apprais.good_appraise_rate+"全网好评率");
                }else {
                    mTvRight.setText("99.99%全网好评率");
                }

            }catch (Exception e){
                e.printStackTrace();
                mTvLeft.setText("140余城免费上门");
                mTvCenter.setText("近千名维修工程师");
                mTvRight.setText("99.99%全网好评率");
            }
        }else {
            mTvLeft.setText("140余城免费上门");
            mTvCenter.setText("近千名维修工程师");
            mTvRight.setText("99.99%全网好评率");
        }


    }


    @Override
    public int getItemType(@NonNull HomePageResponse.DataBean.ListBean item, int position) {
        // The server's typeId is used unchanged as the view type. It must equal one of the ITEM_
        // constants registered in onInflateItemType.
        return item.typeId;
    }

}
