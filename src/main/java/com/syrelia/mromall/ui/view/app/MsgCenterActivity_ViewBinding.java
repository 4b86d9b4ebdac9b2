/*
 * Attaches ten views of the message-center layout to fields of a MsgCenterActivity, and later
 * detaches them. The constructor looks up each view by id under the given root view and assigns it
 * to the target, checking the widget type for all but mEmpty. unbind clears the stored target
 * first and then sets every field to null, so the activity stops holding view references. Each
 * instance can be unbound only once.
 */
package com.syrelia.mromall.ui.view.app;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syrelia.mromall.R;

public class MsgCenterActivity_ViewBinding implements Unbinder {
  public MsgCenterActivity target;

  public MsgCenterActivity_ViewBinding(MsgCenterActivity target, View source) {
    this.target = target;

    target.mBackLL = Utils.findRequiredViewAsType(source, R.id.mBackLL, "field 'mBackLL'", LinearLayout.class);
    target.mBackIV = Utils.findRequiredViewAsType(source, R.id.mBackIV, "field 'mBackIV'", ImageView.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.mTitleTV, "field 'mTitleTV'", TextView.class);
    target.mOperateTV = Utils.findRequiredViewAsType(source, R.id.mOperateTV, "field 'mOperateTV'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // mEmpty is looked up without a class argument, so it stays a plain View and any widget type
    // in the layout is accepted.
    target.mEmpty = Utils.findRequiredView(source, R.id.mEmpty, "field 'mEmpty'");
    target.mAgainTV = Utils.findRequiredViewAsType(source, R.id.mAgainTV, "field 'mAgainTV'", TextView.class);
    target.mEmptyTipTV = Utils.findRequiredViewAsType(source, R.id.mEmptyTipTV, "field 'mEmptyTipTV'", TextView.class);
    target.mEmptyIV = Utils.findRequiredViewAsType(source, R.id.mEmptyIV, "field 'mEmptyIV'", ImageView.class);
  }

  @Override
  public void unbind() {
    MsgCenterActivity target = this.target;
    // A second unbind finds target already null and throws, rather than silently clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackLL = null;
    target.mBackIV = null;
    target.mTitleTV = null;
    target.mOperateTV = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mEmpty = null;
    target.mAgainTV = null;
    target.mEmptyTipTV = null;
    target.mEmptyIV = null;
  }
}
