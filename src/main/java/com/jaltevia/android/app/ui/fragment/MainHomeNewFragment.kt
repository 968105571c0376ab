/*
 * Builds the home page. The presenter fetches the column list, which is kept in mList and drawn by
 * HomeMultiNewAdapter, and columns the response left empty are filled from separate banner,
 * topic-image and good-review requests. initView starts the time-offset, review-count, app-version
 * and home requests, and requestHome first resolves the city when a latitude is known. A
 * red-packet rain column is taken out of the list and handed over by event when a stored flag
 * allows it; otherwise the popup ad is requested, as it also is after a JkxPopEvent. EventBus
 * registration in initView is paired with unregistering in onDestroyView.
 */
package com.jaltevia.android.app.ui.fragment

import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.ImageView
import com.blankj.utilcode.util.SPUtils
import com.company.common.ui.widget.window.PopupDialog
import com.company.common.utils.loader.LoaderFactory
import com.google.gson.Gson
import com.jaltevia.android.app.R
import com.jaltevia.android.app.app.JkxClientApplication
import com.jaltevia.android.app.base.BaseMvpJkxClientFragment
import com.jaltevia.android.app.constant.UserPreference
import com.jaltevia.android.app.event.JkxPopEvent
import com.jaltevia.android.app.event.JkxRedRainEvent
import com.jaltevia.android.app.event.LoginEvent
import com.jaltevia.android.app.mvp.contract.IMainHomeContract
import com.jaltevia.android.app.mvp.model.response.AdsBannerResponse
import com.jaltevia.android.app.mvp.model.response.AppVersionResponse
import com.jaltevia.android.app.mvp.model.response.AppraiseCountResponse
import com.jaltevia.android.app.mvp.model.response.AppraiseGoodResponse
import com.jaltevia.android.app.mvp.model.response.HomePageResponse
import com.jaltevia.android.app.mvp.model.response.LocationApiResponse
import com.jaltevia.android.app.mvp.model.response.TimeStampBean
import com.jaltevia.android.app.mvp.presenter.MainHomePresenter
import com.jaltevia.android.app.sp.JkxSP
import com.jaltevia.android.app.ui.adapter.HomeMultiNewAdapter
import com.jaltevia.android.app.utils.AppUpdateUtils
import com.jaltevia.android.app.utils.homeUtils.HomeUtils
import kotlinx.android.synthetic.main.fragment_main_home_new.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 首页（MainActivity 第0页）：按设备、定位城市和经纬度请求首页各栏，交给 HomeMultiNewAdapter 画；
 * 定位到的城市存在默认 SPUtils 的 LOCATION_CITY；带红包雨的数据交给 MainActivity 播放，
 * 红包雨结束（JkxPopEvent）或没有红包雨时弹活动广告；启动时检查新版本
 */
