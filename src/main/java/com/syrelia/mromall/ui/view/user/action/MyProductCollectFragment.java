/*
 * Shows the signed-in user's collected products as a paged list inside a pull-to-refresh layout.
 * requestProducts asks CartViewModel for the page in pageNumber. loadMode tells the
 * collect-products observer whether to replace the list (1) or append to it (2). That observer
 * also closes the refresh or load-more state and switches between the list and the empty view.
 * Tapping an item loads its details through a separate CategoryViewModel and hands them to the
 * host MyCollectionActivity. The fragment registers on EventBus in initData and unregisters in
 * onDestroy, reloading page 1 whenever an UpdateUserInfoEvent arrives.
 */
package com.syrelia.mromall.ui.view.user.action;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syrelia.mromall.R;
import com.syrelia.mromall.bean.ProductBean;
import com.syrelia.mromall.bean.ProductDetailBean;
import com.syrelia.mromall.bean.SecondResponseBean;
import com.syrelia.mromall.event.UpdateUserInfoEvent;
import com.syrelia.mromall.ui.view.account.OneClickLoginActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiResponse;
import unnamed.AppUtils;
import unnamed.BaseFragment;
import unnamed.CartViewModel;
import unnamed.CategoryViewModel;
import org.greenrobot.eventbus.EventBus;
import androidx.lifecycle.Observer;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import unnamed.ProductAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.SessionManager;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtils;

/**
 * describe : 商品列表
 */
