/*
 * Decides from two saved preference values whether the stored token has passed its lifetime.
 */
package com.jaltevia.android.app.utils;

import com.blankj.utilcode.util.SPUtils;
import com.jaltevia.android.app.constant.UserPreference;
import com.jaltevia.android.app.sp.JkxSP;

/**
 * token 有效期判断
 */
public class RefreshTokenUtil {

    /**
     * 从保存 token 起已过了它的有效期（SP_TOKEN_TIME 秒）时为 true；没登录过时两者都是 0，也为 true
     */
    public static boolean isNeedRefreshToken() {
        SPUtils sp = JkxSP.getInstance().getSP();
        long saveTime = sp.getLong(UserPreference.SP_SAVE_TOKEN_TIME, 0);
        long tokenTime = sp.getInt(UserPreference.SP_TOKEN_TIME, 0);
        // Save time is in milliseconds and lifetime in seconds; tokenTime is a long, so the
        // product stays in long range: 7200 gives 7,200,000 ms.
        return System.currentTimeMillis() - saveTime >= tokenTime * 1000;
    }
}
