/*
 * Sets up three lists: hot models, a horizontal activity strip and search results. Each list is
 * filled by its own presenter reply. onCreate fires the hot-model, activity and banner requests; a
 * search runs only from the keyboard's search action. Hot-model and result clicks call
 * OrderUtils.openWel with the item's category, brand and device ids, and activity and banner
 * clicks call HomeUtils.openARouter with the item's url. A search reply hides the hot section and
 * switches between the result list and the no-data view.
 */
package com.jaltevia.android.app.ui.activity

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.inputmethod.EditorInfo

import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.company.common.utils.loader.LoaderFactory
import com.jaltevia.android.app.R
import com.jaltevia.android.app.base.BaseMvpJkxClientActivity
import com.jaltevia.android.app.mvp.contract.SearchContract
import com.jaltevia.android.app.mvp.model.response.ActivityBean
import com.jaltevia.android.app.mvp.model.response.AdsBannerResponse
import com.jaltevia.android.app.mvp.model.response.BrandFBean
import com.jaltevia.android.app.mvp.model.response.PhoneBean
import com.jaltevia.android.app.mvp.model.response.SearchBean
import com.jaltevia.android.app.mvp.presenter.SearchPresenter
import com.jaltevia.android.app.ui.adapter.ActivityAdapter
import com.jaltevia.android.app.ui.adapter.de.CommonSearchAdapter
import com.jaltevia.android.app.utils.homeUtils.HomeUtils
import com.jaltevia.android.app.utils.web.OrderUtils
import kotlinx.android.synthetic.main.activity_search.*

/**
 * 类的功能描述:搜索页。未搜索时显示广告图、活动和热门机型；搜索后显示匹配的机型，点机型打开它的维修页
 */
@Route(path = "/app/search")
class SearchActivity : BaseMvpJkxClientActivity<SearchContract.View, SearchPresenter>(), SearchContract.View {

    // Assigned at the top of onCreate, before any presenter request is made, so reply callbacks
    // find them set.
    private lateinit var mHotAdapter: BaseQuickAdapter<SearchBean, BaseViewHolder>
    private lateinit var mActivityAdapter: ActivityAdapter
    private lateinit var mSearchAdapter: CommonSearchAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)

        //热门机型
        mHotAdapter = object : BaseQuickAdapter<SearchBean, BaseViewHolder>(R.layout.item_common_search) {
            override fun convert(helper: BaseViewHolder, item: SearchBean) {
                // Only the model name is bound; the ids are read from the item on click.
                helper.setText(R.id.mSearchName, item.model)
            }
        }
        mSearchHotRecycle.layoutManager = LinearLayoutManager(this)
        mSearchHotRecycle.adapter = mHotAdapter
        mHotAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.data[position] as SearchBean
            // Hot models and search results both pass null as the last argument, so they open the
            // same way.
            OrderUtils.openWel(item.categoryId, item.brandId, item.deviceId, null)
        }

        //活动
        mActivityAdapter = ActivityAdapter()
        // Horizontal, so activities scroll sideways in one row.
        mSearchActivityRecycle.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mSearchActivityRecycle.adapter = mActivityAdapter
        mActivityAdapter.setOnItemClickListener { adapter, _, position ->
            HomeUtils.openARouter(this, (adapter.data[position] as ActivityBean).url)
        }

        //搜索结果
        mSearchAdapter = CommonSearchAdapter()
        mSearchResultRecycle.layoutManager = LinearLayoutManager(this)
        mSearchResultRecycle.adapter = mSearchAdapter
        mSearchAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.data[position] as PhoneBean
            OrderUtils.openWel(item.categoryId, item.brandId, item.deviceId, null)
        }

        mSearchCancel.setOnClickListener { finish() }
        // 空的搜索词不发请求
        mSearchEdit.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The search action returns true even for an empty keyword, which keeps the
                // keyboard's default action from running; other actions return false.
                val keyWord = mSearchEdit.text.toString().trim()
                if (keyWord.isNotEmpty()) {
                    // Page 1 is passed on every search; nothing on this screen requests a later
                    // page.
                    mPresenter.requestPhoneSearch(keyWord, 1)
                }
                true
            } else false
        }

        mPresenter.requestHotRecommend()
        mPresenter.requestHotActivity()
        mPresenter.requestImg()
    }

    override fun createPresenter(): SearchPresenter {
        return SearchPresenter()
    }

    override fun onResponseSearch(isSuccess: Boolean, data: BrandFBean?) {
        // A failed call or a missing list counts as an empty result, so the no-data view shows and
        // no error message appears.
        val list = if (isSuccess && data?.data?.list != null) data.data.list else ArrayList<PhoneBean>()
        // Once hidden, the hot section is not shown again anywhere in this class.
        mSearchHotLl.visibility = View.GONE
        mSearchResultRecycle.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
        mSearchNoData.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        mSearchAdapter.setNewData(list)
    }

    override fun onResponseRecommend(isSuccess: Boolean, data: List<SearchBean>?) {
        if (isSuccess) {
            // On failure the previous hot list is kept.
            mHotAdapter.setNewData(data)
        }
    }

    override fun onResponseActivity(isSuccess: Boolean, data: ArrayList<ActivityBean>?) {
        if (isSuccess) {
            mActivityAdapter.setNewData(data)
        }
    }

    override fun onResponseMineImg(isSuccess: Boolean, data: AdsBannerResponse?) {
        // Only the first banner is used. A failure, missing data or an empty list all hide the
        // image.
        val banner = if (isSuccess) data?.data?.bannerList?.firstOrNull() else null
        if (banner == null) {
            mSearchImg.visibility = View.GONE
            return
        }
        mSearchImg.visibility = View.VISIBLE
        LoaderFactory.getLoader().loadNet(mSearchImg, banner.pic)
        // The listener is replaced on each reply, so a click opens the url of the banner shown
        // last.
        mSearchImg.setOnClickListener { HomeUtils.openARouter(this, banner.url) }
    }
}
