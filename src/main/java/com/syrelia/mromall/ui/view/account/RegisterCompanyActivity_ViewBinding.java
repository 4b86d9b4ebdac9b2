/*
 * View binder for RegisterCompanyActivity. The constructor looks up the five views by id under the
 * given root and assigns them to the activity's fields; ButterKnife's findRequiredViewAsType fails
 * if a view is missing or of another type. unbind sets those fields back to null and may run only
 * once.
 */
package com.syrelia.mromall.ui.view.account;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelia.mromall.R;

public class RegisterCompanyActivity_ViewBinding implements Unbinder {

    public RegisterCompanyActivity target;

    public RegisterCompanyActivity_ViewBinding(RegisterCompanyActivity target, View view) {
        this.target = target;
        target.mBackLL = Utils.findRequiredViewAsType(view, R.id.ll_back, "field 'mBackLL'", LinearLayout.class);
        target.mOperateTV = Utils.findRequiredViewAsType(view, R.id.tv_operate, "field 'mOperateTV'", TextView.class);
        target.mNameET = Utils.findRequiredViewAsType(view, R.id.et_name, "field 'mNameET'", EditText.class);
        target.mAddressTV = Utils.findRequiredViewAsType(view, R.id.tv_address, "field 'mAddressTV'", TextView.class);
        target.mConfirmTV = Utils.findRequiredViewAsType(view, R.id.tv_confirm, "field 'mConfirmTV'", TextView.class);
    }

    @Override
    public void unbind() {
        RegisterCompanyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before nulling the fields makes any later unbind fail at the check
        // above.
        this.target = null;

        target.mBackLL = null;
        target.mOperateTV = null;
        target.mNameET = null;
        target.mAddressTV = null;
        target.mConfirmTV = null;
    }
}
