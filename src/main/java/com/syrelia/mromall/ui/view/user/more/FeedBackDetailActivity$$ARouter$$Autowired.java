/*
 * Fills FeedBackDetailActivity's id field from the launching Intent's "id" string extra when
 * ARouter injects into it.
 */
package com.syrelia.mromall.ui.view.user.more;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class FeedBackDetailActivity$$ARouter$$Autowired implements ISyringe {
    public SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        FeedBackDetailActivity substitute = (FeedBackDetailActivity) target;
        // The field is left null if the Intent has no "id" extra.
        substitute.id = substitute.getIntent().getStringExtra("id");
    }
}
