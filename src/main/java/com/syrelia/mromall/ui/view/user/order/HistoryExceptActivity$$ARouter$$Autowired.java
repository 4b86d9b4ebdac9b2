/*
 * Fills HistoryExceptActivity's postId from the launching intent's "post_id" string extra, after
 * looking up ARouter's SerializationService.
 */
package com.syrelia.mromall.ui.view.user.order;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class HistoryExceptActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HistoryExceptActivity substitute = (HistoryExceptActivity)target;
    // Reads the extra straight from getIntent(), so postId is null when the caller passed no
    // "post_id".
    substitute.postId = substitute.getIntent().getStringExtra("post_id");
  }
}
