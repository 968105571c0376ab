/*
 * Static list of weak references to activities.
 */
package com.company.common.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开过的页面（弱引用，不妨碍页面回收）。
 */
public class ActivityStack {

    private static final List<WeakReference<Activity>> ACTIVITIES = new ArrayList<>();

    public static void addActivity(Activity activity) {
        // Each call appends, so adding the same activity twice stores two entries.
        ACTIVITIES.add(new WeakReference<>(activity));
    }
}
