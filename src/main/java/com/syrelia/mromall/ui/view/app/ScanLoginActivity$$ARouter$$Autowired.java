/*
 * Fills ScanLoginActivity.scanResult from the starting intent's string extra "value", the name
 * given in its Autowired annotation, after first looking up the router's SerializationService.
 */
package com.syrelia.mromall.ui.view.app;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class ScanLoginActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ScanLoginActivity substitute = (ScanLoginActivity)target;
    substitute.scanResult = substitute.getIntent().getStringExtra("value");
  }
}
