/*
 * Butter Knife binding for PhoneCheckActivity. The constructor looks up five views in the given
 * root by id and stores them in the activity's fields. unbind nulls those fields and the binding's
 * own reference.
 */
package com.syrelia.mromall.ui.view.account;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelia.mromall.R;

public class PhoneCheckActivity_ViewBinding implements Unbinder {
    public PhoneCheckActivity target;

    public PhoneCheckActivity_ViewBinding(PhoneCheckActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception naming the field when the id is absent or
        // the view is not of the given class, so a layout mismatch surfaces at bind time.
        target.mBackLL = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'mBackLL'", LinearLayout.class);
        target.mCodeET = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mCodeET'", EditText.class);
        target.mSendCodeTV = Utils.findRequiredViewAsType(source, R.id.tv_send_code, "field 'mSendCodeTV'", TextView.class);
        target.mInviteET = Utils.findRequiredViewAsType(source, R.id.et_invite, "field 'mInviteET'", EditText.class);
        target.mConfirmTV = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mConfirmTV'", TextView.class);
    }

    @Override
    public void unbind() {
        PhoneCheckActivity target = this.target;
        // A second unbind call throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so the binding no longer holds
        // the activity.
        this.target = null;

        target.mBackLL = null;
        target.mCodeET = null;
        target.mSendCodeTV = null;
        target.mInviteET = null;
        target.mConfirmTV = null;
    }
}
