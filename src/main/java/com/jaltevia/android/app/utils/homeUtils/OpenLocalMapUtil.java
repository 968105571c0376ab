package com.jaltevia.android.app.utils.homeUtils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mapapi.model.LatLng;
import com.jaltevia.android.app.constant.UserPreference;
import com.jaltevia.android.app.utils.JkxStringUtils;

/**
 * 打开本地地图：手机上装有地图应用时交给它，否则打开应用内的地图页 (/app/map)
 */
public class OpenLocalMapUtil {

    /**
     * end is the place, address its text (callers give it only when the place has no latitude).
     * start is the starting point; both callers pass null, so the map starts from where the user is.
     */
    public static void isOpenOthers(Context context, LatLng start, LatLng end, String address, CallMapBack callMapBack) {
        String label = JkxStringUtils.isNotBlank(address) ? address : end.latitude + "," + end.longitude;
        Uri uri = Uri.parse("geo:" + end.latitude + "," + end.longitude + "?q=" + end.latitude + "," + end.longitude + "(" + Uri.encode(label) + ")");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            ARouter.getInstance().build(UserPreference.ROUTE_MAP)
                    .withDouble("lat", end.latitude)
                    .withDouble("lng", end.longitude)
                    .withString("address", address)
                    .navigation(context);
        }
        callMapBack.onSucc();
    }
}
