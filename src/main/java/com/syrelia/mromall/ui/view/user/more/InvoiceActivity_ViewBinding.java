/*
 * ButterKnife binding that fills InvoiceActivity's view fields from a root view and clears them
 * again. The constructor looks up each id under source and assigns the found view to the matching
 * public field. findRequiredView and findRequiredViewAsType throw if a view is missing. unbind
 * nulls its own target first and then every bound field.
 */
package com.syrelia.mromall.ui.view.user.more;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syrelia.mromall.R;

public class InvoiceActivity_ViewBinding implements Unbinder {
  public InvoiceActivity target;

  public InvoiceActivity_ViewBinding(InvoiceActivity target, View source) {
    this.target = target;

    target.mBackLL = Utils.findRequiredViewAsType(source, R.id.title_back_ll, "field 'mBackLL'", LinearLayout.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title_title_tv, "field 'mTitleTV'", TextView.class);
    target.mAddTV = Utils.findRequiredViewAsType(source, R.id.invoice_add_tv, "field 'mAddTV'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.invoice_refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.invoice_rv, "field 'mRecyclerView'", RecyclerView.class);
    // The empty layout is bound as a plain View with no type cast.
    target.mEmptyView = Utils.findRequiredView(source, R.id.layout_empty, "field 'mEmptyView'");
  }

  @Override
  public void unbind() {
    InvoiceActivity target = this.target;
    // Because target is cleared before the fields, a second unbind call throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackLL = null;
    target.mTitleTV = null;
    target.mAddTV = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mEmptyView = null;
  }
}
