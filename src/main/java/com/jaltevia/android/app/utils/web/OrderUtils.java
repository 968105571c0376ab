package com.jaltevia.android.app.utils.web;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jaltevia.android.app.constant.UserPreference;

/**
 * 下单：选好机型后打开该机型的维修(故障)网页
 */
public class OrderUtils {

    /**
     * Opens the trouble page of the device through the web route. troubleId is added only when it
     * is set and not 0, e.g. (12, 8, 515, null) opens ".../repair/trouble?categoryId=12&brandId=8&deviceId=515".
     */
    public static void openWel(int categoryId, int brandId, int deviceId, Integer troubleId) {
        String url = UserPreference.URL_DEVICE_MORE + "categoryId=" + categoryId + "&brandId=" + brandId + "&deviceId=" + deviceId;
        if (troubleId != null && troubleId != 0) {
            url = url + "&troubleId=" + troubleId;
        }
        ARouter.getInstance()
                .build("/app/web_js")
                .withString("url", url)
                .navigation();
    }
}
