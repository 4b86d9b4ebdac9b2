/*
 * Injects routing arguments into a BusinessModeActivity: it fetches ARouter's
 * SerializationService, then copies the "position" int extra into the activity's type field.
 */
package com.syrelia.mromall.ui.view.home.business;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class BusinessModeActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BusinessModeActivity substitute = (BusinessModeActivity)target;
    // If the intent has no "position" extra, type keeps its current value, which starts at 0.
    substitute.type = substitute.getIntent().getIntExtra("position", substitute.type);
  }
}
