/*
 * Asks the client service for SMS data tied to a device id and a mids string, then reports the
 * result to the IAbNormalContract view. The call runs through the view's applySchedulers
 * transformer. A JkxClientNetworkObserver bound to this presenter turns success into true with the
 * body, failure into false with the body, and an error into false with null.
 */
package com.jaltevia.android.app.mvp.presenter

import com.company.common.base.BasePresenter
import com.jaltevia.android.app.mvp.contract.IAbNormalContract
import com.jaltevia.android.app.mvp.model.response.SmsByMalResponse
import com.jaltevia.android.app.network.action.JkxClientNetworkObserver
import com.jaltevia.android.app.network.retrofit.OpenPlatApi

class PhoneAbnormalPresenter :
    BasePresenter<IAbNormalContract.View>(),
    IAbNormalContract.Presenter {

    override fun requestSmsMyMal(deviceId: String, mids: String) {
        OpenPlatApi.getJkxClientService().getSmsByMal(deviceId, mids).compose(view.applySchedulers())
            .subscribe(object : JkxClientNetworkObserver<IAbNormalContract.View, SmsByMalResponse>(this@PhoneAbnormalPresenter) {

                override fun onSuccess(view: IAbNormalContract.View, data: SmsByMalResponse) {
                view.onResponseSmsMyMal(true, data);
            }

            override fun onFail(view: IAbNormalContract.View, data: SmsByMalResponse) {
                view.onResponseSmsMyMal(false, data);
            }

            override fun onError(view: IAbNormalContract.View, throwable: Throwable) {
                view.onResponseSmsMyMal(false, null);
            }
        });
    }

}
