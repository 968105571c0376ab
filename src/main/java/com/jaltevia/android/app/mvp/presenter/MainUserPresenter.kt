/*
 * Loads the data for the "me" page from several remote endpoints and passes each result back to
 * the attached view through a matching callback that takes a boolean flag plus the data or null.
 * Most requests run a Retrofit call through the view's applySchedulers transformer into a
 * JkxClientNetworkObserver. Its onSuccess, onFail and onError branches map to true, false with the
 * response, and false with null. The menu request instead posts through BaseOkHttp with a JSON
 * handler, and the image download uses a plain RxJava Observer. Each request method except the
 * empty requestMyPhone dereferences view with !!, so a view must be attached before it is called.
 */
package com.jaltevia.android.app.mvp.presenter

import android.graphics.BitmapFactory
import android.os.Build

import com.blankj.utilcode.util.SPUtils
import com.company.common.base.BasePresenter
import com.company.common.utils.LogUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jaltevia.android.app.constant.UserPreference
import com.jaltevia.android.app.mvp.contract.IMainUserContract
import com.jaltevia.android.app.mvp.model.response.AdsBannerResponse
import com.jaltevia.android.app.mvp.model.response.AdsBannerResponseX
import com.jaltevia.android.app.mvp.model.response.AppVersionResponse
import com.jaltevia.android.app.mvp.model.response.AppraiseUserCouponRespons
import com.jaltevia.android.app.mvp.model.response.AppraiseUserWxRespons
import com.jaltevia.android.app.mvp.model.response.PhoneDetectionResponse
import com.jaltevia.android.app.mvp.model.response.UserDatailBean
import com.jaltevia.android.app.network.action.JkxClientNetworkObserver
import com.jaltevia.android.app.network.okhttp.BaseOkHttp
import com.jaltevia.android.app.network.okhttp.response.JsonResponseHandler
import com.jaltevia.android.app.network.retrofit.OpenPlatApi
import com.jaltevia.android.app.utils.UserUtils

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

/**
 * 我，页面presenter
 */
class MainUserPresenter : BasePresenter<IMainUserContract.View>(), IMainUserContract.Presenter {

    /**
     * 检测app版本
     */
    override fun requestAppVersion() {
        // The platform argument is the fixed string "android". onFail still hands the response
        // body to the view, but onError passes null, so onResponseAppVersion must accept a null
        // data argument.
        OpenPlatApi.getJkxClientService().getAppVersion("android").compose(view!!.applySchedulers())
            .subscribe(object : JkxClientNetworkObserver<IMainUserContract.View, AppVersionResponse>(this) {
                override fun onSuccess(view: IMainUserContract.View, data: AppVersionResponse) {
                    view.onResponseAppVersion(true, data)
                }

                override fun onFail(view: IMainUserContract.View, data: AppVersionResponse) {
                    view.onResponseAppVersion(false, data)
                }

                override fun onError(view: IMainUserContract.View, throwable: Throwable) {
                    view.onResponseAppVersion(false, null)
                }
            })
    }

    /**
     * 获取我的页面红点
     */
    override fun requestMyOrdeRedShow() {
        // Unlike the version request, this call goes through getJkxTokenClientService and reads
        // the orderCount property.
        OpenPlatApi.getJkxTokenClientService().orderCount.compose(view!!.applySchedulers())
            .subscribe(
                object : JkxClientNetworkObserver<IMainUserContract.View, AppraiseUserWxRespons>(this) {
                    override fun onSuccess(view: IMainUserContract.View, data: AppraiseUserWxRespons) {
                        // Here the flag means "show the red dot", not "request succeeded". A
                        // successful response with waitPaymentNum 0, or with missing data or
                        // detail, still reports false along with the data.
                        if (data.data != null && data.data.detail != null && data.data.detail.waitPaymentNum > 0) {
                            view.onResponseOrderCount(true, data)
                        } else {
                            view.onResponseOrderCount(false, data)
                        }
                    }

                    override fun onFail(view: IMainUserContract.View, data: AppraiseUserWxRespons) {
                        view.onResponseOrderCount(false, data)
                    }

                    override fun onError(view: IMainUserContract.View, throwable: Throwable) {
                        view.onResponseOrderCount(false, null)
                    }
                })
    }

