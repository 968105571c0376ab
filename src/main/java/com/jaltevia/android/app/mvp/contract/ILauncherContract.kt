/*
 * The Presenter loads an image from a file URL and loads ad info with no arguments. The View has
 * one callback with a nullable Bitmap and one with a nullable AdsBannerResponse, and each also
 * takes a success flag.
 */
package com.jaltevia.android.app.mvp.contract

import android.graphics.Bitmap
import com.company.common.base.BaseView
import com.jaltevia.android.app.mvp.model.response.AdsBannerResponse

interface ILauncherContract {
    interface View: BaseView {
        fun onResponseGetImage(isSuccess: Boolean, data: Bitmap?)
        fun onResponseAdsData(isSuccess: Boolean, data: AdsBannerResponse?)
    }

    interface Presenter {
        fun requestGetImage(fileUrl: String)
        fun requestAdsInfo()
    }
}
