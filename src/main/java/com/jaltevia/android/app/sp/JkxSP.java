/*
 * Keeps all app preferences in one named SPUtils store, reached through a lazily created
 * singleton. Login saving and clearing write the same group of token keys, and the two-argument
 * save and the clear both post a MessageEvent on EventBus so subscribers learn of the login
 * change. A stored boolean environment flag, true by default, chooses between the real and test
 * URL constants. Guide, operator, red-rain and share-time flags sit alongside these keys, and the
 * last location is kept as Gson JSON.
 */
package com.jaltevia.android.app.sp;

import com.baidu.location.BDLocation;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.jaltevia.android.app.constant.UserPreference;
import com.jaltevia.android.app.event.MessageEvent;
import com.jaltevia.android.app.mvp.model.response.GpsEntity;
import com.jaltevia.android.app.mvp.model.response.LoginResponse;
import com.jaltevia.android.app.utils.JkxStringUtils;

import org.greenrobot.eventbus.EventBus;

/***
 * SPManager
 */
public class JkxSP {
    /**
     * The store is opened under the class's simple name, so every method here reads and writes the
     * same preference file.
     */
    private SPUtils mSPInstance;

    private JkxSP() {
        mSPInstance = SPUtils.getInstance(this.getClass().getSimpleName());
    }

    /**
     * Returns the holder's constant. The JVM initializes the holder class on the first call, so
     * the store is opened lazily and only once.
     */
    public static JkxSP getInstance() {
        return SharePreferenceHolder.JKX_SP;
    }

    private static class SharePreferenceHolder {
        private static final JkxSP JKX_SP = new JkxSP();
    }

    /**
     * 获取SPUtils实例
     */
    public SPUtils getSP() {
        return mSPInstance;
    }

    /**
     * The save time is kept in milliseconds next to expires_in, so the age of the token can be
     * compared with its lifetime. The event is posted after every key is written, so subscribers
     * that read the store see the new values.
     */
    public void saveLoginInfo(LoginResponse response, String phone) {
        mSPInstance.put(UserPreference.SP_IS_LOGIN, true);
        mSPInstance.put(UserPreference.SP_PHONE, phone);
        mSPInstance.put(UserPreference.SP_REFRESH_TOKEN, response.refresh_token);
        mSPInstance.put(UserPreference.SP_ACCESS_TOKEN, response.access_token);
        mSPInstance.put(UserPreference.SP_TOKEN_TYPE, response.token_type);
        mSPInstance.put(UserPreference.SP_TOKEN_TIME, response.expires_in);
        mSPInstance.put(UserPreference.SP_SCOPE, response.scope);
        mSPInstance.put(UserPreference.SP_USER_ID, response.userId);
        mSPInstance.put(UserPreference.SP_JTI, response.jti);
        mSPInstance.put(UserPreference.SP_SAVE_TOKEN_TIME, System.currentTimeMillis());
        EventBus.getDefault().post(new MessageEvent(true));
    }

    public String getLoginPhone() {
        return mSPInstance.getString(UserPreference.SP_PHONE, "");
    }

    /**
     * Writes the same keys as the overload above but leaves the stored phone as it is and posts no
     * event.
     */
    public void saveLoginInfo(LoginResponse response) {
        mSPInstance.put(UserPreference.SP_IS_LOGIN, true);
        mSPInstance.put(UserPreference.SP_REFRESH_TOKEN, response.refresh_token);
        mSPInstance.put(UserPreference.SP_ACCESS_TOKEN, response.access_token);
        mSPInstance.put(UserPreference.SP_TOKEN_TYPE, response.token_type);
        mSPInstance.put(UserPreference.SP_TOKEN_TIME, response.expires_in);
        mSPInstance.put(UserPreference.SP_SCOPE, response.scope);
        mSPInstance.put(UserPreference.SP_USER_ID, response.userId);
        mSPInstance.put(UserPreference.SP_JTI, response.jti);
        mSPInstance.put(UserPreference.SP_SAVE_TOKEN_TIME, System.currentTimeMillis());
    }

