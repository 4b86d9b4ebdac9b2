/*
 * Copies the route extras "title" and "id" from the launching intent into SceneFloorActivity's
 * sceneTitle and floorId fields. An absent extra leaves its field null.
 */
package com.syrelia.mromall.ui.view.home;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class SceneFloorActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // Looked up from the router on each injection, before the fields are set.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SceneFloorActivity substitute = (SceneFloorActivity)target;
    substitute.sceneTitle = substitute.getIntent().getStringExtra("title");
    substitute.floorId = substitute.getIntent().getStringExtra("id");
  }
}
