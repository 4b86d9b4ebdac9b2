/*
 * Binds the order-evaluation activity's title bar, three rating bars each with a text view, and a
 * product list from a given root view into the activity's fields, and unbind clears them again.
 * Construction requires every id to be present with the matching class, or it throws. unbind works
 * once: it nulls boundActivity and throws if called again.
 */
package com.syrelia.mromall.ui.view.user.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelia.mromall.R;

public class OrderEvaluateActivity_ViewBinding implements Unbinder {
  public OrderEvaluateActivity boundActivity;

  public OrderEvaluateActivity_ViewBinding(OrderEvaluateActivity target, View source) {
    this.boundActivity = target;

    // The field mBackLL is filled from the id mEvaluateBackLL, not mBackLL. The layout must carry
    // that id, and renaming the field does not change which view is looked up.
    target.mBackLL = Utils.findRequiredViewAsType(source, R.id.mEvaluateBackLL, "field 'mBackLL'", LinearLayout.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.mTitleTV, "field 'mTitleTV'", TextView.class);
    target.mOperateTV = Utils.findRequiredViewAsType(source, R.id.mOperateTV, "field 'mOperateTV'", TextView.class);
    target.mLikeRB = Utils.findRequiredViewAsType(source, R.id.mLikeRB, "field 'mLikeRB'", RatingBar.class);
    target.mLikeTV = Utils.findRequiredViewAsType(source, R.id.mLikeTV, "field 'mLikeTV'", TextView.class);
    target.mServiceRB = Utils.findRequiredViewAsType(source, R.id.mServiceRB, "field 'mServiceRB'", RatingBar.class);
    target.mServiceTV = Utils.findRequiredViewAsType(source, R.id.mServiceTV, "field 'mServiceTV'", TextView.class);
    target.mDeliveryRB = Utils.findRequiredViewAsType(source, R.id.mDeliveryRB, "field 'mDeliveryRB'", RatingBar.class);
    target.mDeliveryTV = Utils.findRequiredViewAsType(source, R.id.mDeliveryTV, "field 'mDeliveryTV'", TextView.class);
    target.mProductRecyclerView = Utils.findRequiredViewAsType(source, R.id.mProductRecyclerView, "field 'mProductRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OrderEvaluateActivity target = this.boundActivity;
    // A second unbind reaches this guard with null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.boundActivity = null;

    target.mBackLL = null;
    target.mTitleTV = null;
    target.mOperateTV = null;
    target.mLikeRB = null;
    target.mLikeTV = null;
    target.mServiceRB = null;
    target.mServiceTV = null;
    target.mDeliveryRB = null;
    target.mDeliveryTV = null;
    target.mProductRecyclerView = null;
  }
}
