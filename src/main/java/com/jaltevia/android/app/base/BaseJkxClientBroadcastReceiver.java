/*
 * Empty abstract subclass of BaseBroadcastReceiver that adds no members or behaviour.
 */
package com.jaltevia.android.app.base;

import com.company.common.base.BaseBroadcastReceiver;

public abstract class BaseJkxClientBroadcastReceiver extends BaseBroadcastReceiver {
}
