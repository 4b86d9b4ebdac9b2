/*
 * Shows one shop's products as a paged list with pull-to-refresh and load-more, sorted by overall
 * rank, sales, or price ascending or descending. Refresh, load-more and sort clicks set mLoadMode
 * and pageNum and then call loadProducts, which sends the query through the view model. The
 * search-result observer reads those same fields to decide whether to replace or append rows and
 * whether more pages exist. Tapping a row needs a logged-in user and requests that product's
 * detail. The detail observer then passes it, with the remembered row's type and image, to the
 * host ShopStoreActivity.
 */
package com.syrelia.mromall.ui.view.classify.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.syrelia.mromall.R;
import com.syrelia.mromall.app.MyApp;
import com.syrelia.mromall.bean.ProductBean;
import com.syrelia.mromall.bean.ProductDetailBean;
import com.syrelia.mromall.bean.SearchBean;
import com.syrelia.mromall.ui.view.account.LoginActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import unnamed.AppUtils;
import unnamed.ApiResponse;
import unnamed.BaseFragment;
import unnamed.CategoryViewModel;
import androidx.core.content.ContextCompat;
import unnamed.DataObserver;
import unnamed.ProductAdapter;
import unnamed.SessionManager;
import unnamed.SortConfig;

public class ShopProductFragment extends BaseFragment<CategoryViewModel> {

