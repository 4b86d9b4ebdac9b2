/*
 * Copies launch-intent extras into a MyOrderActivity's fields when inject runs, after fetching the
 * SerializationService from ARouter. The extras "type", "flg", "value" and "position" fill
 * orderType, flag, valueFlag and position.
 */
package com.syrelia.mromall.ui.view.user.order;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class MyOrderActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyOrderActivity substitute = (MyOrderActivity)target;
    substitute.orderType = substitute.getIntent().getStringExtra("type");
    // A missing int or boolean extra falls back to the field's current value, so field defaults
    // survive; a missing "type" leaves orderType null.
    substitute.flag = substitute.getIntent().getIntExtra("flg", substitute.flag);
    substitute.valueFlag = substitute.getIntent().getBooleanExtra("value", substitute.valueFlag);
    substitute.position = substitute.getIntent().getIntExtra("position", substitute.position);
  }
}
