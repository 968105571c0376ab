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
                    override fun onSuccess(mView: IUserCouponContract.View, `object`: ApiUserCouponResponse) {
                        // Success needs a non-empty list. An empty or missing list is reported as
                        // failure, yet the server msg is forwarded either way.
                        if (`object`.data !=null && `object`.data.list !=null && `object`.data.list.size >0) {
                            mView.onResponseUserCouponData(true,`object`.data.list, `object`.msg ?: "")
                        }else{
                            mView.onResponseUserCouponData(false,null, `object`.msg ?: "")
                        }
                    }

                    override fun onFail(mView: IUserCouponContract.View, `object`: ApiUserCouponResponse) {
                        mView.onResponseUserCouponData(false,null,`object`.msg ?: "")
                    }

                    override fun onError(mView: IUserCouponContract.View, t: Throwable) {
                        // No server body exists on a transport error, so a fixed message text is
                        // passed in place of msg.
                        mView.onResponseUserCouponData(false,null,"网络请求失败")
                    }
                })
    }

    override fun bindCoupon(code: String) {
        // Unlike requestRecommendList, the code is sent without a blank check.
        OpenPlatApi.getJkxTokenClientService()
                .bindCoupon(code)
                .compose(view.applySchedulers())
                .subscribe(object : JkxClientNetworkObserver<IUserCouponContract.View, ApiraiseCouponBindRespons>(this){
            override fun onSuccess(mView: IUserCouponContract.View, `object`: ApiraiseCouponBindRespons) {
                mView.onResponseBindCouponData(true,`object`)
            }

            override fun onFail(mView: IUserCouponContract.View, `object`: ApiraiseCouponBindRespons) {
                mView.onResponseBindCouponData(false,`object`)
            }

            override fun onError(mView: IUserCouponContract.View, t: Throwable) {
                mView.onResponseBindCouponData(false,null)
            }
        })
    }

}
