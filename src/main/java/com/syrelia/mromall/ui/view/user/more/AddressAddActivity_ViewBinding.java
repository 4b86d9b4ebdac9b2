/*
 * Binds AddressAddActivity's view fields with ButterKnife: the constructor looks up each id in the
 * given root view and casts it to the field's type, and unbind sets those same fields back to
 * null. Each lookup is required, so a layout that lacks any of these ids fails during binding
 * rather than leaving a null field to fail later.
 */
package com.syrelia.mromall.ui.view.user.more;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelia.mromall.R;

public class AddressAddActivity_ViewBinding implements Unbinder {
  /**
   * Held so that unbind can clear the same activity's fields.
   */
  public AddressAddActivity target;

  public AddressAddActivity_ViewBinding(AddressAddActivity target, View source) {
    this.target = target;

    target.mBackLL = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'mBackLL'", LinearLayout.class);
    target.mBackIV = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mBackIV'", ImageView.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTV'", TextView.class);
    target.mNameET = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mNameET'", EditText.class);
    target.mPhoneET = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mPhoneET'", EditText.class);
    target.mAddressDetailET = Utils.findRequiredViewAsType(source, R.id.et_address_detail, "field 'mAddressDetailET'", EditText.class);
    target.mLocationLL = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'mLocationLL'", LinearLayout.class);
    target.mLocationTV = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mLocationTV'", TextView.class);
    target.mDefaultTV = Utils.findRequiredViewAsType(source, R.id.tv_default, "field 'mDefaultTV'", TextView.class);
    target.mConfirmTV = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mConfirmTV'", TextView.class);
    target.mNameTV = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameTV'", TextView.class);
  }

  @Override
  public void unbind() {
    AddressAddActivity target = this.target;
    // A second unbind call throws, because target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackLL = null;
    target.mBackIV = null;
    target.mTitleTV = null;
    target.mNameET = null;
    target.mPhoneET = null;
    target.mAddressDetailET = null;
    target.mLocationLL = null;
    target.mLocationTV = null;
    target.mDefaultTV = null;
    target.mConfirmTV = null;
    target.mNameTV = null;
  }
}
