/*
 * Two static helpers: a fixed order-source code and a price formatter.
 */
package com.jaltevia.android.app.utils.phonedetection;

import java.math.BigDecimal;

/**
 * 自助检测工具
 */
public class PhoneSelfUtils {

    /**
     * 本应用的订单来源号（与 App 内下单页链接的 orderSource 相同）
     */
    public static String orderSource() {
        return "615";
    }

    /**
     * 价格显示：整数不带小数（99.0 → 99），否则去掉末尾的 0（99.50 → 99.5）
     */
    public static String intTodouble(double price) {
        // String.valueOf gives the double's shortest decimal form; NaN or infinity makes the
        // BigDecimal constructor throw.
        return new BigDecimal(String.valueOf(price)).stripTrailingZeros().toPlainString();
    }
}
