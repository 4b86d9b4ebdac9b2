/*
 * Fills the four @BindView fields of a LnquiryOrderActivity from its root view and clears them
 * again. findRequiredViewAsType throws if an id is missing from the layout or has the wrong view
 * type, so a layout change fails as soon as the screen binds. unbind nulls every field and may run
 * once only.
 */
package com.syrelia.mromall.ui.view.user.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelia.mromall.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LnquiryOrderActivity_ViewBinding implements Unbinder {
  public LnquiryOrderActivity target;

  /**
   * Sets the fields in the same order as they are declared, before the activity uses any of them.
   */
  public LnquiryOrderActivity_ViewBinding(LnquiryOrderActivity target, View source) {
    this.target = target;

    target.mContentVP = Utils.findRequiredViewAsType(source, R.id.mContentVP, "field 'mContentVP'", ViewPager.class);
    target.mOrderIndicator = Utils.findRequiredViewAsType(source, R.id.mOrderIndicator, "field 'mOrderIndicator'", MagicIndicator.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.mTitleTV, "field 'mTitleTV'", TextView.class);
    target.mBackLL = Utils.findRequiredViewAsType(source, R.id.mBackLL, "field 'mBackLL'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LnquiryOrderActivity target = this.target;
    // A second unbind call fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentVP = null;
    target.mOrderIndicator = null;
    target.mTitleTV = null;
    target.mBackLL = null;
  }
}
