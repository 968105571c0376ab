/*
 * The Presenter asks for keep data for one city id; the View callback gets a success flag and a
 * nullable KeepApiEntity.
 */
package com.jaltevia.android.app.mvp.contract

import com.company.common.base.BaseView
import com.jaltevia.android.app.mvp.model.response.KeepApiEntity

interface IKeepContract {
    interface View: BaseView {
        fun onResponseKeepData(isSuccess: Boolean, data: KeepApiEntity?)
    }

    interface Presenter {
        fun requestKeep(cityId: Int)
    }
}
