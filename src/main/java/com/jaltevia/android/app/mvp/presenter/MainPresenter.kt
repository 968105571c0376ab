/*
 * Fetches the help phone number for IMainContract.View, reports it through onResponsePhone and
 * caches it in SPUtils under HELP_PHONE_SP.
 */
package com.jaltevia.android.app.mvp.presenter

import com.blankj.utilcode.util.SPUtils
import com.company.common.base.BasePresenter
import com.jaltevia.android.app.constant.UserPreference
import com.jaltevia.android.app.mvp.contract.IMainContract
import com.jaltevia.android.app.mvp.model.response.AppPhoneResponse
import com.jaltevia.android.app.network.action.JkxClientNetworkObserver
import com.jaltevia.android.app.network.okhttp.util.LogUtils
import com.jaltevia.android.app.network.retrofit.OpenPlatApi
import com.jaltevia.android.app.utils.phonedetection.PhoneSelfUtils

class MainPresenter : BasePresenter<IMainContract.View>(), IMainContract.Presenter {

    override fun requestInfo() {

    }

    /**
     * 获取帮助电话
     */
    override fun requestMyPhone() {
        // The value of PhoneSelfUtils.orderSource() is sent as the request argument and is logged
        // again on success.
        OpenPlatApi.getJkxClientService()!!.getPhone2(PhoneSelfUtils.orderSource())
            .compose(view.applySchedulers())
            .subscribe(object : JkxClientNetworkObserver<IMainContract.View, AppPhoneResponse>(this) {
                override fun onSuccess(view: IMainContract.View, data: AppPhoneResponse) {
                    LogUtils.e("-phone->"+PhoneSelfUtils.orderSource(),"success")
                    // A number counts only when data.data and its phone are non-null and code is
                    // exactly 200; for example, code 200 with a null phone reports false. The view
                    // is told before the phone is saved. Every failure passes an empty string
                    // rather than null and leaves any previously saved number in place.
                    if (data.data!=null&&data.code==200&&data.data.phone != null) {
                        LogUtils.e("-phone->",data.data.phone)
                        view.onResponsePhone(true,data.data.phone)
                        SPUtils.getInstance().put(UserPreference.HELP_PHONE_SP,data.data.phone)
                    }else{
                        view.onResponsePhone(false,"")
                    }
                }

                override fun onFail(view: IMainContract.View, data: AppPhoneResponse) {
                    view.onResponsePhone(false,"")
                    LogUtils.e("-phone->","onFail")
                }

                override fun onError(view: IMainContract.View, throwable: Throwable) {
                    view.onResponsePhone(false,"")
                    LogUtils.e("-phone->","onError")
                }

            })
    }
}
