/*
 * Presenter for the main user screen. Each request method makes one network call through
 * OpenPlatApi, passes it through the view's applySchedulers transformer, and reports back through
 * a matching view callback that carries a boolean and either the payload or null. Most calls
 * subscribe with JkxClientNetworkObserver, which hands the view to onSuccess, onFail and onError.
 * The image download uses a plain RxJava Observer instead. Some successful responses are also
 * written to SPUtils preferences (the help phone, and the detected device id and name) for later
 * reads. Each request calls getView() while it builds its chain, so it needs the view at that
 * point. The requests are independent of one another, and no call order is required.
 */
package com.jaltevia.android.webApp.mvp.presenter

import android.graphics.BitmapFactory
import android.os.Build

import com.blankj.utilcode.util.SPUtils
import com.company.common.base.BasePresenter
import com.jaltevia.android.webApp.constant.UserPreference
import com.jaltevia.android.webApp.mvp.contract.IMainUserContract
import com.jaltevia.android.webApp.mvp.model.response.AdsBannerResponse
import com.jaltevia.android.webApp.mvp.model.response.AppPhoneResponse
import com.jaltevia.android.webApp.mvp.model.response.AppVersionResponse
import com.jaltevia.android.webApp.mvp.model.response.AppraiseUserCouponRespons
import com.jaltevia.android.webApp.mvp.model.response.AppraiseUserWxRespons
import com.jaltevia.android.webApp.mvp.model.response.PhoneDetectionResponse
import com.jaltevia.android.webApp.network.action.JkxClientNetworkObserver
import com.jaltevia.android.webApp.network.retrofit.OpenPlatApi
import com.jaltevia.android.webApp.sp.JkxSP

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import okhttp3.ResponseBody

/**
 * Order and coupon counts go through getJkxTokenClientService; every other request goes through
 * getJkxClientService.
 */
class MainUserPresenter: BasePresenter<IMainUserContract.View>(), IMainUserContract.Presenter {
    override fun requestAppVersion() {
        // The platform argument is fixed to "android". The view gets true only from onSuccess. A
        // server-side failure still passes the response body, while a transport error passes null.
        OpenPlatApi.getJkxClientService().getAppVersion("android")
            .compose(getView().applySchedulers())
            .subscribe(object :
                JkxClientNetworkObserver<IMainUserContract.View, AppVersionResponse>(this) {
                override fun onSuccess(view: IMainUserContract.View, data: AppVersionResponse) {
                    view.onResponseAppVersion(true, data )
                }

                override fun onFail(view: IMainUserContract.View, data: AppVersionResponse) {
                    view.onResponseAppVersion(false, data)
                }

                override fun onError(view: IMainUserContract.View, throwable: Throwable) {
                    view.onResponseAppVersion(false, null)
                }

            })
    }

    override fun requestMyOrdeRedShow() {
        JkxSP.getInstance().sp.getString(UserPreference.SP_ACCESS_TOKEN)

        OpenPlatApi.getJkxTokenClientService().orderCount
                .compose<AppraiseUserWxRespons>(getView().applySchedulers())
                .subscribe(object :
                        JkxClientNetworkObserver<IMainUserContract.View, AppraiseUserWxRespons>(this) {
                    override fun onSuccess(view: IMainUserContract.View, data: AppraiseUserWxRespons) {

                            // True means at least one order is waiting for payment. For example,
                            // waitPaymentNum 0, or a missing data or detail, gives false, but the
                            // response is still passed along.
                            if (data.data != null && data.data.detail != null && data.data.detail.waitPaymentNum > 0) {
                                view.onResponseOrderCount(true, data)
                            }else{
                                view.onResponseOrderCount(false, data)
                            }
                    }

                    override fun onFail(view: IMainUserContract.View, data: AppraiseUserWxRespons) {
                        view.onResponseOrderCount(false, data)
                    }

                    override fun onError(view: IMainUserContract.View, throwable: Throwable) {
                        // On a transport error there is no response, so null is passed. Views must
                        // accept a null payload on every false callback here.
                        view.onResponseOrderCount(false, null)
                    }

                })
    }

    override fun requestMyCouponRedShow() {
        OpenPlatApi.getJkxTokenClientService().couponCount
                .compose<AppraiseUserCouponRespons>(getView().applySchedulers())
                .subscribe(object :
                        JkxClientNetworkObserver<IMainUserContract.View, AppraiseUserCouponRespons>(this) {
                    override fun onSuccess(view: IMainUserContract.View, data: AppraiseUserCouponRespons) {
                        // Same rule as the order badge, applied to coupons: true needs countNormal
                        // of at least 1. A count of 0 or a missing data or detail gives false and
                        // still passes the response.
                        if (data.data != null && data.data.detail != null && data.data.detail.countNormal > 0) {
                            view.onResponseCouponCount(true, data)
                        }else{
                            view.onResponseCouponCount(false, data)
                        }
                    }
                    override fun onFail(view: IMainUserContract.View, data: AppraiseUserCouponRespons) {
                        view.onResponseCouponCount(false, data)
                    }

                    override fun onError(view: IMainUserContract.View, throwable: Throwable) {
                        view.onResponseCouponCount(false, null)
                    }

                })
    }

