/*
 * Links ClassifyContentFragment's view fields to views found by id in an inflated layout, and
 * clears them again. The constructor resolves all five views as required lookups. unbind nulls the
 * same fields and may run only once per binding.
 */
package com.syrelia.mromall.ui.view.classify;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syrelia.mromall.R;

public class ClassifyContentFragment_ViewBinding implements Unbinder {
  public ClassifyContentFragment target;

  public ClassifyContentFragment_ViewBinding(ClassifyContentFragment target, View source) {
    this.target = target;

    // The description string names the target field for the lookup's error report.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.mNestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mClassifyContentRV = Utils.findRequiredViewAsType(source, R.id.mClassifyContentRV, "field 'mClassifyContentRV'", RecyclerView.class);
    // These two views are bound as plain View, so no type cast is requested.
    target.mEmptyView = Utils.findRequiredView(source, R.id.mEmptyView, "field 'mEmptyView'");
    target.mMoreTextView = Utils.findRequiredView(source, R.id.count_more, "field 'mMoreTextView'");
  }

  @Override
  public void unbind() {
    ClassifyContentFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mNestedScrollView = null;
    target.mClassifyContentRV = null;
    target.mEmptyView = null;
    target.mMoreTextView = null;
  }
}
