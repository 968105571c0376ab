/*
 * Hosts a JsDWebFragment in fl_agent_web_root, passing the incoming "url" extra through a Bundle,
 * and lets the fragment handle key presses first.
 */
package com.jaltevia.android.app.ui.activity

import android.os.Bundle
import android.view.KeyEvent

import com.alibaba.android.arouter.facade.annotation.Route
import com.jaltevia.android.app.R
import com.jaltevia.android.app.base.BaseJkxClientActivity
import com.jaltevia.android.app.ui.fragment.JsDWebFragment

/**
 * 网页：打开参数 url
 */
@Route(path = "/app/web")
class WebActivity : BaseJkxClientActivity() {

    var mFragment: JsDWebFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_agent_web)
        val mBundle = Bundle()
        mBundle.putString("url", intent.getStringExtra("url"))
        mFragment = JsDWebFragment.getInstance(mBundle)
        showFragment(R.id.fl_agent_web_root, mFragment!!)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The fragment sees each key first; only when it returns false does the activity's default
        // handling, such as finishing on Back, run. mFragment is set in onCreate before any key
        // can arrive.
        if (mFragment!!.onFragmentKeyDown(keyCode, event)) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
