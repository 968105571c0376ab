/*
 * String helpers for display: blank checks, null-to-empty text, masking of phone numbers and
 * names, entity unescaping, and small Gson, file-name and list helpers.
 */
package com.jaltevia.android.app.utils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jaltevia.android.app.mvp.model.response.ServiceBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 字符串工具
 */
public class JkxStringUtils {

    /**
     * 非 null 且含有非空白字符
     */
    public static boolean isNotBlank(String text) {
        return !isBlank(text);
    }

    public static boolean isBlank(String text) {
        // trim strips every character up to U+0020, so strings of control characters also count as
        // blank.
        return text == null || text.trim().length() == 0;
    }

    /**
     * 转成显示用的字符串，null 转成 ""
     */
    public static String valueOf(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    /**
     * 手机号中间四位打码：13812345678 → 138****5678；不足 11 位的原样返回
     */
    public static String encodeMobile(String mobile) {
        if (mobile == null || mobile.length() < 11) {
            return valueOf(mobile);
        }
        // Characters at index 3 to 6 become stars; input longer than 11 keeps its whole tail from
        // index 7.
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    /**
     * 用户名只留第一个字：张三丰 → 张**
     */
    public static String encodeName(String name) {
        if (isBlank(name)) {
            return "";
        }
        StringBuilder sb = new StringBuilder(name.substring(0, 1));
        // The loop bound is at least 2, so a one-character name still gets one star: "A" gives
        // "A*", "Bob" gives "B**".
        for (int i = 1; i < Math.max(name.length(), 2); i++) {
            sb.append('*');
        }
        return sb.toString();
    }

    /**
     * 评价内容中的转义字符还原
     */
    public static String getTransferenceAss(String content) {
        if (content == null) {
            return "";
        }
        // "&amp;" is replaced last, so "&amp;lt;" ends as "&lt;" and is not unescaped a second
        // time into "<".
        return content.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&#39;", "'").replace("&nbsp;", " ").replace("&amp;", "&");
    }

    public static int getNowYear() {
        // Uses the default time zone and locale.
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * 对象转成 JsonObject
     */
    public static JsonObject jsonToJsonObject(Object source) {
        // getAsJsonObject throws when source does not serialize to a JSON object, for example a
        // string or null.
        return new Gson().toJsonTree(source).getAsJsonObject();
    }

    /**
     * 以时间戳命名的文件名，type 0 为 jpg 图片
     */
    public static String getTimeStampFileName(int type) {
        // Type 0 gives "<millis>.jpg" and any other type gives only the digits; two calls in the
        // same millisecond return the same name.
        return System.currentTimeMillis() + (type == 0 ? ".jpg" : "");
    }

    /**
     * 去掉没有机型的系列
     */
    public static List<ServiceBean> seriesWithDevices(List<ServiceBean> list) {
        ArrayList<ServiceBean> result = new ArrayList<>();
        for (ServiceBean bean : list) {
            // list must not be null; null entries and series whose devices list is null or empty
            // are dropped.
            if (bean != null && bean.devices != null && bean.devices.size() > 0) {
                result.add(bean);
            }
        }
        return result;
    }
}
