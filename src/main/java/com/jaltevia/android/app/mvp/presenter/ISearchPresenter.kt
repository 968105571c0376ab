/*
 * Runs a device search by keyword and page and reports the outcome to the view as a success flag
 * plus the response, or null on error.
 */
package com.jaltevia.android.app.mvp.presenter

import com.company.common.base.BasePresenter
import com.jaltevia.android.app.mvp.contract.ISearchContract
import com.jaltevia.android.app.mvp.model.response.BrandFBean
import com.jaltevia.android.app.network.action.JkxClientNetworkObserver
import com.jaltevia.android.app.network.retrofit.OpenPlatApi

class ISearchPresenter : BasePresenter<ISearchContract.View>(), ISearchContract.Presenter {

    override fun requestPhoneSearch(keyWord: String?, page: Int) {
        // The third argument is fixed at 999, so callers control only the page and the keyword,
        // which may be null and is passed on as is.
        OpenPlatApi.getJkxClientService().deviceSearch(keyWord,page,999)
            .compose(view.applySchedulers())
            .subscribe(object : JkxClientNetworkObserver<ISearchContract.View, BrandFBean>(this@ISearchPresenter) {
                override fun onSuccess(view: ISearchContract.View, data: BrandFBean) {
                    view.onResponseSearch(true, data)
                }

                override fun onFail(view: ISearchContract.View, data: BrandFBean) {
                    view.onResponseSearch(false, data)
                }

                override fun onError(view: ISearchContract.View, throwable: Throwable) {
                    view.onResponseSearch(false, null)
                }
            })
    }
}
