/*
 * Looks up the back row and title text of SceneHomeActivity by id in the given root view and
 * assigns them to its fields, then nulls both fields again on unbind.
 */
package com.syrelia.mromall.ui.view.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelia.mromall.R;

public class SceneHomeActivity_ViewBinding implements Unbinder {
  public SceneHomeActivity target;

  public SceneHomeActivity_ViewBinding(SceneHomeActivity target, View source) {
    this.target = target;

    target.mBackLL = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'mBackLL'", LinearLayout.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.public_bar_title, "field 'mTitleTV'", TextView.class);
  }

  @Override
  public void unbind() {
    SceneHomeActivity target = this.target;
    // The target is cleared before the fields, so a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackLL = null;
    target.mTitleTV = null;
  }
}
