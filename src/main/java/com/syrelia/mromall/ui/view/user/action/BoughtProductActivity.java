/*
 * Lists the current user's purchase history in a vertical list with pull-to-refresh and load-more,
 * fetching 30 items per page through CategoryViewModel.loadBoughtProducts. The refresh, load-more
 * and retry handlers set loadMode and pageNum just before requestBoughtProducts. The list observer
 * reads loadMode to decide whether to replace or extend productList and how to finish the refresh
 * layout. After each response the empty area is either hidden or shows a no-data state or an error
 * state with a retry button, chosen by the response's network flag. Tapping a row opens one-click
 * login when no user is in session, otherwise it fetches the product's detail, which the second
 * observer passes to setupProduct.
 */
package com.syrelia.mromall.ui.view.user.action;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syrelia.mromall.R;
import com.syrelia.mromall.base.CommonActivity;
import com.syrelia.mromall.bean.ProductBean;
import com.syrelia.mromall.bean.ProductDetailBean;
import com.syrelia.mromall.bean.SecondResponseBean;
import com.syrelia.mromall.ui.view.account.OneClickLoginActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ApiResponse;
import unnamed.AppUtils;
import unnamed.CategoryViewModel;
import unnamed.DataObserver;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import unnamed.ProductAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.SessionManager;

//历史购买
@Route(path = "/zsd/mromall/BoughtProductActivity")
public class BoughtProductActivity extends CommonActivity<CategoryViewModel> {

    @BindView(R.id.bought_title_tv)
    public TextView mTitleTV;
    @BindView(R.id.bought_product_refreshLayout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.bought_product_rlv)
    public RecyclerView mRecyclerView;
    /**
     * Together with mEmptyIV, mEmptyTipTV and mAgainTV it forms the empty state, shown only while
     * productList is empty.
     */
    @BindView(R.id.bought_empty)
    public View mEmpty;
    @BindView(R.id.bought_product_back_ll)
    public LinearLayout mBackLL;
    @BindView(R.id.empty_iv)
    public ImageView mEmptyIV;
    @BindView(R.id.empty_tip_tv)
    public TextView mEmptyTipTV;
    /**
     * Retry button, made visible only in the error variant of the empty state.
     */
    @BindView(R.id.again_network_tv)
    public TextView mAgainTV;

    public ProductAdapter productAdapter;
    public ProductBean selectedProduct;
    /**
     * Copied from each list response's isNetReason flag and read only when the list is empty, to
     * choose between the error and the no-data state.
     */
    public boolean netError;
    // 1 = refresh, 2 = load more
    public int loadMode = 1;
    /**
     * 1-based page sent as "pageNum"; refresh and retry reset it to 1, and load-more increments
     * it.
     */
    public int pageNum = 1;
    public List<ProductBean> productList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_bought_product;
    }

    @Override
    public void initView() {
        productAdapter = new ProductAdapter(activity, productList);
        productAdapter.setOnItemClickListener(new ProductAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                if (SessionManager.currentUser == null) {
                    OneClickLoginActivity.start(activity);
                } else {
                    selectedProduct = productList.get(position);
                    ((CategoryViewModel) viewModel).loadProductDetail(selectedProduct.getProductId());
                }
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setAdapter(productAdapter);

        // The first request uses the defaults loadMode 1 and pageNum 1, so its response replaces
        // the list and finishes as a refresh.
        requestBoughtProducts();
    }

    @Override
    public void initListener() {
        mBackLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mAgainTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mRefreshLayout != null) {
                    loadMode = 1;
                    pageNum = 1;
                    // autoRefresh shows the refresh header and fires onRefresh, which sets the
                    // same values again and sends the request.
                    mRefreshLayout.autoRefresh();
                }
            }
        });

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadMode = 1;
                pageNum = 1;
                requestBoughtProducts();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMode = 2;
                // Incremented before the request, so after the first page a load-more asks for
                // page 2.
                pageNum++;
                requestBoughtProducts();
            }
        });
    }

    @Override
    public void initData() {
        mTitleTV.setText(R.string.bought_product);
    }

    @Override
    public void initObserver() {
        ((CategoryViewModel) viewModel).getBoughtProductsData().observe(this, new DataObserver<ApiResponse<SecondResponseBean<ProductBean>>>() {
            @Override
            public void onChanged(ApiResponse<SecondResponseBean<ProductBean>> response) {
                int currentCount = 0;
                // Without data or a list, productList is untouched and currentCount stays 0, so
                // the layout below is finished as if the last page was reached.
                if (response.getData() != null && response.getData().getList() != null) {
                    if (loadMode == 1) {
                        productList.clear();
                    }
                    currentCount = response.getData().getList().size();
                    productList.addAll(response.getData().getList());
                }

                if (loadMode == 1) {
                    // Fewer than the 30 requested means the last page: a refresh returning 12
                    // items marks no more data, while exactly 30 leaves load-more open, and the
                    // next call may then return 0 and close it.
                    if (currentCount < 30) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    mRefreshLayout.finishRefresh();
                } else {
                    if (currentCount < 30) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                }

                // Set after the layout is finished and before updateListView reads it to pick the
                // empty state.
                netError = response.isNetReason();
                updateListView();
            }
        });

        ((CategoryViewModel) viewModel).getProductDetail().observe(this, new DataObserver<ApiResponse<ProductDetailBean.DetailBean>>() {
            @Override
            public void onChanged(final ApiResponse<ProductDetailBean.DetailBean> detailResult) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (detailResult.getData() != null && selectedProduct != null) {
                            // limit is true only when the status resolved by
                            // AppUtils.firstNonEmpty equals the string "30".
                            boolean limit = AppUtils.firstNonEmpty(detailResult.getData().getStatus(), "").equals("30");
                            setupProduct(detailResult.getData(), selectedProduct.getType(), selectedProduct.getProductImage(), limit);
                        }
                    }
                });
            }
        });
    }

    /**
     * SessionManager.currentUser must be non-null here, since its user code is read without a
     * check; pageSize is fixed at 30 to match the threshold in the list observer.
     */
    public final void requestBoughtProducts() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userCode", SessionManager.currentUser.getUserCode());
        params.put("pageNum", pageNum);
        params.put("pageSize", 30);
        ((CategoryViewModel) viewModel).loadBoughtProducts(params);
    }

    public final void updateListView() {
        updateEmptyState();
        productAdapter.setProducts(productList);
        productAdapter.notifyDataSetChanged();
    }

    public final void updateEmptyState() {
        if (productList.size() > 0) {
            mEmpty.setVisibility(View.GONE);
            // Load-more is disabled while the list is empty, so an empty or failed first load can
            // only be retried through refresh or the retry button; it is enabled again once items
            // exist.
            mRefreshLayout.setEnableLoadMore(true);
        } else {
            mRefreshLayout.setEnableLoadMore(false);
            if (!netError) {
                mEmptyIV.setImageResource(R.drawable.default_img);
                mEmptyTipTV.setText(R.string.no_thing);
                mAgainTV.setVisibility(View.GONE);
            } else {
                mEmptyIV.setImageResource(R.drawable.default_err_img);
                mEmptyTipTV.setText(R.string.loading_err);
                mAgainTV.setVisibility(View.VISIBLE);
            }
            mEmpty.setVisibility(View.VISIBLE);
        }
    }
}
