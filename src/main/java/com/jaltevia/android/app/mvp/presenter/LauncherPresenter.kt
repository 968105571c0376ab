/*
 * Drives the launcher screen's two requests: downloading an image from a URL and decoding it into
 * a Bitmap, and fetching the ad banner list for a fixed key. The image download uses a plain
 * RxJava Observer and reads the raw ResponseBody itself. The ads call uses the shared observer
 * bound to this presenter. Both report to the view as a success flag plus the result or null.
 */
package com.jaltevia.android.app.mvp.presenter

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import com.company.common.base.BasePresenter
import com.jaltevia.android.app.constant.UserPreference
import com.jaltevia.android.app.mvp.contract.ILauncherContract
import com.jaltevia.android.app.mvp.model.response.AdsBannerResponse
import com.jaltevia.android.app.network.action.JkxClientNetworkObserver
import com.jaltevia.android.app.network.retrofit.OpenPlatApi

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import okhttp3.ResponseBody

class LauncherPresenter : BasePresenter<ILauncherContract.View>(), ILauncherContract.Presenter {

    override fun requestGetImage(fileUrl: String) {
        OpenPlatApi.getJkxClientService().downloadUrl(fileUrl)
            .compose(view.applySchedulers())
            .subscribe(object : Observer<ResponseBody> {
                override fun onSubscribe(d: Disposable) {}

                override fun onNext(responseBody: ResponseBody) {
                    // decodeStream returns null when the bytes are not a decodable image, and that
                    // case is reported as a failure rather than an error.
                    val bitmap: Bitmap? = BitmapFactory.decodeStream(responseBody.byteStream())
                    // apply returns its non-null receiver, so the run branch executes only when
                    // bitmap is null.
                    bitmap?.apply {
                        view.onResponseGetImage(true, this)
                    } ?: run {
                        view.onResponseGetImage(false, null)
                    }
                }

                override fun onError(e: Throwable) {
                    // Here view is the presenter's own property, not a callback parameter as it is
                    // in the ads observer.
                    view.onResponseGetImage(false, null)
                }

                override fun onComplete() {}

            })
    }

    override fun requestAdsInfo() {
        OpenPlatApi.getJkxClientService().getBannerList(UserPreference.ADS_KP_ANDROID_KEY_VALUE)
            .compose(view.applySchedulers())
            .subscribe(object : JkxClientNetworkObserver<ILauncherContract.View, AdsBannerResponse>(this@LauncherPresenter) {
                override fun onSuccess(view: ILauncherContract.View, data: AdsBannerResponse) {
                    view.onResponseAdsData(true, data)
                }

                override fun onFail(view: ILauncherContract.View, data: AdsBannerResponse) {
                    view.onResponseAdsData(false, data)
                }

                override fun onError(view: ILauncherContract.View, throwable: Throwable) {
                    view.onResponseAdsData(false, null)
                }
            })
    }

}
