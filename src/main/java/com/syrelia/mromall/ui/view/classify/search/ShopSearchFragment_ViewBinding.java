/*
 * ButterKnife binding that fills ShopSearchFragment's view fields from an inflated layout and
 * clears them again on unbind.
 */
package com.syrelia.mromall.ui.view.classify.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syrelia.mromall.R;

public class ShopSearchFragment_ViewBinding implements Unbinder {
  private ShopSearchFragment target;

  /**
   * Each lookup is required: a missing id or a wrong view type raises an error naming the field,
   * so binding never leaves a null or mistyped view.
   */
  public ShopSearchFragment_ViewBinding(ShopSearchFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id._empty_layout_empty, "field 'mEmptyView'");
    target.mAgainTV = Utils.findRequiredViewAsType(source, R.id.tv_again, "field 'mAgainTV'", TextView.class);
    target.mEmptyTipTV = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'mEmptyTipTV'", TextView.class);
    target.mEmptyIV = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mEmptyIV'", ImageView.class);
    target.mShopLoadView = Utils.findRequiredView(source, R.id.loadView, "field 'mShopLoadView'");
  }

  @Override
  public void unbind() {
    ShopSearchFragment target = this.target;
    // Unbinding twice throws, because target is cleared on the first call; the fields are nulled
    // so the fragment keeps no references to the destroyed views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mAgainTV = null;
    target.mEmptyTipTV = null;
    target.mEmptyIV = null;
    target.mShopLoadView = null;
  }
}
