/*
 * Binds the single top_buy_ll LinearLayout into CartBuyFragment.mTopBuyLL and releases it on
 * unbind; the lookup fails if the id is absent or its view is of another type.
 */
package com.syrelia.mromall.ui.view.cart;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelia.mromall.R;

public class CartBuyFragment_ViewBinding implements Unbinder {
  public CartBuyFragment target;

  public CartBuyFragment_ViewBinding(CartBuyFragment target, View source) {
    this.target = target;

    target.mTopBuyLL = Utils.findRequiredViewAsType(source, R.id.top_buy_ll, "field 'mTopBuyLL'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CartBuyFragment target = this.target;
    // A repeat unbind throws rather than clearing the field again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBuyLL = null;
  }
}
