/*
 * Shows a paged product list that can be sorted and filtered, for one of three preset sources
 * chosen by sourceType. The source sets the title, the header image and a fixed filter key that is
 * sent with every page request. Sort taps, drawer filter changes and pull-to-refresh all reset to
 * page 1 in refresh mode and reach requestProductList, which builds the query map and hands it to
 * viewModel2. The search observer then replaces or appends productList according to loadMode and
 * redraws either the list or the empty view. mRefreshLayout only refreshes and
 * mContentRefreshLayout only loads more, and each listener ends the other's pending state.
 */
package com.syrelia.mromall.ui.view.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syrelia.mromall.R;
import com.syrelia.mromall.base.CommonActivity;
import com.syrelia.mromall.bean.ProductBean;
import com.syrelia.mromall.bean.ProductDetailBean;
import com.syrelia.mromall.bean.ScreenConditionBean;
import com.syrelia.mromall.bean.SearchBean;
import com.syrelia.mromall.bean.SerMap;
import com.syrelia.mromall.ui.view.account.OneClickLoginActivity;
import com.syrelia.mromall.ui.view.classify.FragmentClassifyScreenFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ApiResponse;
import unnamed.CategoryViewModel;
import unnamed.DataObserver;
import unnamed.DensityUtils;
import androidx.fragment.app.FragmentTransaction;
import unnamed.Logger;
import unnamed.ScreenChangeListener;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import unnamed.ProductAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.ScrollUtil;
import unnamed.SessionManager;
import unnamed.SortConfig;
import unnamed.StatusBarUtil;
import androidx.core.content.ContextCompat;
import unnamed.AppUtils;

/**
 * Registers the screen under this ARouter path; callers pass the source as the int extra "type".
 */
@Route(path = "/zsd/mromall/HomeJGCommonActivity", extras = 200)
public class HomeJGCommonActivity extends CommonActivity<CategoryViewModel> implements ScreenChangeListener {
    @BindView(R.id.ll_back_1)
    public LinearLayout mBack1LL;
    @BindView(R.id.iv_back)
    public ImageView mBackIV;
    @BindView(R.id.ll_search_1)
    public LinearLayout mSearch1LL;
    @BindView(R.id.iv_search)
    public ImageView mSearchIV;
    @BindView(R.id.tv_title)
    public TextView mTitleTV;
    /**
     * Filled from the "type" extra by the generated injector. When the extra is absent the field
     * keeps 0, so initData sets no title or header image and both filter presets fall to their
     * default branch (paymentDays 1).
     */
    @Autowired(name = "type")
    public int sourceType; // 1=极速发货，2=账期采购，3=工品上新
    @BindView(R.id.iv_top_bg)
    public ImageView mTopBgIV;
    @BindView(R.id.rl_top_root)
    public RelativeLayout mTopRootRL;