    override fun requestMyPhone() {
        OpenPlatApi.getJkxClientService().phone
                .compose<AppPhoneResponse>(getView().applySchedulers())
                .subscribe(object :
                        JkxClientNetworkObserver<IMainUserContract.View, AppPhoneResponse>(this) {
                    override fun onSuccess(view: IMainUserContract.View, data: AppPhoneResponse) {
                        // Success needs code 200, a data block and a non-null phone. The phone
                        // reaches the view before it is saved under HELP_PHONE_SP, so a save only
                        // follows a successful delivery.
                        if (data.data != null && data.code==200 && data.data.phone != null) {

                            view.onResponsePhone(true, data.data.phone )
                            SPUtils.getInstance().put(
                                UserPreference.HELP_PHONE_SP,
                                data.data.phone
                            )
                        }else{
                            // Failure paths pass an empty string instead of null, so the view's
                            // phone argument is never null here.
                            view.onResponsePhone(false, "" )
                        }
                    }
                    override fun onFail(view: IMainUserContract.View, data: AppPhoneResponse) {
                        view.onResponsePhone(false, "")
                    }

                    override fun onError(view: IMainUserContract.View, throwable: Throwable) {
                        view.onResponsePhone(false, "")
                    }

                })
    }

    /**
     * 异步拉取图片的文件流
     */
    override fun requestGetImage(fileUrl: String) {

        // The URL is passed to downloadUrl unchanged, and the raw body is turned into a Bitmap in
        // onNext rather than parsed by a response model.
        OpenPlatApi.getJkxClientService().downloadUrl(fileUrl)
                .compose(getView().applySchedulers())
                .subscribe(object : Observer<ResponseBody> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(responseBody: ResponseBody) {
                        // BitmapFactory.decodeStream returns null when the bytes do not form a
                        // decodable image. That case is reported as a failure with no bitmap.
                        var bitmap = BitmapFactory.decodeStream(responseBody.byteStream())
                        if(bitmap !=null){
                            // view is not a callback parameter here, so it is read from the
                            // enclosing presenter when the result arrives.
                            view.onResponseGetImage(true, bitmap)
                        }else{
                            view.onResponseGetImage(false, null)
                        }
                    }

                    override fun onError(e: Throwable) {
                        // Any stream error, including an HTTP or I/O failure, ends in the same
                        // false-and-null callback as an undecodable image.
                        view.onResponseGetImage(false, null)
                    }

                    override fun onComplete() {

                    }
                })
    }

    override fun requestAdsInfo() {
        // The banner list is requested by a fixed constant key. The response is passed to the view
        // as it is, whether the call succeeds or fails.
        OpenPlatApi.getJkxClientService().getBannerList(UserPreference.ADS_KP_ANDROID_KEY_VALUE)
                .compose<AdsBannerResponse>(getView().applySchedulers())
                .subscribe(object : JkxClientNetworkObserver<IMainUserContract.View, AdsBannerResponse>(this){
                    override fun onSuccess(view: IMainUserContract.View, data: AdsBannerResponse) {
                        view.onResponseAdsData(true, data)
                    }

                    override fun onFail(view: IMainUserContract.View, data: AdsBannerResponse) {
                        view.onResponseAdsData(false, data)
                    }

                    override fun onError(view: IMainUserContract.View, throwable: Throwable) {
                        view.onResponseAdsData(false, null)
                    }

                })
    }

    override fun requestPhoneDetection() {
        // The brand and model from android.os.Build identify the handset to the server.
        OpenPlatApi.getJkxClientService().getModel(Build.BRAND, Build.MODEL)
                .compose<PhoneDetectionResponse>(getView().applySchedulers())
                .subscribe(object : JkxClientNetworkObserver<IMainUserContract.View, PhoneDetectionResponse>(this){
                    override fun onSuccess(view: IMainUserContract.View, data: PhoneDetectionResponse) {
                        try {
                            // If data or detail is null, the !! throws a NullPointerException. The
                            // catch block below turns that into a false callback that still
                            // carries the response.
                            val phoneTest = data.data!!.detail!!.phoneTest
                            if(data.data!!.detail != null && data.data!!.detail!!.device != null){
                                // The device id and name are stored only when a device entry is
                                // present. The id is saved as text through toString.
                                SPUtils.getInstance().put(UserPreference.PHONE_DETECTION_DEVICEID, data.data!!.detail!!.device!!.id.toString())
                                // A null model is stored as an empty name, so the id and name stay in step.
                                SPUtils.getInstance().put(UserPreference.PHONE_DETECTION_DEVICENAME, data.data!!.detail!!.device!!.model ?: "")
                            }
                            // Only a phoneTest equal to 1 counts as success. For example, 0 or 2
                            // gives false, but any device data has already been saved by then.
                            if (phoneTest == 1) {
                                view.onPhoneDetectionData(true, data)
                            } else {
                                view.onPhoneDetectionData(false, data)
                            }
                        }catch (e: Exception){
                            view.onPhoneDetectionData(false, data)
                            e.printStackTrace()
                        }
                    }

                    override fun onFail(view: IMainUserContract.View, data: PhoneDetectionResponse) {
                        view.onPhoneDetectionData(false, data)
                    }

                    override fun onError(view: IMainUserContract.View, throwable: Throwable) {
                        // A transport error gives null here, unlike onFail, which still hands over
                        // the server's response.
                        view.onPhoneDetectionData(false, null)
                    }

                })
    }
}
