/*
 * Holds the app's shared constants and settings as public static fields: fixed web addresses, test
 * and live host pairs, identifier strings, ad slot names, route paths and timing numbers. The host
 * and web base values are read once from the JkxSP singleton when the class first initializes.
 * Many addresses are built at that same moment by appending a path to one of those bases. Most
 * fields are non-final, so any code can reassign them, but reassigning a base does not rebuild the
 * addresses already derived from it. Only the ROUTE_ strings and POP_IMG_URL are final
 * compile-time constants.
 */
package com.jaltevia.android.webApp.constant;

import com.jaltevia.android.webApp.sp.JkxSP;

/**
 * Reading any non-final field triggers class initialization, which calls JkxSP.getInstance(), so
 * that singleton must be usable before first access; a final route constant is inlined by the
 * compiler, so reading one does not trigger initialization.
 */
public class UserPreference {
    public static boolean IS_SHOW_GLIDE = false;

    /**
     * Absolute addresses like this one ignore the stored bases below and stay the same whichever
     * server the app uses.
     */
    public static String APP_DOWNLOAD_URL = "https://rs.repairapp.example/resources/app/download.html";

    public static String SHARE_QR_CODE = "https://rs.repairapp.example/resources/app/share.html";


    public static String HELP_PHONE = "4000-000-000";

    public static String HELP_PHONE_SP = "HELP_PHONE_SP";


    public static String URL_APPRAISE = "https://m.repairapp.example/appraise/list/all";

    /**
     * 所有服务的网址
     */
    public static String URL_A_KEY_ORDER = "https://m.repairapp.example/repair/brands?categoryId=12";

    /**
     * 在线客服网址
     */
    public static String URL_HOME_ONLINE_CUSTOMER = "https://www.sobot.com/chat/h5/index.html?sysNum=YOUR_SOBOT_SYS_NUM";

    /**
     * 更多 网址
     */
    public static String URL_DEVICE_MORE = "https://m.repairapp.example/repair/trouble?";

    /**
     * 搜索 网址
     */
    public static String URL_HOME_SEARCH = "https://m.repairapp.example/repair/search?isinsurance=0&solutionId=";

    /**
     * 优惠券说明
     */
    public static String WEB_URL_COUPON_MORE_INSTRUCT = "https://m.repairapp.example/article/articleDetails/67.html";


    /**
     * Four statistics identifiers follow, split into new versus returning users and ad display
     * versus ad click.
     */
    public static String YM_USER_NEW = "new_user_statistics";
    public static String YM_USER_OLD = "old_user_statistics";
    public static String YM_ADS_SHOW = "client_ads_show";
    public static String YM_ADS_CLICK = "client_ads_click";



    //评价列表
    public static String HOME_APPRAISE_LIST = "home_appriasess_list";
    //轮播图列表
    public static String HOME_BANNER_LIST = "home_banner_list";
    //优惠券列表
    public static String HOME_COUPON_LIST = "home_coupon_list";
    public static String HOME_ITEM_LIST = "home_item_list";
    public static String HOME_FOUR_LIST_URL_THREE  ="https://www.sobot.com/chat/h5/index.html?sysNum=YOUR_SOBOT_SYS_NUM";


    /**
     * Test hosts use plain http and live hosts use https; each ends with a slash, so a path
     * appended to one must not begin with another slash.
     */
    public static String HOST_PATH_TEST = "http://api_t.repairapp.example/";
    public static String HOST_PATH_REAL = "https://api.repairapp.example/";


    public static String HOST_SSO_PATH_TEST = "http://account_t.repairapp.example/";
    public static String HOST_SSO_PATH_REAL = "https://account.repairapp.example/";


    /**
     * Read from JkxSP once at class initialization; a later change to the stored value leaves this
     * field as it was unless the field is reassigned.
     */
    public static String HOST_PATH = JkxSP.getInstance().HOSTPATH();
    public static String HOST_SSO_PATH = JkxSP.getInstance().HOSTSSOPATH();
    /**
     * Every suffix appended to WEB_URL below begins with a slash, so a stored value ending in a
     * slash would put a double slash into each derived address.
     */
    public static String WEB_URL = JkxSP.getInstance().WEBURL();
    public static String WEB_URL_SSR = JkxSP.getInstance().WEBURLSSR();
    /**
     * Must stay declared after WEB_URL, since Java rejects a forward reference in a static
     * initializer; if WEB_URL() returned null, concatenation would give the text null followed by
     * the path.
     */
    public static String WEB_URL_ORDER = WEB_URL + "/h5/orderbrand/12";

