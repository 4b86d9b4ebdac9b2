/*
 * Binds the product fragment's six views for ButterKnife: the constructor fills each field by its
 * required id from the root view, and unbind() nulls the same fields.
 */
package com.syrelia.mromall.ui.view.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syrelia.mromall.R;

public class HomeProductFragment_ViewBinding implements Unbinder {
    public HomeProductFragment target;

    /**
     * Each lookup is required, so a missing id or a view of the wrong class makes binding throw
     * with the quoted field name.
     */
    public HomeProductFragment_ViewBinding(HomeProductFragment target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_product_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecommendRV = Utils.findRequiredViewAsType(source, R.id.recommend_rv, "field 'mRecommendRV'", RecyclerView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.home_product_empty, "field 'mEmptyView'", NestedScrollView.class);
        target.mAgainTV = Utils.findRequiredViewAsType(source, R.id.tv_again, "field 'mAgainTV'", TextView.class);
        target.mEmptyTipTV = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'mEmptyTipTV'", TextView.class);
        target.mEmptyIV = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mEmptyIV'", ImageView.class);
    }

    @Override
    public void unbind() {
        HomeProductFragment target = this.target;
        // Throws on a second unbind, since the target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field the constructor sets is nulled here; a new binding must be added in both
        // places.
        target.mRefreshLayout = null;
        target.mRecommendRV = null;
        target.mEmptyView = null;
        target.mAgainTV = null;
        target.mEmptyTipTV = null;
        target.mEmptyIV = null;
    }
}
