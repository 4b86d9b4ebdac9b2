/*
 * Wires each of PayOrderActivity's eleven view fields to the view with its id inside the given
 * root, and unbind nulls the same eleven fields. Utils.findRequiredViewAsType fails with an error
 * naming the field when an id is absent or the view has another class. A layout change must
 * therefore keep every id and widget class listed here.
 */
package com.syrelia.mromall.ui.view.cart;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelia.mromall.R;

public class PayOrderActivity_ViewBinding implements Unbinder {
  public PayOrderActivity target;

  public PayOrderActivity_ViewBinding(PayOrderActivity target, View source) {
    this.target = target;

    target.mBackLL = Utils.findRequiredViewAsType(source, R.id.ll_pay_order_back, "field 'mBackLL'", LinearLayout.class);
    target.mMoneyTV = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mMoneyTV'", TextView.class);
    target.mCCBPayLL = Utils.findRequiredViewAsType(source, R.id.ll_ccb_pay, "field 'mCCBPayLL'", LinearLayout.class);
    target.mCCBPayIV = Utils.findRequiredViewAsType(source, R.id.iv_ccb_pay, "field 'mCCBPayIV'", ImageView.class);
    target.mWXPayLL = Utils.findRequiredViewAsType(source, R.id.ll_wechat_pay, "field 'mWXPayLL'", LinearLayout.class);
    target.mWXPayIV = Utils.findRequiredViewAsType(source, R.id.iv_wx_pay, "field 'mWXPayIV'", ImageView.class);
    target.mAliPayLL = Utils.findRequiredViewAsType(source, R.id.ll_alipay, "field 'mAliPayLL'", LinearLayout.class);
    target.mAliPayIV = Utils.findRequiredViewAsType(source, R.id.iv_alipay, "field 'mAliPayIV'", ImageView.class);
    target.mUnionPayLL = Utils.findRequiredViewAsType(source, R.id.ll_union_pay, "field 'mUnionPayLL'", LinearLayout.class);
    target.mUnionPayIV = Utils.findRequiredViewAsType(source, R.id.iv_union_pay, "field 'mUnionPayIV'", ImageView.class);
    target.mConfirmTV = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mConfirmTV'", TextView.class);
  }

  @Override
  public void unbind() {
    PayOrderActivity target = this.target;
    // Clearing target before the fields makes any second unbind throw here instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the released view tree.
    target.mBackLL = null;
    target.mMoneyTV = null;
    target.mCCBPayLL = null;
    target.mCCBPayIV = null;
    target.mWXPayLL = null;
    target.mWXPayIV = null;
    target.mAliPayLL = null;
    target.mAliPayIV = null;
    target.mUnionPayLL = null;
    target.mUnionPayIV = null;
    target.mConfirmTV = null;
  }
}
