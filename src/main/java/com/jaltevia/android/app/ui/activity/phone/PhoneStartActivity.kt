/*
 * Shows the activity_phone_start layout under a title bar with a back action and creates a
 * PhonePresenter. This class calls no presenter method and declares no view callback of its own.
 */
package com.jaltevia.android.app.ui.activity.phone

import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Route
import com.company.common.utils.SimpleTitleBarBuilder
import com.jaltevia.android.app.R
import com.jaltevia.android.app.base.BaseMvpJkxClientActivity
import com.jaltevia.android.app.mvp.contract.PhoneSelfContract
import com.jaltevia.android.app.mvp.presenter.PhonePresenter

/**
 * 手机检测（首页“检测”tab）
 */
@Route(path = "/app/phonestartsx")
class PhoneStartActivity : BaseMvpJkxClientActivity<PhoneSelfContract.View, PhonePresenter>(),
    PhoneSelfContract.View {

    override fun createPresenter(): PhonePresenter {
        return PhonePresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_phone_start)
        SimpleTitleBarBuilder.attach(this).setTitleText("手机检测").setLeftClickAsBack()
    }
}
