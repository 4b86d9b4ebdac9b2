/*
 * ButterKnife binding for LoginActivity that looks up 29 required views by id in the root view and
 * stores each in a public field of the activity; unbind() nulls all 29. Ids with pwd and code in
 * their names feed two separate field groups, alongside phone, SMS-code, header, close and
 * agreement controls. Each lookup throws, quoting the field name, when the id is missing or, for
 * typed lookups, when the view has another class.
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

public class LoginActivity_ViewBinding implements Unbinder {
  public LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Lookups run in this order, so a missing id stops the binding of every field after it.
    target.mTouristUseTV = Utils.findRequiredViewAsType(source, R.id.tv_tourist_use, "field 'mTouristUseTV'", TextView.class);
    // Field mCloseIV is bound to id iv_close, whose name differs from the field's.
    target.mCloseIV = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mCloseIV'", ImageView.class);
    target.mWeichatTV = Utils.findRequiredViewAsType(source, R.id.tv_weichat, "field 'mWeichatTV'", TextView.class);
    target.mImmediateTV = Utils.findRequiredViewAsType(source, R.id.tv_immediate, "field 'mImmediateTV'", TextView.class);
    target.mAgreementTV = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'mAgreementTV'", TextView.class);
    // findRequiredView without a class leaves mPwdLoginView as a plain View; mCodeLoginView and
    // mCodeLoginCode below are bound the same way.
    target.mPwdLoginView = Utils.findRequiredView(source, R.id.pwd_login_view, "field 'mPwdLoginView'");
    // Ids from et_pwd_account to tv_pwd_register bind the pwd-named fields in the order the ids
    // appear.
    target.mPwdAccountET = Utils.findRequiredViewAsType(source, R.id.et_pwd_account, "field 'mPwdAccountET'", EditText.class);
    target.mPwdPwdET = Utils.findRequiredViewAsType(source, R.id.et_pwd_pwd, "field 'mPwdPwdET'", EditText.class);
    target.mPwdForgetTV = Utils.findRequiredViewAsType(source, R.id.tv_pwd_forget, "field 'mPwdForgetTV'", TextView.class);
    target.mPwdLoginTV = Utils.findRequiredViewAsType(source, R.id.tv_pwd_login, "field 'mPwdLoginTV'", TextView.class);
    target.mPwdCodeLoginTV = Utils.findRequiredViewAsType(source, R.id.tv_pwd_code_login, "field 'mPwdCodeLoginTV'", TextView.class);
    target.mPwdRegisterTV = Utils.findRequiredViewAsType(source, R.id.tv_pwd_register, "field 'mPwdRegisterTV'", TextView.class);
    target.mCodeLoginView = Utils.findRequiredView(source, R.id.code_login_view, "field 'mCodeLoginView'");
    target.mCodeLoginCode = Utils.findRequiredView(source, R.id.code_login_code, "field 'mCodeLoginCode'");
    // mCountriesCodeTV is typed as TextView, while the two views just above it are untyped.
    target.mCountriesCodeTV = Utils.findRequiredViewAsType(source, R.id.tv_countries_code, "field 'mCountriesCodeTV'", TextView.class);
    target.mCodePhoneET = Utils.findRequiredViewAsType(source, R.id.et_code_phone, "field 'mCodePhoneET'", EditText.class);
    target.mCodeConfirmTV = Utils.findRequiredViewAsType(source, R.id.tv_code_confirm, "field 'mCodeConfirmTV'", TextView.class);
    target.mCodePwdLoginTV = Utils.findRequiredViewAsType(source, R.id.tv_code_pwd_login, "field 'mCodePwdLoginTV'", TextView.class);
    target.mClosePhoneIV = Utils.findRequiredViewAsType(source, R.id.iv_close_phone, "field 'mClosePhoneIV'", ImageView.class);
    // Field mTitleTV is bound to id tv_title.
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTV'", TextView.class);
    target.mOperateTV = Utils.findRequiredViewAsType(source, R.id.tv_operate, "field 'mOperateTV'", TextView.class);
    target.mBackLL = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'mBackLL'", LinearLayout.class);
    // Field mSwitchTV takes id tv_swith, used as it stands in R.
    target.mSwitchTV = Utils.findRequiredViewAsType(source, R.id.tv_swith, "field 'mSwitchTV'", TextView.class);
    target.mPhoneET = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mPhoneET'", EditText.class);
    target.mPhoneCodeET = Utils.findRequiredViewAsType(source, R.id.et_phone_code, "field 'mPhoneCodeET'", EditText.class);
    target.mGetCodeTV = Utils.findRequiredViewAsType(source, R.id.tv_getcode, "field 'mGetCodeTV'", TextView.class);
    target.mCloseIVS = Utils.findRequiredViewAsType(source, R.id.iv_close_s, "field 'mCloseIVS'", ImageView.class);
    // Field mOhterLL takes id ll_other.
    target.mOhterLL = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'mOhterLL'", LinearLayout.class);
    // ivAgree is the one field without the m prefix; unbind() clears it last.
    target.ivAgree = Utils.findRequiredViewAsType(source, R.id.iv_agree, "field 'ivAgree'", ImageView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A null target means the bindings were already cleared, and the throw stops a second clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the order they were bound, covering all 29.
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
