/*
 * Copies the "title" extra from the launching intent into SceneHomeActivity.title during
 * injection. Without that extra, the field becomes null.
 */
package com.syrelia.mromall.ui.view.home;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class SceneHomeActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SceneHomeActivity substitute = (SceneHomeActivity)target;
    substitute.title = substitute.getIntent().getStringExtra("title");
  }
}
