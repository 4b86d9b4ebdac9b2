/*
 * Injects route arguments into a ShopStoreActivity: it looks up the serialization service, then
 * copies the "id" intent extra into shopId, which stays null when that extra is absent.
 */
package com.syrelia.mromall.ui.view.classify.shop;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class ShopStoreActivity$$ARouter$$Autowired implements ISyringe {
    public SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        ShopStoreActivity substitute = (ShopStoreActivity)target;
        substitute.shopId = substitute.getIntent().getStringExtra("id");
    }
}
