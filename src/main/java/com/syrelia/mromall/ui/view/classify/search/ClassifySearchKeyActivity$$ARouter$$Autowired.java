/*
 * Copies the route's "value" string extra into ClassifySearchKeyActivity.keyword. No tab index is
 * read, so that activity's type starts at its default of zero.
 */
package com.syrelia.mromall.ui.view.classify.search;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class ClassifySearchKeyActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ClassifySearchKeyActivity substitute = (ClassifySearchKeyActivity)target;
    substitute.keyword = substitute.getIntent().getStringExtra("value");
  }
}
