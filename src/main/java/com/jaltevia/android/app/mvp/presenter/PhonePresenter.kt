/*
 * Attaches a PhoneSelfContract view to the base presenter; requestAppUpdate performs no work when
 * called.
 */
package com.jaltevia.android.app.mvp.presenter

import com.company.common.base.BasePresenter
import com.jaltevia.android.app.mvp.contract.PhoneSelfContract

class PhonePresenter : BasePresenter<PhoneSelfContract.View>(), PhoneSelfContract.Presenter {
    override fun requestAppUpdate() {
    }
}
