/*
 * Shows a paged, sortable, filterable product list for the floor picked by the routed type value,
 * plus a brand strip when type is 2. loadProducts builds request parameters from pageNum, sortType
 * and screenCondition and passes them to the CategoryViewModel; the search-result observer then
 * fills productList and redraws the adapter. Sort taps, drawer filter callbacks and
 * pull-to-refresh reset pageNum and loadMode to 1 so results replace the list, while load-more
 * increments pageNum and sets loadMode to 2 so results are appended. Tapping a product needs a
 * logged-in user and requests its detail, which the detail observer passes to setupProduct.
 */
package com.syrelia.mromall.ui.view.home.business;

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
import com.syrelia.mromall.bean.BrandBean;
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
import unnamed.AppUtils;
import unnamed.CategoryViewModel;
import unnamed.DataObserver;
import unnamed.DensityUtils;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.content.ContextCompat;
import com.bumptech.glide.Glide;
import unnamed.Logger;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import unnamed.ScreenChangeListener;
import unnamed.ProductAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.ScrollUtil;
import unnamed.SceneFloorViewModel;
import unnamed.SessionManager;
import unnamed.SortConfig;

/**
 * 商业模式界面
 */
@Route(path = "/zsd/mromall/BusinessModeActivity", extras = 200)
public class BusinessModeActivity extends CommonActivity<CategoryViewModel> implements ScreenChangeListener {


