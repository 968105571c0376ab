/*
 * Shows the user's "mine" screen: a header with the login state, a five-column grid of menu items,
 * a rotating banner and a two-column grid of promotion images. initView sends four presenter
 * requests and builds the adapters and listeners, and the IMainUserContract.View callbacks later
 * replace the adapters' data. The menu is kept twice: list holds every item, from the local
 * default or the server, and showList holds what is currently displayed. Item clicks index into
 * showList, so both must change together. Login state is read from the JkxSP preference flag each
 * time it is needed, and several menu entries open a customer-service sheet that offers WeChat, a
 * web page or the phone dialer.
 */
package com.jaltevia.android.app.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.support.v7.widget.GridLayoutManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.company.common.ui.widget.window.IosPopupPhoneDialog
import com.company.common.ui.widget.window.PopupDialog
import com.company.common.utils.LogUtils
import com.company.common.utils.loader.LoaderFactory
import com.company.common.utils.loader.Options
import com.google.gson.Gson
import com.jaeger.library.StatusBarUtil
import com.jaltevia.android.app.R
import com.jaltevia.android.app.base.BaseMvpJkxClientFragment
import com.jaltevia.android.app.constant.UserPreference
import com.jaltevia.android.app.mvp.contract.IMainUserContract
import com.jaltevia.android.app.mvp.model.response.AdsBannerResponse
import com.jaltevia.android.app.mvp.model.response.AppVersionResponse
import com.jaltevia.android.app.mvp.model.response.AppraiseUserCouponRespons
import com.jaltevia.android.app.mvp.model.response.AppraiseUserWxRespons
import com.jaltevia.android.app.mvp.model.response.BannerData
import com.jaltevia.android.app.mvp.model.response.BannerEntity
import com.jaltevia.android.app.mvp.model.response.PhoneDetectionResponse
import com.jaltevia.android.app.mvp.model.response.UserItemBean
import com.jaltevia.android.app.mvp.presenter.MainUserPresenter
import com.jaltevia.android.app.sp.JkxSP
import com.jaltevia.android.app.ui.activity.LoginActivity
import com.jaltevia.android.app.ui.activity.SettingActivity
import com.jaltevia.android.app.ui.adapter.UserImgAdapter
import com.jaltevia.android.app.ui.adapter.UserMineAdapter
import com.jaltevia.android.app.ui.adapter.banner.CustomViewHolder
import com.jaltevia.android.app.ui.widget.banner.Transformer
import com.jaltevia.android.app.ui.widget.share.CommonEntity
import com.jaltevia.android.app.ui.widget.share.IosSheetDialog
import com.jaltevia.android.app.utils.JkxStringUtils
import com.jaltevia.android.app.utils.UserUtils
import com.jaltevia.android.app.utils.homeUtils.HomeUtils
import com.tencent.mm.opensdk.constants.Build
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.android.synthetic.main.fragment_mine.*

/**
 *   我的Fragment
 *
 */
class MineFragment : BaseMvpJkxClientFragment<IMainUserContract.View, MainUserPresenter>(), IMainUserContract.View {
    // Created in initData with the WeChat app id, and read by open() when the WeChat service entry
    // is chosen, so it stays null until initView has run.
    private var wxApi: IWXAPI? = null
    //基础适配器
    private var adapter: UserMineAdapter? = null
    //banner图
    private var mBannerList: ArrayList<BannerData>? = null
    //中部显示正方形最多5个，点击展开，再点击收缩
    private var isOpen = false
    //展示的列表
    private var showList: ArrayList<UserItemBean>? = null
    // Every menu item, first from UserUtils.userList and later from the menu response; showList is
    // rebuilt from it and isOpen whenever either of them changes.
    private var list: ArrayList<UserItemBean>? = null
    //中部广告推荐图
    private var mImgAdapter: UserImgAdapter? = null


    override fun createPresenter(): MainUserPresenter {
        return MainUserPresenter()
    }

    override fun getContentView(): Int = R.layout.fragment_mine


