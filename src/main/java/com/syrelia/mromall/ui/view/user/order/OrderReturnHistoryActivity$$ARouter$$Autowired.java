/*
 * Injects navigation arguments into OrderReturnHistoryActivity: inject fetches the
 * SerializationService through ARouter, casts the target (any other type throws
 * ClassCastException) and copies the "post_id" string extra into postId.
 */
package com.syrelia.mromall.ui.view.user.order;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class OrderReturnHistoryActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrderReturnHistoryActivity substitute = (OrderReturnHistoryActivity)target;
    substitute.postId = substitute.getIntent().getStringExtra("post_id");
  }
}
