/*
 * Runs the app's main screen: a pager of four fragments switched by five bottom tab indicators,
 * plus an overlay that counts down and then starts a MeteorShowerSurface animation. Every tab
 * change goes through setCurrentTab. It maps tab indices to pager pages, updates indicator focus
 * and the status bar mode, and saves the tab in JkxSP so that onResume and onRestart can restore
 * it. EventBus subscribers, registered in onCreate and unregistered in onDestroy, switch tabs,
 * open routes, start a badge service, pass login changes to fragments and trigger the countdown.
 * The countdown's disposable is shared by countDownJump, the overlay close button and onDestroy.
 * While a route opened from the launch intent is in front, a countdown request is held and
 * replayed on a later resume.
 */
package com.jaltevia.android.app.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import android.util.SparseArray
import android.view.KeyEvent
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.SPUtils
import com.company.common.base.BaseFragment
import com.company.common.ui.widget.TopSnackBar.TSnackbar
import com.company.common.ui.widget.window.IosPopupDialog
import com.company.common.utils.LogUtils
import com.company.common.utils.ResUtils
import com.jaeger.library.StatusBarUtil
import com.jaltevia.android.app.R
import com.jaltevia.android.app.app.JkxClientApplication
import com.jaltevia.android.app.base.BaseMvpJkxClientActivity
import com.jaltevia.android.app.constant.DynamicValues
import com.jaltevia.android.app.constant.UserPreference
import com.jaltevia.android.app.event.HomeArouterEvent
import com.jaltevia.android.app.event.HuaWeiEvent
import com.jaltevia.android.app.event.JkxPopEvent
import com.jaltevia.android.app.event.JkxReceiverEvent
import com.jaltevia.android.app.event.JkxRedRainEvent
import com.jaltevia.android.app.event.LoginEvent
import com.jaltevia.android.app.event.LoginRefushEvent
import com.jaltevia.android.app.event.MessageEvent
import com.jaltevia.android.app.mvp.contract.IMainContract
import com.jaltevia.android.app.mvp.model.response.ApiResponse
import com.jaltevia.android.app.mvp.model.response.HomePageResponse
import com.jaltevia.android.app.mvp.presenter.MainPresenter
import com.jaltevia.android.app.sp.JkxSP
import com.jaltevia.android.app.ui.dialog.PopupRedPageDialog
import com.jaltevia.android.app.ui.fragment.FindFragment
import com.jaltevia.android.app.ui.fragment.MainHomeNewFragment
import com.jaltevia.android.app.ui.fragment.MineFragment
import com.jaltevia.android.app.ui.fragment.RepairFragment
import com.jaltevia.android.app.ui.receiver.BadgeIntentService
import com.jaltevia.android.app.ui.red.MeteorShowerSurface
import com.jaltevia.android.app.ui.widget.NoScrollViewPager
import com.jaltevia.android.app.ui.widget.TabIndicator
import com.jaltevia.android.app.ui.widget.status.DataEmptyStatus
import com.jaltevia.android.app.ui.widget.status.LoadFailStatus
import com.jaltevia.android.app.ui.widget.status.LoadingStatus
import com.jaltevia.android.app.ui.widget.status.NetworkErrorStatus
import com.jaltevia.android.app.utils.ChannelUtils
import com.jaltevia.android.app.utils.ClipboradUtils
import com.jaltevia.android.app.utils.JkxStringUtils
import com.jaltevia.android.app.utils.homeUtils.HomeUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * desc： 首页，管理fragment的切换
 */
