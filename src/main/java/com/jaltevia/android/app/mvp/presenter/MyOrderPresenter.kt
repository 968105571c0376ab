/*
 * Attaches an IMyOrderContract view to the base presenter; requestAppUpdate performs no work when
 * called.
 */
package com.jaltevia.android.app.mvp.presenter

import com.company.common.base.BasePresenter
import com.jaltevia.android.app.mvp.contract.IMyOrderContract

class MyOrderPresenter : BasePresenter<IMyOrderContract.View>(), IMyOrderContract.Presenter {
    override fun requestAppUpdate() {

    }
}