    @BindView(R.id.mAppBarLayout)
    public AppBarLayout mAppBarLayout;
    @BindView(R.id.mCoordinatorLayout)
    public CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.mBackLL)
    public LinearLayout mBackLL;
    @BindView(R.id.mTypeBgIV)
    public ImageView mTypeBgIV;
    @BindView(R.id.mBusinessBrandLL)
    public LinearLayout mBusinessBrandLL;
    @BindView(R.id.mDrawerLayout)
    public DrawerLayout mDrawerLayout;
    @BindView(R.id.mDrawerScreenFL)
    public FrameLayout mDrawerScreenFL;
    /**
     * Handles only load-more: initViews disables its refresh, and its load-more listener requests
     * the next page in append mode.
     */
    @BindView(R.id.mContentRefreshLayout)
    public SmartRefreshLayout mContentRefreshLayout;

    @BindView(R.id.mEmptyView)//空数据布局
    public NestedScrollView mEmptyView;
    @BindView(R.id.mEmptyIV)
    public ImageView mEmptyIV;
    @BindView(R.id.mEmptyTipTV)
    public TextView mEmptyTipTV;
    @BindView(R.id.mAgainTV)
    public TextView mAgainTV;//重试等按钮

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;

    /**
     * Handles only pull-to-refresh: initViews disables its load-more, and its refresh listener
     * reloads page 1 in replace mode.
     */
    @BindView(R.id.mRefreshLayout)
    public SmartRefreshLayout mRefreshLayout;

    /*****************
     * 身份标识
     **********************/
    @Autowired(name = "position")
    public int type;

    /********************
     * 搜索筛选内容头部布局
     ***********************/
    //头部View
    @BindView(R.id.screenTabView)
    public View screenTabView;
    @BindView(R.id.mTitleTV)
    public TextView mTitleTV;
    @BindView(R.id.mOperateIV)//搜索按钮
    public ImageView mOperateIV;
    @BindView(R.id.mTogetherTV)//综合
    public TextView mTogetherTV;
    @BindView(R.id.mSaleNumTV)//销量
    public TextView mSaleNumTV;

    @BindView(R.id.mSalePriceFL)
    public FrameLayout mSalePriceFL;
    @BindView(R.id.mSalePriceTV)
    public TextView mSalePriceTV;//销售价格
    @BindView(R.id.mSaleScreenFL)
    public FrameLayout mSaleScreenFL;
    @BindView(R.id.mSaleScreenTV)
    public TextView mSaleScreenTV;//筛选
    @BindView(R.id.mListStyleIV)
    public ImageView mListStyleIV;

    /*********************
     * 侧滑
     *************************/
    public FragmentClassifyScreenFragment screenFragment;//筛选页面
    /**
     * Last filter choice from the drawer fragment; while null, loadProducts sends only paging,
     * sort and floor parameters.
     */
    public ScreenConditionBean screenCondition;

    /********************
     * 数据
     **************************/
    public List<ProductBean> productList = new ArrayList<>();
    public ProductAdapter productAdapter;
    /**
     * One-based page number sent as pageNum; every refresh path resets it to 1 and only load-more
     * increments it.
     */
    public int pageNum = 1;
    /**
     * The search observer clears productList before adding results only when this is 1; with 2 the
     * new page is appended.
     */
    public int loadMode = 1;//加载模式：1刷新2加载
    /**
     * Copied from the latest search response; when the list is empty it selects the network-error
     * view with a retry button instead of the plain empty view.
     */
    public boolean netExcept;//网络错误

    @Override
    public int getLayoutId() {
        return R.layout.activity_business_mode;
    }

    /**
     * Sets up the parts that do not depend on type: the search icon, the split of roles between
     * the two refresh layouts, and the drawer height.
     */
    @Override
    public void initViews() {
        //搜索按钮
        mOperateIV.setImageResource(R.mipmap.ic_search_drawable);
        mOperateIV.setVisibility(View.VISIBLE);

        mRefreshLayout.setEnableLoadMore(false);
        mContentRefreshLayout.setEnableRefresh(false);

        // Forces the filter drawer container to the full screen height in pixels instead of the
        // height the layout gives it.
        ViewGroup.LayoutParams layoutParams = mDrawerScreenFL.getLayoutParams();
        layoutParams.height = DensityUtils.getScreenHeight(activity);
        mDrawerScreenFL.setLayoutParams(layoutParams);

    }

    @Override
    public void initData() {
        // Only 1, 2 and -1 get a title and background here; any other type, including the default
        // 0 when the extra is missing, keeps the layout's defaults, while loadProducts still sends
        // the third floorId for it.
        if (type == 1) {
            mTitleTV.setText(R.string.business_mode_type_1);
            mTypeBgIV.setImageResource(R.mipmap.ic_floor_business_bg);
        } else if (type == 2) {
            mTitleTV.setText(R.string.business_mode_type_2);
            mTypeBgIV.setImageResource(R.mipmap.ic_floor_maintenance_bg);

            // Type 2 adds a 35dp bottom margin under the background image; this cast requires the
            // image's layout params to be RelativeLayout params.
            RelativeLayout.LayoutParams ll = (RelativeLayout.LayoutParams) mTypeBgIV.getLayoutParams();
            ll.setMargins(0, 0, 0, (int) DensityUtils.dpToPx(activity, 35));
            mTypeBgIV.setLayoutParams(ll);

            mBusinessBrandLL.setVisibility(View.VISIBLE);
        } else if (type == -1) {
            mTitleTV.setText(R.string.section_title_item_brand);
            mTypeBgIV.setImageResource(R.mipmap.ic_floor_brand_bg);
        }

        //初始化筛选
        initScreenFragment();

        productAdapter = new ProductAdapter(activity, productList);
        productAdapter.setOnItemClickListener(new ProductAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Anonymous users are sent to OneClickLoginActivity; otherwise the tapped product
                // is stored in currentProduct so the detail observer can read its type and image
                // when the detail arrives.
                if (SessionManager.currentUser == null) {
                    OneClickLoginActivity.start(activity);
                } else {
                    currentProduct = productList.get(position);
                    viewModel.loadProductDetail(currentProduct.getProductId());
                }
            }
        });

        // gridMode starts false, so the first layout is a single-column LinearLayoutManager; the
        // style button later swaps in a two-column staggered grid through updateListLayout.
        mRecyclerView.setLayoutManager(gridMode ? new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) : new LinearLayoutManager(activity));
        productAdapter.setGridMode(gridMode);
        mRecyclerView.setAdapter(productAdapter);

        // First page request, sent with pageNum 1 and loadMode 1.
        loadProducts();

    }

    /**
     * Product whose detail was last requested; the detail observer ignores responses while this is
     * null.
     */
    public ProductBean currentProduct;

    public boolean gridMode = false;//格子布局，单列表布局
    /**
     * Receives a SortConfig.sortOptions entry when a sort button is tapped and is sent unchanged
     * as the sort parameter; the price button toggles by comparing against this value.
     */
    public String sortType = "";//排序规则

    @Override
    public void initListeners() {
        // Each of these views uses this activity as its listener, so taps land in onClick below.
        mBackLL.setOnClickListener(this);
        mOperateIV.setOnClickListener(this);
        mAgainTV.setOnClickListener(this);

        mTogetherTV.setOnClickListener(this);
        mSaleNumTV.setOnClickListener(this);
        mSalePriceFL.setOnClickListener(this);
        mSaleScreenFL.setOnClickListener(this);

        mListStyleIV.setOnClickListener(this);


        //屏蔽侧滑点击
        mDrawerScreenFL.setOnClickListener(new View.OnClickListener() {
            // An empty listener makes the drawer container consume taps so they do not reach the
            // views underneath it.
            @Override
            public void onClick(View v) {

            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Ends any load-more in progress so only the refresh indicator runs, then reloads
                // page 1 in replace mode.
                mContentRefreshLayout.finishLoadMore();

                pageNum = 1;
                loadMode = 1;
                loadProducts();
            }
        });

        mContentRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Ends any pending refresh, then requests the next page in append mode; for
                // example, after pages 1 and 2 have loaded this asks for pageNum 3.
                mRefreshLayout.finishRefresh();

                pageNum++;
                loadMode = 2;
                loadProducts();
            }
        });

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.mSaleNumTV://销量
                // Sales sort uses sortOptions[1]; updateSortStyle also resets the price arrow to
                // the default icon.
                sortType = SortConfig.sortOptions[1];
                updateSortStyle(false, true, 1);

                resetAndRefresh();
                break;
            case R.id.mTogetherTV://综合
                sortType = SortConfig.sortOptions[0];
                updateSortStyle(true, false, 0);

                resetAndRefresh();
                break;
            case R.id.mBackLL:
                finish();
                break;
            case R.id.mAgainTV://重试
                // Retry reuses the current pageNum and loadMode, so it repeats the last requested
                // page in the same mode.
                loadProducts();
                break;
            case R.id.mListStyleIV://列表、格子布局
                // Flips gridMode and shows the icon for the other layout; in grid mode the button
                // shows ic_business_list.
                gridMode = !gridMode;
                mListStyleIV.setImageResource(gridMode ? R.mipmap.ic_business_list : R.mipmap.ic_business_grid);

                updateListLayout();
                break;
            case R.id.mOperateIV://搜索
                ARouter.getInstance()
                        .build("/zsd/mromall/ClassifySearchKeyActivity")
                        .navigation();
                break;
            case R.id.mSalePriceFL://价格排序
                // Price sort alternates between sortOptions[4] and sortOptions[5]: the first tap,
                // or a tap after another sort, picks 4 with the up icon; the next tap picks 5 with
                // the down icon, and so on.
                if (sortType.equals(SortConfig.sortOptions[4])) {
                    sortType = SortConfig.sortOptions[5];
                    updateSortStyle(false, false, 5);
                } else {
                    sortType = SortConfig.sortOptions[4];
                    updateSortStyle(false, false, 4);
                }

                resetAndRefresh();
                break;
            case R.id.mSaleScreenFL://筛选
                // Opens the right-hand drawer holding the filter fragment; its result comes back
                // through onScreenChange or onScreenReset.
                mDrawerLayout.openDrawer(Gravity.RIGHT, true);
                break;
        }
    }

    /**
     * 更新排序样式
     *
     * @param isTogerner 当前综合排序是否点击//以及通过各排序按钮更新
     */
    public final void updateSortStyle(boolean isTogerner, boolean isSaleNum, int type) {
        // Exactly one of the three labels is coloured color_FF5700 and the others color_191F25;
        // type matters only in the price branch, where 4 shows ic_sort_up and any other value
        // ic_sort_down.
        if (isTogerner) {
            mSalePriceTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_sort_default, 0);

            mSalePriceTV.setTextColor(ContextCompat.getColor(activity, R.color.color_191F25));
            mSaleNumTV.setTextColor(ContextCompat.getColor(activity, R.color.color_191F25));
            mTogetherTV.setTextColor(ContextCompat.getColor(activity, R.color.color_FF5700));
        } else if (isSaleNum) {
            mSalePriceTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_sort_default, 0);

            mSaleNumTV.setTextColor(ContextCompat.getColor(activity, R.color.color_FF5700));
            mSalePriceTV.setTextColor(ContextCompat.getColor(activity, R.color.color_191F25));
            mTogetherTV.setTextColor(ContextCompat.getColor(activity, R.color.color_191F25));

        } else {
            if (type == 4) {
                mSalePriceTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_sort_up, 0);
            } else {
                mSalePriceTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_sort_down, 0);
            }

            mSaleNumTV.setTextColor(ContextCompat.getColor(activity, R.color.color_191F25));
            mSalePriceTV.setTextColor(ContextCompat.getColor(activity, R.color.color_FF5700));
            mTogetherTV.setTextColor(ContextCompat.getColor(activity, R.color.color_191F25));
        }
    }

    /**
     * 重置，并重新刷新
     */
    public final void resetAndRefresh() {

        // Posted to the view's message queue so scrolling to the top and re-expanding the app bar
        // happen on a later UI pass, after the current click has been handled.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                mRecyclerView.scrollToPosition(0);
                ScrollUtil.resetOffset(mRecyclerView, 0, 0);
                mAppBarLayout.setExpanded(true);
            }
        });

        // autoRefresh starts the pull-to-refresh flow, whose listener also sets these values and
        // calls loadProducts, so the page-1 request is made there rather than here.
        pageNum = 1;
        loadMode = 1;
        mRefreshLayout.autoRefresh();
    }

    /**
     * 更新当前列表布局
     */
    public final void updateListLayout() {
        // A new layout manager is built on every toggle; the adapter then gets the mode and the
        // same productList and redraws every row.
        mRecyclerView.setLayoutManager(gridMode ? new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) : new LinearLayoutManager(activity));

        productAdapter.setGridMode(gridMode);
        productAdapter.setProducts(productList);
        productAdapter.notifyDataSetChanged();
    }

    /*********************
     * 筛选
     ***************************/
    public final void initScreenFragment() {
        // newInstance receives a SerMap wrapping a map that sets paymentDays to 1.
        HashMap<String, Object> mMap = new HashMap<>();
        mMap.put("paymentDays", 1);
        SerMap serMap = new SerMap();
        serMap.setMap(mMap);

        screenFragment = new FragmentClassifyScreenFragment()
                .newInstance(serMap);
        // Registering this activity routes drawer choices to onScreenChange and onScreenReset.
        screenFragment.setOnScreenChangeListener(this);

        // The fragment is placed in mDrawerScreenFL, the container sized to screen height in
        // initViews; FragmentManager runs the commit later, not at once.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.mDrawerScreenFL, screenFragment);
        fragmentTransaction.commit();
    }

    @Override
    public void onScreenChange(ScreenConditionBean screenCondition) {
        // Stores the new filter, closes the drawer and starts a page-1 refresh, so loadProducts
        // reads this condition on its next call.
        this.screenCondition = screenCondition;

        mDrawerLayout.closeDrawers();
        pageNum = 1;
        loadMode = 1;
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onScreenReset() {
        // Clearing the condition makes loadProducts leave out every filter parameter on the
        // refresh that follows.
        screenCondition = null;
        mDrawerLayout.closeDrawers();

        pageNum = 1;
        loadMode = 1;
        mRefreshLayout.autoRefresh();
    }

    /**************************
     * 商品列表展示
     ******************************/
    @Override
    public void initObservers() {
        // The brand view model is created here and observed only for the brand strip; its load is
        // requested at the end of this method, and only for type 2.
        brandViewModel = new SceneFloorViewModel(app);
        brandViewModel.getBrands().observe(this, new DataObserver<ApiResponse<List<BrandBean>>>() {
            @Override
            public void onChanged(unnamed.ApiResponse<List<BrandBean>> response) {
                if (response.getData() != null) {
                    brandList.clear();

                    for (BrandBean item : response.getData()) {
                        brandList.add(item);
                        // Keeps at most four brands: each item is added before the check, so the
                        // loop stops once the list reaches size 4, and ten returned brands yield
                        // the first four.
                        if (brandList.size() > 3) {
                            break;
                        }
                    }

                }
                // Runs even when data is null, so the strip is rebuilt from whatever brandList
                // already holds.
                updateBrandList();
            }
        });

        viewModel.getSearchResult().observe(this, new DataObserver<ApiResponse<SearchBean>>() {
            @Override
            public void onChanged(ApiResponse<SearchBean> response) {
                int size = 0;
                // Results are applied only when the response data, page list and inner list are
                // all non-null; otherwise size stays 0 and productList is kept unchanged, even in
                // refresh mode.
                if (response.getData() != null && response.getData().getPageList() != null && response.getData().getPageList().getList() != null) {
                    if (loadMode == 1) {
                        productList.clear();
                    }

                    size = response.getData().getPageList().getList().size();
                    productList.addAll(response.getData().getPageList().getList());
                }
                Logger.log("商品数据列表size=" + size);

                // Refresh mode stops the refresh indicator and clears any earlier no-more-data
                // state so load-more works again; load mode marks the end of data when a later
                // page comes back empty, such as page 3 with 0 items.
                if (loadMode == 1) {
                    mRefreshLayout.finishRefresh();
                    mContentRefreshLayout.setNoMoreData(false);
                } else {
                    if (size == 0 && pageNum > 1) {
                        mContentRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mContentRefreshLayout.finishLoadMore();
                    }
                }

                // Set before refreshProductList so updateEmptyState chooses between the empty view
                // and the network-error view from this response.
                netExcept = response.isNetExcept();
                refreshProductList();
            }
        });

        viewModel.getProductDetail().observe(this, new DataObserver<ApiResponse<ProductDetailBean.DetailBean>>() {
            @Override
            public void onChanged(ApiResponse<ProductDetailBean.DetailBean> response) {
                // Passes the detail to setupProduct on the UI thread, and only when both the
                // detail body and currentProduct are present.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (response.getData() != null && currentProduct != null) {
                            // priceStatus is true only when the detail's status resolves to the
                            // string "30"; the product type and image come from the tapped list
                            // item, not from the detail.
                            boolean priceStatus = AppUtils.firstNonEmpty(response.getData().getStatus(), "").equals("30");
                            setupProduct(response.getData(), currentProduct.getType(), currentProduct.getProductImage(), priceStatus);
                        }
                    }
                });
            }
        });

        // Only type 2 requests brands, matching initData, which shows the brand strip only for
        // that type.
        if (type == 2) {
            brandViewModel.loadBrands();
        }
    }

    public SceneFloorViewModel brandViewModel;
    /**
     * Brands shown in the strip, capped at four by the brand observer.
     */
    public List<BrandBean> brandList = new ArrayList<>();

    /**
     * 更新推荐品牌
     */
    public final void updateBrandList() {
        // Usable strip width in pixels: the screen width minus 35dp.
        int allWidth = (int) (DensityUtils.getScreenWidth(activity) - DensityUtils.dpToPx(activity, 35));

        // Old logo views are removed first so repeated brand responses do not stack extra rows.
        mBusinessBrandLL.removeAllViews();
        for (int i = 0; i < brandList.size(); i++) {
            BrandBean item = brandList.get(i);

            View bv = layoutInflater.inflate(R.layout.layout_brand_item, null);
            ImageView mImageIV = (ImageView) bv.findViewById(R.id.mImageIV);
            View mLineView = bv.findViewById(R.id.mLineView);

            // Four equal slots with a 44:21 logo shape; for example, a 1080px screen at density 3
            // gives 1080 - 105 = 975px, so each logo is 243px wide and 243 * 21 / 44 = 115px high
            // after integer division.
            int itemWidth = allWidth / 4;
            LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) mImageIV.getLayoutParams();
            ll.width = itemWidth;
            ll.height = itemWidth * 21 / 44;
            mImageIV.setLayoutParams(ll);

            Glide.with(activity)
                    .load(item.getLogoImage())
                    .into(mImageIV);

            // The divider is hidden only after the last logo, so n brands show n - 1 dividers.
            if (i == brandList.size() - 1) {
                mLineView.setVisibility(View.GONE);
            } else {
                mLineView.setVisibility(View.VISIBLE);
            }
            mBusinessBrandLL.addView(bv);
        }

        // The strip is made visible even when brandList is empty.
        mBusinessBrandLL.setVisibility(View.VISIBLE);
    }

    /**
     * Updates the empty view first, then gives productList to the adapter and redraws every row.
     */
    public final void refreshProductList() {
        updateEmptyState();

        productAdapter.setProducts(productList);
        productAdapter.notifyDataSetChanged();
    }

    /**
     * 是否显示空布局
     */
    public final void updateEmptyState() {
        //空数据显示等
        if (productList.size() > 0) {
            mEmptyView.setVisibility(View.GONE);
        } else {
            // With no products, netExcept picks the variant: the plain empty image with no retry
            // button, or the network-error image with mAgainTV shown so the user can run
            // loadProducts again.
            if (!netExcept) {
                mEmptyIV.setImageResource(R.mipmap.ic_empty_view);
                mEmptyTipTV.setText(R.string.empty_view_tip);
                mAgainTV.setVisibility(View.GONE);
            } else {
                mEmptyIV.setImageResource(R.mipmap.ic_empty_net);
                mEmptyTipTV.setText(R.string.tip_network_error);
                mAgainTV.setVisibility(View.VISIBLE);
            }
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    public final void loadProducts() {
        // Stops any running load-more indicator before the new request is built.
        mContentRefreshLayout.finishLoadMore();

        HashMap<String, Object> params = new HashMap<>();
        // Each request asks for 30 items on page pageNum with the current sortType.
        params.put("pageSize", 30);
        params.put("pageNum", pageNum);
        params.put("sort", sortType);

        // type selects one of three fixed floorId values; any type other than 1 or 2 uses the last
        // one.
        if (type == 1) {//商业模式
            params.put("floorId", "1337692702281871361");
        } else if (type == 2) {//维修模式
            params.put("floorId", "1337701196783464450");
        } else {//品牌精选
            params.put("floorId", "1354359145989414913");
        }

        if (screenCondition != null) {
            if (!TextUtils.isEmpty(screenCondition.getServiceType())) {
                params.put("serviceType", screenCondition.getServiceType());
            }
            //支付方式
            if (!TextUtils.isEmpty(screenCondition.getPaymentDays())) {
                params.put("paymentDays", screenCondition.getPaymentDays());
            }
            //配送时间
            if (!TextUtils.isEmpty(screenCondition.getDeliveryTime())) {
                params.put("deliveryTime", screenCondition.getDeliveryTime());
            }
            //起售标识
            if (!TextUtils.isEmpty(screenCondition.getStartSale())) {
                params.put("startSale", screenCondition.getStartSale());
            }
            //价格范围
            if (!TextUtils.isEmpty(screenCondition.getMinPrice())) {
                // A non-empty minPrice also sends maxPrice, whatever its value; a maxPrice on its
                // own is never sent.
                params.put("minPrice", screenCondition.getMinPrice());//最小售价
                params.put("maxPrice", screenCondition.getMaxPrice());//最大售价
            }
            //二级分类id
            if (!TextUtils.isEmpty(screenCondition.getClassTwoId())) {
                params.put("twoId", screenCondition.getClassTwoId());
            }
            //三级分类id
            if (!TextUtils.isEmpty(screenCondition.getClassThreeId())) {
                params.put("threeId", screenCondition.getClassThreeId());
            }
            //品牌id
            if (screenCondition.getBrandIdList() != null && screenCondition.getBrandIdList().size() > 0) {
                // Brand ids are sent as a String array rather than as the list.
                params.put("brandIdList", screenCondition.getBrandIdList().toArray(new String[screenCondition.getBrandIdList().size()]));
            }
        }

        // The response arrives through the getSearchResult observer registered in initObservers.
        viewModel.loadProducts(params);
    }
}
