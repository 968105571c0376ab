/*
 * Loads the coupons recommended for an order and binds a coupon by code, reporting each result to
 * the IUserCouponContract view. Both requests go through getJkxTokenClientService, are composed
 * with the view's schedulers and are observed by a JkxClientNetworkObserver. Coupon-list results
 * reach the view as a flag, the list or null, and a message string that is never null.
 */
package com.jaltevia.android.app.mvp.presenter

import com.company.common.base.BasePresenter
import com.jaltevia.android.app.mvp.contract.IUserCouponContract
import com.jaltevia.android.app.mvp.model.response.ApiUserCouponResponse
import com.jaltevia.android.app.mvp.model.response.ApiraiseCouponBindRespons
import com.jaltevia.android.app.network.action.JkxClientNetworkObserver
import com.jaltevia.android.app.network.retrofit.OpenPlatApi
import com.jaltevia.android.app.utils.JkxStringUtils

class UserCouponPresenter : BasePresenter<IUserCouponContract.View>(),IUserCouponContract.Presenter{
    override fun requestRecommendList(orderId: String) {
        // A blank order id sends no request; the view hears an empty failure, which also ends a
        // running pull-to-refresh.
        if (JkxStringUtils.isBlank(orderId)) return view.onResponseUserCouponData(false, null, "")
        OpenPlatApi.getJkxTokenClientService()
                .recommendList(orderId)
                .compose(view.applySchedulers())
                .subscribe(object : JkxClientNetworkObserver<IUserCouponContract.View, ApiUserCouponResponse>(this){
                    override fun onSuccess(view: IUserCouponContract.View, data: ApiUserCouponResponse) {
                        // Success needs a non-null, non-empty list; an empty list is sent as false
                        // with the server's msg so the view can still show that text. A null msg
                        // becomes "".
                        if (data.data !=null && data.data.list !=null && data.data.list.size >0) {
                            view.onResponseUserCouponData(true,data.data.list, data.msg ?: "")
                        }else{
                            view.onResponseUserCouponData(false,null, data.msg ?: "")
                        }
                    }

                    override fun onFail(view: IUserCouponContract.View, data: ApiUserCouponResponse) {
                        view.onResponseUserCouponData(false,null,data.msg ?: "")
                    }

                    // A transport error has no response to read a message from, so the fixed
                    // Chinese network-failure text is sent instead.
                    override fun onError(view: IUserCouponContract.View, throwable: Throwable) {
                        view.onResponseUserCouponData(false,null,"网络请求失败")
                    }
                })
    }

    /**
     * Unlike requestRecommendList, the code is sent without a blank check. A server failure passes
     * the response body to the view, while a transport error passes null.
     */
    override fun bindCoupon(code: String) {
        OpenPlatApi.getJkxTokenClientService()
                .bindCoupon(code)
                .compose(view.applySchedulers())
                .subscribe(object : JkxClientNetworkObserver<IUserCouponContract.View, ApiraiseCouponBindRespons>(this){
            override fun onSuccess(view: IUserCouponContract.View, data: ApiraiseCouponBindRespons) {
                view.onResponseBindCouponData(true,data)
            }

            override fun onFail(view: IUserCouponContract.View, data: ApiraiseCouponBindRespons) {
                view.onResponseBindCouponData(false,data)
            }

            override fun onError(view: IUserCouponContract.View, throwable: Throwable) {
                view.onResponseBindCouponData(false,null)
            }
        })
    }

}
