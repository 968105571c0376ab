package com.jaltevia.android.app.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `CouponUserActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val target = `object` as CouponUserActivity
        // The extra key must match the field name mOrderId used by callers of the route; an absent
        // extra keeps the field's "".
        target.mOrderId = target.intent.getStringExtra("mOrderId") ?: target.mOrderId
    }
}
