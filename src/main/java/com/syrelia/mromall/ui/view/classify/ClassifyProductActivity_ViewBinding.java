/*
 * Looks up each view named by the activity's @BindView fields inside the given source view, casts
 * it to the field's type and stores it on the activity. unbind reverses this by setting every one
 * of those fields to null and dropping the target. The binder keeps its target until unbind, and a
 * second unbind throws.
 */
package com.syrelia.mromall.ui.view.classify;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.box.commonlibrary.widget.NoScrollViewPager;
import com.box.commonlibrary.widget.RedDotView;
import com.syrelia.mromall.R;

public class ClassifyProductActivity_ViewBinding implements Unbinder {
  public ClassifyProductActivity target;

  /**
   * The description string identifies the field in the error raised when a required view is
   * missing or has the wrong type, so a layout without one of these ids fails during binding.
   */
  public ClassifyProductActivity_ViewBinding(ClassifyProductActivity target, View source) {
    this.target = target;

    target.mBackLL = Utils.findRequiredViewAsType(source, R.id.logistics_back_ll, "field 'mBackLL'", LinearLayout.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTV'", TextView.class);
    target.mSearchIV = Utils.findRequiredViewAsType(source, R.id.search_iv, "field 'mSearchIV'", ImageView.class);
    target.mTogetherTV = Utils.findRequiredViewAsType(source, R.id.together_tv, "field 'mTogetherTV'", TextView.class);
    target.mSaleNumTV = Utils.findRequiredViewAsType(source, R.id.sale_num_tv, "field 'mSaleNumTV'", TextView.class);
    target.mSalePriceFL = Utils.findRequiredViewAsType(source, R.id.sale_price_fl, "field 'mSalePriceFL'", FrameLayout.class);
    target.mSalePriceTV = Utils.findRequiredViewAsType(source, R.id.sale_price_tv, "field 'mSalePriceTV'", TextView.class);
    target.mSaleScreenFL = Utils.findRequiredViewAsType(source, R.id.sale_screen_fl, "field 'mSaleScreenFL'", FrameLayout.class);
    target.mListStyleIV = Utils.findRequiredViewAsType(source, R.id.list_style_iv, "field 'mListStyleIV'", ImageView.class);
    target.mNoScrollViewPager = Utils.findRequiredViewAsType(source, R.id.nsv_product, "field 'mNoScrollViewPager'", NoScrollViewPager.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mDrawerRootRL = Utils.findRequiredViewAsType(source, R.id.drawer_root_rl, "field 'mDrawerRootRL'", FrameLayout.class);
    target.mCartFL = Utils.findRequiredViewAsType(source, R.id.cart_fl, "field 'mCartFL'", FrameLayout.class);
    target.mCartNumDP = Utils.findRequiredViewAsType(source, R.id.cart_num_dp, "field 'mCartNumDP'", RedDotView.class);
    target.mScrollTopIV = Utils.findRequiredViewAsType(source, R.id.scroll_top_iv, "field 'mScrollTopIV'", ImageView.class);
  }

  @Override
  public void unbind() {
    ClassifyProductActivity target = this.target;
    // A cleared target means unbind already ran, so a repeated call throws here instead of
    // silently running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes any later unbind hit the check above.
    this.target = null;

    // Releases every view reference the activity holds, so the activity's view fields are null
    // after this and must not be touched.
    target.mBackLL = null;
    target.mTitleTV = null;
    target.mSearchIV = null;
    target.mTogetherTV = null;
    target.mSaleNumTV = null;
    target.mSalePriceFL = null;
    target.mSalePriceTV = null;
    target.mSaleScreenFL = null;
    target.mListStyleIV = null;
    target.mNoScrollViewPager = null;
    target.mDrawerLayout = null;
    target.mDrawerRootRL = null;
    target.mCartFL = null;
    target.mCartNumDP = null;
    target.mScrollTopIV = null;
  }
}
