package com.jaltevia.android.app.mvp.contract

import com.company.common.base.BaseView
import com.jaltevia.android.app.mvp.model.response.ApiResponse

interface IMainContract {
    interface View : BaseView {
        fun onResponseData(isSuccess: Boolean, data: ApiResponse?)
        /**
         * The phone comes as a plain String, not a response object, and may be null.
         */
        fun onResponsePhone(isSuccess: Boolean, data: String?)
    }

    interface Presenter {
        fun requestInfo()
        fun requestMyPhone()
    }
}
