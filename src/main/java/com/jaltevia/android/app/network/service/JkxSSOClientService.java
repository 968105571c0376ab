/*
 * Declares, for Retrofit, the sign-in endpoints: SMS-code login, login by a one-tap token, and the
 * OAuth 2.0 token refresh. Each returns an RxJava Observable of LoginResponse that sends its
 * form-encoded POST when subscribed. The paths carry no v1 prefix and resolve against the base URL
 * of the Retrofit instance that builds this interface.
 */
package com.jaltevia.android.app.network.service;

import com.jaltevia.android.app.mvp.model.response.LoginResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface JkxSSOClientService {

    /**
     * 登陆
     *
     * @param mobile 手机号
     * @param authcode 验证码
     * @param sessionKey 短信key
     */
    @FormUrlEncoded
    @POST("authentication/mobile")
    Observable<LoginResponse> login(@Field("mobile") String mobile, @Field("authcode") String authcode, @Field("sessionKey") String sessionKey,
                                    @Field("isAppend") String isAppend, @Field("userName") String userName);

    @FormUrlEncoded
    @POST("authentication/jiguang/loginTokenVerify")
    Observable<LoginResponse> loginTokenVerify(@Field("loginToken") String loginToken);

    /**
     * Standard OAuth 2.0 refresh request, so grant_type should be "refresh_token".
     */
    @FormUrlEncoded
    @POST("oauth/token")
    Observable<LoginResponse> refreshToken(@Field("grant_type") String granttype, @Field("refresh_token") String refreshtoken,
                                           @Field("scope") String scope);
}
