/*
 * Shows keyword search results for products in a refreshable list, where the user can sort,
 * filter, switch between a single-column list and a two-column grid, and open a product's details.
 * The keyword comes from the "value" argument: initView reads it and calls loadProducts, which
 * builds a paged request from keyword, pageNum, sortOrder and screenCondition and passes it to the
 * view model. The search observer merges each page into productList according to loadType, closes
 * the refresh or load-more animation and redraws through reloadData. Sort taps and
 * applyScreenCondition call autoRefresh, whose onRefresh restarts at page 1. A separate cart
 * presenter keeps the cart badge current and reloads it on every UpdateCartEvent, with bus
 * registration in registerEvent paired with removal in onDestroy.
 */
package com.syrelia.mromall.ui.view.classify.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.box.commonlibrary.widget.RedDotView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syrelia.mromall.R;
import com.syrelia.mromall.bean.ProductBean;
import com.syrelia.mromall.bean.ProductDetailBean;
import com.syrelia.mromall.bean.ScreenConditionBean;
import com.syrelia.mromall.bean.SearchBean;
import com.syrelia.mromall.bean.UserBean;
import com.syrelia.mromall.event.UpdateCartEvent;
import com.syrelia.mromall.event.UpdateSearchEvent;
import com.syrelia.mromall.ui.view.MainActivity;
import com.syrelia.mromall.ui.view.account.OneClickLoginActivity;
import com.syrelia.mromall.utils.StyleUtil;
import com.syrelia.mromall.widget.CustomDialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiResponse;
import unnamed.AppUtils;
import unnamed.BaseFragment;
import unnamed.CartPresenterImpl;
import unnamed.CategoryViewModel;
import androidx.core.content.ContextCompat;
import unnamed.DataObserver;
import unnamed.DensityUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ActivityStack;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import unnamed.ProductAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.SessionManager;
import unnamed.SortConfig;
import unnamed.ToastUtils;
import unnamed.TrackingUtil;

/**
 * The type Product fragment.
 */