    @BindView(R.id.shop_together_tv)
    public TextView mShopTogetherTV;
    @BindView(R.id.shop_num_tv)
    public TextView mShopNumTV;
    @BindView(R.id.shop_price_tv)
    public TextView mShopPriceTV;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.empty)
    public View mEmpty;
    @BindView(R.id.shop_all_load)
    public View mShopAllLoadView;

    /**
     * Read from the "post_id" argument set by newInstance and sent as "shopId" with every page
     * request.
     */
    public String mShopId;

    //1-刷新；2-加载更多
    public int mLoadMode = 1;
    /**
     * Together with mLoadMode (1 refresh, 2 load more), this describes the last request sent. The
     * listeners write them before loadProducts, and the observer reads them when the response
     * arrives.
     */
    public int pageNum = 1;//起始页

    /**
     * Sort code sent as "sort": index 0 is overall, 1 is sales, and the price button alternates
     * between 4 and 5.
     */
    public String mSortType = SortConfig.SORT_TYPES[0];
    public ProductAdapter mAdapter;
    /**
     * One list instance shared with the adapter: refresh clears it, load-more appends to it, and
     * item clicks index into it.
     */
    public List<ProductBean> mProductList = new ArrayList<>();

    /**
     * Set to true once a detail request is sent for a tapped row, and cleared when the detail
     * observer runs.
     */
    public boolean mDetailQuest;
    /**
     * The row tapped last; its type and image are combined with the fetched detail because the
     * detail response does not supply them here.
     */
    public ProductBean mProductBean;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_shop_product;
    }

    @Override
    public void initData() {
        // Without arguments no adapter is created and no page is loaded.
        if (getArguments() != null) {
            mShopId = getArguments().getString("post_id");
            mAdapter = new ProductAdapter(activity, mProductList);
            mAdapter.setOnItemClickListener(new ProductAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // A user who is not logged in is sent to the login screen and no detail
                    // request is made.
                    if (SessionManager.currentUser == null){
                        LoginActivity.start(activity);
                        return;
                    }
                    mProductBean = mProductList.get(position);
                    viewModel.loadProductDetail(mProductBean.getProductId());
                    mDetailQuest = true;
                }
            });
            mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
            mRecyclerView.setAdapter(mAdapter);

            // The first load uses the initial page 1, refresh mode and the default sort.
            loadProducts();
        }
    }

    @Override
    public void initListener() {
        mShopTogetherTV.setOnClickListener(this);
        mShopNumTV.setOnClickListener(this);
        mShopPriceTV.setOnClickListener(this);

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {//刷新
                // Refresh always restarts at page 1 so the observer clears the old rows.
                mLoadMode = 1;
                pageNum = 1;
                loadProducts();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {//加载更多
                mLoadMode = 2;
                // The page number is raised before loading, so two load-mores after a refresh
                // request page 3.
                pageNum++;
                loadProducts();
            }
        });
    }

    @Override
    public void initStatusBar() {

    }

    @Override
    public void initObserver() {
        viewModel.getSearchResult().observe(this, new DataObserver<ApiResponse<SearchBean>>() {
            @Override
            public void onChanged(ApiResponse<SearchBean> response) {
                // If any level of the response is null, size stays 0 and the list is left
                // untouched, which the code below treats as a short, final page.
                int size = 0;
                if (response.getData() != null && response.getData().getPageList() != null && response.getData().getPageList().getList() != null) {
                    if (mLoadMode == 1) {
                        mProductList.clear();
                    }
                    size = response.getData().getPageList().getList().size();
                    mProductList.addAll(response.getData().getPageList().getList());
                }
                // 30 matches the pageSize in loadProducts, so fewer rows means the last page. For
                // example, a refresh returning 12 rows stops further load-more, while a load-more
                // returning 30 leaves it enabled.
                if (mLoadMode == 1) {
                    if (size < 30) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                    }
                    mRefreshLayout.finishRefresh();
                } else {
                    if (size < 30) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                }
                updateList();

                // The cast requires the fragment to be hosted by ShopStoreActivity.
                mShopAllLoadView.setVisibility(View.GONE);
                ((ShopStoreActivity)getActivity()).setTopStatus(1);
            }
        });

        viewModel.getProductDetail().observe(this, new DataObserver<ApiResponse<ProductDetailBean.DetailBean>>() {
            @Override
            public void onChanged(ApiResponse<ProductDetailBean.DetailBean> response) {
                // The detail is applied on the UI thread because it updates the host activity's
                // views.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mDetailQuest = false;
                        // A null detail, or no remembered row, skips the update. isSell is true
                        // only when the detail's status equals "30".
                        if (null != response.getData() && mProductBean != null) {
                            boolean isSell = AppUtils.firstNonEmpty(response.getData().getStatus(), "").equals("30");
                            ((ShopStoreActivity) Objects.requireNonNull(getActivity())).setupProduct(response.getData(), mProductBean.getType(), mProductBean.getProductImage(),isSell);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Taps that isFastClick(400) reports as too quick are dropped, so a double tap does not
        // trigger two reloads.
        if (MyApp.getInstance().isFastClick(400)) {
            return;
        }
        switch (v.getId()) {
            case R.id.shop_together_tv: {//综合
                mSortType = SortConfig.SORT_TYPES[0];
                updateSortState(true, false);
                break;
            }
            case R.id.shop_num_tv: {//销量
                mSortType = SortConfig.SORT_TYPES[1];
                updateSortState(false, true);
                break;
            }
            case R.id.shop_price_tv: {//价格
                // Pressing price from any other sort selects index 4; each further press
                // alternates between 4 and 5.
                if (mSortType.equals(SortConfig.SORT_TYPES[4])) {
                    mSortType = SortConfig.SORT_TYPES[5];
                } else {
                    mSortType = SortConfig.SORT_TYPES[4];
                }
                updateSortState(false, false);
                break;
            }
        }
    }

    public final void loadProducts() {
        HashMap<String, Object> params = new HashMap<>();
        // Must stay equal to the 30 used by the observer's last-page check.
        params.put("pageSize", 30);
        params.put("pageNum", pageNum);
        params.put("sort", mSortType);
        params.put("shopId", mShopId);
        params.put("mallType", 1);
        // With no view model nothing is requested, and the refresh indicator is not finished.
        if (viewModel != null) {
            viewModel.searchProducts(params);
        }
    }

    //切换排序按钮状态并重新刷新
    public final void updateSortState(boolean total, boolean num) {
        // Exactly one button is highlighted. The price icon falls back to the neutral arrow
        // whenever price is not the active sort.
        if (total) {
            mShopPriceTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.classify_price, 0);
            mShopNumTV.setTextColor(ContextCompat.getColor(activity, R.color.color_1F));
            mShopPriceTV.setTextColor(ContextCompat.getColor(activity, R.color.color_1F));
            mShopTogetherTV.setTextColor(ContextCompat.getColor(activity, R.color.color_14));
        } else if (num) {
            mShopPriceTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.classify_price, 0);
            mShopNumTV.setTextColor(ContextCompat.getColor(activity, R.color.color_14));
            mShopPriceTV.setTextColor(ContextCompat.getColor(activity, R.color.color_1F));
            mShopTogetherTV.setTextColor(ContextCompat.getColor(activity, R.color.color_1F));
        } else {
            // Index 5 shows the up arrow and index 4 the down arrow, matching the toggle in
            // onClick.
            if (mSortType.equals(SortConfig.SORT_TYPES[5])) {
                mShopPriceTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.classify_price_up, 0);
            } else {
                mShopPriceTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.classify_price_down, 0);
            }
            mShopNumTV.setTextColor(ContextCompat.getColor(activity, R.color.color_1F));
            mShopPriceTV.setTextColor(ContextCompat.getColor(activity, R.color.color_14));
            mShopTogetherTV.setTextColor(ContextCompat.getColor(activity, R.color.color_1F));
        }
        // autoRefresh fires onRefresh, which resets these fields again and calls loadProducts, so
        // the new sort always loads from page 1.
        mLoadMode = 1;
        pageNum = 1;
        mRefreshLayout.autoRefresh();
    }

    public final void updateList() {
        // Load-more is disabled while the list is empty so an empty shop cannot request page 2.
        if (mProductList.size() > 0) {
            mEmpty.setVisibility(View.GONE);
            mRefreshLayout.setEnableLoadMore(true);
        } else {
            mEmpty.setVisibility(View.VISIBLE);
            mRefreshLayout.setEnableLoadMore(false);
        }
        mAdapter.setProducts(mProductList);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Stores the shop id under "post_id", the key initData reads back.
     */
    public static ShopProductFragment newInstance(String shopId) {
        ShopProductFragment fragment = new ShopProductFragment();
        Bundle bundle = new Bundle();
        bundle.putString("post_id", shopId);
        fragment.setArguments(bundle);
        return fragment;
    }
}
