/*
 * Builds data for the "mine" page: the menu list, taken from a cached JSON copy or a built-in
 * default, cut to one row when collapsed, plus banner conversion and fixed request parameters.
 */
package com.jaltevia.android.app.utils;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaltevia.android.app.mvp.model.response.BannerData;
import com.jaltevia.android.app.mvp.model.response.BannerEntity;
import com.jaltevia.android.app.mvp.model.response.UserItemBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的页面：菜单、banner、请求参数
 */
public class UserUtils {

    //中部菜单收缩时显示的个数(一行)
    private static final int SHRINK_NUM = 5;

    /**
     * 默认菜单：上次请求成功缓存的菜单("mine_data_tos")，没有缓存时用本地菜单
     */
    public static ArrayList<UserItemBean> userList() {
        // Reads the default SPUtils store, not JkxSP; a missing key gives a blank string and leads
        // straight to the built-in menu.
        String json = SPUtils.getInstance().getString("mine_data_tos");
        if (JkxStringUtils.isNotBlank(json)) {
            try {
                // Malformed JSON throws and is caught, and an empty array falls through, so both
                // cases end in the built-in menu.
                ArrayList<UserItemBean> cache = new Gson().fromJson(json, new TypeToken<ArrayList<UserItemBean>>() {
                }.getType());
                if (cache != null && cache.size() > 0) {
                    return cache;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The built-in order does not follow the ids: 1, 3, 4, 2, 11.
        ArrayList<UserItemBean> list = new ArrayList<>();
        list.add(item(1, "我的订单"));
        list.add(item(3, "优惠券"));
        list.add(item(4, "服务网点"));
        list.add(item(2, "联系客服"));
        list.add(item(11, "给个好评"));
        return list;
    }

    private static UserItemBean item(int id, String name) {
        UserItemBean bean = new UserItemBean();
        bean.id = id;
        bean.name = name;
        bean.url = "";
        // sort copies id, so sorting by sort would reorder the built-in list.
        bean.sort = id;
        return bean;
    }

    /**
     * 展开时显示全部，收缩时只显示前5个
     */
    public static ArrayList<UserItemBean> list(ArrayList<UserItemBean> list, boolean isOpen) {
        ArrayList<UserItemBean> showList = new ArrayList<>();
        if (list == null) {
            return showList;
        }
        // Collapsed with 5 or fewer items shows them all; collapsed with 8 items shows the first
        // 5.
        if (isOpen || list.size() <= SHRINK_NUM) {
            showList.addAll(list);
        } else {
            // The subList view is copied into a new list, so the result does not share structure
            // with the input.
            showList.addAll(list.subList(0, SHRINK_NUM));
        }
        return showList;
    }

    /**
     * banner接口数据转成banner控件数据
     */
    public static ArrayList<BannerData> bannerList(List<BannerEntity> list) {
        ArrayList<BannerData> bannerList = new ArrayList<>();
        if (list == null) {
            return bannerList;
        }
        for (BannerEntity entity : list) {
            // Entries must be non-null; the third BannerData argument is always false here.
            bannerList.add(new BannerData(entity.pic, entity.url, false));
        }
        return bannerList;
    }

    /**
     * 我的页面菜单请求参数
     */
    public static Map<String, String> menuParams() {
        Map<String, String> map = new HashMap<>();
        // A new map is built on each call, so callers may add keys without affecting other calls.
        map.put("clientId", "android");
        return map;
    }

    /**
     * 搜索页活动请求参数
     */
    public static Map<String, String> searchActivityParams() {
        Map<String, String> map = new HashMap<>();
        map.put("key", "app_search_activity");
        return map;
    }
}
