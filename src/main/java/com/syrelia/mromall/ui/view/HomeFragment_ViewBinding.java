/*
 * Binds the views of the home screen layout into the fields of a HomeFragment, and later releases
 * them. The constructor looks up each view by id under the given root view and stores it on the
 * fragment. unbind() undoes that by setting the same fields back to null. It must be called only
 * once per binding.
 */
package com.syrelia.mromall.ui.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syrelia.mromall.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Butter Knife Unbinder for HomeFragment. It holds the fragment only between construction and the
 * first unbind() call, so a cleared target means this binding is spent.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  public HomeFragment target;

  /**
   * Must run on the UI thread. Every lookup is required: findRequiredViewAsType fails if an id is
   * absent under source or the view is not of the given class. The quoted field text is used only
   * in that error message.
   */
  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.mTopSearchBarLL = Utils.findRequiredViewAsType(source, R.id.top_search_bar_ll, "field 'mTopSearchBarLL'", LinearLayout.class);
    target.mTopSearchBarIV = Utils.findRequiredViewAsType(source, R.id.top_search_bar_iv, "field 'mTopSearchBarIV'", ImageView.class);
    target.mTopSearchBar1IV = Utils.findRequiredViewAsType(source, R.id.top_search_bar1_iv, "field 'mTopSearchBar1IV'", ImageView.class);
    target.mAppDrawerIV = Utils.findRequiredViewAsType(source, R.id.app_drawer_iv, "field 'mAppDrawerIV'", ImageView.class);
    target.mAppLocationTV = Utils.findRequiredViewAsType(source, R.id.app_location_tv, "field 'mAppLocationTV'", TextView.class);
    target.mSearchTV = Utils.findRequiredViewAsType(source, R.id.search_tv, "field 'mSearchTV'", TextView.class);
    target.mScanTV = Utils.findRequiredViewAsType(source, R.id.scan_tv, "field 'mScanTV'", TextView.class);
    target.mMsgFL = Utils.findRequiredViewAsType(source, R.id.msg_fl, "field 'mMsgFL'", FrameLayout.class);
    target.mMsgTV = Utils.findRequiredViewAsType(source, R.id.msg_tv, "field 'mMsgTV'", TextView.class);
    target.mMsgFlgTV = Utils.findRequiredViewAsType(source, R.id.msg_flg_tv, "field 'mMsgFlgTV'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mRecommendMI = Utils.findRequiredViewAsType(source, R.id.recommend_mi, "field 'mRecommendMI'", MagicIndicator.class);
    target.mRecommendVP = Utils.findRequiredViewAsType(source, R.id.recommend_vp, "field 'mRecommendVP'", ViewPager.class);
    // The last two lookups are image views; any of these fields can be reordered without effect,
    // since each lookup is independent.
    target.mTopImageIV = Utils.findRequiredViewAsType(source, R.id.top_image_iv, "field 'mTopImageIV'", ImageView.class);
    target.mScrollTopIV = Utils.findRequiredViewAsType(source, R.id.scroll_top_iv, "field 'mScrollTopIV'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read and this.target is cleared before the fields are nulled, so a second
    // unbind() call reaches the null check and throws instead of clearing an already released
    // fragment.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field stops the fragment from keeping the old view tree reachable after
    // its views are torn down. Any field added to the constructor needs a matching line here.
    target.mTopSearchBarLL = null;
    target.mTopSearchBarIV = null;
    target.mTopSearchBar1IV = null;
    target.mAppDrawerIV = null;
    target.mAppLocationTV = null;
    target.mSearchTV = null;
    target.mScanTV = null;
    target.mMsgFL = null;
    target.mMsgTV = null;
    target.mMsgFlgTV = null;
    target.mRefreshLayout = null;
    target.mAppBarLayout = null;
    target.mRecommendMI = null;
    target.mRecommendVP = null;
    target.mTopImageIV = null;
    target.mScrollTopIV = null;
  }
}
