/*
 * Injects route arguments into OrderExceptApplyActivity: it looks up ARouter's
 * SerializationService, then copies the launching Intent's "post_id" string extra into postId.
 */
package com.syrelia.mromall.ui.view.user.order;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class OrderExceptApplyActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrderExceptApplyActivity substitute = (OrderExceptApplyActivity)target;
    // If the extra is absent, getStringExtra returns null and postId stays null.
    substitute.postId = substitute.getIntent().getStringExtra("post_id");
  }
}
