/*
 * Binds the activity's ButterKnife-annotated view fields to views found in the given layout, and
 * clears them on unbind. The constructor fills every field and unbind() nulls the same set, so a
 * field added to the activity needs a matching line in both.
 */
package com.syrelia.mromall.ui.view.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syrelia.mromall.R;

public class SpecialSaleProductActivity_ViewBinding implements Unbinder {
  public SpecialSaleProductActivity target;

  @UiThread
  public SpecialSaleProductActivity_ViewBinding(SpecialSaleProductActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type; the quoted
    // field name is used in that error message.
    target.mBackLL = Utils.findRequiredViewAsType(source, R.id.mBackLL, "field 'mBackLL'", LinearLayout.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.mTitleTV, "field 'mTitleTV'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // mEmpty is looked up without a type check because the field is a plain View.
    target.mEmpty = Utils.findRequiredView(source, R.id.mEmpty, "field 'mEmpty'");
    target.mAgainTV = Utils.findRequiredViewAsType(source, R.id.mAgainTV, "field 'mAgainTV'", TextView.class);
    target.mEmptyTipTV = Utils.findRequiredViewAsType(source, R.id.mEmptyTipTV, "field 'mEmptyTipTV'", TextView.class);
    target.mEmptyIV = Utils.findRequiredViewAsType(source, R.id.mEmptyIV, "field 'mEmptyIV'", ImageView.class);
  }

  @Override
  public void unbind() {
    SpecialSaleProductActivity target = this.target;
    // A second unbind throws, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackLL = null;
    target.mTitleTV = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mEmpty = null;
    target.mAgainTV = null;
    target.mEmptyTipTV = null;
    target.mEmptyIV = null;
  }
}
