/*
 * Binds ProductSearchFragment's view fields to views in its inflated layout by id and clears them
 * again on unbind. The constructor looks up each id under source and stores the view in the
 * matching public field of target, and the typed lookups also cast it to the field's class. Every
 * lookup is required, so a layout missing any of these ids fails at binding time. unbind sets the
 * same fields to null and drops the target, so it can run only once.
 */
package com.syrelia.mromall.ui.view.classify.search;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.box.commonlibrary.widget.RedDotView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syrelia.mromall.R;

public class ProductSearchFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind's null check relies on this.
   */
  public ProductSearchFragment target;

  public ProductSearchFragment_ViewBinding(ProductSearchFragment target, View source) {
    this.target = target;

    // Each lookup fills a field that the fragment's initView, initListener and onClick read, so
    // binding has to finish before those run.
    target.mTogetherTV = Utils.findRequiredViewAsType(source, R.id.together_tv, "field 'mTogetherTV'", TextView.class);
    target.mSaleNumTV = Utils.findRequiredViewAsType(source, R.id.sale_num_tv, "field 'mSaleNumTV'", TextView.class);
    target.mSalePriceFL = Utils.findRequiredViewAsType(source, R.id.sale_price_fl, "field 'mSalePriceFL'", FrameLayout.class);
    target.mSalePriceTV = Utils.findRequiredViewAsType(source, R.id.sale_price_tv, "field 'mSalePriceTV'", TextView.class);
    target.mSaleScreenFL = Utils.findRequiredViewAsType(source, R.id.sale_screen_fl, "field 'mSaleScreenFL'", FrameLayout.class);
    target.mSaleScreenTV = Utils.findRequiredViewAsType(source, R.id.screen_tv, "field 'mSaleScreenTV'", TextView.class);
    target.mListStyleIV = Utils.findRequiredViewAsType(source, R.id.list_style_iv, "field 'mListStyleIV'", ImageView.class);
    target.screenTabView = Utils.findRequiredView(source, R.id.screen_tab_view, "field 'screenTabView'");
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    target.mEmptyIV = Utils.findRequiredViewAsType(source, R.id.empty_image_view, "field 'mEmptyIV'", ImageView.class);
    target.mEmptyTV = Utils.findRequiredViewAsType(source, R.id.empty_text_view, "field 'mEmptyTV'", TextView.class);
    target.mProductLoadView = Utils.findRequiredView(source, R.id.product_load_view, "field 'mProductLoadView'");
    target.mCartFL = Utils.findRequiredViewAsType(source, R.id.cart_fl, "field 'mCartFL'", FrameLayout.class);
    target.mCartNumDP = Utils.findRequiredViewAsType(source, R.id.cart_num_dp, "field 'mCartNumDP'", RedDotView.class);
    target.mScrollTopIV = Utils.findRequiredViewAsType(source, R.id.scroll_top_iv, "field 'mScrollTopIV'", ImageView.class);
  }

  @Override
  public void unbind() {
    ProductSearchFragment target = this.target;
    // A second unbind throws IllegalStateException rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared; productList, the adapter, the sort and paging state and
    // the rest of the fragment are left untouched.
    target.mTogetherTV = null;
    target.mSaleNumTV = null;
    target.mSalePriceFL = null;
    target.mSalePriceTV = null;
    target.mSaleScreenFL = null;
    target.mSaleScreenTV = null;
    target.mListStyleIV = null;
    target.screenTabView = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mEmptyIV = null;
    target.mEmptyTV = null;
    target.mProductLoadView = null;
    target.mCartFL = null;
    target.mCartNumDP = null;
    target.mScrollTopIV = null;
  }
}
