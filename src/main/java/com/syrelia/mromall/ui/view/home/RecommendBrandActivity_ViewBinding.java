/*
 * Butter Knife view binding for RecommendBrandActivity. The constructor finds each required view
 * in source by id and stores it in the matching activity field, and unbind clears those fields
 * again. findRequiredViewAsType fails with an error naming the field if a view is missing or has
 * the wrong type.
 */
package com.syrelia.mromall.ui.view.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.syrelia.mromall.R;
import com.syrelia.mromall.widget.SideBar;

public class RecommendBrandActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the binding as released.
   */
  public RecommendBrandActivity target;

  public RecommendBrandActivity_ViewBinding(RecommendBrandActivity target, View source) {
    this.target = target;

    target.mBackLL = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'mBackLL'", LinearLayout.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTV'", TextView.class);
    target.mBrandRecommendRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_brand_recommend, "field 'mBrandRecommendRecyclerView'", RecyclerView.class);
    target.mBrandAllRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_brand_all, "field 'mBrandAllRecyclerView'", RecyclerView.class);
    target.mSideBar = Utils.findRequiredViewAsType(source, R.id.sideBar, "field 'mSideBar'", SideBar.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    RecommendBrandActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackLL = null;
    target.mTitleTV = null;
    target.mBrandRecommendRecyclerView = null;
    target.mBrandAllRecyclerView = null;
    target.mSideBar = null;
    target.mAppBarLayout = null;
    target.mCoordinatorLayout = null;
  }
}
