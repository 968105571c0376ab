/*
 * Common response fields; JkxClientNetworkObserver treats equal return and success codes as
 * success.
 */
package com.company.common.network.bean;

/**
 * 接口返回的公共部分：返回码等于成功码即为成功。
 */
public interface CommonApiResponse {

    String getReturnCode();

    String getSuccessCode();

    String getMessage();
}
