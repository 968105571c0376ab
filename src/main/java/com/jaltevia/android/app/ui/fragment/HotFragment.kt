/*
 * Shows one group of promoted repair items in a vertical list that can collapse to 4 rows.
 * getInstance stores the group, its index and its items. initView builds the list, routes row
 * clicks by urlToOrder, and shows the toggle only when the group's isShow is true. The open state
 * is kept outside the fragment in JkxClientApplication.mHomeMap under the group index. After each
 * toggle, showList redraws and the registered listener is told so the host can resize.
 */
package com.jaltevia.android.app.ui.fragment

import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.jaltevia.android.app.R
import com.jaltevia.android.app.app.JkxClientApplication
import com.jaltevia.android.app.base.BaseJkxClientFragment
import com.jaltevia.android.app.mvp.model.response.HomePageResponse
import com.jaltevia.android.app.mvp.model.response.Hot3Entity
import com.jaltevia.android.app.ui.adapter.HomeMultiNewAdapter
import com.jaltevia.android.app.ui.adapter.hot.Hot3XAdapter
import com.jaltevia.android.app.utils.JkxStringUtils
import com.jaltevia.android.app.utils.homeUtils.HomeUtils
import kotlinx.android.synthetic.main.fragment_hot.*

/**
 * 首页促销商品的一个分组（首页 ITEM_HOME_HOT_3 的一页）：收起时最多显示4个，
 * 展开状态按分组下标记在 JkxClientApplication.mHomeMap，切换后通知首页重算高度
 */
class HotFragment : BaseJkxClientFragment() {

    private var mItemsBean: HomePageResponse.DataBean.ListBean.ItemsBean? = null
    // Index of this group, used as the key into JkxClientApplication.mHomeMap.
    private var mPosition = 0
    private var mList: List<Hot3Entity> = ArrayList()
    private var mListener: OnTxListener? = null
    private var mAdapter: Hot3XAdapter? = null

    companion object {
        @JvmStatic
        fun getInstance(
            itemsBean: HomePageResponse.DataBean.ListBean.ItemsBean,
            position: Int,
            list: List<Hot3Entity>,
            adapter: HomeMultiNewAdapter
        ): HotFragment {
            val fragment = HotFragment()
            fragment.mItemsBean = itemsBean
            fragment.mPosition = position
            fragment.mList = list
            return fragment
        }
    }

    interface OnTxListener {
        fun onViewTxt()
    }

    // Registers the callback run after each expand or collapse. Only one callback is kept.
    fun OnTxListener(listener: OnTxListener) {
        mListener = listener
    }

    override fun getContentView(): Int = R.layout.fragment_hot

    override fun initView(mView: View?) {
        mAdapter = Hot3XAdapter(context, ArrayList())
        hot_recycle.layoutManager = LinearLayoutManager(context)
        hot_recycle.adapter = mAdapter
        mAdapter!!.setOnItemClickListener { adapter, _, position ->
            val url = (adapter.data[position] as Hot3Entity).urlToOrder
            if (JkxStringUtils.isNotBlank(url)) {
                if (url.contains("jkx://")) {
                    HomeUtils.openARouter(context, url)
                } else {
                    ARouter.getInstance().build("/app/web_js").withString("url", url).navigation()
                }
            }
        }
        hot_more.visibility = if (mItemsBean?.isShow == true) View.VISIBLE else View.GONE
        hot_more.setOnClickListener {
            // Flips the stored state for this group; a group never toggled counts as closed.
            JkxClientApplication.mHomeMap[mPosition] = !isOpen()
            showList()
            mListener?.onViewTxt()
        }
        showList()
    }

    private fun isOpen(): Boolean = JkxClientApplication.mHomeMap[mPosition] ?: false

    private fun showList() {
        val open = isOpen()
        // Closed with 7 items, the list shows the first 4; open, or with 4 or fewer items, it
        // shows all. A new ArrayList is passed so the adapter never holds a sublist view of mList.
        mAdapter!!.setNewData(ArrayList(if (open || mList.size <= 4) mList else mList.subList(0, 4)))
        hot_more_txt.text = if (open) "收起" else "查看更多"
    }
}
