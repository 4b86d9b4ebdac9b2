/*
 * Copies the "flg" and "value" intent extras into CompanyApplyActivity's valueBoolean and
 * intentValue when ARouter injection runs. An absent extra leaves the field at its current value.
 * The router's SerializationService is fetched into a public field first.
 */
package com.syrelia.mromall.ui.view.user.more;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class CompanyApplyActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CompanyApplyActivity substitute = (CompanyApplyActivity)target;
    substitute.valueBoolean = substitute.getIntent().getBooleanExtra("flg", substitute.valueBoolean);
    substitute.intentValue = substitute.getIntent().getIntExtra("value", substitute.intentValue);
  }
}
