/*
 * Binds the activity's views for ButterKnife. The constructor looks up each view by id in the
 * given root view and stores it in the matching field of the activity. unbind() clears the link to
 * the activity and nulls those same fields, so bind and unbind form one pair per activity.
 */
package com.syrelia.mromall.ui.view.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

public class HomeJGCommonActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; set to null by unbind(), which is what marks this binding
     * as spent.
     */
    public HomeJGCommonActivity target;

    /**
     * source is the root view that holds every id below; each lookup is required, so a missing
     * view or a view of another class stops binding with an exception that names the field in
     * quotes.
     */
    public HomeJGCommonActivity_ViewBinding(HomeJGCommonActivity target, View source) {
        this.target = target;

        // Lookups follow field order, not layout order; changing the order has no effect beyond
        // which missing view gets reported first.
        target.mTopBgIV = Utils.findRequiredViewAsType(source, R.id.iv_top_bg, "field 'mTopBgIV'", ImageView.class);
        target.mEmptyTypeBgIV = Utils.findRequiredViewAsType(source, R.id.iv_empty_type_bg, "field 'mEmptyTypeBgIV'", ImageView.class);
        target.mBack1LL = Utils.findRequiredViewAsType(source, R.id.ll_back1, "field 'mBack1LL'", LinearLayout.class);
        target.mBackIV = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mBackIV'", ImageView.class);
        target.mTopRootRL = Utils.findRequiredViewAsType(source, R.id.rl_top_root, "field 'mTopRootRL'", RelativeLayout.class);
        target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTV'", TextView.class);
        target.mSearch1LL = Utils.findRequiredViewAsType(source, R.id.ll_search1, "field 'mSearch1LL'", LinearLayout.class);
        target.mSearchIV = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'mSearchIV'", ImageView.class);
        // The empty state is a NestedScrollView, and the retry text, tip text and image below are
        // its children, looked up by their own ids in the same root.
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.jg_common_empty, "field 'mEmptyView'", NestedScrollView.class);
        target.mAgainTV = Utils.findRequiredViewAsType(source, R.id.tv_again, "field 'mAgainTV'", TextView.class);
        target.mEmptyTipTV = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'mEmptyTipTV'", TextView.class);
        target.mEmptyIV = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mEmptyIV'", ImageView.class);
        target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
        // Two separate SmartRefreshLayouts are bound, one for the whole page and one around the
        // content, so each needs its own id in the layout.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.jg_common_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mContentRefreshLayout = Utils.findRequiredViewAsType(source, R.id.content_refresh_layout, "field 'mContentRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mTogetherTV = Utils.findRequiredViewAsType(source, R.id.tv_together, "field 'mTogetherTV'", TextView.class);
        target.mSaleNumTV = Utils.findRequiredViewAsType(source, R.id.tv_sale_num, "field 'mSaleNumTV'", TextView.class);
        target.mSalePriceFL = Utils.findRequiredViewAsType(source, R.id.fl_sale_price, "field 'mSalePriceFL'", FrameLayout.class);
        target.mSalePriceTV = Utils.findRequiredViewAsType(source, R.id.tv_sale_price, "field 'mSalePriceTV'", TextView.class);
        target.mSaleScreenFL = Utils.findRequiredViewAsType(source, R.id.fl_sale_screen, "field 'mSaleScreenFL'", FrameLayout.class);
        target.mSaleScreenTV = Utils.findRequiredViewAsType(source, R.id.tv_sale_screen, "field 'mSaleScreenTV'", TextView.class);
        target.mListStyleIV = Utils.findRequiredViewAsType(source, R.id.iv_list_style, "field 'mListStyleIV'", ImageView.class);
        // Bound as a plain View with findRequiredView, so any view class at this id is accepted
        // and no type check is made.
        target.screenTabView = Utils.findRequiredView(source, R.id.screen_tab_view, "field 'screenTabView'");
        target.mDrawerScreenFL = Utils.findRequiredViewAsType(source, R.id.drawer_screen_fl, "field 'mDrawerScreenFL'", FrameLayout.class);
        // The drawer layout is looked up last; the drawer's screen container bound just above must
        // also be present in the same root.
        target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    }

    @Override
    public void unbind() {
        // Copies the activity to a local before clearing the field, so the nulling below still
        // reaches it.
        HomeJGCommonActivity target = this.target;
        // A second unbind on the same binding throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so any later call hits the check above.
        this.target = null;

        // Every field set in the constructor is nulled here, so the activity keeps no views after
        // unbind; a field added above must also be cleared here.
        target.mTopBgIV = null;
        target.mEmptyTypeBgIV = null;
        target.mBack1LL = null;
        target.mBackIV = null;
        target.mTopRootRL = null;
        target.mTitleTV = null;
        target.mSearch1LL = null;
        target.mSearchIV = null;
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
