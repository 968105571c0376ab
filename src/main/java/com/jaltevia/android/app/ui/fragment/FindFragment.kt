/*
 * Loads the article list page by page, PAGE_SIZE at a time, into a FindXAdapter. initView requests
 * page 1, and a scroll listener asks for the next page once the last row is visible. requestPage
 * records which page is in flight, and onResponseFind moves that number into mPage and reads the
 * page total. Page 1 replaces the list; later pages append to it.
 */
package com.jaltevia.android.app.ui.fragment

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.jaltevia.android.app.R
import com.jaltevia.android.app.base.BaseMvpJkxClientFragment
import com.jaltevia.android.app.mvp.contract.IFindContract
import com.jaltevia.android.app.mvp.model.response.FindResponse
import com.jaltevia.android.app.mvp.presenter.FindPresenter
import com.jaltevia.android.app.ui.adapter.FindXAdapter
import kotlinx.android.synthetic.main.fragment_find.*

/**
 * 发现：文章列表（MainActivity 的发现页，也是 FindActivity 的内容），每页 PAGE_SIZE 条，滑到最后一条时加载下一页
 */
class FindFragment : BaseMvpJkxClientFragment<IFindContract.View, FindPresenter>(), IFindContract.View {

    companion object {
        const val PAGE_SIZE = 5
    }

    private lateinit var mAdapter: FindXAdapter
    private var mPage = 0//已加载的页
    // Starts at 1 so that page 1 counts as available before any response arrives. It is replaced
    // by the server's page total.
    private var mPageTotal = 1
    private var mLoadingPage = 0//正在加载的页，0 表示没有在加载

    override fun createPresenter(): FindPresenter {
        return FindPresenter()
    }

    override fun getContentView(): Int {
        return R.layout.fragment_find
    }

    override fun initView(mView: View?) {
        val layoutManager = LinearLayoutManager(activity)
        mFindRecycle.layoutManager = layoutManager
        mAdapter = FindXAdapter(activity, ArrayList(), resources.displayMetrics.widthPixels)
        mFindRecycle.adapter = mAdapter
        // 排版后可见范围变了也会回调（dx、dy 为 0），所以一页没铺满时也会接着加载
        mFindRecycle.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // With mPage 2 and mPageTotal 3, reaching the last row requests page 3. After it
                // loads, 3 < 3 fails and paging stops. mLoadingPage keeps a second request from
                // starting while one is pending.
                if (mLoadingPage == 0 && mPage < mPageTotal
                    && layoutManager.findLastVisibleItemPosition() >= mAdapter.itemCount - 1
                ) {
                    requestPage(mPage + 1)
                }
            }
        })
        requestPage(1)
    }

    private fun requestPage(page: Int) {
        mLoadingPage = page
        mPresenter.requestFindList(page, PAGE_SIZE)
    }

    override fun onResponseFind(isSuccess: Boolean, data: FindResponse?) {
        val page = mLoadingPage
        // Cleared before the checks, so a failed page can be requested again on the next scroll.
        mLoadingPage = 0
        if (!isSuccess || data?.data == null) {
            return
        }
        mPage = page
        // Without a page total, the current page is taken as the last one, which ends paging.
        mPageTotal = data.meta?.pageTotal ?: page
        val list = data.data.list ?: ArrayList()
        if (page == 1) {
            mAdapter.setNewData(ArrayList(list))
        } else {
            // Appends to the adapter's own list and redraws every row.
            mAdapter.data.addAll(list)
            mAdapter.notifyDataSetChanged()
        }
    }
}
