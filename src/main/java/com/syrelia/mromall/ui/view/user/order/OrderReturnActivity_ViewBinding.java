/*
 * Binds sixteen views of an OrderReturnActivity to its fields and later clears them. The
 * constructor finds each view by resource id inside the given root view and assigns it, cast to
 * the expected widget type, to the matching target field. unbind then nulls every one of those
 * fields and drops the target, so each binding can be released only once.
 */
package com.syrelia.mromall.ui.view.user.order;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelia.mromall.R;

public class OrderReturnActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by the first unbind; unbind treats null here as a binding
   * already released.
   */
  public OrderReturnActivity target;

  /**
   * Every lookup happens right away, so an id missing from the inflated layout fails here rather
   * than when the field is first used.
   */
  public OrderReturnActivity_ViewBinding(OrderReturnActivity target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws IllegalStateException naming the quoted field
    // when the id is absent, and fails if the view is not of the requested class.
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTV'", TextView.class);
    target.mBackLL = Utils.findRequiredViewAsType(source, R.id.ll_top_back, "field 'mBackLL'", LinearLayout.class);
    target.mNameTV = Utils.findRequiredViewAsType(source, R.id.return_name_tv, "field 'mNameTV'", TextView.class);
    target.mPhoneTV = Utils.findRequiredViewAsType(source, R.id.return_phone_tv, "field 'mPhoneTV'", TextView.class);
    target.mAddressTV = Utils.findRequiredViewAsType(source, R.id.return_address_tv, "field 'mAddressTV'", TextView.class);
    target.mAddressRL = Utils.findRequiredViewAsType(source, R.id.rl_return_address, "field 'mAddressRL'", RelativeLayout.class);
    target.mReasonRL = Utils.findRequiredViewAsType(source, R.id.ll_return_rl, "field 'mReasonRL'", LinearLayout.class);
    target.mReasonsTV = Utils.findRequiredViewAsType(source, R.id.reasons_tv, "field 'mReasonsTV'", TextView.class);
    target.mGoodsLL = Utils.findRequiredViewAsType(source, R.id.ll_return_product_list, "field 'mGoodsLL'", LinearLayout.class);
    target.mGoodsTV = Utils.findRequiredViewAsType(source, R.id.goods_tv, "field 'mGoodsTV'", TextView.class);
    target.mInstructionsET = Utils.findRequiredViewAsType(source, R.id.instructions_et, "field 'mInstructionsET'", EditText.class);
    target.mMoneyEL = Utils.findRequiredViewAsType(source, R.id.money_el, "field 'mMoneyEL'", RelativeLayout.class);
    target.mMoneyTV = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'mMoneyTV'", TextView.class);
    target.mUpdateLL = Utils.findRequiredViewAsType(source, R.id.update_ll, "field 'mUpdateLL'", LinearLayout.class);
    target.mSubmitTV = Utils.findRequiredViewAsType(source, R.id.tv_return_submit, "field 'mSubmitTV'", TextView.class);
    target.mPicLayoutLL = Utils.findRequiredViewAsType(source, R.id.pic_layout_ll, "field 'mPicLayoutLL'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderReturnActivity target = this.target;
    // A second unbind throws rather than silently doing nothing, which exposes a double release of
    // the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the detached views be garbage-collected even while the activity
    // object itself is still referenced.
    target.mTitleTV = null;
    target.mBackLL = null;
    target.mNameTV = null;
    target.mPhoneTV = null;
    target.mAddressTV = null;
    target.mAddressRL = null;
    target.mReasonRL = null;
    target.mReasonsTV = null;
    target.mGoodsLL = null;
    target.mGoodsTV = null;
    target.mInstructionsET = null;
    target.mMoneyEL = null;
    target.mMoneyTV = null;
    target.mUpdateLL = null;
    target.mSubmitTV = null;
    target.mPicLayoutLL = null;
  }
}
