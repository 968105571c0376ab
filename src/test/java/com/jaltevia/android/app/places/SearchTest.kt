/*
 * Checks SearchPhoneActivity, which searches models as text is typed and shows a no-result panel
 * naming the query. It also checks SearchActivity, which loads hot-model and activity lists,
 * searches on the IME search action and opens a tapped result in JsWebActivity with the ids in its
 * url. Results come from the test backend, so each check polls with TestBackend.idleUntil.
 */
package com.jaltevia.android.app.places

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.jaltevia.android.app.R
import com.jaltevia.android.app.TestBackend
import com.jaltevia.android.app.ui.activity.JsWebActivity
import com.jaltevia.android.app.ui.activity.SearchActivity
import com.jaltevia.android.app.ui.activity.SearchPhoneActivity
import com.jaltevia.android.app.ui.adapter.de.CommonSearchAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Jobs: the model search (/app/searchphone) and the general search (/app/search). */
@RunWith(RobolectricTestRunner::class)
class SearchTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TestBackend.reset()
    }

    @Test
    fun modelSearchListsMatchesAndNoneOnAMiss() {
        val page = Robolectric.buildActivity(SearchPhoneActivity::class.java).setup().get()
        val edit = page.findViewById<EditText>(R.id.mEditSearch)!!
        val results = page.findViewById<RecyclerView>(R.id.mRecycleSearch)!!.adapter as CommonSearchAdapter

        // Setting the text alone starts the search, and the lower-case query matches the
        // capitalised names, listed in order.
        edit.setText("mate")
        assertTrue(TestBackend.idleUntil { results.data.isNotEmpty() })
        assertEquals(listOf("Mate 60 Pro", "Mate 50", "MatePad 11", "MateBook 14"), results.data.map { it.deviceName })

        edit.setText("诺基亚")
        // A query with no match has to both empty the list and show the no-data panel before the
        // wait ends.
        assertTrue(TestBackend.idleUntil { results.data.isEmpty() && page.findViewById<View>(R.id.mNoDataLl)!!.visibility == View.VISIBLE })
        assertTrue(page.findViewById<TextView>(R.id.mNoSearchTv)!!.text.contains("诺基亚"))
    }

    @Test
    fun generalSearchShowsHotModelsAndOpensAResult() {
        val page = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        val hot = page.findViewById<RecyclerView>(R.id.mSearchHotRecycle)!!
        val activities = page.findViewById<RecyclerView>(R.id.mSearchActivityRecycle)!!
        // Both lists load when the page is created; the wait needs seven hot models and three
        // activities.
        assertTrue(TestBackend.idleUntil { hot.adapter!!.itemCount == 7 && activities.adapter!!.itemCount == 3 })

        val edit = page.findViewById<EditText>(R.id.mSearchEdit)!!
        edit.setText("Mate 60")
        // onEditorAction with IME_ACTION_SEARCH submits the typed query, as the keyboard's search
        // key would.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val results = page.findViewById<RecyclerView>(R.id.mSearchResultRecycle)!!
        assertTrue(TestBackend.idleUntil { results.adapter!!.itemCount == 1 })
        row(results, 0).performClick()

        var web: Intent? = null
        assertTrue(TestBackend.idleUntil { shadowOf(app).nextStartedActivity.also { web = it } != null })
        assertEquals(JsWebActivity::class.java.name, web!!.component!!.className)
        // The single match opens a url that ends with categoryId 12, brandId 9 and deviceId 2001.
        assertTrue(web!!.getStringExtra("url")!!.endsWith("trouble?categoryId=12&brandId=9&deviceId=2001"))
    }
}
