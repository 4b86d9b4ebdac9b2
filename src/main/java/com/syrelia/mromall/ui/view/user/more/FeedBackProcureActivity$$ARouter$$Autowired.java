/*
 * Copies routing extras into the activity before it uses them. `inject` first looks up the
 * serialization service through the router. It then reads the int extra "type" into
 * `feedbackType`, and keeps the field's current value when the extra is absent.
 */
package com.syrelia.mromall.ui.view.user.more;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class FeedBackProcureActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FeedBackProcureActivity substitute = (FeedBackProcureActivity)target;
    substitute.feedbackType = substitute.getIntent().getIntExtra("type", substitute.feedbackType);
  }
}
