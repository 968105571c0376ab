/*
 * The Presenter loads recommended coupons for one order id and binds a coupon by code. The View
 * gets the results through two callbacks.
 */
package com.jaltevia.android.app.mvp.contract

import com.company.common.base.BaseView
import com.jaltevia.android.app.mvp.model.response.ApiUserCouponResponse
import com.jaltevia.android.app.mvp.model.response.ApiraiseCouponBindRespons

interface IUserCouponContract {
    interface View : BaseView {
        /**
         * data is the inner DataList list, not the whole response. msg is non-null, so the
         * Presenter must pass some message even when the call succeeds.
         */
        fun onResponseUserCouponData(
            isSuccess: Boolean,
            data: List<ApiUserCouponResponse.DataBean.DataList>?,
            msg: String
        )
        fun onResponseBindCouponData(isSuccess: Boolean, data: ApiraiseCouponBindRespons?)
    }

    interface Presenter {
        fun requestRecommendList(
            orderId: String
        )

        fun bindCoupon(code: String)
    }
}
