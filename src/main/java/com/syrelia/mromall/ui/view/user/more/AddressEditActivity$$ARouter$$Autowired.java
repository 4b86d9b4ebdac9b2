/*
 * Copies the launching Intent's extras into AddressEditActivity's fields: the "type" int goes into
 * editType and the "bean" parcelable goes into bean.
 */
package com.syrelia.mromall.ui.view.user.more;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.syrelia.mromall.bean.AddressInvoiceBean;

import com.alibaba.android.arouter.launcher.ARouter;

public class AddressEditActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AddressEditActivity substitute = (AddressEditActivity)target;
    // When the intent has no "type" extra, editType keeps its current value, which is 1 by
    // default.
    substitute.editType = substitute.getIntent().getIntExtra("type", substitute.editType);

    substitute.bean = substitute.getIntent().getParcelableExtra("bean");
  }
}
