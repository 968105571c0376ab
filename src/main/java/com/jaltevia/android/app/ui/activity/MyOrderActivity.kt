/*
 * Shows a settings screen titled "设置" reached by the /app/myorder route. onCreate inflates the
 * layout, shows and sizes the status-bar spacer on API 23 and above, and attaches a title bar
 * whose left button goes back. The base activity gets its presenter from createPresenter, and the
 * app-version callback leaves the screen unchanged whatever result it receives.
 */
package com.jaltevia.android.app.ui.activity

import android.os.Build
import android.os.Bundle
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.company.common.utils.SimpleTitleBarBuilder
import com.jaltevia.android.app.R
import com.jaltevia.android.app.base.BaseMvpJkxClientActivity
import com.jaltevia.android.app.mvp.contract.IMyOrderContract
import com.jaltevia.android.app.mvp.model.response.AppVersionResponse
import com.jaltevia.android.app.mvp.presenter.MyOrderPresenter
import kotlinx.android.synthetic.main.activity_my_order.*

/**
 * 类的功能描述:设置页
 */
@Route(path = "/app/myorder")
class MyOrderActivity : BaseMvpJkxClientActivity<IMyOrderContract.View, MyOrderPresenter>(), IMyOrderContract.View {


    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_order)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            tvStatusBar.visibility = View.VISIBLE
            initStatusHeight(tvStatusBar)
        }
        SimpleTitleBarBuilder.attach(this).setTitleText("设置").setLeftClickAsBack()

    }

    // Returns a new presenter on every call; the base activity holds it as mPresenter.
    override fun createPresenter(): MyOrderPresenter {

        return MyOrderPresenter()
    }

    override fun onResponseAppUpdateData(isSuccess: Boolean, data: AppVersionResponse?) {

    }


}
