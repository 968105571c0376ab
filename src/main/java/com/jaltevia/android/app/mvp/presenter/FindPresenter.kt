/*
 * Loads one page of the find list and reports it to the view as a success flag plus the response
 * body. The page and rows values go to the service unchanged, and every outcome ends in
 * onResponseFind, so the view has a single place to handle it.
 */
package com.jaltevia.android.app.mvp.presenter

import com.company.common.base.BasePresenter
import com.jaltevia.android.app.mvp.contract.IFindContract
import com.jaltevia.android.app.mvp.model.response.FindResponse
import com.jaltevia.android.app.network.action.JkxClientNetworkObserver
import com.jaltevia.android.app.network.retrofit.OpenPlatApi

class FindPresenter : BasePresenter<IFindContract.View>(), IFindContract.Presenter {

    override fun requestFindList(page: Int, rows: Int) {
        OpenPlatApi.getJkxClientService().getFindList(page,rows)
            .compose(view.applySchedulers())
            .subscribe(object : JkxClientNetworkObserver<IFindContract.View, FindResponse>(this@FindPresenter) {
                override fun onSuccess(view: IFindContract.View, data: FindResponse) {
                    view.onResponseFind(true, data)
                }

                // A failed answer still carries its body, so the view can read it even though the
                // flag is false.
                override fun onFail(view: IFindContract.View, data: FindResponse) {
                    view.onResponseFind(false, data)
                }

                override fun onError(view: IFindContract.View, throwable: Throwable) {
                    view.onResponseFind(false, null)
                }
            })
    }
}
