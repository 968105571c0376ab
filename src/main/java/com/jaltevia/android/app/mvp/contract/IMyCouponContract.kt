/*
 * The Presenter loads a page of coupons filtered by a status string, loads a coupon count and
 * binds a coupon by code. The View gets a success flag and a nullable payload for each.
 */
package com.jaltevia.android.app.mvp.contract

import com.company.common.base.BaseView
import com.jaltevia.android.app.mvp.model.response.ApiraiseCouponBindRespons
import com.jaltevia.android.app.mvp.model.response.AppraiseMyCouponRespons
import com.jaltevia.android.app.mvp.model.response.AppraiseUserCouponRespons

interface IMyCouponContract {
    interface View : BaseView {
        fun onResponseCouponData(isSuccess: Boolean, data: AppraiseMyCouponRespons?)
        /**
         * This callback receives the nested DataBean, not the whole AppraiseUserCouponRespons that
         * IMainUserContract's callback of the same name takes, so the Presenter must unwrap the
         * response first.
         */
        fun onResponseCouponCount(isSuccess: Boolean, data: AppraiseUserCouponRespons.DataBean?)
        fun onResponseBindCouponData(isSuccess: Boolean, data: ApiraiseCouponBindRespons?)
    }

    interface Presenter {
        /**
         * status is a free-form String with no checked set of values at this level.
         */
        fun requestMyCoupon(page: Int, rows: Int, status: String)
        fun requestMyCouponCount()
        fun bindCoupon(code: String)
    }
}
