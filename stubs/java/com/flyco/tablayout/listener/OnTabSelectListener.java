// Stand-in for FlycoTabLayout (com.flyco.tablayout), whose served build needs AndroidX: only the
// members this project calls.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
