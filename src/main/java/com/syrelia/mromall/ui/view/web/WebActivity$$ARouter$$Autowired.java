/*
 * Copies intent extras into a WebActivity's fields: title, url and value become pageTitle, pageUrl
 * and postData, and flg sets hideBar. When flg is absent, hideBar keeps its current value.
 */
package com.syrelia.mromall.ui.view.web;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class WebActivity$$ARouter$$Autowired implements ISyringe {
    public SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // The cast throws ClassCastException if the target is not a WebActivity.
        WebActivity substitute = (WebActivity)target;
        substitute.pageTitle = substitute.getIntent().getStringExtra("title");
        substitute.pageUrl = substitute.getIntent().getStringExtra("url");
        substitute.postData = substitute.getIntent().getStringExtra("value");
        substitute.hideBar = substitute.getIntent().getBooleanExtra("flg", substitute.hideBar);
    }
}
