/*
 * Formats a millisecond timestamp as a year-month-day string.
 */
package com.jaltevia.android.app.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具
 */
public class TimeUtil {

    /**
     * 毫秒时间戳转日期，如 2020-05-01
     */
    public static String stampToDateT(long stamp) {
        // A new formatter on each call avoids sharing a SimpleDateFormat, which is not
        // thread-safe; the default time zone applies.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(stamp));
    }
}
