/*
 * Presenter for the map view whose requestInfo has an empty body and triggers no view callback.
 */
package com.jaltevia.android.app.mvp.presenter

import com.company.common.base.BasePresenter
import com.jaltevia.android.app.mvp.contract.IMapContract

class MapPresenter : BasePresenter<IMapContract.View?>(), IMapContract.Presenter  {
    override fun requestInfo() {

    }
}
