/*
 * Holds app-wide settings as public static fields: server and web hosts, page addresses,
 * stored-data keys, event names, ad slot keys, timings and route paths. Four base addresses are
 * read from JkxSP.getInstance() while the class initializes. Many page addresses are then built by
 * appending paths to WEB_URL or WEB_URL_SSR in declaration order, so each derived string is fixed
 * at that moment. Most fields are non-final and any code can reassign them; the ROUTE_ paths and
 * POP_IMG_URL are final compile-time constants.
 */
package com.jaltevia.android.app.constant;

import com.jaltevia.android.app.sp.JkxSP;

public class UserPreference {

    /************************************ host *********************************/

    public static String HOST_PATH_TEST = "http://api_t.vendor.example/";
    /**
     * This fixed test/real pair is not what HOST_PATH uses, because that field is read from JkxSP,
     * and nothing in this class chooses between the two.
     */
    public static String HOST_PATH_REAL = "https://api.vendor.example/";

    public static String HOST_SSO_PATH_TEST = "http://account_t.vendor.example/";
    public static String HOST_SSO_PATH_REAL = "https://account.vendor.example/";

    public static String WEB_URL_SSR_TEST = "http://ssr_t.vendor.example";
    public static String WEB_URL_REAL = "https://m.vendor.example";

    public static String URL_DEVICE_MORE = "https://m.vendor.example/repair/trouble?";
    public static String URL_A_KEY_ORDER = "https://m.vendor.example/repair/brands?categoryId=12";
    public static String URL_APPRAISE = "https://m.vendor.example/appraise/list/all";

    /**
     * HOME_FOUR_LIST_URL_THREE repeats this address as a separate literal, so a change to one does
     * not reach the other.
     */
    public static String URL_HOME_ONLINE_CUSTOMER = "https://www.sobot.com/chat/h5/index.html?sysNum=YOUR_SOBOT_SYS_NUM";
    public static String HELP_PHONE = "400-000-0000";

    public static String URL_HOME_SEARCH = "https://m.vendor.example/repair/search?isinsurance=0&solutionId=";

    /**
     * Runs during class initialization, the first time a non-constant field here is read. Whatever
     * JkxSP returns then is kept, and a later change to the stored value does not reach this field
     * or any string built from WEB_URL.
     */
    public static String HOST_PATH = JkxSP.getInstance().HOSTPATH();
    public static String HOST_SSO_PATH = JkxSP.getInstance().HOSTSSOPATH();

    //其它网页链接
    public static String WEB_URL = JkxSP.getInstance().WEBURL();
    /**
     * Of the derived page addresses, only WEB_URL_ORDER_DETAIL is built on this base; the rest use
     * WEB_URL.
     */
    public static String WEB_URL_SSR = JkxSP.getInstance().WEBURLSSR();

    /**
     * Held as a String, so a success check compares text, as in "200".equals(code), not an int.
     */
    public static String SERVER_CODE_SUCCESS = "200";
    public static String SERVER_MESSAGE = "msg";

    /**
     * Evaluated once at load: if WEB_URL is H, this becomes H + "/h5/orderbrand/12", the same
     * value as HOME_ONE_LIST_URL_ONE. Reassigning WEB_URL later leaves it unchanged.
     */
    public static String WEB_URL_ORDER = WEB_URL + "/h5/orderbrand/12";


    /**
     * Starting value of the login code countdown.
     */
    public static int LoginCodeCountDownNum = 60;

    /**
     * 微信AppId
     */
    public static String WEIXIN_APPID = "YOUR_WEIXIN_APPID";
    public static String WEIXIN_COMPANY_APPID = "YOUR_WEIXIN_COMPANY_APPID";
    public static int SP_TOKEN_TIME_NUM = 2;// token 有效期

    /**
     * 首页列表
     */
    public static String HOME_ONE_LIST_URL_ONE = WEB_URL + "/h5/orderbrand/12";
    public static String HOME_ONE_LIST_URL_TWO = WEB_URL + "/h5/trouble?categoryId=13&brandId=8&id=515";
    public static String HOME_ONE_LIST_URL_THREE = WEB_URL + "/h5/trouble?categoryId=15&brandId=8&id=369";
    public static String HOME_ONE_LIST_URL_FOUR = WEB_URL + "/h5/orderbrand/15";
    public static String HOME_ONE_LIST_URL_FIVE = WEB_URL + "/h5/trouble?categoryId=20&brandId=8&id=542";
    /**
     * Has the same path as HOME_FOUR_LIST_URL_TWO, but each is built separately, so moving that
     * page means editing both.
     */
    public static String HOME_ONE_LIST_URL_SIX = WEB_URL + "/resources/zt/aihuishou/index.html";


    /**
     * 首页第四个列表列表
     */
    public static String HOME_FOUR_LIST_URL_ONE = WEB_URL + "/order/appServiceCenterMap";
    public static String HOME_FOUR_LIST_URL_TWO = WEB_URL + "/resources/zt/aihuishou/index.html";
    public static String HOME_FOUR_LIST_URL_THREE = "https://www.sobot.com/chat/h5/index.html?sysNum=YOUR_SOBOT_SYS_NUM";

