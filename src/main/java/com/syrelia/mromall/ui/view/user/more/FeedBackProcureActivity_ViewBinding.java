/*
 * Connects the activity's view fields to views in the inflated layout and later clears them. The
 * constructor looks up each id in `source` and assigns it to the matching field, and a missing or
 * wrongly typed view fails there. `unbind` nulls every field and can run only once.
 */
package com.syrelia.mromall.ui.view.user.more;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelia.mromall.R;

public class FeedBackProcureActivity_ViewBinding implements Unbinder {
  public FeedBackProcureActivity target;

  /**
   * Keeps the target so that `unbind` can later null the same fields it filled here.
   */
  public FeedBackProcureActivity_ViewBinding(FeedBackProcureActivity target, View source) {
    this.target = target;

    target.mBackLL = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'mBackLL'", LinearLayout.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTV'", TextView.class);
    target.mOperateTV = Utils.findRequiredViewAsType(source, R.id.tv_operate, "field 'mOperateTV'", TextView.class);
    target.mTypeRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'mTypeRecyclerView'", RecyclerView.class);
    target.mRemarkET = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mRemarkET'", EditText.class);
    target.mRemarkNumTV = Utils.findRequiredViewAsType(source, R.id.tv_remark_num, "field 'mRemarkNumTV'", TextView.class);
    target.mPicLayoutLL = Utils.findRequiredViewAsType(source, R.id.ll_pic_layout, "field 'mPicLayoutLL'", LinearLayout.class);
    target.mSaveTV = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'mSaveTV'", TextView.class);
  }

  @Override
  public void unbind() {
    FeedBackProcureActivity target = this.target;
    // A second call finds `target` already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackLL = null;
    target.mTitleTV = null;
    target.mOperateTV = null;
    target.mTypeRecyclerView = null;
    target.mRemarkET = null;
    target.mRemarkNumTV = null;
    target.mPicLayoutLL = null;
    target.mSaveTV = null;
  }
}
