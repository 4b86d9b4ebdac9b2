/*
 * Reads the "type" intent extra into AddressAddActivity.addressType through ARouter's ISyringe
 * hook when the activity asks for injection.
 */
package com.syrelia.mromall.ui.view.user.more;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class AddressAddActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AddressAddActivity substitute = (AddressAddActivity)target;
    // If the extra is absent, the field keeps its current value, 1 from its initializer.
    substitute.addressType = substitute.getIntent().getIntExtra("type", substitute.addressType);
  }
}