class MainHomeNewFragment : BaseMvpJkxClientFragment<IMainHomeContract.View, MainHomePresenter>(),
    IMainHomeContract.View {

    /**
     * Created in initView; the response handlers use it with !!, so they rely on initView having
     * run first.
     */
    private var mAdapter: HomeMultiNewAdapter? = null
    /**
     * The list handed to the adapter. The handlers below change it in place and then notify the
     * adapter.
     */
    private val mList = ArrayList<HomePageResponse.DataBean.ListBean>()

    override fun createPresenter(): MainHomePresenter = MainHomePresenter()

    override fun getContentView(): Int = R.layout.fragment_main_home_new

    override fun initView(rootView: View?) {
        EventBus.getDefault().register(this)
        mAdapter = HomeMultiNewAdapter(activity, mList)
        mAdapter!!.setmHeightPixels(resources.displayMetrics.widthPixels)
        mHomeRecycle.layoutManager = LinearLayoutManager(context)
        mHomeRecycle.adapter = mAdapter
        // These three requests run independently of the home request, and each result arrives in
        // its own handler.
        mPresenter.requestTimeStamp()
        mPresenter.requestAppraiseCount()
        mPresenter.requestAppVersion()
        requestHome()
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        // Disposes the adapter's disposable, if there is one, before the view goes away.
        mAdapter?.disposable?.dispose()
        super.onDestroyView()
    }

    /**
     * 有定位时先查所在城市（onLoactionCityData 存下再请求首页），没有时按存过的城市请求
     */
    private fun requestHome() {
        // A latitude of exactly 0.0 is taken to mean there is no location fix.
        if (JkxClientApplication.lat != 0.0) {
            mPresenter.requestLaction()
        } else {
            mPresenter.requestPageData()
        }
    }

    /**
     * 登录状态变了（含领券成功）：重新请求首页，代金券的领取状态跟着更新
     */
    fun loginEventBus(event: LoginEvent) {
        if (mAdapter != null) {
            // Acts only after initView has created the adapter. It requests page data directly,
            // without a new location lookup.
            mPresenter.requestPageData()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun popEventBus(event: JkxPopEvent) {
        // Requests the popup ad; onResponsePopuAds then shows it at most once per ad version.
        mPresenter.requestPopuAds()
    }

    override fun onResponseHomePage(isSuccess: Boolean, data: HomePageResponse?) {
        val list = data?.data?.list
        // A failed or empty response leaves the current list and drawing unchanged.
        if (!isSuccess || list == null) {
            return
        }
        var coupons: List<HomePageResponse.DataBean.ListBean.ItemsBean>? = null
        var redRain: HomePageResponse.DataBean.ListBean? = null
        for (bean in list) {
            when (bean.typeId) {
                // When several coupon columns exist, the last one in the list supplies the
                // coupons.
                HomeMultiNewAdapter.ITEM_HOME_COUPON, HomeMultiNewAdapter.ITEM_HOME_COUPON_NEW,
                HomeMultiNewAdapter.ITEM_HOME_COUPON_NEW_TWO, HomeMultiNewAdapter.ITEM_HOME_COUPON_MAX -> coupons = bean.items
            }
            // 红包雨：item.win 是各档红包个数，items 是红包
            if (bean.item?.win?.isNotEmpty() == true) {
                // In the same way, the last column with a non-empty win list is used as the
                // red-packet rain.
                redRain = bean
            }
        }
        mList.clear()
        mList.addAll(list)
        // The rain column is not drawn as a home section.
        redRain?.let { mList.remove(it) }
        // Receives an empty list when no coupon column was found.
        HomeUtils.updateCouppon(coupons ?: ArrayList(), mAdapter!!)
        // 首页没给内容的栏目用它们自己的接口补上
        if (isEmpty(HomeMultiNewAdapter.ITEM_HOME_BANNER)) {
            // isEmpty is true only when a column of the type exists with no items; a missing
            // column triggers no request.
            mPresenter.requestBannerInfo()
        }
        if (isEmpty(HomeMultiNewAdapter.ITEM_HOME_MULTIPLE_IMAGE, HomeMultiNewAdapter.ITEM_HOME_MULTIPLE_IMAGE2)) {
            mPresenter.requestZTInfo()
        }
        if (isEmpty(HomeMultiNewAdapter.ITEM_HOME_APPRAISE, HomeMultiNewAdapter.ITEM_HOME_APPRAISE2)) {
            mPresenter.requestAppraiseListGood()
        }
        // 红包雨每次打开应用播一次，播完 MainActivity 发 JkxPopEvent 再弹广告
        if (redRain != null && JkxSP.getInstance().openRedRain) {
            JkxSP.getInstance().openRedRain = false
            // The event carries all red packets, the first of them, and the win counts.
            EventBus.getDefault().post(JkxRedRainEvent(redRain.items, redRain.items?.firstOrNull(), redRain.item.win))
        } else {
            // When there is no rain to play, or it has already played, the ad is requested right
            // away.
            mPresenter.requestPopuAds()
        }
    }

    private fun isEmpty(vararg types: Int): Boolean =
        mList.any { it.typeId in types && it.items.isNullOrEmpty() }

    /**
     * 把列表放进 types 里没有内容的栏目
     */
    private fun fill(items: List<HomePageResponse.DataBean.ListBean.ItemsBean>, vararg types: Int) {
        for (bean in mList) {
            // Each matching empty column gets its own copy of the list. Columns that already have
            // items are left alone, so a late response cannot overwrite content from the home
            // response.
            if (bean.typeId in types && bean.items.isNullOrEmpty()) {
                bean.items = ArrayList(items)
            }
        }
        mAdapter?.notifyDataSetChanged()
    }

    /**
     * Maps each banner entry's title, pic and url into a home item. Returns null when the response
     * has no banner list.
     */
    private fun toItems(data: AdsBannerResponse?): List<HomePageResponse.DataBean.ListBean.ItemsBean>? =
        data?.data?.bannerList?.map {
            val item = HomePageResponse.DataBean.ListBean.ItemsBean()
            item.title = it.title
            item.imageUrl = it.pic
            item.url = it.url
            item
        }

    override fun onResponseBannerData(isSuccess: Boolean, data: AdsBannerResponse?) {
        val items = toItems(data)
        if (isSuccess && items != null) {
            fill(items, HomeMultiNewAdapter.ITEM_HOME_BANNER)
        }
    }

    override fun onResponseZTData(isSuccess: Boolean, data: AdsBannerResponse?) {
        val items = toItems(data)
        if (isSuccess && items != null) {
            fill(items, HomeMultiNewAdapter.ITEM_HOME_MULTIPLE_IMAGE, HomeMultiNewAdapter.ITEM_HOME_MULTIPLE_IMAGE2)
        }
    }

    /**
     * MainHomePresenter.requestTGInfo 不发请求，这里收不到数据
     */
    override fun onResponseTGData(isSuccess: Boolean, data: AdsBannerResponse?) {
    }

    /**
     * 好评的字段和首页评价栏的条目同名，直接转过去
     */
    override fun onResponseAppraiseListGoodData(isSuccess: Boolean, data: AppraiseGoodResponse?) {
        val detail = data?.data?.detail
        if (isSuccess && detail != null) {
            val gson = Gson()
            // The Gson round trip copies fields by matching JSON names, so review fields with no
            // counterpart in ItemsBean are dropped.
            fill(detail.map { gson.fromJson(gson.toJson(it), HomePageResponse.DataBean.ListBean.ItemsBean::class.java) },
                HomeMultiNewAdapter.ITEM_HOME_APPRAISE, HomeMultiNewAdapter.ITEM_HOME_APPRAISE2)
        }
    }

    override fun onResponseAppraiseCountData(isSuccess: Boolean, data: AppraiseCountResponse?) {
        if (isSuccess && data?.data?.detail != null) {
            // Stored in HomeUtils.apprais, then the whole list is redrawn.
            HomeUtils.apprais = data.data.detail
            mAdapter?.notifyDataSetChanged()
        }
    }

    override fun onLoactionCityData(isSuccess: Boolean, data: LocationApiResponse?) {
        val city = data?.data?.city
        if (isSuccess && city != null) {
            // Saves the city id under LOCATION_CITY in the default SPUtils store.
            SPUtils.getInstance().put(UserPreference.LOCATION_CITY, city.id)
        }
        // Runs even on failure, so the home page still loads with the previously stored city.
        mPresenter.requestPageData()
    }

    /**
     * 存服务器时间和本机时间的差，倒计时都按它校正
     */
    override fun onTimeStampData(isSuccess: Boolean, data: TimeStampBean?) {
        val detail = data?.data?.detail
        if (isSuccess && detail != null) {
            // A server time of 1,000,500 ms against a local time of 1,000,000 ms stores 500;
            // adding that to local time gives server time.
            SPUtils.getInstance().put(UserPreference.SYSTEM_TIME, detail.currentTime - System.currentTimeMillis())
        }
    }

    /**
     * 活动弹窗：同一版本只弹一次，点图片打开它的链接
     */
    override fun onResponsePopuAds(isSuccess: Boolean, data: AdsBannerResponse?) {
        val ad = data?.data?.bannerList?.firstOrNull()
        val host = activity
        val sp = JkxSP.getInstance().sp
        // The ad's version is compared with the stored one, so the same ad is not shown twice.
        if (!isSuccess || ad == null || host == null || ad.version == sp.getString(UserPreference.POP_ADS_VERSION)) {
            return
        }
        // Stored before showing, so the ad counts as seen even if the dialog is closed at once.
        sp.put(UserPreference.POP_ADS_VERSION, ad.version)
        val dialog = PopupDialog(host, R.layout.dialog_home_popup, true)
        val image = dialog.findViewById<ImageView>(R.id.mHomePopupImg)!!
        LoaderFactory.getLoader().loadNet(image, ad.pic)
        image.setOnClickListener {
            dialog.dismiss()
            // The dialog is dismissed before the link opens.
            HomeUtils.openARouter(host, ad.url)
        }
        dialog.findViewById<View>(R.id.mHomePopupClose)!!.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * 强制更新（type "1"）每次都提示；普通更新（type "0"）每个新版本只提示一次
     */
    override fun onResponseAppVersion(isSuccess: Boolean, data: AppVersionResponse?) {
        val version = data?.data?.version
        val host = activity
        if (!isSuccess || version == null || host == null) {
            return
        }
        val update = AppUpdateUtils.newInstance()
        val sp = JkxSP.getInstance().sp
        val canUpdate = update.isCanUpdateApp(version.vid, host)
        // The flag is stored even when it is false, so it always reflects the latest check.
        sp.put(UserPreference.SP_IS_SHOW_UPDATE, canUpdate)
        if (!canUpdate) {
            return
        }
        if ("1" == version.type) {
            update.updateApp(host, version.vid, true, version.intro, version.url)
        } else if ("0" == version.type && version.vid != sp.getString(UserPreference.SP_NET_APP_VERSION)) {
            sp.put(UserPreference.SP_NET_APP_VERSION, version.vid)
            update.updateApp(host, version.vid, false, version.intro, version.url)
        }
    }
}
