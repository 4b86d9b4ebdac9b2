/*
 * Binds the five views of ClassifyRetrieveActivity from a root view to its fields and clears them
 * again on unbind.
 */
package com.syrelia.mromall.ui.view.classify;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelia.mromall.R;
import com.syrelia.mromall.widget.SideBar;

public class ClassifyRetrieveActivity_ViewBinding implements Unbinder {
  public ClassifyRetrieveActivity target;

  public ClassifyRetrieveActivity_ViewBinding(ClassifyRetrieveActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the quoted
    // field in the message.
    target.mBackLL = Utils.findRequiredViewAsType(source, R.id.back_LL, "field 'mBackLL'", LinearLayout.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title_TV, "field 'mTitleTV'", TextView.class);
    target.mOperateTV = Utils.findRequiredViewAsType(source, R.id.operate_TV, "field 'mOperateTV'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSideBar = Utils.findRequiredViewAsType(source, R.id.sideBar, "field 'mSideBar'", SideBar.class);
  }

  @Override
  public void unbind() {
    ClassifyRetrieveActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.mBackLL = null;
    target.mTitleTV = null;
    target.mOperateTV = null;
    target.mRecyclerView = null;
    target.mSideBar = null;
  }
}
