/*
 * Wires the coupon center activity's view fields to views found by resource id inside the given
 * root view, and clears those fields again on unbind. The constructor must run before the activity
 * touches any of these fields. After unbind, every field it set is null, so the activity no longer
 * holds the views.
 */
package com.syrelia.mromall.ui.view.home.coupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syrelia.mromall.R;

public class CouponCenterActivity_ViewBinding implements Unbinder {
    public CouponCenterActivity target;

    /**
     * Each lookup is a required one. A layout that lacks an id, or holds a view of another type
     * there, fails here with the quoted field name instead of leaving a null field.
     */
    public CouponCenterActivity_ViewBinding(CouponCenterActivity target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.couponCenterRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.couponCenterRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        // This lookup has no type check, so mEmptyView stays a plain View.
        target.mEmptyView = Utils.findRequiredView(source, R.id.rootEmptyRL, "field 'mEmptyView'");
        target.mAgainTV = Utils.findRequiredViewAsType(source, R.id.tvViewStateAgain, "field 'mAgainTV'", TextView.class);
        target.mEmptyTipTV = Utils.findRequiredViewAsType(source, R.id.tvViewStateTip, "field 'mEmptyTipTV'", TextView.class);
        target.mEmptyIV = Utils.findRequiredViewAsType(source, R.id.ivViewStateTip, "field 'mEmptyIV'", ImageView.class);
        target.mTitleBarTV = Utils.findRequiredViewAsType(source, R.id.tvLayoutTopBarTitle, "field 'mTitleBarTV'", TextView.class);
        target.mBarBackLL = Utils.findRequiredViewAsType(source, R.id.rootToolBarLL, "field 'mBarBackLL'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CouponCenterActivity target = this.target;
        // A second unbind finds target already null and throws, so the binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.mEmptyView = null;
        target.mAgainTV = null;
        target.mEmptyTipTV = null;
        target.mEmptyIV = null;
        target.mTitleBarTV = null;
        target.mBarBackLL = null;
    }
}
