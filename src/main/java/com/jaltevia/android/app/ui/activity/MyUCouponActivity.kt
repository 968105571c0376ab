/*
 * Shows a paged coupon list filtered by the selected status tab, with counts on the tabs and a box
 * for redeeming a coupon code. A tab tap or a successful redeem reloads from page 1. Scrolling to
 * the bottom fetches the next page while the adapter holds fewer items than the server's total.
 * mLoading stops the scroll listener from stacking page requests, every list reply clears it, and
 * a failed later page rolls mPage back. Counts come from a separate request and only rebuild the
 * tab labels.
 */
package com.jaltevia.android.app.ui.activity

import android.os.Build
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.company.common.utils.SimpleTitleBarBuilder
import com.jaltevia.android.app.R
import com.jaltevia.android.app.base.BaseMvpJkxClientActivity
import com.jaltevia.android.app.bean.CouponChangeEntity
import com.jaltevia.android.app.mvp.contract.IMyCouponContract
import com.jaltevia.android.app.mvp.model.response.ApiraiseCouponBindRespons
import com.jaltevia.android.app.mvp.model.response.AppraiseMyCouponRespons
import com.jaltevia.android.app.mvp.model.response.AppraiseUserCouponRespons
import com.jaltevia.android.app.mvp.presenter.MyCouponPresenter
import com.jaltevia.android.app.ui.adapter.CouponChangeAdapter
import com.jaltevia.android.app.ui.adapter.MyCouponAdapter

import kotlinx.android.synthetic.main.activity_my_coupon.*

/**
 * 我的优惠券：按状态（未使用 / 已使用 / 已过期）分页列表、各状态数量、券码兑换
 */
@Route(path = "/app/mycoupon")
class MyUCouponActivity : BaseMvpJkxClientActivity<IMyCouponContract.View, MyCouponPresenter>(), IMyCouponContract.View {

    private val mTabNames = arrayOf("未使用", "已使用", "已过期")
    /** 各状态的数量，顺序同 mTabNames */
    private val mCounts = intArrayOf(0, 0, 0)
    /** 当前状态：1 未使用，2 已使用，3 已过期 */
    private var mStatus = 1
    private var mPage = 1
    // Server total for the current status. Paging stops once the adapter holds this many items.
    private var mTotalRows = 0
    // Set before each list request and cleared by its reply, success or failure. The scroll
    // listener does not page while it is set.
    private var mLoading = false

    private val mTabAdapter = CouponChangeAdapter()
    private val mCouponAdapter = MyCouponAdapter()

    override fun createPresenter(): MyCouponPresenter {
        return MyCouponPresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_coupon)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            tvStatusBar.visibility = View.VISIBLE
            initStatusHeight(tvStatusBar)
        }
        SimpleTitleBarBuilder.attach(this).setTitleText("我的优惠券").setLeftClickAsBack()

        // One grid column per tab name puts all tabs on a single row.
        my_coupon_tabs.layoutManager = GridLayoutManager(this, mTabNames.size)
        my_coupon_tabs.adapter = mTabAdapter
        showTabs()
        // Tab positions 0..2 map to status 1..3, and the tabs are rebuilt so the selection mark
        // moves.
        mTabAdapter.setOnItemClickListener { _, _, position ->
            mStatus = position + 1
            showTabs()
            requestFirstPage()
        }

        my_coupon_recycle.layoutManager = LinearLayoutManager(this)
        my_coupon_recycle.adapter = mCouponAdapter
        my_coupon_recycle.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // 滑到底且还有下一页时加载下一页
                if (!mLoading && !recyclerView.canScrollVertically(1) && mCouponAdapter.data.size < mTotalRows) {
                    // Trace with ROWS 10 and 25 total rows: pages 1, 2 and 3 bring the adapter to
                    // 10, 20 and 25 items. After that, 25 < 25 fails and no more pages are
                    // requested.
                    mLoading = true
                    mPage++
                    mPresenter.requestMyCoupon(mPage, ROWS, mStatus.toString())
                }
            }
        })

        my_coupon_bind.setOnClickListener {
            val code = my_coupon_edit.text.toString().trim()
            if (code.isEmpty()) {
                showToast("请输入券码！")
            } else {
                // Stays disabled until onResponseBindCouponData re-enables it, so one tap cannot
                // submit a code twice.
                my_coupon_bind.isEnabled = false
                mPresenter.bindCoupon(code)
            }
        }

        // Counts and the first page are requested independently; either reply may arrive first.
        mPresenter.requestMyCouponCount()
        requestFirstPage()
    }

    private fun showTabs() {
        val tabs = ArrayList<CouponChangeEntity>()
        for (i in mTabNames.indices) {
            // Each label shows the name with its count, for example "未使用(3)". Only the entry whose
            // id equals mStatus is marked selected.
            tabs.add(CouponChangeEntity(i + 1, "${mTabNames[i]}(${mCounts[i]})", mCounts[i], i + 1 == mStatus))
        }
        mTabAdapter.setNewData(tabs)
    }

    private fun requestFirstPage() {
        mLoading = true
        // Resetting to page 1 makes the reply replace the list instead of appending to it.
        mPage = 1
        mPresenter.requestMyCoupon(mPage, ROWS, mStatus.toString())
    }

    override fun onResponseCouponData(isSuccess: Boolean, data: AppraiseMyCouponRespons?) {
        mLoading = false
        if (isSuccess && data != null) {
            val list = data.data?.list ?: ArrayList()
            // Without meta the total falls back to this page's size. The adapter then already
            // holds at least that many items, so scrolling loads nothing more.
            mTotalRows = data.meta?.totalRows ?: list.size
            // Page 1 replaces the data with a fresh copy of the list. Later pages append to the
            // adapter's own list and redraw all rows.
            if (mPage == 1) {
                mCouponAdapter.setNewData(ArrayList(list))
            } else {
                mCouponAdapter.data.addAll(list)
                mCouponAdapter.notifyDataSetChanged()
            }
        } else {
            // Rolling back a failed later page lets the next bottom scroll ask for the same page
            // again. A failed page 1 leaves the current adapter contents in place.
            if (mPage > 1) {
                mPage--
            }
            showToast(data?.msg ?: "网络请求失败")
        }
        // Evaluated after both outcomes, so an empty result, or an empty list after a failure,
        // shows the empty view.
        my_coupon_empty.visibility = if (mCouponAdapter.data.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun onResponseCouponCount(isSuccess: Boolean, data: AppraiseUserCouponRespons.DataBean?) {
        if (isSuccess && data != null) {
            // Index order must match mTabNames. A failed reply keeps the old counts.
            mCounts[0] = data.detail.countNormal
            mCounts[1] = data.detail.countUsed
            mCounts[2] = data.detail.countExpire
            showTabs()
        }
    }

    override fun onResponseBindCouponData(isSuccess: Boolean, data: ApiraiseCouponBindRespons?) {
        // Re-enabled before the result is checked, so a failed redeem can be retried.
        my_coupon_bind.isEnabled = true
        if (isSuccess) {
            showToast("兑换成功")
            my_coupon_edit.setText("")
            mPresenter.requestMyCouponCount()
            // A successful redeem reloads both the counts and the current tab from page 1.
            requestFirstPage()
        } else {
            showToast(data?.msg ?: "兑换失败")
        }
    }

    companion object {
        /**
         * Page size sent with every list request; the paging stop check uses mTotalRows, not this
         * value.
         */
        private const val ROWS = 10
    }
}
