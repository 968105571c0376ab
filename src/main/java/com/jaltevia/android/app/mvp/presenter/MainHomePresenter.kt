/*
 * Loads the home screen's data for IMainHomeContract.View and lets a user claim a coupon from it.
 * Each request method builds one call on an OpenPlatApi service, applies the view's
 * applySchedulers transformer and subscribes a JkxClientNetworkObserver made with this presenter.
 * That observer routes the outcome to one view callback with a flag: true with the response from
 * onSuccess, false with the response from onFail, and false with null from onError. The presenter
 * keeps no state of its own; it reads coordinates from JkxClientApplication and the saved city
 * from SPUtils, and the methods that call view.applySchedulers need the view attached while the
 * chain is built. Coupon claiming shows its result in an IosHomePhoneDialog and may post a
 * LoginEvent instead of calling the view.
 */
package com.jaltevia.android.app.mvp.presenter

import android.os.Build
import com.blankj.utilcode.util.SPUtils
import com.company.common.base.BaseActivity
import com.company.common.base.BasePresenter
import com.company.common.ui.widget.window.IosHomePhoneDialog
import com.jaltevia.android.app.R
import com.jaltevia.android.app.app.JkxClientApplication
import com.jaltevia.android.app.constant.UserPreference
import com.jaltevia.android.app.event.LoginEvent
import com.jaltevia.android.app.mvp.contract.IMainHomeContract
import com.jaltevia.android.app.mvp.model.response.AdsBannerResponse
import com.jaltevia.android.app.mvp.model.response.ApiCouponTakeResponse
import com.jaltevia.android.app.mvp.model.response.AppVersionResponse
import com.jaltevia.android.app.mvp.model.response.AppraiseCountResponse
import com.jaltevia.android.app.mvp.model.response.AppraiseGoodResponse
import com.jaltevia.android.app.mvp.model.response.HomePageResponse
import com.jaltevia.android.app.mvp.model.response.LocationApiResponse
import com.jaltevia.android.app.mvp.model.response.TimeStampBean
import com.jaltevia.android.app.network.action.JkxClientNetworkObserver
import com.jaltevia.android.app.network.retrofit.OpenPlatApi
import com.jaltevia.android.app.ui.adapter.HomeMultiNewAdapter
import com.jaltevia.android.app.utils.JkxStringUtils
import com.jaltevia.android.app.utils.RefreshTokenUtil
import com.jaltevia.android.app.utils.homeUtils.HomeUtils
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

class MainHomePresenter : BasePresenter<IMainHomeContract.View>(), IMainHomeContract.Presenter {

