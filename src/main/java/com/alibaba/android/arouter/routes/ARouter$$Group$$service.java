/*
 * Lists the routes of the "service" group for ARouter: loadInto adds one entry that maps the path
 * "/service/json" to JsonServiceImpl as a provider, so the router can create it on demand.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.syrelia.mromall.router.JsonServiceImpl;

import java.util.Map;

/**
 * 分组 service 的路由（arouter-compiler 的生成格式）
 */
public class ARouter$$Group$$service implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/service/json", RouteMeta.build(RouteType.PROVIDER, JsonServiceImpl.class, "/service/json", "service", null, -1, -2147483648));
  }
}
