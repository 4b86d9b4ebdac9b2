/*
 * Connects MainActivity's view fields to the views of an inflated layout, and later releases them.
 * The constructor looks up each id under source and writes the typed view into the matching field
 * of the target. unbind then nulls the stored target and the same fields. The constructor must run
 * after a layout holding every listed id has been inflated, and unbind may be called only once per
 * instance.
 */
package com.syrelia.mromall.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.box.commonlibrary.widget.NoScrollViewPager;
import com.makeramen.roundedimageview.RoundedImageView;
import com.syrelia.mromall.R;
import com.syrelia.mromall.widget.TabContainer;

/**
 * @desc 主页
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the activity's fields; unbind sets it to null, and that null marks
   * the binding as cleared.
   */
  public MainActivity target;

  /**
   * Each lookup requires the id to exist under source and the view to have the stated class.
   * Otherwise it throws, with the quoted field name in its message. A layout edit that drops or
   * retypes one of these views therefore fails here at bind time, not later on first use.
   */
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mMainNVP = Utils.findRequiredViewAsType(source, R.id.main_nvp, "field 'mMainNVP'", NoScrollViewPager.class);
    target.mTabContainer = Utils.findRequiredViewAsType(source, R.id.tab_container, "field 'mTabContainer'", TabContainer.class);
    target.mRootLL = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mRootLL'", LinearLayout.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mHomeUserLL = Utils.findRequiredViewAsType(source, R.id.ll_home_user, "field 'mHomeUserLL'", LinearLayout.class);
    target.mUserInfoLL = Utils.findRequiredViewAsType(source, R.id.ll_user_info, "field 'mUserInfoLL'", LinearLayout.class);
    target.mAvatarIV = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatarIV'", ImageView.class);
    target.mUserNameTV = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mUserNameTV'", TextView.class);
    target.mUserIdTV = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'mUserIdTV'", TextView.class);
    target.mUserGoldTV = Utils.findRequiredViewAsType(source, R.id.tv_user_gold, "field 'mUserGoldTV'", TextView.class);
    target.mAttestationIV = Utils.findRequiredViewAsType(source, R.id.iv_attestation, "field 'mAttestationIV'", RoundedImageView.class);
    target.mAgentBuyIV = Utils.findRequiredViewAsType(source, R.id.iv_agent_buy, "field 'mAgentBuyIV'", RoundedImageView.class);
    target.mUserOrderLL = Utils.findRequiredViewAsType(source, R.id.ll_user_order, "field 'mUserOrderLL'", LinearLayout.class);
    target.mUserCollectLL = Utils.findRequiredViewAsType(source, R.id.ll_user_collect, "field 'mUserCollectLL'", LinearLayout.class);
    target.mUserBuyLL = Utils.findRequiredViewAsType(source, R.id.ll_user_buy, "field 'mUserBuyLL'", LinearLayout.class);
    target.mUserRecordLL = Utils.findRequiredViewAsType(source, R.id.ll_user_record, "field 'mUserRecordLL'", LinearLayout.class);
    target.mUserServiceLL = Utils.findRequiredViewAsType(source, R.id.ll_user_service, "field 'mUserServiceLL'", LinearLayout.class);
    target.mUserFeedLL = Utils.findRequiredViewAsType(source, R.id.ll_user_feed, "field 'mUserFeedLL'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second call finds target already null and throws instead of doing nothing, so each binding
    // must be paired with exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field lets the views be released even while the activity object is
    // still referenced. Any field assigned in the constructor must also be cleared here.
    target.mMainNVP = null;
    target.mTabContainer = null;
    target.mRootLL = null;
    target.mDrawerLayout = null;
    target.mHomeUserLL = null;
    target.mUserInfoLL = null;
    target.mAvatarIV = null;
    target.mUserNameTV = null;
    target.mUserIdTV = null;
    target.mUserGoldTV = null;
    target.mAttestationIV = null;
    target.mAgentBuyIV = null;
    target.mUserOrderLL = null;
    target.mUserCollectLL = null;
    target.mUserBuyLL = null;
    target.mUserRecordLL = null;
    target.mUserServiceLL = null;
    target.mUserFeedLL = null;
  }
}
