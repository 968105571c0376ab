/*
 * Asks the server for the latest Android app version and passes the result, with a success flag,
 * to the settings view.
 */
package com.jaltevia.android.app.mvp.presenter

import com.company.common.base.BasePresenter
import com.jaltevia.android.app.mvp.contract.ISettingContract
import com.jaltevia.android.app.mvp.model.response.AppVersionResponse
import com.jaltevia.android.app.network.action.JkxClientNetworkObserver
import com.jaltevia.android.app.network.retrofit.OpenPlatApi

class SettingPresenter : BasePresenter<ISettingContract.View>(), ISettingContract.Presenter {
    /**
     * On success and on server failure the view gets the AppVersionResponse itself, but on a
     * transport error it gets null. The view must therefore handle a null payload whenever the
     * flag is false.
     */
    override fun requestAppUpdate() {
        OpenPlatApi.getJkxClientService().getAppVersion("android")
                .compose(view.applySchedulers())
                .subscribe(object : JkxClientNetworkObserver<ISettingContract.View, AppVersionResponse>(this) {
                    override fun onSuccess(view: ISettingContract.View, data: AppVersionResponse) {
                        view.onResponseAppUpdateData(true, data)
                    }

                    override fun onFail(view: ISettingContract.View, data: AppVersionResponse) {
                        view.onResponseAppUpdateData(false, data)
                    }

                    override fun onError(view: ISettingContract.View, throwable: Throwable) {
                        view.onResponseAppUpdateData(false, null)
                    }
                })
    }
}
