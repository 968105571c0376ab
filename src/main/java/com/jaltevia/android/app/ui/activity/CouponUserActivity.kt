/*
 * Shows the coupons that can be applied to one order, lets the user redeem a coupon code, and
 * returns the chosen coupon to the caller. onCreate fills mOrderId from the route extra, builds
 * the list, and asks the presenter for the recommended list, showing a frame animation meanwhile.
 * The presenter answers through onResponseUserCouponData, which stops the animation, fills the
 * adapter and picks between the list and the empty view. Redeeming calls bindCoupon;
 * onResponseBindCouponData restores the button and reloads the list on success. Tapping a usable
 * coupon marks it checked, posts it as a JSON string over EventBus and closes the page.
 */
package com.jaltevia.android.app.ui.activity

import android.graphics.drawable.AnimationDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.NetworkUtils
import com.company.common.utils.ActivityStack
import com.company.common.utils.SimpleTitleBarBuilder
import com.company.common.utils.ToastUtils
import com.google.gson.JsonObject
import com.jaltevia.android.app.R
import com.jaltevia.android.app.base.BaseMvpJkxClientActivity
import com.jaltevia.android.app.event.CouponUserEvent
import com.jaltevia.android.app.mvp.contract.IUserCouponContract
import com.jaltevia.android.app.mvp.model.response.ApiUserCouponResponse.DataBean.DataList
import com.jaltevia.android.app.mvp.model.response.ApiraiseCouponBindRespons
import com.jaltevia.android.app.mvp.presenter.UserCouponPresenter
import com.jaltevia.android.app.ui.adapter.UserCouponAdapter
import com.jaltevia.android.app.utils.JkxStringUtils
import com.jaltevia.android.app.utils.refresh.OnRefresh
import com.jaltevia.android.app.utils.refresh.PullRefreshUtil
import com.jaltevia.android.app.utils.refresh.RefreshHead2

import `in`.srain.cube.views.ptr.PtrFrameLayout

import kotlin.jvm.JvmField

import kotlinx.android.synthetic.main.activity_coupon_user.*

import org.greenrobot.eventbus.EventBus

/**
 * Opened through ARouter at this path; the caller passes the order id as the string extra
 * "mOrderId".
 */
@Route(path = "/app/usecoupon")
class CouponUserActivity : BaseMvpJkxClientActivity<IUserCouponContract.View, UserCouponPresenter>(), IUserCouponContract.View {
    @JvmField
    @Autowired
    var mOrderId = ""

    /**
     * Created in initView; initListener and both response callbacks dereference it with !!, so
     * initView must run first.
     */
    var mCouponAdapter: UserCouponAdapter? = null
    /**
     * Starts with no frames; startLoading adds 50 ms frames before starting it.
     */
    private var mLoadingAnim: AnimationDrawable? = null

