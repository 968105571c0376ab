/*
 * The Presenter runs a keyword search plus three no-argument loads: hot recommendations, hot
 * activities and an image. The View gets a success flag and a nullable payload for each.
 */
package com.jaltevia.android.app.mvp.contract

import com.company.common.base.BaseView
import com.jaltevia.android.app.mvp.model.response.ActivityBean
import com.jaltevia.android.app.mvp.model.response.AdsBannerResponse
import com.jaltevia.android.app.mvp.model.response.BrandFBean
import com.jaltevia.android.app.mvp.model.response.SearchBean

interface SearchContract {
    interface View : BaseView {
        /**
         * Takes the same signature as ISearchContract's callback, so one View could implement
         * both.
         */
        fun onResponseSearch(isSuccess: Boolean, data: BrandFBean?)
        fun onResponseRecommend(isSuccess: Boolean, data: List<SearchBean>?)
        /**
         * The parameter is an ArrayList, not a List, so the caller must supply that concrete type.
         */
        fun onResponseActivity(isSuccess: Boolean, data: ArrayList<ActivityBean>?)
        fun onResponseMineImg(isSuccess: Boolean, data: AdsBannerResponse?)

    }

    interface Presenter {
        fun requestPhoneSearch(keyWord: String?, page: Int)
        fun requestHotRecommend()
        fun requestHotActivity()
        /**
         * No argument selects which image is loaded; the result has the same AdsBannerResponse
         * type as onResponseMineImg's payload.
         */
        fun requestImg()
    }
}
