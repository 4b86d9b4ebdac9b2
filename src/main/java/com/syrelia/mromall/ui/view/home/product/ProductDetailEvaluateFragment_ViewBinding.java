/*
 * Connects the fragment's annotated view fields to the views of its inflated layout. The
 * constructor looks up each of the five views by id in the given source view and assigns it to the
 * matching field on the target fragment, failing if a view is missing or of the wrong type. unbind
 * clears those fields and the stored target, and it can be called only once per binding.
 */
package com.syrelia.mromall.ui.view.home.product;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelia.mromall.R;

public class ProductDetailEvaluateFragment_ViewBinding implements Unbinder {
  public ProductDetailEvaluateFragment target;

  public ProductDetailEvaluateFragment_ViewBinding(ProductDetailEvaluateFragment target,
      View source) {
    this.target = target;

    target.mEvaluateRootLL = Utils.findRequiredViewAsType(source, R.id.fgProductDetailEvaluateRootLL, "field 'mEvaluateRootLL'", LinearLayout.class);
    target.mEvaluateNumTV = Utils.findRequiredViewAsType(source, R.id.fgProductDetailEvaluateNumTV, "field 'mEvaluateNumTV'", TextView.class);
    target.mAllTV = Utils.findRequiredViewAsType(source, R.id.fgProductDetailEvaluateAllTV, "field 'mAllTV'", TextView.class);
    target.mAllNextIV = Utils.findRequiredViewAsType(source, R.id.fgProductDetailEvaluateAllNextIV, "field 'mAllNextIV'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fgProductDetailEvaluateAllRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ProductDetailEvaluateFragment target = this.target;
    // A second unbind call fails here, because the target reference was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding no longer holds the fragment after unbinding.
    this.target = null;

    target.mEvaluateRootLL = null;
    target.mEvaluateNumTV = null;
    target.mAllTV = null;
    target.mAllNextIV = null;
    target.mRecyclerView = null;
  }
}
