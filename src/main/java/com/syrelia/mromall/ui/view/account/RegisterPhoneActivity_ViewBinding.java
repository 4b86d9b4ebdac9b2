/*
 * Binds the views of RegisterPhoneActivity and later releases them. The constructor looks up each
 * view id in the source view and writes the view straight into the activity's public fields.
 * unbind sets those fields back to null.
 */
package com.syrelia.mromall.ui.view.account;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelia.mromall.R;

@SuppressWarnings("All")
public class RegisterPhoneActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind; unbind uses it to detect a second call.
     */
    private RegisterPhoneActivity target;

    public RegisterPhoneActivity_ViewBinding(RegisterPhoneActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing or has the wrong type, naming the
        // field in its message, so a layout mismatch fails at binding time.
        target.mBackLL = Utils.findRequiredViewAsType(source, R.id.register_phone_back_ll, "field 'mBackLL'", LinearLayout.class);
        target.mBackIV = Utils.findRequiredViewAsType(source, R.id.register_phone_back_iv, "field 'mBackIV'", ImageView.class);
        target.mInviteET = Utils.findRequiredViewAsType(source, R.id.register_phone_invite_et, "field 'mInviteET'", EditText.class);
        target.mPhoneET = Utils.findRequiredViewAsType(source, R.id.register_phone_phone_et, "field 'mPhoneET'", EditText.class);
        target.mCodeET = Utils.findRequiredViewAsType(source, R.id.register_phone_code_et, "field 'mCodeET'", EditText.class);
        target.mMsgSendTV = Utils.findRequiredViewAsType(source, R.id.register_phone_msg_send_tv, "field 'mMsgSendTV'", TextView.class);
        target.mConfirmTV = Utils.findRequiredViewAsType(source, R.id.register_phone_confirm_tv, "field 'mConfirmTV'", TextView.class);
        target.mLoginTV = Utils.findRequiredViewAsType(source, R.id.register_phone_login_tv, "field 'mLoginTV'", TextView.class);
        target.mAgreementTV = Utils.findRequiredViewAsType(source, R.id.register_phone_agreement_tv, "field 'mAgreementTV'", TextView.class);
    }

    @Override
    public void unbind() {
        RegisterPhoneActivity target = this.target;
        // A second unbind call fails here because the first one cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the references lets the views be collected with the activity.
        target.mBackLL = null;
        target.mBackIV = null;
        target.mInviteET = null;
        target.mPhoneET = null;
        target.mCodeET = null;
        target.mMsgSendTV = null;
        target.mConfirmTV = null;
        target.mLoginTV = null;
        target.mAgreementTV = null;
    }
}
