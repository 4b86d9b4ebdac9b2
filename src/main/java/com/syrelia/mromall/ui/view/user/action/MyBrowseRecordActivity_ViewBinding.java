/*
 * ButterKnife view binding for the browse-record activity. The constructor looks up each view by
 * id in the source view and stores it in the activity's fields, and unbind clears those fields and
 * the stored target. Utils.findRequiredView and findRequiredViewAsType throw when an id is missing
 * or has the wrong type, and use the quoted field name in the error message.
 */
package com.syrelia.mromall.ui.view.user.action;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelia.mromall.R;

public class MyBrowseRecordActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value means the bindings are already
     * gone.
     */
    public MyBrowseRecordActivity target;

    public MyBrowseRecordActivity_ViewBinding(MyBrowseRecordActivity target, View source) {
        this.target = target;

        target.mBackLL = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'mBackLL'", LinearLayout.class);
        target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTV'", TextView.class);
        target.mOperateTV = Utils.findRequiredViewAsType(source, R.id.tv_operate, "field 'mOperateTV'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.ry_list, "field 'mRecyclerView'", RecyclerView.class);
        target.mDeleteBottomLL = Utils.findRequiredViewAsType(source, R.id.ll_delete_bottom, "field 'mDeleteBottomLL'", LinearLayout.class);
        target.mSelectAllTV = Utils.findRequiredViewAsType(source, R.id.tv_select_all, "field 'mSelectAllTV'", TextView.class);
        target.mSelectDeleteTV = Utils.findRequiredViewAsType(source, R.id.tv_select_delete, "field 'mSelectDeleteTV'", TextView.class);
        // The empty view is stored as a plain View, so no type check is made for it.
        target.mEmptyView = Utils.findRequiredView(source, R.id.ll_empty, "field 'mEmptyView'");
        target.mAgainTV = Utils.findRequiredViewAsType(source, R.id.tv_again, "field 'mAgainTV'", TextView.class);
        target.mEmptyTipTV = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mEmptyTipTV'", TextView.class);
        target.mEmptyIV = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mEmptyIV'", ImageView.class);
    }

    @Override
    public void unbind() {
        MyBrowseRecordActivity target = this.target;
        // A second unbind call fails here instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are reset, so any later unbind call fails at the check above.
        this.target = null;

        target.mBackLL = null;
        target.mTitleTV = null;
        target.mOperateTV = null;
        target.mRecyclerView = null;
        target.mDeleteBottomLL = null;
        target.mSelectAllTV = null;
        target.mSelectDeleteTV = null;
        target.mEmptyView = null;
        target.mAgainTV = null;
        target.mEmptyTipTV = null;
        target.mEmptyIV = null;
    }
}
