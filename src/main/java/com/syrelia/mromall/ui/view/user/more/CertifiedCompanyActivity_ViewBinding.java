/*
 * Connects the activity's sixteen view fields to views looked up by id inside a source view, and
 * nulls all of them again when unbind is called.
 */
package com.syrelia.mromall.ui.view.user.more;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.syrelia.mromall.R;

public class CertifiedCompanyActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value marks the binding as cleared.
   */
  public CertifiedCompanyActivity target;

  /**
   * Each lookup uses findRequiredViewAsType, which fails when the id is absent or the view is not
   * of the given class; the quoted field name is used in that failure message.
   */
  public CertifiedCompanyActivity_ViewBinding(CertifiedCompanyActivity target, View source) {
    this.target = target;

    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.mTitleTV, "field 'mTitleTV'", TextView.class);
    target.mOperateTV = Utils.findRequiredViewAsType(source, R.id.mOperateTV, "field 'mOperateTV'", TextView.class);
    target.mBackLL = Utils.findRequiredViewAsType(source, R.id.mBackLL, "field 'mBackLL'", LinearLayout.class);
    target.mUsernameET = Utils.findRequiredViewAsType(source, R.id.mUsernameET, "field 'mUsernameET'", EditText.class);
    target.mNameET = Utils.findRequiredViewAsType(source, R.id.mNameET, "field 'mNameET'", EditText.class);
    target.mPositionET = Utils.findRequiredViewAsType(source, R.id.mPositionET, "field 'mPositionET'", EditText.class);
    target.mCompanyNameET = Utils.findRequiredViewAsType(source, R.id.mCompanyNameET, "field 'mCompanyNameET'", EditText.class);
    target.mSubmitTV = Utils.findRequiredViewAsType(source, R.id.mSubmitTV, "field 'mSubmitTV'", TextView.class);
    target.mCertifiedRI = Utils.findRequiredViewAsType(source, R.id.mCertifiedRI, "field 'mCertifiedRI'", RoundedImageView.class);
    target.mUsernamesET = Utils.findRequiredViewAsType(source, R.id.mUsernamesET, "field 'mUsernamesET'", EditText.class);
    target.mNamesET = Utils.findRequiredViewAsType(source, R.id.mNamesET, "field 'mNamesET'", EditText.class);
    target.mPositionsET = Utils.findRequiredViewAsType(source, R.id.mPositionsET, "field 'mPositionsET'", EditText.class);
    target.mCertifiedNamesET = Utils.findRequiredViewAsType(source, R.id.mCertifiedNamesET, "field 'mCertifiedNamesET'", EditText.class);
    target.mSubmitsTV = Utils.findRequiredViewAsType(source, R.id.mSubmitsTV, "field 'mSubmitsTV'", TextView.class);
    target.mCertifiedSaveLL = Utils.findRequiredViewAsType(source, R.id.mCertifiedSaveLL, "field 'mCertifiedSaveLL'", LinearLayout.class);
    target.mCertifiedLL = Utils.findRequiredViewAsType(source, R.id.mCertifiedLL, "field 'mCertifiedLL'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CertifiedCompanyActivity target = this.target;
    // A second unbind throws here, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so any later call trips the guard above.
    this.target = null;

    // Nulling each field drops the activity's references to its views; any code that touches these
    // fields after unbind will find null.
    target.mTitleTV = null;
    target.mOperateTV = null;
    target.mBackLL = null;
    target.mUsernameET = null;
    target.mNameET = null;
    target.mPositionET = null;
    target.mCompanyNameET = null;
    target.mSubmitTV = null;
    target.mCertifiedRI = null;
    target.mUsernamesET = null;
    target.mNamesET = null;
    target.mPositionsET = null;
    target.mCertifiedNamesET = null;
    target.mSubmitsTV = null;
    target.mCertifiedSaveLL = null;
    target.mCertifiedLL = null;
  }
}
