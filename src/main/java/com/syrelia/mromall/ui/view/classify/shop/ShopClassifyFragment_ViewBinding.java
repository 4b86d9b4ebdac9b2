/*
 * Binds the category fragment's four view fields by looking up their ids in the given root view,
 * and clears them again on unbind.
 */
package com.syrelia.mromall.ui.view.classify.shop;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syrelia.mromall.R;

public class ShopClassifyFragment_ViewBinding implements Unbinder {
  private ShopClassifyFragment target;

  public ShopClassifyFragment_ViewBinding(ShopClassifyFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or has the wrong view type.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.shop_classify_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.shop_classify_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmpty = Utils.findRequiredView(source, R.id.empty, "field 'mEmpty'");
    target.mShopClassLoadView = Utils.findRequiredView(source, R.id.shop_load, "field 'mShopClassLoadView'");
  }

  @Override
  public void unbind() {
    ShopClassifyFragment target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mEmpty = null;
    target.mShopClassLoadView = null;
  }
}
