/*
 * Looks up each of DealExceptActivity's eight bound views by id under a source view, assigns it to
 * the matching field, and unbind sets all eight back to null.
 */
package com.syrelia.mromall.ui.view.user.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelia.mromall.R;

public class DealExceptActivity_ViewBinding implements Unbinder {
  public DealExceptActivity target;

  /**
   * Every lookup is required: a missing id or a view of another type makes construction throw, and
   * the quoted field name appears in the message.
   */
  public DealExceptActivity_ViewBinding(DealExceptActivity target, View source) {
    this.target = target;

    target.mBackLL = Utils.findRequiredViewAsType(source, R.id.order_except_back_ll, "field 'mBackLL'", LinearLayout.class);
    target.mStatusTV = Utils.findRequiredViewAsType(source, R.id.order_except_status_tv, "field 'mStatusTV'", TextView.class);
    target.mConnectTV = Utils.findRequiredViewAsType(source, R.id.order_except_connect_tv, "field 'mConnectTV'", TextView.class);
    target.mCallTV = Utils.findRequiredViewAsType(source, R.id.order_except_call_tv, "field 'mCallTV'", TextView.class);
    target.mExceptCancelTV = Utils.findRequiredViewAsType(source, R.id.order_except_cancel_tv, "field 'mExceptCancelTV'", TextView.class);
    target.mExceptTipTV = Utils.findRequiredViewAsType(source, R.id.order_except_tip_tv, "field 'mExceptTipTV'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.order_except_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mConnectLL = Utils.findRequiredViewAsType(source, R.id.order_except_connect_ll, "field 'mConnectLL'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DealExceptActivity target = this.target;
    // A second unbind throws IllegalStateException instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so afterward the binding
    // holds no reference to the activity.
    this.target = null;

    target.mBackLL = null;
    target.mStatusTV = null;
    target.mConnectTV = null;
    target.mCallTV = null;
    target.mExceptCancelTV = null;
    target.mExceptTipTV = null;
    target.mRecyclerView = null;
    target.mConnectLL = null;
  }
}