    /**
     * Same path as WEB_URL_ORDER: for a base H it yields H/h5/orderbrand/12, and it keeps that old
     * base even if WEB_URL is reassigned later.
     */
    public static String HOME_ONE_LIST_URL_ONE = WEB_URL + "/h5/orderbrand/12";
    public static String HOME_ONE_LIST_URL_TWO = WEB_URL + "/h5/trouble?categoryId=13&brandId=8&id=515";
    public static String HOME_ONE_LIST_URL_THREE = WEB_URL + "/h5/trouble?categoryId=15&brandId=8&id=369";
    public static String HOME_ONE_LIST_URL_FOUR = WEB_URL + "/h5/orderbrand/15";
    public static String HOME_ONE_LIST_URL_FIVE = WEB_URL + "/h5/trouble?categoryId=20&brandId=8&id=542";
    public static String HOME_ONE_LIST_URL_SIX = WEB_URL + "/resources/zt/aihuishou/index.html";
    public static String HOME_FOUR_LIST_URL_ONE = WEB_URL + "/order/appServiceCenterMap";
    public static String HOME_FOUR_LIST_URL_TWO = WEB_URL + "/resources/zt/aihuishou/index.html";

    /**
     * Built on WEB_URL_SSR rather than WEB_URL, so it follows the second stored web base.
     */
    public static String WEB_URL_ORDER_DETAIL = WEB_URL_SSR + "/user/orders/fix";
    /**
     * These test addresses are literals, so they do not change with the values held by JkxSP.
     */
    public static String WEB_URL_TEST = "http://ssr_t.repairapp.example/user/orders/fix";
    public static String WEB_URL_SSR_TEST = "http://ssr_t.repairapp.example";

    public static String WEB_URL_WEI_XIU = WEB_URL + "/order/appServiceCenterMap";

    public static String WEB_URL_REAL = "https://m.repairapp.example";

    public static String WEB_URL_ORDER_X = "https://m.repairapp.example/repair/brands?categoryId=12";

    public static String WEB_URL_COUPON = WEB_URL + "/user/mycoupons";

    //微信分享id
    public static String WEIXIN_APPID = "YOUR_WEIXIN_APPID";

    public static String LAUNCHER_ADS_JSON = "launcher_ads_json";

    public static String LAUNCHER_ADS_PATH = "launcher_ads_path";

    /**
     * Ad display time is 3, against a logo time of 1 and a logo minimum of 0, so the ad step is
     * the longest of the three.
     */
    public static int LAUNCHER_ADS_DISPLAY_TIME = 3;

    public static int LAUNCHER_LOGO_DISPLAY_TIME_MIN = 0;

    public static int LAUNCHER_LOGO_DISPLAY_TIME = 1;


    public static String ADS_KP_ANDROID_KEY_VALUE = "app_android_kaiping"; // 开屏

    public static String ADS_POPU_ANDROID_KEY_VALUE = "app_android_index_popup"; //弹窗
    /**
     * The v2 popup key is kept alongside the original, so callers choose which of the two slot
     * names to use.
     */
    public static String ADS_POPU_ANDROID_KEY_VALUE_NEW = "app_android_index_popup_v2"; //弹窗

    public static String ADS_TG_ANDROID_KEY_VALUE = "app_android_ad"; //推广

    public static String ADS_BANNER_ANDROID_KEY_VALUE = "app_android_banner"; //轮播图

    public static String ADS_ZT_ANDROID_KEY_VALUE = "app_android_zt";
    /**
     * SP_ADS_ZT pairs by name with ADS_ZT_ANDROID_KEY_VALUE, just as SP_ADS_TG and SP_ADS_BANNER
     * pair with the TG and banner slot keys.
     */
    public static String SP_ADS_ZT = "ads_zt";


    public static String LOCATION_CITY = "location_city";
    public static String SYSTEM_TIME = "system_time";

    public static int SP_TOKEN_TIME_NUM = 2;

    public static String SP_ACCESS_TOKEN = "sp_access_token";

    public static String SP_TOKEN_TIME = "token_time";

    public static String SP_REFRESH_TOKEN = "sp_refresh_token";

    public static String SP_APP_CUR_VERSION = "sp_app_cur_version";

    public static String SP_SAVE_TOKEN_TIME = "sp_save_token_time";

    public static String SP_NET_APP_VERSION = "net_app_version";

    public static String SP_PHONE = "sp_phone";

    public static String SP_ADS_TG = "ads_tg";
    public static String SP_ADS_BANNER = "ads_banner";

    public static String SP_IS_LOGIN = "sp_is_login";

    public static String SP_USER_ID = "userId";

    public static String SP_NOW_TAB = "now_tab";

    public static String SP_SCOPE = "scope";

    public static String APPRAISE_COUNT = "appraise_count";

    public static String APPRAISE_GOOD = "appraise_good";

