/*
 * Shows the app's version screen, runs an update check through the presenter and handles its
 * result. A long press on the image toggles the environment flag stored in JkxSP. The check button
 * sets isLoading, and a one-second RxJava timer on the io scheduler clears it, so taps within that
 * second send no new request. onResponseAppUpdateData receives the check result, stores whether an
 * update is possible, and passes the version's vid, intro and url to AppUpdateUtils.
 */
package com.jaltevia.android.app.ui.activity

import android.os.Build
import android.os.Bundle
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.AppUtils
import com.company.common.ui.widget.window.IosPopupDialog
import com.company.common.utils.SimpleTitleBarBuilder
import com.jaltevia.android.app.R
import com.jaltevia.android.app.base.BaseMvpJkxClientActivity
import com.jaltevia.android.app.constant.UserPreference
import com.jaltevia.android.app.event.LoginEvent
import com.jaltevia.android.app.mvp.contract.IAppInfoContract
import com.jaltevia.android.app.mvp.model.response.AppVersionResponse
import com.jaltevia.android.app.mvp.presenter.AppInfoPresenter
import com.jaltevia.android.app.sp.JkxSP
import com.jaltevia.android.app.utils.AppUpdateUtils
import com.jaltevia.android.app.utils.JkxStringUtils

import kotlinx.android.synthetic.main.activity_app_info.*
import org.greenrobot.eventbus.EventBus
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

@Route(path = "/app/update")
class AppInfoActivity : BaseMvpJkxClientActivity<IAppInfoContract.View, AppInfoPresenter>(), IAppInfoContract.View {
    override fun onResponseAppUpdateData(isSuccess: Boolean, data: AppVersionResponse?) {
        // A failed request or null data returns without storing anything or showing a message.
        if (isSuccess && null != data) {
            val isCanUpdateApp = AppUpdateUtils.newInstance().isCanUpdateApp(
                    data.data.version.vid, this)
            // The flag is written before branching, so false is stored too when no update is
            // available.
            JkxSP.getInstance().sp.put(UserPreference.SP_IS_SHOW_UPDATE, isCanUpdateApp)
            if (isCanUpdateApp) {
                // Type "0" passes false to updateApp and saves the vid under SP_NET_APP_VERSION.
                // Type "1" passes true and saves no vid. Any other type only leaves the flag set,
                // with no dialog or toast.
                if ("0" == data.data.version.type) {
                    AppUpdateUtils.newInstance().updateApp(this,
                            data.data.version.vid, false, data.data.version.intro, data.data.version.url)
                    JkxSP.getInstance().sp.put(UserPreference.SP_NET_APP_VERSION,
                            data.data.version.vid)
                } else if ("1" == data.data.version.type) {
                    AppUpdateUtils.newInstance().updateApp(this,
                            data.data.version.vid, true, data.data.version.intro, data.data.version.url)
                }
            } else {
                showToast("当前版本已经是最新版本")
            }
        }
    }

    override fun createPresenter(): AppInfoPresenter {
        return AppInfoPresenter()
    }


    var isLoading = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_info)
        // The status bar spacer is made visible and sized only on API 23 and above; on older
        // versions it keeps its layout visibility.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            tvStatusBar.visibility = View.VISIBLE
            initStatusHeight(tvStatusBar)
        }
        SimpleTitleBarBuilder.attach(this)
                .setTitleText("版本信息")
                .setLeftClickAsBack()
        tv_app_version.text = "v${AppUtils.getAppVersionName()}"
        tv_check_update.setOnClickListener {
            if (!isLoading) {
                isLoading = true
                mPresenter.requestAppUpdate()
                // allow another update check after one second
                Observable.timer(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io()).subscribe({
                            isLoading = false
                        })
            }
        }
        tv_app_info_bottom.text = "Copyright©2015-" + JkxStringUtils.getNowYear() + " repair-shop.example,All Rights Reserved"
        tv_app_img.setOnLongClickListener {
            openTestDialog()
            // Returning false reports the long click as not consumed.
            false
        }
    }

    private fun openTestDialog() {
        // The flag is read once when the dialog opens, and the positive button stores its
        // negation, so each confirm flips the environment.
        var isRealOs = JkxSP.getInstance().isRealOs
        var title = "现在是正式环境"
        if (!isRealOs)
            title = "现在是测试环境"
        IosPopupDialog(baseActivity)

                .setTitle(title)
                .setMessage("确定切换环境?")
                .setNegativeButton("取消", View.OnClickListener {

                })
                .setPositiveButton("确定", View.OnClickListener {
                    JkxSP.getInstance().putIsRealOs(!isRealOs)
                    // Stored login info is cleared and a LoginEvent(false) is posted only when
                    // SP_IS_LOGIN is true; a logged-out user just has the flag flipped.
                    if (JkxSP.getInstance().sp.getBoolean(UserPreference.SP_IS_LOGIN)) {
                        JkxSP.getInstance().clearLoginInfo()
                        EventBus.getDefault().post(
                                LoginEvent(false))
                    }
                })
                .show()
    }
}
