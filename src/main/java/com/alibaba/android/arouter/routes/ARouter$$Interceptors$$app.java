/*
 * Registers one interceptor class into a caller-supplied map keyed by integer.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.jaltevia.android.app.aroute.ARouteInterceptor;

import java.util.Map;

public class ARouter$$Interceptors$$app implements IInterceptorGroup {
  @Override
  public void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors) {
    // The class, not an instance, is stored under key 1, and another put with key 1 would replace
    // it.
    interceptors.put(1, ARouteInterceptor.class);
  }
}