    override fun onResume() {
        super.onResume()
        // Applied on each resume, so the status bar uses light mode whenever this fragment comes
        // back to the front.
        StatusBarUtil.setLightMode(activity)
    }

    // initData must run first, because initListener dereferences adapter and mImgAdapter with !!
    // and both are created in initData.
    override fun initView(rootView: View?) {
        initData()
        initListener()
    }

    private fun initData() {
        // Each reply comes back through one of the view callbacks below, which replace the
        // defaults set up here.
        mPresenter.requestMineData()
        mPresenter.requestMenusData()
        mPresenter.requestBannerImg()
        mPresenter.requestImg()
        val options = RequestOptions()
        options.error(R.drawable.icon_mine_head)
        options.placeholder(R.drawable.icon_mine_head)
        // Placeholder and error are both the default head icon, so the header shows that icon
        // whatever the load of the empty address does.
        Glide.with(this).load("")
            .apply(options)
            .into(head_img)
        adapter = UserMineAdapter()
        // Five columns, so a collapsed menu fills a single row.
        val manager = GridLayoutManager(context, 5)
        recycles_item.layoutManager = manager
        list = UserUtils.userList()
        LogUtils.e("list" + list?.size)
        // The adapter starts from the default list before the menu request returns. Item clicks
        // read showList, so it holds that list too.
        showList = list
        adapter!!.setNewData(list)
        recycles_item.adapter = adapter
        // Starts with the down arrow because isOpen begins as false.
        switcher_img.setBackgroundResource(R.drawable.ic_o_down)

        mImgAdapter = UserImgAdapter()
        // Two columns for the promotion images filled by onResponseMineImg.
        val manager2 = GridLayoutManager(context, 2)
        recycleview.layoutManager = manager2
        recycleview.adapter = mImgAdapter
        // Logged in shows the masked stored phone number, otherwise the login label; onStart,
        // loginChange and loginRefush repeat the same check.
        if (JkxSP.getInstance().sp.getBoolean(UserPreference.SP_IS_LOGIN, false)) {
            head_name.text = JkxStringUtils.encodeMobile(JkxSP.getInstance().sp.getString(UserPreference.SP_PHONE))
        } else {
            head_name.text = "登录"
        }
        // The third argument asks the WeChat SDK to check the app signature when it talks to the
        // WeChat app.
        wxApi = WXAPIFactory.createWXAPI(context, UserPreference.WEIXIN_APPID, true)
    }

