/*
 * Lists the products of one shop that match a keyword, paging 30 at a time through the category
 * view model, and opens a product's detail when an item is tapped. initData reads the shop id and
 * keyword from the launching intent and sends the first request. Pull-to-refresh and load-more set
 * loadMode and pageNum before each request. The search-result observer reads loadMode to decide
 * whether to replace or append to productList and how to finish the refresh layout. A tap records
 * selectedProduct and requests its detail, and the detail observer passes that detail on to
 * setupProduct.
 */
package com.syrelia.mromall.ui.view.classify.shop;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syrelia.mromall.R;
import com.syrelia.mromall.base.CommonActivity;
import com.syrelia.mromall.bean.ProductBean;
import com.syrelia.mromall.bean.ProductDetailBean;
import com.syrelia.mromall.bean.SearchBean;
import com.syrelia.mromall.ui.view.account.OneClickLoginActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ApiResponse;
import unnamed.AppUtils;
import unnamed.CategoryViewModel;
import unnamed.DataObserver;
import unnamed.KeyboardUtils;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import unnamed.ProductAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.SessionManager;
import unnamed.StatusBarUtil;

public class ShopSearchResActivity extends CommonActivity<CategoryViewModel> {
    @BindView(R.id.back_ll)
    public LinearLayout mBackLL;
    @BindView(R.id.search_key_tv)
    public TextView mSearchKeyTV;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.empty)
    public View mEmpty;

    /**
     * Taken from the "post_id" extra and sent as the shopId parameter of each search.
     */
    public String shopId;
    /**
     * Taken from the "value" extra; it is also shown in mSearchKeyTV.
     */
    public String keyword;
    public ProductAdapter adapter;
    /**
     * Shared with the adapter, which is handed this same list in initData and again on every
     * refreshListView.
     */
    public List<ProductBean> productList = new ArrayList<>();

    /**
     * The last tapped item. The detail observer takes the type and image from it, because the
     * detail response is used without them.
     */
    public ProductBean selectedProduct;
    public boolean detailPending;

    @Override
    public int getLayoutId() {
        return R.layout.classify_shop_activity_res;
    }

    /**
     * The two extras must match the keys read in initData, or the screen opens with a null shop id
     * and keyword.
     */
    public static void start(Activity mContext, String post_id, String value) {
        Intent intent = new Intent(mContext, ShopSearchResActivity.class);
        intent.putExtra("post_id", post_id);
        intent.putExtra("value", value);
        mContext.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back_ll:
            // Tapping the shown keyword also closes the screen, the same as the back area.
            case R.id.search_key_tv:
                finish();
                break;
        }
    }

    /**
     * load mode
     * 1: refresh
     * 2: load more
     */
    public int loadMode = 1;

    /**
     * pageSize is fixed at 30
     */
    public int pageNum = 1;

    /**
     * With a null or empty keyword no request is sent, so the observer does not run for this call.
     */
    public final void loadSearchResults() {
        if (TextUtils.isEmpty(keyword))
            return;

        HashMap<String, Object> params = new HashMap<>();

        // The 30 here must match the count < 30 checks in the search-result observer, which treat
        // a short page as the last one.
        params.put("pageSize", 30);
        params.put("pageNum", pageNum);
        params.put("shopId", shopId);
        params.put("mallType", 1);
        // escape literal '%' in the keyword
        params.put("keyword", keyword.replaceAll("%", "%25"));

        viewModel2.searchProducts(params);
    }

    public final void refreshListView() {
        // An empty result shows the placeholder and turns off load-more, so the user cannot page
        // past nothing.
        if (productList.size() > 0) {
            mEmpty.setVisibility(View.GONE);
            mRefreshLayout.setEnableLoadMore(true);
        } else {
            mEmpty.setVisibility(View.VISIBLE);
            mRefreshLayout.setEnableLoadMore(false);
        }

        adapter.setProducts(productList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initData() {
        shopId = getIntent().getStringExtra("post_id");
        keyword = getIntent().getStringExtra("value");

        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableFooterFollowWhenNoMoreData(true);
        // The adapter holds productList itself, so clearing or appending in the observer changes
        // what it shows once notified.
        adapter = new ProductAdapter(activity, productList);
        adapter.setOnItemClickListener(new ProductAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, RecyclerView.ViewHolder holder, int position) {
                // Without a logged-in user the login screen opens, and no product is recorded or
                // requested.
                if (SessionManager.currentUser == null) {
                    OneClickLoginActivity.start(activity);
                    return;
                }

                // position indexes productList directly, which holds because the adapter displays
                // that same list.
                selectedProduct = productList.get(position);
                viewModel2.loadProductDetail(selectedProduct.getProductId());
                detailPending = true;
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setAdapter(adapter);
        mSearchKeyTV.setText(keyword);

        loadSearchResults();
        KeyboardUtils.hideSoftInput(activity);
    }

    @Override
    public void initListener() {
        mBackLL.setOnClickListener(this);
        mSearchKeyTV.setOnClickListener(this);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts from page 1, and the observer then replaces the list
                // rather than appending.
                loadMode = 1;
                pageNum = 1;
                loadSearchResults();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMode = 2;
                // pageNum goes up before the request, so after the first page the next load asks
                // for page 2.
                pageNum++;
                loadSearchResults();
            }
        });
    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarLightMode(activity, true);
    }

    @Override
    public void initObserver() {
        viewModel2.getSearchResult().observe(this, new DataObserver<ApiResponse<SearchBean>>() {
            @Override
            public void onChanged(ApiResponse<SearchBean> arg) {
                // count stays 0 when the data, page list or item list is null, so such a response
                // is treated as the last page.
                int count = 0;
                if (arg.getData() != null &&
                        arg.getData().getPageList() != null &&
                        arg.getData().getPageList().getList() != null) {
                    // The list is cleared only on refresh, so load-more results are appended after
                    // the earlier pages.
                    if (loadMode == 1)
                        productList.clear();

                    productList.addAll(arg.getData().getPageList().getList());
                    count = arg.getData().getPageList().getList().size();
                }

                if (loadMode == 1) {
                    // For example, a refresh returning 12 items marks no more data, while one
                    // returning 30 leaves load-more available.
                    if (count < 30) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }

                    // The refresh animation is finished whatever the item count.
                    mRefreshLayout.finishRefresh();
                } else {
                    // On load-more, a full page of 30 only ends the loading state, while a short
                    // page also stops further paging.
                    if (count < 30) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                }

                // This runs even when the response had no list, so the placeholder and load-more
                // state follow whatever productList now holds.
                refreshListView();
            }
        });

        viewModel2.getProductDetail().observe(this, new DataObserver<ApiResponse<ProductDetailBean.DetailBean>>() {
            @Override
            public void onChanged(ApiResponse<ProductDetailBean.DetailBean> arg) {
                // The handling runs on the UI thread because it changes views through
                // setupProduct.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        detailPending = false;
                        // A detail that arrives without a recorded item is ignored, since type and
                        // image come from selectedProduct.
                        if (arg.getData() != null && selectedProduct != null) {
                            // The flag is true only when the status string equals "30" exactly.
                            boolean Status = AppUtils.valueOrDefault(arg.getData().getStatus(), "").equals("30");
                            setupProduct(arg.getData(),
                                    selectedProduct.getType(),
                                    selectedProduct.getProductImage(),
                                    Status);
                        }
                    }
                });
            }
        });
    }
}
