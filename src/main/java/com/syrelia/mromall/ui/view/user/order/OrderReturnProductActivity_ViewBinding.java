/*
 * Wires OrderReturnProductActivity's title, back-button, list-container and submit-button fields
 * to views found by id in the source view, and sets those fields to null on unbind.
 */
package com.syrelia.mromall.ui.view.user.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelia.mromall.R;

public class OrderReturnProductActivity_ViewBinding implements Unbinder {
  public OrderReturnProductActivity target;

  public OrderReturnProductActivity_ViewBinding(OrderReturnProductActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type, so
    // the layout must contain all four ids.
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTV'", TextView.class);
    target.mBackLL = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'mBackLL'", LinearLayout.class);
    target.mListLayoutLL = Utils.findRequiredViewAsType(source, R.id.ll_list_layout, "field 'mListLayoutLL'", LinearLayout.class);
    target.mSubmitTV = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'mSubmitTV'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderReturnProductActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTV = null;
    target.mBackLL = null;
    target.mListLayoutLL = null;
    target.mSubmitTV = null;
  }
}
