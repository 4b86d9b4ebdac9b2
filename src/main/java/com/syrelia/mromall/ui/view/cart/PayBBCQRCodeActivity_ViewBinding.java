/*
 * Binds the QR payment screen's title text, back row and QR image to the activity's fields from an
 * inflated root view. On unbind it clears the same three fields so the activity stops holding
 * those views.
 */
package com.syrelia.mromall.ui.view.cart;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelia.mromall.R;

public class PayBBCQRCodeActivity_ViewBinding implements Unbinder {
  public PayBBCQRCodeActivity target;

  public PayBBCQRCodeActivity_ViewBinding(PayBBCQRCodeActivity target, View source) {
    this.target = target;

    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTV'", TextView.class);
    target.mBackLL = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'mBackLL'", LinearLayout.class);
    target.mPayQRCodeIV = Utils.findRequiredViewAsType(source, R.id.pay_code, "field 'mPayQRCodeIV'", ImageView.class);
  }

  @Override
  public void unbind() {
    PayBBCQRCodeActivity target = this.target;
    // A second unbind call fails here, because the first call nulls the target just below and the
    // check cannot pass again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTV = null;
    target.mBackLL = null;
    target.mPayQRCodeIV = null;
  }
}
