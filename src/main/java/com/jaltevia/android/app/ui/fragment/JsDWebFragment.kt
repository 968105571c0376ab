/*
 * Hosts a WebView that loads the url argument with JavaScript and DOM storage on and the app
 * marker appended to its User-Agent. onFragmentKeyDown handles back presses: it steps back through
 * the web history and finishes the activity at the first page.
 */
package com.jaltevia.android.app.ui.fragment

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.WebViewClient

import com.jaltevia.android.app.R
import com.jaltevia.android.app.base.BaseJkxClientFragment
import com.jaltevia.android.app.constant.DynamicValues
import kotlinx.android.synthetic.main.fragment_js_web.*

/**
 * 通用网页（JsWebActivity、JsWebActivity2、WebActivity 的内容）：加载参数 url，User-Agent 加上 app 标识；
 * 返回键先在网页历史里后退，退到第一页时关闭页面
 */
class JsDWebFragment : BaseJkxClientFragment() {

    companion object {
        @JvmStatic
        fun getInstance(bundle: Bundle): JsDWebFragment {
            val fragment = JsDWebFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getContentView(): Int {
        return R.layout.fragment_js_web
    }

    override fun initView(mView: View?) {
        val websettings = mJsWebView.settings
        websettings.javaScriptEnabled = true
        websettings.domStorageEnabled = true
        // Appended to the existing string instead of replacing it, so the default WebView agent
        // text stays in front.
        websettings.userAgentString = websettings.userAgentString + DynamicValues.WEB_HEAD_UA_APP
        // 页面里的链接在本 WebView 打开
        mJsWebView.webViewClient = WebViewClient()
        val url = arguments?.getString("url")
        // Without a url argument the WebView stays blank.
        if (url != null) {
            mJsWebView.loadUrl(url)
        }
    }

    fun onFragmentKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            // Returning false leaves other keys to the caller. Every back press returns true,
            // marking it handled.
            return false
        }
        if (mJsWebView.canGoBack()) {
            mJsWebView.goBack()
        } else {
            activity?.finish()
        }
        return true
    }
}
