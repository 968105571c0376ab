/*
 * The Presenter loads a category list and a device list filtered by three ids. The View gets a
 * nullable BrandCBean and a nullable BrandEBean plus an extra key.
 */
package com.jaltevia.android.app.mvp.contract

import com.company.common.base.BaseView
import com.jaltevia.android.app.mvp.model.response.BrandCBean
import com.jaltevia.android.app.mvp.model.response.BrandEBean

interface IPContract {
    interface View : BaseView {
        fun onResponseTopDevice(isSuccess: Boolean, data: BrandCBean?)
        /**
         * key travels alongside data and may be null independently of it.
         */
        fun onResponseRgDevice(isSuccess: Boolean, data: BrandEBean?, key: String?)

    }

    interface Presenter {
        fun requestDeviceCategoryList()
        /**
         * All three ids are nullable, so any of them may be left out of the request.
         */
        fun requestDeviceRgDevice(categoryId: Int?, brandId: Int?, troubleId: Int?)
    }
}
