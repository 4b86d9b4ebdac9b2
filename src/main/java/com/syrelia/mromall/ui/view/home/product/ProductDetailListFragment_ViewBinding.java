/*
 * Assigns the fragment's three bound view fields from views found by id in the given root, and
 * clears them again on unbind. Each lookup requires the view to exist with the stated type.
 */
package com.syrelia.mromall.ui.view.home.product;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelia.mromall.R;

public class ProductDetailListFragment_ViewBinding implements Unbinder {
  /**
   * Kept only until unbind, which sets it to null.
   */
  public ProductDetailListFragment target;

  public ProductDetailListFragment_ViewBinding(ProductDetailListFragment target, View source) {
    this.target = target;

    target.mRootLL = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mRootLL'", LinearLayout.class);
    target.mRecommendRV = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'mRecommendRV'", RecyclerView.class);
    target.mTitleIV = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'mTitleIV'", ImageView.class);
  }

  @Override
  public void unbind() {
    ProductDetailListFragment target = this.target;
    // A second unbind throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLL = null;
    target.mRecommendRV = null;
    target.mTitleIV = null;
  }
}
