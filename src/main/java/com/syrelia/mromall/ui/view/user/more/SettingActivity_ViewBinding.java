/*
 * Wires SettingActivity's views to the layout under ButterKnife's Unbinder contract and tears them
 * down again. The constructor looks up each id in the root view and stores the cast view in the
 * matching public field of the activity. unbind() clears the same fields in the same order and
 * forgets the activity. Every field assigned in the constructor has a matching null in unbind(),
 * so adding a view to one list means adding it to the other.
 */
package com.syrelia.mromall.ui.view.user.more;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelia.mromall.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind(), where its null value is the flag that gets checked.
   */
  public SettingActivity target;

  /**
   * Every lookup is required. A missing id, or a view of a class other than the one passed, makes
   * findRequiredViewAsType throw IllegalStateException naming the quoted field, so the layout
   * given as source must contain all of these ids.
   */
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    target.mBackLL = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'mBackLL'", LinearLayout.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTV'", TextView.class);
    target.mAccountLL = Utils.findRequiredViewAsType(source, R.id.ll_account, "field 'mAccountLL'", LinearLayout.class);
    target.mPhoneTV = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mPhoneTV'", TextView.class);
    target.mLoginPwdLL = Utils.findRequiredViewAsType(source, R.id.ll_login_pwd, "field 'mLoginPwdLL'", LinearLayout.class);
    target.mAccountInfoLL = Utils.findRequiredViewAsType(source, R.id.ll_account_info, "field 'mAccountInfoLL'", LinearLayout.class);
    target.mAvatarIV = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatarIV'", ImageView.class);
    // mAccountNameV and mAccountIdV are TextViews despite the V suffix, because the type comes
    // from the class argument and not from the name.
    target.mAccountNameV = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'mAccountNameV'", TextView.class);
    target.mAccountIdV = Utils.findRequiredViewAsType(source, R.id.tv_account_id, "field 'mAccountIdV'", TextView.class);
    target.mWeChatLL = Utils.findRequiredViewAsType(source, R.id.ll_wechat, "field 'mWeChatLL'", LinearLayout.class);
    target.mWeChatBindTV = Utils.findRequiredViewAsType(source, R.id.tv_wechat_bind, "field 'mWeChatBindTV'", TextView.class);
    target.mNotifyLL = Utils.findRequiredViewAsType(source, R.id.ll_notify, "field 'mNotifyLL'", LinearLayout.class);
    target.mNotifyIV = Utils.findRequiredViewAsType(source, R.id.iv_notify, "field 'mNotifyIV'", ImageView.class);
    target.mAppShareLL = Utils.findRequiredViewAsType(source, R.id.ll_app_share, "field 'mAppShareLL'", LinearLayout.class);
    target.mClearCacheLL = Utils.findRequiredViewAsType(source, R.id.ll_clear_cache, "field 'mClearCacheLL'", LinearLayout.class);
    target.mCacheTV = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'mCacheTV'", TextView.class);
    target.mLogoutTV = Utils.findRequiredViewAsType(source, R.id.tv_logout, "field 'mLogoutTV'", TextView.class);
    target.mPositionTV = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'mPositionTV'", TextView.class);
    target.mCompanyLL = Utils.findRequiredViewAsType(source, R.id.ll_company, "field 'mCompanyLL'", LinearLayout.class);
    // The field and id names differ here: mCompanyTV is bound to tv_setting_company, so renaming
    // either side needs care.
    target.mCompanyTV = Utils.findRequiredViewAsType(source, R.id.tv_setting_company, "field 'mCompanyTV'", TextView.class);
    target.mAddressLL = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'mAddressLL'", LinearLayout.class);
    target.mInvoiceLL = Utils.findRequiredViewAsType(source, R.id.ll_invoice, "field 'mInvoiceLL'", LinearLayout.class);
    target.mInviteLL = Utils.findRequiredViewAsType(source, R.id.ll_invite, "field 'mInviteLL'", LinearLayout.class);
    target.mInviteCodeTV = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'mInviteCodeTV'", TextView.class);
    target.mInviteCodeIV = Utils.findRequiredViewAsType(source, R.id.iv_invite_code, "field 'mInviteCodeIV'", ImageView.class);
    target.mAboutLL = Utils.findRequiredViewAsType(source, R.id.ll_about, "field 'mAboutLL'", LinearLayout.class);
    target.test = Utils.findRequiredViewAsType(source, R.id.test, "field 'test'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Guards against a double unbind by throwing instead of repeating the clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared; the local copy above is what the
    // following lines use.
    this.target = null;

    target.mBackLL = null;
    target.mTitleTV = null;
    target.mAccountLL = null;
    target.mPhoneTV = null;
    target.mLoginPwdLL = null;
    target.mAccountInfoLL = null;
    target.mAvatarIV = null;
    target.mAccountNameV = null;
    target.mAccountIdV = null;
    target.mWeChatLL = null;
    target.mWeChatBindTV = null;
    target.mNotifyLL = null;
    target.mNotifyIV = null;
    target.mAppShareLL = null;
    target.mClearCacheLL = null;
    target.mCacheTV = null;
    target.mLogoutTV = null;
    target.mPositionTV = null;
    target.mCompanyLL = null;
    target.mCompanyTV = null;
    target.mAddressLL = null;
    target.mInvoiceLL = null;
    target.mInviteLL = null;
    target.mInviteCodeTV = null;
    target.mInviteCodeIV = null;
    target.mAboutLL = null;
    target.test = null;
  }
}
