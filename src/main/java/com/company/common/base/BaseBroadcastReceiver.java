package com.company.common.base;

import android.content.BroadcastReceiver;

/**
 * BroadcastReceiver 基类。
 */
public abstract class BaseBroadcastReceiver extends BroadcastReceiver {
}
