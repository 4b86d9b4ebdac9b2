package com.syrelia.mromall.ui.view.user.more;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.Router;

public class AddressAddActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = Router.getInstance().getService(SerializationService.class);
    AddressAddActivity substitute = (AddressAddActivity)target;
    substitute.addressType = substitute.getIntent().getIntExtra("type", substitute.addressType);
  }
}
