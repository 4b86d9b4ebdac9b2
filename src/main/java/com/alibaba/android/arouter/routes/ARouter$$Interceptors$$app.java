/*
 * Hands ARouter its interceptor list: loadInto puts CheckLoginIntercepter into the map under key
 * 8, and ARouter takes that key as the interceptor's priority.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.syrelia.mromall.router.CheckLoginIntercepter;

import java.util.Map;

/**
 * 拦截器索引（arouter-compiler 的生成格式）
 */
public class ARouter$$Interceptors$$app implements IInterceptorGroup {
  @Override
  public void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors) {
    interceptors.put(8, CheckLoginIntercepter.class);
  }
}
