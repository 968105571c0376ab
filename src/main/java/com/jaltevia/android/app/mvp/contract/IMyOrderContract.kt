/*
 * A single no-argument app-update request; the View gets a success flag and a nullable
 * AppVersionResponse.
 */
package com.jaltevia.android.app.mvp.contract

import com.company.common.base.BaseView
import com.jaltevia.android.app.mvp.model.response.AppVersionResponse

interface IMyOrderContract {
    interface View : BaseView {
        fun onResponseAppUpdateData(isSuccess: Boolean, data: AppVersionResponse?)
    }

    interface Presenter {
        fun requestAppUpdate()
    }
}
