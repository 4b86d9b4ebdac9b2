/*
 * Copies ARouter navigation extras from the launch intent of the target activity into its
 * autowired fields, after looking up the SerializationService through ARouter.
 */
package com.syrelia.mromall.ui.view.home;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class SpecialSaleProductActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SpecialSaleProductActivity substitute = (SpecialSaleProductActivity)target;
    // The field's current value is the default, so a missing "type" extra leaves it unchanged,
    // which is 0 unless it was set earlier.
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    substitute.extraValue = substitute.getIntent().getStringExtra("value");
    substitute.title = substitute.getIntent().getStringExtra("title");
  }
}
