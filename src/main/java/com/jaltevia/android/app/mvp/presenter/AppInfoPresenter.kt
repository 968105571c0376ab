/*
 * Asks the backend for the latest app version of the "android" platform and hands the result to
 * the view through a single callback with a success flag. The observer built with this presenter
 * decides which of its three callbacks runs, and it passes the view to each one.
 */
package com.jaltevia.android.app.mvp.presenter

import com.company.common.base.BasePresenter
import com.jaltevia.android.app.mvp.contract.IAppInfoContract
import com.jaltevia.android.app.mvp.model.response.AppVersionResponse
import com.jaltevia.android.app.network.action.JkxClientNetworkObserver
import com.jaltevia.android.app.network.retrofit.OpenPlatApi

/**
 * desc: App数据信息的Presenter
 */
class AppInfoPresenter : BasePresenter<IAppInfoContract.View>(), IAppInfoContract.Presenter  {

    override fun requestAppUpdate() {
        OpenPlatApi.getJkxClientService().getAppVersion("android")
            .compose(view.applySchedulers())
            .subscribe(object : JkxClientNetworkObserver<IAppInfoContract.View, AppVersionResponse>(this@AppInfoPresenter) {
                override fun onSuccess(view: IAppInfoContract.View, data: AppVersionResponse) {
                    view.onResponseAppUpdateData(true, data)
                }

                override fun onFail(view: IAppInfoContract.View, data: AppVersionResponse) {
                    view.onResponseAppUpdateData(false, data)
                }

                // A thrown error carries no body, so the view gets false with null and must handle
                // a missing response.
                override fun onError(view: IAppInfoContract.View, throwable: Throwable) {
                    view.onResponseAppUpdateData(false, null)
                }
            })
    }

}
