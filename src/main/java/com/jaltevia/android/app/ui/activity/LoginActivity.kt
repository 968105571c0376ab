/*
 * Runs a two-step SMS login. The presenter fetches a Base64 captcha image; the captcha answer plus
 * its session key requests an SMS code; the SMS code plus the second session key logs in. Each
 * presenter reply comes back through an onResponse callback, which stores the returned session
 * key, starts the resend countdown or reloads the captcha. A successful login only posts events;
 * onYmResponseLogin then decides how the page exits: take the coupon passed in, open the passed
 * URL, or just close.
 */
package com.jaltevia.android.app.ui.activity

import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.util.Base64
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.company.common.ui.widget.window.IosHomePhoneDialog
import com.company.common.utils.SimpleTitleBarBuilder
import com.jaltevia.android.app.R
import com.jaltevia.android.app.base.BaseMvpJkxClientActivity
import com.jaltevia.android.app.constant.UserPreference
import com.jaltevia.android.app.event.LoginEvent
import com.jaltevia.android.app.event.LoginRefushEvent
import com.jaltevia.android.app.mvp.contract.ILoginContract
import com.jaltevia.android.app.mvp.model.response.ApiCouponTakeResponse
import com.jaltevia.android.app.mvp.model.response.ApiIsRes
import com.jaltevia.android.app.mvp.model.response.LoginCodeResponse
import com.jaltevia.android.app.mvp.model.response.LoginImgCodeResponse
import com.jaltevia.android.app.mvp.model.response.LoginResponse
import com.jaltevia.android.app.mvp.presenter.LoginPresenter
import com.jaltevia.android.app.utils.JkxStringUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.activity_login.*

import org.greenrobot.eventbus.EventBus

import java.util.concurrent.TimeUnit

/**
 * 登录页：图形验证码 + 短信验证码登录。
 * 首页未登录领券时带 couponTakenId（优惠券 tplKey），“我的订单”带 url（登录后打开的网页）
 */
@Route(path = "/app/login")
class LoginActivity : BaseMvpJkxClientActivity<ILoginContract.View, LoginPresenter>(), ILoginContract.View {

    private var couponTakenId: String? = null
    private var url: String? = null

    /** 图形验证码的 sessionkey，获取短信验证码时带上 */
    private var mImgSessionKey = ""
    /** 短信验证码的 sessionkey，登录时带上 */
    private var mSmsSessionKey: String? = null
    /**
     * Holds the running resend countdown so it can be replaced when another code is sent and
     * released in onDestroy.
     */
    private var mCountDown: Disposable? = null

    override fun createPresenter(): LoginPresenter {
        return LoginPresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            tvStatusBar.visibility = View.VISIBLE
            initStatusHeight(tvStatusBar)
        }
        SimpleTitleBarBuilder.attach(this).setTitleText("登录").setLeftClickAsBack()
        // Either extra may be absent and stay null. onYmResponseLogin checks the coupon id first,
        // so the url is used only when no coupon id is given.
        couponTakenId = intent.getStringExtra("couponTakenId")
        url = intent.getStringExtra("url")

