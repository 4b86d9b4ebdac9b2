/*
 * Drives the shop home screen: a collapsing top bar with search, scan, message, location and
 * drawer controls, a pull-to-refresh header, and a tabbed pager of product lists. initDimensions
 * measures the screen and bar views and sets the starting search-box layout. initListeners turns
 * app bar offsets and refresh-header movement into margins, widths, translations and alpha values
 * for the top views. The SceneFloorViewModel observers rebuild the tab pager when tab data
 * arrives, and the CategoryViewModel observer shows a product's SKU panel after onProductClick
 * stores the clicked product. EventBus events and activity results update the city label and the
 * message badge.
 */
package com.syrelia.mromall.ui.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.syrelia.mromall.R;
import com.syrelia.mromall.R;
import com.syrelia.mromall.bean.ClassTabBean;
import com.syrelia.mromall.bean.LocationBean;
import com.syrelia.mromall.bean.ProductBean;
import com.syrelia.mromall.bean.ProductDetailBean;
import com.syrelia.mromall.bean.SceneItemBean;
import com.syrelia.mromall.event.UpdateLocationEvent;
import com.syrelia.mromall.event.UpdateMsgNumEvent;
import com.syrelia.mromall.ui.view.account.OneClickLoginActivity;
import com.syrelia.mromall.ui.view.app.CityAddressActivity;
import com.syrelia.mromall.ui.view.home.HomeProductFragment;
import com.syrelia.mromall.utils.SPUtil;
import com.syrelia.mromall.utils.StyleUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.Logger;
import unnamed.EmptyFragment;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import unnamed.FloorPagerAdapter;
import unnamed.SceneFloorViewModel;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import org.greenrobot.eventbus.EventBus;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.StatusBarUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import unnamed.BaseFragment;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.ResultCallback;
import org.greenrobot.eventbus.Subscribe;
import androidx.lifecycle.LifecycleOwner;
import unnamed.ProductCallback;
import androidx.core.content.ContextCompat;
import com.scwang.smart.refresh.layout.listener.OnMultiListener;
import androidx.fragment.app.FragmentTransaction;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import unnamed.SessionManager;
import androidx.lifecycle.Observer;
import unnamed.AppUtils;
import androidx.core.content.res.ResourcesCompat;
import unnamed.DensityUtils;
import unnamed.CategoryViewModel;
import unnamed.ApiResponse;

/**
 * Serves as the click listener for the top-bar views through BaseFragment. It also acts as each
 * HomeProductFragment's list-state listener (onResult) and product-click listener
 * (onProductClick).
 */
public class HomeFragment extends BaseFragment<SceneFloorViewModel> implements ResultCallback, ProductCallback {
    /**
     * Created in observeViewModels, so onProductClick does nothing until that has run.
     */
    public CategoryViewModel productViewModel;
    /**
     * The product whose detail request is pending; the detail observer reads its type and image,
     * and clears it when the response has no data.
     */
    public ProductBean selectedProduct;
    public @BindView(R.id.appbar_layout) AppBarLayout mAppBarLayout;
    public @BindView(R.id.magic_indicator) MagicIndicator mRecommendMI;
    public @BindView(R.id.view_pager) ViewPager mRecommendVP;
    /**
     * Child fragment added to top_frame_layout by setupTopFragment. It is refreshed on
     * pull-to-refresh and told to show or hide its transparent background while the header is
     * dragged.
     */
    public HomeTopFragment1 topFragment;
    /**
     * Keeps the last non-empty tab list, because an empty tab response leaves it unchanged.
     */
    public List<ClassTabBean> classTabs = new ArrayList<>();
    /**
     * Pages of the recommend pager, rebuilt from classTabs each time tab data arrives, with one
     * EmptyFragment when there are no tabs.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public FloorPagerAdapter pagerAdapter;
    public List<SceneItemBean> sceneItems = new ArrayList<>();

    public @BindView(R.id.tv_msg_flg) TextView mMsgFlgTV;
    public @BindView(R.id.tv_msg) TextView mMsgTV;
    public @BindView(R.id.iv_app_drawer) ImageView mAppDrawerIV;
    public @BindView(R.id.tv_app_location) TextView mAppLocationTV;
    public @BindView(R.id.ll_top_search_bar) LinearLayout mTopSearchBarLL;
    public @BindView(R.id.iv_top_search_bar) ImageView mTopSearchBarIV;
    public @BindView(R.id.iv_top_search_bar_1) ImageView mTopSearchBar1IV;
    public @BindView(R.id.tv_search) TextView mSearchTV;
    public @BindView(R.id.tv_scan) TextView mScanTV;
    public @BindView(R.id.iv_top_image) ImageView mTopImageIV;
    public @BindView(R.id.iv_scroll_top) ImageView mScrollTopIV;
    public @BindView(R.id.refreshLayout) SmartRefreshLayout mRefreshLayout;
    public @BindView(R.id.ll_search_bar) FrameLayout mMsgFL;

    /**
     * Layout params for the refresh layout, whose top margin is set once in initDimensions.
     */
    public RelativeLayout.LayoutParams refreshLayoutParams;
    /**
     * Layout params of the search box, rewritten on every app bar offset change and applied to
     * mSearchTV.
     */
    public RelativeLayout.LayoutParams searchLayoutParams;

