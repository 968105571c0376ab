/*
 * Runs a keyword search for phone models and lists the results. Typing in the search box is
 * debounced by 300 ms and, like pressing the keyboard's search key, sends the text to the
 * presenter along with the current page. The presenter answers through onResponseSearch, which
 * rebuilds newList and hands it to CommonSearchAdapter. Item clicks read from that same newList by
 * position, so the list and the adapter have to stay in step. The Rx subscription is kept in
 * mSearchDisposable so onDestroy can end it.
 */
package com.jaltevia.android.app.ui.activity

import android.os.Build
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.company.common.utils.SimpleTitleBarBuilder
import com.jakewharton.rxbinding2.widget.RxTextView
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent
import com.jaltevia.android.app.R
import com.jaltevia.android.app.base.BaseMvpJkxClientActivity
import com.jaltevia.android.app.mvp.contract.ISearchContract
import com.jaltevia.android.app.mvp.model.response.BrandFBean
import com.jaltevia.android.app.mvp.model.response.PhoneBean
import com.jaltevia.android.app.mvp.presenter.ISearchPresenter
import com.jaltevia.android.app.ui.adapter.de.CommonSearchAdapter
import com.jaltevia.android.app.utils.web.OrderUtils

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_search_phone.*

@Route(path = "/app/searchphone")
class SearchPhoneActivity : BaseMvpJkxClientActivity<ISearchContract.View, ISearchPresenter>(), ISearchContract.View {


    // Created in initData, which onCreate calls before initListener, so the later non-null
    // assertions on it hold as long as that order is kept.
    private var mSearchAdapter: CommonSearchAdapter? = null

    // Sent with every query, and nothing in this class changes it, so every request asks for page
    // 1.
    private var page = 1

    // Backs the adapter's rows. It is replaced with a fresh list on each response, and the item
    // click handler reads it by position.
    private var newList: ArrayList<PhoneBean>? = null

