/*
 * ButterKnife binding that finds eight required views by id in the root view and assigns them to
 * the activity's public fields. Each lookup fails with the quoted field name if the id is absent
 * or the view has another type. unbind() keeps a local copy of the target, clears this.target,
 * then nulls every field, so a repeated unbind throws.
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

public class ForgetPwdNewActivity_ViewBinding implements Unbinder {
  public ForgetPwdNewActivity target;

  public ForgetPwdNewActivity_ViewBinding(ForgetPwdNewActivity target, View source) {
    this.target = target;

    target.mBackLL = Utils.findRequiredViewAsType(source, R.id.mBackLL, "field 'mBackLL'", LinearLayout.class);
    target.mTopTitleTV = Utils.findRequiredViewAsType(source, R.id.mTopTitleTV, "field 'mTopTitleTV'", TextView.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.mTitleTV, "field 'mTitleTV'", TextView.class);
    // Field mPhoneET takes id mForgetPhoneET, not an id that matches its own name.
    target.mPhoneET = Utils.findRequiredViewAsType(source, R.id.mForgetPhoneET, "field 'mPhoneET'", EditText.class);
    target.mCodeET = Utils.findRequiredViewAsType(source, R.id.mCodeET, "field 'mCodeET'", EditText.class);
    target.mCodeSendTV = Utils.findRequiredViewAsType(source, R.id.mCodeSendTV, "field 'mCodeSendTV'", TextView.class);
    target.mConfirmTV = Utils.findRequiredViewAsType(source, R.id.mConfirmTV, "field 'mConfirmTV'", TextView.class);
    target.mCloseIV = Utils.findRequiredViewAsType(source, R.id.mCloseIV, "field 'mCloseIV'", ImageView.class);
  }

  @Override
  public void unbind() {
    ForgetPwdNewActivity target = this.target;
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackLL = null;
    target.mTopTitleTV = null;
    target.mTitleTV = null;
    target.mPhoneET = null;
    target.mCodeET = null;
    target.mCodeSendTV = null;
    target.mConfirmTV = null;
    target.mCloseIV = null;
  }
}
