/*
 * The Presenter searches with a nullable keyword and a page number; the View gets a success flag
 * and a nullable BrandFBean.
 */
package com.jaltevia.android.app.mvp.contract

import com.company.common.base.BaseView
import com.jaltevia.android.app.mvp.model.response.BrandFBean

interface ISearchContract {
    interface View : BaseView {
        fun onResponseSearch(isSuccess: Boolean, data: BrandFBean?)
    }

    interface Presenter {
        fun requestPhoneSearch(keyWord: String?, page: Int)
    }
}
