/*
 * Fills the evaluation activity's routed fields from its launching Intent: the order id, the shop
 * id and the parcelled order. Each value is read under the key named in that field's Autowired
 * annotation. Before reading the extras it also fetches the router's serialization service into a
 * field.
 */
package com.syrelia.mromall.ui.view.user.order;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.syrelia.mromall.bean.OrderBean;

import com.alibaba.android.arouter.launcher.ARouter;

public class OrderEvaluateActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrderEvaluateActivity substitute = (OrderEvaluateActivity)target;
    substitute.orderId = substitute.getIntent().getStringExtra("post_id");
    substitute.shopId = substitute.getIntent().getStringExtra("more_id");
    substitute.order = substitute.getIntent().getParcelableExtra("bean");
  }
}
