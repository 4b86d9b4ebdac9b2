/*
 * Connects each view field of BusinessAdviceActivity to its view in a given layout tree, and
 * clears those fields again later. The constructor looks up every id with findRequiredViewAsType,
 * which fails when a view is absent or has the wrong type. The unbind method nulls the same fields
 * and may be called only once.
 */
package com.syrelia.mromall.ui.view.home.business;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelia.mromall.R;

public class BusinessAdviceActivity_ViewBinding implements Unbinder {
  public BusinessAdviceActivity target;

  /**
   * The source argument is the root view that is searched, and the quoted field names in the
   * messages show which lookup failed.
   */
  public BusinessAdviceActivity_ViewBinding(BusinessAdviceActivity target, View source) {
    this.target = target;

    target.mBackLL = Utils.findRequiredViewAsType(source, R.id.mBackLL, "field 'mBackLL'", LinearLayout.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.mTitleTV, "field 'mTitleTV'", TextView.class);
    target.mInfoET = Utils.findRequiredViewAsType(source, R.id.mInfoET, "field 'mInfoET'", EditText.class);
    target.mUserET = Utils.findRequiredViewAsType(source, R.id.mUserET, "field 'mUserET'", EditText.class);
    target.mPhoneET = Utils.findRequiredViewAsType(source, R.id.mPhoneET, "field 'mPhoneET'", EditText.class);
    target.mEmailET = Utils.findRequiredViewAsType(source, R.id.mEmailET, "field 'mEmailET'", EditText.class);
    target.mConfirmTV = Utils.findRequiredViewAsType(source, R.id.mConfirmTV, "field 'mConfirmTV'", TextView.class);
    target.mServiceCallTV = Utils.findRequiredViewAsType(source, R.id.mServiceCallTV, "field 'mServiceCallTV'", TextView.class);
  }

  @Override
  public void unbind() {
    BusinessAdviceActivity target = this.target;
    // A second call to unbind throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the fields ensures that any later call fails the check
    // above.
    this.target = null;

    target.mBackLL = null;
    target.mTitleTV = null;
    target.mInfoET = null;
    target.mUserET = null;
    target.mPhoneET = null;
    target.mEmailET = null;
    target.mConfirmTV = null;
    target.mServiceCallTV = null;
  }
}
