/*
 * Connects InvoiceAddEditActivity's view fields to its layout and releases them again, following
 * ButterKnife's Unbinder contract. The constructor looks up each view id inside the given root
 * view and writes the cast result straight into the activity's public fields. unbind() later sets
 * those same fields to null and drops the target. The two lists must stay in step, because a field
 * that is bound but not cleared keeps its view referenced after unbinding.
 */
package com.syrelia.mromall.ui.view.user.more;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelia.mromall.R;

public class InvoiceAddEditActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind() has run, and that null is what marks the bindings as cleared.
   */
  public InvoiceAddEditActivity target;

  /**
   * source must already contain the inflated layout. findRequiredViewAsType throws
   * IllegalStateException, quoting the field description string, when an id is absent or its view
   * has a different type. A layout change that drops any of these ids therefore fails here, as
   * soon as binding happens.
   */
  public InvoiceAddEditActivity_ViewBinding(InvoiceAddEditActivity target, View source) {
    this.target = target;

    target.mBackLL = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'mBackLL'", LinearLayout.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTV'", TextView.class);
    target.mHeadET = Utils.findRequiredViewAsType(source, R.id.et_head, "field 'mHeadET'", EditText.class);
    target.mNumRootLL = Utils.findRequiredViewAsType(source, R.id.ll_num_root, "field 'mNumRootLL'", LinearLayout.class);
    target.mNumET = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'mNumET'", EditText.class);
    target.mBankLL = Utils.findRequiredViewAsType(source, R.id.ll_bank, "field 'mBankLL'", LinearLayout.class);
    target.mBanNameET = Utils.findRequiredViewAsType(source, R.id.et_ban_name, "field 'mBanNameET'", EditText.class);
    target.mBanAccountET = Utils.findRequiredViewAsType(source, R.id.et_ban_account, "field 'mBanAccountET'", EditText.class);
    target.mBanPhoneET = Utils.findRequiredViewAsType(source, R.id.et_ban_phone, "field 'mBanPhoneET'", EditText.class);
    target.mBanRegisterET = Utils.findRequiredViewAsType(source, R.id.et_ban_register, "field 'mBanRegisterET'", EditText.class);
    target.mCommonTV = Utils.findRequiredViewAsType(source, R.id.tv_common, "field 'mCommonTV'", TextView.class);
    target.mSpaceTV = Utils.findRequiredViewAsType(source, R.id.tv_space, "field 'mSpaceTV'", TextView.class);
    target.mCompanyTV = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'mCompanyTV'", TextView.class);
    target.mPersonalTV = Utils.findRequiredViewAsType(source, R.id.tv_personal, "field 'mPersonalTV'", TextView.class);
    target.mConfirmTV = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mConfirmTV'", TextView.class);
  }

  @Override
  public void unbind() {
    InvoiceAddEditActivity target = this.target;
    // A second call fails fast instead of clearing an activity that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackLL = null;
    target.mTitleTV = null;
    target.mHeadET = null;
    target.mNumRootLL = null;
    target.mNumET = null;
    target.mBankLL = null;
    target.mBanNameET = null;
    target.mBanAccountET = null;
    target.mBanPhoneET = null;
    target.mBanRegisterET = null;
    target.mCommonTV = null;
    target.mSpaceTV = null;
    target.mCompanyTV = null;
    target.mPersonalTV = null;
    target.mConfirmTV = null;
  }
}
