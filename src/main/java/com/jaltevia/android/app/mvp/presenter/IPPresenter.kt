/*
 * Fetches device categories and filtered device lists for the view. Each request is a service call
 * composed with the view's applySchedulers and subscribed with an observer bound to this
 * presenter. Only the device-list request shows a loading indicator. Its callbacks pass back a
 * categoryId-brandId tag so the view can tell which query a result belongs to.
 */
package com.jaltevia.android.app.mvp.presenter

import com.company.common.base.BasePresenter
import com.jaltevia.android.app.mvp.contract.IPContract
import com.jaltevia.android.app.mvp.model.response.BrandCBean
import com.jaltevia.android.app.mvp.model.response.BrandEBean
import com.jaltevia.android.app.network.action.JkxClientNetworkObserver
import com.jaltevia.android.app.network.retrofit.OpenPlatApi

class IPPresenter : BasePresenter<IPContract.View>(), IPContract.Presenter {

    /**
     * No loading indicator here: results go straight to onResponseTopDevice, with null data on
     * error.
     */
    override fun requestDeviceCategoryList() {
        OpenPlatApi.getJkxClientService().getDeviceCategoryList()
            .compose(view.applySchedulers())
            .subscribe(object : JkxClientNetworkObserver<IPContract.View, BrandCBean>(this@IPPresenter) {
                override fun onSuccess(view: IPContract.View, data: BrandCBean) {
                    view.onResponseTopDevice(true, data)
                }

                override fun onFail(view: IPContract.View, data: BrandCBean) {
                    view.onResponseTopDevice(false, data)
                }

                override fun onError(view: IPContract.View, throwable: Throwable) {
                    view.onResponseTopDevice(false, null)
                }
            })
    }

    override fun requestDeviceRgDevice(categoryId: Int?, brandId: Int?,troubleId:Int?) {
        this.view.showLoading()
        // a trouble id of 0 means no filter
        val filterTroubleId = if (troubleId == 0)null else troubleId
        // For example, a troubleId of 0 sends null, 5 sends 5, and null stays null, while
        // categoryId and brandId pass through as given.
        OpenPlatApi.getJkxClientService().getDeviceList2(categoryId,brandId,filterTroubleId)
            .compose(view.applySchedulers())
            .subscribe(object : JkxClientNetworkObserver<IPContract.View, BrandEBean>(this@IPPresenter) {
                override fun onSuccess(view: IPContract.View, data: BrandEBean) {
                    // The tag is built from the captured arguments, so categoryId 3 with a null
                    // brandId yields "3-null".
                    view.onResponseRgDevice(true, data,"$categoryId-$brandId")
                    // hideLoading follows the result in each of the three callbacks, which
                    // balances the showLoading made before the request.
                    view.hideLoading()
                }

                override fun onFail(view: IPContract.View, data: BrandEBean) {
                    view.onResponseRgDevice(false, data,"$categoryId-$brandId")
                    view.hideLoading()
                }

                override fun onError(view: IPContract.View, throwable: Throwable) {
                    view.onResponseRgDevice(false,null,"$categoryId-$brandId")
                    view.hideLoading()
                }
            })
    }
}
