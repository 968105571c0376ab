package com.jaltevia.android.app.mvp.presenter

import com.company.common.base.BasePresenter
import com.jaltevia.android.app.mvp.contract.ISettingContract
import com.jaltevia.android.app.mvp.model.response.AppVersionResponse
import com.jaltevia.android.app.network.action.JkxClientNetworkObserver
import com.jaltevia.android.app.network.retrofit.OpenPlatApi

class SettingPresenter : BasePresenter<ISettingContract.View>(), ISettingContract.Presenter {
    override fun requestAppUpdate() {
        OpenPlatApi.getJkxClientService().getAppVersion("android")
                .compose(view.applySchedulers())
                .subscribe(object : JkxClientNetworkObserver<ISettingContract.View, AppVersionResponse>(this) {
                    // The view gets the server body on both success and onFail. Only onError
                    // passes null, so a false flag may come with or without data.
                    override fun onSuccess(mView: ISettingContract.View, `object`: AppVersionResponse) {
                        mView.onResponseAppUpdateData(true, `object`)
                    }

                    override fun onFail(mView: ISettingContract.View, `object`: AppVersionResponse) {
                        mView.onResponseAppUpdateData(false, `object`)
                    }

                    override fun onError(mView: ISettingContract.View, t: Throwable) {
                        mView.onResponseAppUpdateData(false, null)
                    }
                })
    }
}
