/*
 * The Presenter starts one request from a device id and a mids string; the View gets a success
 * flag and a nullable SmsByMalResponse.
 */
package com.jaltevia.android.app.mvp.contract

import com.company.common.base.BaseView
import com.jaltevia.android.app.mvp.model.response.SmsByMalResponse

interface IAbNormalContract {
    interface View: BaseView {
        fun onResponseSmsMyMal(isSuccess: Boolean, data: SmsByMalResponse?)
    }

    interface Presenter {
        fun requestSmsMyMal(deviceId: String, mids: String)
    }
}
