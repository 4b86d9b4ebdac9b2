/*
 * Fills the nine view fields of the attestation status screen from the given root view and nulls
 * the same fields on unbind. Each view must exist and must have the declared type. Clicks are not
 * wired here; the activity sets its own listeners on the back control and the reapply link.
 */
package com.syrelia.mromall.ui.view.user.more;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelia.mromall.R;

public class CompanyAttestationStatusActivity_ViewBinding implements Unbinder {
  public CompanyAttestationStatusActivity target;

  /**
   * All lookups run eagerly in the constructor. A layout that lacks any of these ids fails here
   * with an exception naming the field, before the activity's initView uses the views.
   */
  public CompanyAttestationStatusActivity_ViewBinding(CompanyAttestationStatusActivity target,
      View source) {
    this.target = target;

    target.mBackLL = Utils.findRequiredViewAsType(source, R.id.id_toolbar_back_ll, "field 'mBackLL'", LinearLayout.class);
    target.mBackIV = Utils.findRequiredViewAsType(source, R.id.id_toolbar_back_iv, "field 'mBackIV'", ImageView.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.id_toolbar_title_name_tv, "field 'mTitleTV'", TextView.class);
    target.mNameTV = Utils.findRequiredViewAsType(source, R.id.id_attestation_info_name_tv, "field 'mNameTV'", TextView.class);
    target.mNumberTV = Utils.findRequiredViewAsType(source, R.id.id_attestation_info_number_tv, "field 'mNumberTV'", TextView.class);
    target.mStatusIV = Utils.findRequiredViewAsType(source, R.id.id_attestation_info_status_iv, "field 'mStatusIV'", ImageView.class);
    target.mTypeTV = Utils.findRequiredViewAsType(source, R.id.id_attestation_info_type_tv, "field 'mTypeTV'", TextView.class);
    target.mFailReasonTV = Utils.findRequiredViewAsType(source, R.id.id_attestation_info_fail_reason_tv, "field 'mFailReasonTV'", TextView.class);
    target.mFailApplyTV = Utils.findRequiredViewAsType(source, R.id.id_attestation_info_fail_apply_tv, "field 'mFailApplyTV'", TextView.class);
  }

  @Override
  public void unbind() {
    CompanyAttestationStatusActivity target = this.target;
    // this.target is cleared right after the check, so a second unbind throws instead of nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackLL = null;
    target.mBackIV = null;
    target.mTitleTV = null;
    target.mNameTV = null;
    target.mNumberTV = null;
    target.mStatusIV = null;
    target.mTypeTV = null;
    target.mFailReasonTV = null;
    target.mFailApplyTV = null;
  }
}
