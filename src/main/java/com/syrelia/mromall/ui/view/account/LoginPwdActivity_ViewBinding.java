/*
 * Looks up 29 views of LoginPwdActivity by id in a source view and assigns them to the activity's
 * fields, and unbind clears the same 29 fields. The constructor stores the target first and then
 * sets each field directly, so each field must be reachable from this package. unbind copies
 * target to a local, sets the stored reference to null, then nulls each field, and calling it a
 * second time throws. Adding a view means changing both lists and keeping the id in the layout.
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

public class LoginPwdActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null afterwards marks the binding as cleared.
   */
  public LoginPwdActivity target;

  /**
   * Every lookup throws if source has no view with that id, so once construction returns, all 29
   * fields are non-null.
   */
  public LoginPwdActivity_ViewBinding(LoginPwdActivity target, View source) {
    this.target = target;

    // The quoted field name is passed into the error message, so a failed lookup reports which
    // field it was for.
    target.mTouristUseTV = Utils.findRequiredViewAsType(source, R.id.mTouristUseTV, "field 'mTouristUseTV'", TextView.class);
    target.mCloseIV = Utils.findRequiredViewAsType(source, R.id.mCloseIV, "field 'mCloseIV'", ImageView.class);
    target.mWeichatTV = Utils.findRequiredViewAsType(source, R.id.mWeichatTV, "field 'mWeichatTV'", TextView.class);
    target.mImmediateTV = Utils.findRequiredViewAsType(source, R.id.mImmediateTV, "field 'mImmediateTV'", TextView.class);
    target.mAgreementTV = Utils.findRequiredViewAsType(source, R.id.mAgreementTV, "field 'mAgreementTV'", TextView.class);
    // findRequiredView returns a plain View with no class check. It is used here and for
    // mCodeLoginView and mCodeLoginCode, so those three fields get no cast.
    target.mPwdLoginView = Utils.findRequiredView(source, R.id.mPwdLoginView, "field 'mPwdLoginView'");
    target.mPwdAccountET = Utils.findRequiredViewAsType(source, R.id.mPwdAccountET, "field 'mPwdAccountET'", EditText.class);
    target.mPwdPwdET = Utils.findRequiredViewAsType(source, R.id.mPwdPwdET, "field 'mPwdPwdET'", EditText.class);
    target.mPwdForgetTV = Utils.findRequiredViewAsType(source, R.id.mPwdForgetTV, "field 'mPwdForgetTV'", TextView.class);
    target.mPwdLoginTV = Utils.findRequiredViewAsType(source, R.id.mPwdLoginTV, "field 'mPwdLoginTV'", TextView.class);
    target.mPwdCodeLoginTV = Utils.findRequiredViewAsType(source, R.id.mPwdCodeLoginTV, "field 'mPwdCodeLoginTV'", TextView.class);
    target.mPwdRegisterTV = Utils.findRequiredViewAsType(source, R.id.mPwdRegisterTV, "field 'mPwdRegisterTV'", TextView.class);
    target.mCodeLoginView = Utils.findRequiredView(source, R.id.mCodeLoginView, "field 'mCodeLoginView'");
    target.mCodeLoginCode = Utils.findRequiredView(source, R.id.mCodeLoginCode, "field 'mCodeLoginCode'");
    // Typed lookups also throw if the view found is not of the given class, so these types must
    // match the layout.
    target.mCountriesCodeTV = Utils.findRequiredViewAsType(source, R.id.mCountriesCodeTV, "field 'mCountriesCodeTV'", TextView.class);
    target.mCodePhoneET = Utils.findRequiredViewAsType(source, R.id.mCodePhoneET, "field 'mCodePhoneET'", EditText.class);
    target.mCodeConfirmTV = Utils.findRequiredViewAsType(source, R.id.mCodeConfirmTV, "field 'mCodeConfirmTV'", TextView.class);
    target.mCodePwdLoginTV = Utils.findRequiredViewAsType(source, R.id.mCodePwdLoginTV, "field 'mCodePwdLoginTV'", TextView.class);
    target.mClosePhoneIV = Utils.findRequiredViewAsType(source, R.id.mClosePhoneIV, "field 'mClosePhoneIV'", ImageView.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.mTitleTV, "field 'mTitleTV'", TextView.class);
    target.mOperateTV = Utils.findRequiredViewAsType(source, R.id.mOperateTV, "field 'mOperateTV'", TextView.class);
    target.mBackLL = Utils.findRequiredViewAsType(source, R.id.mBackLL, "field 'mBackLL'", LinearLayout.class);
    target.mSwitchTV = Utils.findRequiredViewAsType(source, R.id.mSwitchTV, "field 'mSwitchTV'", TextView.class);
    target.mPhoneET = Utils.findRequiredViewAsType(source, R.id.mPhoneET, "field 'mPhoneET'", EditText.class);
    target.mPhoneCodeET = Utils.findRequiredViewAsType(source, R.id.mPhoneCodeET, "field 'mPhoneCodeET'", EditText.class);
    target.mGetCodeTV = Utils.findRequiredViewAsType(source, R.id.mGetCodeTV, "field 'mGetCodeTV'", TextView.class);
    target.mCloseIVS = Utils.findRequiredViewAsType(source, R.id.mCloseIVS, "field 'mCloseIVS'", ImageView.class);
    target.mOhterLL = Utils.findRequiredViewAsType(source, R.id.mOhterLL, "field 'mOhterLL'", LinearLayout.class);
    target.ivAgree = Utils.findRequiredViewAsType(source, R.id.ivAgree, "field 'ivAgree'", ImageView.class);
  }

  @Override
  public void unbind() {
    LoginPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind fails the check above.
    this.target = null;

    // From here on, the activity can no longer reach these views through its fields, and any use
    // of them gives a NullPointerException.
    target.mTouristUseTV = null;
    target.mCloseIV = null;
    target.mWeichatTV = null;
    target.mImmediateTV = null;
    target.mAgreementTV = null;
    target.mPwdLoginView = null;
    target.mPwdAccountET = null;
    target.mPwdPwdET = null;
    target.mPwdForgetTV = null;
    target.mPwdLoginTV = null;
    target.mPwdCodeLoginTV = null;
    target.mPwdRegisterTV = null;
    target.mCodeLoginView = null;
    target.mCodeLoginCode = null;
    target.mCountriesCodeTV = null;
    target.mCodePhoneET = null;
    target.mCodeConfirmTV = null;
    target.mCodePwdLoginTV = null;
    target.mClosePhoneIV = null;
    target.mTitleTV = null;
    target.mOperateTV = null;
    target.mBackLL = null;
    target.mSwitchTV = null;
    target.mPhoneET = null;
    target.mPhoneCodeET = null;
    target.mGetCodeTV = null;
    target.mCloseIVS = null;
    target.mOhterLL = null;
    target.ivAgree = null;
  }
}
