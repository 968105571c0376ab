/*
 * Keeps app-wide values in a companion object: a cache path, a user name, a user-agent suffix and
 * a relogin flag.
 */
package com.jaltevia.android.app.constant

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import java.io.File

class DynamicValues {

    companion object {
        // 缓存目录
        val RX_CACHE_DIR = Utils.getApp().cacheDir.toString() + File.separator + "provider"
        // 用户名
        var UserName: String? = null
        /**
         * Both placeholders get the same version code; because this is a var, callers may replace
         * the whole string.
         */
        var WEB_HEAD_UA_APP: String = "/${AppUtils.getAppVersionCode()} jkx.app.android/jkx.app.android_${AppUtils.getAppVersionCode()} user_agent"
        var IsNeedReLogin: Boolean? = false
    }

}
