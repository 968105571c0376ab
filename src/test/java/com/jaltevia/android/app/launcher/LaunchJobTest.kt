/*
 * Robolectric tests of the launch flow. The launcher shows the splash ad, then starts the guide on
 * the first run, or MainActivity once JkxSP's guide flag is saved. The consent screen then leads
 * to MainActivity, or back to itself when the user refuses. Robolectric only queues activity
 * starts, so each step reads the queued Intent with nextStarted and builds the next activity from
 * it by hand. Calling saveGuideFirst before launching selects the later-run path.
 */
package com.jaltevia.android.app.launcher

import android.app.Activity
import android.content.Intent
import android.support.v4.view.ViewPager
import android.view.View
import com.jaltevia.android.app.R
import com.jaltevia.android.app.TestBackend
import com.jaltevia.android.app.constant.UserPreference
import com.jaltevia.android.app.sp.JkxSP
import com.jaltevia.android.app.ui.activity.FindActivity
import com.jaltevia.android.app.ui.activity.GuideActivity
import com.jaltevia.android.app.ui.activity.MainActivity
import com.jaltevia.android.app.ui.launcher.LaunchActivity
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

/** Job: start, from the launcher through the first-run guide and the privacy consent to MainActivity. */
@RunWith(RobolectricTestRunner::class)
class LaunchJobTest {

    /**
     * A getter, so the application is read at each use instead of once when the test object is
     * made.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TestBackend.reset()
    }

    private fun nextStarted(expected: Class<out Activity>): Intent {
        var next: Intent? = null
        // Polls until an activity start is queued and captures it through also. Each call takes
        // one Intent off the queue.
        assertTrue(TestBackend.idleUntil { shadowOf(app).nextStartedActivity.also { next = it } != null })
        assertEquals(expected.name, next!!.component!!.className)
        return next!!
    }

    private fun launchShowsTheAd(): LaunchActivity {
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        assertTrue(TestBackend.idleUntil { launch.findViewById<View>(R.id.mIvLauncherAds)!!.visibility == View.VISIBLE })
        // The stored ads JSON must mention splash_1.png, so the ad must have been saved as well as
        // shown.
        assertTrue(JkxSP.getInstance().sp.getString(UserPreference.LAUNCHER_ADS_JSON).contains("splash_1.png"))
        return launch
    }

    @Test
    fun firstRunShowsGuideThenConsentThenMain() {
        val launch = launchShowsTheAd()
        val guideIntent = nextStarted(GuideActivity::class.java)
        assertTrue(launch.isFinishing)
        // The guide flag is already set when the guide starts, which is what makes a later launch
        // skip it.
        assertTrue(JkxSP.getInstance().guideFirst)

        val guide = Robolectric.buildActivity(GuideActivity::class.java, guideIntent).setup().get()
        // Moves the pager to index 3, the page whose NowExperience button is clicked next.
        guide.findViewById<ViewPager>(R.id.mVpGuidePager)!!.currentItem = 3
        guide.findViewById<View>(R.id.NowExperience)!!.performClick()
        val findIntent = nextStarted(FindActivity::class.java)

        val find = Robolectric.buildActivity(FindActivity::class.java, findIntent).setup().get()
        find.findViewById<View>(R.id.open)!!.performClick()
        // The positive button of the consent dialog accepts. MainActivity must then start and the
        // consent screen must finish.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.common_dialog_positive)!!.performClick()
        nextStarted(MainActivity::class.java)
        assertTrue(find.isFinishing)
    }

    @Test
    fun refusingTheConsentOffersTheBasicService() {
        // Marks the guide as seen, the state a previous run leaves behind.
        JkxSP.getInstance().saveGuideFirst()
        val find = Robolectric.buildActivity(FindActivity::class.java).setup().get()
        find.findViewById<View>(R.id.open)!!.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.common_dialog_negative)!!.performClick()
        // The first refusal opens a second dialog. Its negative2 button takes the basic-service
        // path, which starts FindActivity again.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.common_dialog_negative2)!!.performClick()
        nextStarted(FindActivity::class.java)
        assertTrue(find.isFinishing)
    }

    @Test
    fun laterRunGoesStraightToMainAndTheAdOpensItsLink() {
        JkxSP.getInstance().saveGuideFirst()
        val launch = launchShowsTheAd()
        launch.findViewById<View>(R.id.mIvLauncherAds)!!.performClick()
        val main = nextStarted(MainActivity::class.java)
        // The ad's link reaches MainActivity as the url extra, and only its tail is compared.
        assertTrue(main.getStringExtra("url")!!.endsWith("h5/activity/spring"))
        assertTrue(launch.isFinishing)
    }
}
