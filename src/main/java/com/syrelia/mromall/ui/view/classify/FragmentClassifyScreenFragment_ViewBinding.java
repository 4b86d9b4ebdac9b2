/*
 * Looks up the sixteen views of FragmentClassifyScreenFragment in its root view and stores them in
 * the fragment's fields, then nulls them all on unbind. The constructor does every lookup at once,
 * so every id must exist in the inflated layout with the declared widget type, or binding fails
 * right away.
 */
package com.syrelia.mromall.ui.view.classify;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelia.mromall.R;

public class FragmentClassifyScreenFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which uses it to reach the fields and then drops it.
   */
  public FragmentClassifyScreenFragment target;

  public FragmentClassifyScreenFragment_ViewBinding(FragmentClassifyScreenFragment target,
      View source) {
    this.target = target;

    // Each RecyclerView is found by its own id; a wrong widget type under the id makes the lookup
    // throw instead of leaving the field null.
    target.mScreenServiceRV = Utils.findRequiredViewAsType(source, R.id.screen_service_RV, "field 'mScreenServiceRV'", RecyclerView.class);
    target.mScreenPriceRV = Utils.findRequiredViewAsType(source, R.id.screen_price_RV, "field 'mScreenPriceRV'", RecyclerView.class);
    target.mScreenDeliveryRV = Utils.findRequiredViewAsType(source, R.id.screen_delivery_RV, "field 'mScreenDeliveryRV'", RecyclerView.class);
    target.mScreenNameRV = Utils.findRequiredViewAsType(source, R.id.screen_name_RV, "field 'mScreenNameRV'", RecyclerView.class);
    // These containers must be LinearLayouts in the layout, since the lookup casts to that class.
    target.mClassLL = Utils.findRequiredViewAsType(source, R.id.class_LL, "field 'mClassLL'", LinearLayout.class);
    target.mBrandLL = Utils.findRequiredViewAsType(source, R.id.brand_LL, "field 'mBrandLL'", LinearLayout.class);
    target.mScreenBrandRV = Utils.findRequiredViewAsType(source, R.id.screen_brand_RV, "field 'mScreenBrandRV'", RecyclerView.class);
    target.mScreenResetTV = Utils.findRequiredViewAsType(source, R.id.screen_reset_TV, "field 'mScreenResetTV'", TextView.class);
    target.mScreenConfirmTV = Utils.findRequiredViewAsType(source, R.id.screen_confirm_TV, "field 'mScreenConfirmTV'", TextView.class);
    target.mAccountLL = Utils.findRequiredViewAsType(source, R.id.account_LL, "field 'mAccountLL'", LinearLayout.class);
    target.mScreenAccount30TV = Utils.findRequiredViewAsType(source, R.id.screen_account_30_TV, "field 'mScreenAccount30TV'", TextView.class);
    target.mScreenAccount60TV = Utils.findRequiredViewAsType(source, R.id.screen_account_60_TV, "field 'mScreenAccount60TV'", TextView.class);
    // Bound as EditText, so the fragment can read their input without a further cast.
    target.mScreenLowestET = Utils.findRequiredViewAsType(source, R.id.screen_lowest_ET, "field 'mScreenLowestET'", EditText.class);
    target.mScreenMostET = Utils.findRequiredViewAsType(source, R.id.screen_most_ET, "field 'mScreenMostET'", EditText.class);
    target.mScreenStartNumTV = Utils.findRequiredViewAsType(source, R.id.screen_start_num_TV, "field 'mScreenStartNumTV'", TextView.class);
    // The field name mDeliveryTV does not follow its id screen_delivery_TV; the quoted string
    // names the field, not the id.
    target.mDeliveryTV = Utils.findRequiredViewAsType(source, R.id.screen_delivery_TV, "field 'mDeliveryTV'", TextView.class);
  }

  @Override
  public void unbind() {
    FragmentClassifyScreenFragment target = this.target;
    // Guards against a second unbind, since target is nulled right after.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the order they were bound, leaving the fragment with no view
    // references.
    target.mScreenServiceRV = null;
    target.mScreenPriceRV = null;
    target.mScreenDeliveryRV = null;
    target.mScreenNameRV = null;
    target.mClassLL = null;
    target.mBrandLL = null;
    target.mScreenBrandRV = null;
    target.mScreenResetTV = null;
    target.mScreenConfirmTV = null;
    target.mAccountLL = null;
    target.mScreenAccount30TV = null;
    target.mScreenAccount60TV = null;
    target.mScreenLowestET = null;
    target.mScreenMostET = null;
    target.mScreenStartNumTV = null;
    target.mDeliveryTV = null;
  }
}
