/*
 * Butter Knife binder for MyProductCollectFragment. The constructor finds the refresh layout, the
 * recycler view and the parts of the empty view under the given root and stores them in the
 * fragment's fields. unbind sets those six fields to null and can run only once per binder. The
 * fragment's initView and initListener use these fields, so binding has to happen before either of
 * them runs.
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

/**
 * describe : 商品列表
 */
public class MyProductCollectFragment_ViewBinding implements Unbinder {
    public MyProductCollectFragment target;

    public MyProductCollectFragment_ViewBinding(MyProductCollectFragment target, View view) {
        this.target = target;

        // Each lookup throws if its id is missing or the view has an unexpected type, naming the
        // field in the message.
        target.mRefreshLayout = Utils.findRequiredViewAsType(view, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.shopping_cart_rv_shop, "field 'mRecyclerView'", RecyclerView.class);
        // The empty container is kept as a plain View, so no type cast or check applies.
        target.mEmpty = Utils.findRequiredView(view, R.id.cart_empty, "field 'mEmpty'");
        target.mAgainTV = Utils.findRequiredViewAsType(view, R.id.cart_tv_empty__again, "field 'mAgainTV'", TextView.class);
        target.mEmptyTipTV = Utils.findRequiredViewAsType(view, R.id.cart_tv_empty_tip, "field 'mEmptyTipTV'", TextView.class);
        target.mEmptyIV = Utils.findRequiredViewAsType(view, R.id.cart_iv_empty, "field 'mEmptyIV'", ImageView.class);
    }

    @Override
    public void unbind() {
        MyProductCollectFragment target = this.target;
        // A second unbind throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to views that belong to the old
        // layout.
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.mEmpty = null;
        target.mAgainTV = null;
        target.mEmptyTipTV = null;
        target.mEmptyIV = null;
    }
}
