/*
 * Copies launch extras into an OrderReturnFormActivity: inject casts the target, then reads "type"
 * and "post_id" from its intent into returnType and postId.
 */
package com.syrelia.mromall.ui.view.user.order;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class OrderReturnFormActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override // com.alibaba.android.arouter.facade.template.ISyringe
    public void inject(Object target) {
        this.serializationService = ARouter.getInstance().navigation(SerializationService.class);
        OrderReturnFormActivity substitute = (OrderReturnFormActivity) target;
        // A missing "type" keeps the field's current value, while a missing "post_id" sets postId
        // to null.
        substitute.returnType = substitute.getIntent().getIntExtra("type", substitute.returnType);
        substitute.postId = substitute.getIntent().getStringExtra("post_id");
    }
}
