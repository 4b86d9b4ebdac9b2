/*
 * Shows the user's personal centre: a profile header, counters for collections, bought products,
 * history and coupons, an order-status grid with badge counts, and two more menu grids. The
 * BaseFragment hooks initView, initData, initListener and initObserver register for EventBus,
 * build the three groups in tabListItems, wire the clicks and bind the two view models.
 * refreshUserStats asks those view models for counts. Their LiveData observers fill the counter
 * text views and the count fields, and the nested adapters read those fields when rows are
 * rebound. EventBus events, visibility changes and pull-to-refresh re-run the same refresh, and a
 * scroll listener shrinks the avatar and fades the header text.
 */
package com.syrelia.mromall.ui.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.box.commonlibrary.widget.AnimationScrollView;
import com.box.commonlibrary.widget.RedDotView;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syrelia.mromall.R;
import com.syrelia.mromall.app.MyApp;
import com.syrelia.mromall.bean.CollectBean;
import com.syrelia.mromall.bean.OrderNumBean;
import com.syrelia.mromall.bean.UserBean;
import com.syrelia.mromall.event.UpdateLikeEvent;
import com.syrelia.mromall.event.UpdateMsgNumEvent;
import com.syrelia.mromall.event.UpdateNetStatusEvent;
import com.syrelia.mromall.event.UpdateOrderStatusEvent;
import com.syrelia.mromall.event.UpdateSubmitOrderEvent;
import com.syrelia.mromall.event.UpdateUserInfoEvent;
import com.syrelia.mromall.event.UpdateUserStateEvent;
import com.syrelia.mromall.ui.view.account.OneClickLoginActivity;
import com.syrelia.mromall.ui.view.home.business.MerchantSettledActivity;
import com.syrelia.mromall.ui.view.home.business.PartnerMoveActivity;
import com.syrelia.mromall.ui.view.home.business.SupplierSettledActivity;
import com.syrelia.mromall.ui.view.web.ServiceWebActivity;
import com.syrelia.mromall.utils.SPUtil;
import com.syrelia.mromall.widget.CustomDialogUtil;
import com.syrelia.mromall.widget.TabItem;
import com.syrelia.mromall.widget.TabListItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiResponse;
import unnamed.BaseFragment;
import androidx.core.content.ContextCompat;
import unnamed.DataObserver;
import unnamed.DelegateAdapter;
import unnamed.DensityUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.AppConstants;
import com.bumptech.glide.Glide;
import unnamed.MainViewModel;
import unnamed.OnClickVersionListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import unnamed.OrderViewModel;
import unnamed.QuantityUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.SessionManager;
import unnamed.ShopClassifyPresenter;
import unnamed.SortConfig;
import unnamed.StatusBarUtil;
import unnamed.TrackingUtil;
import unnamed.ViewHolder;

/**
 * 我的
 */
public class MineFragment extends BaseFragment<MainViewModel> {
    @BindView(R.id.iv_avatar_little)
    public ImageView mAvatarLittleIV;
    @BindView(R.id.ll_buy_product)
    public LinearLayout mBuyProductLL;
    @BindView(R.id.ll_mine_collect)
    public LinearLayout mMineCollectLL;
    @BindView(R.id.ll_history_record)
    public LinearLayout mHistoryLL;
    @BindView(R.id.ll_mine_user_info)
    public LinearLayout mUserInfoLL;
    @BindView(R.id.ll_mine_coupon)
    public LinearLayout mMineCouponLL;
    @BindView(R.id.order_recycler_view)
    public RecyclerView mOrderRecyclerView;
    @BindView(R.id.tv_mine_coin)
    public TextView mMineCoinTV;
    @BindView(R.id.tv_mine_collect)
    public TextView mMineCollectTV;
    @BindView(R.id.tv_buy_product)
    public TextView mBuyProductTV;
    @BindView(R.id.tv_history_record)
    public TextView mHistoryRecordTV;
    @BindView(R.id.tv_mine_coupon)
    public TextView mMineCouponTV;
    @BindView(R.id.tv_message)
    public TextView mMsgTV;
    @BindView(R.id.tv_mine_invite)
    public TextView mMineInviteTV;
    @BindView(R.id.tv_information)
    public TextView mInfoTV;
    @BindView(R.id.tv_mine_integral)
    public TextView mMineIntegralTV;
    @BindView(R.id.iv_service)
    public ImageView mServiceIV;
    @BindView(R.id.iv_attestation_little)
    public ImageView mAttestationIV;

    @BindView(R.id.ll_attestation)
    public LinearLayout mAttestationLL;
    @BindView(R.id.ll_user_flag)
    public LinearLayout mUserFlgLL;

