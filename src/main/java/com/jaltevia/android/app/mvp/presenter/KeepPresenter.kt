/*
 * Loads service-center data for one city id, wraps the request in the view's loading indicator and
 * reports the result as a success flag plus the response.
 */
package com.jaltevia.android.app.mvp.presenter

import com.company.common.base.BasePresenter
import com.jaltevia.android.app.mvp.contract.IKeepContract
import com.jaltevia.android.app.mvp.model.response.KeepApiEntity
import com.jaltevia.android.app.network.action.JkxClientNetworkObserver
import com.jaltevia.android.app.network.retrofit.OpenPlatApi

class KeepPresenter  : BasePresenter<IKeepContract.View>(), IKeepContract.Presenter {

    override fun requestKeep(cityId:Int) {
        // The indicator is shown before the request, and each of the three callbacks below calls
        // hideLoading after delivering the result, so it is cleared on success, failure or error.
        this.view.showLoading()
        OpenPlatApi.getJkxClientService().servicecenter(cityId)
            .compose(view.applySchedulers())
            .subscribe(object : JkxClientNetworkObserver<IKeepContract.View, KeepApiEntity>(this@KeepPresenter) {
                override fun onSuccess(view: IKeepContract.View, data: KeepApiEntity) {
                    view.onResponseKeepData(true, data)
                    view.hideLoading()
                }

                override fun onFail(view: IKeepContract.View, data: KeepApiEntity) {
                    view.onResponseKeepData(false, data)
                    view.hideLoading()
                }

                // Errors give null data, so the view must not assume a body.
                override fun onError(view: IKeepContract.View, throwable: Throwable) {
                    view.onResponseKeepData(false, null)
                    view.hideLoading()
                }
            })
    }

}
