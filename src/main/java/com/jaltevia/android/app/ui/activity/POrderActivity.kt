/*
 * Reads three string extras, turns them into Ints and shows OrderPlaceFragment in mPOrderContainer
 * with them.
 */
package com.jaltevia.android.app.ui.activity

import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Route
import com.jaltevia.android.app.R
import com.jaltevia.android.app.base.BaseJkxClientActivity
import com.jaltevia.android.app.ui.fragment.OrderPlaceFragment

/**
 * 类的功能描述:下单选择机型 (/app/brands)，内容是带返回键的 OrderPlaceFragment。
 * 链接的参数 categoryId、brandId、troubleId（字符串 extras）预选品类和品牌
 */
@Route(path = "/app/brands")
class POrderActivity : BaseJkxClientActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_p_order)
        // toIntOrNull turns a missing or non-numeric value into null; for example, "12a" gives
        // null. troubleId then falls back to 0, while category and brand stay nullable.
        val categoryId = intent.getStringExtra("categoryId")?.toIntOrNull()
        val brandId = intent.getStringExtra("brandId")?.toIntOrNull()
        val troubleId = intent.getStringExtra("troubleId")?.toIntOrNull() ?: 0
        showFragment(R.id.mPOrderContainer, OrderPlaceFragment().getInstance(categoryId, brandId, troubleId, true))
    }
}
