/*
 * Binds the four views RegisterSuccessActivity uses. The constructor finds each one by id under
 * the source view and writes it into the activity's public field, and unbind() nulls them. The
 * constructor throws if any id is absent from the layout or bound to a view of another type.
 */
package com.syrelia.mromall.ui.view.account;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelia.mromall.R;

public class RegisterSuccessActivity_ViewBinding implements Unbinder {
    public RegisterSuccessActivity target;

    public RegisterSuccessActivity_ViewBinding(RegisterSuccessActivity target, View source) {
        this.target = target;

        target.mBackLL = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'mBackLL'", LinearLayout.class);
        target.mAttestationTV = Utils.findRequiredViewAsType(source, R.id.tv_attestation, "field 'mAttestationTV'", TextView.class);
        target.mCancelTV = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mCancelTV'", TextView.class);
        target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTV'", TextView.class);
    }

    @Override
    public void unbind() {
        RegisterSuccessActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the target first means a repeated unbind() throws at the check above rather
        // than running again.
        this.target = null;

        target.mBackLL = null;
        target.mAttestationTV = null;
        target.mCancelTV = null;
        target.mTitleTV = null;
    }
}
