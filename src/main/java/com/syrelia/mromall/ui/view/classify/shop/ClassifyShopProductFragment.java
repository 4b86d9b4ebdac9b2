/*
 * Shows one shop's products as a paged two-column grid, fetched 30 at a time through the view
 * model with whichever filter fields are non-empty. Refresh and load-more set loadType and pageNum
 * before calling requestProducts. The search observer then replaces or appends to the shared
 * products list, closes the matching indicator and redraws the list or its empty state. Tapping a
 * product either opens login or requests its detail, and the detail observer hands that detail to
 * the hosting ClassifyShopActivity.
 */
package com.syrelia.mromall.ui.view.classify.shop;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syrelia.mromall.R;
import com.syrelia.mromall.bean.ProductBean;
import com.syrelia.mromall.bean.ProductDetailBean;
import com.syrelia.mromall.bean.SearchBean;
import com.syrelia.mromall.ui.view.account.OneClickLoginActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import unnamed.ApiResponse;
import unnamed.AppUtils;
import unnamed.BaseFragment;
import unnamed.CategoryViewModel;
import unnamed.DataObserver;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import unnamed.ProductAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.SessionManager;
import unnamed.SortConfig;

public class ClassifyShopProductFragment extends BaseFragment<CategoryViewModel> {
    @BindView(R.id.empty) View mEmpty;
    @BindView(R.id.empty_tip_img) ImageView mEmptyIV;
    @BindView(R.id.again_tv) TextView mAgainTV;
    @BindView(R.id.empty_tip_tv) TextView mEmptyTipTV;
    @BindView(R.id.refresh_layout) SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
    /**
     * Built over the same products list object, so changes to products show after a notify.
     */
    private ProductAdapter adapter;
    // 1 = refresh, 2 = load more
    private int loadType = 1;
    /**
     * Starts at 1, is reset to 1 on every refresh and goes up by one on each load-more.
     */
    private int pageNum = 1;
    private List<ProductBean> products = new ArrayList<>();
    /**
     * Taken from the latest search response; it decides which empty view is shown when the list
     * has no items.
     */
    private boolean netError;
    /**
     * Each of these filter fields is sent only when non-empty. In this class only shopId and
     * groupId have setters, so the rest stay null and are left out of every request.
     */
    private String oneCategoryId;
    private String twoCategoryId;
    private String threeCategoryId;
    private String brandId;
    private String paymentDays;
    private String groupId;
    private String shopId;
    /**
     * Defaults to the first SortConfig value; an empty string leaves the sort key out of the
     * request.
     */
    String sort = SortConfig.sortValues[0];
    /**
     * Kept so the detail observer can pass this product's type and image along with the fetched
     * detail.
     */
    private ProductBean selectedProduct;
    /**
     * Set to false when a detail request starts and to true when a detail response arrives.
     */
    private boolean detailShown;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_classify_shop_product;
    }

    @Override
    public void initData() {
        adapter = new ProductAdapter(activity, products);
        adapter.setGridMode(true);
        adapter.setOnItemClickListener(new ProductAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // With no logged-in user the tap opens login and no detail is requested.
                if (SessionManager.currentUser == null) {
                    OneClickLoginActivity.start(activity);
                } else {
                    // The adapter position indexes straight into products, which is the list the
                    // adapter was given.
                    selectedProduct = products.get(position);
                    viewModel.loadProductDetail(selectedProduct.getProductId());
                    detailShown = false;
                }
            }
        });
        // Two columns, scrolling vertically.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(adapter);
        // The first page is requested at once with the initial loadType 1 and pageNum 1.
        requestProducts();
    }

    /**
     * The pageSize of 30 must match the threshold of 30 in the search observer, which treats a
     * shorter page as the last one.
     */
    private void requestProducts() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageSize", 30);
        map.put("pageNum",  pageNum);
        if (!sort.equals("")) {
            map.put("sort",     sort);
        }
        if (!TextUtils.isEmpty(oneCategoryId))
            map.put("oneId", oneCategoryId);
        if (!TextUtils.isEmpty(twoCategoryId))
            map.put("twoId", twoCategoryId);
        if (!TextUtils.isEmpty(threeCategoryId))
            map.put("threeId", threeCategoryId);
        if (!TextUtils.isEmpty(brandId))
            map.put("brandId", brandId);
        if (!TextUtils.isEmpty(paymentDays))
            map.put("paymentDays", paymentDays);
        if (!TextUtils.isEmpty(groupId))
            map.put("groupId", groupId);
        if (!TextUtils.isEmpty(shopId))
            map.put("shopId", shopId);
        viewModel.searchProducts(map);
    }

    /**
     * autoRefresh starts the layout's refresh, which reaches onRefresh below and sends a new
     * request; setting the fields here as well keeps paging at page 1.
     */
    public void reload() {
        loadType = 1;
        pageNum  = 1;
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onFirstVisible() {

    }

    @Override
    public void bindListeners() {
        // The retry button uses the same refresh path as a pull-down.
        mAgainTV.setOnClickListener(v -> mRefreshLayout.autoRefresh());
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadType = 1;
                pageNum = 1;
                requestProducts();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadType = 2;
                // After the first page, the first load-more asks for pageNum 2, the next for 3,
                // and so on.
                pageNum++;
                requestProducts();
            }
        });
    }

    /**
     * Updates the empty state first, then rebinds the adapter to products and redraws it.
     */
    private void refreshList() {
        updateEmptyView();
        adapter.setProducts(products);
        adapter.notifyDataSetChanged();
    }

    /**
     * A non-empty list hides the empty view and allows load-more. An empty list blocks load-more
     * and shows either the no-data view or the network-error view; only the error view shows the
     * retry button.
     */
    private void updateEmptyView() {
        if (products.size() > 0) {
            mEmpty.setVisibility(View.GONE);
            mRefreshLayout.setEnableLoadMore(true);
        } else {
            mRefreshLayout.setEnableLoadMore(false);
            if (!netError) {
                mEmptyIV.setImageResource(R.drawable.ic_not_data);
                mEmptyTipTV.setText(R.string.tip_empty_data);
                mAgainTV.setVisibility(View.GONE);
            } else {
                mEmptyIV.setImageResource(R.drawable.ic_network_error);
                mEmptyTipTV.setText(R.string.tip_network_error);
                mAgainTV.setVisibility(View.VISIBLE);
            }
            mEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void observeData() {
        viewModel.getSearchResult().observe(this, new DataObserver<ApiResponse<SearchBean>>() {
            @Override
            public void onChanged(ApiResponse<SearchBean> response) {
                // If the data, its page list or its list is null, size stays 0 and products is
                // left as it was, even on a refresh.
                int size = 0;
                if (response.getData() != null
                        && response.getData().getPageList() != null
                        && response.getData().getPageList().getList()!= null) {
                    // Only a refresh clears the list, so a load-more appends.
                    if (loadType == 1)
                        products.clear();
                    products.addAll(response.getData().getPageList().getList());
                    size = response.getData().getPageList().getList().size();
                }

                // A page shorter than 30 marks the end of the data. For example, pages of 30 and
                // then 12 items let the second load-more stop all further loading.
                if (loadType == 1) {
                    if (size < 30)
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    mRefreshLayout.finishRefresh();
                } else if (size < 30)
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                else
                    mRefreshLayout.finishLoadMore();
                // Set before refreshList so updateEmptyView can pick the right empty view.
                netError = response.isNetReason();
                refreshList();
            }
        });
        viewModel.getProductDetail().observe(this, new DataObserver<ApiResponse<ProductDetailBean.DetailBean>>() {
            @Override
            public void onChanged(ApiResponse<ProductDetailBean.DetailBean> response) {
                // The detail is handed to the host on the UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        detailShown = true;
                        if (response.getData() != null && selectedProduct != null) {
                            // isCanBuy is true only when the status, with "" as the fallback,
                            // equals "30". The host must be a ClassifyShopActivity for the cast
                            // that follows.
                            boolean isCanBuy = AppUtils.firstNonEmpty(response.getData().getStatus(), "").equals("30");
                            ((ClassifyShopActivity) Objects.requireNonNull(getActivity())).setupProduct(response.getData(), selectedProduct.getType(), selectedProduct.getProductImage(), isCanBuy);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Takes effect on the next request, for example one started by reload().
     */
    public void setSort(String sort) {
        this.sort = sort;
    }
    public String getSort() {
        return sort;
    }

    public void setOnSearchChangekListener(OnSearchChangeListener onSearchChangekListener) {
    }

    public interface OnSearchChangeListener{}

    /**
     * Like setGroupId, this is read only when the next request is built.
     */
    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

}
