/*
 * Robolectric tests for the home feed. The first test drives a real MainActivity against
 * TestBackend and checks its sections, its dialogs and a category click. The other tests either
 * bind hand-written JSON sections into HomeMultiNewAdapter or drive the coupon and review adapters
 * directly. The shared list field is set by the polling in the first test or by bind, and section
 * reads it, so one of those must run before section is called. startedBy empties Robolectric's
 * queue of started activities before each click, so the Intent it returns belongs to that click.
 * setUp sets JkxClientApplication's static coordinates and tearDown zeroes them.
 */
package com.jaltevia.android.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.company.common.ui.adapter.RBViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaltevia.android.app.R;
import com.jaltevia.android.app.TestBackend;
import com.jaltevia.android.app.app.JkxClientApplication;
import com.jaltevia.android.app.constant.UserPreference;
import com.jaltevia.android.app.mvp.model.response.HomePageResponse;
import com.jaltevia.android.app.mvp.model.response.HomePageResponse.DataBean.ListBean.ItemsBean;
import com.jaltevia.android.app.ui.activity.JsWebActivity;
import com.jaltevia.android.app.ui.activity.MainActivity;
import com.jaltevia.android.app.ui.activity.MapActivity;
import com.jaltevia.android.app.ui.adapter.AppraiseAdapterT;
import com.jaltevia.android.app.ui.adapter.HomeCpAdapter;
import com.jaltevia.android.app.ui.adapter.HomeMultiNewAdapter;
import com.jaltevia.android.app.ui.widget.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/** Job: the home feed on MainActivity's page 0, from the stand-in's home page. */
@RunWith(RobolectricTestRunner.class)
public class MainHomeTest {
    /**
     * Home RecyclerView under test. section casts its adapter to HomeMultiNewAdapter, so it must
     * hold one whenever section is called.
     */
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        TestBackend.reset();
        // 上海浦东附近：定位城市应为上海（2），门店取上海离这里最近的
        JkxClientApplication.lat = 31.24;
        JkxClientApplication.lng = 121.50;
    }

    @After
    public void tearDown() {
        // The coordinate fields are static and outlive this test instance, so they are zeroed
        // after every test.
        JkxClientApplication.lat = 0;
        JkxClientApplication.lng = 0;
    }

    @Test
    public void homeShowsTheSectionsOfTheLocatedCityAndOpensTheirRoutes() throws Exception {
        // setup() runs create, start and resume, so the home page starts loading at once, and the
        // list view may not exist yet when this returns.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The lambda assigns list as it polls, so later section calls use this same view. It also
        // waits for at least one bound section before the checks start.
        assertTrue(TestBackend.idleUntil(() -> (list = activity.findViewById(R.id.mHomeRecycle)) != null
                && list.getAdapter().getItemCount() > 0));
        // The default of 1 differs from the expected 2, so a city that was never stored fails here
        // instead of passing on a missing key.
        assertEquals(2, SPUtils.getInstance().getInt(UserPreference.LOCATION_CITY, 1));
        assertTrue(SPUtils.getInstance().contains(UserPreference.SYSTEM_TIME));
        // 活动弹窗和新版本提示
        assertTrue(TestBackend.idleUntil(() -> dialogWith(R.id.mHomePopupImg) != null
                && dialogWith(R.id.common_dialog_title) != null));
        // dialogWith only finds the dialog, so the title view is looked up again inside it to read
        // its text.
        assertEquals("发现新版本", ((TextView) dialogWith(R.id.common_dialog_title).findViewById(R.id.common_dialog_title)).getText().toString());

        Banner banner = section(HomeMultiNewAdapter.ITEM_HOME_BANNER).findViewById(R.id.banner_x);
        // The banner's first child is cast to ViewPager, and its adapter count is the number of
        // banner pages, expected 3.
        assertEquals(3, ((android.support.v4.view.ViewPager) banner.getChildAt(0)).getAdapter().getCount());

        // 7个分类：上面一行4个加“更多”，其余3个在下面一行
        View nav = section(HomeMultiNewAdapter.ITEM_HOME_CATEGORYNAV);
        RecyclerView top = nav.findViewById(R.id.item_home_categorynav_recletop);
        // 5 is the four categories of the top row plus the "more" cell. The 3 below are the
        // remaining categories, for 7 categories in all.
        assertEquals(5, top.getAdapter().getItemCount());
        assertEquals(3, ((RecyclerView) nav.findViewById(R.id.item_home_categorynav_reclebtm)).getAdapter().getItemCount());

        RecyclerView coupons = section(HomeMultiNewAdapter.ITEM_HOME_COUPON).findViewById(R.id.item_home_coupon_more_cycle);
        assertEquals(View.VISIBLE, coupons.getVisibility());
        assertEquals(5, coupons.getAdapter().getItemCount());

        TextView store = section(HomeMultiNewAdapter.ITEM_HOME_STORE_INFO).findViewById(R.id.item_home_store_info_address);
        assertEquals("上海浦东服务中心", store.getText().toString());

        // 点“平板维修”打开它的网页
        top.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        // The nested row is measured and laid out by hand at 1080 px wide so its view holders
        // exist. findViewHolderForAdapterPosition returns null for positions that have not been
        // laid out.
        top.layout(0, 0, 1080, top.getMeasuredHeight());
        // Position 1 is the second cell of the top row. Its label must be "平板维修" before it is
        // clicked.
        View pad = top.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("平板维修", ((TextView) pad.findViewById(R.id.item_home_categorynav_adapter_text)).getText().toString());
        Intent started = startedBy(pad);
        assertEquals(JsWebActivity.class.getName(), started.getComponent().getClassName());
        // Only the tail of the url extra is compared, so the part before it is left unchecked.
        assertTrue(started.getStringExtra("url").endsWith("h5/orderbrand/13"));
    }

    @Test
    public void hotAndDeviceGroupsWithoutEntriesGetNoTab() {
        // Gson's fromJson(String) parses leniently, which accepts these unquoted keys and
        // single-quoted strings. In the first section one entry has empty subItems. In the second,
        // the phone group is empty, the tablet group has one device and the watch group has two.
        bind("[{typeId:1203,items:[{title:'空',subItems:[]},{title:'热卖',subItems:[{id:1}]}]},"
                + "{typeId:10086,item:{id:1,brandId:1},items:[{groupName:'手机',subItems:[]},{groupName:'平板',subItems:[{id:7}]},"
                + "{groupName:'手表',subItems:[{id:8},{id:9}]}]}]");
        View hot = section(HomeMultiNewAdapter.ITEM_HOME_HOT_3);
        // The tab strip's first child holds the tabs. Only one child means the entry with no
        // subItems got no tab.
        assertEquals(1, ((ViewGroup) ((ViewGroup) hot.findViewById(R.id.hotTab)).getChildAt(0)).getChildCount());
        // The hot pager's height must equal 123 dp converted to pixels at the test device's
        // density.
        assertEquals(SizeUtils.dp2px(123), hot.findViewById(R.id.hotViewpage).getLayoutParams().height);

        // 设备：第一个标签是“平板”（1个加“更多”），点第二个标签“手表”（2个加“更多”）
        View devices = section(HomeMultiNewAdapter.ITEM_DEVICES);
        RecyclerView.Adapter deviceList = ((RecyclerView) devices.findViewById(R.id.mDeviceRecycle)).getAdapter();
        // 2 is the tablet group's single device plus the "more" cell. The empty phone group gets
        // no tab, so tablet comes first.
        assertEquals(2, deviceList.getItemCount());
        ((ViewGroup) ((ViewGroup) devices.findViewById(R.id.deviceTab)).getChildAt(0)).getChildAt(1).performClick();
        // Tapping the second tab, watch, rebinds the list to its two devices plus "more", giving
        // 3.
        assertEquals(3, deviceList.getItemCount());
    }

    @Test
    public void hotRepairItemsOpenTheirOrderLinkAndKeepOneMoreCell() throws Exception {
        // Both hot-repair sections share this single item. The second section also carries a
        // moreUrl in its item.
        String hot = "items:[{modelName:'X1',urlToOrder:'https://m.example/order/1'}]";
        bind("[{typeId:7," + hot + "},{typeId:120,item:{moreUrl:'https://m.example/hot'}," + hot + "}]");
        // Both section kinds go through one check, with each kind's own RecyclerView id picked
        // inside the loop.
        for (int type : new int[] {HomeMultiNewAdapter.ITEM_HOME_HOTREPAIR, HomeMultiNewAdapter.ITEM_HOME_HOTREPAIR_NEW}) {
            RecyclerView row = section(type).findViewById(type == HomeMultiNewAdapter.ITEM_HOME_HOTREPAIR
                    ? R.id.item_home_hotrepair_recycle : R.id.item_home_hotrepair_recycle_new);
            // Position 0 is the model's cell, and its click must pass urlToOrder as the url extra.
            assertEquals("https://m.example/order/1", startedBy(row.findViewHolderForAdapterPosition(0).itemView).getStringExtra("url"));
        }
        // 重新绑定后“查看更多”仍只有一个
        list.getAdapter().notifyDataSetChanged();
        RecyclerView row = section(HomeMultiNewAdapter.ITEM_HOME_HOTREPAIR_NEW).findViewById(R.id.item_home_hotrepair_recycle_new);
        // 2 is the one model plus exactly one "more" cell.
        assertEquals(2, row.getAdapter().getItemCount());
    }

    @Test
    public void storesWithoutCoordinatesOpenTheMapWithTheirAddress() throws Exception {
        // The store item has a name and an address but no coordinates, so the map has to be opened
        // by address.
        String store = "items:[{name:'浦东店',address:'浦东大道1号'}]";
        bind("[{typeId:90," + store + "},{typeId:900," + store + "}]");
        // Each pair holds a section kind and the id of the view that opens the map in that
        // section.
        int[][] taps = {{HomeMultiNewAdapter.ITEM_HOME_STORE_INFO_NEW, R.id.store_gotothe}, {HomeMultiNewAdapter.ITEM_HOME_STORE_INFO_NEW2, R.id.mStoreMap}};
        for (int[] tap : taps) {
            Intent started = startedBy(section(tap[0]).findViewById(tap[1]));
            assertEquals(MapActivity.class.getName(), started.getComponent().getClassName());
            assertEquals("浦东大道1号", started.getStringExtra("address"));
        }
    }

    /** Clicks the view and returns the activity that the click starts. */
    private static Intent startedBy(View view) throws InterruptedException {
        // Clearing first drops Intents queued by earlier clicks, so the next one taken from the
        // queue belongs to this click.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        view.performClick();
        // A one-element array lets the lambda hand the Intent out, because Java lambdas capture
        // only effectively final locals.
        Intent[] started = new Intent[1];
        // Polled, because the start may be queued only after pending work runs.
        assertTrue(TestBackend.idleUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        return started[0];
    }

    /** Binds the sections (the home response's list, in JSON) through the adapter, as the home page does. */
    private void bind(String sections) {
        // A bare FragmentActivity hosts the list, so none of MainActivity's own loading runs in
        // these tests.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The TypeToken keeps the generic List type at runtime, so Gson builds ListBean objects
        // rather than maps.
        List<HomePageResponse.DataBean.ListBean> data = new Gson().fromJson(sections,
                new TypeToken<List<HomePageResponse.DataBean.ListBean>>() { }.getType());
        HomeMultiNewAdapter adapter = new HomeMultiNewAdapter(activity, data);
        adapter.setmHeightPixels(1080);
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
    }

    @Test
    public void recycledCouponAndReviewRowsShowNothingOfTheirLastItem() {
        // Wrapping the application in AppTheme lets item layouts that use theme attributes inflate
        // without an activity.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        FrameLayout parent = new FrameLayout(context);
        // an 8.5 fold coupon, then an 8 fold one in the same row: no decimal part
        ItemsBean half = new ItemsBean();
        half.discountType = 2;
        half.discount = 8.5f;
        ItemsBean whole = new ItemsBean();
        whole.discountType = 2;
        whole.discount = 8;
        HomeCpAdapter coupons = new HomeCpAdapter(context, Arrays.asList(half, whole), true);
        // One holder is created and bound twice, the way a RecyclerView reuses it, so the second
        // bind must undo what the first one set.
        RBViewHolder coupon = coupons.createViewHolder(parent, 0);
        coupons.bindViewHolder(coupon, 0);
        coupons.bindViewHolder(coupon, 1);
        // Binding 8.5 first puts a decimal part on screen. After rebinding to 8, the main field
        // reads "8" and the decimal field is gone.
        assertEquals("8", ((TextView) coupon.getView(R.id.coupon_price1)).getText().toString());
        assertEquals(View.GONE, coupon.getView(R.id.coupon_price2).getVisibility());

        // a review with time, user and city, then one without them in the same card
        ItemsBean full = new ItemsBean();
        full.appraise = new ItemsBean.AppraiseBean();
        full.appraise.content = "换屏半小时就好了";
        full.appraise.appraiseTime = 1712822400000L;
        full.user = new ItemsBean.UserBean();
        full.user.userName = "陈先生";
        full.user.cityName = "北京市 朝阳区";
        ItemsBean bare = new ItemsBean();
        bare.appraise = new ItemsBean.AppraiseBean();
        bare.appraise.content = "修好了";
        AppraiseAdapterT reviews = new AppraiseAdapterT(context, Arrays.asList(full, bare));
        RBViewHolder review = reviews.createViewHolder(parent, 0);
        reviews.bindViewHolder(review, 0);
        // Only the first word of cityName is shown, so "北京市 朝阳区" becomes "北京市".
        assertEquals("北京市", ((TextView) review.getView(R.id.item_home_five_list_new_adapter_address)).getText().toString());
        reviews.bindViewHolder(review, 1);
        for (int id : new int[]{R.id.item_home_five_list_new_adapter_time, R.id.item_home_five_list_new_adapter_username,
                R.id.item_home_five_list_new_adapter_address}) {
            // Rebinding to the review without time, user or city must leave those three fields
            // empty instead of keeping the last review's text.
            assertEquals("", ((TextView) review.getView(id)).getText().toString());
        }
    }

    /**
     * Returns the first dialog that is still showing and contains the id, or null. getShownDialogs
     * may include dialogs no longer on screen, hence the isShowing check.
     */
    private static Dialog dialogWith(int id) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog;
            }
        }
        return null;
    }

    /** Scrolls the home list to the first section of typeId and returns its view. */
    private View section(int typeId) {
        // Linear search by typeId with no bound check, so a type absent from the data ends in
        // IndexOutOfBoundsException rather than a failed assertion.
        List<HomePageResponse.DataBean.ListBean> data = ((HomeMultiNewAdapter) list.getAdapter()).getData();
        int position = 0;
        while (data.get(position).typeId != typeId) {
            position++;
        }
        // scrollToPosition takes effect only at the next layout, so the list is measured and laid
        // out by hand at 1080x1920 right after it.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The holder is null if that section was not laid out, which assertNotNull reports.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        return holder.itemView;
    }
}
