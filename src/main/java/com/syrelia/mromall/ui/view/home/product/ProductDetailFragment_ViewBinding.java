/*
 * Looks up the product detail screen's views in an inflated layout by resource id, stores them in
 * the matching public fields of a ProductDetailFragment, and clears those fields again on unbind.
 * The constructor must run against the view tree holding these ids before the fragment reads any
 * of the fields. Between construction and unbind, the fragment holds direct references to the
 * views. After unbind, every field written here is null again, and unbind can succeed only once
 * per binding.
 */
package com.syrelia.mromall.ui.view.home.product;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhy.view.flowlayout.TagFlowLayout;
import com.syrelia.mromall.R;
import com.syrelia.mromall.widget.BannerLayout;
import com.syrelia.mromall.widget.MoneyTextView;
import com.syrelia.mromall.widget.TagTextView;

public class ProductDetailFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields were filled. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  public ProductDetailFragment target;

  /**
   * The source view must contain every id looked up below, usually the fragment's inflated root.
   * Each lookup is required, so a missing id or a view of another class stops construction with an
   * exception whose message includes the quoted field description, rather than leaving the field
   * null.
   */
  public ProductDetailFragment_ViewBinding(ProductDetailFragment target, View source) {
    this.target = target;

    target.mTopDetailLL = Utils.findRequiredViewAsType(source, R.id.ll_top_detail_container, "field 'mTopDetailLL'", LinearLayout.class);
    target.mBannerFL = Utils.findRequiredViewAsType(source, R.id.fl_banner, "field 'mBannerFL'", FrameLayout.class);
    target.mProductBL = Utils.findRequiredViewAsType(source, R.id.banner_layout, "field 'mProductBL'", BannerLayout.class);
    target.mProductStatusTV = Utils.findRequiredViewAsType(source, R.id.tv_product_status, "field 'mProductStatusTV'", TextView.class);
    target.mProductMoneyLL = Utils.findRequiredViewAsType(source, R.id.ll_product_money, "field 'mProductMoneyLL'", LinearLayout.class);
    target.mProductNameTV = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'mProductNameTV'", TagTextView.class);
    target.mCompanyFlgLL = Utils.findRequiredViewAsType(source, R.id.ll_company_flg, "field 'mCompanyFlgLL'", LinearLayout.class);
    target.mProductMoneyTV = Utils.findRequiredViewAsType(source, R.id.tv_product_money, "field 'mProductMoneyTV'", MoneyTextView.class);
    target.mOrderSaleNumTV = Utils.findRequiredViewAsType(source, R.id.tv_order_sale_num, "field 'mOrderSaleNumTV'", TextView.class);
    target.mShopPlaceTV = Utils.findRequiredViewAsType(source, R.id.tv_shop_place, "field 'mShopPlaceTV'", TextView.class);
    target.mShopSaleNumTV = Utils.findRequiredViewAsType(source, R.id.tv_shop_sale_num, "field 'mShopSaleNumTV'", TextView.class);
    target.mReceiveDateTV = Utils.findRequiredViewAsType(source, R.id.tv_receive_date, "field 'mReceiveDateTV'", TextView.class);
    target.mReceiveDateTipTV = Utils.findRequiredViewAsType(source, R.id.tv_receive_date_tip, "field 'mReceiveDateTipTV'", TextView.class);
    target.mPayWaysLL = Utils.findRequiredViewAsType(source, R.id.ll_pay_ways, "field 'mPayWaysLL'", LinearLayout.class);
    target.mSelectSpecLL = Utils.findRequiredViewAsType(source, R.id.ll_select_spec, "field 'mSelectSpecLL'", LinearLayout.class);
    target.mSelectSpecTV = Utils.findRequiredViewAsType(source, R.id.tv_select_spec, "field 'mSelectSpecTV'", TextView.class);
    target.mPayDiscountFlgTV = Utils.findRequiredViewAsType(source, R.id.tv_pay_discount_flg, "field 'mPayDiscountFlgTV'", TextView.class);
    target.mPayAccountTV = Utils.findRequiredViewAsType(source, R.id.tv_pay_account, "field 'mPayAccountTV'", TextView.class);
    // This is the only lookup done without a class check, since the field is stored as a plain
    // View. Any view class at that id is accepted.
    target.mVipTipLine = Utils.findRequiredView(source, R.id.v_vip_tip_line, "field 'mVipTipLine'");
    target.mVipTipLL = Utils.findRequiredViewAsType(source, R.id.ll_vip_tip, "field 'mVipTipLL'", LinearLayout.class);
    target.mVipTipTV = Utils.findRequiredViewAsType(source, R.id.tv_vip_tip, "field 'mVipTipTV'", TextView.class);
    target.mAttestationTV = Utils.findRequiredViewAsType(source, R.id.tv_attestation, "field 'mAttestationTV'", TextView.class);
    target.mProductDiscountLL = Utils.findRequiredViewAsType(source, R.id.ll_product_discount, "field 'mProductDiscountLL'", LinearLayout.class);
    target.mProductDiscountTV = Utils.findRequiredViewAsType(source, R.id.tv_product_discount, "field 'mProductDiscountTV'", TextView.class);
    target.mDiscountDetailTV = Utils.findRequiredViewAsType(source, R.id.tv_discount_detail, "field 'mDiscountDetailTV'", TextView.class);
    target.mCouponDiscountRootRL = Utils.findRequiredViewAsType(source, R.id.rl_coupon_discount_root, "field 'mCouponDiscountRootRL'", RelativeLayout.class);
    target.mDiscountLL = Utils.findRequiredViewAsType(source, R.id.ll_discount, "field 'mDiscountLL'", LinearLayout.class);
    target.mDiscountFlgTV = Utils.findRequiredViewAsType(source, R.id.tv_discount_flg, "field 'mDiscountFlgTV'", TextView.class);
    target.mCouponLL = Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'mCouponLL'", LinearLayout.class);
    target.mDiscountInfoTV = Utils.findRequiredViewAsType(source, R.id.tv_discount_info, "field 'mDiscountInfoTV'", TextView.class);
    // The checked type comes from the class argument, TagFlowLayout, not from the field's
    // LinearLayout-style name. The layout must declare that class at this id or the lookup throws.
    target.mFlowLayoutLL = Utils.findRequiredViewAsType(source, R.id.tfl_product, "field 'mFlowLayoutLL'", TagFlowLayout.class);
  }

  @Override
  public void unbind() {
    // Reads target into a local before clearing the field, so the views can still be nulled after
    // this binding forgets the fragment.
    ProductDetailFragment target = this.target;
    // A second call finds target already null and throws, so callers must unbind at most once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the old view hierarchy be released while the fragment
    // instance itself stays alive.
    target.mTopDetailLL = null;
    target.mBannerFL = null;
    target.mProductBL = null;
    target.mProductStatusTV = null;
    target.mProductMoneyLL = null;
    target.mProductNameTV = null;
    target.mCompanyFlgLL = null;
    target.mProductMoneyTV = null;
    target.mOrderSaleNumTV = null;
    target.mShopPlaceTV = null;
    target.mShopSaleNumTV = null;
    target.mReceiveDateTV = null;
    target.mReceiveDateTipTV = null;
    target.mPayWaysLL = null;
    target.mSelectSpecLL = null;
    target.mSelectSpecTV = null;
    target.mPayDiscountFlgTV = null;
    target.mPayAccountTV = null;
    target.mVipTipLine = null;
    target.mVipTipLL = null;
    target.mVipTipTV = null;
    target.mAttestationTV = null;
    target.mProductDiscountLL = null;
    target.mProductDiscountTV = null;
    target.mDiscountDetailTV = null;
    target.mCouponDiscountRootRL = null;
    target.mDiscountLL = null;
    target.mDiscountFlgTV = null;
    target.mCouponLL = null;
    target.mDiscountInfoTV = null;
    target.mFlowLayoutLL = null;
  }
}