    /**
     * 首页优惠券列表url
     */
    public static String WEB_URL_COUPON = WEB_URL + "/user/mycoupons";
    /**
     * Follows the WEB_URL_SSR base that JkxSP supplied at load.
     */
    public static String WEB_URL_ORDER_DETAIL = WEB_URL_SSR + "/user/orders/fix";//用户中心电子凭证vocher
    /**
     * Same value as HOME_FOUR_LIST_URL_ONE, but computed separately.
     */
    public static String WEB_URL_WEI_XIU = WEB_URL + "/order/appServiceCenterMap";

    //SharePreference 相关数据
    public static String SP_PHONE = "sp_phone";
    /**
     * These are key names, not values, and renaming one means data already saved under the old
     * name is no longer found. Only some carry the sp_ prefix; token_type, jti, scope and userId
     * do not.
     */
    public static String SP_IS_LOGIN = "sp_is_login";
    public static String SP_ACCESS_TOKEN = "sp_access_token";//访问token
    public static String SP_TOKEN_TYPE = "token_type";//token类型
    public static String SP_JTI = "jti";//jwt ID
    public static String SP_SCOPE = "scope";//范围
    public static String SP_SAVE_TOKEN_TIME = "sp_save_token_time";//保存token的时间
    public static String SP_TOKEN_TIME = "token_time";//登陆成功返回的token 剩余有效时间
    public static String SP_REFRESH_TOKEN = "sp_refresh_token";//刷新token
    public static String SP_APP_CUR_VERSION = "sp_app_cur_version";//app当前版本号
    public static String SP_IS_SHOW_UPDATE = "is_show_update";//是否显示更新对话框
    public static String SP_ADS_BANNER = "ads_banner";
    public static String SP_ADS_TG = "ads_tg";
    public static String SP_ADS_ZT = "ads_zt";
    public static String SP_USER_ID = "userId";//用户id
    public static String SP_NET_APP_VERSION = "net_app_version";//从服务器获取最新版本号


    /******************************** 打点相关参数 *****************************/
    public static String YM_USER_NEW = "new_user_statistics";//新用户交易
    public static String YM_USER_OLD = "old_user_statistics";//老用户交易
    public static String YM_ADS_SHOW = "client_ads_show";//广告展示
    public static String YM_ADS_CLICK = "client_ads_click";//广告点击

    /******************************** 缓存相关参数 *****************************/
    public static String LAUNCHER_ADS_JSON = "launcher_ads_json";//广告实体类json字符串
    /**
     * Like LAUNCHER_ADS_JSON, these are key names for cached values.
     */
    public static String LAUNCHER_ADS_PATH = "launcher_ads_path";//广告展示图片路径
    public static String LOCATION_CITY = "location_city";//定位城市
    public static String APP_DOWNLOAD_URL = "https://rs.vendor.example/resources/app/download.html";
    public static String SHARE_QR_CODE = "https://rs.vendor.example/resources/app/share.html";//分享二维码
    public static String SP_NOW_TAB = "now_tab";//当前tab位置
    /**
     * When passed to FileProvider.getUriForFile, this must match the authority declared for the
     * provider in the manifest.
     */
    public static String FileProviderAuthority = "com.jaltevia.android.app.fileprovider";


    /******************************** 其他相关参数 *****************************/
    public static int LAUNCHER_LOGO_DISPLAY_TIME = 1;//闪屏上面logo显示到倒数第二行的秒数
    public static int LAUNCHER_ADS_DISPLAY_TIME = 3;//启动页广告显示的秒数(最短3秒)
    public static boolean IS_SHOW_GLIDE = false;
    public static int LAUNCHER_LOGO_DISPLAY_TIME_MIN = 0;

    /******************************** 登录所用URL 协议 *****************************/
    public static String WEB_URL_LOGIN_TEXT = WEB_URL + "/h5/agreement";//登陆服务协议
    /**
     * Unlike WEB_URL_LOGIN_TEXT, this is a fixed literal that does not follow WEB_URL.
     */
    public static String WEB_URL_LOGIN_TEXT22 = "https://m.vendor.example/article/detail/9734";

    public static String WEB_URL_PRIVACY_POLICY = "https://m.vendor.example/about/secret";
    public static String WEB_URL_ABOUT_ME_REAL = "https://m.vendor.example/user/aboutUs";//关于我们
    public static String WEB_URL_ABOUT_ME_TEST = "http://ssr_t.vendor.example/user/aboutUs";//关于我们


    // POP页面URL
    public final static String POP_IMG_URL = "http://rs.vendorimg.example/appresources/images/kefu/wx-cservice.png";

