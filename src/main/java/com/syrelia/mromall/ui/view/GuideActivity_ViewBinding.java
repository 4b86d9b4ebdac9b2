/*
 * Binds GuideActivity's pager, start button and two indicator containers by id, throwing when any
 * required view is missing or of another type, and nulls them all on unbind. A second unbind
 * throws because the target is cleared first.
 */
package com.syrelia.mromall.ui.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelia.mromall.R;

public class GuideActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a repeated unbind then throws.
   */
  public GuideActivity target;

  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.activity_guide_vp, "field 'mViewPager'", ViewPager.class);
    target.mUseTV = Utils.findRequiredViewAsType(source, R.id.activity_guide_use_tv, "field 'mUseTV'", TextView.class);
    target.mPointLL = Utils.findRequiredViewAsType(source, R.id.activity_guide_point_ll, "field 'mPointLL'", LinearLayout.class);
    target.mPointRootLL = Utils.findRequiredViewAsType(source, R.id.activity_guide_point_root_ll, "field 'mPointRootLL'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a second unbind is caught by the check above.
    this.target = null;

    target.mViewPager = null;
    target.mUseTV = null;
    target.mPointLL = null;
    target.mPointRootLL = null;
  }
}
