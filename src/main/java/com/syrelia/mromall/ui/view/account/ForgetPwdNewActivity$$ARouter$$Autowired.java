/*
 * ARouter injector that copies launch extras into a ForgetPwdNewActivity: the boolean "flg" goes
 * into flag, keeping the field's current value when absent, and the string "name" goes into
 * presetPhone, which is null when absent. It also fetches the SerializationService.
 */
package com.syrelia.mromall.ui.view.account;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class ForgetPwdNewActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ForgetPwdNewActivity substitute = (ForgetPwdNewActivity)target;
    substitute.flag = substitute.getIntent().getBooleanExtra("flg", substitute.flag);

    substitute.presetPhone = substitute.getIntent().getStringExtra("name");
  }
}
