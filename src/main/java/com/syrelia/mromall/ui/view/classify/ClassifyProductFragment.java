/*
 * Shows a paged list of products for the chosen category filters and hands the details of a tapped
 * product to the host activity. requestProducts turns the category ids, brand, sort order and
 * screening conditions into a query map for the view model. The search-result observer either
 * replaces or appends to productList, depending on refreshMode, and then redraws through
 * refreshList and updateEmptyView. Pull-to-refresh, load-more, the retry button and resetPaging
 * all set refreshMode and pageNum before a request, and the observer reads them when the response
 * arrives. The host activity is cast to ClassifyProductActivity, so the fragment only works inside
 * that activity.
 */
package com.syrelia.mromall.ui.view.classify;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syrelia.mromall.R;
import com.syrelia.mromall.bean.ProductBean;
import com.syrelia.mromall.bean.ProductDetailBean;
import com.syrelia.mromall.bean.ScreenConditionBean;
import com.syrelia.mromall.bean.SearchBean;
import com.syrelia.mromall.ui.view.account.OneClickLoginActivity;
import com.syrelia.mromall.utils.StyleUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import unnamed.Logger;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.SortConfig;
import unnamed.BaseFragment;
import unnamed.ClassListListener;
import unnamed.ProductAdapter;
import unnamed.SessionManager;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import unnamed.DataObserver;
import unnamed.AppUtils;
import unnamed.CategoryViewModel;
import unnamed.ApiResponse;

