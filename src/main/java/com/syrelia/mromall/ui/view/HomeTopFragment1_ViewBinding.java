/*
 * Binds the views of the home top section's layout into the fields of a HomeTopFragment1, then
 * releases them. The constructor looks up each view by id under the root view and assigns it to
 * the matching field, including the banner and the brand RecyclerView. unbind() sets those same
 * fields back to null. A second unbind() throws.
 */
package com.syrelia.mromall.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelia.mromall.R;
import com.syrelia.mromall.widget.BannerLayout;

/**
 * Butter Knife Unbinder whose target stays set from construction until the first unbind(). A null
 * target marks the binding as already released.
 */
public class HomeTopFragment1_ViewBinding implements Unbinder {
  public HomeTopFragment1 target;

  /**
   * Call on the UI thread. Each lookup is required, so a missing id or a view of another class
   * under source makes findRequiredViewAsType fail, naming the field from the quoted text.
   */
  @UiThread
  public HomeTopFragment1_ViewBinding(HomeTopFragment1 target, View source) {
    this.target = target;

    target.mBannerLayout = Utils.findRequiredViewAsType(source, R.id.banner_layout, "field 'mBannerLayout'", BannerLayout.class);
    target.mNetNoStatusTV = Utils.findRequiredViewAsType(source, R.id.net_no_status_tv, "field 'mNetNoStatusTV'", TextView.class);
    target.mHotWordsLL = Utils.findRequiredViewAsType(source, R.id.hot_words_ll, "field 'mHotWordsLL'", LinearLayout.class);
    target.mClassScreenIV = Utils.findRequiredViewAsType(source, R.id.class_screen_iv, "field 'mClassScreenIV'", ImageView.class);
    target.mClassifyTV = Utils.findRequiredViewAsType(source, R.id.classify_tv, "field 'mClassifyTV'", TextView.class);
    target.mCleanStockTV = Utils.findRequiredViewAsType(source, R.id.clean_stock_tv, "field 'mCleanStockTV'", TextView.class);
    target.mBusinessGiftTV = Utils.findRequiredViewAsType(source, R.id.business_gift_tv, "field 'mBusinessGiftTV'", TextView.class);
    target.mSupplierJoinTV = Utils.findRequiredViewAsType(source, R.id.supplier_join_tv, "field 'mSupplierJoinTV'", TextView.class);
    target.mSpacePaterTV = Utils.findRequiredViewAsType(source, R.id.space_patner_tv, "field 'mSpacePaterTV'", TextView.class);
    target.mServiceMoneyTV = Utils.findRequiredViewAsType(source, R.id.service_money_tv, "field 'mServiceMoneyTV'", TextView.class);
    target.mBusinessMsgTV = Utils.findRequiredViewAsType(source, R.id.business_msg_tv, "field 'mBusinessMsgTV'", TextView.class);
    target.mAboutUsTV = Utils.findRequiredViewAsType(source, R.id.about_us_tv, "field 'mAboutUsTV'", TextView.class);
    target.mBrandRecyclerView = Utils.findRequiredViewAsType(source, R.id.brand_rv, "field 'mBrandRecyclerView'", RecyclerView.class);
    target.mHomeToptransparentBgLL = Utils.findRequiredViewAsType(source, R.id.home_top_transparent_bg_ll, "field 'mHomeToptransparentBgLL'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is taken into a local and the field is cleared before anything else. A repeated
    // call then hits the null check and throws IllegalStateException.
    HomeTopFragment1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the old view tree be freed while the fragment lives on. Each
    // field bound in the constructor needs its own line in this list.
    target.mBannerLayout = null;
    target.mNetNoStatusTV = null;
    target.mHotWordsLL = null;
    target.mClassScreenIV = null;
    target.mClassifyTV = null;
    target.mCleanStockTV = null;
    target.mBusinessGiftTV = null;
    target.mSupplierJoinTV = null;
    target.mSpacePaterTV = null;
    target.mServiceMoneyTV = null;
    target.mBusinessMsgTV = null;
    target.mAboutUsTV = null;
    target.mBrandRecyclerView = null;
    target.mHomeToptransparentBgLL = null;
  }
}