    /**
     * 获取优惠券数量
     */
    override fun requestMyCouponRedShow() {
        // Uses the same token client service as the order count, reading couponCount.
        OpenPlatApi.getJkxTokenClientService().couponCount.compose(view!!.applySchedulers())
            .subscribe(
                object : JkxClientNetworkObserver<IMainUserContract.View, AppraiseUserCouponRespons>(this) {
                    override fun onSuccess(
                        view: IMainUserContract.View,
                        data: AppraiseUserCouponRespons
                    ) {
                        // True only when countNormal is above zero. For example, countNormal 3
                        // gives true and 0 gives false, even though the request succeeded in both
                        // cases.
                        if (data.data != null && data.data.detail != null && data.data.detail.countNormal > 0) {
                            view.onResponseCouponCount(true, data)
                        } else {
                            view.onResponseCouponCount(false, data)
                        }
                    }

                    override fun onFail(
                        view: IMainUserContract.View,
                        data: AppraiseUserCouponRespons
                    ) {
                        view.onResponseCouponCount(false, data)
                    }

                    override fun onError(view: IMainUserContract.View, throwable: Throwable) {
                        view.onResponseCouponCount(false, null)
                    }
                })
    }

    /**
     * fileUrl is passed straight to downloadUrl. The Disposable from onSubscribe is discarded, so
     * this download cannot be cancelled from here.
     */
    override fun requestGetImage(fileUrl: String) {
        OpenPlatApi.getJkxClientService().downloadUrl(fileUrl)
            .compose(view!!.applySchedulers())
            .subscribe(object : Observer<ResponseBody> {
                override fun onError(e: Throwable) {
                    // Reads the presenter's view property at callback time, because a plain
                    // Observer gets no view parameter the way the JkxClientNetworkObserver
                    // callbacks do.
                    view!!.onResponseGetImage(false, null)
                }

                override fun onNext(responseBody: ResponseBody) {
                    // BitmapFactory.decodeStream returns null when the bytes cannot be decoded as
                    // an image, and that case is reported as a failure below.
                    val bitmap = BitmapFactory.decodeStream(responseBody.byteStream())
                    if (bitmap != null) {
                        view!!.onResponseGetImage(true, bitmap)
                    } else {
                        view!!.onResponseGetImage(false, null)
                    }
                }

                override fun onComplete() {}
                override fun onSubscribe(d: Disposable) {}
            })
    }

