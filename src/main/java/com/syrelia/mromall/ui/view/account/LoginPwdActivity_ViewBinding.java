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
 * Binds every view field of LoginPwdActivity. All ids must exist in the inflated layout, or the
 * constructor throws with the quoted field name in the message.
 */
public class LoginPwdActivity_ViewBinding implements Unbinder {
  public LoginPwdActivity target;

  public LoginPwdActivity_ViewBinding(LoginPwdActivity target, View source) {
    this.target = target;

    target.mTouristUseTV = Utils.findRequiredViewAsType(source, R.id.tv_tourist_use, "field 'mTouristUseTV'", TextView.class);
    target.mCloseIV = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mCloseIV'", ImageView.class);
    target.mWeichatTV = Utils.findRequiredViewAsType(source, R.id.tv_weichat, "field 'mWeichatTV'", TextView.class);
    target.mImmediateTV = Utils.findRequiredViewAsType(source, R.id.tv_immediate, "field 'mImmediateTV'", TextView.class);
    target.mAgreementTV = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'mAgreementTV'", TextView.class);
    // mPwdLoginView, mCodeLoginView and mCodeLoginCode are bound as plain View with no type check.
    // The other fields are checked against their widget class.
    target.mPwdLoginView = Utils.findRequiredView(source, R.id.layout_pwd_login, "field 'mPwdLoginView'");
    target.mPwdAccountET = Utils.findRequiredViewAsType(source, R.id.et_pwd_account, "field 'mPwdAccountET'", EditText.class);
    target.mPwdPwdET = Utils.findRequiredViewAsType(source, R.id.et_pwd_pwd, "field 'mPwdPwdET'", EditText.class);
    target.mPwdForgetTV = Utils.findRequiredViewAsType(source, R.id.tv_pwd_forget, "field 'mPwdForgetTV'", TextView.class);
    target.mPwdLoginTV = Utils.findRequiredViewAsType(source, R.id.tv_pwd_pwd_login, "field 'mPwdLoginTV'", TextView.class);
    target.mPwdCodeLoginTV = Utils.findRequiredViewAsType(source, R.id.tv_pwd_code_login, "field 'mPwdCodeLoginTV'", TextView.class);
    target.mPwdRegisterTV = Utils.findRequiredViewAsType(source, R.id.tv_pwd_register, "field 'mPwdRegisterTV'", TextView.class);
    target.mCodeLoginView = Utils.findRequiredView(source, R.id.layout_code_login, "field 'mCodeLoginView'");
    target.mCodeLoginCode = Utils.findRequiredView(source, R.id.view_code_login_code, "field 'mCodeLoginCode'");
    target.mCountriesCodeTV = Utils.findRequiredViewAsType(source, R.id.tv_countries_code, "field 'mCountriesCodeTV'", TextView.class);
    target.mCodePhoneET = Utils.findRequiredViewAsType(source, R.id.et_code_phone, "field 'mCodePhoneET'", EditText.class);
    target.mCodeConfirmTV = Utils.findRequiredViewAsType(source, R.id.tv_code_confirm, "field 'mCodeConfirmTV'", TextView.class);
    target.mCodePwdLoginTV = Utils.findRequiredViewAsType(source, R.id.tv_code_pwd_login, "field 'mCodePwdLoginTV'", TextView.class);
    target.mClosePhoneIV = Utils.findRequiredViewAsType(source, R.id.iv_close_phone, "field 'mClosePhoneIV'", ImageView.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTV'", TextView.class);
    target.mOperateTV = Utils.findRequiredViewAsType(source, R.id.tv_operate, "field 'mOperateTV'", TextView.class);
    target.mBackLL = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'mBackLL'", LinearLayout.class);
    target.mSwitchTV = Utils.findRequiredViewAsType(source, R.id.tv_switch, "field 'mSwitchTV'", TextView.class);
    target.mPhoneET = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mPhoneET'", EditText.class);
    target.mPhoneCodeET = Utils.findRequiredViewAsType(source, R.id.et_phone_code, "field 'mPhoneCodeET'", EditText.class);
    target.mGetCodeTV = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'mGetCodeTV'", TextView.class);
    target.mCloseIVS = Utils.findRequiredViewAsType(source, R.id.iv_close_s, "field 'mCloseIVS'", ImageView.class);
    // The id and field names are spelled here exactly as they are in the layout and the activity.
    // Renaming either side alone breaks the binding.
    target.mOhterLL = Utils.findRequiredViewAsType(source, R.id.ll_ohter, "field 'mOhterLL'", LinearLayout.class);
    target.ivAgree = Utils.findRequiredViewAsType(source, R.id.iv_agree, "field 'ivAgree'", ImageView.class);
  }

  @Override
  public void unbind() {
    LoginPwdActivity target = this.target;
    // unbind may run only once. A second call throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here. A field added to one list must be added
    // to the other too, or the activity keeps a reference to a detached view.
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
