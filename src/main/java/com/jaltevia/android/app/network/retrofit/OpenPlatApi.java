/*
 * Builds and caches three Retrofit service proxies, each with an RxJava2 call adapter and Gson
 * conversion. The plain and SSO services use bare OkHttp clients. The token service's client runs
 * TokenInterceptor, which calls refreshTokenIfNeeded before every request and then adds an
 * Authorization header built from the stored token type and access token. The refresh goes through
 * the SSO service synchronously, so the SSO getter is also called from inside the interceptor. All
 * getters and the refresh are static synchronized and so share the class lock: while a refresh
 * waits on the network, every getter call and any other token request waits too.
 */
package com.jaltevia.android.app.network.retrofit;

import com.blankj.utilcode.util.SPUtils;
import com.jaltevia.android.app.constant.UserPreference;
import com.jaltevia.android.app.mvp.model.response.LoginResponse;
import com.jaltevia.android.app.network.service.JkxClientService;
import com.jaltevia.android.app.network.service.JkxSSOClientService;
import com.jaltevia.android.app.network.service.JkxTokenClientService;
import com.jaltevia.android.app.sp.JkxSP;
import com.jaltevia.android.app.utils.JkxStringUtils;
import com.jaltevia.android.app.utils.RefreshTokenUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 服务入口。各服务在第一次使用时按当时的 UserPreference.HOST_PATH / HOST_SSO_PATH 创建，之后复用
 */
public class OpenPlatApi {

    private static JkxClientService sJkxClientService;
    private static JkxTokenClientService sJkxTokenClientService;
    private static JkxSSOClientService sJkxSSOClientService;

    public static synchronized JkxClientService getJkxClientService() {
        if (sJkxClientService == null) {
            sJkxClientService = create(UserPreference.HOST_PATH, new OkHttpClient()).create(JkxClientService.class);
        }
        return sJkxClientService;
    }

    /**
     * 带 token 的服务：每个请求前按需刷新 token，并加上 Authorization 头
     */
    public static synchronized JkxTokenClientService getJkxTokenClientService() {
        if (sJkxTokenClientService == null) {
            // Only this client carries the interceptor. The plain and SSO services therefore send
            // no Authorization header of their own, and the refresh call made through the SSO
            // service does not pass back through the interceptor.
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new TokenInterceptor()).build();
            sJkxTokenClientService = create(UserPreference.HOST_PATH, client).create(JkxTokenClientService.class);
        }
        return sJkxTokenClientService;
    }

    public static synchronized JkxSSOClientService getJkxSSOClientService() {
        if (sJkxSSOClientService == null) {
            sJkxSSOClientService = create(UserPreference.HOST_SSO_PATH, new OkHttpClient()).create(JkxSSOClientService.class);
        }
        return sJkxSSOClientService;
    }

    /**
     * Shared by all three services. Retrofit rejects a base URL whose path does not end in "/", so
     * both host constants must keep that form. The RxJava2 adapter is what lets service methods
     * return Observables, as blockingFirst below relies on.
     */
    private static Retrofit create(String baseUrl, OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    private static class TokenInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            // Runs on OkHttp's calling thread before the header is read, so a token saved by the
            // refresh is the one the header below picks up.
            refreshTokenIfNeeded();
            SPUtils sp = JkxSP.getInstance().getSP();
            // header() replaces any Authorization header the request already had. With nothing
            // stored, both parts default to empty, so the value sent is a single space.
            Request request = chain.request().newBuilder()
                    .header("Authorization", sp.getString(UserPreference.SP_TOKEN_TYPE, "") + " "
                            + sp.getString(UserPreference.SP_ACCESS_TOKEN, ""))
                    .build();
            return chain.proceed(request);
        }
    }

    /**
     * token 过期时用 refresh token 换新 token 并保存（同步请求，在发出带 token 的请求之前）
     */
    private static synchronized void refreshTokenIfNeeded() {
        SPUtils sp = JkxSP.getInstance().getSP();
        String refreshToken = sp.getString(UserPreference.SP_REFRESH_TOKEN, "");
        // Returns without any network call when RefreshTokenUtil reports that no refresh is due,
        // or when no refresh token is stored (blank per JkxStringUtils.isBlank).
        if (!RefreshTokenUtil.isNeedRefreshToken() || JkxStringUtils.isBlank(refreshToken)) {
            return;
        }
        try {
            // Blocks this thread until the SSO reply arrives, while still holding the class lock.
            // A second token request waits meanwhile, then runs its own check and, with a fresh
            // token saved, normally skips the refresh.
            LoginResponse response = getJkxSSOClientService()
                    .refreshToken("refresh_token", refreshToken, sp.getString(UserPreference.SP_SCOPE, ""))
                    .blockingFirst();
            // Only a reply whose return code equals its own success code is saved. Any other reply
            // leaves the stored tokens unchanged. A null return code throws here and ends in the
            // catch below.
            if (response.getReturnCode().equals(response.getSuccessCode())) {
                JkxSP.getInstance().saveLoginInfo(response);
            }
        } catch (Exception e) {
            // 刷新失败时仍用原 token 请求，由服务端的回应交给调用方
            e.printStackTrace();
        }
    }
}
