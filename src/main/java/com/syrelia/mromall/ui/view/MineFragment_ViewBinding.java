/*
 * Binds the fragment's view fields to views under a given root and clears them again on unbind.
 * The bound views include a refresh layout, a scroll view, image, text and linear-layout views,
 * and a recycler view. The constructor resolves every id under source and assigns the typed view
 * to the matching field. unbind nulls the stored target first and then each field. Binding has to
 * follow inflation of the fragment's layout because every lookup is required, and unbind is
 * allowed once.
 */
package com.syrelia.mromall.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.box.commonlibrary.widget.AnimationScrollView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syrelia.mromall.R;

/**
 * @desc 我的
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses the null value to detect a repeated call.
   */
  public MineFragment target;

  /**
   * source is the root of the fragment's inflated layout, and each id must be found there with the
   * stated class. Otherwise the lookup throws and names the field in its message, so renaming or
   * removing any of these ids in the layout breaks binding right away.
   */
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // SmartRefreshLayout and AnimationScrollView are looked up by exact class. Replacing either of
    // them in the layout with another container type makes this call fail, even if the id stays
    // the same.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'mNestedScrollView'", AnimationScrollView.class);
    target.mMineBg1IV = Utils.findRequiredViewAsType(source, R.id.iv_mine_bg1, "field 'mMineBg1IV'", ImageView.class);
    target.mMineBgIV = Utils.findRequiredViewAsType(source, R.id.iv_mine_bg, "field 'mMineBgIV'", ImageView.class);
    target.mUserInfoLL = Utils.findRequiredViewAsType(source, R.id.ll_mine_user_info, "field 'mUserInfoLL'", LinearLayout.class);
    target.mUserNameLL = Utils.findRequiredViewAsType(source, R.id.ll_user_name, "field 'mUserNameLL'", LinearLayout.class);
    target.mUserFlgLL = Utils.findRequiredViewAsType(source, R.id.ll_user_flag, "field 'mUserFlgLL'", LinearLayout.class);
    target.mAvatarIV = Utils.findRequiredViewAsType(source, R.id.iv_mine_avatar, "field 'mAvatarIV'", ImageView.class);
    target.mAvatarLittleIV = Utils.findRequiredViewAsType(source, R.id.iv_avatar_little, "field 'mAvatarLittleIV'", ImageView.class);
    target.mMsgIV = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'mMsgIV'", ImageView.class);
    target.mMsgTV = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'mMsgTV'", TextView.class);
    target.mNickNameTV = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mNickNameTV'", TextView.class);
    target.mLoginTV = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'mLoginTV'", TextView.class);
    target.mAttestationLL = Utils.findRequiredViewAsType(source, R.id.ll_attestation, "field 'mAttestationLL'", LinearLayout.class);
    // Field and id names differ in places: mAttestationIV comes from iv_attestation_little,
    // mUserInfoLL from ll_mine_user_info and mUserFlgLL from ll_user_flag. Layout searches should
    // therefore use the id, not the field name.
    target.mAttestationIV = Utils.findRequiredViewAsType(source, R.id.iv_attestation_little, "field 'mAttestationIV'", ImageView.class);
    target.mInfoTV = Utils.findRequiredViewAsType(source, R.id.tv_information, "field 'mInfoTV'", TextView.class);
    target.mMineCollectLL = Utils.findRequiredViewAsType(source, R.id.ll_mine_collect, "field 'mMineCollectLL'", LinearLayout.class);
    target.mMineCollectTV = Utils.findRequiredViewAsType(source, R.id.tv_mine_collect, "field 'mMineCollectTV'", TextView.class);
    target.mBuyProductLL = Utils.findRequiredViewAsType(source, R.id.ll_buy_product, "field 'mBuyProductLL'", LinearLayout.class);
    target.mBuyProductTV = Utils.findRequiredViewAsType(source, R.id.tv_buy_product, "field 'mBuyProductTV'", TextView.class);
    target.mHistoryLL = Utils.findRequiredViewAsType(source, R.id.ll_history_record, "field 'mHistoryLL'", LinearLayout.class);
    target.mHistoryRecordTV = Utils.findRequiredViewAsType(source, R.id.tv_history_record, "field 'mHistoryRecordTV'", TextView.class);
    target.mMineCouponLL = Utils.findRequiredViewAsType(source, R.id.ll_mine_coupon, "field 'mMineCouponLL'", LinearLayout.class);
    target.mMineCouponTV = Utils.findRequiredViewAsType(source, R.id.tv_mine_coupon, "field 'mMineCouponTV'", TextView.class);
    // The order list is only located here; this binding sets no adapter or layout manager on it.
    target.mOrderRecyclerView = Utils.findRequiredViewAsType(source, R.id.order_recycler_view, "field 'mOrderRecyclerView'", RecyclerView.class);
    target.mNetNoStatusTV = Utils.findRequiredViewAsType(source, R.id.tv_net_no_status, "field 'mNetNoStatusTV'", TextView.class);
    target.mMineIntegralTV = Utils.findRequiredViewAsType(source, R.id.tv_mine_integral, "field 'mMineIntegralTV'", TextView.class);
    target.mMineIntegralIV = Utils.findRequiredViewAsType(source, R.id.iv_mine_integral, "field 'mMineIntegralIV'", ImageView.class);
    target.mServiceIV = Utils.findRequiredViewAsType(source, R.id.iv_service, "field 'mServiceIV'", ImageView.class);
    target.mSettingIV = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'mSettingIV'", ImageView.class);
    target.mMineInviteTV = Utils.findRequiredViewAsType(source, R.id.tv_mine_invite, "field 'mMineInviteTV'", TextView.class);
    target.mMineCoinTV = Utils.findRequiredViewAsType(source, R.id.tv_mine_coin, "field 'mMineCoinTV'", TextView.class);
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here, in the same order. A field added to
    // one list must be added to the other, or the fragment keeps a reference to that view after
    // unbind.
    target.mRefreshLayout = null;
    target.mNestedScrollView = null;
    target.mMineBg1IV = null;
    target.mMineBgIV = null;
    target.mUserInfoLL = null;
    target.mUserNameLL = null;
    target.mUserFlgLL = null;
    target.mAvatarIV = null;
    target.mAvatarLittleIV = null;
    target.mMsgIV = null;
    target.mMsgTV = null;
    target.mNickNameTV = null;
    target.mLoginTV = null;
    target.mAttestationLL = null;
    target.mAttestationIV = null;
    target.mInfoTV = null;
    target.mMineCollectLL = null;
    target.mMineCollectTV = null;
    target.mBuyProductLL = null;
    target.mBuyProductTV = null;
    target.mHistoryLL = null;
    target.mHistoryRecordTV = null;
    target.mMineCouponLL = null;
    target.mMineCouponTV = null;
    target.mOrderRecyclerView = null;
    target.mNetNoStatusTV = null;
    target.mMineIntegralTV = null;
    target.mMineIntegralIV = null;
    target.mServiceIV = null;
    target.mSettingIV = null;
    target.mMineInviteTV = null;
    target.mMineCoinTV = null;
  }
}
