/*
 * Exercises the Mine page inside MainActivity, SettingActivity's logout and AppInfoActivity's
 * update check under Robolectric against the test backend. start() builds and sets up an activity
 * and records its controller so tearDown can destroy it. mine() finds the Mine fragment among
 * MainActivity's fragments. names() and clickMenu() read and tap the menu list through its
 * BaseQuickAdapter data, and nextStarted() polls for the next launched intent. Each test resets
 * the backend first, then asserts on views, started intents, dialogs, toasts and values stored in
 * JkxSP.
 */
package com.jaltevia.android.app.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaltevia.android.app.R;
import com.jaltevia.android.app.TestBackend;
import com.jaltevia.android.app.constant.UserPreference;
import com.jaltevia.android.app.mvp.model.response.LoginResponse;
import com.jaltevia.android.app.mvp.model.response.UserItemBean;
import com.jaltevia.android.app.network.retrofit.OpenPlatApi;
import com.jaltevia.android.app.sp.JkxSP;
import com.jaltevia.android.app.ui.activity.AppInfoActivity;
import com.jaltevia.android.app.ui.activity.KeepActivity;
import com.jaltevia.android.app.ui.activity.LoginActivity;
import com.jaltevia.android.app.ui.activity.MainActivity;
import com.jaltevia.android.app.ui.activity.SettingActivity;
import com.jaltevia.android.app.ui.fragment.MineFragment;
import com.jaltevia.android.app.ui.widget.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Jobs: the mine page (menus, banners, image ads, routes), logout from settings, the version check. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {
    /**
     * Used by nextStarted() to read the queue of activities that the shadowed application was
     * asked to start.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every controller that start() built, in order; tearDown destroys each one.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestBackend.reset();
    }

    @After
    public void tearDown() {
        // MainActivity unregisters from EventBus only when destroyed
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
    }

    private <T extends android.app.Activity> T start(Class<T> type) {
        // setup() runs create, start, postCreate, resume and visible, so the returned activity
        // already has its views inflated.
        ActivityController<T> controller = Robolectric.buildActivity(type).setup();
        started.add(controller);
        return controller.get();
    }

    private MineFragment mine(MainActivity main) {
        // Returns the first MineFragment the manager holds. If none is there, the AssertionError
        // fails the test with a readable message.
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                return (MineFragment) f;
            }
        }
        throw new AssertionError("no mine page");
    }

    private List<String> names(RecyclerView menus) {
        List<String> names = new ArrayList<>();
        // Casts every adapter item to UserItemBean and keeps adapter order, so indexOf in
        // clickMenu equals the adapter position.
        for (Object item : ((BaseQuickAdapter<?, ?>) menus.getAdapter()).getData()) {
            names.add(((UserItemBean) item).name);
        }
        return names;
    }

    private Intent nextStarted() throws InterruptedException {
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda store the intent, because Java lambdas capture
        // only effectively final locals. getNextStartedActivity removes the intent from the queue,
        // so it is kept rather than read twice.
        assertTrue(TestBackend.idleUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null));
        return next[0];
    }

    private void clickMenu(RecyclerView menus, String name) {
        // Measures 1000 px wide and at most 2000 px high, then lays out at the measured height so
        // view holders exist. An unknown name gives indexOf -1, and a row that was not laid out
        // gives a null holder; either ends in a NullPointerException.
        menus.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        menus.layout(0, 0, 1000, menus.getMeasuredHeight());
        menus.findViewHolderForAdapterPosition(names(menus).indexOf(name)).itemView.performClick();
    }

    @Test
    public void minePageDrawsTheStandInsMenusAndBannersAndOpensRoutes() throws Exception {
        MainActivity main = start(MainActivity.class);
        View page = mine(main).getView();
        RecyclerView menus = page.findViewById(R.id.recycles_item);
        List<String> collapsed = Arrays.asList("我的订单", "我的优惠券", "维修中心", "联系客服", "有奖活动");
        // the android menus of the stand-in, five shown until the toggle expands them
        assertTrue(TestBackend.idleUntil(() -> names(menus).equals(collapsed)));
        View toggle = page.findViewById(R.id.switcher_ll);
        assertEquals(View.VISIBLE, toggle.getVisibility());
        // The toggle acts synchronously: the sixth name is in the data straight after
        // performClick, without idling.
        toggle.performClick();
        assertEquals(6, names(menus).size());
        assertEquals("给个好评", names(menus).get(5));

        // Banner holds its ViewPager as child 0; the cast fails if another view sits there.
        ViewPager banners = (ViewPager) ((Banner) page.findViewById(R.id.banner)).getChildAt(0);
        // The null check comes first because the pager has no adapter until banner data arrives.
        assertTrue(TestBackend.idleUntil(() -> banners.getAdapter() != null && banners.getAdapter().getCount() == 2));
        RecyclerView ads = page.findViewById(R.id.recycleview);
        assertTrue(TestBackend.idleUntil(() -> ads.getAdapter().getItemCount() == 2));
        // With no stored login, the header shows the login label instead of a user name.
        assertEquals("登录", ((TextView) page.findViewById(R.id.head_name)).getText().toString());

        clickMenu(menus, "维修中心");
        // nextStarted() removes each intent it returns, so the coupon check below sees only the
        // launch from its own click.
        assertEquals(KeepActivity.class.getName(), nextStarted().getComponent().getClassName());
        // logged out, the coupon item asks for login first
        clickMenu(menus, "我的优惠券");
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void withoutTheStandInsMenusTheDefaultMenuOpensItsRoute() throws Exception {
        // the Retrofit services keep the stand-in's address once made; only the raw menu request then misses
        OpenPlatApi.getJkxClientService();
        OpenPlatApi.getJkxTokenClientService();
        OpenPlatApi.getJkxSSOClientService();
        // Appended after the three services were built above, so only requests that read HOST_PATH
        // afterwards hit the missing path. The menu then falls back to a default list that
        // contains the item clicked below.
        UserPreference.HOST_PATH = UserPreference.HOST_PATH + "missing/";
        MainActivity main = start(MainActivity.class);
        RecyclerView menus = mine(main).getView().findViewById(R.id.recycles_item);
        clickMenu(menus, "服务网点");
        assertEquals(KeepActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void logoutFromSettingsClearsLoginAndTheMinePageFollows() {
        // A minimal login with only token and type set. saveLoginInfo stores it with the phone
        // number, which the header shows masked: 13800138111 becomes 138****8111, keeping the
        // first three and last four digits.
        LoginResponse login = new LoginResponse();
        login.access_token = "t";
        login.token_type = "bearer";
        JkxSP.getInstance().saveLoginInfo(login, "13800138111");
        MainActivity main = start(MainActivity.class);
        TextView name = mine(main).getView().findViewById(R.id.head_name);
        assertEquals("138****8111", name.getText().toString());

        // Settings opens while MainActivity stays alive, so the Mine header captured above can be
        // checked after logout; tearDown destroys both.
        SettingActivity setting = start(SettingActivity.class);
        View logout = setting.findViewById(R.id.tv_out_login);
        assertEquals(View.VISIBLE, logout.getVisibility());
        assertEquals(View.VISIBLE, setting.findViewById(R.id.ll_setting_app_clear).getVisibility());
        logout.performClick();
        // Logout first shows a confirm dialog; the positive button of that latest dialog carries
        // out the logout.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.common_dialog_positive).performClick();

        // After confirming, the login flag reads false, the access token is an empty string,
        // settings is finishing, and the Mine header has already gone back to the login label
        // without idling.
        assertFalse(JkxSP.getInstance().getSP().getBoolean(UserPreference.SP_IS_LOGIN));
        assertEquals("", JkxSP.getInstance().getSP().getString(UserPreference.SP_ACCESS_TOKEN));
        assertTrue(setting.isFinishing());
        assertEquals("登录", name.getText().toString());
    }

    @Test
    public void versionCheckOffersANewerVersionAndSaysTheSameOneIsCurrent() throws Exception {
        // the stand-in serves vid 320; the app is versionCode 1
        AppInfoActivity info = start(AppInfoActivity.class);
        info.findViewById(R.id.tv_check_update).performClick();
        // The check runs over the network, so the wait is for a dialog that is showing, not merely
        // created.
        assertTrue(TestBackend.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()));
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_title);
        assertEquals("发现新版本", title.getText().toString());
        // Besides showing the dialog, the check stores an update flag and the served version, 320,
        // as a string.
        assertTrue(JkxSP.getInstance().getSP().getBoolean(UserPreference.SP_IS_SHOW_UPDATE));
        assertEquals("320", JkxSP.getInstance().getSP().getString(UserPreference.SP_NET_APP_VERSION));
        ShadowDialog.getLatestDialog().dismiss();

        // Raising the installed versionCode to the served 320 makes the two versions equal; a
        // fresh AppInfoActivity then runs the check again.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 320;
        AppInfoActivity current = start(AppInfoActivity.class);
        current.findViewById(R.id.tv_check_update).performClick();
        // With equal versions the check shows a toast instead of a dialog and stores the update
        // flag as false.
        assertTrue(TestBackend.idleUntil(() -> "当前版本已经是最新版本".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(JkxSP.getInstance().getSP().getBoolean(UserPreference.SP_IS_SHOW_UPDATE));
    }
}
