/*
 * Binds the activity's eleven view fields to their layout views by id and clears them again on
 * unbind, holding the activity as target in between.
 */
package com.syrelia.mromall.ui.view.home.business;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.box.commonlibrary.widget.AnimationScrollView;
import com.syrelia.mromall.R;

public class SupplyChainFinanceActivity_ViewBinding implements Unbinder {
  public SupplyChainFinanceActivity target;

  @UiThread
  public SupplyChainFinanceActivity_ViewBinding(SupplyChainFinanceActivity target, View source) {
    this.target = target;

    target.mSupplyIV = Utils.findRequiredViewAsType(source, R.id.iv_supply, "field 'mSupplyIV'", ImageView.class);
    target.mSupplierRL = Utils.findRequiredViewAsType(source, R.id.rv_supplier, "field 'mSupplierRL'", RecyclerView.class);
    target.mBackLL = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'mBackLL'", LinearLayout.class);
    target.mTitleRe = Utils.findRequiredViewAsType(source, R.id.re_title, "field 'mTitleRe'", RelativeLayout.class);
    target.mSupplierNSV = Utils.findRequiredViewAsType(source, R.id.nsv_supplier, "field 'mSupplierNSV'", AnimationScrollView.class);
    target.mBackIV = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mBackIV'", ImageView.class);
    target.mApplyLL = Utils.findRequiredViewAsType(source, R.id.ll_apply, "field 'mApplyLL'", LinearLayout.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTV'", TextView.class);
    target.mSupplierTopIV = Utils.findRequiredViewAsType(source, R.id.iv_supplier, "field 'mSupplierTopIV'", ImageView.class);
    target.mChainServiceTV = Utils.findRequiredViewAsType(source, R.id.tv_chain_service, "field 'mChainServiceTV'", TextView.class);
    target.mServiceTV = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'mServiceTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplyChainFinanceActivity target = this.target;
    // Clearing target first makes a second unbind fail with this exception instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the views; subclasses that override
    // unbind must call this, as @CallSuper requires.
    target.mSupplyIV = null;
    target.mSupplierRL = null;
    target.mBackLL = null;
    target.mTitleRe = null;
    target.mSupplierNSV = null;
    target.mBackIV = null;
    target.mApplyLL = null;
    target.mTitleTV = null;
    target.mSupplierTopIV = null;
    target.mChainServiceTV = null;
    target.mServiceTV = null;
  }
}