    private fun initListener() {
        // Tapping the avatar or the name opens settings when logged in and the login screen
        // otherwise; the gear icon opens settings without any check.
        head_img.setOnClickListener {
            if (JkxSP.getInstance().sp.getBoolean(UserPreference.SP_IS_LOGIN, false)) {
                startActivity(SettingActivity::class.java)
            } else {
                startActivity(Intent(activity, LoginActivity::class.java))
            }
        }
        head_name.setOnClickListener {
            if (JkxSP.getInstance().sp.getBoolean(UserPreference.SP_IS_LOGIN, false)) {
                startActivity(SettingActivity::class.java)
            } else {
                startActivity(Intent(activity, LoginActivity::class.java))
            }
        }
        setting.setOnClickListener {
            startActivity(SettingActivity::class.java)
        }

        // position indexes mBannerList, the same list onResponseBanner passes to setPages, so
        // click positions match the pages; an entry with a blank openUrl does nothing.
        banner.setOnBannerClickListener { _, position ->
            if (mBannerList != null) {
                if (JkxStringUtils.isNotBlank(mBannerList!![position].openUrl)) {
                    ARouter.getInstance()
                        .build("/app/web_js")
                        .withString(
                            "url",
                            mBannerList!![position].openUrl
                        )
                        .navigation()
                }
            }
        }

        //中部四点收缩按钮点击
        switcher_ll.setOnClickListener {
            // The arrow and showList are both derived from isOpen, so every tap flips the arrow
            // and rebuilds the visible items in the same step.
            isOpen = !isOpen
            if (isOpen) {
                switcher_img.setBackgroundResource(R.drawable.ic_o_up)
            } else {
                switcher_img.setBackgroundResource(R.drawable.ic_o_down)
            }
            showList = UserUtils.list(list, isOpen)
            adapter!!.setNewData(showList)
        }

        // position refers to showList, not list, and the item id picks the action; ids 2, 7 and 8
        // all open the service sheet, and any id not listed here does nothing.
        adapter!!.setOnItemClickListener { _, _, position ->
            when (showList!![position].id) {
                1 -> {
                    if (JkxSP.getInstance().sp.getBoolean(UserPreference.SP_IS_LOGIN, false)) {
                        ARouter.getInstance()
                            .build("/app/web_js")
                            .withString(
                                "url",
                                UserPreference.WEB_URL_ORDER_DETAIL
                            )
                            .navigation()
                    } else {
                        // When logged out, the order entry hands its web address to the login
                        // screen as the "url" extra, while the coupon entry further down starts
                        // login with no extra.
                        val intent = Intent(activity, LoginActivity::class.java)
                        intent.putExtra("url", UserPreference.WEB_URL_ORDER_DETAIL)
                        startActivity(intent)
                    }
                }
                2 -> {
                    open()
                }
                3 -> {
                    if (JkxSP.getInstance().sp.getBoolean(UserPreference.SP_IS_LOGIN, false)) {
                        ARouter.getInstance()
                            .build("/app/mycoupon")
                            .navigation()
                    } else {
                        val intent = Intent(activity, LoginActivity::class.java)
                        startActivity(intent)
                    }
                }
                4 -> {
                    ARouter.getInstance().build("/app/keep").navigation()
                }
                6 -> {
                    ARouter.getInstance()
                        .build("/app/web_js")
                        .withString("url", " https://m.fixshop.example/award/")
                        .navigation()
                }
                7 -> {
                    open()
                }
                8 -> {
                    open()
                }
                11 -> {
                    val intent = Intent(Intent.ACTION_VIEW)
                    // The market scheme opens the store listing for this app's own package name;
                    // NEW_TASK lets the store app start in its own task.
                    intent.data = Uri.parse("market://details?id=" + AppUtils.getAppPackageName())
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                }
            }
        }

        mImgAdapter!!.setOnItemClickListener { adapter, _, position ->
            val item = adapter.data[position] as AdsBannerResponse.DataBean.BannerListBean
            val url: String = item.url
            // An address containing the app scheme anywhere goes to HomeUtils for in-app routing;
            // every other address opens in the web page route.
            if (url.contains("jkx://")) {
                HomeUtils.openARouter(this@MineFragment.context, item.url)
            } else {
                ARouter.getInstance()
                    .build("/app/web_js")
                    .withString("url", item.url)
                    .navigation()
            }
        }
    }


    override fun onResponseMineData(isSuccess: Boolean, data: AdsBannerResponse?) {
        // Only logs the reply as JSON; nothing on screen changes.
        com.jaltevia.android.app.network.okhttp.util.LogUtils.e("--onResponseMineData-->", Gson().toJson(data))
    }

