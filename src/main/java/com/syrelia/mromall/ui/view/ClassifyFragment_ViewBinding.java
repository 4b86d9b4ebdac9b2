/*
 * Binds ClassifyFragment's view fields to views found by id under the given root, and nulls them
 * again on unbind. Each lookup is required, so a missing id throws while binding, and typed
 * lookups also cast to the field's class. The fragment's code relies on these fields being set
 * before initListener and setupViews touch them.
 */
package com.syrelia.mromall.ui.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.box.commonlibrary.widget.NoScrollViewPager;
import com.syrelia.mromall.R;

public class ClassifyFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; that null is how a second unbind is detected.
   */
  public ClassifyFragment target;

  public ClassifyFragment_ViewBinding(ClassifyFragment target, View source) {
    this.target = target;

    // The quoted string names the field in the error thrown when the view is missing.
    target.mSearchTV = Utils.findRequiredViewAsType(source, R.id.activity_classify_search_tv, "field 'mSearchTV'", TextView.class);
    target.mMsgFL = Utils.findRequiredViewAsType(source, R.id.activity_classify_msg_fl, "field 'mMsgFL'", FrameLayout.class);
    target.mMsgIV = Utils.findRequiredViewAsType(source, R.id.activity_classify_msg_iv, "field 'mMsgIV'", ImageView.class);
    target.mMsgTV = Utils.findRequiredViewAsType(source, R.id.activity_classify_msg_tv, "field 'mMsgTV'", TextView.class);
    target.mClassifyTypeRV = Utils.findRequiredViewAsType(source, R.id.activity_classify_type_rv, "field 'mClassifyTypeRV'", RecyclerView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.activity_classify_vp, "field 'mViewPager'", NoScrollViewPager.class);
    // mEmptyView and mLoadDataView are bound as plain View with no type cast.
    target.mEmptyView = Utils.findRequiredView(source, R.id.click_error_again_layout, "field 'mEmptyView'");
    target.mAgainTV = Utils.findRequiredViewAsType(source, R.id.click_error_again_tv, "field 'mAgainTV'", TextView.class);
    target.mEmptyTipTV = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'mEmptyTipTV'", TextView.class);
    target.mEmptyIV = Utils.findRequiredViewAsType(source, R.id.empty_iv, "field 'mEmptyIV'", ImageView.class);
    target.mLoadDataView = Utils.findRequiredView(source, R.id.reload_data_layout, "field 'mLoadDataView'");
  }

  @Override
  public void unbind() {
    ClassifyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any repeated unbind hits the check above and throws.
    this.target = null;

    // Nulling mMsgTV is what updateMsgBadge's null check detects after the view is gone.
    target.mSearchTV = null;
    target.mMsgFL = null;
    target.mMsgIV = null;
    target.mMsgTV = null;
    target.mClassifyTypeRV = null;
    target.mViewPager = null;
    target.mEmptyView = null;
    target.mAgainTV = null;
    target.mEmptyTipTV = null;
    target.mEmptyIV = null;
    target.mLoadDataView = null;
  }
}