    @BindView(R.id.appbar_layout)
    public AppBarLayout mAppBarLayout;
    @BindView(R.id.coordinator_layout)
    public CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.refresh_content_layout)
    public SmartRefreshLayout mContentRefreshLayout;

    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.ll_sort)
    public View screenTabView;
    @BindView(R.id.tv_together)
    public TextView mTogetherTV;
    @BindView(R.id.tv_sale_num)
    public TextView mSaleNumTV;
    @BindView(R.id.fl_sale_price)
    public FrameLayout mSalePriceFL;
    @BindView(R.id.tv_sale_price)
    public TextView mSalePriceTV;
    @BindView(R.id.fl_sale_screen)
    public FrameLayout mSaleScreenFL;
    @BindView(R.id.tv_sale_screen)
    public TextView mSaleScreenTV;
    @BindView(R.id.iv_list_style)
    public ImageView mListStyleIV;

    @BindView(R.id.ll_empty)
    public NestedScrollView mEmptyView;
    @BindView(R.id.iv_empty)
    public ImageView mEmptyIV;
    @BindView(R.id.tv_empty_tip)
    public TextView mEmptyTipTV;
    @BindView(R.id.tv_again)
    public TextView mAgainTV;
    @BindView(R.id.iv_empty_bg)
    public ImageView mEmptyTypeBgIV;

    @BindView(R.id.drawer_layout)
    public DrawerLayout mDrawerLayout;
    @BindView(R.id.fl_drawer_screen)
    public FrameLayout mDrawerScreenFL;
    public FragmentClassifyScreenFragment screenFragment;
    /**
     * Height of mTopRootRL as reported by DensityUtils plus the system status bar height; set in
     * initView.
     */
    public int statusBarHeight;
    /**
     * Scroll distance of the app bar in pixels past which the header switches to its collapsed
     * look; set in initView.
     */
    public int collapseThreshold;
    /**
     * Backing list shared with productAdapter: refresh responses clear it and load-more responses
     * append to it.
     */
    public List<ProductBean> productList = new ArrayList<>();
    public ProductAdapter productAdapter; // RecyclerView的Adapter
    /**
     * Read only when the detail response arrives, so a second tap before then changes which
     * product the detail is paired with.
     */
    public ProductBean selectedProduct; // 用于保存当前选中的商品
    public boolean loadingDetail;
    /**
     * Incremented before each load-more request and reset to 1 on every refresh, sort change or
     * filter change.
     */
    public int pageNum = 1; // 页码
    /**
     * 加载模式，1：刷新，2：加载更多
     */
    public int loadMode = 1;
    public boolean gridStyle = true;
    public String sortType = ""; // 默认排序
    /**
     * Copied from the last search response; decides whether the empty view shows the retry button.
     */
    public boolean netError;
    /**
     * Null means no drawer filter is active; only its non-empty fields are added to requests.
     */
    public ScreenConditionBean screenCondition;

    @Override
    public int getLayoutId() {
        return R.layout.ac_home_jg_common;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_back_1:
                finish();
                break;
            case R.id.ll_search_1:
                ARouter.getInstance()
                        .build("/zsd/mromall/ClassifySearchKeyActivity")
                        .navigation();
                break;
            // Retries with pageNum and loadMode unchanged, so it asks again for the same page the
            // failed request asked for.
            case R.id.tv_again:
                requestProductList();
                break;
            case R.id.tv_together:
                // Each sort tab sets sortType first, because requestProductList reads it when the
                // refresh reaches it.
                sortType = SortConfig.SORT_KEYS[0];
                updateSortTabs(true, false, 0);
                scrollToTopAndRefresh();
                break;
            case R.id.tv_sale_num:
                sortType = SortConfig.SORT_KEYS[1];
                updateSortTabs(false, true, 1);
                scrollToTopAndRefresh();
                break;
            case R.id.fl_sale_price: // 价格
                // The price tab alternates between keys 4 and 5. From any other sort the first tap
                // picks 4 (up arrow), the next tap picks 5 (down arrow), and the one after that
                // picks 4 again.
                if (sortType.equals(SortConfig.SORT_KEYS[4])) {
                    sortType = SortConfig.SORT_KEYS[5];
                    updateSortTabs(false, false, 5);
                } else {
                    sortType = SortConfig.SORT_KEYS[4];
                    updateSortTabs(false, false, 4);
                }
                scrollToTopAndRefresh();
                break;
            case R.id.fl_sale_screen: // 筛选
                // The drawer hosts screenFragment. Its callbacks, onScreenChange or
                // onScreenReset, trigger the reload.
                mDrawerLayout.openDrawer(Gravity.RIGHT, true);
                break;
            case R.id.iv_list_style: // 列表样式
                // Changes the layout without refetching; the same productList is bound again.
                gridStyle = !gridStyle;
                mListStyleIV.setImageResource(gridStyle ? R.drawable.icon_list_grid : R.drawable.icon_list_linear);
                updateListStyle();
                break;
            default:
                break;
        }
    }

    @Override
    public void initData() {

        // Values other than 1, 2 and 3 leave the title and header image from the layout.
        switch (sourceType) {
            case 1: // 极速发货
                mTitleTV.setText("极速发货");
                mTopBgIV.setImageResource(R.drawable.shape_jsfh_top_bg);
                break;
            case 2: // 账期采购
                mTitleTV.setText("账期采购");
                mTopBgIV.setImageResource(R.drawable.shape_zqcg_top_bg);
                break;
            case 3: // 工品上新
                mTitleTV.setText("工品上新");
                mTopBgIV.setImageResource(R.drawable.bg_home_gpsx_top_bg);
                break;
        }

        // Created before the first request so the drawer is ready; its preset matches the one
        // requestProductList sends.
        initScreenFragment();
        productAdapter = new ProductAdapter(mActivity, productList);
        if (sourceType == 3) { // 工品上新
            productAdapter.setShowTag(true);
        }
        // A guest is sent to login and nothing is selected. Otherwise the tapped product is kept
        // for the detail observer and its detail is requested.
        productAdapter.setOnItemClickListener(new ProductAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (SessionManager.currentUser == null) {
                    OneClickLoginActivity.start(mActivity);
                    return;
                }
                selectedProduct = productList.get(position);
                viewModel2.loadProductDetail(selectedProduct.getProductId());
                loadingDetail = true;
            }
        });
        // The initial layout follows gridStyle, which is true by default: a two-column staggered
        // grid, or a single-column list when false.
        mRecyclerView.setLayoutManager(gridStyle
                ? new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
                : new LinearLayoutManager(mActivity));
        productAdapter.setGridMode(gridStyle);
        mRecyclerView.setAdapter(productAdapter);

        // First load runs with pageNum 1 and loadMode 1, so the response replaces the list.
        requestProductList();
        mListStyleIV.setImageResource(R.drawable.icon_list_grid);
    }

    public final void initScreenFragment() {
        // Seeds the fragment with the same fixed source key that requestProductList adds; type 2
        // and any unknown type get paymentDays 1.
        final HashMap<String, Object> map = new HashMap<>();
        switch (sourceType) {
            case 1: // 极速发货
                map.put("deliveryTime", 1);
                break;
            case 3: // 新品上架，近三天内更新上市
                map.put("recentDays", 3);
                break;
            default:
                map.put("paymentDays", 1);
                break;
        }
        SerMap serializableMap = new SerMap();
        serializableMap.setMap(map);
        screenFragment = new FragmentClassifyScreenFragment().newInstance(serializableMap);
        screenFragment.setOnScreenChangeListener(this);
        // Hides the drawer option the source already fixes: setHideDelivery for type 1,
        // setHideAccount for type 2. Type 3 hides nothing.
        switch (sourceType) {
            case 1: // 极速发货
                screenFragment.setHideDelivery(true);
                break;
            case 2: // 账期采购
                screenFragment.setHideAccount(true);
                break;
        }
        // Places the fragment inside fl_drawer_screen, the drawer's content frame.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.fl_drawer_screen, screenFragment);
        ft.commit();
    }

    @Override
    public void initListener() {
        mBack1LL.setOnClickListener(this);
        mAgainTV.setOnClickListener(this);

        mTogetherTV.setOnClickListener(this);
        mSaleNumTV.setOnClickListener(this);
        mSalePriceFL.setOnClickListener(this);
        mSaleScreenFL.setOnClickListener(this);
        mListStyleIV.setOnClickListener(this);
        mSearch1LL.setOnClickListener(this);

        // Setting a click listener makes the drawer frame clickable, so taps on its empty space
        // are consumed there instead of reaching the list behind it.
        mDrawerScreenFL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 不处理
            }
        });
        // Fired by a pull and by autoRefresh. It ends any pending load-more, then reloads page 1
        // in replace mode.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mContentRefreshLayout.finishLoadMore();
                pageNum = 1;
                loadMode = 1;
                requestProductList();
            }
        });
        // Ends any pending refresh, advances the page and appends the result. Example: with pages
        // 1 and 2 shown, pageNum becomes 3.
        mContentRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mRefreshLayout.finishRefresh();
                pageNum++;
                loadMode = 2;
                requestProductList();
            }
        });
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the bar is fully expanded and grows more negative as it
                // collapses, so its absolute value is the distance scrolled.
                int v = Math.abs(verticalOffset);
                // Moves the header image up by the same distance so it travels with the bar.
                mTopBgIV.setTranslationY(-v);
                // Example: with collapseThreshold at 420 px, an offset of -500 gives v = 500, so
                // the dark icons, the title and the white bar appear. At -400 the white icons and
                // transparent bar return.
                if (v > collapseThreshold) {
                    mBackIV.setImageResource(R.drawable.ic_back_black);
                    mSearchIV.setImageResource(R.drawable.ic_search_black);
                    mTitleTV.setVisibility(View.VISIBLE);
                    mTopRootRL.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.color_FFFFFF));
                } else {
                    mBackIV.setImageResource(R.drawable.ic_back_white);
                    mSearchIV.setImageResource(R.drawable.ic_search_white);
                    mTitleTV.setVisibility(View.GONE);
                    mTopRootRL.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.transparent));
                }
            }
        });
    }

    @Override
    public void onScreenChange(ScreenConditionBean bean) {
        // The new condition replaces the whole previous one and is reapplied on every later page
        // request until onScreenReset.
        screenCondition = bean;
        // Resets to page 1 in replace mode before autoRefresh, whose onRefresh listener sends the
        // request with the new condition.
        mDrawerLayout.closeDrawers();
        pageNum = 1;
        loadMode = 1;
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void initView() {
        StatusBarUtil.setLightStatusBar(mActivity, false);
        // Example: a 150 px top bar plus a 60 px status bar gives 210 px.
        statusBarHeight = DensityUtils.getViewHeight(mTopRootRL) + DensityUtils.getStatusBarHeight(mActivity);
        // The padding works out to the top bar's height alone, 150 px in the example, so app bar
        // content starts below a gap of that height.
        mAppBarLayout.setPadding(0, statusBarHeight - DensityUtils.getStatusBarHeight(mActivity), 0, 0);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mEmptyTypeBgIV.getLayoutParams();
        // The empty-state background is 350 dp minus the status bar. Example: 1050 px at density
        // 3, less 60 px, gives 990 px.
        int typeHeight = (int) (DensityUtils.dpToPx(mActivity, 350) - DensityUtils.getStatusBarHeight(mActivity));
        params.height = typeHeight;
        mEmptyTypeBgIV.setLayoutParams(params);
        // Example: a 600 px header image, statusBarHeight of 210 px and 10 dp = 30 px at density 3
        // give a threshold of 420 px.
        collapseThreshold = mTopBgIV.getLayoutParams().height - statusBarHeight + (int) DensityUtils.dpToPx(mActivity, 10);
        // Gives each refresh layout one role: the outer one only refreshes and the content one
        // only loads more.
        mRefreshLayout.setEnableLoadMore(false);
        mContentRefreshLayout.setEnableRefresh(false);

        // Sizes the drawer frame to the full screen height reported by DensityUtils.
        ViewGroup.LayoutParams drawerLayoutParams = mDrawerScreenFL.getLayoutParams();
        drawerLayoutParams.height = DensityUtils.getScreenHeight((Context) mActivity);
        mDrawerScreenFL.setLayoutParams(drawerLayoutParams);
    }

    @Override
    public void initObserver() {
        viewModel2.getSearchResult().observe(this, new DataObserver<ApiResponse<SearchBean>>() {
            @Override
            public void onChanged(ApiResponse<SearchBean> t) {
                // len stays 0 when the response has no list. In that case productList is left as
                // it was, even in refresh mode.
                int len = 0;
                if (t.getData() != null && t.getData().getPageList() != null && t.getData().getPageList().getList() != null) {
                    if (loadMode == 1) {
                        productList.clear();
                    }
                    len = t.getData().getPageList().getList().size();
                    productList.addAll(t.getData().getPageList().getList());
                }
                Logger.log("商品数据列表size=" + len);
                // A refresh response ends the refresh and turns load-more back on, clearing any
                // earlier no-more-data state.
                if (loadMode == 1) {
                    mRefreshLayout.finishRefresh();
                    mContentRefreshLayout.setNoMoreData(false);
                } else {
                    // An empty load-more page marks the end. Example: page 4 returns 0 items,
                    // pageNum stays 4, and load-more stays blocked until the next refresh.
                    if (len == 0 && pageNum > 1) {
                        mContentRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mContentRefreshLayout.finishLoadMore();
                    }
                }
                // Set before setProductList because updateEmptyView reads it.
                netError = t.isNetExcept();
                setProductList();
            }
        });
        viewModel2.getProductDetail().observe(this, new DataObserver<ApiResponse<ProductDetailBean.DetailBean>>() {
            @Override
            public void onChanged(ApiResponse<ProductDetailBean.DetailBean> t) {
                // Moves the work to the UI thread before touching views and fields.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingDetail = false;
                        // Skipped when the detail is missing or no product is selected. The last
                        // argument is true only when the status, passed through
                        // AppUtils.firstNonEmpty with an empty fallback, equals "30".
                        if (t.getData() != null && selectedProduct != null) {
                            boolean isStapleProduct = AppUtils.firstNonEmpty(t.getData().getStatus(), "").equals("30");
                            setupProduct(t.getData(), selectedProduct.getType(), selectedProduct.getProductImage(), isStapleProduct);
                        }
                    }
                });
            }
        });
    }

    public final void requestProductList() {
        // Ends any pending load-more indicator before the new request goes out.
        mContentRefreshLayout.finishLoadMore();
        HashMap<String, Object> filterMap = new HashMap<>();
        // Page size is fixed at 30; pageNum comes from the caller's reset or increment.
        filterMap.put("pageSize", 30);
        filterMap.put("pageNum", pageNum);
        // Uses the same fixed source key as initScreenFragment.
        switch (sourceType) {
            case 1: // 极速发货
                filterMap.put("deliveryTime", 1);
                break;
            case 3: // 新品上架，近三天内更新上市
                filterMap.put("recentDays", 3);
                break;
            default:
                filterMap.put("paymentDays", 1);
                break;
        }
        filterMap.put("sort", sortType);
        // Drawer fields are added only when non-empty. A set paymentDays or deliveryTime replaces
        // the source preset: for type 1 with a chosen deliveryTime, that string is sent instead of
        // 1.
        if (screenCondition != null) {
            if (!TextUtils.isEmpty(screenCondition.getServiceType())) {
                filterMap.put("serviceType", screenCondition.getServiceType());
            }
            if (!TextUtils.isEmpty(screenCondition.getPaymentDays())) {
                filterMap.put("paymentDays", screenCondition.getPaymentDays());
            }

            if (!TextUtils.isEmpty(screenCondition.getDeliveryTime())) {
                filterMap.put("deliveryTime", screenCondition.getDeliveryTime());
            }
            if (!TextUtils.isEmpty(screenCondition.getStartSale())) {
                filterMap.put("startSale", screenCondition.getStartSale());
            }
            // minPrice gates both bounds. maxPrice is sent whenever minPrice is set, even if
            // maxPrice is empty, and a max price on its own is not sent.
            if (!TextUtils.isEmpty(screenCondition.getMinPrice())) {
                filterMap.put("minPrice", screenCondition.getMinPrice());
                filterMap.put("maxPrice", screenCondition.getMaxPrice());
            }
            if (!TextUtils.isEmpty(screenCondition.getClassTwoId())) {
                filterMap.put("twoId", screenCondition.getClassTwoId());
            }
            if (!TextUtils.isEmpty(screenCondition.getClassThreeId())) {
                filterMap.put("threeId", screenCondition.getClassThreeId());
            }
            // Brand ids are sent as a String[] sized to the list, not as the List itself.
            if (screenCondition.getBrandIdList() != null && screenCondition.getBrandIdList().size() > 0) {
                String[] brandIdList = new String[screenCondition.getBrandIdList().size()];
                filterMap.put("brandIdList", screenCondition.getBrandIdList().toArray(brandIdList));
            }
        }
        viewModel2.loadProducts(filterMap);
    }

    @Override
    public void onScreenReset() {
        // Clearing the condition drops every drawer filter; only the source preset and the sort
        // remain in later requests.
        screenCondition = null;
        mDrawerLayout.closeDrawers();
        pageNum = 1;
        loadMode = 1;
        mRefreshLayout.autoRefresh();
    }

    public final void scrollToTopAndRefresh() {
        // The scroll is posted to the list's message queue, while the page reset and autoRefresh
        // below run at once.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                mRecyclerView.scrollToPosition(0);
                // After the jump to position 0, ScrollUtil.stopScroll is called and the app bar is
                // expanded so the header shows again.
                ScrollUtil.stopScroll(mRecyclerView, 0.0F, 0.0F);
                mAppBarLayout.setExpanded(true);
            }
        });
        pageNum = 1;
        loadMode = 1;
        mRefreshLayout.autoRefresh();
    }

    public final void setProductList() {
        // The empty view is decided first, from productList and netError; the adapter then gets
        // the full list and redraws everything.
        updateEmptyView();
        productAdapter.setProducts(productList);
        productAdapter.notifyDataSetChanged();
    }

    public final void updateEmptyView() {
        if (productList.size() > 0) {
            mEmptyView.setVisibility(View.GONE);
        } else {
            // With no items and no network error, the no-data image shows and retry is hidden.
            // With a network error, the error image and the retry button show.
            if (!netError) {
                mEmptyIV.setImageResource(R.drawable.img_empty_wsj);
                mEmptyTipTV.setText(R.string.ts_wsj_no_data);
                mAgainTV.setVisibility(View.GONE);
            } else {
                mEmptyIV.setImageResource(R.drawable.img_empty_wlyc);
                mEmptyTipTV.setText(R.string.ts_error_net);
                mAgainTV.setVisibility(View.VISIBLE);
            }
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    public final void updateListStyle() {
        // A new layout manager is built on each toggle, and the full notify binds every item again
        // in the new mode.
        if (gridStyle) {
            mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        } else {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        }
        productAdapter.setGridMode(gridStyle);
        productAdapter.setProducts(productList);
        productAdapter.notifyDataSetChanged();
    }

    public final void updateSortTabs(boolean isZero, boolean isOne, int pricePos) {
        // isZero takes precedence over isOne, and pricePos is read only when both are false: 4
        // picks the up arrow and any other value the down arrow. The active tab gets R.color.ff
        // and the others R.color.color_333333.
        if (isZero) { // 综合排序
            mSalePriceTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_price_unselect, 0);
            mSalePriceTV.setTextColor(ContextCompat.getColor(mActivity, R.color.color_333333));
            mSaleNumTV.setTextColor(ContextCompat.getColor(mActivity, R.color.color_333333));
            mTogetherTV.setTextColor(ContextCompat.getColor(mActivity, R.color.ff));
        } else if (isOne) { // 销量排序
            mSalePriceTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_price_unselect, 0);
            mSaleNumTV.setTextColor(ContextCompat.getColor(mActivity, R.color.ff));
            mSalePriceTV.setTextColor(ContextCompat.getColor(mActivity, R.color.color_333333));
            mTogetherTV.setTextColor(ContextCompat.getColor(mActivity, R.color.color_333333));
        } else {
            if (pricePos == 4) {
                mSalePriceTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_price_up, 0);
            } else {
                mSalePriceTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_price_dowm, 0);
            }
            mSaleNumTV.setTextColor(ContextCompat.getColor(mActivity, R.color.color_333333));
            mSalePriceTV.setTextColor(ContextCompat.getColor(mActivity, R.color.ff));
            mTogetherTV.setTextColor(ContextCompat.getColor(mActivity, R.color.color_333333));
        }
    }
}
