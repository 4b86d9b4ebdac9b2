/*
 * Wires ProductDetailActivity's view fields to the views in its detail layout and releases them
 * again. The constructor assigns each field by looking up its id in the source view, checking the
 * view's class for typed fields, and unbind sets the same fields to null in the same order. Field
 * and id pairs are written out one by one, so renaming a field or id means changing it here, in
 * the layout and in the activity together. After unbind the object holds no target and cannot bind
 * again.
 */
package com.syrelia.mromall.ui.view.home.product;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.box.commonlibrary.widget.RedDotView;
import com.syrelia.mromall.R;
import com.syrelia.mromall.widget.PagerScrollView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ProductDetailActivity_ViewBinding implements Unbinder {
  public ProductDetailActivity target;

  /**
   * If any id is absent from source, or a typed view is not of the requested class, the Butter
   * Knife helper throws with the quoted field description, so the activity fails at binding rather
   * than at first use.
   */
  public ProductDetailActivity_ViewBinding(ProductDetailActivity target, View source) {
    this.target = target;

    // Some fields map to ids starting with job_detail and others to detail_ or other prefixes;
    // field names and layout ids are independent and only this mapping connects them.
    target.mDetailRootRL = Utils.findRequiredViewAsType(source, R.id.job_detail_root_rl, "field 'mDetailRootRL'", RelativeLayout.class);
    target.mDetailBarTopRL = Utils.findRequiredViewAsType(source, R.id.job_detail_bar_top_rl, "field 'mDetailBarTopRL'", RelativeLayout.class);
    target.mDetailBackRoundIV = Utils.findRequiredViewAsType(source, R.id.job_detail_back_round_iv, "field 'mDetailBackRoundIV'", ImageView.class);
    target.mDetailBackLL = Utils.findRequiredViewAsType(source, R.id.job_detail_back_ll, "field 'mDetailBackLL'", LinearLayout.class);
    target.mDetailBackWhiteIV = Utils.findRequiredViewAsType(source, R.id.job_detail_back_white_iv, "field 'mDetailBackWhiteIV'", ImageView.class);
    target.mDetailMyCartIV = Utils.findRequiredViewAsType(source, R.id.detail_cart_iv, "field 'mDetailMyCartIV'", ImageView.class);
    target.mDetailShareIV = Utils.findRequiredViewAsType(source, R.id.detail_share_iv, "field 'mDetailShareIV'", ImageView.class);
    target.mDetailWhiteCartIV = Utils.findRequiredViewAsType(source, R.id.detail_white_mycart_iv, "field 'mDetailWhiteCartIV'", ImageView.class);
    target.mDetailWhiteShareIV = Utils.findRequiredViewAsType(source, R.id.detail_white_share_iv, "field 'mDetailWhiteShareIV'", ImageView.class);
    // The class check requires the layout to use exactly these widget classes, such as
    // PagerScrollView, MagicIndicator and RedDotView, or subclasses of them.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.job_detail_scroll_view, "field 'mScrollView'", PagerScrollView.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.job_detail_top_magic, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mCollectTV = Utils.findRequiredViewAsType(source, R.id.job_detail_bottom_collect_tv, "field 'mCollectTV'", TextView.class);
    target.mShopTV = Utils.findRequiredViewAsType(source, R.id.job_detail_bottom_shop_tv, "field 'mShopTV'", TextView.class);
    target.mCustomServiceTV = Utils.findRequiredViewAsType(source, R.id.job_detail_bottom_custom_service_tv, "field 'mCustomServiceTV'", TextView.class);
    target.mCartAddTV = Utils.findRequiredViewAsType(source, R.id.job_detail_bottom_cart_add_tv, "field 'mCartAddTV'", TextView.class);
    target.mBuyNowTV = Utils.findRequiredViewAsType(source, R.id.job_detail_bottom_buy_now_tv, "field 'mBuyNowTV'", TextView.class);
    // mEmptyView and mProductLoadView use the untyped lookup, so any view class in the layout is
    // accepted and they are bound as plain View.
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty_layout2, "field 'mEmptyView'");
    target.mAgainTV = Utils.findRequiredViewAsType(source, R.id.empty_tv_again2, "field 'mAgainTV'", TextView.class);
    target.mEmptyTipTV = Utils.findRequiredViewAsType(source, R.id.empty_tv_tip2, "field 'mEmptyTipTV'", TextView.class);
    target.mEmptyIV = Utils.findRequiredViewAsType(source, R.id.empty_iv2, "field 'mEmptyIV'", ImageView.class);
    target.mEmptyBackIV = Utils.findRequiredViewAsType(source, R.id.detail_back_iv3, "field 'mEmptyBackIV'", ImageView.class);
    target.mProductLoadView = Utils.findRequiredView(source, R.id.product_detail_load_layout, "field 'mProductLoadView'");
    target.mProductLoadBackView = Utils.findRequiredViewAsType(source, R.id.product_detail_load_back_iv, "field 'mProductLoadBackView'", ImageView.class);
    target.mCartNumDP = Utils.findRequiredViewAsType(source, R.id.detail_dp, "field 'mCartNumDP'", RedDotView.class);
    target.mEvaluateFL = Utils.findRequiredViewAsType(source, R.id.flEvaluateWrapper, "field 'mEvaluateFL'", FrameLayout.class);
    target.mProductListFL = Utils.findRequiredViewAsType(source, R.id.flProductListWrapper, "field 'mProductListFL'", FrameLayout.class);
    target.mProductFL = Utils.findRequiredViewAsType(source, R.id.flProductWrapper, "field 'mProductFL'", FrameLayout.class);
    target.mProductInfoFL = Utils.findRequiredViewAsType(source, R.id.job_detail_middle_info_fl, "field 'mProductInfoFL'", FrameLayout.class);
  }

  /**
   * Clears every field the constructor assigned; keeping both lists in step means no view
   * reference outlives unbinding.
   */
  @Override
  public void unbind() {
    ProductDetailActivity target = this.target;
    // The local copy taken before nulling target lets the fields still be cleared, and the null
    // check makes a second unbind throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDetailRootRL = null;
    target.mDetailBarTopRL = null;
    target.mDetailBackRoundIV = null;
    target.mDetailBackLL = null;
    target.mDetailBackWhiteIV = null;
    target.mDetailMyCartIV = null;
    target.mDetailShareIV = null;
    target.mDetailWhiteCartIV = null;
    target.mDetailWhiteShareIV = null;
    target.mScrollView = null;
    target.mMagicIndicator = null;
    target.mCollectTV = null;
    target.mShopTV = null;
    target.mCustomServiceTV = null;
    target.mCartAddTV = null;
    target.mBuyNowTV = null;
    target.mEmptyView = null;
    target.mAgainTV = null;
    target.mEmptyTipTV = null;
    target.mEmptyIV = null;
    target.mEmptyBackIV = null;
    target.mProductLoadView = null;
    target.mProductLoadBackView = null;
    target.mCartNumDP = null;
    target.mEvaluateFL = null;
    target.mProductListFL = null;
    target.mProductFL = null;
    target.mProductInfoFL = null;
  }
}
