/*
 * ButterKnife binding that finds the phone EditText and the confirm TextView by id in the root
 * view and stores them in the activity's public fields. unbind() nulls both fields and clears the
 * target.
 */
package com.syrelia.mromall.ui.view.account;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelia.mromall.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  public BindPhoneActivity target;

  public BindPhoneActivity_ViewBinding(BindPhoneActivity target, View source) {
    this.target = target;

    target.mPhoneET = Utils.findRequiredViewAsType(source, R.id.mBindPhoneET, "field 'mPhoneET'", EditText.class);
    target.mConfirmTV = Utils.findRequiredViewAsType(source, R.id.mBindConfirmTV, "field 'mConfirmTV'", TextView.class);
  }

  @Override
  public void unbind() {
    BindPhoneActivity target = this.target;
    // A second unbind finds target null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneET = null;
    target.mConfirmTV = null;
  }
}
