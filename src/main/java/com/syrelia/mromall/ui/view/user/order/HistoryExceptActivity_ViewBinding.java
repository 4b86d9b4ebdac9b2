/*
 * Binds HistoryExceptActivity's eight view fields from a view tree with ButterKnife and clears
 * them again on unbind.
 */
package com.syrelia.mromall.ui.view.user.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syrelia.mromall.R;

public class HistoryExceptActivity_ViewBinding implements Unbinder {
  public HistoryExceptActivity target;

  /**
   * Each lookup throws an exception naming the field if the id is absent from source or has the
   * wrong type, so the layout must contain all eight ids.
   */
  public HistoryExceptActivity_ViewBinding(HistoryExceptActivity target, View source) {
    this.target = target;

    target.mBackLL = Utils.findRequiredViewAsType(source, R.id.ll_activity_history_numAll_back, "field 'mBackLL'", LinearLayout.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTV'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_activity_treasure_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_activity_history_num, "field 'mRecyclerView'", RecyclerView.class);
    // Looked up without a type cast because mEmptyView is declared as a plain View.
    target.mEmptyView = Utils.findRequiredView(source, R.id.rl_activity_history_num_empty, "field 'mEmptyView'");
    target.mAgainTV = Utils.findRequiredViewAsType(source, R.id.tv_activity_history_num_empty_again, "field 'mAgainTV'", TextView.class);
    target.mEmptyTipTV = Utils.findRequiredViewAsType(source, R.id.tv_activity_history_num_empty_tips, "field 'mEmptyTipTV'", TextView.class);
    target.mEmptyIV = Utils.findRequiredViewAsType(source, R.id.iv_activity_history_num_empty, "field 'mEmptyIV'", ImageView.class);
  }

  @Override
  public void unbind() {
    HistoryExceptActivity target = this.target;
    // unbind may run only once; a second call throws because target has already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so the binding no longer
    // keeps the activity reachable.
    this.target = null;

    target.mBackLL = null;
    target.mTitleTV = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mAgainTV = null;
    target.mEmptyTipTV = null;
    target.mEmptyIV = null;
  }
}