    /**
     * 首页信息
     */
    override fun requestPageData() {
        // The try covers only building and subscribing: a null service (the !! throws) or any
        // other exception before subscribe is printed, and the view then gets no callback at all.
        // Failures of the request itself arrive later, through onError.
        try{
            val model: String = Build.MODEL
            val brand: String = Build.BRAND
            // Saved city id, defaulting to 1 when none is stored; it is sent together with the
            // device brand and model.
            val locationcity: Int = SPUtils.getInstance().getInt(UserPreference.LOCATION_CITY,1)

            // The coordinates are copied from the application object when the call is made, so
            // later changes do not affect a request already sent. They go to the server in lng,
            // lat order.
            var lng: Double = JkxClientApplication.lng
            var lat: Double = JkxClientApplication.lat

            // When no token refresh is needed, the token-bearing service is used; otherwise the
            // plain client service is used. Both branches send the same arguments and report
            // through the same onResponseHomePage callbacks.
            if (!RefreshTokenUtil.isNeedRefreshToken()) {
                OpenPlatApi.getJkxTokenClientService()!!.getPagedata("capp_index_android_v2", brand, model, locationcity,lng,lat)
                    .compose(view.applySchedulers())
                    .subscribe(object :
                        JkxClientNetworkObserver<IMainHomeContract.View, HomePageResponse>(this) {
                        override fun onSuccess(view: IMainHomeContract.View, data: HomePageResponse) {
                            view.onResponseHomePage(true, data)
                        }

                        override fun onFail(view: IMainHomeContract.View, data: HomePageResponse) {
                            view.onResponseHomePage(false, data)
                        }

                        // A null body tells the view that no response was produced, unlike the
                        // false-with-data case from onFail, where the server answered.
                        override fun onError(view: IMainHomeContract.View, throwable: Throwable) {
                            view.onResponseHomePage(false, null)
                        }

                    })
            } else {
                OpenPlatApi.getJkxClientService()!!.getPagedata("capp_index_android_v2", brand, model, locationcity,lng,lat)
                    .compose( view.applySchedulers())
                    .subscribe(object :
                        JkxClientNetworkObserver<IMainHomeContract.View, HomePageResponse>(this) {
                        override fun onSuccess(view: IMainHomeContract.View, data: HomePageResponse) {
                            view.onResponseHomePage(true, data)
                        }

                        override fun onFail(view: IMainHomeContract.View, data: HomePageResponse) {
                            view.onResponseHomePage(false, data)
                        }

                        override fun onError(view: IMainHomeContract.View, throwable: Throwable) {
                            view.onResponseHomePage(false, null)
                        }

                    })
            }
        }catch (e:Exception){
            e.printStackTrace()
        }

     }

    /**
     * 获取优惠活动信息
     */
    override fun requestPopuAds() {
        // Popup ads, the banner and ZT data all come from getBannerList, and only the key differs
        // (ADS_POPU_ANDROID_KEY_VALUE_NEW here). Each key reports to its own view callback, which
        // keeps the three results apart.
        OpenPlatApi.getJkxClientService()!!.getBannerList(UserPreference.ADS_POPU_ANDROID_KEY_VALUE_NEW)
            .compose(view.applySchedulers())
            .subscribe(object : JkxClientNetworkObserver<IMainHomeContract.View, AdsBannerResponse>(this) {

                override fun onSuccess(view: IMainHomeContract.View, data: AdsBannerResponse) {
                    view.onResponsePopuAds(true, data)
                }

                override fun onFail(view: IMainHomeContract.View, data: AdsBannerResponse) {
                    view.onResponsePopuAds(false, data)
                }

                override fun onError(view: IMainHomeContract.View, throwable: Throwable) {
                    view.onResponsePopuAds(false, null)
                }

            })
    }

    /**
     * 获取升级信息
     */
    override fun requestAppVersion() {
        // The platform is passed as the literal "android", and the response goes unchanged to
        // onResponseAppVersion; this presenter makes no upgrade decision.
        OpenPlatApi.getJkxClientService()!!.getAppVersion("android")
            .compose(view.applySchedulers())
            .subscribe(object :
                JkxClientNetworkObserver<IMainHomeContract.View, AppVersionResponse>(this) {
                override fun onSuccess(
                    view: IMainHomeContract.View,
                    data: AppVersionResponse
                ) {
                    view.onResponseAppVersion(true, data)
                }

                override fun onFail(view: IMainHomeContract.View, data: AppVersionResponse) {
                    view.onResponseAppVersion(false, data)
                }

                override fun onError(view: IMainHomeContract.View, throwable: Throwable) {
                    view.onResponseAppVersion(false, null)
                }

            })
    }

    /**
     * 获取评论的条数
     */
    override fun requestAppraiseCount() {
        // requestAppraiseCount and requestAppraiseListGood are independent calls with separate
        // callbacks, so the view may receive their results in either order.
        OpenPlatApi.getJkxClientService()!!.appraiseCount()
            .compose(view.applySchedulers())
            .subscribe(object :
                JkxClientNetworkObserver<IMainHomeContract.View, AppraiseCountResponse>(this) {

                override fun onSuccess(
                    view: IMainHomeContract.View,
                    data: AppraiseCountResponse
                ) {
                    view.onResponseAppraiseCountData(true, data)
                }

                override fun onFail(view: IMainHomeContract.View, data: AppraiseCountResponse) {
                    view.onResponseAppraiseCountData(false, data)
                }

                override fun onError(view: IMainHomeContract.View, throwable: Throwable) {
                    view.onResponseAppraiseCountData(false, null)
                }

            })
    }