    public static String APPRAISE_GOOD_MY = "appraise_good_my";

    public static String SP_IS_SHOW_UPDATE = "is_show_update";

    //监测
    public static String PHONE_DETECTION_SHOW = "phone_detection_show";
    public static String PHONE_DETECTION_DEVICEID = "phone_detection_show_deviceid";
    public static String PHONE_DETECTION_DEVICENAME = "phone_detection_show_deviceName";

    public static String SP_TOKEN_TYPE = "token_type";

    public static String SP_JTI = "jti";

    /**
     * Route paths are final compile-time constants, so unlike the other fields they can be
     * annotation values or switch labels; they are copied into calling classes, so any change
     * needs those classes recompiled.
     */
    public static final String ROUTE_MAIN = "/app/main";

    public static final String ROUTE_LAUNCE = "/app/launch";

    public static final String ROUTE_LOGIN = "/app/login";

    public static final String ROUTE_WEB = "/app/web";

    public static final String ROUTE_WEB_JS = "/app/web_js";

    public static final String ROUTE_HOME = "/app/home";

    public static final String ROUTE_COUPON = "/app/mycoupon";

    public static final String ROUTE_KEEP = "/app/keep";

    public static final String ROUTE_MAP = "/app/map";

    public static final String ROUTE_MINE = "/app/mine";

    public static final String ROUTE_PLACE_ORDER = "/app/brands";

    public static final String ROUTE_ORDER_BRAND = "/app/orderbrands";

    public static final String ROUTE_PHONE_DETETION = "/app/phonedetetion";

    public static final String ROUTE_PHONE_ABNORMAL = "/app/abnornal";
    public static final String ROUTE_PHONE_START = "/app/phonestartsx";

    public static final String ROUTE_PHONE_SELF = "/app/phoneself";

    public static final String ROUTE_PHONE_SELF_TOUCH = "/app/phoneselftouch";

    public static final String ROUTE_PHONE_SELF_GYROSENER = "/app/phonegyrossener";

    public static final String ROUTE_PHONE_SELF_CAMERA = "/app/phoneselfcamera";

    public static final String ROUTE_PHONE_SELF_CAMERATWO = "/app/phoneselfcameratwo";

    public static final String ROUTE_PHONE_SELF_LCD = "/app/phoneselflcd";

    public static final String ROUTE_MYORDER = "/app/myorder";

    public static final String ROUTE_COUPON_USER = "/app/usecoupon";

    public static final String ROUTE_UPDATE = "/app/update";

    public static final String ROUTE_SERACH_PHONE = "/app/searchphone";

    public static final String ROUTE_SETTING = "/app/setting";

    /**
     * Any FileProvider lookup made with this string must match the authority declared for that
     * provider in the manifest, or the lookup fails.
     */
    public static String FileProviderAuthority = "com.jaltevia.android.webApp.fileprovider";


    //服务协议
    public static String WEB_URL_LOGIN_TEXT = WEB_URL + "/h5/agreement";

    //登录协议
    public static String WEB_URL_JG_LOGIN_TEXT = "https://m.repairapp.example/resources/zt/agreement/index.html";

    //隐私政策
    public static String WEB_URL_PRIVACY_POLICY2 = "https://m.repairapp.example/resources/zt/agreement/secret.html";
    /**
     * Neither privacy address derives from WEB_URL, unlike the service agreement above, so both
     * stay fixed regardless of the stored base.
     */
    public static String WEB_URL_PRIVACY_POLICY = "https://m.repairapp.example/about/secret";

    /**
     * These fixed test and live variants of the about page are not derived from WEB_URL_SSR.
     */
    public static String WEB_URL_ABOUT_ME_TEST = "http://ssr_t.repairapp.example/user/aboutUs";
    public static String WEB_URL_ABOUT_ME_REAL = "https://m.repairapp.example/user/aboutUs";

    /**
     * Final like the routes, so its value is inlined wherever it is used; note that it uses plain
     * http.
     */
    public static final String POP_IMG_URL = "http://rs.repairimg.example/appresources/images/kefu/wx-cservice.png";

    /**
     * 24 * 60 * 60 is computed in int as 86400, the number of seconds in one day, and is then
     * widened to long.
     */
    public static long HomeCouponDownNum = 24 * 60 * 60;

    //验证码倒计时
    public static int LoginCodeCountDownNum = 60;

    //广告版本
    public static String POP_ADS_VERSION = "pop_ads_version";

    /**
     * Holds the field name msg, not the text of a message.
     */
    public static String SERVER_MESSAGE = "msg";

    /**
     * The success code is the string 200, not a number, so it must be compared with equals against
     * a string code; comparing it with an int never matches.
     */
    public static String SERVER_CODE_SUCCESS = "200";
}
