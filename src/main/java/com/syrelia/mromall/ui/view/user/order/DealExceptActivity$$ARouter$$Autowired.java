/*
 * Fills the target activity's routing fields from its launching Intent: extras "post_id", "id" and
 * "value" go to postId, exceptId and exceptStatus, and an absent extra leaves its field null.
 */
package com.syrelia.mromall.ui.view.user.order;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class DealExceptActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if inject is handed anything other than a
    // DealExceptActivity.
    DealExceptActivity substitute = (DealExceptActivity)target;
    substitute.postId = substitute.getIntent().getStringExtra("post_id");
    substitute.exceptId = substitute.getIntent().getStringExtra("id");
    substitute.exceptStatus = substitute.getIntent().getStringExtra("value");
  }
}
