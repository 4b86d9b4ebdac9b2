/*
 * ButterKnife binding for SettingUserInfoActivity: the constructor finds each bound id in the
 * source view and stores it in the matching field, and unbind releases the fields.
 */
package com.syrelia.mromall.ui.view.user.more;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelia.mromall.R;

public class SettingUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the bindings as cleared.
   */
  private SettingUserInfoActivity target;

  public SettingUserInfoActivity_ViewBinding(SettingUserInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent or the view is of
    // another type, so a layout mismatch shows up at bind time.
    target.mBackLL = Utils.findRequiredViewAsType(source, R.id.back_ll, "field 'mBackLL'", LinearLayout.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.mTitleTV, "field 'mTitleTV'", TextView.class);
    target.mAvatarIV = Utils.findRequiredViewAsType(source, R.id.avatar_iv, "field 'mAvatarIV'", ImageView.class);
    target.mAccountLL = Utils.findRequiredViewAsType(source, R.id.account_ll, "field 'mAccountLL'", LinearLayout.class);
    target.mAccountTV = Utils.findRequiredViewAsType(source, R.id.account_tv, "field 'mAccountTV'", TextView.class);
    target.mNickNameLL = Utils.findRequiredViewAsType(source, R.id.nick_name_ll, "field 'mNickNameLL'", LinearLayout.class);
    target.mNameTV = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTV'", TextView.class);
    target.mUserSexLL = Utils.findRequiredViewAsType(source, R.id.user_sex_ll, "field 'mUserSexLL'", LinearLayout.class);
    target.mUserSexTV = Utils.findRequiredViewAsType(source, R.id.user_sex_tv, "field 'mUserSexTV'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingUserInfoActivity target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity stops referencing its views after unbinding.
    target.mBackLL = null;
    target.mTitleTV = null;
    target.mAvatarIV = null;
    target.mAccountLL = null;
    target.mAccountTV = null;
    target.mNickNameLL = null;
    target.mNameTV = null;
    target.mUserSexLL = null;
    target.mUserSexTV = null;
  }
}
