/*
 * Shows a paged, pull-to-refresh list of sale products and opens product detail when an item is
 * tapped. The launch extras type, value and title decide which SceneFloorViewModel list request
 * loadPage() makes and what the header shows. Results arrive through three list LiveData streams.
 * Each merges into productList according to loadMode and then calls refreshList(), which redraws
 * the adapter and the empty or network-error placeholder. loadMode and pageIndex must be set
 * before every loadPage() call, because the observers read loadMode when the response comes back.
 */
package com.syrelia.mromall.ui.view.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syrelia.mromall.R;
import com.syrelia.mromall.base.CommonActivity;
import com.syrelia.mromall.bean.ProductBean;
import com.syrelia.mromall.bean.ProductDetailBean;
import com.syrelia.mromall.bean.SecondResponseBean;
import com.syrelia.mromall.ui.view.account.OneClickLoginActivity;
import com.syrelia.mromall.utils.StyleUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResponse;
import unnamed.AppUtils;
import unnamed.CategoryViewModel;
import unnamed.DataObserver;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import unnamed.ProductAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.SceneFloorViewModel;
import unnamed.SessionManager;

@Route(path = "/zsd/mromall/SpecialSaleProductActivity", extras = 200)
public class SpecialSaleProductActivity extends CommonActivity<SceneFloorViewModel> {

