/*
 * Reads the "CHANNEL" meta-data value from this app's own manifest entry and turns any stored type
 * into text, falling back to "".
 */
package com.jaltevia.android.app.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * 渠道号：manifest 中 application 的 meta-data "CHANNEL"，没有时为 ""
 */
public class ChannelUtils {

    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when no meta-data is declared at all, and the key itself may also
            // be absent.
            if (info.metaData != null && info.metaData.get("CHANNEL") != null) {
                return String.valueOf(info.metaData.get("CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }
}
