/*
 * Runs the login screen's network requests and reports each outcome to the view through a matching
 * callback, with a success flag and the response, or null when the request failed outright. Most
 * requests show a loading indicator first. The two sign-in paths are a mobile number with
 * authcode, and a login token alone. Both count a non-empty access_token as success, save the
 * login info, and start isReg, whose answer arrives separately through onYmResponseLogin. The
 * image-code, code and coupon requests share no state with each other.
 */
package com.jaltevia.android.app.mvp.presenter

import com.company.common.base.BasePresenter
import com.company.common.utils.LogUtils
import com.jaltevia.android.app.mvp.contract.ILoginContract
import com.jaltevia.android.app.mvp.model.response.ApiCouponTakeResponse
import com.jaltevia.android.app.mvp.model.response.ApiIsRes
import com.jaltevia.android.app.mvp.model.response.LoginCodeResponse
import com.jaltevia.android.app.mvp.model.response.LoginImgCodeResponse
import com.jaltevia.android.app.mvp.model.response.LoginResponse
import com.jaltevia.android.app.network.action.JkxClientNetworkObserver
import com.jaltevia.android.app.network.retrofit.OpenPlatApi
import com.jaltevia.android.app.sp.JkxSP

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Presenter for ILoginContract: results are never returned, but are always delivered to the view
 * held by BasePresenter.
 */
class LoginPresenter : BasePresenter<ILoginContract.View>(), ILoginContract.Presenter {

    override fun requestLogin(mobile: String, authcode: String, sessionKey: String?, isAppend: String?, userName: String?) {

        // The loading indicator shown here is hidden first in both onNext and onError, before any
        // result is sent on.
        view.showLoading()
        OpenPlatApi.getJkxSSOClientService()
            .login(mobile, authcode, sessionKey, isAppend, userName)
            .compose(view.applySchedulers())
            .subscribe(object : Observer<LoginResponse> {

                override fun onSubscribe(d: Disposable) {

                }

                override fun onError(e: Throwable) {
                    LogUtils.d("44444444444444444444444444:" + e.message)
                    view.hideLoading()
                    view.onResponseLogin(false, null)
                }

                override fun onComplete() {

                }

                override fun onNext(data: LoginResponse) {
                    view.hideLoading()
                    // Success is judged only by a non-null, non-empty access_token; otherwise the
                    // response is still passed with false, so the view can read what the server
                    // sent.
                    if (!data.access_token.isNullOrEmpty()) {

                        // Login info is stored under the number the caller passed, before isReg
                        // starts and before the view is told of success.
                        JkxSP.getInstance().saveLoginInfo(data, mobile)

                        // false marks the mobile-and-code path; isReg's answer comes back later
                        // through onYmResponseLogin, not in this call.
                        isReg(false)
                        view.onResponseLogin(true, data)
                    } else {
                        LogUtils.d("3333333333333333333333333333333")

                        view.onResponseLogin(false, data)
                    }
                }
            })
    }

    /**
     * onFail hands the view the response and onError hands null, so a null on the view side means
     * no response arrived; requestCode and requestCodeNew follow the same rule.
     */
    override fun requestImgCode() {
        view.showLoading()

        OpenPlatApi.getJkxClientService().imgcode()
            .compose(view.applySchedulers())
            .subscribe(object : JkxClientNetworkObserver<ILoginContract.View, LoginImgCodeResponse>(this) {

                override fun onSuccess(view: ILoginContract.View, data: LoginImgCodeResponse) {
                    view.onResponseImgCode(true, data)
                }

                override fun onFail(view: ILoginContract.View, data: LoginImgCodeResponse) {
                    view.onResponseImgCode(false, data)
                }

                override fun onError(view: ILoginContract.View, throwable: Throwable) {
                    view.onResponseImgCode(false, null)
                }
            })
    }

    /**
     * Reports through onResponseCode, the same callback requestCodeNew uses, so the view handles
     * both code requests alike.
     */
    override fun requestCode(authcode: String, sessionkey: String, mobile: String) {
        view.showLoading()
        OpenPlatApi.getJkxClientService().smscode(authcode, sessionkey, mobile)
            .compose(view.applySchedulers())
            .subscribe(object : JkxClientNetworkObserver<ILoginContract.View, LoginCodeResponse>(this) {

                override fun onSuccess(view: ILoginContract.View, data: LoginCodeResponse) {
                    view.onResponseCode(true, data)
                }

                override fun onFail(view: ILoginContract.View, data: LoginCodeResponse) {
                    view.onResponseCode(false, data)
                }

                override fun onError(view: ILoginContract.View, throwable: Throwable) {
                    view.onResponseCode(false, null)
                }
            })
    }

