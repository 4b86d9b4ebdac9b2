/*
 * Binds SetPwdActivity's four views. The constructor finds each id under the source view, checks
 * its type and assigns it to the activity's public field, and unbind() releases them. A missing id
 * or a view of the wrong type makes the constructor throw, naming the field.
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

public class SetPwdActivity_ViewBinding implements Unbinder {
  public SetPwdActivity target;

  public SetPwdActivity_ViewBinding(SetPwdActivity target, View source) {
    this.target = target;

    target.mBackLL = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'mBackLL'", LinearLayout.class);
    target.mPwdET = Utils.findRequiredViewAsType(source, R.id.et_set_pwd, "field 'mPwdET'", EditText.class);
    target.mPwdEyeIV = Utils.findRequiredViewAsType(source, R.id.iv_set_pwd_eye, "field 'mPwdEyeIV'", ImageView.class);
    target.mConfirmTV = Utils.findRequiredViewAsType(source, R.id.tv_set_pwd_confirm, "field 'mConfirmTV'", TextView.class);
  }

  @Override
  public void unbind() {
    SetPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so calling unbind() twice throws at the null check above.
    this.target = null;

    target.mBackLL = null;
    target.mPwdET = null;
    target.mPwdEyeIV = null;
    target.mConfirmTV = null;
  }
}
