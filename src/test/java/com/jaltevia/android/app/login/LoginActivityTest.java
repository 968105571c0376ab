/*
 * Robolectric tests of SMS login, opened through the ARouter path /app/login, plus the coupon
 * claim that follows login when a couponTakenId is passed. openLogin, requestSms and login are
 * public static steps that chain. Open the screen and wait for the image-code session key. Type
 * that image code and the SMS code, both read from BackendServer. Then submit. The test is
 * registered on EventBus only between setUp and tearDown, and its two subscribers add posted
 * events to events in arrival order.
 */
package com.jaltevia.android.app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.company.common.ui.widget.window.IosHomePhoneDialog;
import com.jaltevia.android.app.R;
import com.jaltevia.android.app.TestBackend;
import com.jaltevia.android.app.constant.UserPreference;
import com.jaltevia.android.app.event.LoginEvent;
import com.jaltevia.android.app.event.LoginRefushEvent;
import com.jaltevia.android.app.network.retrofit.OpenPlatApi;
import com.jaltevia.android.app.sp.JkxSP;
import com.jaltevia.android.app.ui.activity.LoginActivity;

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
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import stubserver.BackendServer;

/** Job: log in by SMS code from /app/login (image code, SMS code, register check), and a home coupon claim made while logged out. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * The BackendServer returned by TestBackend.reset. It supplies the image and SMS codes the
     * screen asked for.
     */
    private BackendServer server;
    /**
     * Events in arrival order. The success test checks positions 0 and 1.
     */
    private final List<Object> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = TestBackend.reset();
        // Registering needs the @Subscribe methods below, and the unregister in tearDown keeps
        // EventBus from holding this instance across tests.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onLoginEvent(LoginEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onLoginRefush(LoginRefushEvent event) {
        events.add(event);
    }

    /** Opens /app/login as the home coupon items do (couponTakenId may be null) and waits for the image code. */
    public static LoginActivity openLogin(String couponTakenId) throws Exception {
        // navigation() only queues the start. The Intent is taken from Robolectric's queue and the
        // activity is built from it, so couponTakenId reaches LoginActivity as an extra.
        ARouter.getInstance().build("/app/login").withString("couponTakenId", couponTakenId).navigation();
        Intent[] started = new Intent[1];
        assertTrue(TestBackend.idleUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, started[0]).setup().get();
        // mImgSessionKey is private and read by reflection. A non-empty value means the image-code
        // request has come back.
        assertTrue(TestBackend.idleUntil(() -> !ReflectionHelpers.<String>getField(activity, "mImgSessionKey").isEmpty()));
        return activity;
    }

    /** Types the mobile and the image code read from the stand-in, asks for the SMS code, and returns it. */
    public static String requestSms(BackendServer server, LoginActivity activity, String mobile) throws Exception {
        ((EditText) activity.findViewById(R.id.login_phone)).setText(mobile);
        ((EditText) activity.findViewById(R.id.login_img_code)).setText(server.imgCode(ReflectionHelpers.getField(activity, "mImgSessionKey")));
        // The image code typed above is looked up in BackendServer by the screen's own session
        // key. The click's success shows only as the toast "验证码已发送", and the SMS code is then read
        // back by mobile.
        activity.findViewById(R.id.login_get_code).performClick();
        assertTrue(TestBackend.idleUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast())));
        return server.smsCode(mobile);
    }

    /** The whole SMS login through the screen. */
    public static void login(BackendServer server, LoginActivity activity, String mobile) throws Exception {
        ((EditText) activity.findViewById(R.id.login_code)).setText(requestSms(server, activity, mobile));
        activity.findViewById(R.id.login_btn).performClick();
        // Login ends either with the activity finishing or with an IosHomePhoneDialog shown, so
        // callers check which of the two happened.
        assertTrue(TestBackend.idleUntil(() -> activity.isFinishing() || ShadowDialog.getLatestDialog() instanceof IosHomePhoneDialog));
    }

    @Test
    public void smsLoginStoresTheTokenPostsTheEventsAndCloses() throws Exception {
        LoginActivity activity = openLogin(null);
        login(server, activity, "13700007001");

        assertTrue(activity.isFinishing());
        assertEquals("13700007001", JkxSP.getInstance().getLoginPhone());
        assertTrue(JkxSP.getInstance().getSP().getBoolean(UserPreference.SP_IS_LOGIN, false));
        assertFalse(JkxSP.getInstance().getSP().getString(UserPreference.SP_ACCESS_TOKEN, "").isEmpty());
        // LoginRefushEvent must arrive before LoginEvent, and LoginEvent must carry isLogin true.
        assertTrue(events.get(0) instanceof LoginRefushEvent);
        assertTrue(((LoginEvent) events.get(1)).isLogin);
    }

    @Test
    public void badInputIsRefusedAndAWrongCodeShowsTheServerMessage() throws Exception {
        LoginActivity activity = openLogin(null);
        ((EditText) activity.findViewById(R.id.login_phone)).setText("1370000");
        // A 7-digit number is refused with a toast when the SMS code is requested.
        activity.findViewById(R.id.login_get_code).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.login_phone)).setText("");
        // An empty phone gets the same toast when the login button is pressed.
        activity.findViewById(R.id.login_btn).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        String code = requestSms(server, activity, "13700007002");
        activity.findViewById(R.id.login_btn).performClick();
        // Submitting with no SMS code typed gives its own toast.
        assertEquals("请输入短信验证码", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.login_code)).setText(code.equals("000000") ? "111111" : "000000");
        // The typed code always differs from the one sent: 000000, or 111111 if 000000 happens to
        // be the real code.
        activity.findViewById(R.id.login_btn).performClick();
        // The refusal only comes back after a request, so the toast is polled. Afterwards the
        // screen must still be open and the login flag unset.
        assertTrue(TestBackend.idleUntil(() -> "短信验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(activity.isFinishing());
        assertFalse(JkxSP.getInstance().getSP().getBoolean(UserPreference.SP_IS_LOGIN, false));
    }

    @Test
    public void aCouponClaimedWhileLoggedOutIsTakenAfterLogin() throws Exception {
        // A couponTakenId is passed, so a claim is made right after login.
        LoginActivity activity = openLogin("cp_screen_20");
        login(server, activity, "13700007003");

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertEquals("领取成功", ((TextView) dialog.findViewById(R.id.common_home_dialog_text)).getText().toString());
        // The coupon count is fetched directly with blockingFirst and must show one normal coupon.
        assertEquals(1, OpenPlatApi.getJkxTokenClientService().getCouponCount().blockingFirst().data.detail.countNormal);
        dialog.dismiss();
        // Dismissing the success dialog lets the activity finish. The result of this poll is
        // ignored, and the assertion on the next line does the check.
        TestBackend.idleUntil(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }
}
