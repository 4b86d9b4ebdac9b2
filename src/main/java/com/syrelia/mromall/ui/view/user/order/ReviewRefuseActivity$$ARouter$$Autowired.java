/*
 * Copies the launching intent's "post_id" and "id" string extras into ReviewRefuseActivity's
 * postId and reviewId fields.
 */
package com.syrelia.mromall.ui.view.user.order;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class ReviewRefuseActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ReviewRefuseActivity substitute = (ReviewRefuseActivity)target;
    // A missing extra makes getStringExtra return null. That leaves the field null, and the
    // activity's submit path checks postId for this.
    substitute.postId = substitute.getIntent().getStringExtra("post_id");
    substitute.reviewId = substitute.getIntent().getStringExtra("id");
  }
}
