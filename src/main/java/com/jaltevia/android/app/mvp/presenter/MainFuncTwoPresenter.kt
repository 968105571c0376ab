/*
 * Presenter tied to an IMainFuncTwoContract view through BasePresenter, implementing that
 * contract's Presenter interface.
 */
package com.jaltevia.android.app.mvp.presenter

import com.company.common.base.BasePresenter
import com.jaltevia.android.app.mvp.contract.IMainFuncTwoContract

class MainFuncTwoPresenter : BasePresenter<IMainFuncTwoContract.View>(), IMainFuncTwoContract.Presenter {

    override fun requestInfo() {

    }
}
