/*
 * Binds the activity's six view fields to their views by id in the constructor, and clears them
 * again in unbind.
 */
package com.syrelia.mromall.ui.view.user.order;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelia.mromall.R;

public class OrderExceptApplyActivity_ViewBinding implements Unbinder {
  public OrderExceptApplyActivity target;

  /**
   * Each lookup throws an exception naming the field if its view is missing or of another type, so
   * the layout must contain all six ids with matching types.
   */
  public OrderExceptApplyActivity_ViewBinding(OrderExceptApplyActivity target, View source) {
    this.target = target;

    target.mBackLL = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'mBackLL'", LinearLayout.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTV'", TextView.class);
    target.mRemarkET = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mRemarkET'", EditText.class);
    target.mRemarkNumTV = Utils.findRequiredViewAsType(source, R.id.tv_remark_num, "field 'mRemarkNumTV'", TextView.class);
    target.mPicRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'mPicRecyclerView'", RecyclerView.class);
    target.mPushConfirmTV = Utils.findRequiredViewAsType(source, R.id.tv_push_confirm, "field 'mPushConfirmTV'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderExceptApplyActivity target = this.target;
    // unbind works only once: target is set to null first, so a second call throws instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackLL = null;
    target.mTitleTV = null;
    target.mRemarkET = null;
    target.mRemarkNumTV = null;
    target.mPicRecyclerView = null;
    target.mPushConfirmTV = null;
  }
}