    override fun requestCodeNew(mobile: String, tencentJson: String, currentTime: Long, length: Int) {
        view.showLoading()
        // Sends the mobile number with the given JSON string, timestamp and length to a separate
        // endpoint of the same client service.
        OpenPlatApi.getJkxClientService().smscodeTencent(mobile, tencentJson, currentTime, length)
            .compose(view.applySchedulers())
            .subscribe(object : JkxClientNetworkObserver<ILoginContract.View, LoginCodeResponse>(this) {
                override fun onSuccess(view: ILoginContract.View, data: LoginCodeResponse) {
                    view.onResponseCode(true, data)
                }

                override fun onFail(view: ILoginContract.View, data: LoginCodeResponse) {
                    view.onResponseCode(false, data)
                }

                override fun onError(view: ILoginContract.View, throwable: Throwable) {
                    view.onResponseCode(false, null)
                }
            })
    }

    /**
     * Signs in from a login token alone, so the mobile number has to come from the server's
     * response.
     */
    override fun requestJgLogin(loginToken : String) {
        view.showLoading()
        OpenPlatApi.getJkxSSOClientService()
            .loginTokenVerify(loginToken)
            .compose(view.applySchedulers())
            .subscribe(object : Observer<LoginResponse> {

                override fun onSubscribe(d: Disposable) {

                }

                override fun onError(e: Throwable) {
                    LogUtils.d("44444444444444444444444444:" + e.message)
                    view.hideLoading()
                    view.onResponseLogin(false, null)
                }

                override fun onComplete() {

                }

                override fun onNext(data: LoginResponse) {
                    view.hideLoading()
                    if (!data.access_token.isNullOrEmpty()) {
                        // Uses data.mobile from the response, because this path has no
                        // caller-supplied number.
                        JkxSP.getInstance().saveLoginInfo(data , data.mobile)

                        view.onResponseLogin(true, data)

                        // Unlike requestLogin, the view is told of success before isReg starts;
                        // true marks this token path.
                        isReg(true)
                    } else {
                        LogUtils.d("3333333333333333333333333333333")
                        view.onResponseLogin(false, data)
                    }
                }
            })
    }

    /**
     * No loading indicator is shown; the result goes to onResponseCouponTaken.
     */
    override fun couponTaken(tplKeys: String) {
        // Schedulers are set here rather than through view.applySchedulers(): the request runs on
        // the io scheduler and the callbacks run on the Android main thread.
        OpenPlatApi.getJkxTokenClientService().getCouponTake(tplKeys)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe( object : Observer<ApiCouponTakeResponse>{
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(response: ApiCouponTakeResponse) {
                    // The flag is true only when the response's returnCode equals its own
                    // successCode; the whole response is passed either way.
                    view?.onResponseCouponTaken(response.returnCode == response.successCode, response)
                }

                override fun onError(e: Throwable) {
                    view?.onResponseCouponTaken(false, null)
                }
            })
    }

    /**
     * isJgLogin is not used here. It is handed back unchanged in every onYmResponseLogin call so the
     * view knows which login path started the check.
     */
    override fun isReg(isJgLogin: Boolean) {
        // Uses the same direct scheduling as couponTaken, not the view's applySchedulers().
        OpenPlatApi.getJkxTokenClientService().isReg()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe( object : Observer<ApiIsRes>{
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(response: ApiIsRes) {
                    // Any exception thrown in this block, including one from the view's callback,
                    // is caught and dropped, so nothing further is reported.
                    try {
                        // Success needs both data and data.detail to be non-null; a response
                        // lacking either is still passed, with false.
                        if (response.data != null && response.data!!.detail != null) {
                            view.onYmResponseLogin(true , isJgLogin, response)
                        } else {
                            view.onYmResponseLogin(false , isJgLogin, response)
                        }
                    } catch (e : Exception){}
                }

                override fun onError(e: Throwable) {
                    // A failed request passes null as the response, together with the same
                    // isJgLogin flag.
                    view.onYmResponseLogin(false , isJgLogin ,null)

                }
            })
    }
}
