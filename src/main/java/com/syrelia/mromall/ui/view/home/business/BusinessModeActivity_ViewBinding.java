/*
 * Binds the business-mode screen's views into the activity's fields, then clears them again. The
 * constructor looks up each view in the given source layout by resource id and casts it to the
 * field's type. unbind drops the activity reference and nulls every one of those fields, so the
 * activity no longer holds the screen's views. The constructor runs before unbind, and unbind
 * works only once.
 */
package com.syrelia.mromall.ui.view.home.business;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syrelia.mromall.R;

public class BusinessModeActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity while bindings are live. unbind sets it to null, and that null is how a
     * second unbind is detected.
     */
    public BusinessModeActivity target;

    /**
     * Each lookup throws an exception naming the quoted field if the id is missing from source or
     * the view has a different class. A layout change that drops or retypes one of these ids
     * therefore fails when the screen is created, not later as a null dereference.
     */
    public BusinessModeActivity_ViewBinding(BusinessModeActivity target, View source) {
        this.target = target;

        target.mBackLL = Utils.findRequiredViewAsType(source, R.id.ll_activity_back, "field 'mBackLL'", LinearLayout.class);
        target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTV'", TextView.class);
        target.mOperateIV = Utils.findRequiredViewAsType(source, R.id.iv_operate, "field 'mOperateIV'", ImageView.class);
        target.mTypeBgIV = Utils.findRequiredViewAsType(source, R.id.iv_business_bg, "field 'mTypeBgIV'", ImageView.class);
        target.mBusinessBrandLL = Utils.findRequiredViewAsType(source, R.id.ll_business_brand, "field 'mBusinessBrandLL'", LinearLayout.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.nsv_empty, "field 'mEmptyView'", NestedScrollView.class);
        target.mAgainTV = Utils.findRequiredViewAsType(source, R.id.tv_try_again, "field 'mAgainTV'", TextView.class);
        target.mEmptyTipTV = Utils.findRequiredViewAsType(source, R.id.tv_tip_shop, "field 'mEmptyTipTV'", TextView.class);
        target.mEmptyIV = Utils.findRequiredViewAsType(source, R.id.iv_empty_icon, "field 'mEmptyIV'", ImageView.class);
        target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.cl_list_coordinator, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.abl_app_bar, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_list_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mContentRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_content_refresh, "field 'mContentRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list_category, "field 'mRecyclerView'", RecyclerView.class);
        target.mTogetherTV = Utils.findRequiredViewAsType(source, R.id.tv_together, "field 'mTogetherTV'", TextView.class);
        target.mSaleNumTV = Utils.findRequiredViewAsType(source, R.id.tv_sale_num, "field 'mSaleNumTV'", TextView.class);
        target.mSalePriceFL = Utils.findRequiredViewAsType(source, R.id.fl_sale_price_order, "field 'mSalePriceFL'", FrameLayout.class);
        target.mSalePriceTV = Utils.findRequiredViewAsType(source, R.id.tv_sale_price, "field 'mSalePriceTV'", TextView.class);
        target.mSaleScreenFL = Utils.findRequiredViewAsType(source, R.id.fl_sale_screen_order, "field 'mSaleScreenFL'", FrameLayout.class);
        target.mSaleScreenTV = Utils.findRequiredViewAsType(source, R.id.tv_sale_screen, "field 'mSaleScreenTV'", TextView.class);
        target.mListStyleIV = Utils.findRequiredViewAsType(source, R.id.iv_list_style, "field 'mListStyleIV'", ImageView.class);
        // screenTabView is bound as a plain View with no cast, so any view class under
        // tv_list_screen is accepted.
        target.screenTabView = Utils.findRequiredView(source, R.id.tv_list_screen, "field 'screenTabView'");
        target.mDrawerScreenFL = Utils.findRequiredViewAsType(source, R.id.fl_right_menu, "field 'mDrawerScreenFL'", FrameLayout.class);
        target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.dl_drawer, "field 'mDrawerLayout'", DrawerLayout.class);
    }

    @Override
    public void unbind() {
        BusinessModeActivity target = this.target;
        // Calling unbind a second time throws here, because the first call already set target to
        // null just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference first marks this binding as spent for the check above.
        this.target = null;

        // Every field set in the constructor is nulled here. A binding added to the constructor
        // needs a matching line here, or the activity keeps a reference to that view.
        target.mBackLL = null;
        target.mTitleTV = null;
        target.mOperateIV = null;
        target.mTypeBgIV = null;
        target.mBusinessBrandLL = null;
        target.mEmptyView = null;
        target.mAgainTV = null;
        target.mEmptyTipTV = null;
        target.mEmptyIV = null;
        target.mCoordinatorLayout = null;
        target.mAppBarLayout = null;
        target.mRefreshLayout = null;
        target.mContentRefreshLayout = null;
        target.mRecyclerView = null;
        target.mTogetherTV = null;
        target.mSaleNumTV = null;
        target.mSalePriceFL = null;
        target.mSalePriceTV = null;
        target.mSaleScreenFL = null;
        target.mSaleScreenTV = null;
        target.mListStyleIV = null;
        target.screenTabView = null;
        target.mDrawerScreenFL = null;
        target.mDrawerLayout = null;
    }
}
