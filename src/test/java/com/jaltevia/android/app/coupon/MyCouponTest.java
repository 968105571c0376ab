/*
 * Exercises the my-coupons page opened through /app/mycoupon after logging in through /app/login.
 * The list is read from MyCouponAdapter's data, and the three status tabs come from
 * CouponChangeAdapter, whose names carry counts such as 未使用(1). One case takes a coupon at login
 * and sees it listed and counted, then switches tabs. The other redeems codes: empty, unknown and
 * valid.
 */
package com.jaltevia.android.app.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jaltevia.android.app.R;
import com.jaltevia.android.app.TestBackend;
import com.jaltevia.android.app.bean.CouponChangeEntity;
import com.jaltevia.android.app.login.LoginActivityTest;
import com.jaltevia.android.app.mvp.model.response.AppraiseMyCouponRespons;
import com.jaltevia.android.app.ui.activity.LoginActivity;
import com.jaltevia.android.app.ui.activity.MyUCouponActivity;
import com.jaltevia.android.app.ui.adapter.CouponChangeAdapter;
import com.jaltevia.android.app.ui.adapter.MyCouponAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.BackendServer;

/** Job: my coupons (/app/mycoupon): the lists by status with their counts, and redeeming a code. */
@RunWith(RobolectricTestRunner.class)
public class MyCouponTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // Resets shared state and points the app at the test backend before each case.
        server = TestBackend.reset();
    }

    /** Logs in through /app/login (taking the coupon when a key is given), then opens /app/mycoupon. */
    private MyUCouponActivity openMyCoupons(String mobile, String couponTakenId) throws Exception {
        // A null coupon key logs in without taking a coupon.
        LoginActivity login = LoginActivityTest.openLogin(couponTakenId);
        LoginActivityTest.login(server, login, mobile);
        // The dialog after login appears only when a coupon was taken.
        if (couponTakenId != null) {
            ShadowDialog.getLatestDialog().dismiss();
        }
        ARouter.getInstance().build("/app/mycoupon").navigation();
        Intent[] started = new Intent[1];
        // Pops started intents until one targets MyUCouponActivity, dropping others, for up to 10
        // s.
        assertTrue(TestBackend.idleUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && started[0].getComponent().getClassName().equals(MyUCouponActivity.class.getName())));
        return Robolectric.buildActivity(MyUCouponActivity.class, started[0]).setup().get();
    }

    private static List<AppraiseMyCouponRespons.DataBean.DataList> coupons(MyUCouponActivity activity) {
        // Returns the adapter's data list, so later calls see reloads.
        return ((MyCouponAdapter) ((RecyclerView) activity.findViewById(R.id.my_coupon_recycle)).getAdapter()).getData();
    }

    private static String tab(MyUCouponActivity activity, int index) {
        // Tab order is 0 unused, 1 used, 2 expired, and each name ends in its count.
        List<CouponChangeEntity> tabs = ((CouponChangeAdapter) ((RecyclerView) activity.findViewById(R.id.my_coupon_tabs)).getAdapter()).getData();
        return tabs.get(index).name;
    }

    @Test
    public void aTakenCouponIsListedWithItsCount() throws Exception {
        MyUCouponActivity activity = openMyCoupons("13700007011", "cp_battery_85");

        // Waits for both the list and the unused-tab count, since they may update at different
        // moments.
        assertTrue(TestBackend.idleUntil(() -> coupons(activity).size() == 1 && tab(activity, 0).equals("未使用(1)")));
        assertEquals("电池更换满100享8.5折", coupons(activity).get(0).name);
        assertEquals("已使用(0)", tab(activity, 1));
        assertEquals("已过期(0)", tab(activity, 2));

        ((RecyclerView) activity.findViewById(R.id.my_coupon_tabs)).findViewHolderForAdapterPosition(1).itemView.performClick();
        // Clicking the used tab reloads the list for that status, which is empty for this user.
        assertTrue(TestBackend.idleUntil(() -> coupons(activity).isEmpty()));
    }

    @Test
    public void aValidCodeBindsACouponAndAWrongOneShowsTheServerMessage() throws Exception {
        MyUCouponActivity activity = openMyCoupons("13700007012", null);
        EditText edit = activity.findViewById(R.id.my_coupon_edit);

        activity.findViewById(R.id.my_coupon_bind).performClick();
        // An empty code is rejected with a local toast before any request.
        assertEquals("请输入券码！", ShadowToast.getTextOfLatestToast());

        edit.setText("NOSUCHCODE");
        activity.findViewById(R.id.my_coupon_bind).performClick();
        // An unknown code returns the server's message, shown as the toast.
        assertTrue(TestBackend.idleUntil(() -> "兑换码不存在".equals(ShadowToast.getTextOfLatestToast())));

        edit.setText("JKX2024A8");
        activity.findViewById(R.id.my_coupon_bind).performClick();
        // A valid code binds the coupon, then the list and the unused count reload to one entry.
        assertTrue(TestBackend.idleUntil(() -> coupons(activity).size() == 1 && tab(activity, 0).equals("未使用(1)")));
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        assertEquals("兑换专享满500减100", coupons(activity).get(0).name);
    }
}