        login_img.setOnClickListener { mPresenter.requestImgCode() }
        login_get_code.setOnClickListener { getCode() }
        login_btn.setOnClickListener { login() }
        // The first captcha is requested at once, so mImgSessionKey is filled before the user can
        // ask for an SMS code.
        mPresenter.requestImgCode()
    }

    override fun onDestroy() {
        // Stops the interval before the views go away, so no later tick writes to login_get_code.
        mCountDown?.dispose()
        super.onDestroy()
    }

    private fun isMobile(mobile: String): Boolean {
        // Accepts exactly 11 digits starting with 1. For example, "12345678901" passes, while a
        // 10-digit number or one with a "+" prefix fails. Input is trimmed before it gets here.
        return mobile.matches(Regex("1\\d{10}"))
    }

    private fun getCode() {
        val mobile = login_phone.text.toString().trim()
        val imgCode = login_img_code.text.toString().trim()
        // Checks run in order, so only the first failing field is reported.
        if (!isMobile(mobile)) {
            showToast("请输入正确的手机号")
        } else if (imgCode.isEmpty()) {
            showToast("请输入图形验证码")
        } else {
            mPresenter.requestCode(imgCode, mImgSessionKey, mobile)
        }
    }

    private fun login() {
        val mobile = login_phone.text.toString().trim()
        val code = login_code.text.toString().trim()
        if (!isMobile(mobile)) {
            showToast("请输入正确的手机号")
        } else if (code.isEmpty()) {
            showToast("请输入短信验证码")
        } else {
            // mSmsSessionKey is still null if no SMS code was sent during this page's life; the
            // request is made anyway. This call site passes null for the last two arguments.
            mPresenter.requestLogin(mobile, code, mSmsSessionKey, null, null)
        }
    }

    /**
     * 短信验证码倒计时，结束前不能再次获取
     */
    private fun startCountDown() {
        // The button stays disabled until the countdown's last tick re-enables it.
        val total = UserPreference.LoginCodeCountDownNum
        login_get_code.isEnabled = false
        // Disposing any earlier countdown first keeps two timers from writing to the same button.
        mCountDown?.dispose()
        // interval emits 0, 1, 2… with the first tick at once, and take(total + 1) keeps enough
        // ticks for the last one to reach left == 0. With total = 60: tick 0 shows "60s", tick 59
        // shows "1s", tick 60 re-enables the button. Ticks are moved to the main thread before
        // they touch the view.
        mCountDown = Observable.interval(0, 1, TimeUnit.SECONDS)
            .take(total + 1L)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { second ->
                val left = total - second
                if (left > 0) {
                    login_get_code.text = "${left}s"
                } else {
                    login_get_code.isEnabled = true
                    login_get_code.text = "重新获取"
                }
            }
    }

    override fun onResponseImgCode(isSuccess: Boolean, data: LoginImgCodeResponse?) {
        val img = data?.data?.img
        if (isSuccess && JkxStringUtils.isNotBlank(img)) {
            // The session key is stored only together with an image that is shown; a missing key
            // becomes an empty string, not null.
            mImgSessionKey = data!!.data.sessionkey ?: ""
            // If the decoded bytes are not an image BitmapFactory can read, decodeByteArray
            // returns null and the view is left with no image.
            val bytes = Base64.decode(img, Base64.DEFAULT)
            login_img.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.size))
        } else {
            showToast(data?.msg ?: "图形验证码获取失败")
        }
    }

    override fun onResponseCode(isSuccess: Boolean, data: LoginCodeResponse?) {
        if (isSuccess) {
            // A reply without data leaves the key null, and login() passes that on.
            mSmsSessionKey = data?.data?.sessionkey
            showToast("验证码已发送")
            startCountDown()
        } else {
            // Any failure, including a wrong captcha answer, loads a new captcha image, and that
            // reply replaces mImgSessionKey.
            showToast(data?.msg ?: "验证码发送失败")
            // 图形验证码用过或输错后换一张
            mPresenter.requestImgCode()
        }
    }

    override fun onResponseLogin(isSuccess: Boolean, data: LoginResponse?) {
        if (isSuccess) {
            showToast("登录成功")
            // Only events are posted here; the page stays open, and closing is left to
            // onYmResponseLogin.
            EventBus.getDefault().post(LoginRefushEvent())
            EventBus.getDefault().post(LoginEvent(true))
        } else {
            showToast(data?.msg ?: "登录失败")
        }
    }

    /**
     * Results from the other login route are handled exactly like the SMS login.
     */
    override fun onJgResponseLogin(isSuccess: Boolean, data: LoginResponse?) {
        onResponseLogin(isSuccess, data)
    }

    /**
     * 登录成功后的注册判断已返回：领取带来的优惠券，或打开带来的网页，然后关闭登录页
     */
    override fun onYmResponseLogin(isSuccess: Boolean, isJgLogin: Boolean, data: ApiIsRes?) {
        // isSuccess and data are not read. A coupon id takes priority: the url is ignored, and
        // finish() is left to the dismiss of the coupon result dialog.
        if (JkxStringUtils.isNotBlank(couponTakenId)) {
            mPresenter.couponTaken(couponTakenId!!)
            return
        }
        if (JkxStringUtils.isNotBlank(url)) {
            // Started before finish(), so the web route opens as the login page closes; the url
            // goes to /app/web_js as the "url" extra.
            ARouter.getInstance().build("/app/web_js").withString("url", url).navigation(this)
        }
        finish()
    }

    /**
     * 领券结果弹窗，关掉后关闭登录页；领取成功时首页刷新券的状态
     */
    override fun onResponseCouponTaken(isSuccess: Boolean, data: ApiCouponTakeResponse?) {
        if (isSuccess) {
            EventBus.getDefault().post(LoginEvent(true))
        }
        val dialog = IosHomePhoneDialog(this).setImagTXT(
            if (isSuccess) R.drawable.icon_home_coupon_r else R.drawable.icon_home_coupon_error,
            data?.msg ?: "优惠券领取失败"
        )
        // The page closes however the dialog is dismissed, whether the coupon was taken or not.
        dialog.setOnDismissListener { finish() }
        dialog.show()
    }
}
