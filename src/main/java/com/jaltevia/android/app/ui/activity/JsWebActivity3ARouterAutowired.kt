/*
 * Injects JsWebActivity3's url from its launching intent when ARouter.getInstance().inject is
 * called on that activity. ARouter finds this class by the target's class name plus the
 * $$ARouter$$Autowired suffix.
 */
package com.jaltevia.android.app.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `JsWebActivity3$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException for any other target type. A missing url extra leaves
        // url null.
        val substitute = target as JsWebActivity3
        substitute.url = substitute.intent.getStringExtra("url")
    }
}