    override fun onResponseMenus(isSuccess: Boolean, detail: ArrayList<UserItemBean>?) {
        com.jaltevia.android.app.network.okhttp.util.LogUtils.e("--onResponseMenus-->", Gson().toJson(detail))
        // A failed reply keeps the current list and the grid as they are.
        if (isSuccess) {
            list = detail
            // The server menu is also saved as JSON under the key mine_data_tos.
            SPUtils.getInstance().put("mine_data_tos", Gson().toJson(list))
            showList = UserUtils.list(list, isOpen)
            adapter!!.setNewData(showList)
            if (list!= null) {
                // The toggle is only ever made visible here, never hidden: with 6 items it
                // appears, with 5 or fewer its visibility stays as it was.
                if (list!!.size > 5) {
                    switcher_ll.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onResponseBanner(isSuccess: Boolean, list: List<BannerEntity>?) {
        // isSuccess is not checked, so whatever UserUtils.bannerList returns becomes the click
        // source and the pages together.
        mBannerList = UserUtils.bannerList(list)
        // Auto-plays one page every 5000 ms with the ScaleRight transition.
        banner.setAutoPlay(true)
            .setDelayTime(5000)
            .setBannerAnimation(Transformer.ScaleRight)
            .setPages(mBannerList, CustomViewHolder())
            .start()
    }

    override fun onResponseAppVersion(isSuccess: Boolean, data: AppVersionResponse?) {
        TODO("Not yet implemented")
    }

    override fun onResponseMineImg(isSuccess: Boolean, data: AdsBannerResponse?) {
        com.jaltevia.android.app.network.okhttp.util.LogUtils.e("--onResponseMineImg-->", Gson().toJson(data))
        if (isSuccess) {
            // A failed reply, or one without data or bannerList, leaves the images already shown.
            if (data?.data != null) {
                if (data?.data?.bannerList != null) {
                    mImgAdapter!!.setNewData(data?.data?.bannerList)
                }
            }
        }
    }

    override fun onResponseOrderCount(isSuccess: Boolean, data: AppraiseUserWxRespons?) {
        TODO("Not yet implemented")
    }

    override fun onResponseCouponCount(isSuccess: Boolean, data: AppraiseUserCouponRespons?) {
    }

    override fun onResponseAdsData(isSuccess: Boolean, data: AdsBannerResponse?) {}

    override fun onPhoneDetectionData(isSuccess: Boolean, data: PhoneDetectionResponse?) {}

    override fun onResponsePhone(isSuccess: Boolean, data: String?) {
    }

    override fun onResponseGetImage(isSuccess: Boolean, data: Bitmap?) {
    }

    fun showShareResult(isSuccess: Boolean) {

    }

    override fun onStart() {
        super.onStart()
        // Runs each time the fragment starts, so a login or logout done in another screen shows in
        // the header on return.
        if (JkxSP.getInstance().sp.getBoolean(UserPreference.SP_IS_LOGIN, false)) {
            head_name.text = JkxStringUtils.encodeMobile(JkxSP.getInstance().sp.getString(UserPreference.SP_PHONE))
        } else {
            head_name.text = "登录"
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
    @SuppressLint("WrongConstant")
    private fun openDialog() {

        // Popup showing the customer-service image; the image, the cross and cancel all just close
        // it, while save closes it and then opens the permission explanation.
        val popupBannerDialog = PopupDialog(activity, R.layout.dialog_banner2, true)
        // The same image address is downloaded again by openSaveImageDialog when the user saves
        // it.
        LoaderFactory.getLoader().loadNet(
            popupBannerDialog.findViewById<ImageView>(R.id.mBannerDialogImageX2),
            "http://img.fixshop.example/appresources/images/kefu/wx-cservice.png",
            Options(R.drawable.icon_dialog_default, R.drawable.icon_dialog_default, 2)
        )
        popupBannerDialog.findViewById<ImageView>(R.id.mBannerDialogImageX2).setOnClickListener(View.OnClickListener {
            popupBannerDialog.dismiss()
        })
        popupBannerDialog.findViewById<ImageView>(R.id.mIvDialogBannerCross2).setOnClickListener(View.OnClickListener {
            popupBannerDialog.dismiss()
        })
        popupBannerDialog.findViewById<TextView>(R.id.mSheetDialogCancle2).setOnClickListener(View.OnClickListener {
            popupBannerDialog.dismiss()
        })
        // The popup is dismissed before the next dialog opens, so the two never stack.
        popupBannerDialog.findViewById<TextView>(R.id.mSheetDialogSave).setOnClickListener(View.OnClickListener {
            popupBannerDialog.dismiss()
            openSaveImageDialog()
        })
        popupBannerDialog.show()
    }

    private fun openSaveImageDialog() {
        val dialog = IosPopupPhoneDialog(activity)
        dialog.setTitle("权限使用说明")
        // The message explains why storage access is needed before the system permission prompt
        // appears.
        dialog.setMessage("当您在使用APP时，会在注册登录、内容识别与保存、消息分享、意见反馈、预约下单时访问存储权限。如果您拒绝开启，将无法使用上述功能。")
        dialog.setPositiveButton("保存图片") {
            // Asks for the storage permission group; on grant the image is fetched and saved on a
            // new thread so the network call stays off the main thread, and the explanation dialog
            // is passed along; on denial nothing happens.
            PermissionUtils.permission("android.permission-group.STORAGE")
                .callback(object : PermissionUtils.FullCallback {
                    override fun onGranted(permissionsGranted: List<String>) {
                        Thread {
                            com.jaltevia.android.app.utils.homeUtils.UserUtils.url2bitmap(
                                "http://img.fixshop.example/appresources/images/kefu/wx-cservice.png",
                                baseActivity,
                                dialog
                            )
                        }.start()
                    }

                    override fun onDenied(
                        permissionsDeniedForever: List<String>,
                        permissionsDenied: List<String>
                    ) {
                    }
                })
                .request()
        }
        dialog.setNegativeButton("取消") { }
        dialog.show()
    }

    fun loginChange(isLogin: Boolean) {
        // Refreshes the header from the stored login flag in the same way as onStart.
        if (JkxSP.getInstance().sp.getBoolean(UserPreference.SP_IS_LOGIN, false)) {
            head_name.text = JkxStringUtils.encodeMobile(JkxSP.getInstance().sp.getString(UserPreference.SP_PHONE))
        } else {
            head_name.text = "登录"
        }
    }

    fun loginRefush() {
        // Same header refresh as loginChange, read from the stored login flag.
        if (JkxSP.getInstance().sp.getBoolean(UserPreference.SP_IS_LOGIN, false)) {
            head_name.text = JkxStringUtils.encodeMobile(JkxSP.getInstance().sp.getString(UserPreference.SP_PHONE))
        } else {
            head_name.text = "登录"
        }
    }


    private fun open() {

        // The sheet entries come from getUserSheetList and are dispatched by their name text, so
        // each name must equal one of the three strings below exactly; any other name does
        // nothing.
        IosSheetDialog(context)
            .setDialogCancelable(true)
            .setNegativeButton("取消") { }
            .setSheetList(com.jaltevia.android.app.utils.homeUtils.UserUtils.getUserSheetList()) { adapter, _, position ->
                val item = adapter.data[position] as CommonEntity
                when (item.name) {
                    "微信客服" -> {
                        com.jaltevia.android.app.network.okhttp.util.LogUtils.e("Wx wxAppSupportAPI  :" + wxApi?.wxAppSupportAPI)
                        com.jaltevia.android.app.network.okhttp.util.LogUtils.e("Wx SUPPORT_OPEN_CUSTOMER_SERVICE_CHAT  :" + Build.SUPPORT_OPEN_CUSTOMER_SERVICE_CHAT)
                        // Compares the API level the installed WeChat app supports with the SDK
                        // constant for opening a customer-service chat; if it is high enough, a
                        // chat request is sent with the company id and service address, otherwise
                        // the image popup is shown instead.
                        if (wxApi?.wxAppSupportAPI!! >= Build.SUPPORT_OPEN_CUSTOMER_SERVICE_CHAT) {
                            val req = WXOpenCustomerServiceChat.Req()
                            req.corpId = UserPreference.WEIXIN_COMPANY_APPID
                            req.url = "https://work.weixin.qq.com/kfid/YOUR_KF_ID"
                            wxApi?.sendReq(req)
                        }else{
                            openDialog()
                        }
                    }
                    "在线客服" -> {

                        // Online service opens the configured customer-service page in the web
                        // page route.
                        ARouter.getInstance()
                            .build("/app/web_js")
                            .withString("url", UserPreference.URL_HOME_ONLINE_CUSTOMER)
                            .navigation()
                    }
                    "电话客服" -> {
                        // ACTION_DIAL only opens the dialer with the help number filled in; the
                        // user still places the call, so no call permission is needed.
                        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + UserPreference.HELP_PHONE))
                        startActivity(intent)

                    }

                }
            }.show()
    }

}