    /**
     * Reading POP_IMG_URL above copies compile-time text and does not initialize this class, but
     * reading these non-final fields does.
     */
    public static String POP_ADS_VERSION = "pop_ads_version";
    /**
     * The _v2 key is a separate literal and is not derived from the one above it.
     */
    public static String ADS_POPU_ANDROID_KEY_VALUE = "app_android_index_popup";
    public static String ADS_POPU_ANDROID_KEY_VALUE_NEW = "app_android_index_popup_v2";
    public static String ADS_TG_ANDROID_KEY_VALUE = "app_android_ad";
    public static String ADS_ZT_ANDROID_KEY_VALUE = "app_android_zt";
    public static String ADS_BANNER_ANDROID_KEY_VALUE = "app_android_banner";
    public static String ADS_KP_ANDROID_KEY_VALUE = "app_android_kaiping";

    //User中相关参数
    public static String WEB_URL_COUPON_MORE_INSTRUCT = "https://m.vendor.example/article/articleDetails/67.html";//优惠券使用说明
    /**
     * Same page path as WEB_URL_ORDER_DETAIL, but on a fixed test host instead of WEB_URL_SSR.
     */
    public static String WEB_URL_TEST = "http://ssr_t.vendor.example/user/orders/fix";
    public static String WEB_URL_ORDER_X = "https://m.vendor.example/repair/brands?categoryId=12";
    public static String WEB_URL_JG_LOGIN_TEXT = "https://m.vendor.example/user/agreement";//极光登陆服务协议

    //======================================== 路由路径 ====================
    public static final String ROUTE_MAIN = "/app/main";
    /**
     * Route paths sit under /app/ and each one is distinct. Static final strings are compiled into
     * every class that uses them, so a change here needs those classes rebuilt.
     */
    public static final String ROUTE_LAUNCE = "/app/launch";
    public static final String ROUTE_LOGIN = "/app/login";
    public static final String ROUTE_HOME = "/app/home";
    public static final String ROUTE_FIND = "/app/finds";
    public static final String ROUTE_KEEP = "/app/keep";
    public static final String ROUTE_MINE = "/app/mine";
    public static final String ROUTE_PHONE_START = "/app/phonestartsx";
    public static final String ROUTE_PHONE_DETETION = "/app/phonedetetion";

    public static final String ROUTE_PHONE_SELF = "/app/phoneself";
    public static final String ROUTE_PHONE_SELF_TOUCH = "/app/phoneselftouch";
    public static final String ROUTE_PHONE_SELF_LCD = "/app/phoneselflcd";
    public static final String ROUTE_PHONE_SELF_CAMERA = "/app/phoneselfcamera";
    public static final String ROUTE_PHONE_SELF_CAMERATWO = "/app/phoneselfcameratwo";
    public static final String ROUTE_PHONE_SELF_GYROSENER = "/app/phonegyrossener";
    public static final String ROUTE_COUPON = "/app/mycoupon";
    public static final String ROUTE_MAP = "/app/map";
    public static final String ROUTE_SERACH = "/app/search";
    public static final String ROUTE_SERACH_PHONE = "/app/searchphone";

    public static final String ROUTE_UPDATE = "/app/update";
    public static final String ROUTE_SETTING = "/app/setting";
    public static final String ROUTE_COUPON_USER = "/app/usecoupon";

    public static final String ROUTE_MYORDER = "/app/myorder";

    public static final String ROUTE_PLACE_ORDER = "/app/brands";
    public static final String ROUTE_ORDER_BRAND = "/app/orderbrands";
    public static final String ROUTE_WEB_JS = "/app/web_js";
    public static final String ROUTE_WEB_JS2 = "/app/web_js2";
    public static final String ROUTE_WEB_JS3 = "/app/web_js3";
    public static final String ROUTE_PHONE_ABNORMAL = "/app/abnornal";
    public static final String ROUTE_WEB = "/app/web";

    //缓存时间（次数）
    public static String SYSTEM_TIME = "system_time";//服务器当前时间
    /**
     * These are key names for cached counts and lists; the data itself is stored under them.
     */
    public static String APPRAISE_GOOD_MY = "appraise_good_my";//用户点的好评数
    public static String APPRAISE_COUNT = "appraise_count";
    public static String APPRAISE_GOOD = "appraise_good";//好评数
    /**
     * 60 * 60 * 24L = 86,400, the number of seconds in a day; the L suffix makes the
     * multiplication run in long.
     */
    public static long HomeCouponDownNum = 60 * 60 * 24L;//优惠券一天领一次
    public static String HOME_APPRAISE_LIST = "home_appriasess_list";
    public static String HOME_BANNER_LIST = "home_banner_list";
    public static String HOME_ITEM_LIST = "home_item_list";
    public static String HOME_COUPON_LIST = "home_coupon_list";//用户是否领过优惠券
    public static String PHONE_DETECTION_SHOW = "phone_detection_show";//手机检测第一次显示弹窗
    /**
     * These share the PHONE_DETECTION_SHOW key's text as a prefix but are separate keys.
     */
    public static String PHONE_DETECTION_DEVICEID = "phone_detection_show_deviceid";
    public static String PHONE_DETECTION_DEVICENAME = "phone_detection_show_deviceName";
    public static String HELP_PHONE_SP = "HELP_PHONE_SP";

}
