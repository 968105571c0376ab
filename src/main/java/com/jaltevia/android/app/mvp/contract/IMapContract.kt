/*
 * A single no-argument info request; the View's ApiResponse is non-null, so even a failure must
 * pass some response object.
 */
package com.jaltevia.android.app.mvp.contract

import com.company.common.base.BaseView
import com.jaltevia.android.app.mvp.model.response.ApiResponse

interface IMapContract {
    interface View : BaseView {
        fun onResponseData(isSuccess: Boolean, data: ApiResponse)
    }

    interface Presenter {
        fun requestInfo()
    }
}
