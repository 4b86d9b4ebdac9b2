/*
 * Looks up five LoginCodeActivity views by id in a source view and assigns them to the activity's
 * public fields; unbind sets those fields back to null.
 */
package com.syrelia.mromall.ui.view.account;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelia.mromall.R;

public class LoginCodeActivity_ViewBinding implements Unbinder {
  public LoginCodeActivity target;

  /**
   * ButterKnife's findRequiredViewAsType throws if source has no view with that id or if the view
   * is not of the given class. The layout must therefore keep all five ids with these view types.
   */
  public LoginCodeActivity_ViewBinding(LoginCodeActivity target, View source) {
    this.target = target;

    target.mBackLL = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'mBackLL'", LinearLayout.class);
    target.mPhoneTV = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mPhoneTV'", TextView.class);
    target.mCodeET = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mCodeET'", EditText.class);
    target.mSendCodeTV = Utils.findRequiredViewAsType(source, R.id.tv_send_code, "field 'mSendCodeTV'", TextView.class);
    target.mConfirmTV = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mConfirmTV'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginCodeActivity target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackLL = null;
    target.mPhoneTV = null;
    target.mCodeET = null;
    target.mSendCodeTV = null;
    target.mConfirmTV = null;
  }
}
