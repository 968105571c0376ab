/*
 * The Presenter asks for app-update data with no arguments; the View callback gets a success flag
 * and a nullable AppVersionResponse.
 */
package com.jaltevia.android.app.mvp.contract

import com.company.common.base.BaseView
import com.jaltevia.android.app.mvp.model.response.AppVersionResponse

interface IAppInfoContract {
    interface View: BaseView {
        fun onResponseAppUpdateData(isSuccess: Boolean, data: AppVersionResponse?)
    }

    interface Presenter {
        fun requestAppUpdate()
    }
}