    /**
     * Keys are overwritten with empty or zero values rather than removed, so later reads get these
     * values instead of their getter defaults.
     */
    public void clearLoginInfo() {
        mSPInstance.put(UserPreference.SP_IS_LOGIN, false);
        mSPInstance.put(UserPreference.SP_PHONE, "");
        mSPInstance.put(UserPreference.SP_ACCESS_TOKEN, "");
        mSPInstance.put(UserPreference.SP_REFRESH_TOKEN, "");
        mSPInstance.put(UserPreference.SP_TOKEN_TYPE, "");
        mSPInstance.put(UserPreference.SP_TOKEN_TIME, 0);
        mSPInstance.put(UserPreference.SP_SCOPE, "");
        mSPInstance.put(UserPreference.SP_USER_ID, 0);
        mSPInstance.put(UserPreference.SP_JTI, "");
        // Written as 0L so the key keeps the long type it gets at login, because SharedPreferences
        // throws ClassCastException when a value is read back as another type.
        mSPInstance.put(UserPreference.SP_SAVE_TOKEN_TIME, 0L);

        EventBus.getDefault().post(new MessageEvent(false));
    }

    public void saveGuideFirst() {
        mSPInstance.put("gui_isfxxxy", true);
    }

    /**
     * Stays false until saveGuideFirst has been called once.
     */
    public boolean getGuideFirst() {
        return getInstance().getSP().getBoolean("gui_isfxxxy", false);
    }



    /**
     * Defaults to true, so a fresh install uses the real constants until putIsRealOs(false) is
     * called.
     */
    public boolean getIsRealOs() {
        return getInstance().getSP().getBoolean("app_system_real", true);
    }

    public void putIsRealOs(boolean isReal) {
        mSPInstance.put("app_system_real", isReal);
    }

    public String WEBURL() {
        if (getIsRealOs()) {
            return UserPreference.WEB_URL_REAL;
        } else {
            return UserPreference.WEB_URL_TEST;
        }
    }
    /**
     * Shares the real URL with WEBURL but has its own test URL.
     */
    public String WEBURLSSR() {
        if (getIsRealOs()) {
            return UserPreference.WEB_URL_REAL;
        } else {
            return UserPreference.WEB_URL_SSR_TEST;
        }
    }

    public String HOSTPATH() {
        if (getIsRealOs()) {
            return UserPreference.HOST_PATH_REAL;
        } else {
            return UserPreference.HOST_PATH_TEST;
        }
    }

    public String HOSTSSOPATH() {
        if (getIsRealOs()) {
            return UserPreference.HOST_SSO_PATH_REAL;
        } else {
            return UserPreference.HOST_SSO_PATH_TEST;
        }
    }

    /**
     * 是否操作过
     */
    public boolean getOperator() {
        return getInstance().getSP().getBoolean("app_operator", false);
    }

    public void putOperator() {
        mSPInstance.put("app_operator", true);
    }

    /**
     * 是否打开红包雨
     */
    public boolean getOpenRedRain() {
        return getInstance().getSP().getBoolean("app_red_rain", true);
    }

    public void setOpenRedRain(boolean isOpen) {
        mSPInstance.put("app_red_rain", isOpen);
    }

    //记录分享时间，用于防止重复提交
    public void putShareTime() {
        mSPInstance.put("share_now_time", System.currentTimeMillis());
        //下次分享的时候用当前时间做比较
    }

    /**
     * Returns true once at least 3000 ms have passed since putShareTime. For a share at 10,000 ms,
     * a check at 12,500 gives 2,500 and false, while a check at 13,000 gives true. With no stored
     * time the default 0 makes it true, and an exception gives false.
     */
    public boolean isShareTime() {
        try {
            long shareTime = getInstance().getSP().getLong("share_now_time", 0);
            long nowTime = System.currentTimeMillis();
            if (nowTime - shareTime >= 3000) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Overwrites the previous location. town is always stored as an empty string, whatever the
     * location holds.
     */
    public void putBdlocation(BDLocation location) {
        GpsEntity entity = new GpsEntity();
        entity.lat = location.getLatitude();
        entity.lon = location.getLongitude();
        entity.province = location.getProvince();
        entity.city = location.getCity();
        entity.district = location.getDistrict();
        entity.town = "";
        entity.street = location.getStreet();

        mSPInstance.put("bd_location_t", new Gson().toJson(entity));
    }

    /**
     * Returns null when nothing, or only blank text, is stored, so callers must check for null.
     */
    public GpsEntity getBdlocation() {
        String json = mSPInstance.getString("bd_location_t");
        if (JkxStringUtils.isNotBlank(json)) {
            return new Gson().fromJson(json, GpsEntity.class);
        } else {
            return null;
        }
    }

}
