/*
 * Looks up each of the five views of the exchange screen in the source view by id and stores it in
 * the matching public field of the activity. findRequiredViewAsType fails if a view is missing or
 * has another type. unbind nulls the same fields and can succeed only once.
 */
package com.syrelia.mromall.ui.view.user.coupon;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelia.mromall.R;

public class CouponExchangeActivity_ViewBinding implements Unbinder {
  public CouponExchangeActivity target;

  public CouponExchangeActivity_ViewBinding(CouponExchangeActivity target, View source) {
    this.target = target;

    target.mBackLL = Utils.findRequiredViewAsType(source, R.id.mBackLL, "field 'mBackLL'", LinearLayout.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.mTitleTV, "field 'mTitleTV'", TextView.class);
    target.mCodeET = Utils.findRequiredViewAsType(source, R.id.mCodeET, "field 'mCodeET'", EditText.class);
    target.mCloseRL = Utils.findRequiredViewAsType(source, R.id.mCloseRL, "field 'mCloseRL'", RelativeLayout.class);
    target.mConfirmTV = Utils.findRequiredViewAsType(source, R.id.mConfirmTV, "field 'mConfirmTV'", TextView.class);
  }

  @Override
  public void unbind() {
    CouponExchangeActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackLL = null;
    target.mTitleTV = null;
    target.mCodeET = null;
    target.mCloseRL = null;
    target.mConfirmTV = null;
  }
}
