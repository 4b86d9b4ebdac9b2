/*
 * Binds the eight view fields of BoughtProductActivity from the inflated layout and releases them.
 * Each lookup in the constructor goes by resource id. Typed lookups cast to the field's class, and
 * Butter Knife's required-view helpers throw instead of leaving a field null. unbind takes the
 * stored target, clears it, then nulls every field the constructor set.
 */
package com.syrelia.mromall.ui.view.user.action;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syrelia.mromall.R;

public class BoughtProductActivity_ViewBinding implements Unbinder {
  public BoughtProductActivity target;

  public BoughtProductActivity_ViewBinding(BoughtProductActivity target, View source) {
    this.target = target;

    target.mBackLL = Utils.findRequiredViewAsType(source, R.id.bought_product_back_ll, "field 'mBackLL'", LinearLayout.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.bought_title_tv, "field 'mTitleTV'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.bought_product_refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.bought_product_rlv, "field 'mRecyclerView'", RecyclerView.class);
    // mEmpty alone is fetched untyped because the field is a plain View.
    target.mEmpty = Utils.findRequiredView(source, R.id.bought_empty, "field 'mEmpty'");
    target.mAgainTV = Utils.findRequiredViewAsType(source, R.id.again_network_tv, "field 'mAgainTV'", TextView.class);
    target.mEmptyTipTV = Utils.findRequiredViewAsType(source, R.id.empty_tip_tv, "field 'mEmptyTipTV'", TextView.class);
    target.mEmptyIV = Utils.findRequiredViewAsType(source, R.id.empty_iv, "field 'mEmptyIV'", ImageView.class);
  }

  @Override
  public void unbind() {
    BoughtProductActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind reaches the IllegalStateException check
    // instead of touching the activity again.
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
