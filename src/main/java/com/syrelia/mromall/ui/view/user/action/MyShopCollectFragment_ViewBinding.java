/*
 * Binds the fragment's six view fields by id from its root view and clears them again on unbind.
 * The binding keeps the fragment only until unbind, so a second unbind finds it gone and throws
 * IllegalStateException.
 */
package com.syrelia.mromall.ui.view.user.action;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syrelia.mromall.R;

public class MyShopCollectFragment_ViewBinding implements Unbinder {
    private MyShopCollectFragment fragment;

    public MyShopCollectFragment_ViewBinding(MyShopCollectFragment fragment, View view) {
        this.fragment = fragment;
        // Each lookup fails with an error naming the field in the description string if the id is
        // missing or the view has another type.
        fragment.mRefreshLayout = Utils.findRequiredViewAsType(view, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        fragment.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
        // The empty view is used only as a plain View, so no type check is applied.
        fragment.mEmptyView = Utils.findRequiredView(view, R.id.empty_view, "field 'mEmptyView'");
        fragment.mAgainTV = Utils.findRequiredViewAsType(view, R.id.tv_again, "field 'mAgainTV'", TextView.class);
        fragment.mEmptyTipTV = Utils.findRequiredViewAsType(view, R.id.tv_empty_tip, "field 'mEmptyTipTV'", TextView.class);
        fragment.mEmptyIV = Utils.findRequiredViewAsType(view, R.id.iv_empty, "field 'mEmptyIV'", ImageView.class);
    }

    @Override
    public void unbind() {
        MyShopCollectFragment target = fragment;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The fragment reference is dropped first, so any later unbind call fails the check above.
        fragment = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.mEmptyView = null;
        target.mAgainTV = null;
        target.mEmptyTipTV = null;
        target.mEmptyIV = null;
    }
}
