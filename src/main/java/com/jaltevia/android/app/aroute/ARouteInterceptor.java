/*
 * Router interceptor that passes every postcard on unchanged and needs no setup.
 */
package com.jaltevia.android.app.aroute;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;

/**
 * 路由拦截器：每次跳转都原样放行
 */
public class ARouteInterceptor implements IInterceptor {

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        // Continuing with the same postcard lets every navigation proceed as requested.
        callback.onContinue(postcard);
    }

    @Override
    public void init(Context context) {
    }
}
