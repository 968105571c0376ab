/*
 * Fills a caller-supplied map with the activity routes of the "app" group, keyed by path. Each
 * entry pairs a path with a RouteMeta that holds the route type, the activity class to start, the
 * same path, the group name, an optional map of parameter names, and two trailing integers that
 * are identical for every route. A router calls loadInto with its own map and later finds a
 * destination by the exact path string. Nothing here is cached or shared between calls.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.jaltevia.android.app.ui.activity.AppInfoActivity;
import com.jaltevia.android.app.ui.activity.CouponUserActivity;
import com.jaltevia.android.app.ui.activity.FindActivity;
import com.jaltevia.android.app.ui.activity.JsWebActivity;
import com.jaltevia.android.app.ui.activity.JsWebActivity2;
import com.jaltevia.android.app.ui.activity.JsWebActivity3;
import com.jaltevia.android.app.ui.activity.KeepActivity;
import com.jaltevia.android.app.ui.activity.LoginActivity;
import com.jaltevia.android.app.ui.activity.MainActivity;
import com.jaltevia.android.app.ui.activity.MapActivity;
import com.jaltevia.android.app.ui.activity.MyOrderActivity;
import com.jaltevia.android.app.ui.activity.MyUCouponActivity;
import com.jaltevia.android.app.ui.activity.POrderActivity;
import com.jaltevia.android.app.ui.activity.SearchActivity;
import com.jaltevia.android.app.ui.activity.SearchPhoneActivity;
import com.jaltevia.android.app.ui.activity.SettingActivity;
import com.jaltevia.android.app.ui.activity.WebActivity;
import com.jaltevia.android.app.ui.activity.phone.PhoneStartActivity;
import com.jaltevia.android.app.ui.launcher.LaunchActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds no state. Each call puts the same nineteen entries, so loading twice into one map just
 * overwrites every key with an equal value.
 */
public class ARouter$$Group$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key is repeated as the third argument, and the two must change together: lookups use the
    // key, while the meta keeps its own copy of the path.
    atlas.put("/app/brands", RouteMeta.build(RouteType.ACTIVITY, POrderActivity.class, "/app/brands", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/finds", RouteMeta.build(RouteType.ACTIVITY, FindActivity.class, "/app/finds", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/keep", RouteMeta.build(RouteType.ACTIVITY, KeepActivity.class, "/app/keep", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/launch", RouteMeta.build(RouteType.ACTIVITY, LaunchActivity.class, "/app/launch", "app", null, -1, Integer.MIN_VALUE));
    // Double-brace initialisation builds an anonymous HashMap subclass. It declares parameter "a"
    // with type code 8, the code every parameter in this file uses.
    atlas.put("/app/login", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/app/login", "app", new HashMap<String, Integer>() {{put("a", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/app/main", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/app/main", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/map", RouteMeta.build(RouteType.ACTIVITY, MapActivity.class, "/app/map", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/mycoupon", RouteMeta.build(RouteType.ACTIVITY, MyUCouponActivity.class, "/app/mycoupon", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/myorder", RouteMeta.build(RouteType.ACTIVITY, MyOrderActivity.class, "/app/myorder", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/phonestartsx", RouteMeta.build(RouteType.ACTIVITY, PhoneStartActivity.class, "/app/phonestartsx", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/search", RouteMeta.build(RouteType.ACTIVITY, SearchActivity.class, "/app/search", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/searchphone", RouteMeta.build(RouteType.ACTIVITY, SearchPhoneActivity.class, "/app/searchphone", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/setting", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/app/setting", "app", null, -1, Integer.MIN_VALUE));
    // Paths are fixed strings independent of class names ("/app/update" opens AppInfoActivity), so
    // renaming a class leaves callers working, but editing a path string breaks any caller using
    // the old one.
    atlas.put("/app/update", RouteMeta.build(RouteType.ACTIVITY, AppInfoActivity.class, "/app/update", "app", null, -1, Integer.MIN_VALUE));
    // Only four routes declare parameters: login, usecoupon, web and web_js3. A null map means the
    // route declares none.
    atlas.put("/app/usecoupon", RouteMeta.build(RouteType.ACTIVITY, CouponUserActivity.class, "/app/usecoupon", "app", new HashMap<String, Integer>() {{put("mOrderId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/app/web", RouteMeta.build(RouteType.ACTIVITY, WebActivity.class, "/app/web", "app", new HashMap<String, Integer>() {{put("url", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/app/web_js", RouteMeta.build(RouteType.ACTIVITY, JsWebActivity.class, "/app/web_js", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/web_js2", RouteMeta.build(RouteType.ACTIVITY, JsWebActivity2.class, "/app/web_js2", "app", null, -1, Integer.MIN_VALUE));
    // Of the three JS web routes, only this one lists "url", matching "/app/web"; web_js and
    // web_js2 pass null.
    atlas.put("/app/web_js3", RouteMeta.build(RouteType.ACTIVITY, JsWebActivity3.class, "/app/web_js3", "app", new HashMap<String, Integer>() {{put("url", 8); }}, -1, Integer.MIN_VALUE));
  }
}
