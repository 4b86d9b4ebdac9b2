/*
 * Assigns the five required views of the attestation prompt screen to the activity's fields from
 * the given root view, and clears them again on unbind. No listeners are set here; the activity
 * registers its own clicks. Each lookup throws if its id is absent or its view has the wrong type.
 * unbind throws on a second call because the first call nulls the target.
 */
package com.syrelia.mromall.ui.view.user.more;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelia.mromall.R;

public class CompanyAttestationActivity_ViewBinding implements Unbinder {
  public CompanyAttestationActivity target;

  public CompanyAttestationActivity_ViewBinding(CompanyAttestationActivity target, View source) {
    this.target = target;

    target.mBackLL = Utils.findRequiredViewAsType(source, R.id.id_toolbar_back_ll, "field 'mBackLL'", LinearLayout.class);
    target.mBackIV = Utils.findRequiredViewAsType(source, R.id.id_toolbar_back_iv, "field 'mBackIV'", ImageView.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.id_toolbar_title_name_tv, "field 'mTitleTV'", TextView.class);
    target.mCompanyNameTV = Utils.findRequiredViewAsType(source, R.id.id_attestation_company_name_tv, "field 'mCompanyNameTV'", TextView.class);
    target.mConfirmTV = Utils.findRequiredViewAsType(source, R.id.id_attestation_confirm_tv, "field 'mConfirmTV'", TextView.class);
  }

  @Override
  public void unbind() {
    CompanyAttestationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackLL = null;
    target.mBackIV = null;
    target.mTitleTV = null;
    target.mCompanyNameTV = null;
    target.mConfirmTV = null;
  }
}