public class ProductSearchFragment extends BaseFragment<CategoryViewModel> {
    @BindView(R.id.cart_fl)
    public FrameLayout mCartFL;//购物车
    @BindView(R.id.cart_num_dp)
    public RedDotView mCartNumDP;//购物车数量
    @BindView(R.id.scroll_top_iv)
    public ImageView mScrollTopIV;//滚动到顶部
    @BindView(R.id.list_style_iv)
    public ImageView mListStyleIV;//列表风格样式  true 网格模式 false 线性模式
    @BindView(R.id.sale_num_tv)
    public TextView mSaleNumTV;//总销量
    @BindView(R.id.sale_price_fl)
    public FrameLayout mSalePriceFL;//销售价
    @BindView(R.id.sale_price_tv)
    public TextView mSalePriceTV;
    @BindView(R.id.together_tv)
    public TextView mTogetherTV;//综合
    @BindView(R.id.screen_tv)
    public TextView mSaleScreenTV;//筛选
    @BindView(R.id.sale_screen_fl)
    public FrameLayout mSaleScreenFL;//筛选
    @BindView(R.id.screen_tab_view)
    public View screenTabView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout mRefreshLayout;//下拉动画
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.empty_view)
    public View mEmptyView;//缺省页
    @BindView(R.id.empty_image_view)
    public ImageView mEmptyIV;
    @BindView(R.id.empty_text_view)
    public TextView mEmptyTV;
    @BindView(R.id.product_load_view)
    public View mProductLoadView;

    /**
     * Backing list shared with productAdapter: a first-page load clears it and a load-more appends
     * to it, and its size decides whether the empty view shows and whether load-more is enabled.
     */
    public List<ProductBean> productList = new ArrayList<>();
    public String keyword;//关键词
    /**
     * The Product adapter.
     * //产品列表
     */
    public ProductAdapter productAdapter;//产品列表适配器
    /**
     * 展示网格模式商品列表
     */
    public boolean gridMode;

    /**
     * The Selected product.
     * //当前选中的商品信息
     */
    public ProductBean selectedProduct;
    public CartPresenterImpl cartViewModel; //购物车viewModel
    /**
     * onRefresh and applyScreenCondition set this to 1 and onLoadMore sets it to 2; the search
     * observer reads it to decide whether to clear productList before appending.
     */
    public int loadType = 1;//加载方式  1 初始化数据 2加载更多

    /**
     * Goes up by one on each load-more and back to 1 on refresh, so after pages 1 and 2 have
     * loaded, a pull-down asks for page 1 again.
     */
    public int pageNum = 1;//请求第几页
    /**
     * While empty, no "sort" key is sent; applySort sets it to an entry of SortConfig.SORT_TYPES.
     */
    public String sortOrder = "";//排序方式
    /**
     * Running total of vertical scroll deltas in pixels, compared with the screen height to show
     * the scroll-to-top button; zeroed whenever the list is jumped to the top.
     */
    public int scrollOffset;
    /**
     * Set true when a detail request is sent and back to false when its response is handled.
     */
    public boolean detailLoading; //商品详情数据是否请求过

    /**
     * Null until applyScreenCondition is called; each non-empty field of it is copied into the
     * search request.
     */
    public ScreenConditionBean screenCondition;//筛选条件


    /**
     * 购物车派发
     *
     * @param updateCartEvent the update cart event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateCartEvent(UpdateCartEvent updateCartEvent) {
        // Reloads the badge for every UpdateCartEvent on the bus, including the one this fragment
        // posts after a successful add to cart.
        loadCart();
    }

    public final void loadCart() {
        // With no signed-in user nothing is requested, so the badge keeps whatever it last showed.
        UserBean userBean = SessionManager.currentUser;
        if (userBean != null) {
            cartViewModel.loadCartCount(userBean.getUserCode());
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int i = view.getId();
        if (i == R.id.cart_fl) {
            if (SessionManager.currentUser != null) {
                // Signed-in users go to MainActivity with the value 2 and MainActivity's index in
                // the activity stack; guests get a tracking event and the login screen instead.
                int temp = ActivityStack.getInstance().findIndexByClass(MainActivity.class);
                MainActivity.start2(mActivity, 2, temp);
            } else {
                TrackingUtil.onEvent(mActivity, "login_shopCart");
                OneClickLoginActivity.start(mActivity);
            }
        } else if (i == R.id.scroll_top_iv) {
            // scrollToPosition does not report its jump as a scroll delta, so scrollOffset is
            // zeroed by hand to stay in step with the list.
            mRecyclerView.scrollToPosition(0);
            scrollOffset = 0;
            mScrollTopIV.setVisibility(View.GONE);
        } else if (i == R.id.list_style_iv) {
            // Flips the mode first; updateListLayout(true) then swaps the layout manager, icon and
            // adapter mode, but only when results exist.
            gridMode = !gridMode;
            updateListLayout(true);
        } else if (i == R.id.sale_num_tv) {//总销量
            applySort(false, true);
        } else if (i == R.id.together_tv) {//综合
            applySort(true, false);
        } else if (i == R.id.sale_price_fl) {//销售价
            applySort(false, false);
        } else if (i == R.id.sale_screen_fl) {//筛选
            ((ClassifySearchActivity) Objects.requireNonNull(getActivity())).openDrawer();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerEvent; without it the bus would keep delivering cart events to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 加载商品
     */
    public final void loadProducts() {
        // With no keyword, no request is sent: the loading view is hidden, both refresh animations
        // are stopped and the empty view reflects the current productList.
        if (TextUtils.isEmpty(keyword)) {
            mProductLoadView.setVisibility(View.GONE);
            mRefreshLayout.finishLoadMore();
            mRefreshLayout.finishRefresh();
            updateEmptyState();
            return;
        }
        HashMap<String, Object> requestBody = new HashMap<>();
        // The page size of 30 matches the search observer, which treats any page shorter than 30
        // items as the last one.
        requestBody.put("pageSize", 30);
        requestBody.put("pageNum", pageNum);
        // A literal percent sign is sent escaped, so "50%" goes out as "50%25".
        requestBody.put("keyword", keyword.replaceAll("%", "%25"));
        requestBody.put("mallType", 1);
        requestBody.put("needRecord", true);
        if (!sortOrder.equals("")) {
            requestBody.put("sort", sortOrder);  //排序方式
        }
        if (screenCondition != null) {
            if (!TextUtils.isEmpty(screenCondition.getServiceType())) {
                requestBody.put("serviceType", screenCondition.getServiceType());//服务类型
            }
            if (!TextUtils.isEmpty(screenCondition.getPaymentDays())) {
                requestBody.put("paymentDays", screenCondition.getPaymentDays());//账期
            }
            if (!TextUtils.isEmpty(screenCondition.getDeliveryTime())) {
                requestBody.put("deliveryTime", screenCondition.getDeliveryTime());//发货周期
            }
            if (!TextUtils.isEmpty(screenCondition.getStartSale())) {
                requestBody.put("startSale", screenCondition.getStartSale());//起售量
            }
            // maxPrice is sent only together with a non-empty minPrice; a filter holding only a
            // maximum price sends neither key.
            if (!TextUtils.isEmpty(screenCondition.getMinPrice())) {
                requestBody.put("minPrice", screenCondition.getMinPrice()); //最低价格
                requestBody.put("maxPrice", screenCondition.getMaxPrice()); //最高价格
            }
            if (!TextUtils.isEmpty(screenCondition.getClassTwoId())) {
                requestBody.put("twoId", screenCondition.getClassTwoId());
            }
            if (!TextUtils.isEmpty(screenCondition.getClassThreeId())) {
                requestBody.put("threeId", screenCondition.getClassThreeId());
            }

            // Brand ids go out as a String array, and only when the list is non-empty.
            if (screenCondition.getBrandIdList() != null && screenCondition.getBrandIdList().size() > 0) {
                requestBody.put("brandIdList", screenCondition.getBrandIdList().toArray(new String[screenCondition.getBrandIdList().size()]));
            }
        }

        // The result does not come back here; it arrives through getSearchResult, observed in
        // initObserver.
        if (null != mViewModel) {
            ((CategoryViewModel) mViewModel).searchProducts(requestBody);
        }
    }

    /**
     * Reload data.
     * //数据展示
     */
    public final void reloadData() {
        // The empty view and load-more switch are updated first, then the adapter redraws without
        // changing the layout.
        updateEmptyState();
        updateListLayout(false);
    }

    /**
     * Update empty state.
     * //缺省页更新
     */
    public final void updateEmptyState() {
        // Load-more is turned off while the list is empty, so the footer cannot ask for a next
        // page of an empty result.
        if (productList.size() > 0) {
            mEmptyView.setVisibility(View.GONE);
            mRefreshLayout.setEnableLoadMore(true);
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
            mRefreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_product_search;
    }

    /**
     * 初始化
     */
    @Override
    public void initView() {
        StyleUtil.setRefreshNoPerceptionFoot(mActivity, mRefreshLayout);
        // The comprehensive tab starts with the highlight colour applySort gives the chosen tab.
        mTogetherTV.setTextColor(ContextCompat.getColor(mActivity, R.color.color_808080));
        keyword = getArguments().getString("value");
        productAdapter = new ProductAdapter(mActivity, productList);
        //设置点击
        productAdapter.setOnItemClickListener(new ProductAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // Guests are sent to login and no detail is requested.
                if (SessionManager.currentUser == null) {
                    OneClickLoginActivity.start(mActivity);
                    return;
                }
                // Kept so the detail observer can pass this product's type and image along with
                // the detail response.
                selectedProduct = productList.get(position);
                //访问接口
                ((CategoryViewModel) mViewModel).loadProductDetail(selectedProduct.getProductId());
                detailLoading = true;
            }
        });
        // gridMode is false on creation, so the list starts as one column; the grid variant is a
        // two-column vertical staggered grid.
        mRecyclerView.setLayoutManager(gridMode ? new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) : new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(productAdapter);
        if (getArguments() != null) {
            keyword = getArguments().getString("value");
            // Initial request: pageNum and loadType both still hold their starting value of 1.
            loadProducts();
        }
    }

    @Override
    public void initListener() {
        mCartFL.setOnClickListener(this);
        mScrollTopIV.setOnClickListener(this);
        mListStyleIV.setOnClickListener(this);
        mSaleNumTV.setOnClickListener(this);
        mSalePriceFL.setOnClickListener(this);
        mTogetherTV.setOnClickListener(this);
        mSaleScreenFL.setOnClickListener(this);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-down and autoRefresh calls from applySort or applyScreenCondition all
                // land here and restart at page 1.
                loadType = 1;
                pageNum = 1;
                loadProducts();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadType = 2;
                // pageNum is raised before the request, so the first load-more asks for page 2.
                pageNum++;
                loadProducts();
            }
        });
        //Recyclerview 监听
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy is positive when scrolling down; on a 2000 px screen the button appears once
                // the total passes 2000, say at 2100, and hides again when scrolling back up
                // brings it to 2000 or less.
                scrollOffset += dy;
                if (scrollOffset > DensityUtils.getScreenHeight(mActivity)) {
                    if (mScrollTopIV.getVisibility() == View.GONE) {
                        mScrollTopIV.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (mScrollTopIV.getVisibility() == View.VISIBLE) {
                        mScrollTopIV.setVisibility(View.GONE);
                    }
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    public void registerEvent() {
        EventBus.getDefault().register(this);
    }

    /**
     * 有关数据回调
     */
    @Override
    public void initObserver() {
        //商品请求返回
        ((CategoryViewModel) mViewModel).getSearchResult().observe(
                this, new DataObserver<ApiResponse<SearchBean>>() {
                    @Override
                    public void onChanged(ApiResponse<SearchBean> response) {
                        // Stays 0 when the response has no page list, and the checks below then
                        // treat it as the last page.
                        int dataSize = 0;
                        if (response.getData() != null && response.getData().getPageList() != null && response.getData().getPageList().getList() != null) {
                            // On a first-page load the old results are cleared only when new data
                            // is present, so a response without a list keeps the previous results
                            // on screen.
                            if (loadType == 1) {
                                productList.clear();
                            }
                            dataSize = response.getData().getPageList().getList().size();
                            productList.addAll(response.getData().getPageList().getList());
                        }
                        if (loadType == 1) {//下拉
                            // A first page shorter than 30 items, say 12, means there is no second
                            // page, so the footer switches to no-more-data before the refresh
                            // animation closes.
                            if (dataSize < 30) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                            mRefreshLayout.finishRefresh();
                        } else {//上拉
                            // A full page of exactly 30 leaves load-more open; if the next page
                            // then comes back with 0 items, the footer switches to no-more-data.
                            if (dataSize < 30) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                mRefreshLayout.finishLoadMore();
                            }
                        }
                        reloadData();
                        mProductLoadView.setVisibility(View.GONE);
                        // Posted after every search response, whether or not it carried results.
                        UpdateSearchEvent event = new UpdateSearchEvent();
                        event.setUpdateHistory(true);
                        EventBus.getDefault().post(event);
                    }
                }
        );
        //商品信息查询
        ((CategoryViewModel) mViewModel).getProductDetail().observe(
                this, new DataObserver<ApiResponse<ProductDetailBean.DetailBean>>() {
                    @Override
                    public void onChanged(ApiResponse<ProductDetailBean.DetailBean> response) {
                        // The flag and the activity call are applied on the UI thread.
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Cleared before any data checks, so a response with no data still
                                // ends the loading state.
                                detailLoading = false;//设置获取详情标志
                                if (response.getData() != null && selectedProduct != null) {
                                    // sellOut is true only when the detail status equals "30"; the
                                    // detail, the selected product's type and image and that flag
                                    // go to the hosting ClassifySearchActivity, so this fragment
                                    // must live inside that activity.
                                    boolean sellOut = AppUtils.firstNonEmpty(response.getData().getStatus(), "").equals("30");
                                    ((ClassifySearchActivity) Objects.requireNonNull(getActivity())).setupProduct(response.getData(), selectedProduct.getType(), selectedProduct.getProductImage(), sellOut);
                                }

                            }
                        });
                    }
                }
        );
        //初始化购物车模型
        cartViewModel = new CartPresenterImpl(mContext);
        //购物车数量
        cartViewModel.getCountData().observe(
                this, new DataObserver<ApiResponse<Integer>>() {
                    @Override
                    public void onChanged(ApiResponse<Integer> response) {
                        // Responses flagged as network exceptions leave the badge unchanged.
                        if (!response.isNetExcept()) {
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A null count is treated as 0, which hides the badge.
                                    int count = response.getData() != null ? response.getData() : 0;
                                    // A count of 3 shows "3" on the badge; 0 or a missing count
                                    // hides it.
                                    if (count > 0) {
                                        mCartNumDP.setText(count + "");
                                        mCartNumDP.setVisibility(View.VISIBLE);
                                    } else {
                                        mCartNumDP.setVisibility(View.GONE);
                                    }
                                }
                            });
                        }
                    }
                }
        );
        //加入购物车回调
        cartViewModel.getAddData().observe(
                this, new DataObserver<ApiResponse>() {
                    @Override
                    public void onChanged(ApiResponse response) {
                        // The progress dialog is closed for every response, failed ones included;
                        // only a successful add posts UpdateCartEvent, which comes back to this
                        // fragment and reloads the badge count.
                        CustomDialogUtil.hideProgress();
                        if (!response.isNetExcept()) {
                            //更新购物车界面
                            EventBus.getDefault().post(new UpdateCartEvent());
                            ToastUtils.showShort(R.string.add_shop_cart_success);
                        }
                    }
                }
        );
        // Must run after cartViewModel is created above, because loadCart calls straight into it.
        loadCart();//获取购物车数量
    }


    /**
     * Update list layout.
     * //列表布局更新  true 切换布局
     *
     * @param style the style
     */
    public final void updateListLayout(boolean style) {
        // While productList is empty nothing is updated, including the layout manager and icon,
        // even though the caller may already have flipped gridMode.
        if (productList.size() > 0) {//产品数据变化更新
            productList.get(0).setSelect(!productList.get(0).isSelect());
            if (style) {
                mListStyleIV.setImageResource(gridMode ? R.drawable.list_style_grid_selector : R.drawable.list_style_list_selector);
                mRecyclerView.setLayoutManager(gridMode ? new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) : new LinearLayoutManager(mActivity));
                productAdapter.setGridMode(gridMode);
            }
            // The same list is handed back and fully redrawn, so any change to productList shows
            // up here.
            productAdapter.setProducts(productList);//更新数据
            productAdapter.notifyDataSetChanged();
        }
    }


    /**
     * New instance product fragment.
     * //Fragment 实例化
     *
     * @param fragmentValue the fragment value
     * @return the product fragment
     */
    public ProductSearchFragment newInstance(String fragmentValue) {
        // Creates a new fragment carrying the keyword under "value", the key that initView reads.
        ProductSearchFragment productSearchFragment = new ProductSearchFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("value", fragmentValue);
        productSearchFragment.setArguments(bundle1);
        return productSearchFragment;
    }

    /**
     * Only one tab is highlighted at a time: the chosen one gets color_808080 and the others
     * color_B3B3B3. Each price tap alternates the sort: from SORT_TYPES[4] it goes to [5] with the
     * ascending icon, and from any other value to [4] with the descending icon, so the first price
     * tap picks [4] and the second [5].
     */
    public final void applySort(boolean priceSort, boolean saleNum) {
        if (priceSort) {//点击综合
            mSalePriceTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.product_price_n, 0);
            mSalePriceTV.setTextColor(ContextCompat.getColor(mActivity, R.color.color_B3B3B3));
            mSaleNumTV.setTextColor(ContextCompat.getColor(mActivity, R.color.color_B3B3B3));
            mTogetherTV.setTextColor(ContextCompat.getColor(mActivity, R.color.color_808080));
            sortOrder = SortConfig.SORT_TYPES[0];
        } else if (saleNum) {//点击销量

            sortOrder = SortConfig.SORT_TYPES[1];
            mSalePriceTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.product_price_n, 0);
            mSaleNumTV.setTextColor(ContextCompat.getColor(mActivity, R.color.color_808080));
            mSalePriceTV.setTextColor(ContextCompat.getColor(mActivity, R.color.color_B3B3B3));
            mTogetherTV.setTextColor(ContextCompat.getColor(mActivity, R.color.color_B3B3B3));
        } else {//点击价格
            if (sortOrder.equals(SortConfig.SORT_TYPES[4])) {
                mSalePriceTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.product_price_asc_s, 0);
                sortOrder = SortConfig.SORT_TYPES[5];
            } else {
                mSalePriceTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.product_price_desc_s, 0);
                sortOrder = SortConfig.SORT_TYPES[4];
            }
            mSaleNumTV.setTextColor(ContextCompat.getColor(mActivity, R.color.color_B3B3B3));
            mSalePriceTV.setTextColor(ContextCompat.getColor(mActivity, R.color.color_808080));
            mTogetherTV.setTextColor(ContextCompat.getColor(mActivity, R.color.color_B3B3B3));
        }
        // Every sort jumps to the top, zeroes scrollOffset and calls autoRefresh, whose onRefresh
        // reloads page 1 with the new sortOrder.
        mRecyclerView.scrollToPosition(0);
        scrollOffset = 0;
        mRefreshLayout.autoRefresh();
    }

    /**
     * //筛选赋值
     *
     * @param screenCondition the screen condition
     */
    public void applyScreenCondition(ScreenConditionBean screenCondition) {
        // Before the views are bound mRefreshLayout is null, and the call is ignored without
        // storing the condition.
        if (mRefreshLayout != null) {
            loadType = 1;
            pageNum = 1;
            this.screenCondition = screenCondition;
            mRefreshLayout.autoRefresh();
        }
    }
}
