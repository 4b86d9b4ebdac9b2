/*
 * Binds the five views of SetPhonePwdNewActivity. The constructor looks up each id under the
 * source view, checks its type and stores it in the activity's public field. unbind() nulls those
 * fields so the activity no longer refers to the views. The layout must contain every id, or
 * construction throws with the field name in its message.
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

public class SetPhonePwdNewActivity_ViewBinding implements Unbinder {
  public SetPhonePwdNewActivity target;

  public SetPhonePwdNewActivity_ViewBinding(SetPhonePwdNewActivity target, View source) {
    this.target = target;

    target.mBackLL = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'mBackLL'", LinearLayout.class);
    target.mPwdET = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'mPwdET'", EditText.class);
    target.mPwdEyeIV = Utils.findRequiredViewAsType(source, R.id.iv_pwd_eye, "field 'mPwdEyeIV'", ImageView.class);
    target.mConfirmTV = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mConfirmTV'", TextView.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTV'", TextView.class);
  }

  @Override
  public void unbind() {
    SetPhonePwdNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields, so a second unbind() fails the check above instead of repeating
    // the clearing.
    this.target = null;

    target.mBackLL = null;
    target.mPwdET = null;
    target.mPwdEyeIV = null;
    target.mConfirmTV = null;
    target.mTitleTV = null;
  }
}
