/*
 * Attaches nine views, including the TagFlowLayout for history keywords, to the keyword activity's
 * fields when constructed, and clears them on unbind. findRequiredViewAsType throws if an id is
 * missing or its view has another type, so any id or field change in the layout or the activity
 * must be matched here.
 */
package com.syrelia.mromall.ui.view.classify.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhy.view.flowlayout.TagFlowLayout;
import com.syrelia.mromall.R;

public class ClassifySearchKeyActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind. Null marks the bindings as cleared.
   */
  private ClassifySearchKeyActivity activity;

  public ClassifySearchKeyActivity_ViewBinding(ClassifySearchKeyActivity activity, View source) {
    this.activity = activity;
    activity.mHistoryLL = Utils.findRequiredViewAsType(source, R.id.activity_classify_search_key_history_ll, "field 'mHistoryLL'", LinearLayout.class);
    activity.mSearchKeyET = Utils.findRequiredViewAsType(source, R.id.activity_classify_search_key_et, "field 'mSearchKeyET'", EditText.class);
    activity.mDeleteIV = Utils.findRequiredViewAsType(source, R.id.activity_classify_search_key_delete_iv, "field 'mDeleteIV'", ImageView.class);
    activity.mSearchCancelTV = Utils.findRequiredViewAsType(source, R.id.activity_classify_search_key_cancel_tv, "field 'mSearchCancelTV'", TextView.class);
    activity.mProductTV = Utils.findRequiredViewAsType(source, R.id.activity_classify_search_key_product_tv, "field 'mProductTV'", TextView.class);
    activity.mShopTV = Utils.findRequiredViewAsType(source, R.id.activity_classify_search_key_shop_tv, "field 'mShopTV'", TextView.class);
    activity.mContentVP = Utils.findRequiredViewAsType(source, R.id.activity_classify_search_key_content_vp, "field 'mContentVP'", ViewPager.class);
    activity.mDeleteHistoryIV = Utils.findRequiredViewAsType(source, R.id.activity_classify_search_delete, "field 'mDeleteHistoryIV'", ImageView.class);
    // The third-party TagFlowLayout is found and type-checked the same way as the platform views.
    activity.mTagFlowLayout = Utils.findRequiredViewAsType(source, R.id.activity_classify_search_key_flowlayout, "field 'mTagFlowLayout'", TagFlowLayout.class);
  }

  @Override
  public void unbind() {
    ClassifySearchKeyActivity activity = this.activity;
    // A second unbind throws instead of clearing the fields twice.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so this binding no longer keeps the
    // activity alive.
    this.activity = null;

    activity.mHistoryLL = null;
    activity.mSearchKeyET = null;
    activity.mDeleteIV = null;
    activity.mSearchCancelTV = null;
    activity.mProductTV = null;
    activity.mShopTV = null;
    activity.mContentVP = null;
    activity.mDeleteHistoryIV = null;
    activity.mTagFlowLayout = null;
  }
}