    @BindView(R.id.mBackLL)
    public LinearLayout mBackLL;
    @BindView(R.id.mTitleTV)
    public TextView mTitleTV;
    @BindView(R.id.mRefreshLayout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;

    @BindView(R.id.mEmpty)
    public View mEmpty;
    @BindView(R.id.mAgainTV)
    public TextView mAgainTV;
    @BindView(R.id.mEmptyTipTV)
    public TextView mEmptyTipTV;
    @BindView(R.id.mEmptyIV)
    public ImageView mEmptyIV;

    // 决定 loadPage() 发起哪种列表请求
    @Autowired(name = "type")
    public int type;
    @Autowired(name = "value")
    public String extraValue;
    @Autowired(name = "title")
    public String title;

    /**
     * The product whose detail was last requested; the detail observer reads its type and image
     * when the response arrives.
     */
    public ProductBean selectedProduct;
    public ProductAdapter adapter;

    public int loadMode = 1; // 1: refresh; 2: load more

    // 当前页
    public int pageIndex = 1;

    /**
     * The list the adapter is built with; responses clear it on refresh and append to it on
     * load-more, so it holds every page loaded since the last refresh.
     */
    public List<ProductBean> productList = new ArrayList<>();
    public CategoryViewModel detailViewModel;
    /**
     * Set when a detail request starts and cleared when its response is handled.
     */
    public boolean isDetailLoading;

    /**
     * When productList is empty, this picks the network-error placeholder with a retry button
     * instead of the plain empty one.
     */
    public boolean isNetError = false;

    @Override
    public int getLayoutId() {
        return R.layout.mr_activity_special_prod;
    }

    @Override
    public void initView() {
        StyleUtil.setRefreshNoPerceptionFoot(activity, mRefreshLayout);
        adapter = new ProductAdapter(activity, productList);
        adapter.setOnItemClickListener(new ProductAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, @Nullable RecyclerView.ViewHolder holder, int position) {
                // Detail needs a logged-in user; without one the login screen opens and no request
                // is made.
                if (SessionManager.currentUser == null) {
                    OneClickLoginActivity.start(activity);
                    return;
                }
                // The product is stored before the request so the detail observer can pair the
                // response with it.
                selectedProduct = productList.get(position);
                detailViewModel.loadProductDetail(selectedProduct.getProductId());
                isDetailLoading = true;
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setAdapter(adapter);
        // The first page loads with the default loadMode 1 and pageIndex 1, so the first response
        // replaces the list.
        loadPage();
    }

    @Override
    public void initTitle() {
        mTitleTV.setText(title);
    }

    @Override
    public void initListener() {
        mBackLL.setOnClickListener(this);
        mAgainTV.setOnClickListener(this);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts from page 1 and marks the response to replace the list.
                loadMode = 1;
                pageIndex = 1;
                loadPage();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number advances before the request, so from the first page the next
                // call asks for page 2 and its items are appended.
                loadMode = 2;
                pageIndex++;
                loadPage();
            }
        });
    }

    @Override
    public void observeData() {
        viewModel.getListLiveData().observe(this, new DataObserver<ApiResponse<SecondResponseBean<ProductBean>>>() {
            @Override
            public void onChanged(ApiResponse<SecondResponseBean<ProductBean>> response) {
                int size = 0;
                // A failed or listless response adds nothing and leaves size at 0, even on
                // refresh, but the indicator below is still finished.
                if (response.isNetExcept() || response.getData() == null || response.getData().getList() == null) {
                } else {
                    if (loadMode == 1) {
                        productList.clear();
                    }
                    size = response.getData().getList().size();
                    productList.addAll(response.getData().getList());
                }
                // Fewer than 30 items ends paging. A refresh returning 12 items marks no more data
                // and then finishes the refresh; a load-more returning 30 only finishes and leaves
                // load-more open.
                if (loadMode == 1) {
                    if (size < 30) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    mRefreshLayout.finishRefresh();
                } else {
                    if (size < 30) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                }
                // The error state is recorded before refreshList() so the placeholder choice can
                // use it.
                isNetError = response.isNetReason();
                refreshList();
            }
        });
        viewModel.getMoreLiveData().observe(this, new DataObserver<ApiResponse<SecondResponseBean<ProductBean>>>() {
            @Override
            public void onChanged(ApiResponse<SecondResponseBean<ProductBean>> listApiResponse) {
                // This observer finishes the indicator before merging and never marks no more
                // data; on refresh it clears the list even when the response failed.
                switch (loadMode) {
                    case 0:
                        break;
                    case 1:
                        mRefreshLayout.finishRefresh();
                        productList.clear();
                        break;
                    case 2:
                        mRefreshLayout.finishLoadMore();
                        break;
                }
                if (!listApiResponse.isNetExcept() && listApiResponse.getData() != null && listApiResponse.getData().getList() != null)
                    productList.addAll(listApiResponse.getData().getList());
                refreshList();
            }
        });

        //商品详情
        detailViewModel = new CategoryViewModel(app);
        // Detail responses come from the separate CategoryViewModel created just above, so it must
        // exist before any tap calls loadProductDetail.
        detailViewModel.getProductDetail().observe(this, new DataObserver<ApiResponse<ProductDetailBean.DetailBean>>() {
            @Override
            public void onChanged(ApiResponse<ProductDetailBean.DetailBean> detailBeanApiResponse) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isDetailLoading = false;
                        // The loading flag is cleared first, so a response without data or without
                        // a stored product still ends the loading state.
                        if (detailBeanApiResponse.getData() == null || selectedProduct == null) {
                            return;
                        }
                        // The price is shown only when the detail status equals "30"; a null
                        // status becomes an empty string, so equals is never called on null.
                        boolean show_price = AppUtils.firstNonEmpty(detailBeanApiResponse.getData().getStatus(), "").equals("30");
                        setupProduct(detailBeanApiResponse.getData(), selectedProduct.getType(),
                                selectedProduct.getProductImage(), show_price);
                    }
                });
            }
        });

        viewModel.getPageLiveData().observe(this, new DataObserver<ApiResponse<SecondResponseBean<ProductBean>>>() {
            @Override
            public void onChanged(ApiResponse<SecondResponseBean<ProductBean>> listApiResponse) {
                int listSize = 0;
                boolean hasList = listApiResponse.getData() != null && listApiResponse.getData().getList() != null;
                if (hasList) {
                    listSize = listApiResponse.getData().getList().size();
                }
                if (hasList) {
                    if (loadMode == 1) {
                        productList.clear();
                    }
                    productList.addAll(listApiResponse.getData().getList());
                }
                // On refresh this stream only finishes the refresh; only a load-more response with
                // fewer than 30 items marks no more data.
                if (loadMode == 1) {
                    mRefreshLayout.finishRefresh();
                } else {
                    if (listSize < 30) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                }
                isNetError = listApiResponse.isNetExcept();
                refreshList();
            }
        });
    }

    /**
     * Type 1 requests the sale list by page. Type 2 requests by category using extraValue. Any
     * other value, including the default 0, requests by extraValue; e.g. type 2 with pageIndex 3
     * calls loadSaleListByCategory(extraValue, 3).
     */
    public final void loadPage() {
        if (this.type == 1) {
            viewModel.loadSaleList(pageIndex, true);
        } else if (this.type == 2) {
            viewModel.loadSaleListByCategory(extraValue, pageIndex);
        } else {
            viewModel.loadSaleListByValue(extraValue, pageIndex);
        }
    }

    /**
     * The placeholder state is updated first, then the adapter is given productList and fully
     * redrawn.
     */
    public final void refreshList() {
        updateEmptyView();
        adapter.setProducts(productList);
        adapter.notifyDataSetChanged();
    }

    /**
     * Load-more is enabled only while items exist, so an empty list cannot page forward.
     */
    public final void updateEmptyView() {
        if (productList.size() > 0) {
            mEmpty.setVisibility(View.GONE);
            mRefreshLayout.setEnableLoadMore(true);
        } else {
            mRefreshLayout.setEnableLoadMore(false);
            // Without a network error the plain empty message shows and the retry button is
            // hidden.
            if (!isNetError) {
                mEmptyIV.setImageResource(R.drawable.mr_ic_histroy_empty);
                mEmptyTipTV.setText(R.string.mr_no_related_information);
                mAgainTV.setVisibility(View.GONE);
            } else {
                mEmptyIV.setImageResource(R.drawable.mr_ic_network_error);
                mEmptyTipTV.setText(R.string.mr_net_hint);
                mAgainTV.setVisibility(View.VISIBLE);
            }
            mEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.mBackLL:
                finish();
                break;
            // Retry behaves like pull-to-refresh: it goes back to page 1 and replaces the list.
            case R.id.mAgainTV:
                loadMode = 1;
                pageIndex = 1;
                loadPage();
                break;
        }
    }
}
