/*
 * Settings screen offering app info, about, privacy policy, notification and account entries. The
 * account cancellation row is made visible, and the log-out button shown, only when the stored
 * login flag is set; both flags are read once in onCreate. A separate stored flag controls the
 * update red dot. Web pages open through the router path /app/web_js with a url extra. Confirming
 * log-out clears stored login data, posts LoginEvent(false) on EventBus and closes the screen.
 */
package com.jaltevia.android.app.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.company.common.ui.widget.window.IosPopupDialog
import com.company.common.ui.widget.window.IosPopupPhoneDialog
import com.company.common.utils.SimpleTitleBarBuilder
import com.jaltevia.android.app.R
import com.jaltevia.android.app.base.BaseMvpJkxClientActivity
import com.jaltevia.android.app.constant.UserPreference
import com.jaltevia.android.app.event.LoginEvent
import com.jaltevia.android.app.mvp.contract.ISettingContract
import com.jaltevia.android.app.mvp.model.response.AppVersionResponse
import com.jaltevia.android.app.mvp.presenter.SettingPresenter
import com.jaltevia.android.app.sp.JkxSP
import com.jaltevia.android.app.utils.NoticeUtils

import kotlinx.android.synthetic.main.activity_setting.*

import org.greenrobot.eventbus.EventBus

/**
 * 设置中心
 */

@Route(path = "/app/setting")
class SettingActivity : BaseMvpJkxClientActivity<ISettingContract.View, SettingPresenter>(), ISettingContract.View {

    override fun createPresenter(): SettingPresenter {
        return SettingPresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_setting)

        // On API 23 and above the status bar spacer is shown and sized by initStatusHeight; below
        // that it is left untouched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 如果 API level 是大于等于 23(Android 6.0) 时
            (findViewById<View>(R.id.tvStatusBar)).setVisibility(View.VISIBLE)
            initStatusHeight(findViewById<View>(R.id.tvStatusBar))
        }
        SimpleTitleBarBuilder.attach(this)
                .setTitleText("设置")
                .setLeftClickAsBack()

        // 设置更多是否显示小红点
        val isShowUpdate = JkxSP.getInstance().getSP().getBoolean(UserPreference.SP_IS_SHOW_UPDATE, false)
        // The red dot shows when the stored update flag is true. Otherwise it is set to INVISIBLE,
        // so it still takes up its space and the row layout does not shift.
        if (isShowUpdate) {
            iv_setting_red_point.visibility = View.VISIBLE
        } else {
            iv_setting_red_point.visibility = View.INVISIBLE
        }
        // The login flag is read only here, so a login change made while this screen is open is
        // not reflected until the screen is recreated.
        if (JkxSP.getInstance().getSP().getBoolean(UserPreference.SP_IS_LOGIN)) {
            ll_setting_app_clear.visibility = View.VISIBLE
        } else {
            iv_setting_red_point.visibility = View.GONE
        }

        // The log-out button follows the same stored login flag, shown when it is set and removed
        // from the layout when it is not.
        if (JkxSP.getInstance().getSP().getBoolean(UserPreference.SP_IS_LOGIN)) {
            tv_out_login.visibility = View.VISIBLE
        } else {
            tv_out_login.visibility = View.GONE
        }

        ll_setting_app_info.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // 打开应用信息界面
                startActivity(AppInfoActivity::class.java)
            }
        })

        ll_setting_app_about.setOnClickListener {
            // Picks between two about-page urls according to getIsRealOs, then opens the chosen
            // one in the shared web page route.
            if (JkxSP.getInstance().getIsRealOs()) {
                ARouter.getInstance()
                        .build("/app/web_js")
                        .withString("url", UserPreference.WEB_URL_ABOUT_ME_REAL).navigation()
            } else {
                ARouter.getInstance()
                        .build("/app/web_js")
                        .withString("url", UserPreference.WEB_URL_ABOUT_ME_TEST).navigation()
            }
        }
        ll_setting_app_privacy_policy.setOnClickListener {
            //           打开隐私政策的界面
            ARouter.getInstance().build("/app/web_js").withString("url", UserPreference.WEB_URL_PRIVACY_POLICY).navigation()
        }


        ll_setting_app_notice.setOnClickListener { NoticeUtils.openNotification(this@SettingActivity) }

        ll_setting_app_clear.setOnClickListener {
            IosPopupPhoneDialog(this@SettingActivity)
                    .setTitle("账号注销")
                    .setMessage("账号注销请拨打客服电话4000-000-000")
                    .setPositiveButton("拨打") {
                        // ACTION_DIAL only fills the dialer with the number. The user still has to
                        // press call, so no call permission is needed.
                        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+ UserPreference.HELP_PHONE))
                        startActivity(intent)
                    }
                    .setNegativeButton("取消") {  }
                    .show()
        }


        //退出登录的事件
        tv_out_login.setOnClickListener {
            val outDialog = IosPopupDialog(this@SettingActivity)
                    .setTitle("提示")
                    .setMessage("是否退出登录")
                    .setPositiveButton("确认", View.OnClickListener {
                        // Clears stored login data and then calls saveGuideFirst, both before the
                        // login flag is read again below.
                        JkxSP.getInstance().clearLoginInfo()
                        JkxSP.getInstance().saveGuideFirst()
                        // Re-reads the flag after clearing. If it is still set, the button stays
                        // and the screen remains open. Otherwise listeners are told about the
                        // logout, the button hides, a toast appears and the screen closes.
                        if (JkxSP.getInstance().getSP().getBoolean(UserPreference.SP_IS_LOGIN)) {
                            tv_out_login.visibility = View.VISIBLE
                        } else {
                            EventBus.getDefault().post(LoginEvent(false))
                            tv_out_login.visibility = View.GONE
                            showToast("退出成功")
                            finish()
                        }
                    })
                    .setNegativeButton("取消", View.OnClickListener {
                    })

            // Tapping outside the dialog dismisses it without logging out.
            outDialog.setCanceledOnTouchOutside(true)
            outDialog.show()
        }
    }


    /**
     * Update responses are not used here; the red dot depends only on the stored flag.
     */
    override fun onResponseAppUpdateData(isSuccess: Boolean, data: AppVersionResponse?) {

    }


}
