/*
 * Binds the views of RegisterPwdActivity. The constructor looks up each view by id under the given
 * source view and stores it in the matching public field of the activity. unbind() clears those
 * fields again. Construct first and call unbind() only once, because the first call drops the
 * stored target.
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

public class RegisterPwdActivity_ViewBinding implements Unbinder {
  public RegisterPwdActivity target;

  /**
   * Each lookup throws an exception naming the field if the id is missing under source or the view
   * has another type, so the layout must contain all eight ids.
   */
  public RegisterPwdActivity_ViewBinding(RegisterPwdActivity target, View source) {
    this.target = target;

    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTV'", TextView.class);
    target.mBackLL = Utils.findRequiredViewAsType(source, R.id.register_pwd_back_ll, "field 'mBackLL'", LinearLayout.class);
    target.mPhoneCodeET = Utils.findRequiredViewAsType(source, R.id.edt_register_phone, "field 'mPhoneCodeET'", EditText.class);
    target.mGetCodeTV = Utils.findRequiredViewAsType(source, R.id.register_pwd_get_code_tv, "field 'mGetCodeTV'", TextView.class);
    target.mPwdET = Utils.findRequiredViewAsType(source, R.id.edt_register_pwd, "field 'mPwdET'", EditText.class);
    target.mNextTV = Utils.findRequiredViewAsType(source, R.id.register_pwd_next_tv, "field 'mNextTV'", TextView.class);
    target.mDwonpwdIV = Utils.findRequiredViewAsType(source, R.id.register_pwd_dwonpwd_iv, "field 'mDwonpwdIV'", ImageView.class);
    target.mSeepwdIV = Utils.findRequiredViewAsType(source, R.id.register_pwd_seepwd_iv, "field 'mSeepwdIV'", ImageView.class);
  }

  @Override
  public void unbind() {
    RegisterPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target before the fields means a second unbind() hits the null check above and
    // throws instead of clearing twice.
    this.target = null;

    target.mTitleTV = null;
    target.mBackLL = null;
    target.mPhoneCodeET = null;
    target.mGetCodeTV = null;
    target.mPwdET = null;
    target.mNextTV = null;
    target.mDwonpwdIV = null;
    target.mSeepwdIV = null;
  }
}
