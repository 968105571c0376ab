/*
 * The Presenter requests a page of the find list given page and rows; the View gets a success flag
 * and a nullable FindResponse.
 */
package com.jaltevia.android.app.mvp.contract

import com.company.common.base.BaseView
import com.jaltevia.android.app.mvp.model.response.FindResponse

interface IFindContract {
    interface View: BaseView {
        fun onResponseFind(isSuccess: Boolean, data: FindResponse?)
    }

    interface Presenter {
        fun requestFindList(page: Int, rows: Int)
    }
}
