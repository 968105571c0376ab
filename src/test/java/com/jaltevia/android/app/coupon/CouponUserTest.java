/*
 * Exercises the coupon-use page opened through the /app/usecoupon route. setUp resets shared state
 * and registers this object on the default EventBus, so CouponUserEvent posts land in events. One
 * case logs in a user who takes a coupon, picks it from the order's list and checks the event sent
 * back when the page closes. The other opens the page with no order id and checks that a refresh
 * ends on the empty view.
 */
package com.jaltevia.android.app.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jaltevia.android.app.R;
import com.jaltevia.android.app.TestBackend;
import com.jaltevia.android.app.event.CouponUserEvent;
import com.jaltevia.android.app.login.LoginActivityTest;
import com.jaltevia.android.app.mvp.model.response.ApiUserCouponResponse;
import com.jaltevia.android.app.ui.activity.CouponUserActivity;
import com.jaltevia.android.app.ui.activity.LoginActivity;
import com.jaltevia.android.app.ui.adapter.UserCouponAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import stubserver.BackendServer;

/** Job: use a coupon on an order (/app/usecoupon with mOrderId). */
@RunWith(RobolectricTestRunner.class)
public class CouponUserTest {
    private BackendServer server;
    /**
     * Filled on the posting thread by onCouponUser; read after the page closes.
     */
    private final List<CouponUserEvent> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = TestBackend.reset();
        // The bus is registered after reset, which cleared the default instance, so it is a fresh
        // one.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Unregistering keeps this instance from receiving the next case's events.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onCouponUser(CouponUserEvent event) {
        events.add(event);
    }

    private static CouponUserActivity open(String orderId) throws Exception {
        // Goes through ARouter so the route mapping and the extra name are exercised as the app
        // uses them.
        ARouter.getInstance().build("/app/usecoupon").withString("mOrderId", orderId).navigation();
        Intent[] started = new Intent[1];
        // Each poll pops one started intent; an intent for another class is dropped and polling
        // goes on until the coupon page appears or 10 s pass.
        assertTrue(TestBackend.idleUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && started[0].getComponent().getClassName().equals(CouponUserActivity.class.getName())));
        // Built from the started intent, so the activity sees the mOrderId extra as routed.
        return Robolectric.buildActivity(CouponUserActivity.class, started[0]).setup().get();
    }

    @Test
    public void recommendedCouponsAreListedAndTheChosenOneGoesBack() throws Exception {
        // 13900139000 owns order JK202405020003 (798 元) in the stand-in's data; the coupon is taken on login
        LoginActivity login = LoginActivityTest.openLogin("cp_new_user_50");
        LoginActivityTest.login(server, login, "13900139000");
        // Closes the dialog left by login after the coupon is taken.
        ShadowDialog.getLatestDialog().dismiss();

        CouponUserActivity activity = open("JK202405020003");
        RecyclerView list = activity.findViewById(R.id.user_coupon_recycle);
        List<ApiUserCouponResponse.DataBean.DataList> data = ((UserCouponAdapter) list.getAdapter()).getData();
        // Waits until data has loaded and row 0 has a bound view holder, so clicks can reach rows.
        assertTrue(TestBackend.idleUntil(() -> !data.isEmpty() && list.findViewHolderForAdapterPosition(0) != null));
        int chosen = -1;
        // When names repeat, the last match is chosen.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).name.equals("新人专享满300减50")) chosen = i;
        }
        assertTrue(data.get(chosen).ableForOrder);

        list.findViewHolderForAdapterPosition(chosen).itemView.performClick();
        // Lets the click's posted work, the event and finish, run on the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        assertTrue(activity.isFinishing());
        // The event carries the server's JSON as a string; code 200 and the chosen coupon's name
        // are checked.
        JsonObject json = JsonParser.parseString(events.get(0).data).getAsJsonObject();
        assertEquals(200, json.get("code").getAsInt());
        assertEquals("新人专享满300减50", json.getAsJsonObject("data").get("name").getAsString());
    }

    @Test
    public void withoutAnOrderIdThePageOpensAndAPullEndsOnTheEmptyView() throws Exception {
        CouponUserActivity activity = open(null);
        PtrFrameLayout frame = activity.findViewById(R.id.mpf_coupon);

        // Calls the frame's private handler directly, so the refresh runs without a simulated drag
        // gesture.
        ReflectionHelpers.<PtrHandler>getField(frame, "mPtrHandler").onRefreshBegin(frame);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.userll_no_coupon).getVisibility());
        assertEquals(View.GONE, frame.getVisibility());
    }
}
