/*
 * Fills a ClassifyProductActivity's routed fields from the Intent that launched it, after fetching
 * ARouter's SerializationService into a public field. Each string field is overwritten outright,
 * so a missing extra leaves it null, while the int and boolean reads pass the field's current
 * value as the default, so a missing extra keeps what the field already held.
 */
package com.syrelia.mromall.ui.view.classify;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ClassifyProductActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ClassifyProductActivity substitute = (ClassifyProductActivity)target;
    substitute.homeClassFlg = substitute.getIntent().getIntExtra("homeClassFlg", substitute.homeClassFlg);
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.oneId = substitute.getIntent().getStringExtra("oneId");
    substitute.twoId = substitute.getIntent().getStringExtra("twoId");
    substitute.threeId = substitute.getIntent().getStringExtra("threeId");
    substitute.brandId = substitute.getIntent().getStringExtra("brandId");
    substitute.isBrandType = substitute.getIntent().getBooleanExtra("isBrandType", substitute.isBrandType);
  }
}
