/*
 * Copies the route extras onto a ClassifySearchActivity: the string under "value" becomes keyword,
 * and the int under "flg" becomes type, with the field's current value kept when that extra is
 * absent.
 */
package com.syrelia.mromall.ui.view.classify.search;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class ClassifySearchActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ClassifySearchActivity substitute = (ClassifySearchActivity)target;
    substitute.keyword = substitute.getIntent().getStringExtra("value");
    substitute.type = substitute.getIntent().getIntExtra("flg", substitute.type);
  }
}
