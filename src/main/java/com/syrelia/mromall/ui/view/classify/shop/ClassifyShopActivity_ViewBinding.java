/*
 * Finds each bound view of a ClassifyShopActivity inside a given root view and stores it in the
 * matching field, then clears those fields on unbind. The constructor does every lookup at once,
 * so the activity's views are usable only after it returns. unbind may run only once per instance.
 */
package com.syrelia.mromall.ui.view.classify.shop;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.box.commonlibrary.widget.NoScrollViewPager;
import com.syrelia.mromall.R;

public class ClassifyShopActivity_ViewBinding implements Unbinder {
  /**
   * Held so that unbind can clear the fields; unbind sets it to null.
   */
  public ClassifyShopActivity target;

  /**
   * Each lookup uses ButterKnife's findRequiredViewAsType, which fails if the id is not found
   * under source or the view has a different type. The quoted field name is used in that error
   * message.
   */
  public ClassifyShopActivity_ViewBinding(ClassifyShopActivity target, View source) {
    this.target = target;

    target.mBackLL = Utils.findRequiredViewAsType(source, R.id.ll_shop_classify_back, "field 'mBackLL'", LinearLayout.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.tv_shop_classify_title, "field 'mTitleTV'", TextView.class);
    target.mSearchIV = Utils.findRequiredViewAsType(source, R.id.iv_shop_classify_search, "field 'mSearchIV'", ImageView.class);
    target.mMsgIV = Utils.findRequiredViewAsType(source, R.id.iv_shop_classify_msg, "field 'mMsgIV'", ImageView.class);
    target.mMsgTipTV = Utils.findRequiredViewAsType(source, R.id.tv_shop_classify_msg_tip, "field 'mMsgTipTV'", TextView.class);
    target.mTogetherTV = Utils.findRequiredViewAsType(source, R.id.tv_shop_classify_together, "field 'mTogetherTV'", TextView.class);
    target.mSaleNumFL = Utils.findRequiredViewAsType(source, R.id.fl_shop_classify_sale_num, "field 'mSaleNumFL'", FrameLayout.class);
    target.mSaleNumTV = Utils.findRequiredViewAsType(source, R.id.tv_shop_classify_sale_num, "field 'mSaleNumTV'", TextView.class);
    target.mSalePriceFL = Utils.findRequiredViewAsType(source, R.id.fl_shop_classify_sale_price, "field 'mSalePriceFL'", FrameLayout.class);
    target.mSalePriceTV = Utils.findRequiredViewAsType(source, R.id.tv_shop_classify_sale_price, "field 'mSalePriceTV'", TextView.class);
    target.mSaleScreenFL = Utils.findRequiredViewAsType(source, R.id.fl_shop_classify_sale_screen, "field 'mSaleScreenFL'", FrameLayout.class);
    target.mNoScrollViewPager = Utils.findRequiredViewAsType(source, R.id.vp_shop_classify, "field 'mNoScrollViewPager'", NoScrollViewPager.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_shop_classify, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mDrawerRootLL = Utils.findRequiredViewAsType(source, R.id.ll_shop_classify_drawer, "field 'mDrawerRootLL'", LinearLayout.class);
    target.mScreenNameRV = Utils.findRequiredViewAsType(source, R.id.rv_shop_classify_drawer, "field 'mScreenNameRV'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ClassifyShopActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds no view references, so code that can run later, such as
    // updateMsgTip, must check for null.
    target.mBackLL = null;
    target.mTitleTV = null;
    target.mSearchIV = null;
    target.mMsgIV = null;
    target.mMsgTipTV = null;
    target.mTogetherTV = null;
    target.mSaleNumFL = null;
    target.mSaleNumTV = null;
    target.mSalePriceFL = null;
    target.mSalePriceTV = null;
    target.mSaleScreenFL = null;
    target.mNoScrollViewPager = null;
    target.mDrawerLayout = null;
    target.mDrawerRootLL = null;
    target.mScreenNameRV = null;
  }
}
