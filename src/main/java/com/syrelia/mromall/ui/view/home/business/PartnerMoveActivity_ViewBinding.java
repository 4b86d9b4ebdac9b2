/*
 * Fills each view field of a PartnerMoveActivity with the view found under its ID in a source
 * view, cast to the field's type, and clears those fields again on unbind. The constructor does
 * every lookup at once, so the layout passed as source must contain all twenty IDs. unbind nulls
 * the same twenty fields and may run only once per binding.
 */
package com.syrelia.mromall.ui.view.home.business;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.box.commonlibrary.widget.AnimationScrollView;
import com.syrelia.mromall.R;

public class PartnerMoveActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are written; unbind sets it to null, which marks this binding as
   * cleared.
   */
  public PartnerMoveActivity target;

  public PartnerMoveActivity_ViewBinding(PartnerMoveActivity target, View source) {
    this.target = target;

    // Each lookup throws if the ID is absent from source or the view is not of the requested
    // class, and the quoted text names the field in that error message.
    target.mPartnerIV = Utils.findRequiredViewAsType(source, R.id.mPartnerIV, "field 'mPartnerIV'", ImageView.class);
    target.mBackLL = Utils.findRequiredViewAsType(source, R.id.mBackLL, "field 'mBackLL'", LinearLayout.class);
    target.mTitleRe = Utils.findRequiredViewAsType(source, R.id.mTitleRe, "field 'mTitleRe'", RelativeLayout.class);
    target.mSupplierNSV = Utils.findRequiredViewAsType(source, R.id.mSupplierNSV, "field 'mSupplierNSV'", AnimationScrollView.class);
    target.mPartnerTopRL = Utils.findRequiredViewAsType(source, R.id.mPartnerTopRL, "field 'mPartnerTopRL'", RelativeLayout.class);
    target.mBackIV = Utils.findRequiredViewAsType(source, R.id.mBackIV, "field 'mBackIV'", ImageView.class);
    target.mServiceTV = Utils.findRequiredViewAsType(source, R.id.mServiceTV, "field 'mServiceTV'", TextView.class);
    target.mMembershipTV = Utils.findRequiredViewAsType(source, R.id.mMembershipTV, "field 'mMembershipTV'", TextView.class);
    target.mClassTV = Utils.findRequiredViewAsType(source, R.id.mClassTV, "field 'mClassTV'", TextView.class);
    target.mCompanyET = Utils.findRequiredViewAsType(source, R.id.mCompanyET, "field 'mCompanyET'", EditText.class);
    target.mUserET = Utils.findRequiredViewAsType(source, R.id.mUserET, "field 'mUserET'", EditText.class);
    target.mPhoneET = Utils.findRequiredViewAsType(source, R.id.mPhoneET, "field 'mPhoneET'", EditText.class);
    target.mEmailET = Utils.findRequiredViewAsType(source, R.id.mEmailET, "field 'mEmailET'", EditText.class);
    target.mConfirmTV = Utils.findRequiredViewAsType(source, R.id.mConfirmTV, "field 'mConfirmTV'", TextView.class);
    target.mApplyLL = Utils.findRequiredViewAsType(source, R.id.mApplyLL, "field 'mApplyLL'", LinearLayout.class);
    target.mClassLL = Utils.findRequiredViewAsType(source, R.id.mClassLL, "field 'mClassLL'", LinearLayout.class);
    target.mCompanyLL = Utils.findRequiredViewAsType(source, R.id.mCompanyLL, "field 'mCompanyLL'", LinearLayout.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.mTitleTV, "field 'mTitleTV'", TextView.class);
    target.mUserLL = Utils.findRequiredViewAsType(source, R.id.mUserLL, "field 'mUserLL'", LinearLayout.class);
    target.mPopuServiceTV = Utils.findRequiredViewAsType(source, R.id.mPopuServiceTV, "field 'mPopuServiceTV'", TextView.class);
  }

  @Override
  public void unbind() {
    PartnerMoveActivity target = this.target;
    // A second call to unbind finds target already null and throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set in the constructor, in the same order, so the activity no longer holds
    // the views.
    target.mPartnerIV = null;
    target.mBackLL = null;
    target.mTitleRe = null;
    target.mSupplierNSV = null;
    target.mPartnerTopRL = null;
    target.mBackIV = null;
    target.mServiceTV = null;
    target.mMembershipTV = null;
    target.mClassTV = null;
    target.mCompanyET = null;
    target.mUserET = null;
    target.mPhoneET = null;
    target.mEmailET = null;
    target.mConfirmTV = null;
    target.mApplyLL = null;
    target.mClassLL = null;
    target.mCompanyLL = null;
    target.mTitleTV = null;
    target.mUserLL = null;
    target.mPopuServiceTV = null;
  }
}
