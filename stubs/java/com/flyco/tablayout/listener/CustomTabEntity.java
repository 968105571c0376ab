// Stand-in for FlycoTabLayout (com.flyco.tablayout), whose served build needs AndroidX: only the
// members this project calls.
package com.flyco.tablayout.listener;

import android.support.annotation.DrawableRes;

public interface CustomTabEntity {
    String getTabTitle();

    @DrawableRes
    int getTabSelectedIcon();

    @DrawableRes
    int getTabUnselectedIcon();
}
