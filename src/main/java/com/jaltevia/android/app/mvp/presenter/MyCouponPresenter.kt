/*
 * Sends coupon requests through the token client service and hands each outcome back to the
 * IMyCouponContract view. Each of the three methods composes its call with the view's
 * applySchedulers transformer. Each then subscribes a JkxClientNetworkObserver bound to this
 * presenter, whose onSuccess, onFail and onError overrides receive the view as a parameter. Every
 * outcome calls the same view method with a boolean flag, so the view tells success from failure
 * by that flag. When onError fires there is no response, so the view receives null and must accept
 * it.
 */
package com.jaltevia.android.app.mvp.presenter

import com.company.common.base.BasePresenter
import com.jaltevia.android.app.mvp.contract.IMyCouponContract
import com.jaltevia.android.app.mvp.model.response.ApiraiseCouponBindRespons
import com.jaltevia.android.app.mvp.model.response.AppraiseMyCouponRespons
import com.jaltevia.android.app.mvp.model.response.AppraiseUserCouponRespons
import com.jaltevia.android.app.network.action.JkxClientNetworkObserver
import com.jaltevia.android.app.network.retrofit.OpenPlatApi
import com.jaltevia.android.app.utils.JkxStringUtils

class MyCouponPresenter : BasePresenter<IMyCouponContract.View>(),
    IMyCouponContract.Presenter {

    override fun requestMyCoupon(page: Int, rows: Int, status: String) {
        // Page and rows travel as strings, so they are converted with JkxStringUtils.valueOf
        // first, while status is passed unchanged; for example page 1 and rows 10 are sent as "1"
        // and "10".
        OpenPlatApi.getJkxTokenClientService().getMyCouponData(JkxStringUtils.valueOf(page), JkxStringUtils.valueOf(rows), status)
            .compose(view.applySchedulers()).subscribe(object : JkxClientNetworkObserver<IMyCouponContract.View, AppraiseMyCouponRespons>(this@MyCouponPresenter) {

                override fun onSuccess(view: IMyCouponContract.View, data: AppraiseMyCouponRespons) {
                    view.onResponseCouponData(true, data);
                }

                override fun onFail(view: IMyCouponContract.View, data: AppraiseMyCouponRespons) {
                    // The failed response body is still handed over, so the view can read what it
                    // carries alongside the false flag.
                    view.onResponseCouponData(false, data);
                }

                override fun onError(view: IMyCouponContract.View, throwable: Throwable) {
                    view.onResponseCouponData(false, null);
                }
            });
    }

    override fun bindCoupon(code: String) {
        OpenPlatApi.getJkxTokenClientService().bindCoupon(code)
            .compose(view.applySchedulers()).subscribe(object : JkxClientNetworkObserver<IMyCouponContract.View, ApiraiseCouponBindRespons>(this@MyCouponPresenter) {

                override fun onSuccess(view: IMyCouponContract.View, data: ApiraiseCouponBindRespons) {
                    view.onResponseBindCouponData(true, data);
                }

                override fun onFail(view: IMyCouponContract.View, data: ApiraiseCouponBindRespons) {
                    view.onResponseBindCouponData(false, data);
                }

                override fun onError(view: IMyCouponContract.View, throwable: Throwable) {
                    view.onResponseBindCouponData(false, null);
                }
            });
    }

    override fun requestMyCouponCount() {
        OpenPlatApi.getJkxTokenClientService().couponCount.compose(view.applySchedulers()).subscribe(object : JkxClientNetworkObserver<IMyCouponContract.View, AppraiseUserCouponRespons>(this@MyCouponPresenter) {

            override fun onSuccess(view: IMyCouponContract.View, data: AppraiseUserCouponRespons) {
                // Success is reported only when both the inner data and its detail exist. The view
                // then receives the inner data object, not the wrapper.
                if (data.data != null && data.data.detail != null) {
                    view.onResponseCouponCount(true, data.data);
                } else {
                    view.onResponseCouponCount(false, null);
                }
            }

            override fun onFail(view: IMyCouponContract.View, data: AppraiseUserCouponRespons) {
                // Unlike the other two methods, a failure here passes null rather than the
                // response body.
                view.onResponseCouponCount(false, null);
            }

            override fun onError(view: IMyCouponContract.View, throwable: Throwable) {
                view.onResponseCouponCount(false, null);
            }
        });
    }
}
