/*
 * Binds the fifty view fields of CartSubmitActivity to views found by id under the given root, and
 * sets the same fifty fields back to null in unbind. Every lookup is required: a missing id, or a
 * view of another type, throws an exception that names the field. The submit layout must therefore
 * contain every id below. The constructor only assigns fields and sets no listeners.
 */
package com.syrelia.mromall.ui.view.cart;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelia.mromall.R;
import com.syrelia.mromall.widget.ObservableScrollView;

public class CartSubmitActivity_ViewBinding implements Unbinder {
  public CartSubmitActivity target;

  public CartSubmitActivity_ViewBinding(CartSubmitActivity target, View source) {
    this.target = target;

    // Top of the page: scroll root, top background and top bar images, and the bottom container.
    // ObservableScrollView is the required type here, so a plain ScrollView under this id would
    // fail the lookup.
    target.mRootSV = Utils.findRequiredViewAsType(source, R.id.sv_cart_submit_root, "field 'mRootSV'", ObservableScrollView.class);
    target.mSubmitTopBgIV = Utils.findRequiredViewAsType(source, R.id.iv_cart_submit_top_bg, "field 'mSubmitTopBgIV'", ImageView.class);
    target.mSubmitTopBarIV = Utils.findRequiredViewAsType(source, R.id.iv_cart_submit_top_bar, "field 'mSubmitTopBarIV'", ImageView.class);
    target.mBottomLL = Utils.findRequiredViewAsType(source, R.id.ll_cart_submit_bottom, "field 'mBottomLL'", LinearLayout.class);
    // The back button, title and operate icon use the shared white title-bar ids rather than
    // cart_submit ids, so the submit layout must include that common bar.
    target.mBackLL = Utils.findRequiredViewAsType(source, R.id.ll_common_back_white, "field 'mBackLL'", LinearLayout.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.tv_common_title_white, "field 'mTitleTV'", TextView.class);
    target.mOperateIV = Utils.findRequiredViewAsType(source, R.id.iv_common_operate, "field 'mOperateIV'", ImageView.class);
    // Delivery address block, eight lookups in all: the tip, the container, the empty text, and
    // the info container with its name, phone, city and address texts.
    target.mAddressTipTV = Utils.findRequiredViewAsType(source, R.id.tv_cart_submit_address_tip, "field 'mAddressTipTV'", TextView.class);
    target.mAddressLL = Utils.findRequiredViewAsType(source, R.id.ll_cart_submit_address, "field 'mAddressLL'", LinearLayout.class);
    target.mAddressEmptyTV = Utils.findRequiredViewAsType(source, R.id.tv_cart_submit_address_empty, "field 'mAddressEmptyTV'", TextView.class);
    target.mAddressInfoLL = Utils.findRequiredViewAsType(source, R.id.ll_cart_submit_address_info, "field 'mAddressInfoLL'", LinearLayout.class);
    target.mAddressNameTV = Utils.findRequiredViewAsType(source, R.id.tv_cart_submit_address_info_name, "field 'mAddressNameTV'", TextView.class);
    target.mAddressPhoneTV = Utils.findRequiredViewAsType(source, R.id.tv_cart_submit_address_info_phone, "field 'mAddressPhoneTV'", TextView.class);
    target.mAddressCityTV = Utils.findRequiredViewAsType(source, R.id.tv_cart_submit_address_info_city, "field 'mAddressCityTV'", TextView.class);
    target.mAddressTV = Utils.findRequiredViewAsType(source, R.id.tv_cart_submit_address_info, "field 'mAddressTV'", TextView.class);
    // Payment method row and its two texts.
    target.mPayWayLL = Utils.findRequiredViewAsType(source, R.id.ll_cart_submit_pay_way, "field 'mPayWayLL'", LinearLayout.class);
    target.mPayWayTV = Utils.findRequiredViewAsType(source, R.id.tv_cart_submit_pay_way_item, "field 'mPayWayTV'", TextView.class);
    target.mPayWayTipTV = Utils.findRequiredViewAsType(source, R.id.tv_cart_submit_pay_way_item_tip, "field 'mPayWayTipTV'", TextView.class);
    // Invoice section: the invoice row and text, then the invoice address row and text.
    // mAddressRootLL is looked up between them but uses its own ll_cart_submit_address_root id.
    target.mInvoiceLL = Utils.findRequiredViewAsType(source, R.id.ll_cart_submit_invoice, "field 'mInvoiceLL'", LinearLayout.class);
    target.mInvoiceTV = Utils.findRequiredViewAsType(source, R.id.tv_cart_submit_invoice_item, "field 'mInvoiceTV'", TextView.class);
    target.mInvoiceAddressLL = Utils.findRequiredViewAsType(source, R.id.ll_cart_submit_invoice_address, "field 'mInvoiceAddressLL'", LinearLayout.class);
    target.mAddressRootLL = Utils.findRequiredViewAsType(source, R.id.ll_cart_submit_address_root, "field 'mAddressRootLL'", LinearLayout.class);
    target.mInvoiceAddressTV = Utils.findRequiredViewAsType(source, R.id.tv_cart_submit_invoice_address_item, "field 'mInvoiceAddressTV'", TextView.class);
    // Order remark input and its count text, bound as EditText and TextView.
    target.mOrderRemarkET = Utils.findRequiredViewAsType(source, R.id.et_cart_submit_order_remark, "field 'mOrderRemarkET'", EditText.class);
    target.mOrderRemarkNumTV = Utils.findRequiredViewAsType(source, R.id.tv_cart_submit_order_remark_num, "field 'mOrderRemarkNumTV'", TextView.class);
    // Totals: the total money, free-freight and freight texts, all typed as TextView.
    target.mTotalMoneyTV = Utils.findRequiredViewAsType(source, R.id.tv_cart_submit_order_total_money, "field 'mTotalMoneyTV'", TextView.class);
    target.mFreeFreightTV = Utils.findRequiredViewAsType(source, R.id.tv_cart_submit_order_total_fd, "field 'mFreeFreightTV'", TextView.class);
    target.mTotalFreightTV = Utils.findRequiredViewAsType(source, R.id.tv_cart_submit_order_total_fee, "field 'mTotalFreightTV'", TextView.class);
    // Review section container and the container for its process items.
    target.mReviewLL = Utils.findRequiredViewAsType(source, R.id.ll_cart_submit_order_review, "field 'mReviewLL'", LinearLayout.class);
    target.mReviewProcessRootLL = Utils.findRequiredViewAsType(source, R.id.ll_cart_submit_order_review_item_root, "field 'mReviewProcessRootLL'", LinearLayout.class);
    // Bottom bar: the amount, the amount tip, and the two action texts for submitting an order or
    // an enquiry.
    target.mMoneyTV = Utils.findRequiredViewAsType(source, R.id.tv_cart_submit_total_order_money, "field 'mMoneyTV'", TextView.class);
    target.mMoneyTipTV = Utils.findRequiredViewAsType(source, R.id.tv_cart_submit_total_order_tip, "field 'mMoneyTipTV'", TextView.class);
    target.mSubmitOrderTV = Utils.findRequiredViewAsType(source, R.id.tv_cart_submit_order, "field 'mSubmitOrderTV'", TextView.class);
    target.mSubmitEnquiryTV = Utils.findRequiredViewAsType(source, R.id.tv_cart_submit_enquiry, "field 'mSubmitEnquiryTV'", TextView.class);
    // Product count text, the discount row and its amount, and the container for the shop product
    // list.
    target.mProductInfoNumTV = Utils.findRequiredViewAsType(source, R.id.tv_cart_submit_product_info, "field 'mProductInfoNumTV'", TextView.class);
    target.mSelfDiscountFeeLL = Utils.findRequiredViewAsType(source, R.id.ll_cart_submit_discount, "field 'mSelfDiscountFeeLL'", LinearLayout.class);
    target.mSelfDiscountFeeTV = Utils.findRequiredViewAsType(source, R.id.tv_cart_submit_discount_num, "field 'mSelfDiscountFeeTV'", TextView.class);
    target.mShopProductListLL = Utils.findRequiredViewAsType(source, R.id.ll_cart_submit_product_item, "field 'mShopProductListLL'", LinearLayout.class);
    // The separator line is bound with findRequiredView rather than the typed variant, so any view
    // type passes as long as the id exists.
    target.mAccountRemarkLine = Utils.findRequiredView(source, R.id.view_cart_submit_account_line, "field 'mAccountRemarkLine'");
    // Account remark row, its input and its count text.
    target.mAccountRemarkLL = Utils.findRequiredViewAsType(source, R.id.ll_cart_submit_account, "field 'mAccountRemarkLL'", LinearLayout.class);
    target.mAccountRemarkET = Utils.findRequiredViewAsType(source, R.id.et_cart_submit_account, "field 'mAccountRemarkET'", EditText.class);
    target.mAccountRemarkNumTV = Utils.findRequiredViewAsType(source, R.id.tv_cart_submit_account_num, "field 'mAccountRemarkNumTV'", TextView.class);
    // The list closes with the delivery way row and text, the coupon row with its text and flag
    // image, the company self row and text, and the person input.
    target.mDeliveryWaysLL = Utils.findRequiredViewAsType(source, R.id.ll_cart_submit_delivery_ways, "field 'mDeliveryWaysLL'", LinearLayout.class);
    target.mDeliveryWaysTV = Utils.findRequiredViewAsType(source, R.id.tv_cart_submit_delivery_ways_item, "field 'mDeliveryWaysTV'", TextView.class);
    target.mCouponLL = Utils.findRequiredViewAsType(source, R.id.ll_cart_submit_coupon, "field 'mCouponLL'", LinearLayout.class);
    target.mDiscountCouponTV = Utils.findRequiredViewAsType(source, R.id.tv_cart_submit_discount_coupon_item, "field 'mDiscountCouponTV'", TextView.class);
    target.mDiscountCouponFlgIV = Utils.findRequiredViewAsType(source, R.id.iv_cart_submit_discount_coupon_item, "field 'mDiscountCouponFlgIV'", ImageView.class);
    target.mCompanySelfLL = Utils.findRequiredViewAsType(source, R.id.ll_cart_submit_self, "field 'mCompanySelfLL'", LinearLayout.class);
    target.mCompanySelfTV = Utils.findRequiredViewAsType(source, R.id.tv_cart_submit_company_self_item, "field 'mCompanySelfTV'", TextView.class);
    target.mPersonET = Utils.findRequiredViewAsType(source, R.id.et_cart_submit_person, "field 'mPersonET'", EditText.class);
  }