@Route(path = "/app/main")
class MainActivity : BaseMvpJkxClientActivity<IMainContract.View, MainPresenter>(),
    IMainContract.View {
    /**
     * Returns a new MainPresenter on each call. onCreate later calls requestMyPhone on mPresenter.
     */
    override fun createPresenter(): MainPresenter {
        return MainPresenter()
    }


    /**
     * Set to true only by setStatusBar on API 23 and above, where content is laid out behind a
     * transparent status bar; on older versions it stays false.
     */
    var isSetStatusBar: Boolean = false//判断是否沉浸式状态栏
    /**
     * Index of the selected tab, 0 to 4, which is not the pager page. onBackPressed and onKeyDown
     * branch on it, and it is read again from JkxSP in onCreate, onResume and onRestart.
     */
    var nowTab: Int = 0//当前的tab
    /**
     * Assigned in initMain. Every setCurrentTab branch except tab 1 dereferences it with !!, so
     * setCurrentTab must not run before initMain.
     */
    private var viewPager: NoScrollViewPager? = null//home fragment容器
    /**
     * The fragments are created with the activity and kept for its whole life. The pager gets
     * these same instances through mCacheContainer, and the event handlers call into them directly
     * through these fields.
     */
    private var mMainHomeFragment: MainHomeNewFragment =
        MainHomeNewFragment()//homefragment
    private var mMainOrderWebFragment: RepairFragment =
        RepairFragment()//维修fragment
    private var mMainUserFragment: MineFragment =
        MineFragment()//我的fragment

    private var mFindFragment: FindFragment =
        FindFragment()
    /**
     * Maps pager pages 0 to 3 to the home, repair, find and mine fragments and is filled in
     * initMain. The adapter reports its size, 4, as the page count.
     */
    private val mCacheContainer: SparseArray<BaseFragment> = SparseArray()//缓存集合

    /**
     * Read only when tab 0 is selected: true selects StatusBarUtil dark mode and false selects
     * light mode. The field is public, so other code can change it before the home tab is shown
     * again.
     */
    var isSetHomeDark: Boolean = true //首页是否切换成黑色字体

    /**
     * Holds the dialog opened by checkRed. postGame posts JkxPopEvent only while this is null, and
     * loginEventBus dismisses the dialog and clears the field.
     */
    private var redPageDialog: PopupRedPageDialog? = null
    /**
     * Surface that runs the animation after the countdown. countDownJump configures and starts it,
     * and each exit path in initRedLl hides it and clears its animation.
     */
    private var meteorSurface: MeteorShowerSurface? = null

    /**
     * Eventbus 登陆注销
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun messageEventBus(event: MessageEvent) {
        // Only the mine fragment is told about the login state change; the other fragments are not
        // touched by this handler.
        LogUtils.d("接受登录:${event.isLogin}")
        mMainUserFragment.loginChange(event.isLogin)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun homeArouterEventBus(event: HomeArouterEvent) {
        // Lets other code switch tabs by posting a HomeArouterEvent. The value uses the tab
        // indexing of setCurrentTab, so 1 opens the detection route instead of a page.
        setCurrentTab(event.tab)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun jkxReceiverEventBus(event: JkxReceiverEvent) {
        // Starts BadgeIntentService with the application context, a fixed badge count of 1, and
        // the event's payload under the json_notion key.
        startService(
            Intent(
                JkxClientApplication.getInstance(),
                BadgeIntentService::class.java
            )
                .putExtra("badgeCount", 1)
                .putExtra("json_notion", event.jkxJgEntity)
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun huaweiReceiverEventBus(event: HuaWeiEvent) {
        val url = event.url
        // A blank or missing URL is ignored; anything else goes to HomeUtils.openARouter with the
        // application context.
        if (JkxStringUtils.isNotBlank(url)) {
            HomeUtils.openARouter(JkxClientApplication.getInstance(), url)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginSuccess(event: LoginRefushEvent) {
        if (mMainUserFragment != null) {
            // Asks the mine fragment to refresh after a LoginRefushEvent.
            mMainUserFragment.loginRefush()
        }
    }

    /**
     * Set in onCreate when the launch intent carries a url extra. While it is true, homeRedRain
     * stores its event in jkxPopEvent instead of starting the countdown. onResume clears it and
     * replays the event.
     */
    private var isPauseAnimation = false
    /**
     * The last countdown request deferred by homeRedRain. onResume replays it with the same
     * three-second countdown.
     */
    private var jkxPopEvent: JkxRedRainEvent? = null

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun homeRedRain(event: JkxRedRainEvent) {
        // The countdown overlay is made visible in both branches. A deferred request therefore
        // leaves it on screen until the replayed countdown reaches zero or the close button hides
        // it.
        findViewById<RelativeLayout>(R.id.mGifRedRelDialog).visibility = View.VISIBLE
        if (!isPauseAnimation) {
            countDownJump(3, event.reds, event.list)
        } else {
            jkxPopEvent = event
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginEventBus(event: LoginEvent) {
        if (mMainHomeFragment != null) {
            // Passes the login event to the home fragment, then dismisses and drops any open prize
            // dialog, so that a later postGame posts JkxPopEvent again.
            mMainHomeFragment.loginEventBus(event)
            if (redPageDialog != null) {
                redPageDialog?.dismiss()
                redPageDialog = null
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setStatusBar()//设置沉浸式状态栏
        // nowTab must be read before initMain, whose last step calls setCurrentTab(nowTab) to
        // restore the saved tab. The default 0 selects the home tab on the first launch.
        nowTab = JkxSP.getInstance().sp.getInt(UserPreference.SP_NOW_TAB, 0)
        initMain()
        // Registered after initMain so that handlers calling setCurrentTab find viewPager already
        // assigned. onDestroy unregisters.
        EventBus.getDefault().register(this)
        JkxSP.getInstance().openRedRain = true
        try {
            if (intent != null) {
                // The mNotionUrl extra opens its route directly. The url extra also opens a route,
                // but first sets isPauseAnimation, so a countdown requested while that route is in
                // front waits until the user comes back.
                val mNotionUrl = intent.getStringExtra("mNotionUrl")
                if (JkxStringUtils.isNotBlank(mNotionUrl)) {
                    HomeUtils.openARouter(JkxClientApplication.getInstance(), mNotionUrl)
                }
                val urlH5 = intent.getStringExtra("url")
                if (JkxStringUtils.isNotBlank(urlH5)) {
                    isPauseAnimation = true
                    HomeUtils.openARouter(JkxClientApplication.getInstance(), urlH5)
                }
            }
            LogUtils.e("----------" + ChannelUtils.getChannel(this))
        } catch (e: Exception) {
            e.fillInStackTrace()
        }

        var shareContent = ClipboradUtils.getClipContent()
        if (JkxStringUtils.isNotBlank(shareContent)) {
            if (shareContent.contains("jkx://")) {
                HomeUtils.openARouter(this, shareContent)
            }
        }
        // Must be assigned before initRedLl, which uses the surface with !! when it installs the
        // listeners.
        meteorSurface = findViewById(R.id.meteorSurface)
        initRedLl()
        mPresenter.requestMyPhone()

    }

    /**
     * Wires the three ways the overlay can close: the countdown close button, the coupon close
     * text and the surface's game listener. Each path hides the overlays it covers. Both close
     * buttons always post JkxPopEvent, while postGame posts it only when no prize dialog was
     * opened.
     */
    private fun initRedLl() {
        findViewById<LinearLayout>(R.id.mGifRedRelDialogClose).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                findViewById<RelativeLayout>(R.id.mGifRedRelDialog).visibility = View.GONE
                // Disposing the countdown here means the surface never starts after the overlay is
                // closed early.
                if (mCountDownDisposable != null) {
                    mCountDownDisposable!!.dispose()
                }
                EventBus.getDefault().post(JkxPopEvent())
            }
        })
        findViewById<TextView>(R.id.mRedCouponClose).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                findViewById<RelativeLayout>(R.id.mGifRedRel).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.mGifRedRelDialog).visibility = View.GONE
                meteorSurface!!.visibility = View.GONE
                meteorSurface!!.clearAnimation()
                EventBus.getDefault().post(JkxPopEvent())
            }
        })


        // checkRed and postGame both hide both overlay layouts and the surface. checkRed also
        // opens a PopupRedPageDialog for the item it receives.
        meteorSurface!!.setmGameListener(object : MeteorShowerSurface.GameListener {
            override fun checkRed(itemsBean: HomePageResponse.DataBean.ListBean.ItemsBean?) {
                findViewById<RelativeLayout>(R.id.mGifRedRel).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.mGifRedRelDialog).visibility = View.GONE
                meteorSurface!!.visibility = View.GONE
                meteorSurface!!.clearAnimation()
                // A new dialog is built on each call and stored in redPageDialog, which replaces
                // any earlier reference. setDialogCancelable(false) and the data are applied
                // before show.
                redPageDialog = PopupRedPageDialog(getBaseActivity())
                redPageDialog!!.setDialogCancelable(false)
                redPageDialog!!.setData(itemsBean)
                redPageDialog!!.show()
            }

            override fun preGame() {
            }

            override fun postGame(score: Int) {
                findViewById<RelativeLayout>(R.id.mGifRedRel).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.mGifRedRelDialog).visibility = View.GONE
                meteorSurface!!.visibility = View.GONE
                meteorSurface!!.clearAnimation()
                // When checkRed has already opened a dialog, no JkxPopEvent is posted at the end
                // of the game.
                if (redPageDialog == null) {
                    EventBus.getDefault().post(JkxPopEvent())
                }
            }

            override fun inGameInterval() {

            }
        })
    }


    /**
     * Shared by countDownJump, the countdown close button and onDestroy. It holds only the
     * countdown, so disposing it does not stop a surface that is already running.
     */
    private var mCountDownDisposable: Disposable? = null

    /**
     * 倒计时结束后开始红包雨
     */
    private fun countDownJump(
        seconds: Int,
        reds: IntArray,
        list: List<HomePageResponse.DataBean.ListBean.ItemsBean>? = null
    ) {
        // The interval starts at 0 with no delay and is mapped to seconds minus the tick, taking
        // seconds + 1 items. For 3 this emits 3, 2, 1, 0: "3S", "2S"
        // and "1S" are shown one second apart, and 0 starts the rain. A countdown still running is
        // disposed first, so the rain starts once.
        mCountDownDisposable?.dispose()
        // Both the subscribe and the observe scheduler are the main thread, so the text and
        // visibility changes in accept run there.
        mCountDownDisposable = Observable.interval(0L, 1L, TimeUnit.SECONDS)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .map<Int>(object : Function<Long, Int> {
                override fun apply(tick: Long): Int {
                    return seconds - tick.toInt()
                }
            })
            .take((seconds + 1).toLong())
            .subscribe(object : Consumer<Int> {
                override fun accept(secondsLeft: Int) {
                    if (secondsLeft > 0) {
                        findViewById<TextView>(R.id.mRedPageTime).text = secondsLeft.toString() + "S"
                    } else {
                        findViewById<RelativeLayout>(R.id.mGifRedRelDialog).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.mGifRedRel).visibility = View.VISIBLE
                        // Setup and start are posted to the surface's message queue. They run on a
                        // later main-thread pass, after mGifRedRel has been made visible.
                        meteorSurface!!.post {
                            // The surface receives reds, the optional item list (null when the
                            // caller omits it), the mGifRedRel layout and the mDownTime label, and
                            // then start is called.
                            meteorSurface!!.setDuration(10000).setRedCount(reds)
                                .setRelData(list)
                                .setRelBg(findViewById<RelativeLayout>(R.id.mGifRedRel))
                                .setTvTime(findViewById<TextView>(R.id.mDownTime)).start()
                        }
                    }
                }
            })
    }


    override fun onResume() {
        super.onResume()
        nowTab = JkxSP.getInstance().sp.getInt(UserPreference.SP_NOW_TAB, 0)
        // Calling setCurrentTab on every resume applies the status bar mode and indicator state
        // again. For saved tabs 0, 2, 3 and 4 it also moves the pager again.
        setCurrentTab(nowTab)
        if (nowTab == 1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //1.设置状态栏字体颜色为亮色（字体颜色变为黑色）
                StatusBarUtil.setLightMode(this)
            }
        }
        // A route stored under jkxreiver is opened only when HomeUtils.isEMUI() is true. The key
        // is then set to an empty string, so the route opens once.
        var htMsg = SPUtils.getInstance().getString("jkxreiver", "")
        if (HomeUtils.isEMUI() && JkxStringUtils.isNotBlank(htMsg)) {
            HomeUtils.openARouter(JkxClientApplication.getInstance(), htMsg)
            SPUtils.getInstance().put("jkxreiver", "")
        }
        // isFisrt skips the first resume after onCreate, because the route opened for the url
        // extra has not come back yet. A later resume clears isPauseAnimation and replays the
        // stored request.
        if (isPauseAnimation && !isFisrt) {
            try {
                isPauseAnimation = false
                if (jkxPopEvent != null) {
                    countDownJump(3, jkxPopEvent!!.reds, jkxPopEvent!!.list)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        isFisrt = false

    }

    /**
     * True until the end of the first onResume.
     */
    private var isFisrt = true

    override fun onRestart() {
        super.onRestart()
        // The onResume that follows repeats this restore, so setCurrentTab runs twice on a
        // restart.
        nowTab = JkxSP.getInstance().sp.getInt(UserPreference.SP_NOW_TAB, 0)
        setCurrentTab(nowTab)
        if (nowTab == 1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //1.设置状态栏字体颜色为亮色（字体颜色变为黑色）
                StatusBarUtil.setLightMode(this)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Disposing the countdown stops its callback from touching views after the activity is
        // destroyed.
        mCountDownDisposable?.dispose()
    }

    private fun setStatusBar() {
        // On API 23 and above, content draws under a transparent status bar. Below that level
        // nothing changes and isSetStatusBar stays false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            isSetStatusBar = true
            val decorView = window.decorView
            val option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            decorView.systemUiVisibility = option
            window.statusBarColor = Color.TRANSPARENT
        }
    }

    private fun initMain() {
        // Because attachToRoot is true, inflate adds item_main_view_pager to mFlMainContainer and
        // returns the container, and vpMain is found inside it.
        val view = layoutInflater.inflate(
            R.layout.item_main_view_pager,
            findViewById<FrameLayout>(R.id.mFlMainContainer),
            true
        )
        viewPager = view.findViewById(R.id.vpMain)
        mCacheContainer.put(0, mMainHomeFragment)
        mCacheContainer.put(1, mMainOrderWebFragment)
        mCacheContainer.put(2, mFindFragment)
        mCacheContainer.put(3, mMainUserFragment)

        viewPager!!.setScroll(false)
        // A limit of 4 with four pages keeps every page's fragment alive once it is created, so
        // switching tabs does not rebuild them.
        viewPager!!.offscreenPageLimit = 4
        // getItem returns the cached instances. FragmentPagerAdapter calls it only when the
        // fragment manager has no fragment for that position yet.
        viewPager!!.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return mCacheContainer.get(position) as Fragment
            }

            override fun getCount(): Int {
                return mCacheContainer.size()
            }
        }
        initTab()
        setCurrentTab(nowTab)
    }

    /**
     * Sets the icon and title of each of the five indicators and gives each a click handler with
     * its tab index. Tab indices 0 to 4 are not pager pages; setCurrentTab does that mapping.
     */
    private fun initTab() {
        findViewById<TabIndicator>(R.id.mHomeIndicator).setTabIcon(
            R.drawable.ic_1_uncheck,
            R.drawable.ic_h_tab_check
        )
        findViewById<TabIndicator>(R.id.mHomeIndicator).setTabTitle("首页")


        //检测
        findViewById<TabIndicator>(R.id.mPhoneIndicator).setTabIcon(
            R.drawable.ic_tab_phone_un,
            R.drawable.ic_tab_phone_check
        )
        findViewById<TabIndicator>(R.id.mPhoneIndicator).setTabTitle("检测")

        //下单
        findViewById<TabIndicator>(R.id.mOrderPlaceIndicator).setTabIcon(
            R.drawable.ic_2_uncheck,
            R.drawable.ic_2_check
        )
        findViewById<TabIndicator>(R.id.mOrderPlaceIndicator).setTabTitle("维修")

        //发现
        findViewById<TabIndicator>(R.id.mOrderIndicator).setTabIcon(
            R.drawable.ic_tab_find_un,
            R.drawable.ic_tab_find_check
        )
        findViewById<TabIndicator>(R.id.mOrderIndicator).setTabTitle("发现")

        //我的
        findViewById<TabIndicator>(R.id.mUserIndicator).setTabIcon(
            R.drawable.ic_tab_my_un,
            R.drawable.ic_tab_my_check
        )
        findViewById<TabIndicator>(R.id.mUserIndicator).setTabTitle("我的")

        findViewById<TabIndicator>(R.id.mHomeIndicator).setOnClickListener {
            startCenterAnimation(findViewById<TabIndicator>(R.id.mHomeIndicator), 0)
        }
        //检测
        findViewById<TabIndicator>(R.id.mPhoneIndicator).setOnClickListener {
            startCenterAnimation(findViewById<TabIndicator>(R.id.mPhoneIndicator), 1)
        }
        findViewById<TabIndicator>(R.id.mOrderPlaceIndicator).setOnClickListener {
            startCenterAnimation(findViewById<TabIndicator>(R.id.mOrderPlaceIndicator), 2)
        }
        // This image shares tab 2 with mOrderPlaceIndicator, so tapping either one shows page 1
        // and calls openPhone.
        findViewById<ImageView>(R.id.mOrderRepairTab).setOnClickListener {
            startCenterAnimation(findViewById<ImageView>(R.id.mOrderRepairTab), 2)
        }

        findViewById<TabIndicator>(R.id.mOrderIndicator).setOnClickListener {
            startCenterAnimation(findViewById<TabIndicator>(R.id.mOrderIndicator), 3)
        }
        findViewById<TabIndicator>(R.id.mUserIndicator).setOnClickListener {
            startCenterAnimation(findViewById<TabIndicator>(R.id.mUserIndicator), 4)
        }
    }

    /**
     * Shrinks the tapped view to 80% around its center over 200 ms and switches the tab in
     * onAnimationEnd, so the tab changes only after the animation. Tab 2 also calls openPhone on
     * the repair fragment.
     */
    private fun startCenterAnimation(mView: View, tab: Int) {
        val animationSet = AnimationSet(true)
        val scaleAnimation =
            ScaleAnimation(
                1.0f,
                0.8f,
                1.0f,
                0.8f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
            )
        scaleAnimation.duration = 200
        animationSet.addAnimation(scaleAnimation)
        mView.startAnimation(animationSet)
        // The listener is set on the main thread right after startAnimation and before the first
        // animation frame is drawn, so onAnimationEnd still fires.
        animationSet.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                setCurrentTab(tab)
                if (tab == 2) {
                    mMainOrderWebFragment.openPhone()
                }
            }

            override fun onAnimationStart(animation: Animation?) {
            }
        })
    }


    /**
     * This overload fades the view in from fully transparent over 200 ms and does not switch tabs.
     */
    private fun startCenterAnimation(mView: View) {
        val animationSet = AnimationSet(true)
        val alphaAnimation =
            AlphaAnimation(0f, 1f)
        alphaAnimation.duration = 200
        animationSet.addAnimation(alphaAnimation)
        mView.startAnimation(animationSet)
    }

    /**
     * 切换fragment
     */
    private fun setCurrentTab(tab: Int) {
        // Tab indices and pager pages differ. Tab 0 shows page 0, tab 2 shows page 1, tab 3
        // shows page 2 and tab 4 shows page 3. Tab 1 never moves the pager; it opens the detection route instead. Tab 1
        // is not persisted, so onResume restores the last other tab after the user comes back from
        // that route.
        if (tab != 1) {
            JkxSP.getInstance().sp.put(UserPreference.SP_NOW_TAB, tab)
        }
        // nowTab still becomes 1 for tab 1, so onBackPressed and onKeyDown treat the detection tab
        // as selected until a resume restores the saved tab.
        nowTab = tab
        when (tab) {
            0 -> {
                // Only tab 0 picks its mode from isSetHomeDark; the other tabs set a fixed dark or
                // light mode.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    //1.设置状态栏字体颜色为亮色（字体颜色变为白色）
                    if (isSetHomeDark) {
                        StatusBarUtil.setDarkMode(this)
                    } else {
                        //1.设置状态栏字体颜色为亮色（字体颜色变为黑色）
                        StatusBarUtil.setLightMode(this)
                    }
                }
                viewPager!!.currentItem = 0
                findViewById<TabIndicator>(R.id.mHomeIndicator).setCurrentFocus(true)
                findViewById<TabIndicator>(R.id.mHomeIndicator).setTextColor(true)
                findViewById<TabIndicator>(R.id.mPhoneIndicator).setCurrentFocus(false)
                findViewById<TabIndicator>(R.id.mPhoneIndicator).setTextColor(false)
                findViewById<TabIndicator>(R.id.mOrderIndicator).setCurrentFocus(false)
                findViewById<TabIndicator>(R.id.mOrderIndicator).setTextColor(false)
                findViewById<TabIndicator>(R.id.mUserIndicator).setCurrentFocus(false)
                findViewById<TabIndicator>(R.id.mUserIndicator).setTextColor(false)
                findViewById<TabIndicator>(R.id.mOrderPlaceIndicator).setCurrentFocus(false)
                findViewById<TabIndicator>(R.id.mOrderPlaceIndicator).setTextColor(false)

                // Every branch hides mOrderRepairTab and shows mOrderPlaceIndicator. Branches 0,
                // 1, 3 and 4 also reset the image to ic_h_tab_nu.
                findViewById<ImageView>(R.id.mOrderRepairTab).setImageResource(R.drawable.ic_h_tab_nu)
                findViewById<ImageView>(R.id.mOrderRepairTab).visibility = View.GONE
                findViewById<TabIndicator>(R.id.mOrderPlaceIndicator).visibility = View.VISIBLE

            }

            //点击检测时
            1 -> {
                findViewById<TabIndicator>(R.id.mHomeIndicator).setCurrentFocus(false)
                findViewById<TabIndicator>(R.id.mHomeIndicator).setTextColor(false)
                findViewById<TabIndicator>(R.id.mPhoneIndicator).setCurrentFocus(true)//检测
                findViewById<TabIndicator>(R.id.mPhoneIndicator).setTextColor(true)
                findViewById<TabIndicator>(R.id.mOrderIndicator).setCurrentFocus(false)//发现
                findViewById<TabIndicator>(R.id.mOrderIndicator).setTextColor(false)
                findViewById<TabIndicator>(R.id.mUserIndicator).setCurrentFocus(false)//我的
                findViewById<TabIndicator>(R.id.mUserIndicator).setTextColor(false)
                findViewById<TabIndicator>(R.id.mOrderPlaceIndicator).setCurrentFocus(false)
                findViewById<TabIndicator>(R.id.mOrderPlaceIndicator).setTextColor(false)

                findViewById<ImageView>(R.id.mOrderRepairTab).setImageResource(R.drawable.ic_h_tab_nu)
                findViewById<ImageView>(R.id.mOrderRepairTab).visibility = View.GONE
                findViewById<TabIndicator>(R.id.mOrderPlaceIndicator).visibility = View.VISIBLE


                // Opens /app/phonestartsx through ARouter without moving the pager, so the page
                // shown before stays under the new screen.
                ARouter.getInstance().build("/app/phonestartsx").navigation()
            }
            //单击下单时
            2 -> {
                viewPager!!.currentItem = 1
                findViewById<TabIndicator>(R.id.mHomeIndicator).setCurrentFocus(false)
                findViewById<TabIndicator>(R.id.mHomeIndicator).setTextColor(false)
                findViewById<TabIndicator>(R.id.mOrderPlaceIndicator).setCurrentFocus(true)
                findViewById<TabIndicator>(R.id.mOrderPlaceIndicator).setTextColor(true)

                findViewById<TabIndicator>(R.id.mPhoneIndicator).setCurrentFocus(false)
                findViewById<TabIndicator>(R.id.mPhoneIndicator).setTextColor(false)

                findViewById<TabIndicator>(R.id.mOrderIndicator).setTextColor(false)
                findViewById<TabIndicator>(R.id.mOrderIndicator).setCurrentFocus(false)
                findViewById<TabIndicator>(R.id.mUserIndicator).setCurrentFocus(false)
                findViewById<TabIndicator>(R.id.mUserIndicator).setTextColor(false)

                findViewById<ImageView>(R.id.mOrderRepairTab).visibility = View.GONE
                findViewById<TabIndicator>(R.id.mOrderPlaceIndicator).visibility = View.VISIBLE

                //1.设置状态栏字体颜色为亮色（字体颜色变为黑色）
                StatusBarUtil.setLightMode(this)
            }
            3 -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    //1.设置状态栏字体颜色为亮色（字体颜色变为黑色）
                    StatusBarUtil.setLightMode(this)
                }
                viewPager!!.currentItem = 2
                findViewById<TabIndicator>(R.id.mPhoneIndicator).setCurrentFocus(false)
                findViewById<TabIndicator>(R.id.mPhoneIndicator).setTextColor(false)

                findViewById<TabIndicator>(R.id.mHomeIndicator).setCurrentFocus(false)
                findViewById<TabIndicator>(R.id.mHomeIndicator).setTextColor(false)
                findViewById<TabIndicator>(R.id.mOrderIndicator).setCurrentFocus(true)
                findViewById<TabIndicator>(R.id.mOrderIndicator).setTextColor(true)
                findViewById<TabIndicator>(R.id.mUserIndicator).setTextColor(false)
                findViewById<TabIndicator>(R.id.mUserIndicator).setCurrentFocus(false)
                findViewById<TabIndicator>(R.id.mOrderPlaceIndicator).setCurrentFocus(false)
                findViewById<TabIndicator>(R.id.mOrderPlaceIndicator).setTextColor(false)


                findViewById<ImageView>(R.id.mOrderRepairTab).setImageResource(R.drawable.ic_h_tab_nu)
                findViewById<ImageView>(R.id.mOrderRepairTab).visibility = View.GONE
                findViewById<TabIndicator>(R.id.mOrderPlaceIndicator).visibility = View.VISIBLE

            }
            4 -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    //1.设置状态栏字体颜色为亮色（字体颜色变为白色）
                    StatusBarUtil.setDarkMode(this)
                }
                viewPager!!.currentItem = 3
                findViewById<TabIndicator>(R.id.mHomeIndicator).setCurrentFocus(false)
                findViewById<TabIndicator>(R.id.mHomeIndicator).setTextColor(false)
                findViewById<TabIndicator>(R.id.mHomeIndicator).setTextGone(false)
                findViewById<TabIndicator>(R.id.mPhoneIndicator).setCurrentFocus(false)
                findViewById<TabIndicator>(R.id.mPhoneIndicator).setTextColor(false)
                findViewById<TabIndicator>(R.id.mOrderPlaceIndicator).setCurrentFocus(false)
                findViewById<TabIndicator>(R.id.mOrderPlaceIndicator).setTextColor(false)


                findViewById<ImageView>(R.id.mOrderRepairTab).setImageResource(R.drawable.ic_h_tab_nu)
                findViewById<ImageView>(R.id.mOrderRepairTab).visibility = View.GONE
                findViewById<TabIndicator>(R.id.mOrderPlaceIndicator).visibility = View.VISIBLE

                findViewById<TabIndicator>(R.id.mOrderIndicator).setCurrentFocus(false)
                findViewById<TabIndicator>(R.id.mOrderIndicator).setTextColor(false)
                findViewById<TabIndicator>(R.id.mUserIndicator).setCurrentFocus(true)
                findViewById<TabIndicator>(R.id.mUserIndicator).setTextColor(true)

            }
        }
    }

    /**
     * Public way to return to the home tab. It matches tapping the home indicator, without the
     * shrink animation.
     */
    fun goMain() {
        this.setCurrentTab(0)
    }

    /**
     * Both presenter callbacks have empty bodies in this class.
     */
    override fun onResponsePhone(isSuccess: Boolean, data: String?) {
    }

    override fun onResponseData(isSuccess: Boolean, data: ApiResponse?) {
    }


    /**
     * Set by the first back press on the home tab and cleared by a 5-second timer. A second press
     * while it is set finishes the activity.
     */
    private var mIsExit: Boolean = false
    override fun onBackPressed() {
        // Away from the home tab, back returns to tab 0 instead of leaving the screen.
        if (nowTab != 0) {
            setCurrentTab(0)
        } else {
            if (this@MainActivity.mIsExit) {
                this@MainActivity.finish()
            } else {
                this@MainActivity.mIsExit = true
                this@MainActivity.showToast("再按一次退出")
                // Five seconds after the toast, the flag is reset on an io thread, so a later
                // press shows the toast again.
                Observable.timer(5L, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(object : Consumer<Long> {
                        override fun accept(aLong: Long) {
                            this@MainActivity.mIsExit = false
                        }
                    })
            }
        }
    }


    /**
     * Unless tab 1 is selected, keys A to E change the status view over mFlMainContainer and are
     * consumed: A empty, B load fail, C loading, D network error, E hide. F, G, H and J run their
     * action and still pass the key to super. On tab 1, every key goes straight to super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (nowTab != 1) {
            when (keyCode) {

                KeyEvent.KEYCODE_D -> {
                    showStatus(
                        findViewById<FrameLayout>(R.id.mFlMainContainer),
                        NetworkErrorStatus(this) {
                            showToast("NetworkErrorStatus")
                        })
                    return true
                }
                KeyEvent.KEYCODE_C -> {
                    showStatus(findViewById<FrameLayout>(R.id.mFlMainContainer), LoadingStatus(this))
                    return true
                }
                KeyEvent.KEYCODE_B -> {
                    showStatus(
                        findViewById<FrameLayout>(R.id.mFlMainContainer),
                        LoadFailStatus(this)
                    )
                    return true
                }


                KeyEvent.KEYCODE_A -> {
                    showStatus(
                        findViewById<FrameLayout>(R.id.mFlMainContainer),
                        DataEmptyStatus(this)
                    )
                    return true
                }
                KeyEvent.KEYCODE_E -> {
                    hideStatus(findViewById<FrameLayout>(R.id.mFlMainContainer))
                    return true
                }
                KeyEvent.KEYCODE_F -> {
                    // Starts LoginActivity with FLAG_ACTIVITY_NEW_TASK and finishes this activity,
                    // which ends the main screen.
                    val intent = Intent(this, LoginActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                    finish()
                }
                KeyEvent.KEYCODE_G -> {
                    // The dialog's positive button has an empty click listener, and a touch
                    // outside the dialog cancels it.
                    val newIosDialog =
                        IosPopupDialog(this)
                            .setTitle("提示")
                            .setMessage(
                                "为保护账户安全请您修改密码，未修改密码不能进入系统。"
                            )
                            .setPositiveButton(
                                "立即修改",
                                object : View.OnClickListener {
                                    override fun onClick(v: View) {
                                    }
                                }
                            )

                    newIosDialog.setCanceledOnTouchOutside(true)
                    newIosDialog.show()
                }
                KeyEvent.KEYCODE_H -> {
                    // Overwrites the shared DynamicValues.UserName and logs the new value.
                    DynamicValues.UserName = "Tester"
                    LogUtils.i(DynamicValues.UserName)
                }
                KeyEvent.KEYCODE_J -> {
                    // Shows a top snackbar inside R.id.content with the colorToast background.
                    TSnackbar.make(
                        findViewById<RelativeLayout>(R.id.content),
                        "网络已连接", -1, 0
                    )
                        .setBackgroundColor(ResUtils.getColor(R.color.colorToast))
                        .show()
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }


}
