/*
 * Opens KeepActivity with a city id stored through SPUtils under LOCATION_CITY and checks the
 * service centres the test backend returns for it. It covers switching provinces through an
 * IosKeepDialog, dialling a centre, and opening a centre's place either in an installed app that
 * takes geo intents or in the app's MapActivity. Helpers read centre names from KeepAdapter and
 * the place label, and rows come from the shared row() helper because nothing is drawn. The last
 * test rebinds a laid-out row with a centre that has no hours and no coordinates.
 */
package com.jaltevia.android.app.places

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.company.common.ui.adapter.RBViewHolder
import com.jaltevia.android.app.R
import com.jaltevia.android.app.TestBackend
import com.jaltevia.android.app.constant.UserPreference
import com.jaltevia.android.app.mvp.model.response.ProvinceListBean
import com.jaltevia.android.app.ui.activity.KeepActivity
import com.jaltevia.android.app.ui.activity.MapActivity
import com.jaltevia.android.app.ui.adapter.KeepAdapter
import com.jaltevia.android.app.ui.widget.share.IosKeepDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Job: service centres by province (/app/keep), dial, open the map (/app/map). */
@RunWith(RobolectricTestRunner::class)
class KeepTest {

    /**
     * A getter, so each read asks Robolectric for the application of the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TestBackend.reset()
    }

    private fun open(cityId: Int): KeepActivity {
        // Written before the activity is built; this city id decides the first centre list and the
        // place label.
        SPUtils.getInstance().put(UserPreference.LOCATION_CITY, cityId)
        return Robolectric.buildActivity(KeepActivity::class.java).setup().get()
    }

    private fun names(keep: KeepActivity) =
        (keep.findViewById<RecyclerView>(R.id.mKeepRecycleView)!!.adapter as KeepAdapter).data.map { it.serviceCenter.name }

    private fun shownPlace(keep: KeepActivity) = keep.findViewById<TextView>(R.id.mKeepLocTv)!!.text.toString()

    @Test
    fun storedCityThenPickedProvince() {
        val keep = open(4)
        // Waits for the centres of the stored city; comparing lists also checks their order.
        assertTrue(TestBackend.idleUntil { names(keep) == listOf("深圳南山服务中心", "深圳福田服务中心") })
        assertEquals("深圳市", shownPlace(keep))

        keep.findViewById<View>(R.id.mSwitchLl)!!.performClick()
        // The switch control opens an IosKeepDialog; the cast fails if any other dialog is the
        // latest.
        val dialog = ShadowDialog.getLatestDialog() as IosKeepDialog
        val provinces = dialog.findViewById<RecyclerView>(R.id.mProvinceRecycle)!!
        @Suppress("UNCHECKED_CAST")
        val adapter = provinces.adapter as BaseQuickAdapter<ProvinceListBean, *>
        // Provinces load after the dialog opens, so the test waits for all five.
        assertTrue(TestBackend.idleUntil { adapter.data.size == 5 })
        // The row is found by name, so the tap does not depend on province order.
        row(provinces, adapter.data.indexOfFirst { it.name == "浙江省" }).performClick()

        // Picking a province closes the dialog at once, then reloads the centres for that province
        // and shows its name in place of the city.
        assertFalse(dialog.isShowing)
        assertTrue(TestBackend.idleUntil { names(keep) == listOf("杭州西湖服务中心") })
        assertEquals("浙江省", shownPlace(keep))
    }

    @Test
    fun dialAndMapOfACentre() {
        val keep = open(1)
        val list = keep.findViewById<RecyclerView>(R.id.mKeepRecycleView)!!
        assertTrue(TestBackend.idleUntil { list.adapter!!.itemCount == 2 })
        // row() lays the list out; the same row view is used for every tap below.
        val first = row(list, 0)

        first.findViewById<View>(R.id.mKMobileLl)!!.performClick()
        // The dial intent is read straight after the click, with no idling, unlike the map tap
        // below.
        val dial = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:010-85551234", dial.dataString)

        // no map app: the app's own map page shows the centre's position
        first.findViewById<View>(R.id.mKAddressLl)!!.performClick()
        var map: Intent? = null
        // With nothing installed that handles geo intents, the tap falls back to MapActivity. The
        // intent is captured in the lambda because nextStartedActivity removes it from the queue.
        assertTrue(TestBackend.idleUntil { shadowOf(app).nextStartedActivity.also { map = it } != null })
        assertEquals(MapActivity::class.java.name, map!!.component!!.className)
        // The captured intent builds a MapActivity, which shows latitude then longitude joined by
        // a comma.
        val page = Robolectric.buildActivity(MapActivity::class.java, map).setup().get()
        assertEquals("39.9087,116.4605", page.findViewById<TextView>(R.id.mMapLatLng)!!.text.toString())

        // a map app installed: it gets the place
        val mapApp = ComponentName("com.example.maps", "com.example.maps.MapActivity")
        // Registers an activity that accepts ACTION_VIEW in the default category with the geo
        // scheme, so a geo VIEW intent now resolves.
        shadowOf(app.packageManager).addActivityIfNotPresent(mapApp)
        shadowOf(app.packageManager).addIntentFilterForActivity(mapApp,
            IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("geo") })
        first.findViewById<View>(R.id.mKAddressLl)!!.performClick()
        val geo = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, geo.action)
        // Only the prefix is checked, so anything that follows the coordinates in the geo URI does
        // not matter.
        assertTrue(geo.dataString!!.startsWith("geo:39.9087,116.4605"))
    }

    @Test
    fun centreWithoutHoursOrCoordinatesInARecycledRow() {
        val keep = open(1)
        val list = keep.findViewById<RecyclerView>(R.id.mKeepRecycleView)!!
        assertTrue(TestBackend.idleUntil { list.adapter!!.itemCount == 2 })
        // Called only to lay the list out, so that a holder exists for position 0.
        row(list, 0)
        val holder = list.findViewHolderForAdapterPosition(0) as RBViewHolder
        assertEquals("09:00-21:00", holder.getView<TextView>(R.id.mKServiceTime).text.toString())

        // the second centre, without hours or coordinates, bound into the first one's row
        val adapter = list.adapter as KeepAdapter
        // Clears the second centre's hours and both coordinates in place, one as null and one as
        // an empty string, before it is bound.
        adapter.data[1].serviceCenter.apply { officeStartHours = ""; latitude = null; longtitude = "" }
        // Binding position 1 into the holder that showed position 0 acts like a recycled row, so
        // values from the first centre must not remain.
        adapter.bindViewHolder(holder, 1)
        // An empty start time gives an empty label, not the first centre's 09:00-21:00.
        assertEquals("", holder.getView<TextView>(R.id.mKServiceTime).text.toString())

        // its address row opens the map page with the address
        holder.getView<View>(R.id.mKAddressLl).performClick()
        var map: Intent? = null
        assertTrue(TestBackend.idleUntil { shadowOf(app).nextStartedActivity.also { map = it } != null })
        val page = Robolectric.buildActivity(MapActivity::class.java, map).setup().get()
        // Compared with the bound centre's own address, so the map page is fed the address when
        // the coordinates are missing.
        assertEquals(adapter.data[1].serviceCenter.address, page.findViewById<TextView>(R.id.mMapAddress)!!.text.toString())
    }
}
