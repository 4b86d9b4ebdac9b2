/*
 * Links the activity's ten view fields to views looked up by id in a source view, and later clears
 * them. The constructor fills each field with Utils.findRequiredViewAsType, which requires the
 * view to exist with the given type. unbind nulls the same fields and drops the target reference.
 */
package com.syrelia.mromall.ui.view.user.more;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelia.mromall.R;

public class AddressEditActivity_ViewBinding implements Unbinder {
  public AddressEditActivity target;

  /**
   * Each lookup passes a field description that names the field in any lookup error.
   */
  public AddressEditActivity_ViewBinding(AddressEditActivity target, View source) {
    this.target = target;

    target.mBackLL = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'mBackLL'", LinearLayout.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.m_title, "field 'mTitleTV'", TextView.class);
    target.mNameET = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mNameET'", EditText.class);
    target.mPhoneET = Utils.findRequiredViewAsType(source, R.id.et_mobile_num, "field 'mPhoneET'", EditText.class);
    target.mAddressDetailET = Utils.findRequiredViewAsType(source, R.id.et_detail, "field 'mAddressDetailET'", EditText.class);
    target.mLocationLL = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'mLocationLL'", LinearLayout.class);
    target.mLocationTV = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mLocationTV'", TextView.class);
    target.mDefaultTV = Utils.findRequiredViewAsType(source, R.id.tv_default, "field 'mDefaultTV'", TextView.class);
    target.mConfirmTV = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mConfirmTV'", TextView.class);
    // mNameTV is the label whose text initViews replaces when editType is 2.
    target.mNameTV = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameTV'", TextView.class);
  }

  @Override
  public void unbind() {
    AddressEditActivity target = this.target;
    // Because target is nulled right after this check, a second unbind call always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackLL = null;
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
