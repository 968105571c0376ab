/*
 * The Presenter starts the image-code, verification-code, login, coupon and isReg requests, and
 * none of them returns a value. Each View callback gets a success flag and a nullable payload, so
 * the View must handle null data even when it reports success.
 */
package com.jaltevia.android.app.mvp.contract

import com.company.common.base.BaseView
import com.jaltevia.android.app.mvp.model.response.ApiCouponTakeResponse
import com.jaltevia.android.app.mvp.model.response.ApiIsRes
import com.jaltevia.android.app.mvp.model.response.LoginCodeResponse
import com.jaltevia.android.app.mvp.model.response.LoginImgCodeResponse
import com.jaltevia.android.app.mvp.model.response.LoginResponse

interface ILoginContract {
    interface View : BaseView {
        fun onResponseImgCode(isSuccess: Boolean, data: LoginImgCodeResponse?)
        fun onResponseLogin(isSuccess: Boolean, data: LoginResponse?)
        fun onResponseCode(isSuccess: Boolean, data: LoginCodeResponse?)
        /**
         * This callback takes the same LoginResponse type as onResponseLogin, so the View can tell
         * the two results apart only by which callback fires.
         */
        fun onJgResponseLogin(isSuccess: Boolean, data: LoginResponse?)
        /**
         * The only login callback with an extra isJgLogin flag, the same type as isReg's parameter.
         */
        fun onYmResponseLogin(isSuccess: Boolean, isJgLogin: Boolean, data: ApiIsRes?)
        fun onResponseCouponTaken(isSuccess: Boolean, data: ApiCouponTakeResponse?)
    }

    interface Presenter {
        fun requestImgCode()
        /**
         * Only mobile and authcode must be non-null. isAppend is a String rather than a Boolean.
         */
        fun requestLogin(
            mobile: String,
            authcode: String,
            sessionKey: String?,
            isAppend: String?,
            userName: String?
        )

        fun requestJgLogin(loginToken: String)
        /**
         * The String parameters come in a different order from requestLogin's mobile-first order,
         * so swapping positional arguments still compiles; named arguments avoid that.
         */
        fun requestCode(authcode: String, sessionkey: String, mobile: String)
        /**
         * This variant takes no authcode or session key; instead it takes a JSON string, a Long
         * time value and an Int length.
         */
        fun requestCodeNew(
            mobile: String,
            tencentJson: String,
            currentTime: Long,
            length: Int
        )

        fun couponTaken(tplKeys: String)
        /**
         * Returns nothing. The result arrives through onYmResponseLogin along with an isJgLogin value.
         */
        fun isReg(isJgLogin: Boolean)
    }
}
