/*
 * Maps three group names to the classes that add each group's routes, storing classes, not
 * instances.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Each key matches the group name used in that group's paths.
    routes.put("base", ARouter$$Group$$base.class);
    routes.put("ui", ARouter$$Group$$ui.class);
    routes.put("user", ARouter$$Group$$user.class);
  }
}
