/*
 * Robolectric tests that post EventBus events to a running MainActivity. A red-rain event drives
 * the countdown and rain views, timed by advancing the main looper by hand. A receiver event
 * starts BadgeIntentService, which is then run directly so it posts a numbered notification. setUp
 * builds the activity before registering PopCounter, and tearDown unregisters it and destroys the
 * activity, so neither outlives a test.
 */
package com.jaltevia.android.app.main

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.jaltevia.android.app.R
import com.jaltevia.android.app.TestBackend
import com.jaltevia.android.app.event.JkxPopEvent
import com.jaltevia.android.app.event.JkxReceiverEvent
import com.jaltevia.android.app.event.JkxRedRainEvent
import com.jaltevia.android.app.mvp.model.response.HomePageResponse
import com.jaltevia.android.app.ui.activity.MainActivity
import com.jaltevia.android.app.ui.receiver.BadgeIntentService
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** MainActivity's EventBus jobs: the red-packet rain and the push badge. */
@RunWith(RobolectricTestRunner::class)
class MainEventsTest {

    /**
     * Counts JkxPopEvent posts. The rain test expects none while the rain runs and exactly one
     * when it ends.
     */
    class PopCounter {
        var count = 0

        @Subscribe
        fun onPop(event: JkxPopEvent) {
            count++
        }
    }

    private lateinit var controller: ActivityController<MainActivity>
    private val pops = PopCounter()

    @Before
    fun setUp() {
        TestBackend.reset()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        EventBus.getDefault().register(pops)
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(pops)
        controller.pause().stop().destroy()
    }

    @Test
    fun redRainCountsDownRainsTenSecondsThenHandsOnToThePopups() {
        val main = controller.get()
        val prize = HomePageResponse.DataBean.ListBean.ItemsBean().apply { title = "维修红包" }
        EventBus.getDefault().post(JkxRedRainEvent(listOf(prize), null, intArrayOf(4, 4)))
        // The countdown layer must be visible straight after the post, before any looper time
        // passes.
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.mGifRedRelDialog)!!.visibility)

        // 3 s countdown, then the rain with its own 10 s clock
        assertTrue(TestBackend.idleUntil { main.findViewById<View>(R.id.mGifRedRel)!!.visibility == View.VISIBLE })
        assertEquals(View.GONE, main.findViewById<View>(R.id.mGifRedRelDialog)!!.visibility)
        assertEquals("10S", main.findViewById<TextView>(R.id.mDownTime)!!.text.toString())
        // After 5 of the rain's 10 seconds the rain is still showing and no JkxPopEvent has been
        // posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.mGifRedRel)!!.visibility)
        assertEquals(0, pops.count)
        // 6 more seconds bring the total to 11, past the 10 s clock, so the rain hides and one
        // JkxPopEvent follows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertEquals(View.GONE, main.findViewById<View>(R.id.mGifRedRel)!!.visibility)
        assertEquals(1, pops.count)
    }

    @Test
    fun pushEventSetsTheLauncherBadgeThroughBadgeIntentService() {
        val app = RuntimeEnvironment.getApplication()
        // The push payload is JSON with a title, content and url. The url is expected back on the
        // notification's content intent.
        EventBus.getDefault().post(JkxReceiverEvent("{\"title\":\"订单提醒\",\"content\":\"您的手机已修好\",\"url\":\"jkx://jaltevia/app/mycoupon\"}"))
        // The service start is read at once, without polling, so it must already be queued when
        // post returns.
        val intent = shadowOf(app).nextStartedService
        assertEquals(BadgeIntentService::class.java.name, intent.component!!.className)

        // Robolectric does not run started services, so the captured Intent is given to a built
        // BadgeIntentService and handleIntent is called directly.
        Robolectric.buildIntentService(BadgeIntentService::class.java, intent).create().handleIntent()
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single() fails unless exactly one notification was posted. Its number, used as the badge
        // count, must be 1.
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals(1, notification.number)
        // The saved Intent behind the content PendingIntent carries the push url in the mNotionUrl
        // extra.
        assertEquals("jkx://jaltevia/app/mycoupon",
            shadowOf(notification.contentIntent).savedIntent.getStringExtra("mNotionUrl"))
    }
}
