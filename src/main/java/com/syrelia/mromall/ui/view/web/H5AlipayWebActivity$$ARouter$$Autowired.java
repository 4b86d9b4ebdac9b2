/*
 * Fills pageTitle and pageUrl of an H5AlipayWebActivity from the "title" and "url" string extras
 * of its launching intent. It also looks up a SerializationService from the ARouter instance.
 */
package com.syrelia.mromall.ui.view.web;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class H5AlipayWebActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException unless target is an H5AlipayWebActivity; a missing extra
    // leaves its field null.
    H5AlipayWebActivity substitute = (H5AlipayWebActivity)target;
    substitute.pageTitle = substitute.getIntent().getStringExtra("title");
    substitute.pageUrl = substitute.getIntent().getStringExtra("url");
  }
}
