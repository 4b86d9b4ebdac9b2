/*
 * Looks up the back container, the title text, and the confirm and cancel views of the scan-login
 * layout by id, stores them in the ScanLoginActivity fields, and nulls those fields again on
 * unbind. Each lookup fails if the id is missing or its view is not the expected type.
 */
package com.syrelia.mromall.ui.view.app;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelia.mromall.R;

public class ScanLoginActivity_ViewBinding implements Unbinder {
  public ScanLoginActivity target;

  public ScanLoginActivity_ViewBinding(ScanLoginActivity target, View source) {
    this.target = target;

    target.mBackLL = Utils.findRequiredViewAsType(source, R.id.back_container, "field 'mBackLL'", LinearLayout.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.center_title_content_tv, "field 'mTitleTV'", TextView.class);
    target.loginBT = Utils.findRequiredViewAsType(source, R.id.sure_loginBT, "field 'loginBT'", TextView.class);
    target.cancelBT = Utils.findRequiredViewAsType(source, R.id.cancel_BT, "field 'cancelBT'", TextView.class);
  }

  @Override
  public void unbind() {
    ScanLoginActivity target = this.target;
    // Calling unbind twice throws, because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackLL = null;
    target.mTitleTV = null;
    target.loginBT = null;
    target.cancelBT = null;
  }
}
