/*
 * Binds every LnquiryActivity view field, thirty-two in all, to the view with the matching id in a
 * given view tree, and nulls them again when unbind is called. The constructor stores the activity
 * and assigns the fields in one pass, so it must run after the layout is inflated, and unbind
 * undoes that work exactly once.
 */
package com.syrelia.mromall.ui.view.user.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.box.commonlibrary.widget.AnimationScrollView;
import com.syrelia.mromall.R;
import com.syrelia.mromall.widget.MoneyTextView;

public class LnquiryActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs; a null value means the bindings were already
   * cleared.
   */
  public LnquiryActivity target;

  /**
   * source is the root to search; each lookup throws with the field name in its message if the id
   * is missing or of the wrong class, so a layout change that drops any of these ids fails at bind
   * time rather than on first use.
   */
  public LnquiryActivity_ViewBinding(LnquiryActivity target, View source) {
    this.target = target;

    // The scroll view is cast to the common library's AnimationScrollView, which the activity
    // needs for its scroll listener.
    target.searchSvView = Utils.findRequiredViewAsType(source, R.id.sv_activity_search_detail_view, "field 'searchSvView'", AnimationScrollView.class);
    target.mBarLL = Utils.findRequiredViewAsType(source, R.id.ll_activity_search_detail_bar, "field 'mBarLL'", LinearLayout.class);
    // mBarRE is the bar whose visibility the activity's scroll listener toggles.
    target.mBarRE = Utils.findRequiredViewAsType(source, R.id.rl_activity_search_detail_bar, "field 'mBarRE'", RelativeLayout.class);
    target.mBackIV = Utils.findRequiredViewAsType(source, R.id.iv_activity_search_detail_back, "field 'mBackIV'", ImageView.class);
    target.mInstructionsTV = Utils.findRequiredViewAsType(source, R.id.tv_activity_search_detail_instructions, "field 'mInstructionsTV'", TextView.class);
    // The "_s" back icon and instructions text have their own ids, separate from the ones above,
    // and both pairs must exist in the layout.
    target.mBackIVS = Utils.findRequiredViewAsType(source, R.id.iv_activity_search_detail_back_s, "field 'mBackIVS'", ImageView.class);
    target.mInstructionssTV = Utils.findRequiredViewAsType(source, R.id.tv_activity_search_detail_instructions_s, "field 'mInstructionssTV'", TextView.class);
    // The pay-ways and invoice rows are bound as RelativeLayout, so the layout must use that class
    // or a subclass at those ids.
    target.mPayWaysRE = Utils.findRequiredViewAsType(source, R.id.rl_activity_search_detail_pay_ways, "field 'mPayWaysRE'", RelativeLayout.class);
    target.mPayWaysTV = Utils.findRequiredViewAsType(source, R.id.tv_activity_search_detail_pay_ways, "field 'mPayWaysTV'", TextView.class);
    target.mInvoiceRE = Utils.findRequiredViewAsType(source, R.id.rl_activity_search_detail_invoice, "field 'mInvoiceRE'", RelativeLayout.class);
    target.mOrderNumberTV = Utils.findRequiredViewAsType(source, R.id.tv_activity_search_detail_order_number, "field 'mOrderNumberTV'", TextView.class);
    target.mOrderDateTV = Utils.findRequiredViewAsType(source, R.id.tv_activity_search_detail_order_date, "field 'mOrderDateTV'", TextView.class);
    target.mOrderPeopleTV = Utils.findRequiredViewAsType(source, R.id.tv_activity_search_detail_order_people, "field 'mOrderPeopleTV'", TextView.class);
    target.mInvoiceTV = Utils.findRequiredViewAsType(source, R.id.tv_activity_search_detail_invoice, "field 'mInvoiceTV'", TextView.class);
    target.mAddressTV = Utils.findRequiredViewAsType(source, R.id.tv_activity_search_detail_address, "field 'mAddressTV'", TextView.class);
    target.mAddressDetailsTV = Utils.findRequiredViewAsType(source, R.id.tv_activity_search_detail_address_details, "field 'mAddressDetailsTV'", TextView.class);
    target.mNameTV = Utils.findRequiredViewAsType(source, R.id.tv_activity_search_detail_name, "field 'mNameTV'", TextView.class);
    target.mPhoneTV = Utils.findRequiredViewAsType(source, R.id.tv_activity_search_detail_phone, "field 'mPhoneTV'", TextView.class);
    target.mRemarkTV = Utils.findRequiredViewAsType(source, R.id.tv_activity_search_detail_remark, "field 'mRemarkTV'", TextView.class);
    target.mProductTotalPriceTV = Utils.findRequiredViewAsType(source, R.id.tv_activity_search_detail_total_product_price, "field 'mProductTotalPriceTV'", TextView.class);
    target.mFreightPointTV = Utils.findRequiredViewAsType(source, R.id.tv_activity_search_detail_freight_point, "field 'mFreightPointTV'", TextView.class);
    target.mDiscountedPriceTV = Utils.findRequiredViewAsType(source, R.id.tv_activity_search_detail_discounted_price, "field 'mDiscountedPriceTV'", TextView.class);
    target.mAmountTV = Utils.findRequiredViewAsType(source, R.id.tv_activity_search_detail_amount, "field 'mAmountTV'", TextView.class);
    target.mOrderNumTV = Utils.findRequiredViewAsType(source, R.id.tv_activity_search_detail_order_num, "field 'mOrderNumTV'", TextView.class);
    target.mNameFormaTV = Utils.findRequiredViewAsType(source, R.id.tv_activity_search_detail_name_forma, "field 'mNameFormaTV'", TextView.class);
    target.mOrderCreateTimeTV = Utils.findRequiredViewAsType(source, R.id.tv_activity_search_detail_order_create_time, "field 'mOrderCreateTimeTV'", TextView.class);
    target.mMoneyTxtTV = Utils.findRequiredViewAsType(source, R.id.tv_activity_search_detail_money_txt, "field 'mMoneyTxtTV'", TextView.class);
    // Cast to the project's MoneyTextView, so the view at this id must be that class or a
    // subclass.
    target.mSubmitMoneyTV = Utils.findRequiredViewAsType(source, R.id.tv_activity_search_detail_submit_money, "field 'mSubmitMoneyTV'", MoneyTextView.class);
    target.mConnectServiceTV = Utils.findRequiredViewAsType(source, R.id.tv_activity_search_detail_connect_service, "field 'mConnectServiceTV'", TextView.class);
    target.mCloseLunquiryOrderTV = Utils.findRequiredViewAsType(source, R.id.tv_activity_search_detail_close_lunquiry_order, "field 'mCloseLunquiryOrderTV'", TextView.class);
    target.llActivityCartSubmitBottom = Utils.findRequiredViewAsType(source, R.id.ll_activity_cart_submit_bottom, "field 'llActivityCartSubmitBottom'", LinearLayout.class);
    // The more text is the last field bound; the activity attaches its popup toggle to it in
    // initListener.
    target.mMoreTV = Utils.findRequiredViewAsType(source, R.id.tv_activity_bottom_more, "field 'mMoreTV'", TextView.class);
  }

  @Override
  public void unbind() {
    LnquiryActivity target = this.target;
    // Calling unbind twice throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer keeps the
    // activity reachable.
    this.target = null;

    // Every field set in the constructor is nulled here, so any new binding must be added to both
    // lists.
    target.searchSvView = null;
    target.mBarLL = null;
    target.mBarRE = null;
    target.mBackIV = null;
    target.mInstructionsTV = null;
    target.mBackIVS = null;
    target.mInstructionssTV = null;
    target.mPayWaysRE = null;
    target.mPayWaysTV = null;
    target.mInvoiceRE = null;
    target.mOrderNumberTV = null;
    target.mOrderDateTV = null;
    target.mOrderPeopleTV = null;
    target.mInvoiceTV = null;
    target.mAddressTV = null;
    target.mAddressDetailsTV = null;
    target.mNameTV = null;
    target.mPhoneTV = null;
    target.mRemarkTV = null;
    target.mProductTotalPriceTV = null;
    target.mFreightPointTV = null;
    target.mDiscountedPriceTV = null;
    target.mAmountTV = null;
    target.mOrderNumTV = null;
    target.mNameFormaTV = null;
    target.mOrderCreateTimeTV = null;
    target.mMoneyTxtTV = null;
    target.mSubmitMoneyTV = null;
    target.mConnectServiceTV = null;
    target.mCloseLunquiryOrderTV = null;
    target.llActivityCartSubmitBottom = null;
    target.mMoreTV = null;
  }
}
