/*
 * Walks the repair ordering flow in two places: MainActivity opened on the stored repair tab, and
 * POrderActivity opened with categoryId and brandId extras. The category, brand and model columns
 * are RecyclerViews whose adapter data is read directly. The model column mixes series title rows
 * (itemView 1) with grid rows (itemView 2), whose own RecyclerView holds the model cells. Tapping
 * a model starts JsWebActivity with a url extra that ends in the category, brand and device ids.
 * The second test also checks a late brand reply after the user moved on, and an empty category
 * list.
 */
package com.jaltevia.android.app.places

import android.content.Intent
import android.support.v7.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jaltevia.android.app.R
import com.jaltevia.android.app.TestBackend
import com.jaltevia.android.app.constant.UserPreference
import com.jaltevia.android.app.mvp.model.response.BrandCBean
import com.jaltevia.android.app.mvp.model.response.RepairBean
import com.jaltevia.android.app.sp.JkxSP
import com.jaltevia.android.app.ui.activity.JsWebActivity
import com.jaltevia.android.app.ui.activity.MainActivity
import com.jaltevia.android.app.ui.activity.POrderActivity
import com.jaltevia.android.app.ui.adapter.de.DeviceLeftAdapter
import com.jaltevia.android.app.ui.adapter.de.DeviceTopAdapter
import com.jaltevia.android.app.ui.adapter.de.PhoneAdapter
import com.jaltevia.android.app.ui.fragment.OrderPlaceFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Job: the repair tab (MainActivity page 1) and ordering (/app/brands): category, brand, model, order page. */
@RunWith(RobolectricTestRunner::class)
class RepairOrderTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TestBackend.reset()
    }

    @Suppress("UNCHECKED_CAST")
    private fun categories(list: RecyclerView) = (list.adapter as BaseQuickAdapter<RepairBean, *>).data.map { it.name }

    private fun brands(list: RecyclerView) = (list.adapter as DeviceLeftAdapter).data.map { it.name }

    /** The series titles of the model column. */
    private fun series(list: RecyclerView) = (list.adapter as PhoneAdapter).data.filter { it.itemView == 1 }.map { it.name }

    /** Taps the first model of the model column and returns the page it opens. */
    private fun openFirstModel(list: RecyclerView): String {
        // The first row with itemView 2 is itself a RecyclerView of model cells. If there is none,
        // indexOfFirst gives -1 and row() fails on a null holder.
        val grid = row(list, (list.adapter as PhoneAdapter).data.indexOfFirst { it.itemView == 2 }) as RecyclerView
        // row() also lays out the inner grid before its first cell is tapped.
        row(grid, 0).performClick()
        var web: Intent? = null
        assertTrue(TestBackend.idleUntil { shadowOf(app).nextStartedActivity.also { web = it } != null })
        assertEquals(JsWebActivity::class.java.name, web!!.component!!.className)
        // Returns the url extra so that callers can check the ids at its end.
        return web!!.getStringExtra("url")!!
    }

    @Test
    fun repairTabCategoriesBrandsModels() {
        // A stored index of 2 makes MainActivity open on the repair page, so its three columns are
        // in the view tree.
        JkxSP.getInstance().sp.put(UserPreference.SP_NOW_TAB, 2)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val top = main.findViewById<RecyclerView>(R.id.mRepairTopRecycle)!!
        val brandList = main.findViewById<RecyclerView>(R.id.mRepairLeftRecycle)!!
        val models = main.findViewById<RecyclerView>(R.id.mRepairRightRecycle)!!

        // Waits until the model column has series; the category and brand columns are then checked
        // without any further waiting.
        assertTrue(TestBackend.idleUntil { series(models).isNotEmpty() })
        assertEquals(listOf("手机维修", "平板维修", "电脑维修", "手表维修"), categories(top))
        assertEquals(listOf("苹果", "华为", "小米", "OPPO", "vivo", "荣耀"), brands(brandList))
        assertEquals(listOf("iPhone 15系列", "iPhone 14系列"), series(models))

        // 平板维修 is style2: only the brands of its sub_ids
        row(top, 1).performClick()
        // After the second category is tapped, its brand column and its first brand's series load
        // together. Tapping brand row 1 loads that brand's series, and its first model's link ends
        // with categoryId 13, brandId 9 and deviceId 2004.
        assertTrue(TestBackend.idleUntil { brands(brandList) == listOf("苹果", "华为", "小米") && series(models) == listOf("iPad") })
        row(brandList, 1).performClick()
        assertTrue(TestBackend.idleUntil { series(models) == listOf("MatePad") })
        assertTrue(openFirstModel(models).endsWith("trouble?categoryId=13&brandId=9&deviceId=2004"))
    }

    @Test
    fun brandsPageTakesCategoryAndBrandFromItsLink() {
        // The ids are passed as string extras; the page selects category 15 and brand 17 from
        // them.
        val intent = Intent(app, POrderActivity::class.java).putExtra("categoryId", "15").putExtra("brandId", "17")
        val page = Robolectric.buildActivity(POrderActivity::class.java, intent).setup().get()
        val top = page.findViewById<RecyclerView>(R.id.mPTRecycleView)!!
        val models = page.findViewById<RecyclerView>(R.id.mRRecycle)!!

        assertTrue(TestBackend.idleUntil { series(models) == listOf("ThinkPad", "小新") })
        // single() fails unless exactly one category is checked; the same holds for the selected
        // brand below.
        assertEquals("笔记本", (top.adapter as DeviceTopAdapter).data.single { it.isCheck }.name)
        val brandList = (page.findViewById<RecyclerView>(R.id.mLRecycle)!!.adapter as DeviceLeftAdapter).data
        assertEquals("联想", brandList.single { it.isSelect }.name)

        // 苹果 tapped, then 联想 again (from the cache) before 苹果's models arrive: they are not shown under 联想
        val brands = page.findViewById<RecyclerView>(R.id.mLRecycle)!!
        row(brands, brandList.indexOfFirst { it.name == "苹果" }).performClick()
        row(brands, brandList.indexOfFirst { it.name == "联想" }).performClick()
        // Waits until the latest dialog is hidden, then checks that the model column still shows
        // the cached brand's two series, so the reply for the earlier tap did not replace them.
        assertTrue(TestBackend.idleUntil { !ShadowDialog.getLatestDialog().isShowing })
        assertEquals(listOf("ThinkPad", "小新"), series(models))
        assertTrue(openFirstModel(models).endsWith("trouble?categoryId=15&brandId=17&deviceId=7001"))

        // an empty category list leaves the brand column empty
        val fragment = page.supportFragmentManager.fragments.single { it is OrderPlaceFragment } as OrderPlaceFragment
        // Calls the fragment's callback directly with a successful reply whose list is empty; the
        // brand adapter is emptied synchronously.
        fragment.onResponseTopDevice(true, BrandCBean().apply { data = BrandCBean.DataBean().apply { list = ArrayList() } })
        assertTrue((brands.adapter as DeviceLeftAdapter).data.isEmpty())
    }
}
