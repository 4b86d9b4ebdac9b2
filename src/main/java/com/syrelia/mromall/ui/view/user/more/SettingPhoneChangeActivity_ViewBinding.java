/*
 * Ties SettingPhoneChangeActivity's back button, title, phone and code inputs, send-code label and
 * confirm button to their layout ids, and clears them again through ButterKnife's Unbinder. The
 * constructor requires all six ids in the given root view and throws IllegalStateException if one
 * is missing or of another type. unbind() nulls the same six fields.
 */
package com.syrelia.mromall.ui.view.user.more;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelia.mromall.R;

public class SettingPhoneChangeActivity_ViewBinding implements Unbinder {
  public SettingPhoneChangeActivity target;

  public SettingPhoneChangeActivity_ViewBinding(SettingPhoneChangeActivity target, View source) {
    this.target = target;

    target.mBackLL = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'mBackLL'", LinearLayout.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTV'", TextView.class);
    target.mPhoneET = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mPhoneET'", EditText.class);
    target.mCodeET = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mCodeET'", EditText.class);
    target.mSendCodeTV = Utils.findRequiredViewAsType(source, R.id.tv_send_code, "field 'mSendCodeTV'", TextView.class);
    target.mConfirmTV = Utils.findRequiredViewAsType(source, R.id.tv_phone_change_confirm, "field 'mConfirmTV'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingPhoneChangeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind() call hits the check above and throws.
    this.target = null;

    target.mBackLL = null;
    target.mTitleTV = null;
    target.mPhoneET = null;
    target.mCodeET = null;
    target.mSendCodeTV = null;
    target.mConfirmTV = null;
  }
}
