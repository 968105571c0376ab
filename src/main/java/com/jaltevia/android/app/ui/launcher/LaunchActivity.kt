/*
 * Launcher screen: it requests the first launch ad and shows it for the ad time, reusing a cached
 * image file when the ad's picture is unchanged and otherwise downloading and caching it. With no
 * usable ad it counts down the logo time instead. goNext ends every path once, guarded by
 * isGoNext: on first launch it opens the guide, otherwise the main screen with an optional ad url,
 * then finishes.
 */
package com.jaltevia.android.app.ui.launcher

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.jaltevia.android.app.R
import com.jaltevia.android.app.base.BaseMvpJkxClientActivity
import com.jaltevia.android.app.constant.UserPreference
import com.jaltevia.android.app.mvp.contract.ILauncherContract
import com.jaltevia.android.app.mvp.model.response.AdsBannerResponse
import com.jaltevia.android.app.mvp.presenter.LauncherPresenter
import com.jaltevia.android.app.sp.JkxSP
import com.jaltevia.android.app.ui.activity.GuideActivity
import com.jaltevia.android.app.ui.activity.MainActivity
import com.jaltevia.android.app.utils.JkxStringUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.activity_launch.*

import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit

/**
 * 启动页：取开屏广告（app_android_kaiping 的第一条），有广告显示广告 LAUNCHER_ADS_DISPLAY_TIME 秒（图片下载后缓存，
 * LAUNCHER_ADS_JSON 记广告，LAUNCHER_ADS_PATH 记图片文件），没有广告或取不到时显示 LAUNCHER_LOGO_DISPLAY_TIME 秒。
 * 然后首次启动进新手引导（之后是隐私协议），否则进首页；点广告把广告链接作为 url 带给首页。
 */
@Route(path = "/app/launch")
class LaunchActivity : BaseMvpJkxClientActivity<ILauncherContract.View, LauncherPresenter>(),
    ILauncherContract.View {

    /**
     * The first banner received; its pic is checked against the cache and its url is used on tap.
     */
    private var mAdsBean: AdsBannerResponse.DataBean.BannerListBean? = null
    /**
     * The one running countdown, replaced by each countDown call and disposed on leaving.
     */
    private var mCountDownDisposable: Disposable? = null
    /**
     * Set by the first goNext, so a tap racing the countdown, or an image arriving late, cannot
     * navigate twice.
     */
    private var isGoNext = false

    override fun createPresenter(): LauncherPresenter {
        return LauncherPresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_launch)
        mIvLauncherAds.setOnClickListener {
            // Before an ad arrives mAdsBean is null, so taps are ignored; an ad without a url is
            // also not clickable.
            if (JkxStringUtils.isNotBlank(mAdsBean?.url)) {
                goNext(mAdsBean?.url)
            }
        }
        mTvLauncherSkip.setOnClickListener { goNext(null) }
        mPresenter.requestAdsInfo()
    }

    override fun onResponseAdsData(isSuccess: Boolean, data: AdsBannerResponse?) {
        val list = data?.data?.bannerList
        // Request failure, no data, an empty list or a blank first picture all fall back to the
        // logo countdown.
        if (!isSuccess || list == null || list.isEmpty() || JkxStringUtils.isBlank(list[0].pic)) {
            countDown(UserPreference.LAUNCHER_LOGO_DISPLAY_TIME)
            return
        }
        mAdsBean = list[0]
        // 同一张图已缓存就直接显示，否则下载
        val sp = JkxSP.getInstance().sp
        val cachedJson = sp.getString(UserPreference.LAUNCHER_ADS_JSON, "")
        val cachedPath = sp.getString(UserPreference.LAUNCHER_ADS_PATH, "")
        val cached = if (JkxStringUtils.isNotBlank(cachedJson)) {
            Gson().fromJson(cachedJson, AdsBannerResponse.DataBean.BannerListBean::class.java)
        } else null
        // The cache is reused only when the stored ad has the same pic and its file exists; if
        // decodeFile returns null the image is downloaded again.
        val bitmap = if (cached?.pic == mAdsBean!!.pic && File(cachedPath).exists()) {
            BitmapFactory.decodeFile(cachedPath)
        } else null
        if (bitmap != null) {
            showAds(bitmap)
        } else {
            mPresenter.requestGetImage(mAdsBean!!.pic)
        }
    }

    override fun onResponseGetImage(isSuccess: Boolean, data: Bitmap?) {
        if (!isSuccess || data == null) {
            countDown(UserPreference.LAUNCHER_LOGO_DISPLAY_TIME)
            return
        }
        try {
            // The same file name is reused, so each new ad overwrites the last. The path and JSON
            // are saved only after the file is written; if writing fails, they keep their old
            // values and the ad is still shown from memory.
            val file = File(cacheDir, "launcher_ads.png")
            FileOutputStream(file).use { data.compress(Bitmap.CompressFormat.PNG, 100, it) }
            JkxSP.getInstance().sp.put(UserPreference.LAUNCHER_ADS_PATH, file.absolutePath)
            JkxSP.getInstance().sp.put(UserPreference.LAUNCHER_ADS_JSON, Gson().toJson(mAdsBean))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        showAds(data)
    }

    private fun showAds(bitmap: Bitmap) {
        // After goNext has run, a late image is not shown.
        if (isGoNext) {
            return
        }
        mIvLauncherAds.setImageBitmap(bitmap)
        mIvLauncherAds.visibility = View.VISIBLE
        mTvLauncherSkip.visibility = View.VISIBLE
        countDown(UserPreference.LAUNCHER_ADS_DISPLAY_TIME)
    }

    /**
     * 每秒刷新“跳过 nS”，到 0 进入下一页
     */
    private fun countDown(seconds: Int) {
        // The previous timer is disposed so only one countdown can call goNext.
        mCountDownDisposable?.dispose()
        // interval emits 0, 1, 2 and so on, and take keeps seconds + 1 ticks. Example: with 3,
        // ticks 0 to 2 show 3S, 2S, 1S and tick 3 gives 0 and moves on. With 0, the first tick
        // moves on at once. observeOn puts the ticks on the main thread for the UI.
        mCountDownDisposable = Observable.interval(0L, 1L, TimeUnit.SECONDS)
            .take((seconds + 1).toLong())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { aLong ->
                val left = seconds - aLong.toInt()
                if (left > 0) {
                    mTvLauncherSkip.text = "跳过 ${left}S"
                } else {
                    goNext(null)
                }
            }
    }

    private fun goNext(url: String?) {
        if (isGoNext) {
            return
        }
        isGoNext = true
        // Stops the timer when leaving by a tap.
        mCountDownDisposable?.dispose()
        val mSp = JkxSP.getInstance()
        // The guide flag is saved before starting the guide, so later launches go to the main
        // screen.
        if (!mSp.guideFirst) {
            // 首次启动：记下已引导，进新手引导，引导后是隐私协议（FindActivity）
            mSp.saveGuideFirst()
            startActivity(GuideActivity::class.java)
        } else {
            // url is null from skip or the countdown and the ad's link from an ad tap.
            startActivity(Intent(this, MainActivity::class.java).putExtra("url", url))
        }
        // Finishing keeps the launcher out of the back stack.
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing keeps the timer from calling goNext after the screen is gone.
        mCountDownDisposable?.dispose()
    }
}
