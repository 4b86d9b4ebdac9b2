/*
 * Binds OrderReturnPolicyActivity's title text, back container and policy text by id from the
 * given root, and nulls them in unbind. A missing id or a wrong view type throws an exception
 * naming the field, so the policy layout must include the shared title-bar ids and
 * tv_order_return_policy_1.
 */
package com.syrelia.mromall.ui.view.cart;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelia.mromall.R;

public class OrderReturnPolicyActivity_ViewBinding implements Unbinder {
  public OrderReturnPolicyActivity target;

  public OrderReturnPolicyActivity_ViewBinding(OrderReturnPolicyActivity target, View source) {
    this.target = target;

    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'mTitleTV'", TextView.class);
    target.mBackLL = Utils.findRequiredViewAsType(source, R.id.ll_common_back, "field 'mBackLL'", LinearLayout.class);
    target.mReturnTV = Utils.findRequiredViewAsType(source, R.id.tv_order_return_policy_1, "field 'mReturnTV'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderReturnPolicyActivity target = this.target;
    // target is nulled just below, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTV = null;
    target.mBackLL = null;
    target.mReturnTV = null;
  }
}
