/*
 * Drives a first app start under Robolectric against the test backend. It goes through launcher,
 * guide pages, basic-service page with its consent dialog, and main screen. Each step takes the
 * intent the previous screen started and builds the next activity from it, and next asserts its
 * class. screen lays out views that have no size yet, draws them to a PNG, and prints the texts
 * that lie within the screen width.
 */
package com.jaltevia.android.app

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.support.v4.view.ViewPager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.jaltevia.android.app.ui.activity.FindActivity
import com.jaltevia.android.app.ui.activity.GuideActivity
import com.jaltevia.android.app.ui.activity.MainActivity
import com.jaltevia.android.app.ui.launcher.LaunchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * The README start command (not part of the normal test run):
 *   mvn -B -ntp test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 * Starts the backend stand-in, boots the app from its launcher under Robolectric, follows the first run
 * (splash, guide, privacy consent, main screen) as a user would, writes a PNG of each screen under
 * target/screens/ and prints the texts on it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
class StartApp {

    /**
     * A getter, so the application is read again on each use.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun start() {
        // Resets shared static state and points the app's hosts at the test backend before any
        // activity starts.
        val server = TestBackend.reset()
        println("backend stand-in: " + server.baseUrl())

        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        // Waits up to 10 s for the launcher's ad image to become visible; the result is not
        // asserted.
        TestBackend.idleUntil { launch.findViewById<View>(R.id.mIvLauncherAds)!!.visibility == View.VISIBLE }
        screen("1-launch", launch.window.decorView)

        val guide = Robolectric.buildActivity(GuideActivity::class.java, next(GuideActivity::class.java)).setup().get()
        screen("2-guide", guide.window.decorView)
        // Jumps straight to the fourth guide page, where the NowExperience button lives.
        guide.findViewById<ViewPager>(R.id.mVpGuidePager)!!.currentItem = 3
        shadowOf(Looper.getMainLooper()).idle()
        screen("3-guide-last", guide.window.decorView)
        guide.findViewById<View>(R.id.NowExperience)!!.performClick()

        val find = Robolectric.buildActivity(FindActivity::class.java, next(FindActivity::class.java)).setup().get()
        // Gives the page a second of main-looper time to load before drawing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        screen("4-basic-service", find.window.decorView)
        // The click opens the consent dialog instead of an activity, so the dialog is taken from
        // ShadowDialog.
        find.findViewById<View>(R.id.open)!!.performClick()
        val consent = ShadowDialog.getLatestDialog()
        screen("5-consent-dialog", consent.window!!.decorView)
        consent.findViewById<View>(R.id.common_dialog_positive)!!.performClick()

        val main = Robolectric.buildActivity(MainActivity::class.java, next(MainActivity::class.java)).setup().get()
        // the pages load from the stand-in
        val end = System.currentTimeMillis() + 3000
        TestBackend.idleUntil { System.currentTimeMillis() > end }
        screen("6-main", main.window.decorView)
    }

    private fun next(expected: Class<out Activity>): Intent {
        var intent: Intent? = null
        // nextStartedActivity removes each intent it returns, so each call to next consumes
        // exactly one start.
        assertTrue(TestBackend.idleUntil { shadowOf(app).nextStartedActivity.also { intent = it } != null })
        assertEquals(expected.name, intent!!.component!!.className)
        return intent!!
    }

    private fun screen(name: String, root: View) {
        // Dialog and unattached decor views can still be 0×0, which a bitmap cannot be, so they
        // are measured at most to the display size.
        if (root.width == 0 || root.height == 0) {
            val metrics = root.resources.displayMetrics
            root.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.AT_MOST))
            root.layout(0, 0, root.measuredWidth, root.measuredHeight)
        }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory.
        val file = File("target/screens/$name.png")
        file.parentFile.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== $name (${file.path}) ==")
        texts(root, root)
    }

    /** Prints the texts of the shown views that lie on the screen (not the pager's other pages). */
    private fun texts(view: View, root: View) {
        val at = IntArray(2)
        view.getLocationInWindow(at)
        // Pager pages beside the current one sit a full width left or right, so views whose
        // horizontal span misses the root are skipped with their children; only horizontal bounds
        // are checked.
        if (view.visibility != View.VISIBLE || at[0] >= root.width || at[0] + view.width <= 0) return
        if (view is TextView && view.text.isNotBlank()) println("  " + view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), root)
    }
}