public class MyProductCollectFragment extends BaseFragment<CartViewModel> {

    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.shopping_cart_rv_shop)
    public RecyclerView mRecyclerView;

    @BindView(R.id.cart_empty)
    public View mEmpty;

    @BindView(R.id.cart_tv_empty__again)
    public TextView mAgainTV;

    @BindView(R.id.cart_tv_empty_tip)
    public TextView mEmptyTipTV;

    @BindView(R.id.cart_iv_empty)
    public ImageView mEmptyIV;

    public ProductAdapter adapter;

    /**
     * Backing list shared with the adapter; positions in item clicks index into it.
     */
    public List<ProductBean> products = new ArrayList<>();

    /**
     * The item last tapped; the detail observer reads its type and image once the details arrive.
     */
    public ProductBean selectedProduct;

    /**
     * 1 means the next result replaces the list (first load or refresh), 2 means it is appended
     * (load more).
     */
    public int loadMode = 1;

    /**
     * Page to request, starting at 1; refresh resets it and load more increments it before
     * requesting.
     */
    public int pageNumber = 1;

    /**
     * True from an item tap until its detail response arrives.
     */
    public boolean detailLoading;

    /**
     * Separate view model, created in initObserver, used only for product details.
     */
    public CategoryViewModel viewModel;

    /**
     * Chooses which empty view to show: the request-failed art with a retry button, or the
     * no-products art.
     */
    public boolean hasNetError;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateUserInfoEvent(UpdateUserInfoEvent updateUserInfoEvent) {
        // Any user-info update restarts the list from page 1 as a replace.
        loadMode = 1;
        pageNumber = 1;
        requestProducts();
    }

    public final void requestProducts() {
        // Passes the current user's code and pageNumber; the result arrives through
        // getCollectProductsData in initObserver.
        mViewModel.loadCollectProducts(SessionManager.currentUser.getUserCode(), pageNumber);
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_fragment_collcet_product;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void initData() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        mRefreshLayout.setEnableAutoLoadMore(true);
        adapter = new ProductAdapter(mActivity, products);
        adapter.setOnItemClickListener(new ProductAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, RecyclerView.ViewHolder holder, int position) {
                // With no signed-in user the tap opens login instead of loading details.
                if (SessionManager.currentUser == null) {
                    OneClickLoginActivity.start(mActivity);
                    return;
                }
                selectedProduct = products.get(position);
                // The result is handled by the getProductDetail observer set up in initObserver.
                viewModel.loadProductDetail(selectedProduct.getProductId());
                detailLoading = true;
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(adapter);
        // First load: loadMode and pageNumber start at 1, so this fills the list from page 1.
        requestProducts();
    }

    @Override
    public void initListener() {

        mAgainTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRefreshLayout != null) {
                    // The refresh this starts goes through onRefresh below, reloading page 1.
                    mRefreshLayout.autoRefresh();
                }
            }
        });
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadMode = 1;
                pageNumber = 1;
                requestProducts();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // For example, after page 1 loads, pulling up sets loadMode 2 and requests page 2,
                // whose items are appended.
                loadMode = 2;
                pageNumber++;
                requestProducts();
            }
        });
    }

    @Override
    public void initObserver() {
        ((CartViewModel) mViewModel).getCollectProductsData().observe(this, new Observer<ApiResponse<SecondResponseBean<ProductBean>>>() {
            @Override
            public void onChanged(ApiResponse<SecondResponseBean<ProductBean>> response) {
                // Stays 0 on a failed or empty response, which the checks below treat as having no
                // more data.
                int arraySize = 0;
                // On failure or a missing list, products stays unchanged; only the loading state
                // and empty view are updated.
                if (response.isNetExcept() || response.getData() == null || response.getData().getList() == null) {
                } else {
                    if (loadMode == 1) {
                        products.clear();
                    }
                    arraySize = response.getData().getList().size();
                    products.addAll(response.getData().getList());
                }
                // 加载完毕
                if (loadMode == 1) {
                    // Pages hold up to 30 items, so a shorter page is the last one: a refresh
                    // returning 12 items turns off further loading, while 30 leaves it on.
                    if (arraySize < 30) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    mRefreshLayout.finishRefresh();
                } else {
                    if (arraySize < 30) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                }
                // Read on every response, so a success after an error clears the error state.
                hasNetError = response.isNetReason();
                updateList();
            }
        });

        ((CartViewModel) mViewModel).getCancelCollectData().observe(this, new Observer<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse response) {
                // On a successful cancel the posted event also reaches this fragment's own
                // subscriber, which resets to page 1 and requests again.
                if (!response.isNetExcept()) {
                    ToastUtils.show(R.string.user_collect_cancel_success);
                    EventBus.getDefault().post(new UpdateUserInfoEvent());
                    requestProducts();
                }
            }
        });

        // Built directly from the application rather than through BaseFragment's mViewModel, so
        // its LiveData is observed on its own.
        viewModel = new CategoryViewModel(mApplication);
        viewModel.getProductDetail().observe(this, new Observer<ApiResponse<ProductDetailBean.DetailBean>>() {
            @Override
            public void onChanged(final ApiResponse<ProductDetailBean.DetailBean> response) {
                // Runs the update on the main thread before touching views and the host activity.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        detailLoading = false;
                        if (response.getData() != null && selectedProduct != null) {
                            // A status equal to "30" sets isNotEnable; a null status falls back to
                            // "" so equals is never called on null.
                            boolean isNotEnable = AppUtils.firstNonEmpty(response.getData().getStatus(), "").equals("30");
                            ((MyCollectionActivity) Objects.requireNonNull(getActivity())).setupProduct(response.getData(), selectedProduct.getType(), selectedProduct.getProductImage(), isNotEnable);
                        }
                    }
                });
            }
        });
    }

    public final void updateList() {
        // Updates the empty view first, then redraws the adapter with the current list.
        updateEmptyView();
        adapter.setProducts(products);
        adapter.notifyDataSetChanged();
    }

    public final void updateEmptyView() {
        if (products.size() > 0) {
            mEmpty.setVisibility(View.GONE);
            // Load more is allowed only when there is something to page past.
            mRefreshLayout.setEnableLoadMore(true);
        } else {
            mRefreshLayout.setEnableLoadMore(false);
            // hasNetError picks the variant: no-data art with no retry, or error art with a retry
            // button that calls autoRefresh.
            if (!hasNetError) {
                mEmptyIV.setImageResource(R.drawable.cart_no_data);
                mEmptyTipTV.setText(R.string.product_list_no_product);
                mAgainTV.setVisibility(View.GONE);
            } else {
                mEmptyIV.setImageResource(R.drawable.app_net_error_no_data);
                mEmptyTipTV.setText(R.string.common_request_fail);
                mAgainTV.setVisibility(View.VISIBLE);
            }
            mEmpty.setVisibility(View.VISIBLE);
        }
    }

}