public class ClassifyProductFragment extends BaseFragment<CategoryViewModel> implements ClassListListener {
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.empty)
    public View mEmpty;
    @BindView(R.id.again)
    public TextView mAgainTV;
    @BindView(R.id.empty_tip)
    public TextView mEmptyTipTV;
    @BindView(R.id.empty_img)
    public ImageView mEmptyIV;
    /**
     * Picks a two-column staggered grid when true and a vertical list when false; it is read
     * whenever a layout manager is built.
     */
    public boolean staggeredLayout;
    public int scrollOffset;
    /**
     * refreshMode 1 replaces the list with the response and 2 appends to it; pageNum is the
     * 1-based page that is sent.
     */
    public int refreshMode = 1, pageNum = 1;
    public String oneId, twoId, threeId, groupId;

    public List<ProductBean> productList = new ArrayList<>();
    public ProductAdapter productAdapter;
    /**
     * netError comes from the last search response and chooses the error state of the empty view
     * over the plain empty state.
     */
    public boolean netError, productClicked;
    public ProductBean selectedProduct;
    public String brandId;
    public String sortType = SortConfig.values[0];
    public ScreenConditionBean screenCondition;

    public String getSortType() {
        return sortType;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_classify_product;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void setupViews() {
        productAdapter = new ProductAdapter(activity, productList);
        productAdapter.setOnItemClickListener(new ProductAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Guests are sent to login and no detail request is made, so selectedProduct keeps
                // its previous value.
                if (SessionManager.currentUser == null) {
                    OneClickLoginActivity.start(activity);
                    return;
                }
                // The tapped item is kept so the detail observer can add its type and image when
                // the detail arrives.
                selectedProduct = productList.get(position);
                viewModel.loadProductDetail(selectedProduct.getProductId());
                productClicked = true;
            }
        });
        mRecyclerView.setLayoutManager(staggeredLayout ? new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) : new LinearLayoutManager(activity));
        mRecyclerView.setAdapter(productAdapter);
        mRecyclerView.setHasFixedSize(true);
        // The first page is requested with the default refreshMode 1 and pageNum 1.
        requestProducts();
    }

    /**
     * Registers this fragment for the activity's class-list events and wires refresh, load-more,
     * retry and scroll tracking.
     */
    @Override
    public void bindListeners() {
        ((ClassifyProductActivity) getActivity()).setOnClassListEventListener(this);
        //离线刷新
        mAgainTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry goes through autoRefresh, so it ends in onRefresh and reloads page 1 in
                // replace mode.
                mRefreshLayout.autoRefresh();
            }
        });
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshMode = 1;
                pageNum = 1;
                requestProducts();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshMode = 2;
                // The next page is appended; for example, after pages 1 and 2 this requests page 3
                // with refreshMode 2.
                pageNum++;
                requestProducts();
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The offset is a running sum of scroll deltas rather than a value read from the
                // view, so any jump that skips onScrolled must reset it by hand.
                scrollOffset += dy;
                ((ClassifyProductActivity) getActivity()).updateScrollTopVisibility(scrollOffset);
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }


    public final void requestProducts() {
        HashMap<String, Object> map = new HashMap<>();
        // 30 items per page; the observer compares the returned count with the same 30 to decide
        // whether more pages exist.
        map.put("pageSize", 30);
        map.put("pageNum", pageNum);
        map.put("mallType", 1);
        // An empty sortType leaves the sort key out entirely.
        if (!sortType.equals("")) {
            map.put("sort", sortType);
        }
        if (!TextUtils.isEmpty(twoId))
            map.put("twoId", twoId);
        if (!TextUtils.isEmpty(threeId))
            map.put("threeId", threeId);
        if (!TextUtils.isEmpty(groupId))
            map.put("groupId", groupId);
        if (!TextUtils.isEmpty(brandId)) {
            map.put("brandId", brandId);
        }
        // Keys from screenCondition are added after the plain fields, so its class two and three
        // ids replace any twoId or threeId already put.
        if (screenCondition != null) {
            if (!TextUtils.isEmpty(screenCondition.getServiceType())) {
                map.put("serviceType", screenCondition.getServiceType());
            }
            if (!TextUtils.isEmpty(screenCondition.getPaymentDays())) {
                map.put("paymentDays", screenCondition.getPaymentDays());
            }
            if (!TextUtils.isEmpty(screenCondition.getDeliveryTime())) {
                map.put("deliveryTime", screenCondition.getDeliveryTime());
            }
            if (!TextUtils.isEmpty(screenCondition.getStartSale())) {
                map.put("startSale", screenCondition.getStartSale());
            }
            if (!TextUtils.isEmpty(screenCondition.getMinPrice())) {
                // maxPrice is sent only together with a non-empty minPrice, whatever its own
                // value.
                map.put("minPrice", screenCondition.getMinPrice());
                map.put("maxPrice", screenCondition.getMaxPrice());
            }
            if (!TextUtils.isEmpty(screenCondition.getClassTwoId())) {
                map.put("twoId", screenCondition.getClassTwoId());
            }
            if (!TextUtils.isEmpty(screenCondition.getClassThreeId())) {
                map.put("threeId", screenCondition.getClassThreeId());
            }
            if (screenCondition.getBrandIdList()!=null&&screenCondition.getBrandIdList().size()>0) {
                // Brand ids go out as a String array, not as the list.
                map.put("brandIdList", screenCondition.getBrandIdList().toArray(new String[screenCondition.getBrandIdList().size()]));
            }

        } else if (!TextUtils.isEmpty(oneId)) {
            map.put("oneId", oneId);
        }


        Logger.log("ClassifyProductFragment", map.toString());
        viewModel.loadProducts(map);
    }


    /**
     * Load-more is enabled only while there are items; an empty list shows either the empty
     * picture or the network-error picture with a retry button.
     */
    public final void updateEmptyView() {
        if (productList.size() > 0) {
            mEmpty.setVisibility(View.GONE);
            mRefreshLayout.setEnableLoadMore(true);
        } else {
            mRefreshLayout.setEnableLoadMore(false);
            if (!netError) {
                mEmptyIV.setImageResource(R.drawable.empty_big);
                mEmptyTipTV.setText(R.string.empty);
                mAgainTV.setVisibility(View.GONE);
            } else {
                mEmptyIV.setImageResource(R.drawable.neterror);
                mEmptyTipTV.setText(R.string.error_again);
                mAgainTV.setVisibility(View.VISIBLE);
            }
            mEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setupRefresh() {
        StyleUtil.setRefreshNoPerceptionFoot(activity, mRefreshLayout);
    }

    @Override
    public void observeData() {
        viewModel.getSearchResult().observe(this, new DataObserver<ApiResponse<SearchBean>>() {
            @Override
            public void onChanged(ApiResponse<SearchBean> searchBeanApiResponse) {
                // A response with no data or no list leaves loadCount at 0, which is treated as
                // the last page.
                int loadCount = 0;
                if (searchBeanApiResponse.getData() != null && searchBeanApiResponse.getData().getPageList() != null && searchBeanApiResponse.getData().getPageList().getList() != null) {
                    if (refreshMode == 1) {
                        // The old items are cleared only once a usable list has arrived, so a
                        // failed refresh keeps the current items on screen.
                        productList.clear();
                    }
                    loadCount = searchBeanApiResponse.getData().getPageList().getList().size();
                    productList.addAll(searchBeanApiResponse.getData().getPageList().getList());
                }

                if (refreshMode == 1) {
                    // Fewer than 30 items means this was the last page; for example, 12 items
                    // stops load-more, while exactly 30 leaves it open.
                    if (!(loadCount >= 30)) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    mRefreshLayout.finishRefresh();
                } else {
                    if (!(loadCount >= 30))
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    else
                        mRefreshLayout.finishLoadMore();
                }

                // The error flag is set before refreshList so that updateEmptyView shows the right
                // empty state.
                netError = searchBeanApiResponse.isNetReason();
                refreshList(false);
            }
        });
        viewModel.getProductDetail().observe(this, new DataObserver<ApiResponse<ProductDetailBean.DetailBean>>() {
            @Override
            public void onChanged(ApiResponse<ProductDetailBean.DetailBean> productDetailBeanApiResponse) {
                // The UI work is posted to the UI thread, and productClicked is cleared whether or
                // not data came back.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        productClicked = false;
                        if (productDetailBeanApiResponse.getData() != null) {
                            // The last argument is true only when the detail status equals "30"; a
                            // null status is compared as an empty string.
                            if (selectedProduct != null) {
                                ((ClassifyProductActivity) Objects.requireNonNull(getActivity())).setupProduct(productDetailBeanApiResponse.getData(), selectedProduct.getType(), selectedProduct.getProductImage(), AppUtils.firstNonEmpty(productDetailBeanApiResponse.getData().getStatus(), "").equals("30"));
                            }
                        }
                    }
                });
            }
        });
    }

    @Override
    public void scrollToTop() {
        mRecyclerView.scrollToPosition(0);
        // Clears the running offset that onScrolled accumulates, so the scroll-to-top indicator
        // starts from zero again.
        scrollOffset = 0;
    }

    public void resetPaging() {
        refreshMode = 1;
        pageNum = 1;
        mRecyclerView.scrollToPosition(0);
        scrollOffset = 0;
        // autoRefresh triggers onRefresh, which requests page 1 in replace mode with the current
        // filters.
        mRefreshLayout.autoRefresh();
    }

    public void setOneId(String oneId) {
        this.oneId = oneId;
    }

    /**
     * With isRefresh true it also rebuilds the layout manager and the adapter's grid mode from
     * staggeredLayout; the data always goes to the adapter, followed by a full redraw.
     */
    public final void refreshList(boolean isRefresh) {
        updateEmptyView();
        if (productList.size() > 0) {
            //切换首项选中状态
            productList.get(0).setSelect(!productList.get(0).isSelect());
            if (isRefresh) {
                mRecyclerView.setLayoutManager(staggeredLayout ? new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) : new LinearLayoutManager(activity));
                productAdapter.setGridMode(staggeredLayout);
            }
        }
        productAdapter.setProducts(productList);
        productAdapter.notifyDataSetChanged();
    }

    public void setScreenCondition(ScreenConditionBean screenCondition) {
        this.screenCondition = screenCondition;
    }

    @Override
    public void switchLayout(boolean isGrid) {
        if (productList.size() > 0) {
            //切换首项选中状态
            productList.get(0).setSelect(!productList.get(0).isSelect());
            staggeredLayout = isGrid;
            refreshList(true);
        }

    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setTwoId(String twoId) {
        this.twoId = twoId;
    }

    public void setThreeId(String threeId) {
        this.threeId = threeId;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }
}
