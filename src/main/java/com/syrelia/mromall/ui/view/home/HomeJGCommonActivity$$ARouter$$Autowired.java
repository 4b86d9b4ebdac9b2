/*
 * Looks up ARouter's SerializationService, then fills HomeJGCommonActivity.sourceType from the
 * intent's int extra "type". If the extra is absent, the field's current value is kept as the
 * default.
 */
package com.syrelia.mromall.ui.view.home;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class HomeJGCommonActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HomeJGCommonActivity substitute = (HomeJGCommonActivity)target;
    substitute.sourceType = substitute.getIntent().getIntExtra("type", substitute.sourceType);
  }
}