    /**
     * 获取loading广告数据
     */
    override fun requestAdsInfo() {
        // Requests the banner list under the key stored in
        // UserPreference.ADS_KP_ANDROID_KEY_VALUE.
        OpenPlatApi.getJkxClientService()
            .getBannerList(UserPreference.ADS_KP_ANDROID_KEY_VALUE)
            .compose(view!!.applySchedulers()).subscribe(object :
                JkxClientNetworkObserver<IMainUserContract.View, AdsBannerResponse>(this) {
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

    /**
     * 检测是否为体验机
     */
    override fun requestPhoneDetection() {
        // Sends the device's Build.BRAND and Build.MODEL so the server can classify this phone.
        OpenPlatApi.getJkxClientService()
            .getModel(Build.BRAND, Build.MODEL)
            .compose(view!!.applySchedulers())
            .subscribe(object :
                JkxClientNetworkObserver<IMainUserContract.View, PhoneDetectionResponse>(this) {
                override fun onSuccess(
                    view: IMainUserContract.View,
                    data: PhoneDetectionResponse
                ) {
                    try {
                        // This read happens before the null check below. If data or detail is null
                        // it throws, and the catch reports false with the data.
                        val phoneTest = data.data.detail.phoneTest
                        // Persists the device id as a string and the model to SPUtils. A null
                        // model is stored as an empty string.
                        if (data.data.detail != null && data.data.detail.device != null) {
                            SPUtils.getInstance().put(
                                UserPreference.PHONE_DETECTION_DEVICEID,
                                data.data.detail.device.id.toString()
                            )
                            SPUtils.getInstance().put(
                                UserPreference.PHONE_DETECTION_DEVICENAME,
                                data.data.detail.device.model ?: ""
                            )
                        }
                        // Only a phoneTest value of exactly 1 yields true; 0 or any other value
                        // yields false.
                        if (phoneTest == 1) {
                            view.onPhoneDetectionData(true, data)
                        } else {
                            view.onPhoneDetectionData(false, data)
                        }
                    } catch (e: Exception) {
                        // Any exception thrown while reading the response or writing preferences
                        // ends here as a false result.
                        view.onPhoneDetectionData(false, data)
                        e.printStackTrace()
                    }
                }

                override fun onFail(view: IMainUserContract.View, data: PhoneDetectionResponse) {
                    view.onPhoneDetectionData(false, data)
                }

                override fun onError(view: IMainUserContract.View, throwable: Throwable) {
                    view.onPhoneDetectionData(false, null)
                }
            })
    }

    /**
     * 获取广告栏
     */
    override fun requestMineData() {
        // Same banner endpoint as requestAdsInfo but with the fixed key "app_order_success_zt",
        // and the result goes to onResponseMineData.
        OpenPlatApi.getJkxClientService()
            .getBannerList("app_order_success_zt")
            .compose(view!!.applySchedulers()).subscribe(object :
                JkxClientNetworkObserver<IMainUserContract.View, AdsBannerResponse>(this) {
                override fun onSuccess(view: IMainUserContract.View, data: AdsBannerResponse) {
                    view.onResponseMineData(true, data)
                }

                override fun onFail(view: IMainUserContract.View, data: AdsBannerResponse) {
                    view.onResponseMineData(false, data)
                }

                override fun onError(view: IMainUserContract.View, throwable: Throwable) {
                    view.onResponseMineData(false, null)
                }
            })
    }

    /**
     * 获取菜单栏
     */
    override fun requestMenusData() {
        // The menu goes through OkHttp rather than Retrofit: a POST to HOST_PATH plus the path,
        // with parameters built by UserUtils.menuParams.
        val url = UserPreference.HOST_PATH + "v1/menu/getMenus"
        val map = UserUtils.menuParams()
        BaseOkHttp.getInstance(view!!.baseActivity).post(
            view!!.baseActivity, url, map,
            object : JsonResponseHandler() {
                override fun onSuccess(statusCode: Int, response: JSONObject) {
                    try {
                        // The value is unused, but getString throws JSONException when "msg" is
                        // absent. That sends control to the catch, so such a response reports
                        // false even with status 200.
                        response.getString("msg")
                        // Only status 200 is parsed into UserDatailBean. Every other code reports
                        // false with null.
                        if (statusCode == 200) {
                            val bean = Gson().fromJson<UserDatailBean>(
                                response.toString(),
                                object : TypeToken<UserDatailBean?>() {}.type
                            )
                            // Requires a non-empty detail list. A list of size 0 reports false
                            // with null, not the empty list.
                            if (bean?.data != null && bean.data.detail != null && bean.data.detail.size > 0) {
                                view!!.onResponseMenus(true, bean.data.detail)
                            } else {
                                view!!.onResponseMenus(false, null)
                            }
                        } else {
                            view!!.onResponseMenus(false, null)
                        }
                        // Logging runs only after a callback has fired, and is skipped when the
                        // catch is taken.
                        com.jaltevia.android.app.network.okhttp.util.LogUtils.e("msg", response.toString())
                    } catch (e: JSONException) {
                        view!!.onResponseMenus(false, null)
                        e.printStackTrace()
                    }
                }

                override fun onFailure(statusCode: Int, error_msg: String) {
                    // The error message is only logged; the view gets false with null.
                    LogUtils.e("menu: error->$error_msg")
                    view!!.onResponseMenus(false, null)
                }
            }
        )
    }

    /**
     * 获取banner栏图片
     */
    override fun requestBannerImg() {
        // Shows loading before the call. Each of the three callbacks below calls hideLoading, so
        // the indicator closes on success, fail and error alike.
        view!!.showLoading()
        // Uses repairImgList with the same key as requestMineData, but parses into
        // AdsBannerResponseX and passes only bannerList.
        OpenPlatApi.getJkxClientService()
            .repairImgList("app_order_success_zt")
            .compose(view!!.applySchedulers())
            .subscribe(object :
                JkxClientNetworkObserver<IMainUserContract.View, AdsBannerResponseX>(this) {
                override fun onSuccess(view: IMainUserContract.View, data: AdsBannerResponseX) {
                    // The banner list is forwarded only when both data and bannerList are present;
                    // otherwise the view gets false with null.
                    if (data.data != null && data.data.bannerList != null) {
                        view.onResponseBanner(true, data.data.bannerList)
                    } else {
                        view.onResponseBanner(false, null)
                    }
                    view.hideLoading()
                }

                override fun onFail(view: IMainUserContract.View, data: AdsBannerResponseX) {
                    view.onResponseBanner(false, null)
                    view.hideLoading()
                }

                override fun onError(view: IMainUserContract.View, throwable: Throwable) {
                    view.onResponseBanner(false, null)
                    view.hideLoading()
                }
            })
    }

    /**
     * 获取图片换量
     */
    override fun requestImg() {
        // Fetches the banner list under "app_item_recommend" for onResponseMineImg.
        OpenPlatApi.getJkxClientService()
            .getBannerList("app_item_recommend")
            .compose(view!!.applySchedulers())
            .subscribe(object :
                JkxClientNetworkObserver<IMainUserContract.View, AdsBannerResponse>(this) {
                override fun onSuccess(view: IMainUserContract.View, data: AdsBannerResponse) {
                    view.onResponseMineImg(true, data)
                }

                override fun onFail(view: IMainUserContract.View, data: AdsBannerResponse) {
                    view.onResponseMineImg(false, data)
                }

                override fun onError(view: IMainUserContract.View, throwable: Throwable) {
                    view.onResponseMineImg(false, null)
                }
            })
    }

    /**
     * Has no body, so no view callback ever fires for this request.
     */
    override fun requestMyPhone() {

    }
}
