/*
 * Base for the response models here. It exposes the numeric code and msg through CommonApiResponse
 * and is Serializable, which every subclass inherits.
 */
package com.jaltevia.android.app.mvp.model.response;

import com.company.common.network.bean.CommonApiResponse;
import com.jaltevia.android.app.constant.UserPreference;

import java.io.Serializable;

public class ApiResponse implements CommonApiResponse, Serializable {

    /**
     * code : 0
     * msg : 成功
     */

    public int code;
    public String msg;

    public ApiResponse() {
    }

    @Override
    public String getReturnCode() {
        // The int code is turned into its decimal string: code 0 yields "0". A response that
        // leaves code unset also reads as 0.
        return code + "";
    }

    @Override
    public String getSuccessCode() {
        // Success is judged against one shared constant, not a per-subclass value.
        return UserPreference.SERVER_CODE_SUCCESS;
    }

    @Override
    public String getMessage() {
        return msg;
    }
}
