/*
 * Finds PaymentSuccessfulActivity's nine view fields by id in the given root view, checking each
 * one's class, and clears the same nine fields on unbind. A missing id or a view of another class
 * stops binding with an error naming the field. The layout must therefore keep every id and widget
 * class listed here.
 */
package com.syrelia.mromall.ui.view.cart;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelia.mromall.R;

public class PaymentSuccessfulActivity_ViewBinding implements Unbinder {
  public PaymentSuccessfulActivity target;

  public PaymentSuccessfulActivity_ViewBinding(PaymentSuccessfulActivity target, View source) {
    this.target = target;

    target.mBackLL = Utils.findRequiredViewAsType(source, R.id.ll_payment_successful_back, "field 'mBackLL'", LinearLayout.class);
    target.mMoneyTV = Utils.findRequiredViewAsType(source, R.id.tv_payment_successful_money, "field 'mMoneyTV'", TextView.class);
    target.mShopTV = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'mShopTV'", TextView.class);
    target.mAllMerchantsTV = Utils.findRequiredViewAsType(source, R.id.tv_all_merchants, "field 'mAllMerchantsTV'", TextView.class);
    target.mTimeTV = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTimeTV'", TextView.class);
    target.mTheWayTV = Utils.findRequiredViewAsType(source, R.id.tv_the_way, "field 'mTheWayTV'", TextView.class);
    target.mTransaction_NumberTV = Utils.findRequiredViewAsType(source, R.id.tv_transaction_number, "field 'mTransaction_NumberTV'", TextView.class);
    target.mMerchantsNumberTV = Utils.findRequiredViewAsType(source, R.id.tv_merchants_number, "field 'mMerchantsNumberTV'", TextView.class);
    target.mCloseTV = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'mCloseTV'", TextView.class);
  }

  @Override
  public void unbind() {
    PaymentSuccessfulActivity target = this.target;
    // Target is cleared before the fields, so a repeat unbind throws here rather than running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity stops holding views after unbinding.
    target.mBackLL = null;
    target.mMoneyTV = null;
    target.mShopTV = null;
    target.mAllMerchantsTV = null;
    target.mTimeTV = null;
    target.mTheWayTV = null;
    target.mTransaction_NumberTV = null;
    target.mMerchantsNumberTV = null;
    target.mCloseTV = null;
  }
}
