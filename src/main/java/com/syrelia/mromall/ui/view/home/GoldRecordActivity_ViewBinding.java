/*
 * Binds the activity's view fields to views found by id under the given root view, and clears them
 * again on unbind. The constructor looks up twelve ids through ButterKnife's required-view
 * helpers, which fail when a view is missing or has the wrong type. unbind nulls the same fields
 * and may run only once per binding.
 */
package com.syrelia.mromall.ui.view.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syrelia.mromall.R;

public class GoldRecordActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings were already cleared.
   */
  public GoldRecordActivity target;

  public GoldRecordActivity_ViewBinding(GoldRecordActivity target, View source) {
    this.target = target;

    target.mGoldBackLL = Utils.findRequiredViewAsType(source, R.id.gold_back, "field 'mGoldBackLL'", LinearLayout.class);
    target.mGoldTitleTV = Utils.findRequiredViewAsType(source, R.id.gold_title, "field 'mGoldTitleTV'", TextView.class);
    target.mGoldMoneyTV = Utils.findRequiredViewAsType(source, R.id.gold_money, "field 'mGoldMoneyTV'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mGoldRecyclerView = Utils.findRequiredViewAsType(source, R.id.gold_recycler_view, "field 'mGoldRecyclerView'", RecyclerView.class);
    target.mGoldTypeLL = Utils.findRequiredViewAsType(source, R.id.gold_type_ll, "field 'mGoldTypeLL'", LinearLayout.class);
    target.mGoldTypeTV = Utils.findRequiredViewAsType(source, R.id.gold_type_tv, "field 'mGoldTypeTV'", TextView.class);
    target.mTypeIV = Utils.findRequiredViewAsType(source, R.id.type_arrow, "field 'mTypeIV'", ImageView.class);
    // Looked up without a type cast, because the field is a plain View.
    target.viewEmpty = Utils.findRequiredView(source, R.id.view_empty, "field 'viewEmpty'");
    target.mAgainTV = Utils.findRequiredViewAsType(source, R.id.again_tv, "field 'mAgainTV'", TextView.class);
    target.mEmptyTipTV = Utils.findRequiredViewAsType(source, R.id.empty_tip_tv, "field 'mEmptyTipTV'", TextView.class);
    target.mEmptyIV = Utils.findRequiredViewAsType(source, R.id.empty_iv, "field 'mEmptyIV'", ImageView.class);
  }

  @Override
  public void unbind() {
    GoldRecordActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGoldBackLL = null;
    target.mGoldTitleTV = null;
    target.mGoldMoneyTV = null;
    target.mRefreshLayout = null;
    target.mGoldRecyclerView = null;
    target.mGoldTypeLL = null;
    target.mGoldTypeTV = null;
    target.mTypeIV = null;
    target.viewEmpty = null;
    target.mAgainTV = null;
    target.mEmptyTipTV = null;
    target.mEmptyIV = null;
  }
}
