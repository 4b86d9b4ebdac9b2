/*
 * Fills the three @BindView fields of a LnquiryOrderFragment from its inflated view and clears
 * them in unbind. Each lookup throws if the id is missing or the view has another type. After
 * unbind, the fragment's view fields are null, and a second unbind throws.
 */
package com.syrelia.mromall.ui.view.user.order;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syrelia.mromall.R;

public class LnquiryOrderFragment_ViewBinding implements Unbinder {
  public LnquiryOrderFragment target;

  public LnquiryOrderFragment_ViewBinding(LnquiryOrderFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_order_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mGolistRE = Utils.findRequiredViewAsType(source, R.id.mGolistRE, "field 'mGolistRE'", RelativeLayout.class);
    target.srlFragmentMyOrderList = Utils.findRequiredViewAsType(source, R.id.srlFragmentMyOrderList, "field 'srlFragmentMyOrderList'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    LnquiryOrderFragment target = this.target;
    // This guard makes unbind single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mGolistRE = null;
    target.srlFragmentMyOrderList = null;
  }
}
