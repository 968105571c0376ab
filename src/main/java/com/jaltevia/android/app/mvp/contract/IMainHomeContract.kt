package com.jaltevia.android.app.mvp.contract

import com.company.common.base.BaseActivity
import com.company.common.base.BaseView
import com.jaltevia.android.app.mvp.model.response.AdsBannerResponse
import com.jaltevia.android.app.mvp.model.response.AppVersionResponse
import com.jaltevia.android.app.mvp.model.response.AppraiseCountResponse
import com.jaltevia.android.app.mvp.model.response.AppraiseGoodResponse
import com.jaltevia.android.app.mvp.model.response.HomePageResponse
import com.jaltevia.android.app.mvp.model.response.LocationApiResponse
import com.jaltevia.android.app.mvp.model.response.TimeStampBean
import com.jaltevia.android.app.ui.adapter.HomeMultiNewAdapter

/**
 * Declares ten no-argument Presenter requests plus two couponTaken overloads, and ten View
 * callbacks. Each callback gets a success flag and a nullable payload. The Presenter interface
 * imports BaseActivity and HomeMultiNewAdapter, so its implementers depend on those UI types.
 */
interface IMainHomeContract {
    interface View : BaseView {
        /**
         * Four callbacks here take AdsBannerResponse (ZT, TG, banner and popup ads), so the
         * payload type alone does not show which request produced it.
         */
        fun onResponseZTData(isSuccess: Boolean, data: AdsBannerResponse?)
        fun onResponseTGData(isSuccess: Boolean, data: AdsBannerResponse?)
        fun onLoactionCityData(isSuccess: Boolean, data: LocationApiResponse?)
        fun onResponseBannerData(isSuccess: Boolean, data: AdsBannerResponse?)
        fun onResponseAppraiseCountData(isSuccess: Boolean, data: AppraiseCountResponse?)
        fun onResponseAppraiseListGoodData(isSuccess: Boolean, data: AppraiseGoodResponse?)
        fun onResponsePopuAds(isSuccess: Boolean, data: AdsBannerResponse?)
        fun onResponseAppVersion(isSuccess: Boolean, data: AppVersionResponse?)
        fun onResponseHomePage(isSuccess: Boolean, data: HomePageResponse?)
        fun onTimeStampData(isSuccess: Boolean, data: TimeStampBean?)
    }

    interface Presenter {
        fun requestZTInfo()
        fun requestTGInfo()
        fun requestLaction()
        fun requestBannerInfo()
        fun requestAppraiseCount()
        fun requestAppraiseListGood()
        fun requestPopuAds()
        fun requestAppVersion()
        fun requestPageData()
        fun requestTimeStamp()
        /**
         * The adapter parameter is nullable, so an implementation must still work when no adapter
         * is passed.
         */
        fun couponTaken(
            activity: BaseActivity,
            tplKeys: String,
            adapter: HomeMultiNewAdapter?
        )

        /**
         * Kotlin picks this overload when only tplKeys is given; passing an activity selects the
         * three-argument version.
         */
        fun couponTaken(
            tplKeys: String
        )
    }
}
