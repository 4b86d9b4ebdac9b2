/*
 * ButterKnife binding for SettingUserNicknameActivity: the constructor resolves the four bound
 * views from the source view into the activity's fields, and unbind clears them.
 */
package com.syrelia.mromall.ui.view.user.more;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelia.mromall.R;

public class SettingUserNicknameActivity_ViewBinding implements Unbinder {
  private SettingUserNicknameActivity target;

  public SettingUserNicknameActivity_ViewBinding(SettingUserNicknameActivity target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view is not of the given
    // type.
    target.mBackLL = Utils.findRequiredViewAsType(source, R.id.back_ll, "field 'mBackLL'", LinearLayout.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.mTitleTV, "field 'mTitleTV'", TextView.class);
    target.mNameET = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'mNameET'", EditText.class);
    target.mSaveTV = Utils.findRequiredViewAsType(source, R.id.save_tv, "field 'mSaveTV'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingUserNicknameActivity target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackLL = null;
    target.mTitleTV = null;
    target.mNameET = null;
    target.mSaveTV = null;
  }
}
