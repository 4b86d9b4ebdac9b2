/*
 * Fills the coupon detail activity's couponId from the "id" string extra of the intent that
 * started it, after fetching the router's serialization service.
 */
package com.syrelia.mromall.ui.view.home.coupon;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class CouponDetailActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CouponDetailActivity substitute = (CouponDetailActivity)target;
    // If the intent carries no "id" extra, couponId ends up null.
    substitute.couponId = substitute.getIntent().getStringExtra("id");
  }
}