    @BindView(R.id.iv_mine_bg)
    public ImageView mMineBgIV;
    @BindView(R.id.iv_mine_bg1)
    public ImageView mMineBg1IV;
    @BindView(R.id.iv_mine_integral)
    public ImageView mMineIntegralIV;
    @BindView(R.id.ll_user_name)
    public LinearLayout mUserNameLL;
    @BindView(R.id.iv_mine_avatar)
    public ImageView mAvatarIV;
    @BindView(R.id.tv_nickname)
    public TextView mNickNameTV;
    @BindView(R.id.iv_setting)
    public ImageView mSettingIV;
    @BindView(R.id.iv_msg)
    public ImageView mMsgIV;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_login)
    public TextView mLoginTV;
    @BindView(R.id.tv_net_no_status)
    public TextView mNetNoStatusTV;

    /**
     * Created in initObserver. refreshUserStats uses it without a null check, so initObserver must
     * run before any refresh.
     */
    public ShopClassifyPresenter collectViewModel;
    /**
     * Created in initObserver. UpdateOrderStatusEvent checks it for null, but refreshUserStats
     * does not.
     */
    public OrderViewModel orderViewModel;
    /**
     * Reassigned every time an outer row is bound, so it holds only the inner adapter of the row
     * bound last.
     */
    public DelegateAdapter<TabItem> tabItemAdapter;
    /**
     * The three groups rebuilt by initTabData. The outer adapter is built over this same list
     * instance, which is why the list is cleared and refilled rather than replaced.
     */
    public List<TabListItem> tabListItems = new ArrayList<>();
    public DelegateAdapter<TabListItem> orderAdapter;
    /**
     * Set at the start of initData. Until then refreshIfReady does nothing.
     */
    public boolean isViewReady;//视图是否创建

    /**
     * Badge counts for the order group. The order-number observer writes them and the inner
     * adapter reads them when a row is bound. They keep their last values when a response carries
     * no data.
     */
    public int deliveryCount;
    public int payingCount;
    public int dispatchCount;
    public int exceptionCount;
    public int evaluateCount;
    public int auditingCount;
    @BindView(R.id.nested_scroll_view)
    public AnimationScrollView mNestedScrollView;
    /**
     * Layout params of the large avatar. They are fetched once in initData and then changed and
     * reapplied on every scroll event.
     */
    public ViewGroup.MarginLayoutParams avatarLayoutParams;
    /**
     * Scroll distance in pixels (58dp) over which the info row slides up and the header text fades
     * out.
     */
    public float collapseThreshold;
    /**
     * Pixel bounds (34dp to 64dp) that the avatar's side length is clamped to while scrolling.
     */
    public float minAvatarSize;
    public float maxAvatarSize;
    /**
     * Screen width minus 100dp, computed in initView. updateUserInfoView subtracts the flag row's
     * width from it to cap the nickname width.
     */
    public int nickNameMaxWidth;
    /**
     * 80dp in pixels. The compact header background is forced visible once the scroll reaches this
     * offset.
     */
    public float bgSwitchOffset;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    /**
     * 是第一次加载页面
     */
    public boolean isFirstResume = true;

    /**
     * 消息数量刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateMsgNumEvent(UpdateMsgNumEvent msgNumEvent) {
        // refreshUserStats posts this event as well. The badge is redrawn only when the event
        // reports isResult() as true.
        if (msgNumEvent.isResult()) {
            updateMsgBadge();
        }
    }

    /**
     * 网络状态刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateNetStatusEvent(UpdateNetStatusEvent event) {
        // Mirrors the connectivity state onto the offline banner. Tapping the banner opens the
        // system settings.
        if (event.isNetConnect()) {
            mNetNoStatusTV.setVisibility(View.GONE);
        } else {
            mNetNoStatusTV.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 订单状态刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateOrderStatusEvent(UpdateOrderStatusEvent event) {
        // The company code is only read when a user is logged in.
        if (SessionManager.currentUser != null && !TextUtils.isEmpty(SessionManager.currentUser.getCompanyCode())) {
            // Reloads only the order counts and leaves the collect counters as they are. The null
            // check covers events that arrive before initObserver has run.
            if (orderViewModel != null) {
                orderViewModel.loadOrderNum(SessionManager.currentUser.getUserCode());
            }
        }

        // The progress dialog is hidden whether or not a reload was started.
        CustomDialogUtil.hideProgress();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateSubmitOrderEvent(UpdateSubmitOrderEvent event) {
        // A submitted order changes several counters, so all stats reload, but only for a
        // logged-in user.
        if (SessionManager.currentUser != null) {
            refreshUserStats();
        }
    }

    /**
     * 更新个人信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateUserInfoEvent(UpdateUserInfoEvent userInfoEvent) {
        // The header is redrawn even when no one is logged in, so the login button replaces the
        // name row.
        updateUserInfoView();
        if (SessionManager.currentUser != null) {
            refreshUserStats();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateLikeEvent(UpdateLikeEvent event) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView. Subscriptions stay active from initView until
        // the fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Most cases open a screen through an ARouter route path. Defaults and unlisted views are
        // ignored.
        switch (v.getId()) {
            case R.id.iv_msg:
                ARouter.getInstance().build("/zsd/mromall/MsgCenterActivity").navigation();
                break;
            case R.id.ll_user_name:
                // The name row opens the profile only when the avatar's width equals
                // maxAvatarSize. The scroll listener keeps that size only near the top of the
                // page, so taps on a collapsed header do nothing.
                if (maxAvatarSize == mAvatarIV.getWidth()) {
                    ARouter.getInstance().build("/zsd/mromall/SettingUserInfoActivity").navigation();
                }
                break;
            case R.id.ll_mine_collect:
                ARouter.getInstance().build("/zsd/mromall/MyCollectionActivity").withInt("id", 0).navigation();
                break;
            case R.id.ll_mine_coupon:
                ARouter.getInstance().build("/zsd/mromall/MyCouponActivity").navigation();
                break;
            case R.id.tv_mine_coin:
                ARouter.getInstance().build("/zsd/mromall/SignDayActivity").navigation();
                break;
            case R.id.iv_service:
                // Opens the same customer-service web page as index 1 of the service grid.
                ServiceWebActivity.start(activity,
                        "https://your-tenant-id.kefu.easemob.com/webim/im.html?configId=YOUR_EASEMOB_CONFIG_ID",
                        getString(R.string.custom_service));
                break;
            case R.id.iv_setting:
                ARouter.getInstance().build("/zsd/mromall/SettingActivity").navigation();
                break;
            case R.id.iv_mine_avatar:
            // Both the large and the small avatar lead to the same profile route.
            case R.id.iv_avatar_little:
                ARouter.getInstance().build("/zsd/mromall/SettingUserInfoActivity").navigation();
                break;
            case R.id.tv_mine_invite:
                ARouter.getInstance().build("/zsd/mromall/InvitationActivity").navigation();
                break;
            case R.id.ll_attestation:
                ARouter.getInstance().build("/zsd/mromall/CertifiedCompanyActivity").navigation();
                break;
            case R.id.ll_history_record:
                ARouter.getInstance().build("/zsd/mromall/MyBrowseRecordActivity").navigation();
                break;
            case R.id.ll_buy_product:
                ARouter.getInstance().build("/zsd/mromall/BoughtProductActivity").navigation();
                break;
            case R.id.tv_login:
                OneClickLoginActivity.start(activity);
                break;
            case R.id.tv_net_no_status:
                // Opens the device's system Settings screen through the standard intent action.
                startActivity(new Intent(Settings.ACTION_SETTINGS));
                break;
            default:
                break;
        }
    }

    /**
     * 版本更新的接口
     */
    public OnClickVersionListener onClickVersionListener;

    /**
     * Set by the host. handleServiceAction index 2 calls it, and nothing happens if it was never
     * set.
     */
    public void setOnClickVersionListener(OnClickVersionListener onclickVersionListener) {
        this.onClickVersionListener = onclickVersionListener;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the fragment becomes visible again after its first resume, stats reload. The first
        // showing is skipped because initObserver already loaded them.
        if (isVisibleToUser && !isFirstResume && SessionManager.currentUser != null) {
            refreshUserStats();
        }
        if (isVisibleToUser) {
            if (mNetNoStatusTV != null) {
                // A networkStatus of 0 is treated as connected, here and in initData. Any other
                // value shows the offline banner.
                if (AppConstants.networkStatus == 0) {
                    mNetNoStatusTV.setVisibility(View.GONE);
                } else {
                    mNetNoStatusTV.setVisibility(View.VISIBLE);
                }
            }

        }
    }

    /**
     * Redraws after a login-state change: it posts UpdateUserStateEvent, refreshes the header and
     * rebuilds the tab groups. Before initData has run it does nothing.
     */
    public void refreshIfReady() {
        if (isViewReady) {
            EventBus.getDefault().post(new UpdateUserStateEvent());
            updateUserInfoView();
            initTabData();//更新数据
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume only clears the flag, because initData has just drawn the header and
        // badge.
        if (isFirstResume) {
            isFirstResume = false;
        } else { //不是第一次了
            this.updateMsgBadge();
            this.updateUserInfoView();
        }
    }

    @Override
    public void initData() {
        // Set first, so that refreshIfReady works from this point on.
        isViewReady = true;
        // Also creates the outer adapter through initOrderAdapter.
        initTabData();
        this.updateUserInfoView();
        StatusBarUtil.setLightStatusBar(activity, false);

        // Cached so the scroll listener can resize the avatar without fetching the params each
        // time. The cast requires the avatar's parent to supply margin layout params.
        avatarLayoutParams = (ViewGroup.MarginLayoutParams) mAvatarIV.getLayoutParams();

        // Converted to pixels once. At density 2 this gives a threshold of 116, a minimum size of
        // 68, a maximum size of 128 and a switch offset of 160.
        collapseThreshold = DensityUtils.dpToPx(activity, 58);

        minAvatarSize = DensityUtils.dpToPx(activity, 34);
        maxAvatarSize = DensityUtils.dpToPx(activity, 64);
        bgSwitchOffset = DensityUtils.dpToPx(activity, 80);

        if (AppConstants.networkStatus == 0) {
            mNetNoStatusTV.setVisibility(View.GONE);
        } else {
            mNetNoStatusTV.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initListener() {
        // These views route their clicks to this fragment's onClick switch. A view not registered
        // here never reaches it.
        mMsgIV.setOnClickListener(this);
        mUserNameLL.setOnClickListener(this);
        mAvatarIV.setOnClickListener(this);
        mMineCollectLL.setOnClickListener(this);
        mBuyProductLL.setOnClickListener(this);
        mHistoryLL.setOnClickListener(this);
        mNetNoStatusTV.setOnClickListener(this);
        mAvatarLittleIV.setOnClickListener(this);
        mMineCouponLL.setOnClickListener(this);
        mServiceIV.setOnClickListener(this);
        mSettingIV.setOnClickListener(this);
        mMineInviteTV.setOnClickListener(this);
        mMineCoinTV.setOnClickListener(this);
        mAttestationLL.setOnClickListener(this);

        mLoginTV.setOnClickListener(this);

        // Setting a listener makes the compact background clickable, so taps on it are consumed
        // and do not reach the views beneath.
        mMineBg1IV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        mNestedScrollView.setScrollViewListener(new AnimationScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(AnimationScrollView scrollView, int x, int y, int oldx, int oldy) {
                // getLocalVisibleRect overwrites rect and returns false once the large background
                // has scrolled fully off screen. At that point the compact background is shown
                // instead.
                Rect rect = new Rect();
                mNestedScrollView.getHitRect(rect);
                if (mMineBgIV.getLocalVisibleRect(rect)) {
                    mMineBg1IV.setVisibility(View.GONE);
                } else {
                    mMineBg1IV.setVisibility(View.VISIBLE);
                }

                // Overrides the check above. Once scrollY plus 54 pixels reaches bgSwitchOffset,
                // the compact background shows even if part of the large one is visible. At
                // density 2 that happens from scrollY 106.
                if (scrollView.getScrollY() + 54 >= bgSwitchOffset) {
                    mMineBg1IV.setVisibility(View.VISIBLE);
                }

                if (mUserInfoLL != null) {
                    // The info row moves up with the scroll until collapseThreshold and is then
                    // pinned. At density 2, scrollY 50 gives -50 and scrollY 300 gives -116.
                    if (scrollView.getScrollY() < collapseThreshold) {
                        mUserInfoLL.setTranslationY(-scrollView.getScrollY());
                    } else {
                        mUserInfoLL.setTranslationY(-collapseThreshold);
                    }
                }
                // The avatar shrinks by 0.8 pixels per scrolled pixel and is clamped to the size
                // bounds. At density 2, scrollY 50 gives 128 - 40 = 88, and from scrollY 75 on it
                // stays at 68.
                float dis = (0.8f * scrollView.getScrollY());
                float newSize = maxAvatarSize - dis;
                if (newSize < minAvatarSize) {
                    newSize = minAvatarSize;
                }
                if (newSize > maxAvatarSize) {
                    newSize = maxAvatarSize;
                }
                // Width and height get the same value, so the avatar stays square.
                avatarLayoutParams.height = avatarLayoutParams.width = (int) newSize;
                mAvatarIV.setLayoutParams(avatarLayoutParams);

                // t maps a scroll of 0 to collapseThreshold onto 0 to 255, and alpha is its
                // inverse. At density 2, scrollY 58 gives t 127.5 and alpha 127. ScrollY 20 gives
                // alpha of about 211, which snaps to 255, so the text stays fully opaque near the
                // top.
                float t = (scrollView.getScrollY() > collapseThreshold ? collapseThreshold : scrollView.getScrollY()) * 255 / collapseThreshold;
                float alpha = 255 - t;
                if (alpha < 0) {
                    alpha = 0;
                }
                if (alpha > 200) {
                    alpha = 255;
                }

                // withAlpha keeps each text colour and replaces only its alpha.
                mNickNameTV.setTextColor(mNickNameTV.getTextColors().withAlpha((int) alpha));

                mInfoTV.setTextColor(mInfoTV.getTextColors().withAlpha((int) alpha));

                mMineIntegralTV.setAlpha(alpha / 255f);

                // Both icons are checked for a drawable first, because an ImageView with no image
                // has none to fade.
                if (mMineIntegralIV.getDrawable() != null) {
                    mMineIntegralIV.getDrawable().setAlpha((int) alpha);
                }

                if (mAttestationIV.getDrawable() != null) {
                    mAttestationIV.getDrawable().setAlpha((int) alpha);
                }

            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // finishRefresh(800) ends the pull animation after an 800 ms delay, independent of
                // when the reloads actually finish.
                refreshUserStats();
                mRefreshLayout.finishRefresh(800);
            }
        });
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        // Only pull-to-refresh is used; load-more is switched off.
        mRefreshLayout.setEnableLoadMore(false);

        // Example: a 1080-pixel-wide screen at density 2 gives 1080 - 200 = 880.
        nickNameMaxWidth = (int) (DensityUtils.getScreenWidth((Context) activity) - DensityUtils.dpToPx(activity, 100));

    }

    @Override
    public void initObserver() {
        // Both view models are created here, and the refreshUserStats call at the end of this
        // method relies on both of them existing.
        collectViewModel = new ShopClassifyPresenter(this.context);
        collectViewModel.getCollectLiveData().observe(this, new DataObserver<ApiResponse<CollectBean>>() {
            @Override
            public void onChanged(ApiResponse<CollectBean> response) {
                // A response with null data leaves the counters as they were.
                if (response.getData() != null) {
                    mMineCollectTV.setText(String.valueOf(response.getData().getMyCollectionCount()));
                    mBuyProductTV.setText(String.valueOf(response.getData().getMaterialCount()));
                    mHistoryRecordTV.setText(String.valueOf(response.getData().getBrowseCount()));
                    mMineCouponTV.setText(String.valueOf(response.getData().getCouponCount()));
                }
            }
        });

        //订单数量
        orderViewModel = new OrderViewModel(this.context);
        orderViewModel.getOrderNumLiveData().observe(this, new DataObserver<ApiResponse<OrderNumBean>>() {
            @Override
            public void onChanged(ApiResponse<OrderNumBean> response) {
                if (response.getData() != null) {
                    auditingCount = response.getData().getAuditingCount();
                    payingCount = response.getData().getPayingCount();
                    deliveryCount = response.getData().getDeliveryCount();
                    dispatchCount = response.getData().getDispatchCount();
                    exceptionCount = response.getData().getExceptionCount();
                    evaluateCount = response.getData().getEvaluateCount();

                    // Flips the first group's selection flag and then notifies the adapter. Every
                    // outer row rebinds, and its inner adapter is rebuilt with the new count
                    // fields.
                    if (tabListItems.size() > 0) {
                        tabListItems.get(0).setSelect(!tabListItems.get(0).isSelect());
                        orderAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

        // Initial load. It does nothing while logged out.
        refreshUserStats();
    }

    /**
     * Builds the three groups from parallel arrays in SortConfig. Titles and icons are read by the
     * same index, so each icon array must be at least as long as its title array.
     */
    public final void initTabData() {
        tabListItems.clear();
        TabListItem tabListItem;

        //-------------------------------------------第1个模块--------------------------------------------

        tabListItem = new TabListItem();
        List<TabItem> tabItems1 = new ArrayList<>();
        for (int i = 0; i < SortConfig.GROUP1_TITLES.length; i++) {
            TabItem tabItem = new TabItem();
            tabItem.setTitle(getString(SortConfig.GROUP1_TITLES[i]));
            tabItem.setNormalIconId(SortConfig.GROUP1_ICONS[i]);
            tabItems1.add(tabItem);
        }
        // Type 1 marks the order group. It gets five columns, the right-hand link, badge counts
        // and navigation to the order list.
        tabListItem.setType(1);
        tabListItem.setTitle(getString(R.string.mine_order));
        tabListItem.setTabItemList(tabItems1);
        tabListItems.add(tabListItem);


        //-------------------------------------------第2个模块--------------------------------------------
        tabListItem = new TabListItem();
        List<TabItem> tabItems2 = new ArrayList<>();
        for (int i = 0; i < SortConfig.GROUP2_TITLES.length; i++) {
            TabItem tabItem = new TabItem();
            tabItem.setTitle(getString(SortConfig.GROUP2_TITLES[i]));
            tabItem.setNormalIconId(SortConfig.GROUP2_ICONS[i]);
            tabItems2.add(tabItem);
        }
        // For a type 2 group, a tap passes the item's index to handleMenuItem. The order of the
        // GROUP2 arrays must therefore match that switch.
        tabListItem.setType(2);
        tabListItem.setTitle(getString(R.string.mine_product));
        tabListItem.setTabItemList(tabItems2);
        tabListItems.add(tabListItem);


        //-------------------------------------------第3个模块--------------------------------------------
        tabListItem = new TabListItem();
        List<TabItem> tabItems3 = new ArrayList<>();
        for (int i = 0; i < SortConfig.GROUP3_TITLES.length; i++) {
            TabItem tabItem = new TabItem();
            tabItem.setTitle(getString(SortConfig.GROUP3_TITLES[i]));
            tabItem.setNormalIconId(SortConfig.GROUP3_ICONS[i]);
            tabItems3.add(tabItem);
        }
        // No type is set for this group. Its taps go to handleServiceAction by index, unless its
        // type happens to be 1 or 2.
        tabListItem.setTitle(getString(R.string.mine_service));
        tabListItem.setTabItemList(tabItems3);
        tabListItems.add(tabListItem);

        // Creates the outer adapter on the first call only; later calls leave it in place.
        initOrderAdapter();
    }

    /**
     * Records a tracking event before opening the one-click login screen.
     */
    public final void login() {
        TrackingUtil.trackEvent(activity, "login_personCenter");
        OneClickLoginActivity.start(activity);
    }

    public final void refreshUserStats() {
        // Does nothing when no user is logged in.
        UserBean userBean = SessionManager.currentUser;
        if (userBean != null) {
            collectViewModel.loadCollect(userBean.getUserCode());

            orderViewModel.loadOrderNum(SessionManager.currentUser.getUserCode());

            ((MainActivity) Objects.requireNonNull(getActivity())).loadUserInfo();
            EventBus.getDefault().post(new UpdateMsgNumEvent());
        }
    }

    // 刷新个人信息
    public final void updateUserInfoView() {

        // Logged-in users see the name row; otherwise the login button takes its place.
        if (SessionManager.currentUser != null) {
            mUserNameLL.setVisibility(View.VISIBLE);
            mLoginTV.setVisibility(View.GONE);
        } else {
            mLoginTV.setVisibility(View.VISIBLE);
            mUserNameLL.setVisibility(View.GONE);
        }


        // The rest of the header needs a user. It also stops if the avatar view is not bound yet.
        if (SessionManager.currentUser == null || mAvatarIV == null) {
            return;
        }
        // Circle-cropped, with the default photo shown on a load error. Both avatars load the same
        // image with the same options.
        RequestOptions options = new RequestOptions()
                .circleCrop()
                .error(R.drawable.app_ic_default_photo);

        Glide.with(activity)
                .load(SessionManager.currentUser.getHeadImage())
                .apply(options)
                .into(mAvatarIV);
        Glide.with(activity)
                .load(SessionManager.currentUser.getHeadImage())
                .apply(options)
                .into(mAvatarLittleIV);
        // Falls back to a placeholder string when the nickname is null or empty.
        mNickNameTV.setText(TextUtils.isEmpty(SessionManager.currentUser.getNickName()) ? getString(R.string.no_nickname) :
                SessionManager.currentUser.getNickName());

        mInfoTV.setText("ID: " + SessionManager.currentUser.getUserCode());
        mMineIntegralTV.setText(SessionManager.currentUser.getScore());
        // An audit flag of "10" or "40" shows the certification entry, clears any drawables on the
        // nickname and hides the small badge. Any other flag hides the entry, and the badge is
        // shown only when isPassCertified is true.
        if (SessionManager.currentUser.getAuditFlag().equals("10") || SessionManager.currentUser.getAuditFlag().equals("40")) {
            mAttestationLL.setVisibility(View.VISIBLE);
            mNickNameTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            mAttestationIV.setVisibility(View.GONE);
        } else {
            mAttestationLL.setVisibility(View.GONE);
            if (SessionManager.currentUser.isPassCertified()) {
                mAttestationIV.setVisibility(View.VISIBLE);
            }
        }

        // Caps the nickname to nickNameMaxWidth minus the flag row's width. For example, 880 - 200
        // = 680 pixels.
        int width = DensityUtils.getViewWidth(mUserFlgLL);
        int maxWidth = nickNameMaxWidth - width;
        mNickNameTV.setMaxWidth(maxWidth);

        // Shows the message icon for a logged-in user and recomputes its badge.
        mMsgIV.setVisibility(View.VISIBLE);
        updateMsgBadge();
    }

    public final void initOrderAdapter() {
        if (orderAdapter == null) {
            // One outer row per group. Each row has a title, a right-hand link that is visible
            // only on the order group, and a nested grid of items.
            orderAdapter = new DelegateAdapter<TabListItem>(activity, R.layout.item_tab_layout, tabListItems) {
                @Override
                public void convert(ViewHolder holder, TabListItem item, int position) {
                    TextView titleTV = holder.getView(R.id.title_tv);
                    TextView rightTV = holder.getView(R.id.right_tv);
                    RecyclerView recyclerView = holder.getView(R.id.tab_item_recyclerView);
                    // INVISIBLE rather than GONE keeps the link's space, so the titles line up
                    // across rows.
                    rightTV.setVisibility(item.getType() == 1 ? View.VISIBLE : View.INVISIBLE);
                    titleTV.setText(item.getTitle());
                    rightTV.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The right-hand link requires login, and it navigates only for the
                            // order group.
                            if (SessionManager.currentUser == null) {
                                login(); //跳转登录界面
                                return;
                            }
                            if (item.getType() == 1) {
                                ARouter.getInstance().build("/zsd/mromall/MyOrderActivity").withInt("flg", item.getType()).navigation();
                            }
                        }
                    });

                    // A new inner adapter is made on every bind, which is how the count fields
                    // reach the grid after notifyDataSetChanged.
                    tabItemAdapter = new DelegateAdapter<TabItem>(activity, R.layout.tab_item, item.getTabItemList()) {
                        @Override
                        public void convert(ViewHolder holder, TabItem item1, int index) {
                            ImageView mIcon = holder.getView(R.id.icon_iv);
                            TextView mTitle = holder.getView(R.id.tab_item_title_tv);
                            RedDotView mReddot = holder.getView(R.id.reddot_iv);
                            mIcon.setImageResource(item1.getNormalIconId());
                            mTitle.setText(item1.getTitle());
                            // Hidden first because item views are reused, then shown only for a
                            // positive count.
                            mReddot.setVisibility(View.GONE);
                            if (item.getType() != 1) {
                                mTitle.setTextColor(ContextCompat.getColor(MineFragment.this.activity, R.color.text_secondary));
                            } else {
                                mTitle.setTextColor(ContextCompat.getColor(MineFragment.this.activity, R.color.text_main));
                                // Badges are matched by comparing the item's title with the six
                                // order-group strings. A title that matches none of them never
                                // gets a badge.
                                if (item1.getTitle().equals(getString(R.string.mine_order_group1))) {//待审核
                                    if (auditingCount > 0) {
                                        mReddot.setText(QuantityUtils.format(auditingCount));
                                        mReddot.setVisibility(View.VISIBLE);
                                    }
                                } else if (item1.getTitle().equals(getString(R.string.mine_order_group2))) {//待付款
                                    if (payingCount > 0) {
                                        mReddot.setText(QuantityUtils.format(payingCount));
                                        mReddot.setVisibility(View.VISIBLE);
                                    }
                                } else if (item1.getTitle().equals(getString(R.string.mine_order_group3))) { //待发货
                                    if (deliveryCount > 0) {
                                        mReddot.setText(QuantityUtils.format(deliveryCount));
                                        mReddot.setVisibility(View.VISIBLE);
                                    }
                                } else if (item1.getTitle().equals(getString(R.string.mine_order_group4))) { //待收货
                                    if (dispatchCount > 0) {
                                        mReddot.setText(QuantityUtils.format(dispatchCount));
                                        mReddot.setVisibility(View.VISIBLE);
                                    }
                                } else if (item1.getTitle().equals(getString(R.string.mine_order_group5))) {//待评价
                                    if (evaluateCount > 0) {
                                        mReddot.setText(QuantityUtils.format(evaluateCount));
                                        mReddot.setVisibility(View.VISIBLE);
                                    }
                                } else if (item1.getTitle().equals(getString(R.string.mine_order_group6))) {//退款/异常
                                    if (exceptionCount > 0) {
                                        mReddot.setText(QuantityUtils.format(exceptionCount));
                                        mReddot.setVisibility(View.VISIBLE);
                                    }
                                }
                            }

                            holder.getItemView().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Every tap in groups of type 1 or 2 requires login. In other
                                    // groups, every index except 2 requires it.
                                    if (item.getType() == 1 || item.getType() == 2) {
                                        if (SessionManager.currentUser == null) {
                                            login(); //跳转登录界面
                                            return;
                                        }
                                        if (item.getType() == 1) {
                                            // Opens the order list with the tapped title as "type"
                                            // and the group type as "flg".
                                            ARouter.getInstance().build("/zsd/mromall/MyOrderActivity")
                                                    .withString("type", item1.getTitle())
                                                    .withInt("flg", item.getType()).navigation();
                                        } else {
                                            handleMenuItem(index);
                                        }
                                    } else {
                                        // Index 2, the version check, works while logged out.
                                        if (SessionManager.currentUser == null && index != 2) {
                                            login();//跳转登录界面
                                            return;
                                        }
                                        handleServiceAction(index);
                                    }
                                }
                            });
                        }
                    };

                    recyclerView.setAdapter(tabItemAdapter);
                    // Five columns for the order group, four for the others.
                    recyclerView.setLayoutManager(new GridLayoutManager(MineFragment.this.activity, item.getType() == 1 ? 5 : 4));
                }
            };
            mOrderRecyclerView.setAdapter(orderAdapter);
            mOrderRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        }
    }

    // 刷新消息数量
    public final void updateMsgBadge() {
        // Returns when the views are not bound yet.
        if (mMsgTV == null) {
            return;//界面都未初始化
        }
        if (SessionManager.currentUser != null) {
            // The unread count comes from SPUtil under "msg_num", with 0 as the default. The badge
            // is hidden at zero or below. When logged out, the badge's visibility is left
            // unchanged.
            int msgNum = (int) SPUtil.get("msg_num", 0);
            mMsgTV.setVisibility(msgNum <= 0 ? View.GONE : View.VISIBLE);
        }
    }

    public final void handleMenuItem(int i) {
        // Ignores the tap whenever isFastClick(400) returns true.
        if (MyApp.getInstance().isFastClick(400)) {
            return;
        }

        // The index is the item's position in the second group's grid. Indices outside 0 to 7 do
        // nothing.
        switch (i) {
            case 0:
                SupplierSettledActivity.start11(activity);
                break;
            case 1:
                MerchantSettledActivity.start(activity);
                break;
            case 2:
                PartnerMoveActivity.startPartnerMove(activity);
                break;
            case 3:
                ARouter.getInstance().build("/zsd/mromall/AboutUsActivity").navigation();
                break;
            case 4:
                ARouter.getInstance().build("/zsd/mromall/BusinessSituationActivity").navigation();
                break;
            case 5:
                // Opens the generic web screen with a title, a fixed URL and "flg" set to false.
                ARouter.getInstance().build("/zsd/mromall/WebActivity")
                        .withString("title", getString(R.string.business_programme))
                        .withString("url", "http://h5.mall.example/#/pages/programme/index")
                        .withBoolean("flg", false)
                        .navigation();
                break;
            case 6:
                ARouter.getInstance().build("/zsd/mromall/GoodsPurchaseActivity").navigation();
                break;
            case 7:
                ARouter.getInstance().build("/zsd/mromall/BusinessAdviceActivity").navigation();
                break;
            default:
                break;
        }
    }

    // 服务支持
    public final void handleServiceAction(int index) {
        // Uses the same fast-click guard as handleMenuItem.
        if (MyApp.getInstance().isFastClick(400)) {
            return;
        }
        // Indices other than 0 to 2 fall through and do nothing.
        switch (index) {
            case 0:// 意见反馈
                ARouter.getInstance().build("/zsd/mromall/FeedBackProcureActivity").withInt("type", 0).navigation();
                break;
            case 1:// 联系客服
                ServiceWebActivity.start(activity,
                        "https://your-tenant-id.kefu.easemob.com/webim/im.html?configId=YOUR_EASEMOB_CONFIG_ID",
                        getString(R.string.custom_service));

                break;
            case 2:// 版本更新
                // The version check is delegated to the host's listener. Nothing happens if no
                // listener was set.
                if (onClickVersionListener != null) {
                    onClickVersionListener.onVersionClick();//实现接口回调
                }
                break;
        }
    }
}
