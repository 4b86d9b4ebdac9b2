/*
 * Fills ReviewProcessActivity's processNodes from the intent's "bean" string extra by parsing it
 * into a List<ProcessNodeBean> with the router's SerializationService. When no serialization
 * service is found, the field is left as it was, so it may stay null.
 */
package com.syrelia.mromall.ui.view.user.order;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.syrelia.mromall.bean.ProcessNodeBean;

import java.util.List;

import com.alibaba.android.arouter.launcher.ARouter;

public class ReviewProcessActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ReviewProcessActivity substitute = (ReviewProcessActivity)target;
    if (null != serializationService) {
      // The anonymous TypeWrapper subclass keeps the generic element type, so the parser builds
      // ProcessNodeBean items rather than untyped objects.
      substitute.processNodes = serializationService.parseObject(substitute.getIntent().getStringExtra("bean"), new TypeWrapper<List<ProcessNodeBean>>(){}.getType());
    }
  }
}
