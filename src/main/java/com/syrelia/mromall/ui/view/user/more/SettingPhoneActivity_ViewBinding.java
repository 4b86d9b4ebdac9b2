/*
 * Binds SettingPhoneActivity's back, title, number and confirm views from the root view into its
 * public fields and clears them on unbind(), following ButterKnife's Unbinder contract. A missing
 * or wrongly typed id makes the constructor throw IllegalStateException.
 */
package com.syrelia.mromall.ui.view.user.more;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelia.mromall.R;

public class SettingPhoneActivity_ViewBinding implements Unbinder {
  public SettingPhoneActivity target;

  public SettingPhoneActivity_ViewBinding(SettingPhoneActivity target, View source) {
    this.target = target;

    target.mBackLL = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'mBackLL'", LinearLayout.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTV'", TextView.class);
    target.mPhoneNumTV = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'mPhoneNumTV'", TextView.class);
    // The confirm field is tied to tv_phone_confirm, the id that the activity's onClick switches
    // on.
    target.mConfirmTV = Utils.findRequiredViewAsType(source, R.id.tv_phone_confirm, "field 'mConfirmTV'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingPhoneActivity target = this.target;
    // Unbinding twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackLL = null;
    target.mTitleTV = null;
    target.mPhoneNumTV = null;
    target.mConfirmTV = null;
  }
}