    public boolean refreshInitialized;//是否已经初始化
    public float searchBarMaxOffset;//搜索条最大移动
    public float minSearchHeight;//搜索条最小的topMargin
    public float searchTopMargin;//搜索的topMargin
    public float searchBarWidth;//搜索条的width
    public float maxTitleWidth;//搜索条收起后的width
    /**
     * 32dp, used as the offset threshold for the search box's top margin and width, and in the
     * first top-margin candidate.
     */
    public float maxSideMargin;
    /**
     * 12dp, the lower bound for the search box's side margins.
     */
    public float minSideMargin;
    /**
     * 52dp, the cap for the left margin; twice it takes part in the right-margin test.
     */
    public float largeSideMargin;
    /**
     * Height reported for mTopSearchBarIV, used only to derive searchBarMaxOffset.
     */
    public float topSearchBarHeight;

    /**
     * Status bar height in px, used as the top padding of the search bar row.
     */
    public float statusBarHeight;
    /**
     * 20dp plus 14sp; mTopSearchBar1IV moves only once the scroll offset exceeds this.
     */
    public float titleBarHeight;
    /**
     * Height of the top search bar row after its padding is set; searchTopMargin and
     * minSearchHeight come from it.
     */
    public int searchBarLayoutHeight;

    public boolean indicatorActive;//指示器背景是否为滑动中的颜色
    public int currentPageIndex;//当前页面索引
    /**
     * Absolute app bar offset in px from the last callback, also used to skip repeated zero
     * offsets.
     */
    public int scrollOffset;
    public boolean hasScrolled = false;