  @Override
  public void unbind() {
    CartSubmitActivity target = this.target;
    // Calling unbind a second time throws here, because target is set to null just below, before
    // the fifty fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the same order the constructor bound them. A field added above needs a
    // matching null here.
    target.mRootSV = null;
    target.mSubmitTopBgIV = null;
    target.mSubmitTopBarIV = null;
    target.mBottomLL = null;
    target.mBackLL = null;
    target.mTitleTV = null;
    target.mOperateIV = null;
    target.mAddressTipTV = null;
    target.mAddressLL = null;
    target.mAddressEmptyTV = null;
    target.mAddressInfoLL = null;
    target.mAddressNameTV = null;
    target.mAddressPhoneTV = null;
    target.mAddressCityTV = null;
    target.mAddressTV = null;
    target.mPayWayLL = null;
    target.mPayWayTV = null;
    target.mPayWayTipTV = null;
    target.mInvoiceLL = null;
    target.mInvoiceTV = null;
    target.mInvoiceAddressLL = null;
    target.mAddressRootLL = null;
    target.mInvoiceAddressTV = null;
    target.mOrderRemarkET = null;
    target.mOrderRemarkNumTV = null;
    target.mTotalMoneyTV = null;
    target.mFreeFreightTV = null;
    target.mTotalFreightTV = null;
    target.mReviewLL = null;
    target.mReviewProcessRootLL = null;
    target.mMoneyTV = null;
    target.mMoneyTipTV = null;
    target.mSubmitOrderTV = null;
    target.mSubmitEnquiryTV = null;
    target.mProductInfoNumTV = null;
    target.mSelfDiscountFeeLL = null;
    target.mSelfDiscountFeeTV = null;
    target.mShopProductListLL = null;
    target.mAccountRemarkLine = null;
    target.mAccountRemarkLL = null;
    target.mAccountRemarkET = null;
    target.mAccountRemarkNumTV = null;
    target.mDeliveryWaysLL = null;
    target.mDeliveryWaysTV = null;
    target.mCouponLL = null;
    target.mDiscountCouponTV = null;
    target.mDiscountCouponFlgIV = null;
    target.mCompanySelfLL = null;
    target.mCompanySelfTV = null;
    target.mPersonET = null;
  }
}
