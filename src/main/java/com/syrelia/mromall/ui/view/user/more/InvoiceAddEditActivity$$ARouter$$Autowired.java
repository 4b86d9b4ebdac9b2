/*
 * ARouter injector that copies InvoiceAddEditActivity's launch extras into its fields. "type" goes
 * into editMode and falls back to the field's current value, 0, when absent. "bean" goes into
 * invoiceBean, which is null when the extra is missing, as when the list's add button opens the
 * screen.
 */
package com.syrelia.mromall.ui.view.user.more;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.syrelia.mromall.bean.AddressInvoiceBean;

import com.alibaba.android.arouter.launcher.ARouter;

public class InvoiceAddEditActivity$$ARouter$$Autowired implements ISyringe {
    public SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        InvoiceAddEditActivity substitute = (InvoiceAddEditActivity) target;
        substitute.editMode = substitute.getIntent().getIntExtra("type", substitute.editMode);
        substitute.invoiceBean = (AddressInvoiceBean) substitute.getIntent().getParcelableExtra("bean");
    }
}
