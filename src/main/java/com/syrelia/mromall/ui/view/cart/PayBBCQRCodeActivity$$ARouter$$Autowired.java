/*
 * Copies the "value" and "post_value" intent extras into PayBBCQRCodeActivity's qrValue and
 * postValue fields when ARouter injects into that activity. The target is cast directly, so it
 * must be a PayBBCQRCodeActivity. An absent extra leaves its field null.
 */
package com.syrelia.mromall.ui.view.cart;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class PayBBCQRCodeActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PayBBCQRCodeActivity substitute = (PayBBCQRCodeActivity)target;
    substitute.qrValue = substitute.getIntent().getStringExtra("value");
    substitute.postValue = substitute.getIntent().getStringExtra("post_value");
  }
}
