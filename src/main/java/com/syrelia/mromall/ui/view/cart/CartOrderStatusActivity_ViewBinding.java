/*
 * Binds CartOrderStatusActivity's back container and three text views by id from the given root,
 * and releases them in unbind. Each lookup must find a view of the stated type, or an exception
 * naming the field is thrown, so the order-status layout needs all four ids.
 */
package com.syrelia.mromall.ui.view.cart;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelia.mromall.R;

public class CartOrderStatusActivity_ViewBinding implements Unbinder {
  public CartOrderStatusActivity target;

  public CartOrderStatusActivity_ViewBinding(CartOrderStatusActivity target, View source) {
    this.target = target;

    target.mBackLL = Utils.findRequiredViewAsType(source, R.id.ll_cart_order_status_back, "field 'mBackLL'", LinearLayout.class);
    target.mOrderDetailTV = Utils.findRequiredViewAsType(source, R.id.typeface_common_status_detail, "field 'mOrderDetailTV'", TextView.class);
    target.mOrderHomeTV = Utils.findRequiredViewAsType(source, R.id.typeface_common_status_home, "field 'mOrderHomeTV'", TextView.class);
    target.mDayNumTipTV = Utils.findRequiredViewAsType(source, R.id.typeface_common_status_day_num, "field 'mDayNumTipTV'", TextView.class);
  }

  @Override
  public void unbind() {
    CartOrderStatusActivity target = this.target;
    // A second unbind finds target already nulled below and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackLL = null;
    target.mOrderDetailTV = null;
    target.mOrderHomeTV = null;
    target.mDayNumTipTV = null;
  }
}
