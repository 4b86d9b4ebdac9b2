/*
 * Binds the thirteen views of OrderReturnApplyFormActivity named by its @BindView ids to those
 * fields, and clears them on unbind. The constructor finds each id within the source view and
 * casts it to the field's declared widget type. unbind nulls the same fields and then refuses any
 * further call.
 */
package com.syrelia.mromall.ui.view.user.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelia.mromall.R;

public class OrderReturnApplyFormActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by the first unbind; null here marks the binding as
   * released.
   */
  public OrderReturnApplyFormActivity target;

  /**
   * Lookups happen right away, so a layout that lacks any of these ids, or holds one with a
   * different widget class, fails when the binding is created.
   */
  public OrderReturnApplyFormActivity_ViewBinding(OrderReturnApplyFormActivity target,
      View source) {
    this.target = target;

    // Butter Knife puts the quoted field name in the exception message when the id is missing.
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTV'", TextView.class);
    target.mOperateTV = Utils.findRequiredViewAsType(source, R.id.operate_tv, "field 'mOperateTV'", TextView.class);
    target.mBackLL = Utils.findRequiredViewAsType(source, R.id.back_ll, "field 'mBackLL'", LinearLayout.class);
    target.mDeliveryListLL = Utils.findRequiredViewAsType(source, R.id.delivery_list_ll, "field 'mDeliveryListLL'", LinearLayout.class);
    target.mDeliveryAddRootRL = Utils.findRequiredViewAsType(source, R.id.delivery_add_root_rl, "field 'mDeliveryAddRootRL'", RelativeLayout.class);
    target.mListLayoutLL = Utils.findRequiredViewAsType(source, R.id.list_layout_ll, "field 'mListLayoutLL'", LinearLayout.class);
    target.mRemarkTV = Utils.findRequiredViewAsType(source, R.id.remark_tv, "field 'mRemarkTV'", TextView.class);
    target.mAgainFromTV = Utils.findRequiredViewAsType(source, R.id.again_from_tv, "field 'mAgainFromTV'", TextView.class);
    target.mFromSubmitTV = Utils.findRequiredViewAsType(source, R.id.from_submit_tv, "field 'mFromSubmitTV'", TextView.class);
    target.mLocationTV = Utils.findRequiredViewAsType(source, R.id.location_tv, "field 'mLocationTV'", TextView.class);
    target.mAddressTV = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'mAddressTV'", TextView.class);
    target.mPhoneTV = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'mPhoneTV'", TextView.class);
    target.mNameTV = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTV'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderReturnApplyFormActivity target = this.target;
    // Guards against releasing the same binding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's click handlers and observers use these fields, so they must not run after
    // unbind.
    target.mTitleTV = null;
    target.mOperateTV = null;
    target.mBackLL = null;
    target.mDeliveryListLL = null;
    target.mDeliveryAddRootRL = null;
    target.mListLayoutLL = null;
    target.mRemarkTV = null;
    target.mAgainFromTV = null;
    target.mFromSubmitTV = null;
    target.mLocationTV = null;
    target.mAddressTV = null;
    target.mPhoneTV = null;
    target.mNameTV = null;
  }
}