    override fun createPresenter(): UserCouponPresenter {
        return UserCouponPresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before initData, or mOrderId is still "" and no first request is sent.
        ARouter.getInstance().inject(this)
        setContentView(R.layout.activity_coupon_user)
        ActivityStack.addActivity(this)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //判断手机版本号，显示状态栏并设置高度
            tvStatusBar.visibility = View.VISIBLE
            initStatusHeight(tvStatusBar)
        }
        SimpleTitleBarBuilder.attach(this).setTitleText("使用优惠券").setLeftClickAsBack()
        // initView must come before initListener, which attaches the item click listener to the
        // adapter.
        initView()
        initData()
        initListener()
    }

    private fun initData() {
        // Only a non-blank order id triggers the first load and the loading screen.
        if (JkxStringUtils.isNotBlank(mOrderId)) {
            startLoading()
            mPresenter.requestRecommendList(mOrderId)
        }
    }

    fun initView() {
        initAnimLoading()
        mCouponAdapter = UserCouponAdapter()
        user_coupon_recycle.layoutManager = LinearLayoutManager(this)
        user_coupon_recycle.adapter = mCouponAdapter
    }

    private fun initListener() {
        userimage_delete.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Clearing the text fires afterTextChanged, which hides this delete icon again.
                useredit_coupon_dh!!.setText("")
            }
        })

        useredit_coupon_dh.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Empty input hides the delete icon and gives the redeem button its plain
                // background; any text shows the icon and the alternate background.
                if (TextUtils.isEmpty(s)) {
                    userimage_delete.setVisibility(View.GONE)
                    usertv_coupon_dh!!.setBackgroundResource(R.drawable.bg_coupon_dh)
                } else {
                    userimage_delete.setVisibility(View.VISIBLE)
                    usertv_coupon_dh!!.setBackgroundResource(R.drawable.bg_coupon_dh_r)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        usertv_coupon_dh.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The code is read before the field is cleared below.
                val code = useredit_coupon_dh.text.toString()
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showShortCenterToast("请输入券码！")
                } else {
                    useredit_coupon_dh!!.setText("")
                    // This label stays until onResponseBindCouponData resets it.
                    usertv_coupon_dh!!.setText("兑换中...")
                    mPresenter.bindCoupon(code)
                }
            }
        })

        // Horizontal drags are kept from starting a pull-to-refresh.
        mpf_coupon.disableWhenHorizontalMove(true)
        PullRefreshUtil.getInstance().refreshJKXHeader(this,
                mpf_coupon!!, object : OnRefresh() {
            override fun onRefreshBegin(frame: PtrFrameLayout) {
                // Reloads with the same order id; stopLoading, run on the response, ends the
                // refresh.
                mPresenter.requestRecommendList(mOrderId)
            }
        }, false, object : RefreshHead2.IOnChangeStatusBar {
            //状态栏变化回调，此处不处理
            override fun onChangeStatusBar(currentPos: Int) {
            }
        })
        //选中可用的券后，延迟通过 EventBus 回传并关闭页面
        mCouponAdapter!!.setOnItemClickListener { adapter, _, position ->
            val data = adapter.data[position] as DataList
            // Coupons not usable for this order ignore the tap.
            if (data.ableForOrder) {
                data.isCheckStatus = true
                mCouponAdapter!!.setData(position, data)
                // The page closes 500 ms after the item is redrawn as checked.
                Handler().postDelayed({
                    try {
                        val json = JsonObject()
                        json.addProperty("code", 200)
                        json.addProperty("msg", "获取成功")
                        // Receivers get a string of the form {"code":200,"msg":...,"data":{coupon
                        // fields}}. finish() runs even if building it throws.
                        json.add("data", JkxStringUtils.jsonToJsonObject(data))
                        EventBus.getDefault().post(CouponUserEvent(json.toString()))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    finish()
                }, 500)
            }
        }
    }

    /**
     * 16 frames, of which only the first is used, as the still image set in stopLoading.
     */
    private val mHeadImgList = intArrayOf(R.drawable.con0, R.drawable.con1, R.drawable.con2, R.drawable.con3, R.drawable.con4,
            R.drawable.con5, R.drawable.con6, R.drawable.con7, R.drawable.con8, R.drawable.con9,
            R.drawable.con10, R.drawable.con11, R.drawable.con12, R.drawable.con13, R.drawable.con14,
            R.drawable.con15)

    /**
     * 22 frames used for the loading animation; at 50 ms each, one cycle lasts 1100 ms.
     */
    private val mHeadImgList2 = intArrayOf(R.drawable.con16, R.drawable.con17, R.drawable.con18, R.drawable.con19,
            R.drawable.con20, R.drawable.con21, R.drawable.con22, R.drawable.con23,
            R.drawable.con24, R.drawable.con25, R.drawable.con26, R.drawable.con27,
            R.drawable.con28, R.drawable.con29, R.drawable.con30, R.drawable.con31, R.drawable.con32,
            R.drawable.con33, R.drawable.con34, R.drawable.con35, R.drawable.con36, R.drawable.con37)

    private fun initAnimLoading() {
        mLoadingAnim = AnimationDrawable()
    }

    private fun startLoading() {
        mpf_coupon.visibility = View.GONE
        usercoupon_ll_loading.visibility = View.VISIBLE
        // Frames are appended to the shared drawable; this runs once per page, from initData.
        for (frameId in mHeadImgList2) {
            mLoadingAnim!!.addFrame(this.resources.getDrawable(frameId), 50)
        }

        if (useriv_refresh_head != null) {
            useriv_refresh_head.setBackgroundDrawable(mLoadingAnim)
        }

        mLoadingAnim!!.start()
    }

    /**
     * Runs on every list response. It ends any pull-to-refresh, shows the list again and stops the
     * animation.
     */
    private fun stopLoading() {
        if (mpf_coupon != null) {
            mpf_coupon!!.refreshComplete()
        }
        mpf_coupon.visibility = View.VISIBLE
        usercoupon_ll_loading.visibility = View.GONE
        // The still first frame is drawn as the image over the stopped animation background.
        useriv_refresh_head?.setImageResource(mHeadImgList[0])
        useriv_refresh_head?.setBackgroundDrawable(mLoadingAnim)
        mLoadingAnim!!.stop()
    }

    /**
     * A failure message equal to "OK" or blank shows no toast.
     */
    override fun onResponseUserCouponData(isSuccess: Boolean, data: List<DataList>?, msg: String) {
        stopLoading()
        if (isSuccess) {
            // Replaces the whole list with the response, which may be null.
            mCouponAdapter!!.setNewData(data)
        } else if (JkxStringUtils.isNotBlank(msg) && !msg.equals("OK")) {
            ToastUtils.showShortCenterToast(msg)
        }
        onRecycleCoupn(isSuccess)
    }

    /**
     * Success always shows the list. On failure while offline, a list that already has items stays
     * visible; an empty one gives way to the no-coupon view. On failure while online, the
     * no-coupon view is shown even if old items exist.
     */
    private fun onRecycleCoupn(isSuccess: Boolean) {
        if (isSuccess) {
            mpf_coupon.visibility = View.VISIBLE
            userll_no_coupon.visibility = View.GONE
        } else {
            if (!NetworkUtils.isConnected()) {
                if (mCouponAdapter!!.getData() == null || mCouponAdapter!!.getData()!!.size <= 0) {
                    mpf_coupon.visibility = View.GONE
                    userll_no_coupon.visibility = View.VISIBLE
                }
            } else {
                mpf_coupon.visibility = View.GONE
                userll_no_coupon.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The button label and input are reset whatever the outcome. Success reloads the list so the
     * redeemed coupon appears.
     */
    override fun onResponseBindCouponData(isSuccess: Boolean, data: ApiraiseCouponBindRespons?) {
        usertv_coupon_dh.setText("兑换")
        useredit_coupon_dh!!.setText("")
        if (isSuccess) {
            mPresenter.requestRecommendList(mOrderId)
            ToastUtils.showShortCenterToast("兑换成功")
        } else {
            // Failure toasts only a non-blank message other than "OK" from a non-null response.
            if (data != null && JkxStringUtils.isNotBlank(data.msg) && !data.msg.equals("OK")) {
                ToastUtils.showShortCenterToast(data.msg)
            }
        }
    }
}
