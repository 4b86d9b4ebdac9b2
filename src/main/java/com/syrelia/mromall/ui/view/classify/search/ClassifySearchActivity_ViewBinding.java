/*
 * Attaches six views from the inflated layout to the activity's fields when constructed, and
 * clears them on unbind. findRequiredViewAsType throws if an id is missing from the layout or its
 * view has another type, so the layout and these fields must match.
 */
package com.syrelia.mromall.ui.view.classify.search;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelia.mromall.R;

public class ClassifySearchActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind. Null means the bindings were already cleared.
   */
  private ClassifySearchActivity activity;

  public ClassifySearchActivity_ViewBinding(ClassifySearchActivity activity, View source) {
    this.activity = activity;
    activity.mSearchKeTV = Utils.findRequiredViewAsType(source, R.id.activity_classify_search_key_tv, "field 'mSearchKeTV'", TextView.class);
    activity.mBackLL = Utils.findRequiredViewAsType(source, R.id.activity_classify_search_back_ll, "field 'mBackLL'", LinearLayout.class);
    activity.mProductTV = Utils.findRequiredViewAsType(source, R.id.activity_classify_search_product_tv, "field 'mProductTV'", TextView.class);
    activity.mShopTV = Utils.findRequiredViewAsType(source, R.id.activity_classify_search_shop_tv, "field 'mShopTV'", TextView.class);
    activity.mContentVP = Utils.findRequiredViewAsType(source, R.id.activity_classify_search_content_vp, "field 'mContentVP'", ViewPager.class);
    activity.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.activity_classify_main_dl, "field 'mDrawerLayout'", DrawerLayout.class);
  }

  @Override
  public void unbind() {
    ClassifySearchActivity activity = this.activity;
    // A second unbind throws instead of silently clearing the fields again.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer holds the
    // activity.
    this.activity = null;

    activity.mSearchKeTV = null;
    activity.mBackLL = null;
    activity.mProductTV = null;
    activity.mShopTV = null;
    activity.mContentVP = null;
    activity.mDrawerLayout = null;
  }
}