    // The search box's subscription, disposed when the screen is destroyed.
    private var mSearchDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_phone)

        // The status bar spacer is shown only on API 23 and above; below that it keeps whatever
        // visibility the layout gives it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 如果 API level 是大于等于 23(Android 6.0) 时
            tvStatusBar.visibility = View.VISIBLE
        }

        SimpleTitleBarBuilder.attach(this).setTitleText("搜索").setLeftClickAsBack()
        initData()
        initListener()
    }

    // Sets up the empty result list and the adapter with a vertical linear layout manager. This
    // must run before initListener, which registers a click listener on the adapter.
    private fun initData() {
        newList = ArrayList<PhoneBean>()
        mSearchAdapter = CommonSearchAdapter()
        val manager = LinearLayoutManager(this)
        mRecycleSearch.layoutManager = manager
        mRecycleSearch.adapter = mSearchAdapter
    }


    private fun initListener() {
        mTvCancel.setOnClickListener { finish() }
        mIvCleanPhone.setOnClickListener { mEditSearch.setText("") }
        //删除内容的监听
        mEditSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

            }

            // Shows the clear button as soon as text appears and hides it when the box is emptied,
            // so the button is visible only when there is something to clear.
            override fun afterTextChanged(s: Editable) {
                if (!TextUtils.isEmpty(s) && mIvCleanPhone.getVisibility() === View.GONE) {
                    mIvCleanPhone.setVisibility(View.VISIBLE)
                } else if (TextUtils.isEmpty(s)) {
                    mIvCleanPhone.setVisibility(View.GONE)
                }
            }
        })
        //搜索的监听
        mEditSearch.setOnEditorActionListener(TextView.OnEditorActionListener { textView, actionId, keyEvent ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The keyboard's search action queries at once without waiting for the debounce,
                // and returns true to consume the action. Other actions return false so default
                // handling continues.
                queryData(mEditSearch.getText().toString())
                return@OnEditorActionListener true
            }
            false
        })

        mSearchAdapter!!.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(baseQuickAdapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                try {
                    // Skips the lookup when the list is empty. An index past the end of newList
                    // would throw, and that is caught below.
                    if (newList != null && newList!!.size > 0) {
                        val item = newList!![position]
                        if (item != null) {
                            // Opens the item's page using its category, brand and device ids; the
                            // last argument is passed as null.
                            OrderUtils.openWel(item.categoryId, item.brandId, item.deviceId, null)
                        }
                    }
                } catch (e: Exception) {
                    // Any failure here, including an out-of-range position, is only printed, so a
                    // click cannot crash the screen.
                    e.printStackTrace()
                }

            }
        })

        // 创建搜索框输入发生变化时的观察者
        RxTextView.textChangeEvents(mEditSearch) // 绑定TextView
                .debounce(300, TimeUnit.MILLISECONDS)// 快速输入后发生变化不回调，只调最后一次
                .observeOn(AndroidSchedulers.mainThread())  // 允许在主线程中更新界面
                .subscribe(object : Observer<TextViewTextChangeEvent> {
                    override fun onComplete() {

                    }

                    // Errors are ignored. Under the Observer contract the stream ends after
                    // onError, so the box would then stop triggering debounced searches.
                    override fun onError(e: Throwable) {

                    }

                    // Keeps the subscription so onDestroy can dispose it, which stops callbacks
                    // from reaching a destroyed activity's views.
                    override fun onSubscribe(d: Disposable) {
                        mSearchDisposable = d
                    }

                    // Runs on the main thread about 300 ms after the last change and re-reads the
                    // box rather than the event text. Empty text clears the list; any other text
                    // starts a query. Example: typing "abc" quickly gives one query for "abc", not
                    // three.
                    override fun onNext(textViewTextChangeEvent: TextViewTextChangeEvent) {
                        val keyWord = mEditSearch.getText().toString()

                        if (!StringUtils.isEmpty(keyWord)) {
                            queryData(mEditSearch.getText().toString())

                        } else {
                            mSearchAdapter!!.setNewData(null)
                        }
                    }
                })
    }

    override fun onDestroy() {
        super.onDestroy()
        mSearchDisposable?.dispose()
    }

    // Passes the keyword and current page to the presenter; the result arrives later through
    // onResponseSearch.
    fun queryData(keyWord: String?) {
        mPresenter.requestPhoneSearch(keyWord, page)
    }

    // Builds the "no matching model" message as HTML, with the keyword shown in an accent color.
    // The keyword is HTML-encoded first, so characters such as < or & in the input display as
    // typed instead of being read as markup.
    private fun setNoSearchTv(data: String) {
        var strgSearch = StringBuffer()
        strgSearch = strgSearch.append("无“<font color='#FE5E23'>").append(TextUtils.htmlEncode(data)).append("</font>”相关型号，请换一个词试一试")
        mNoSearchTv.setText(Html.fromHtml(strgSearch.toString()))
    }


    override fun createPresenter(): ISearchPresenter {
        return ISearchPresenter()
    }

    // Always starts a new list, so earlier results never linger. A successful response with a
    // non-empty list shows the results and hides the empty view. A failure, null data or an empty
    // list shows the empty view, with a message built from the text currently in the box. Either
    // way the adapter gets the new list, which is empty in the failure case.
    override fun onResponseSearch(isSuccess: Boolean, data: BrandFBean?) {
        newList = ArrayList()
        if (isSuccess && data != null && data.data != null && data.data.list != null && data.data.list.size > 0) {
            newList!!.addAll(data.data.list)
            mRecycleSearch.visibility = View.VISIBLE
            mNoDataLl.visibility = View.GONE
        } else {
            mRecycleSearch.visibility = View.GONE
            mNoDataLl.visibility = View.VISIBLE
            setNoSearchTv(mEditSearch.getText().toString())
        }
        mSearchAdapter!!.setNewData(newList)
        mSearchAdapter!!.notifyDataSetChanged()
    }
}