    /**
     * Lets onResume skip the first resume, whose badge update initRefresh already did.
     */
    public boolean resumedOnce = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initListeners() {
        // BaseFragment's onClick (this) receives these clicks and dispatches them by view id.
        mSearchTV.setOnClickListener(this);
        mScanTV.setOnClickListener(this);
        mMsgFL.setOnClickListener(this);
        mScrollTopIV.setOnClickListener(this);
        mAppLocationTV.setOnClickListener(this);
        mAppDrawerIV.setOnClickListener(this);

        // A pull reloads the view model data, asks the top fragment for fresh data and posts an
        // UpdateMsgNumEvent. It then closes the header after 600 ms.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();
                if (mViewModel != null) {
                    mViewModel.refresh();
                }

                if (topFragment != null) {
                    topFragment.requestData();
                }

                EventBus.getDefault().post(new UpdateMsgNumEvent());
                // Finishes on a fixed delay rather than when the data arrives.
                mRefreshLayout.finishRefresh(600);
            }
        });

        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Skips the callback when the bar is fully expanded and was already recorded at
                // zero, so repeated zero offsets do no layout work.
                if (verticalOffset == 0 && scrollOffset == 0) return;
                // The layout math runs only after initRefresh sets refreshInitialized. It also
                // needs searchLayoutParams and the dimensions from initDimensions.
                if (scrollOffset != verticalOffset && refreshInitialized) {
                    scrollOffset = Math.abs(verticalOffset);
                    // 只有在滑动超过10像素时才认为用户已经开始滑动
                    if (scrollOffset > 10 && !hasScrolled) {
                        hasScrolled = true;
                    }
                    // Every derived value scales with 65% of the offset. With
                    // searchBarLayoutHeight 140 px, an offset of 20 gives scale 13 and toTopMargin
                    // 140 − 15.6 = 124.4.
                    float scale = scrollOffset * 0.65f;//偏移量的65%
                    float toTopMargin = searchTopMargin - scale * 1.20f;
                    float titleWidth = searchBarWidth - scale * 4.78f;
                    float ss = 1.26f * scale;

                    // The box never shrinks below maxTitleWidth or rises above minSearchHeight.
                    // For example, offset 100 gives toTopMargin 62, which is clamped to 80.
                    titleWidth = titleWidth < maxTitleWidth ? maxTitleWidth : titleWidth;
                    toTopMargin = toTopMargin < minSearchHeight ? minSearchHeight : toTopMargin;
                    // The right margin grows by as much as the box has risen, with a floor of
                    // minSideMargin. With toTopMargin clamped to 80 and searchTopMargin 140, it is
                    // 60.
                    int rightMargin_ = (int) (searchTopMargin - toTopMargin);//减少右边间距
                    rightMargin_ = rightMargin_ < minSideMargin ? (int) minSideMargin : rightMargin_;//最小右边距为12dp
                    // This local "leftMargin" is a second top-margin candidate. It starts at
                    // searchTopMargin + maxSideMargin, drops 1.2 px per scale unit and is floored
                    // at minSearchHeight, then scaled by 0.89, capped at searchTopMargin and
                    // floored again into topMargin.
                    int leftMargin = (int) (searchTopMargin + maxSideMargin - scale * 1.20f);
                    leftMargin = leftMargin < minSearchHeight ? (int) minSearchHeight : leftMargin;

                    leftMargin = (int) (leftMargin*0.89f > searchTopMargin ? searchTopMargin : leftMargin*0.89f);
                    int topMargin = leftMargin < minSearchHeight ? (int) minSearchHeight : leftMargin;
                    // The top margin stays at its starting value until the offset reaches 68% of
                    // maxSideMargin. At 3x density that is 0.68 × 96 = 65 px; after that the
                    // computed topMargin is used.
                    searchLayoutParams.topMargin = scrollOffset * 1.0f < maxSideMargin * 0.68f ? (int) searchTopMargin : topMargin;

                    // The width follows titleWidth while 1.26 × scale (about 0.82 × offset) is
                    // below maxSideMargin, then snaps to maxTitleWidth.
                    searchLayoutParams.width = ss < maxSideMargin ? (int) titleWidth : (int) maxTitleWidth;
                    // The nested condition takes the larger of twice largeSideMargin and 38% of
                    // rightMargin_. If that is below minSideMargin it uses minSideMargin,
                    // otherwise rightMargin_.
                    searchLayoutParams.rightMargin = (rightMargin_ * 0.38f < largeSideMargin * 2 ? (int) largeSideMargin * 2 : (int) (rightMargin_ * 0.38f)) < minSideMargin ? (int) minSideMargin : rightMargin_;
                    // The left margin is capped at largeSideMargin, then floored so that
                    // leftMargin / 1.58 is at least minSideMargin. For example, with rightMargin_
                    // 20 and largeSideMargin 156, the first step gives 28. Because 28 / 1.58 is
                    // 17.7, which is below 36, the result becomes 36.
                    searchLayoutParams.leftMargin = rightMargin_ * 1.58f > largeSideMargin ? (int) (largeSideMargin) : (int)(rightMargin_*1.4f);
                    searchLayoutParams.leftMargin = searchLayoutParams.leftMargin/1.58f < minSideMargin ? (int) minSideMargin : searchLayoutParams.leftMargin;

                    if (mSearchTV != null && searchLayoutParams != null) {
                        mSearchTV.setLayoutParams(searchLayoutParams);
                        if (mTopSearchBarIV != null && mTopSearchBarIV.getDrawable() != null) {
                            // The first icon rises by 68% of the offset, capped at the room
                            // between the status bar and the search box's starting top margin,
                            // less 7dp.
                            float maxWidth = searchTopMargin - statusBarHeight - DensityUtils.dpToPx(mActivity, 7);
                            float xx = Math.abs(verticalOffset);
                            xx = xx * 0.68f;
                            xx = xx > maxWidth ? maxWidth : xx;
                            mTopSearchBarIV.setTranslationY(-xx);

                            if (mTopSearchBar1IV != null) {
                                // The second icon starts moving only past titleBarHeight and is
                                // capped at searchBarMaxOffset. With titleBarHeight 102 and offset
                                // 150, dv is 48 and the translation is −32.64.
                                float dv = scrollOffset - titleBarHeight;
                                dv = dv > searchBarMaxOffset ? searchBarMaxOffset : dv;
                                mTopSearchBar1IV.setTranslationY(dv > 0 ? -dv * 0.68f : 0);
                            }
                        }
                    }
                    // The alpha rises as the box moves up and jumps to 255 once it passes 200; the
                    // location text uses the inverse. At toTopMargin 124.4 of 140, the alpha is
                    // 56, so the location text gets 199.
                    int alpha = (int) (255 * (1 - toTopMargin / searchTopMargin) * 2);
                    alpha = alpha > 200 ? 255 : alpha;
                    applyTextAlpha(mAppLocationTV, (255 - alpha));
                }
                // Recorded on every callback, so the next callback's comparisons use the current
                // offset even when the layout math was skipped.
                scrollOffset = Math.abs(verticalOffset);
                //每滑动多少距离要变下颜色
                if (scrollOffset < appBarLayout.getTotalScrollRange() && !indicatorActive) {
                    // 在滑动中
                    indicatorActive = true;
                    // Colour switches happen only on a state change: the color_0888ff resource
                    // while partly collapsed, and white once fully collapsed.
                    mRecommendMI.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.color_0888ff));
                } else if (indicatorActive && scrollOffset == appBarLayout.getTotalScrollRange()) {
                    // 停止在屏幕顶部
                    indicatorActive = false;
                    mRecommendMI.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.white));
                }
            }
        });

        //监听Header的动画，使头部颜色变化
        mRefreshLayout.setOnMultiListener(new OnMultiListener() {
            // The header offset maps to an alpha of 20 per px, capped at 255. An offset of 5 gives
            // 100 with gary 155; offset 13 and above gives 255 with gary 0, fully hiding the top
            // controls.
            @Override public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                int alpha = offset * 20;
                alpha = alpha > 255 ? 255 : alpha;
                int gary = 255 - alpha;
                // Beyond 5 px of pull, the top image and the top fragment's transparent background
                // are shown and the search icons are hidden. At 5 px or less, the search icons are
                // restored.
                if (offset > 5) {
                    //有图片
                    mTopImageIV.getDrawable().setAlpha(alpha);
                    if (topFragment != null) {
                        topFragment.setTransparentBgVisibility(View.VISIBLE);
                    }

                    applyAlpha(gary);
                    applyTextAlpha(mAppLocationTV, gary);

                    mTopImageIV.setVisibility(View.VISIBLE);
                    mTopSearchBarIV.setVisibility(View.GONE);
                    mTopSearchBar1IV.setVisibility(View.GONE);
                } else {
                    //没图片
                    applyAlpha(gary);
                    applyTextAlpha(mAppLocationTV, gary);

                    mTopImageIV.getDrawable().setAlpha(alpha);
                    if (topFragment != null) {
                        topFragment.setTransparentBgVisibility(View.GONE);
                    }

                    mTopSearchBarIV.setVisibility(View.VISIBLE);
                    mTopSearchBar1IV.setVisibility(View.VISIBLE);

                    mTopImageIV.setVisibility(View.GONE);
                }
            }

            // The remaining multi-listener callbacks are required by the interface and do nothing
            // here.
            @Override public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int extendHeight) {
            }

            @Override public void onHeaderFinish(RefreshHeader header, boolean success) {
            }

            @Override public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int extendHeight) {
            }

            @Override public void onFooterStartAnimator(RefreshFooter footer, int headerHeight, int extendHeight) {
            }

            @Override public void onFooterFinish(RefreshFooter footer, boolean success) {
            }

            @Override public void onRefresh(RefreshLayout refreshLayout) {
            }

            @Override public void onLoadMore(RefreshLayout refreshLayout) {
            }

            @Override public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
            }

            @Override public void onFooterReleased(RefreshFooter footer, int headerHeight, int extendHeight) {
            }

            @Override public void onHeaderReleased(RefreshHeader header, int headerHeight, int extendHeight) {
            }
        });
    }

    @Override
    public void initRefresh() {
        // The top fragment is added here on each call, and the badge is shown only for a logged-in
        // user.
        setupTopFragment();
        refreshMsgBadgeIfLoggedIn();

        // Load-more is turned off, so the layout only pulls to refresh. The classic header gets a
        // white accent and no last-updated time.
        StyleUtil.setRefreshMaterialDefaul(mActivity, mRefreshLayout);
        mRefreshLayout.setEnableLoadMore(false);
        ClassicsHeader refreshHeader = new ClassicsHeader(mActivity);
        refreshHeader.setEnableLastTime(false);
        refreshHeader.setAccentColor(ContextCompat.getColor(mActivity, R.color.white));
        mRefreshLayout.setRefreshHeader(refreshHeader);

        // Unlocks the search-box layout math in the app bar offset listener.
        refreshInitialized = true;

        // Restores the saved city: an empty stored string leaves the label as it is, and an empty
        // city name shows a fixed default city.
        String locJson = (String) SPUtil.get("location_user", "");
        if (!"".equals(locJson)) {
            LocationBean locationBean = (LocationBean) AppUtils.deserialize(locJson);
            if (locationBean != null) mAppLocationTV.setText(TextUtils.isEmpty(locationBean.getCity()) ? "苏州市" : locationBean.getCity());
        }
        // Triggers the first load; the tab and scene observers build the pager from its results.
        refreshData();
    }

    @Override
    public void initDimensions() {
        // Registered here and unregistered in onDestroy, pairing the two location and message
        // subscriber methods with the fragment's life.
        EventBus.getDefault().register(this);
        StatusBarUtil.setLightStatusBar(mActivity, false);

        int screenWidth = DensityUtils.getScreenWidth(mActivity);//屏幕宽度
        statusBarHeight = DensityUtils.getStatusBarHeight(mActivity);//状态栏

        // This is the threshold titleBarHeight; at 3x density and default font scale it is 60 + 42
        // = 102 px.
        titleBarHeight = (int) DensityUtils.dpToPx(mActivity, 20) + DensityUtils.spToPx(mActivity, 14); //mTopSearchBar1IV开始移动的偏移量

        // The status bar height is used as top padding so the bar row draws under the light status
        // bar, and the row height is read after that padding is set.
        mTopSearchBarLL.setPadding((int) DensityUtils.dpToPx(mActivity, 7), (int) statusBarHeight, (int) DensityUtils.dpToPx(mActivity, 12), (int) DensityUtils.dpToPx(mActivity, 5));
        searchBarLayoutHeight = DensityUtils.getViewHeight(mTopSearchBarLL);

        if (mRefreshLayout != null) {
            refreshLayoutParams = (RelativeLayout.LayoutParams) mRefreshLayout.getLayoutParams();
            // Places the refresh layout 1dp short of the bar row's height below the top.
            refreshLayoutParams.setMargins(0, (int) (searchBarLayoutHeight - DensityUtils.dpToPx(mActivity, 1)), 0, 0);
            mRefreshLayout.setLayoutParams(refreshLayoutParams);
        }

        // Integer division, so a 140 px row gives 80.
        minSearchHeight = searchBarLayoutHeight*4/7;
        searchTopMargin = searchBarLayoutHeight;//总高度，包括状态栏距离

        int scanViewWidth = DensityUtils.getViewWidth(mScanTV);
        searchBarWidth = screenWidth - DensityUtils.dpToPx(mActivity, 24); //搜索条的最大宽度
        // The collapsed width leaves room equal to 3.78 scan-view widths.
        maxTitleWidth = (int) (screenWidth-(scanViewWidth*3.78));

        if (mSearchTV != null) {
            searchLayoutParams = (RelativeLayout.LayoutParams) mSearchTV.getLayoutParams();
            searchLayoutParams.topMargin = (int) searchTopMargin;
            searchLayoutParams.width = (int) searchBarWidth;
            mSearchTV.setLayoutParams(searchLayoutParams);
        }
        minSideMargin = DensityUtils.dpToPx(mActivity,12);//最小为12dp
        maxSideMargin = DensityUtils.dpToPx(mActivity,32);//最大为32dp
        largeSideMargin = DensityUtils.dpToPx(mActivity,52);//52dp
        topSearchBarHeight = DensityUtils.getViewHeight(mTopSearchBarIV);//要显示的搜索icon的高度
        // The second icon's travel range is the icon height, less the starting margin and 13dp,
        // capped at searchTopMargin.
        searchBarMaxOffset = topSearchBarHeight - searchTopMargin - DensityUtils.dpToPx(mActivity, 13);//mTopSearchBar1IV的最大偏移量
        searchBarMaxOffset = searchBarMaxOffset > searchTopMargin ? searchTopMargin : searchBarMaxOffset;
    }

    /**
     * 界面观察者
     */
    @Override
    public void observeViewModels() {
        // Observes with the activity as owner, so the observer lives as long as the activity
        // rather than this fragment.
        productViewModel = new CategoryViewModel(mContext);
        productViewModel.getProductDetail().observe((LifecycleOwner) mActivity, new Observer<ApiResponse<ProductDetailBean.DetailBean>>() {
            @Override
            public void onChanged(ApiResponse<ProductDetailBean.DetailBean> response) {
                Logger.print("测试的sku");
                // The result is matched with selectedProduct, which onProductClick set before the
                // request. A response without data clears it and shows nothing.
                mActivity.runOnUiThread(new Runnable() {
                    @Override public void run() {
                        if (response.getData() == null || selectedProduct == null) {
                            selectedProduct = null;
                        } else {
                            // Only a status string equal to "30" sets the last flag passed to
                            // showProductSku; a null status becomes "" and gives false.
                            boolean isOff = AppUtils.firstNonEmpty(response.getData().getStatus(), "").equals("30");
                            ((MainActivity) Objects.requireNonNull(getActivity())).showProductSku(response.getData(), selectedProduct.getType(), selectedProduct.getImage(), isOff);
                        }
                    }
                });
            }
        });
        // The pager is rebuilt on every tab response, even an empty one, using the previously kept
        // tabs in that case.
        mViewModel.getClassTabData().observe(this, new Observer<ApiResponse<List<ClassTabBean>>>() {
            @Override
            public void onChanged(ApiResponse<List<ClassTabBean>> responseTab) {
                Logger.print("TAG-onChanged");
                if (responseTab.getData() != null && responseTab.getData().size() > 0) {
                    classTabs.clear();
                    classTabs.addAll(responseTab.getData());
                }
                setupRecommendPager();
            }
        });

        // A scene response only refreshes the kept scene list and re-applies the app bar drag
        // callback on the UI thread.
        mViewModel.getSceneItemData().observe(this, new Observer<ApiResponse<List<SceneItemBean>>>() {
            @Override public void onChanged(ApiResponse<List<SceneItemBean>> responseScene) {
                if (responseScene.getData() != null && responseScene.getData().size() > 0) {
                    sceneItems.clear();
                    sceneItems.addAll(responseScene.getData());
                }
                mActivity.runOnUiThread(new Runnable() {
                    @Override public void run() {
                        resetAppBarDrag();
                    }
                });
            }
        });
    }

    /**
     * 允许AppBarLayout拖动
     */
    public void disableAppBarDrag() {
        if (mAppBarLayout == null) return;
        // Assumes the app bar sits in a CoordinatorLayout with an AppBarLayout.Behavior. The
        // callback always answers true, so the bar can be dragged directly.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams();
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) layoutParams.getBehavior();
        behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override public boolean canDrag(AppBarLayout appBarLayout) {
                return true;
            }
        });
    }

    /**
     * 初始化头部
     */
    public final void setupTopFragment() {
        // Commits without waiting, so topFragment is assigned at once but its views exist only
        // after the transaction runs.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        topFragment = new HomeTopFragment1();
        topFragment.setHomeFragment(this);
        ft.add(R.id.top_frame_layout, topFragment);
        ft.commit();
    }

    /**
     * 设置Floor
     */
    public final void setupRecommendPager() {
        // Tab i gets a HomeProductFragment built from its index and tab id, with this fragment as
        // its page and list-state listener.
        fragments.clear();
        for (int i = 0; i < classTabs.size(); i++) {
            HomeProductFragment fragment = new HomeProductFragment().newInstance(i, classTabs.get(i).getId());
            fragment.setOnManyPageEventListener(this);
            fragment.setOnListStateListener(this);
            fragments.add(fragment);
        }
        // Keeps the pager from having zero pages. The navigator still reports classTabs.size(), so
        // it shows no titles in that case.
        if (fragments.size() == 0) {
            fragments.add(new EmptyFragment());
        }
        pagerAdapter = new FloorPagerAdapter(getChildFragmentManager(), fragments);
        mRecommendVP.setAdapter(pagerAdapter);
        mRecommendVP.setCurrentItem(0);
        // Keeps every tab page alive, so switching tabs does not recreate the lists.
        mRecommendVP.setOffscreenPageLimit(classTabs.size());

        //设置tab_title
        CommonNavigator commonNavigator = new CommonNavigator(mActivity);
        // 少于5个就均分，否则可以左右滑动
        if (classTabs.size() < 5) {
            commonNavigator.setAdjustMode(true);
        } else {
            commonNavigator.setAdjustMode(false);
        }
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return classTabs.size();
            }
            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                // 自定义布局
                commonPagerTitleView.setContentView(R.layout.layout_simple_title);
                if (classTabs.size() < 5) {
                    commonPagerTitleView.setPadding(0, 0, 0, 0);
                } else {
                    commonPagerTitleView.setPadding((int) DensityUtils.dpToPx(mActivity, 12), 0, (int) DensityUtils.dpToPx(mActivity, 20), 0);
                }

                final TextView titleTV = (TextView) commonPagerTitleView.findViewById(R.id.tv_title);
                final TextView subTitleTV = (TextView) commonPagerTitleView.findViewById(R.id.tv_sub_title);
                final ImageView indicatorIV = (ImageView) commonPagerTitleView.findViewById(R.id.iv_indicator);
                titleTV.setText(classTabs.get(index).getFloorName());
                subTitleTV.setText(classTabs.get(index).getSubTitle());
                titleTV.setTypeface(ResourcesCompat.getFont(mActivity, R.font.font_semi_bold));
                subTitleTV.setVisibility(View.VISIBLE);
                // Selection enlarges the title to 17sp, darkens and bolds the subtitle and shows
                // the indicator image. Deselection returns them to 15sp, the lighter colour, the
                // medium font and an invisible indicator.
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        titleTV.setTextSize(17);
                        subTitleTV.setTextColor(ContextCompat.getColor(mActivity, R.color.color_33384c));
                        subTitleTV.setTypeface(ResourcesCompat.getFont(mActivity, R.font.font_semi_bold));
                        indicatorIV.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        titleTV.setTextSize(15);
                        subTitleTV.setTextColor(ContextCompat.getColor(mActivity, R.color.color_80868f));
                        subTitleTV.setTypeface(ResourcesCompat.getFont(mActivity, R.font.font_medium));
                        indicatorIV.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                    }
                });
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Jumps to the tapped tab without the page-swipe animation.
                        mRecommendVP.setCurrentItem(index, false);
                    }
                });

                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returns no indicator; the indicator image in each title layout marks the
                // selected tab instead.
                return null;
            }
        });
        mRecommendMI.setNavigator(commonNavigator);
        // Forwards pager events to the indicator and records the page that the scroll-to-top
        // button acts on.
        mRecommendVP.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrollStateChanged(int state) {
                mRecommendMI.onPageScrollStateChanged(state);
            }
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mRecommendMI.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
            @Override public void onPageSelected(int position) {
                mRecommendMI.onPageSelected(position);
                currentPageIndex = position;
            }
        });

        // Re-applies the app bar drag callback after each pager rebuild.
        disableAppBarDrag();
    }

    /**
     * 刷新页面
     */
    public final void refreshData() {
        // Does nothing until BaseFragment has supplied mViewModel.
        if (mViewModel != null) mViewModel.refresh();
    }

    public final void refreshMsgBadgeIfLoggedIn() {
        // The badge is left untouched while no user is logged in.
        if (SessionManager.currentUser != null) {
            updateMsgBadge();
        }
    }

    public final void resetAppBarDrag() {
        disableAppBarDrag();
    }

    public final void updateMsgBadge() {
        // Reads the saved "msg_num" count, with 0 as the default; a count of zero or less hides
        // the flag.
        if (mMsgFlgTV == null) return;
        if (SessionManager.currentUser != null) {
            int num = (Integer) SPUtil.get("msg_num", 0);
            mMsgFlgTV.setVisibility(num <= 0 ? View.GONE : View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN )
    public void UpdateLocationEvent(UpdateLocationEvent updateLocationEvent) {
        // Re-reads the saved location with the same fallback rules as initRefresh.
        if (mAppLocationTV != null) {
            String locJson = (String) SPUtil.get("location_user", "");
            if (!"".equals(locJson)) {
                LocationBean locationBean = (LocationBean) AppUtils.deserialize(locJson);
                if (locationBean != null) mAppLocationTV.setText(TextUtils.isEmpty(locationBean.getCity()) ? "苏州市" : locationBean.getCity());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN )
    public void UpdateMsgNumEvent(UpdateMsgNumEvent updateMsgNumEvent) {
        // Events whose isResult is false leave the badge as it is.
        if (updateMsgNumEvent.isResult()) updateMsgBadge();
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.print("onActivityResult=" + requestCode);
        // Request code 111 matches the one used to open CityAddressActivity; its "value" extra
        // becomes the city label.
        if (data != null) {
            switch (requestCode) {
                case 111:
                    //切换城市的标识
                    String cityNmae = data.getStringExtra("value");
                    mAppLocationTV.setText(cityNmae);
                    break;
            }
        }
    }

    @Override public void onClick(View view) {
        super.onClick(view);
        // Routes by view id: message centre, city picker, drawer or login, system settings, scan,
        // search, or scrolling the current page to the top.
        switch (view.getId()) {
            case R.id.msg_fl:
                ARouter.getInstance().build("/zsd/mromall/MsgCenterActivity").navigation();
                break;
            case R.id.app_location_tv:
                Intent intent = new Intent(mActivity, CityAddressActivity.class);
                startActivityForResult(intent, 111);
                break;
            case R.id.app_drawer_iv:
                //抽屉
                if (SessionManager.currentUser == null) {
                    OneClickLoginActivity.start(mActivity);
                } else ((MainActivity) Objects.requireNonNull(getActivity())).openDrawer();
                break;
            case R.id.tv_open_settings:
                startActivity(new Intent(Settings.ACTION_SETTINGS));
                break;
            case R.id.scan_tv:
                ARouter.getInstance().build("/zsd/mromall/ScanActivity").navigation();
                break;
            case R.id.search_tv:
                ARouter.getInstance().build("/zsd/mromall/ClassifySearchKeyActivity").navigation();
                break;
            case R.id.scroll_top_iv:
                // Casts the current page to HomeProductFragment, then hides the button after
                // asking that page to scroll to the top.
                if (pagerAdapter != null && fragments.size() > currentPageIndex) {
                    ((HomeProductFragment) pagerAdapter.getItem(currentPageIndex)).scrollToTop();
                    mScrollTopIV.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Later resumes refresh the message badge, for example after returning from another
        // screen.
        if (!resumedOnce) {
            resumedOnce = true;
        } else {
            refreshMsgBadgeIfLoggedIn();
            updateMsgBadge();
        }
    }

    /**
     * 设置view的透明度
     */
    public final void applyAlpha(int alpha) {
        // Applies one alpha to the drawer icon, the scan, message and badge text, the top search
        // icon, and the search box text and background.
        mAppDrawerIV.getDrawable().setAlpha(alpha);

        applyTextAlpha(mScanTV, alpha);
        applyTextAlpha(mMsgTV, alpha);
        applyTextAlpha(mMsgFlgTV, alpha);

        mTopSearchBarIV.getDrawable().setAlpha(alpha);
        applyTextAlpha(mSearchTV, alpha);
        mSearchTV.getBackground().setAlpha(alpha);
    }

    public final void applyTextAlpha(TextView textView, int alpha) {
        if (textView != null) {
            // Keeps the text colours' states but replaces their alpha. Each present compound
            // drawable gets the same alpha, and missing slots are skipped.
            textView.setTextColor(textView.getTextColors().withAlpha(alpha));
            Drawable[] drawables = textView.getCompoundDrawables();
            for (int i = 0; i < drawables.length; i++) {
                if (drawables[i] != null) drawables[i].setAlpha(alpha);
            }
        }
    }

    @Override
    public void onResult(boolean result) {
        // Changes the button only when the reported state differs from its current visibility.
        if (mScrollTopIV.getVisibility() == View.VISIBLE && !result) {
            mScrollTopIV.setVisibility(View.GONE);
        } else if (mScrollTopIV.getVisibility() == View.GONE && result) {
            mScrollTopIV.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onProductClick(ProductBean productBean) {
        // The product is remembered before the request so the detail observer can read its type
        // and image.
        if (productViewModel == null) return;
        else selectedProduct = productBean;
        productViewModel.loadProductDetail(productBean.getProductId());
    }
}
