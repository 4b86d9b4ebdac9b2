/*
 * Connects each bound view field of a ShopStoreActivity to the view with the matching id under
 * source, and unbind nulls all those fields again. Every lookup is required, so a missing view or
 * one of the wrong type makes the constructor throw instead of leaving a null field.
 */
package com.syrelia.mromall.ui.view.classify.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.box.commonlibrary.widget.NoScrollViewPager;
import com.box.commonlibrary.widget.RedDotView;
import com.syrelia.mromall.R;

public class ShopStoreActivity_ViewBinding implements Unbinder {
  public ShopStoreActivity target;

  public ShopStoreActivity_ViewBinding(ShopStoreActivity target, View source) {
    // The target is kept so unbind can clear the same activity's fields later.
    this.target = target;

    // Each call passes the field name, so a failed lookup reports which field could not be bound.
    target.mBackLL = Utils.findRequiredViewAsType(source, R.id.back_ll, "field 'mBackLL'", LinearLayout.class);
    target.mCartIV = Utils.findRequiredViewAsType(source, R.id.cart_iv, "field 'mCartIV'", ImageView.class);
    target.mMsgIV = Utils.findRequiredViewAsType(source, R.id.msg_iv, "field 'mMsgIV'", ImageView.class);
    target.mMsgTipTV = Utils.findRequiredViewAsType(source, R.id.msg_tip_tv, "field 'mMsgTipTV'", TextView.class);
    target.mShopLogoIV = Utils.findRequiredViewAsType(source, R.id.shop_logo_iv, "field 'mShopLogoIV'", ImageView.class);
    target.mShopNameTV = Utils.findRequiredViewAsType(source, R.id.shop_name_tv, "field 'mShopNameTV'", TextView.class);
    target.mShopSearchLL = Utils.findRequiredViewAsType(source, R.id.shop_search_ll, "field 'mShopSearchLL'", LinearLayout.class);
    target.mShopViewPager = Utils.findRequiredViewAsType(source, R.id.shop_viewPager, "field 'mShopViewPager'", NoScrollViewPager.class);
    target.mAllProductTV = Utils.findRequiredViewAsType(source, R.id.all_product_tv, "field 'mAllProductTV'", TextView.class);
    target.mClassifyProductTV = Utils.findRequiredViewAsType(source, R.id.classify_product_tv, "field 'mClassifyProductTV'", TextView.class);
    target.mCollectProductTV = Utils.findRequiredViewAsType(source, R.id.collect_product_tv, "field 'mCollectProductTV'", TextView.class);
    target.mProductInfoTV = Utils.findRequiredViewAsType(source, R.id.product_info_tv, "field 'mProductInfoTV'", TextView.class);
    target.mServiceTV = Utils.findRequiredViewAsType(source, R.id.service_tv, "field 'mServiceTV'", TextView.class);
    target.mDeliveryTV = Utils.findRequiredViewAsType(source, R.id.delivery_tv, "field 'mDeliveryTV'", TextView.class);
    target.mCartNumDP = Utils.findRequiredViewAsType(source, R.id.cart_num_dp, "field 'mCartNumDP'", RedDotView.class);
    // mShopTopView is declared as a plain View, so it is looked up without a type check.
    target.mShopTopView = Utils.findRequiredView(source, R.id.shop_top_view, "field 'mShopTopView'");
    target.mShopTopRL = Utils.findRequiredViewAsType(source, R.id.shop_top_rl, "field 'mShopTopRL'", RelativeLayout.class);
    target.mShopTopBackLL = Utils.findRequiredViewAsType(source, R.id.shop_top_back_ll, "field 'mShopTopBackLL'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShopStoreActivity target = this.target;
    // Bindings are one-shot: a second unbind finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, which is what makes the check above fail on a repeated call.
    this.target = null;

    // After this every view field is null, so activity code running later must null-check, as
    // updateMsgTip does for mMsgTipTV.
    target.mBackLL = null;
    target.mCartIV = null;
    target.mMsgIV = null;
    target.mMsgTipTV = null;
    target.mShopLogoIV = null;
    target.mShopNameTV = null;
    target.mShopSearchLL = null;
    target.mShopViewPager = null;
    target.mAllProductTV = null;
    target.mClassifyProductTV = null;
    target.mCollectProductTV = null;
    target.mProductInfoTV = null;
    target.mServiceTV = null;
    target.mDeliveryTV = null;
    target.mCartNumDP = null;
    target.mShopTopView = null;
    target.mShopTopRL = null;
    target.mShopTopBackLL = null;
  }
}
