/*
 * Shows the discovery page by hosting a FindFragment, with an "open" control that raises a
 * non-cancellable consent dialog and a "close" control that hides the rootrel layout. Agreeing in
 * either dialog starts MainActivity, runs the application's initApp only when JkxSP.guideFirst is
 * set, and finishes this screen. Declining leads to a second dialog that offers three choices:
 * quit every activity, reopen this same route for basic service, or agree after all. GuideActivity
 * opens this screen after its last page.
 */
package com.jaltevia.android.app.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.company.common.ui.widget.window.IosPopupPhoneDialog
import com.company.common.ui.widget.window.IosPopupPhoneDialog2
import com.jaltevia.android.app.R
import com.jaltevia.android.app.app.JkxClientApplication
import com.jaltevia.android.app.base.BaseJkxClientActivity
import com.jaltevia.android.app.sp.JkxSP
import com.jaltevia.android.app.ui.fragment.FindFragment
import com.jaltevia.android.app.utils.TextHtmlUtils

/**
 * 发现
 */
@Route(path = "/app/finds")
class FindActivity : BaseJkxClientActivity() {

    /**
     * Assigned in onCreate right before it is shown, so the !! there cannot fail.
     */
    var mFragment: FindFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_agent_web2)
        ARouter.getInstance().inject(this)
        mFragment = FindFragment()
        // showFragment is the base activity's helper; it places the fragment into
        // fl_agent_web_root of activity_agent_web2.
        showFragment(R.id.fl_agent_web_root, mFragment!!)

        val btnopen = findViewById<TextView>(R.id.open);
        btnopen.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                showDialog()
            }
        })

        val btnclose = findViewById<LinearLayout>(R.id.close);
        btnclose.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The layout is looked up on each click. GONE also frees its space in the layout,
                // and nothing in this class makes it visible again.
                val rootrel = findViewById<RelativeLayout>(R.id.rootrel);
                rootrel.visibility = View.GONE
            }
        })
    }

    private fun showDialog() {
        val mContext = this
        val typeDialog = IosPopupPhoneDialog(mContext)
        // Because the dialog is non-cancellable, back and outside taps do not dismiss it, so the
        // user must pick one of the two buttons.
        typeDialog.setCancelable(false)
        typeDialog.setCenterView(R.layout.dialog_cozy_tips)
        typeDialog.setTitle("温馨提示")
        typeDialog.setNegativeButton("不同意", object : View.OnClickListener {
            override fun onClick(v: View?) {
                showDialogNo2()
            }
        })
        typeDialog.setPositiveButton("同意并继续", object : View.OnClickListener {
            override fun onClick(v: View?) {
                // This is the class-taking startActivity overload inherited from the base
                // activity. initApp runs only while guideFirst is true. The screen finishes in
                // both cases, so back from MainActivity does not return here.
                startActivity(MainActivity::class.java)
                val mSp = JkxSP.getInstance()
                if (mSp.guideFirst) {
                    JkxClientApplication.clientApplication.initApp()
                }
                finish()
            }
        })
        // This must come after setCenterView, because cozy_tips lives in the dialog_cozy_tips
        // layout set there. The TextView is then handed to TextHtmlUtils.interceptHyperLink.
        TextHtmlUtils.interceptHyperLink(mContext, typeDialog.findViewById<TextView>(R.id.cozy_tips))
        typeDialog.show()
    }

    private fun showDialogNo2() {
        val mContext = this
        val typeDialog = IosPopupPhoneDialog2(mContext)
        typeDialog.setCancelable(false)
        typeDialog.setCenterView(R.layout.dialog_cozy_tips)
        typeDialog.setTitle("温馨提示")
        typeDialog.setNegativeButton("退出应用", object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Finishes this screen, then every activity tracked by ActivityUtils, leaving no
                // screen of the app open.
                finish()
                ActivityUtils.finishAllActivities()
            }
        })
        typeDialog.setNegativeButton2("使用基本服务", object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Opens a fresh FindActivity through its own route and finishes this one. Nothing
                // about the choice is stored in this class, so the consent dialog can be raised
                // again from the new screen.
                ARouter.getInstance().build("/app/finds").navigation()
                finish()
            }
        })
        typeDialog.setPositiveButton("同意", object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Same outcome as the first dialog's agree button.
                startActivity(MainActivity::class.java)
                val mSp = JkxSP.getInstance()
                if (mSp.guideFirst) {
                    JkxClientApplication.clientApplication.initApp()
                }
                finish()
            }
        })
        TextHtmlUtils.interceptHyperLink(mContext, typeDialog.findViewById<TextView>(R.id.cozy_tips))
        typeDialog.show()
    }
}
