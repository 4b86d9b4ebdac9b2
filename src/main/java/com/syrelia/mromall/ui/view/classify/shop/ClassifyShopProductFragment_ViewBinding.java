/*
 * Binds the product fragment's six view fields by looking up their ids in the given root view, and
 * clears them again on unbind.
 */
package com.syrelia.mromall.ui.view.classify.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syrelia.mromall.R;

public class ClassifyShopProductFragment_ViewBinding implements Unbinder {
  private ClassifyShopProductFragment target;

  public ClassifyShopProductFragment_ViewBinding(ClassifyShopProductFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or its view has a different type, so the
    // layout must contain all six ids.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmpty = Utils.findRequiredView(source, R.id.empty, "field 'mEmpty'");
    target.mAgainTV = Utils.findRequiredViewAsType(source, R.id.again_tv, "field 'mAgainTV'", TextView.class);
    target.mEmptyTipTV = Utils.findRequiredViewAsType(source, R.id.empty_tip_tv, "field 'mEmptyTipTV'", TextView.class);
    target.mEmptyIV = Utils.findRequiredViewAsType(source, R.id.empty_tip_img, "field 'mEmptyIV'", ImageView.class);
  }

  @Override
  public void unbind() {
    ClassifyShopProductFragment target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding on to views it no longer shows.
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mEmpty = null;
    target.mAgainTV = null;
    target.mEmptyTipTV = null;
    target.mEmptyIV = null;
  }
}
