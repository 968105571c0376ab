/*
 * Works like JsWebActivity but is registered at /app/web_js2. It reads the url extra, hands it to
 * a JsDWebFragment in fl_agent_web_root, and gives that fragment first claim on key presses.
 */
package com.jaltevia.android.app.ui.activity

import android.os.Bundle
import android.view.KeyEvent

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.company.common.utils.LogUtils
import com.jaltevia.android.app.R
import com.jaltevia.android.app.base.BaseJkxClientActivity
import com.jaltevia.android.app.ui.fragment.JsDWebFragment

/**
 * 通用webview
 */
@Route(path = "/app/web_js2")
class JsWebActivity2 : BaseJkxClientActivity() {

    var mFragment: JsDWebFragment? = null

    var url: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_agent_web)
        ARouter.getInstance().inject(this)
        // A missing extra gives null, which reaches the fragment's bundle unchanged.
        url = intent.getStringExtra("url")
        val mBundle = Bundle()
        mBundle.putString("url", url)
        LogUtils.e("-------------", "url--" + url)
        mFragment = JsDWebFragment.getInstance(mBundle)
        showFragment(R.id.fl_agent_web_root, mFragment!!)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (this.mFragment is JsDWebFragment) {
            // Null fails the is check, so in that case only super handles the key.
            return mFragment!!.onFragmentKeyDown(keyCode, event) || super.onKeyDown(keyCode, event)
        }
        return super.onKeyDown(keyCode, event)
    }
}
