/*
 * Loads the url passed to the /app/web_js3 route in a plain WebView from activity_web3, configured
 * directly in onCreate rather than through a fragment. ARouter's inject fills url from the
 * intent's url extra before the WebView is set up. Storage, caching and geolocation are enabled,
 * and cross access from file URLs is switched off on API 16 and later.
 * DynamicValues.WEB_HEAD_UA_APP is appended to the default user agent. A null url leaves the
 * WebView empty.
 */
package com.jaltevia.android.app.ui.activity

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.webkit.WebSettings

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.company.common.utils.LogUtils
import com.jaltevia.android.app.R
import com.jaltevia.android.app.app.JkxClientApplication
import com.jaltevia.android.app.base.BaseJkxClientActivity
import com.jaltevia.android.app.constant.DynamicValues
import kotlinx.android.synthetic.main.activity_web3.*

import kotlin.jvm.JvmField

/**
 * 通用webview
 */
@Route(path = "/app/web_js3")
class JsWebActivity3 : BaseJkxClientActivity() {

    @JvmField
    @Autowired
    var url: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web3)
        ARouter.getInstance().inject(this)
        LogUtils.e("----------->", url)
        var websettings = webview.settings
        // 大视图模式
        websettings.useWideViewPort = true
        //支持对JavaScript window.open()的调用。
        websettings.javaScriptCanOpenWindowsAutomatically = true
        // 设置默认编码 UTF-8
        websettings.defaultTextEncodingName = "UTF-8"
        //设置是否支持应用DOM存储API。
        websettings.domStorageEnabled = true
        // 设置应用缓存的最大容量。
        websettings.setAppCacheMaxSize(Long.MAX_VALUE)
        // 设置为true的时候，允许对客户端文件系统的访问，这包括资源（指被使用在URL标签中的内容）。注意，assets和resources依然是可以访问的。
        websettings.allowFileAccess = true
        // 启用应用缓存。
        websettings.setAppCacheEnabled(true)
        // Both the database path and the app cache path point at the activity's cache directory.
        val appCachePath = cacheDir.absolutePath
        // 设置数据库的本地路径。
        websettings.setDatabasePath(appCachePath)
        // 设置应用缓存的本地路径。
        websettings.setAppCachePath(appCachePath)
        //设置是否可以使用数据库存储。
        websettings.databaseEnabled = true
        // 使用默认缓存模式。
        websettings.cacheMode = WebSettings.LOAD_DEFAULT
        //支持缩放。
        websettings.setSupportZoom(true)
        //设置地理位置数据库路径。
        val dir = JkxClientApplication.getInstance().getDir("database", Context.MODE_PRIVATE)
        // getDir creates the app-private "database" directory if it is missing, and its path
        // becomes the geolocation database path.
        val geolocationDatabasePath = dir.path
        websettings.setGeolocationEnabled(true)
        websettings.setGeolocationDatabasePath(geolocationDatabasePath)
        // 关闭flash
        websettings.javaScriptEnabled = false
        websettings.setPluginState(WebSettings.PluginState.OFF)
        //设置是否允许JavaScript执行。默认的是false。
        websettings.javaScriptEnabled = false
        websettings.setPluginState(WebSettings.PluginState.OFF)
        // 设置User-Agent
        websettings.userAgentString = websettings.userAgentString + DynamicValues.WEB_HEAD_UA_APP
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            websettings.setAllowUniversalAccessFromFileURLs(false)
            websettings.setAllowFileAccessFromFileURLs(false)
        }
        //设置是否允许JavaScript执行。默认的是false。
        websettings.javaScriptEnabled = true
        // The property is copied into a local val because a mutable property cannot be smart-cast
        // to non-null. javaScriptEnabled was last set to true, so the page loads with JavaScript
        // on.
        val url = this.url
        if (url != null)
            webview.loadUrl(url)
    }

}
