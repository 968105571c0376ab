/*
 * Application entry point: it stores itself in a static field, initializes the Utils helpers and
 * the router, and runs initApp once the guide flag in JkxSP is set. initApp takes the newest
 * last-known fix across the enabled location providers and writes it to the static lat/lng and to
 * JkxSP.
 */
package com.jaltevia.android.app.app;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.location.BDLocation;
import com.blankj.utilcode.util.Utils;
import com.jaltevia.android.app.sp.JkxSP;

import java.util.HashMap;
import java.util.Map;

/**
 * 类的用途：Application。onCreate 只初始化工具类和路由；定位等服务在用户同意隐私协议后由 initApp() 启动，
 * 之后的启动（已过引导）在 onCreate 里启动
 **/

public class JkxClientApplication extends Application {

    public static JkxClientApplication clientApplication;

    /**
     * 定位经纬度，0 表示还没有定位
     */
    public static double lat;
    public static double lng;

    /**
     * 首页热修分组的展开状态，key 为分组下标
     */
    public static Map<Integer, Boolean> mHomeMap = new HashMap<>();

    /**
     * Null until onCreate has run.
     */
    public static Context getInstance() {
        return clientApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        clientApplication = this;
        // ResUtils and ToastUtils read the application through Utils, so this runs first.
        Utils.init(this);
        ARouter.init(this);
        if (JkxSP.getInstance().getGuideFirst()) {
            initApp();
        }
    }

    /**
     * 同意隐私协议后调用：启动定位，把位置写入 lat/lng 和 JkxSP
     */
    public void initApp() {
        // Returns only when neither fine nor coarse location is granted; either permission alone
        // is enough to continue.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        // Only enabled providers are checked; for a fix at time 1000 from one provider and 2000
        // from another, the 2000 fix is kept.
        for (String provider : locationManager.getProviders(true)) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        // When no provider has a fix, lat and lng keep their previous values.
        if (best != null) {
            lat = best.getLatitude();
            lng = best.getLongitude();
            JkxSP.getInstance().putBdlocation(new BDLocation(best));
        }
    }
}