    /**
     * 获取好评的评论
     */
    override fun requestAppraiseListGood() {
        OpenPlatApi.getJkxClientService()!!.appraiseListGood()
            .compose(view.applySchedulers())
            .subscribe(object :
                JkxClientNetworkObserver<IMainHomeContract.View, AppraiseGoodResponse>(this) {

                override fun onSuccess(
                    view: IMainHomeContract.View,
                    data: AppraiseGoodResponse
                ) {
                    view.onResponseAppraiseListGoodData(true, data)
                }

                override fun onFail(view: IMainHomeContract.View, data: AppraiseGoodResponse) {
                    view.onResponseAppraiseListGoodData(false, data)
                }

                override fun onError(view: IMainHomeContract.View, throwable: Throwable) {
                    view.onResponseAppraiseListGoodData(false, null)
                }

            })
    }

    /**
     * 请求BANNER
     */
    override fun requestBannerInfo() {
        // Banner key ADS_BANNER_ANDROID_KEY_VALUE; the results go to onResponseBannerData.
        OpenPlatApi.getJkxClientService()!!.getBannerList(UserPreference.ADS_BANNER_ANDROID_KEY_VALUE)
            .compose( view!!.applySchedulers())
            .subscribe(object : JkxClientNetworkObserver<IMainHomeContract.View, AdsBannerResponse>(this) {
                override fun onSuccess(view: IMainHomeContract.View, data: AdsBannerResponse) {
                    view.onResponseBannerData(true, data)
                }

                override fun onFail(view: IMainHomeContract.View, data: AdsBannerResponse) {
                    view.onResponseBannerData(false, data)
                }

                override fun onError(view: IMainHomeContract.View, throwable: Throwable) {
                    view.onResponseBannerData(false, null)
                }

            })
    }

    /**
     * 请求正挑信息
     */
    override fun requestZTInfo() {
        // Same endpoint with ADS_ZT_ANDROID_KEY_VALUE; a failure here reports to onResponseZTData
        // only and does not affect the banner or popup requests.
        OpenPlatApi.getJkxClientService()!!.getBannerList(UserPreference.ADS_ZT_ANDROID_KEY_VALUE)
            .compose(view.applySchedulers()  )
            .subscribe(object : JkxClientNetworkObserver<IMainHomeContract.View, AdsBannerResponse>(this) {

                override fun onSuccess(view: IMainHomeContract.View, data: AdsBannerResponse) {
                    view.onResponseZTData(true, data)
                }

                override fun onFail(view: IMainHomeContract.View, data: AdsBannerResponse) {
                    view.onResponseZTData(false, data)
                }

                override fun onError(view: IMainHomeContract.View, throwable: Throwable) {
                    view.onResponseZTData(false, null)
                }
            })
    }

    override fun requestTGInfo() {

    }

    /**
     * 获取时间戳
     */
    override fun requestTimeStamp() {
        // timeStamp is read as a property of the service. The TimeStampBean is passed through
        // unchanged, with the flag set by the same rules as the other requests.
        OpenPlatApi.getJkxClientService()!!.timeStamp
            .compose(view.applySchedulers())
            .subscribe( object :
                JkxClientNetworkObserver<IMainHomeContract.View, TimeStampBean>(this) {
                override fun onSuccess(view: IMainHomeContract.View, data: TimeStampBean) {
                    view.onTimeStampData(true, data)
                }

                override fun onFail(view: IMainHomeContract.View, data: TimeStampBean) {
                    view.onTimeStampData(false, data)
                }

                override fun onError(view: IMainHomeContract.View, throwable: Throwable) {
                    view.onTimeStampData(false, null)
                }

            })
    }

