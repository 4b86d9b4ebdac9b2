/*
 * Binds the views of a ProductDetailInfoFragment from its inflated layout into the fragment's
 * annotated public fields, looking up each one by resource id with a class check, and clears them
 * on unbind. The constructor has to run before onFirstVisible, initListeners or setDetailInfo use
 * those fields, since those methods use them directly. unbind may succeed only once, after which
 * all these fields are null.
 */
package com.syrelia.mromall.ui.view.home.product;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.box.commonlibrary.widget.ProductDetailWeb;
import com.makeramen.roundedimageview.RoundedImageView;
import com.syrelia.mromall.R;
import com.syrelia.mromall.widget.PolicyTextView;

public class ProductDetailInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind to mark the binding as cleared.
   */
  public ProductDetailInfoFragment target;

  /**
   * Every lookup is required: a missing id or a view of another class throws, with the quoted
   * field description in the message. The web view must be a ProductDetailWeb and the price texts
   * must be PolicyTextView, matching the calls the fragment makes on them.
   */
  public ProductDetailInfoFragment_ViewBinding(ProductDetailInfoFragment target, View source) {
    this.target = target;

    target.mWebInfoLL = Utils.findRequiredViewAsType(source, R.id.web_info_ll, "field 'mWebInfoLL'", LinearLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", ProductDetailWeb.class);
    target.mShopLL = Utils.findRequiredViewAsType(source, R.id.shop_ll, "field 'mShopLL'", LinearLayout.class);
    target.mShopLogoIV = Utils.findRequiredViewAsType(source, R.id.iv_shop_logo, "field 'mShopLogoIV'", RoundedImageView.class);
    target.mShopNameTV = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mShopNameTV'", TextView.class);
    target.mShopProductsInfoTV = Utils.findRequiredViewAsType(source, R.id.shop_products_info_tv, "field 'mShopProductsInfoTV'", TextView.class);
    target.mShopServiceTV = Utils.findRequiredViewAsType(source, R.id.shop_service_tv, "field 'mShopServiceTV'", TextView.class);
    target.mShopDeliveryTV = Utils.findRequiredViewAsType(source, R.id.shop_delivery_tv, "field 'mShopDeliveryTV'", TextView.class);
    target.mAttributeLL = Utils.findRequiredViewAsType(source, R.id.attribute_ll, "field 'mAttributeLL'", LinearLayout.class);
    target.mAttributeOperateLL = Utils.findRequiredViewAsType(source, R.id.attribute_operate_ll, "field 'mAttributeOperateLL'", LinearLayout.class);
    target.mAttributeTV = Utils.findRequiredViewAsType(source, R.id.attribute_tv, "field 'mAttributeTV'", TextView.class);
    target.mAttributeIV = Utils.findRequiredViewAsType(source, R.id.attribute_iv, "field 'mAttributeIV'", ImageView.class);
    target.mCertificateFL = Utils.findRequiredViewAsType(source, R.id.certificate_fl, "field 'mCertificateFL'", FrameLayout.class);
    target.mPriceContent1TV = Utils.findRequiredViewAsType(source, R.id.price_content1_tv, "field 'mPriceContent1TV'", PolicyTextView.class);
    target.mPriceContent2TV = Utils.findRequiredViewAsType(source, R.id.price_content2_tv, "field 'mPriceContent2TV'", PolicyTextView.class);
    target.mPriceContent3TV = Utils.findRequiredViewAsType(source, R.id.price_content3_tv, "field 'mPriceContent3TV'", PolicyTextView.class);
  }

  @Override
  public void unbind() {
    // Kept in a local so the fields can still be cleared after the binding drops its own
    // reference.
    ProductDetailInfoFragment target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the fragment's references to the old view hierarchy, including the web view.
    target.mWebInfoLL = null;
    target.mWebView = null;
    target.mShopLL = null;
    target.mShopLogoIV = null;
    target.mShopNameTV = null;
    target.mShopProductsInfoTV = null;
    target.mShopServiceTV = null;
    target.mShopDeliveryTV = null;
    target.mAttributeLL = null;
    target.mAttributeOperateLL = null;
    target.mAttributeTV = null;
    target.mAttributeIV = null;
    target.mCertificateFL = null;
    target.mPriceContent1TV = null;
    target.mPriceContent2TV = null;
    target.mPriceContent3TV = null;
  }
}
