package com.syrelia.mromall.ui.view.account;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelia.mromall.R;

/**
 * Binds the views for both the password-login and code-login panels, plus the shared title bar and
 * third-party options.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  public LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.mTouristUseTV = Utils.findRequiredViewAsType(source, R.id.mTouristUseTV, "field 'mTouristUseTV'", TextView.class);
    // Field mCloseIV is bound to id mLoginCloseIV, whose name differs from the field's.
    target.mCloseIV = Utils.findRequiredViewAsType(source, R.id.mLoginCloseIV, "field 'mCloseIV'", ImageView.class);
    target.mWeichatTV = Utils.findRequiredViewAsType(source, R.id.mWeichatTV, "field 'mWeichatTV'", TextView.class);
    target.mImmediateTV = Utils.findRequiredViewAsType(source, R.id.mImmediateTV, "field 'mImmediateTV'", TextView.class);
    target.mAgreementTV = Utils.findRequiredViewAsType(source, R.id.mAgreementTV, "field 'mAgreementTV'", TextView.class);
    // mPwdLoginView and the other plain findRequiredView bindings are untyped, so only the id must
    // exist, not any view class.
    target.mPwdLoginView = Utils.findRequiredView(source, R.id.mPwdLoginView, "field 'mPwdLoginView'");
    target.mPwdAccountET = Utils.findRequiredViewAsType(source, R.id.mPwdAccountET, "field 'mPwdAccountET'", EditText.class);
    target.mPwdPwdET = Utils.findRequiredViewAsType(source, R.id.mPwdPwdET, "field 'mPwdPwdET'", EditText.class);
    target.mPwdForgetTV = Utils.findRequiredViewAsType(source, R.id.mPwdForgetTV, "field 'mPwdForgetTV'", TextView.class);
    target.mPwdLoginTV = Utils.findRequiredViewAsType(source, R.id.mPwdLoginTV, "field 'mPwdLoginTV'", TextView.class);
    target.mPwdCodeLoginTV = Utils.findRequiredViewAsType(source, R.id.mPwdCodeLoginTV, "field 'mPwdCodeLoginTV'", TextView.class);
    target.mPwdRegisterTV = Utils.findRequiredViewAsType(source, R.id.mPwdRegisterTV, "field 'mPwdRegisterTV'", TextView.class);
    target.mCodeLoginView = Utils.findRequiredView(source, R.id.mCodeLoginView, "field 'mCodeLoginView'");
    // Bound untyped like the other container views; only the id has to exist in the layout.
    target.mCodeLoginCode = Utils.findRequiredView(source, R.id.mCodeLoginCode, "field 'mCodeLoginCode'");
    target.mCountriesCodeTV = Utils.findRequiredViewAsType(source, R.id.mCountriesCodeTV, "field 'mCountriesCodeTV'", TextView.class);
    target.mCodePhoneET = Utils.findRequiredViewAsType(source, R.id.mCodePhoneET, "field 'mCodePhoneET'", EditText.class);
    target.mCodeConfirmTV = Utils.findRequiredViewAsType(source, R.id.mCodeConfirmTV, "field 'mCodeConfirmTV'", TextView.class);
    target.mCodePwdLoginTV = Utils.findRequiredViewAsType(source, R.id.mCodePwdLoginTV, "field 'mCodePwdLoginTV'", TextView.class);
    target.mClosePhoneIV = Utils.findRequiredViewAsType(source, R.id.mClosePhoneIV, "field 'mClosePhoneIV'", ImageView.class);
    // Field mTitleTV is bound to id mTopTitleTV, the same id that ForgetPwdNewActivity binds to
    // its mTopTitleTV.
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.mTopTitleTV, "field 'mTitleTV'", TextView.class);
    target.mOperateTV = Utils.findRequiredViewAsType(source, R.id.mOperateTV, "field 'mOperateTV'", TextView.class);
    target.mBackLL = Utils.findRequiredViewAsType(source, R.id.mBackLL, "field 'mBackLL'", LinearLayout.class);
    target.mSwitchTV = Utils.findRequiredViewAsType(source, R.id.mSwitchTV, "field 'mSwitchTV'", TextView.class);
    // mCodePhoneET and mPhoneET are separate views with separate ids, so each needs to be read
    // from the right panel.
    target.mPhoneET = Utils.findRequiredViewAsType(source, R.id.mPhoneET, "field 'mPhoneET'", EditText.class);
    target.mPhoneCodeET = Utils.findRequiredViewAsType(source, R.id.mPhoneCodeET, "field 'mPhoneCodeET'", EditText.class);
    target.mGetCodeTV = Utils.findRequiredViewAsType(source, R.id.mGetCodeTV, "field 'mGetCodeTV'", TextView.class);
    // mCloseIVS and mClosePhoneIV are different ids; they must not be swapped when editing the
    // layout.
    target.mCloseIVS = Utils.findRequiredViewAsType(source, R.id.mCloseIVS, "field 'mCloseIVS'", ImageView.class);
    target.mOhterLL = Utils.findRequiredViewAsType(source, R.id.mOhterLL, "field 'mOhterLL'", LinearLayout.class);
    target.ivAgree = Utils.findRequiredViewAsType(source, R.id.ivAgree, "field 'ivAgree'", ImageView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Unbinding twice throws IllegalStateException rather than being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference first makes any later unbind call fail fast.
    this.target = null;

    // Every field bound in the constructor is cleared here; a binding added above needs a matching
    // line here.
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
