/*
 * A single no-argument callback; implementers are notified through onSucc.
 */
package com.jaltevia.android.app.utils.homeUtils;

/**
 * 打开地图后的回调
 */
public interface CallMapBack {
    void onSucc();
}
