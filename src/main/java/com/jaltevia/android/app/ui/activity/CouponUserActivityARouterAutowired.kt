package com.jaltevia.android.app.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `CouponUserActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as CouponUserActivity
        // The extra key must match the field name mOrderId used by callers of the route; an absent
        // extra keeps the field's "".
        substitute.mOrderId = substitute.intent.getStringExtra("mOrderId") ?: substitute.mOrderId
    }
}