    /**
     * 根据经纬度查询地区
     */
    override fun requestLaction(){
        // Latitude is sent before longitude here, the reverse of requestPageData's lng, lat order.
        // Both are turned into strings with JkxStringUtils.valueOf.
        OpenPlatApi.getJkxClientService()!!.getLocate(
            JkxStringUtils.valueOf(JkxClientApplication.lat),
            JkxStringUtils.valueOf(JkxClientApplication.lng)
        )
            .compose(view.applySchedulers())
            .subscribe( object :
                JkxClientNetworkObserver<IMainHomeContract.View, LocationApiResponse>(this) {
                override fun onSuccess(view: IMainHomeContract.View, data: LocationApiResponse) {
                    view.onLoactionCityData(true, data)
                }

                override fun onFail(view: IMainHomeContract.View, data: LocationApiResponse) {
                    view.onLoactionCityData(false, data)
                }

                override fun onError(view: IMainHomeContract.View, throwable: Throwable) {
                    view.onLoactionCityData(false, null)
                }

            })
    }

    override fun couponTaken(tplKeys: String) {

    }

    /**
     * 从首页领取优惠券
     */
    override fun couponTaken(activity: BaseActivity, tplKeys: String, adapter: HomeMultiNewAdapter?) {
        // The dialog is built before the request is sent. It is shown at most once, from either
        // onNext or onError, and not once the activity is finishing.
        val dialog = IosHomePhoneDialog(activity)
        // The coupon claim always uses the token-bearing service, regardless of RefreshTokenUtil.
        // A plain Observer is used here, not JkxClientNetworkObserver, so the view callbacks are
        // bypassed and the result is shown directly in the dialog. observeOn(mainThread) is
        // required because onNext and onError touch the dialog and the adapter.
        OpenPlatApi.getJkxTokenClientService()!!.getCouponTake(tplKeys)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
            object : Observer<ApiCouponTakeResponse> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(apiCouponTakeResponse: ApiCouponTakeResponse) {
                    // Any exception while filling or showing the dialog, or while refreshing the
                    // adapter, is caught and printed, so it does not leave onNext.
                    try {

                        // The response code is turned into a string with JkxStringUtils.valueOf
                        // before it is compared with SERVER_CODE_SUCCESS, so success is decided by
                        // string equality. The server message is shown in both branches; only the
                        // icon differs.
                        if (JkxStringUtils.valueOf(apiCouponTakeResponse.code) == UserPreference.SERVER_CODE_SUCCESS) {
                            dialog.setImagTXT(
                                R.drawable.icon_home_coupon_r,
                                apiCouponTakeResponse.message
                            )
                            // Only a successful claim posts LoginEvent(true) on the default
                            // EventBus; a rejected claim or a transport error posts nothing.
                            EventBus.getDefault().post(LoginEvent(true))
                        } else {
                            dialog.setImagTXT(
                                R.drawable.icon_home_coupon_error,
                                apiCouponTakeResponse.message
                            )
                        }
                        if (!activity.isFinishing) dialog.show()
                        // The coupon list is refreshed after both outcomes of a delivered
                        // response, using the shared HomeUtils.homeCouponList. A null adapter
                        // skips this step, and onError never refreshes the list.
                        if (adapter != null) {
                            HomeUtils.updateCouppon(HomeUtils.homeCouponList, adapter)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }

                override fun onError(e: Throwable) {
                    // Transport failures show a fixed failure message with the error icon, since
                    // no server message exists on this path.
                    dialog.setImagTXT(R.drawable.icon_home_coupon_error, "优惠券领取失败")
                    if (!activity.isFinishing) dialog.show()
                }

                override fun onComplete() {
                }
            }
        )
    }
}
