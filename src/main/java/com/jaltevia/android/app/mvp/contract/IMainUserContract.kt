package com.jaltevia.android.app.mvp.contract

import android.graphics.Bitmap
import com.company.common.base.BaseView
import com.jaltevia.android.app.mvp.model.response.AdsBannerResponse
import com.jaltevia.android.app.mvp.model.response.AppVersionResponse
import com.jaltevia.android.app.mvp.model.response.AppraiseUserCouponRespons
import com.jaltevia.android.app.mvp.model.response.AppraiseUserWxRespons
import com.jaltevia.android.app.mvp.model.response.BannerEntity
import com.jaltevia.android.app.mvp.model.response.PhoneDetectionResponse
import com.jaltevia.android.app.mvp.model.response.UserItemBean

/**
 * Declares eleven Presenter requests, all without arguments except requestGetImage, and eleven
 * View callbacks that each take a success flag and a nullable payload. The request and callback
 * names do not pair one-to-one, for example requestImg and requestBannerImg beside
 * onResponseBanner and onResponseMineImg, so the matching lives in the implementations.
 */
interface IMainUserContract {
    interface View : BaseView {
        /**
         * The list may be null as well as empty, so the View has to handle both cases.
         */
        fun onResponseBanner(isSuccess: Boolean, list: List<BannerEntity>?)
        fun onResponsePhone(isSuccess: Boolean, data: String?)
        fun onResponseGetImage(isSuccess: Boolean, data: Bitmap?)
        fun onResponseAdsData(isSuccess: Boolean, data: AdsBannerResponse?)
        /**
         * The parameter is an ArrayList rather than a List, so the caller must supply that
         * concrete type.
         */
        fun onResponseMenus(isSuccess: Boolean, list: ArrayList<UserItemBean>?)
        fun onResponseAppVersion(isSuccess: Boolean, data: AppVersionResponse?)
        fun onResponseCouponCount(isSuccess: Boolean, data: AppraiseUserCouponRespons?)
        fun onResponseOrderCount(isSuccess: Boolean, data: AppraiseUserWxRespons?)
        fun onPhoneDetectionData(isSuccess: Boolean, data: PhoneDetectionResponse?)
        /**
         * This callback and onResponseAdsData and onResponseMineImg all take AdsBannerResponse;
         * only the callback used distinguishes them.
         */
        fun onResponseMineData(isSuccess: Boolean, data: AdsBannerResponse?)
        fun onResponseMineImg(isSuccess: Boolean, data: AdsBannerResponse?)
    }

    interface Presenter {
        fun requestMyPhone()
        fun requestGetImage(fileUrl: String)
        fun requestAdsInfo()
        fun requestMenusData()

        fun requestAppVersion()
        fun requestMyOrdeRedShow()
        fun requestMyCouponRedShow()
        fun requestPhoneDetection()
        fun requestImg()
        fun requestMineData()
        fun requestBannerImg()
    }
}
