/*
 * The View adds no callbacks beyond BaseView; the Presenter declares only a no-argument app-update
 * request.
 */
package com.jaltevia.android.app.mvp.contract

import com.company.common.base.BaseView

interface PhoneSelfContract {
    interface View : BaseView {
    }

    interface Presenter {
        fun requestAppUpdate()
    }
}
