/*
 * Connects ShopProductFragment's annotated view fields to the views of an inflated layout. The
 * constructor finds each view by id in the source and assigns it to the target. unbind clears
 * every field again.
 */
package com.syrelia.mromall.ui.view.classify.shop;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syrelia.mromall.R;

public class ShopProductFragment_ViewBinding implements Unbinder {
  public ShopProductFragment target;

  public ShopProductFragment_ViewBinding(ShopProductFragment target, View source) {
    this.target = target;

    // The findRequired helpers throw if the id is absent from the layout or the view has the wrong
    // type, so a layout change surfaces here.
    target.mShopTogetherTV = Utils.findRequiredViewAsType(source, R.id.shop_together_tv, "field 'mShopTogetherTV'", TextView.class);
    target.mShopNumTV = Utils.findRequiredViewAsType(source, R.id.shop_num_tv, "field 'mShopNumTV'", TextView.class);
    target.mShopPriceTV = Utils.findRequiredViewAsType(source, R.id.shop_price_tv, "field 'mShopPriceTV'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmpty = Utils.findRequiredView(source, R.id.empty, "field 'mEmpty'");
    target.mShopAllLoadView = Utils.findRequiredView(source, R.id.shop_all_load, "field 'mShopAllLoadView'");
  }

  @Override
  public void unbind() {
    ShopProductFragment target = this.target;
    // A second unbind throws because the next line has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the destroyed views.
    target.mShopTogetherTV = null;
    target.mShopNumTV = null;
    target.mShopPriceTV = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mEmpty = null;
    target.mShopAllLoadView = null;
  }
}
