/*
 * Drives MainActivity under Robolectric to check that each tab shows its pager page and writes its
 * index to SP_NOW_TAB, that a new MainActivity reopens on the stored tab, and that back goes to
 * the home page before further presses finish the screen. Every activity built by open() is
 * recorded in opened and torn down in tearDown. TestBackend.reset() runs before each test, before
 * any activity is built.
 */
package com.jaltevia.android.app.main

import android.os.Looper
import android.support.v4.app.FragmentPagerAdapter
import android.view.View
import com.jaltevia.android.app.R
import com.jaltevia.android.app.TestBackend
import com.jaltevia.android.app.constant.UserPreference
import com.jaltevia.android.app.sp.JkxSP
import com.jaltevia.android.app.ui.activity.MainActivity
import com.jaltevia.android.app.ui.activity.phone.PhoneStartActivity
import com.jaltevia.android.app.ui.fragment.FindFragment
import com.jaltevia.android.app.ui.fragment.MainHomeNewFragment
import com.jaltevia.android.app.ui.fragment.MineFragment
import com.jaltevia.android.app.ui.fragment.RepairFragment
import com.jaltevia.android.app.ui.widget.NoScrollViewPager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** Job: MainActivity's tabs (home / detect / repair / find / mine), back to home, double back to exit. */
@RunWith(RobolectricTestRunner::class)
class MainTabTest {

    /**
     * Controllers of every MainActivity that open() built; tearDown walks this list in the order
     * the activities were added.
     */
    private val opened = ArrayList<ActivityController<MainActivity>>()

    @Before
    fun setUp() {
        TestBackend.reset()
    }

    /** Destroyed after the test, so that it leaves no EventBus subscriber behind. */
    private fun open(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java).also { opened.add(it) }.setup().get()

    @After
    fun tearDown() {
        // Steps the lifecycle down from resumed in order, pause then stop then destroy; a test
        // that opens two screens destroys both.
        opened.forEach { it.pause().stop().destroy() }
    }

    /** A tab click plays a 200 ms press animation, then switches. */
    private fun tap(main: MainActivity, id: Int) {
        // The non-null assertion makes a missing id fail here with a NullPointerException rather
        // than at a later assertion.
        main.findViewById<View>(id)!!.performClick()
        // Idling 500 ms of the main looper covers the 200 ms animation and anything it posts;
        // idling under 200 ms would let the caller assert against the old page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    private fun page(main: MainActivity): Any {
        val pager = main.findViewById<NoScrollViewPager>(R.id.vpMain)!!
        // getItem of a FragmentPagerAdapter gives the page placed at that index, so callers check
        // the result by type, not by instance.
        return (pager.adapter as FragmentPagerAdapter).getItem(pager.currentItem)
    }

    @Test
    fun eachTabShowsItsPageAndIsKept() {
        val main = open()
        assertTrue(page(main) is MainHomeNewFragment)
        // Each triple is a tab view id, the index expected in SP_NOW_TAB, and the page class. Home
        // comes last, so the loop also checks leaving Mine back to index 0. No triple expects
        // index 1.
        val tabs = listOf(
            Triple(R.id.mOrderPlaceIndicator, 2, RepairFragment::class.java),
            Triple(R.id.mOrderIndicator, 3, FindFragment::class.java),
            Triple(R.id.mUserIndicator, 4, MineFragment::class.java),
            Triple(R.id.mHomeIndicator, 0, MainHomeNewFragment::class.java)
        )
        for ((id, tab, page) in tabs) {
            tap(main, id)
            assertEquals(page, page(main).javaClass)
            assertEquals(tab, JkxSP.getInstance().sp.getInt(UserPreference.SP_NOW_TAB, -1))
        }

        // the detect tab opens the phone check screen and keeps the page and the stored tab
        tap(main, R.id.mUserIndicator)
        // Mine was selected just before, so the later check that the stored tab is 4 shows this
        // tap changed neither the page nor the stored tab.
        tap(main, R.id.mPhoneIndicator)
        val app = RuntimeEnvironment.getApplication()
        var started: android.content.Intent? = null
        // The intent is captured inside the polling lambda because nextStartedActivity removes it
        // from the queue, so a second read would return null.
        assertTrue(TestBackend.idleUntil { shadowOf(app).nextStartedActivity.also { started = it } != null })
        assertEquals(PhoneStartActivity::class.java.name, started!!.component!!.className)
        assertEquals(4, JkxSP.getInstance().sp.getInt(UserPreference.SP_NOW_TAB, -1))

        // a new main screen opens on the kept tab
        val again = open()
        assertTrue(page(again) is MineFragment)
    }

    @Test
    fun backReturnsHomeThenSecondBackFinishes() {
        // Written before open(), so MainActivity starts on index 3, the Find page.
        JkxSP.getInstance().sp.put(UserPreference.SP_NOW_TAB, 3)
        val main = open()
        assertTrue(page(main) is FindFragment)

        // From a non-home tab, the first back press switches to page 0 and rewrites SP_NOW_TAB to
        // 0 without finishing.
        main.onBackPressed()
        assertTrue(page(main) is MainHomeNewFragment)
        assertEquals(0, JkxSP.getInstance().sp.getInt(UserPreference.SP_NOW_TAB, -1))
        assertFalse(main.isFinishing)

        // On the home page one press alone does not finish; the next press, sent straight after,
        // does.
        main.onBackPressed()
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }
}
