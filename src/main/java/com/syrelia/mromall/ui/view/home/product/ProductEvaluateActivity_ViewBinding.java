/*
 * Looks up the activity's seven annotated views by id in the given root, casts each to its field's
 * type and assigns it. A missing view or a wrong type makes the lookup fail. unbind sets every one
 * of those fields to null and releases the target, and it can run only once.
 */
package com.syrelia.mromall.ui.view.home.product;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syrelia.mromall.R;

public class ProductEvaluateActivity_ViewBinding implements Unbinder {
  /**
   * unbind clears this field, and its null value marks the bindings as already released.
   */
  public ProductEvaluateActivity target;

  public ProductEvaluateActivity_ViewBinding(ProductEvaluateActivity target, View source) {
    this.target = target;

    target.mBackLL = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'mBackLL'", LinearLayout.class);
    target.mBackIV = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mBackIV'", ImageView.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTV'", TextView.class);
    target.mPercentGoodTV = Utils.findRequiredViewAsType(source, R.id.tv_percent_good, "field 'mPercentGoodTV'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mEvaluateEmptyLL = Utils.findRequiredViewAsType(source, R.id.ll_evaluate_empty, "field 'mEvaluateEmptyLL'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ProductEvaluateActivity target = this.target;
    // Guards against unbinding twice: a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is cleared here, so the activity holds no views
    // after unbind.
    target.mBackLL = null;
    target.mBackIV = null;
    target.mTitleTV = null;
    target.mPercentGoodTV = null;
    target.mRefreshLayout = null;
    target.mEvaluateEmptyLL = null;
    target.mRecyclerView = null;
  }
}
