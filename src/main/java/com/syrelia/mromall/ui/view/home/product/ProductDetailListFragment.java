/*
 * Shows a two-column staggered grid of recommended products and, when one is tapped, loads that
 * product's detail and passes it to a ProductDetailActivity. loadRecommendList starts the
 * recommend request through the shared CategoryViewModel presenter, and the results come back
 * through the observer set up in initObserver. initView builds the adapter over productList, and
 * the fragment and adapter share that one list. A tap stores the chosen item in product and
 * requests its detail; the detail observer then combines the response with that stored item and
 * calls setupProduct on the activity given to setDetailActivity.
 */
package com.syrelia.mromall.ui.view.home.product;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.syrelia.mromall.R;
import com.syrelia.mromall.bean.ProductBean;
import com.syrelia.mromall.bean.ProductDetailBean;
import com.syrelia.mromall.ui.view.account.OneClickLoginActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ApiResponse;
import unnamed.BaseFragment;
import unnamed.CategoryViewModel;
import unnamed.DataObserver;
import unnamed.ProductAdapter;
import unnamed.SessionManager;
import unnamed.AppUtils;

/**
 * The type argument makes presenter a CategoryViewModel, which serves both the recommend list and
 * the product detail.
 */
public class ProductDetailListFragment extends BaseFragment<CategoryViewModel> {

    @BindView(R.id.ll_root)
    public LinearLayout mRootLL;

    @BindView(R.id.rv_recommend)
    public RecyclerView mRecommendRV;

    @BindView(R.id.iv_title)
    public ImageView mTitleIV;

    /**
     * The adapter holds this same list: the recommend observer appends to it, and the click
     * handler reads from it by adapter position.
     */
    public List<ProductBean> productList;

    /**
     * The most recently tapped recommendation; the detail callback reads its type and image
     * whenever a detail response arrives.
     */
    public ProductBean product;

    public ProductAdapter adapter;

    /**
     * Receives the loaded detail, and stays null until setDetailActivity is called.
     */
    public ProductDetailActivity detailActivity;

    public ProductDetailListFragment() {
        // Created up front so the adapter built in initView and the observer work on one list
        // instance.
        productList = new ArrayList<>();
    }

    /**
     * Does nothing while presenter is null. For example, loadRecommendList("p1", "c1") sends
     * productId p1, categoryId c1 and a pageSize of 15, and the items arrive through the recommend
     * observer rather than as a return value.
     */
    public void loadRecommendList(String productId, String categoryId) {
        if (presenter != null) {
            HashMap<String, Object> options = new HashMap<>();
            options.put("productId", productId);
            options.put("categoryId", categoryId);
            options.put("pageSize", 15);
            presenter.loadRecommend(options);
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        adapter = new ProductAdapter(contextActivity, productList);
        adapter.setGridMode(true);
        adapter.setOnItemClickListener(new ProductAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // A tap needs a signed-in user; without one, the login screen opens and no detail
                // is requested.
                if (SessionManager.currentUser == null) {
                    OneClickLoginActivity.start(contextActivity);
                    return;
                }
                // position can index productList directly because the adapter was built on this
                // same list.
                product = productList.get(position);
                presenter.loadProductDetail(product.getProductId());
            }
        });
        // Two columns, scrolling vertically.
        mRecommendRV.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRecommendRV.setAdapter(adapter);
    }

    @Override
    public void initObserver() {
        presenter
                .getRecommendList()
                .observe(
                        this,
                        new DataObserver<ApiResponse<List<ProductBean>>>() {
                            @Override
                            public void onChanged(ApiResponse<List<ProductBean>> response) {
                                // A null data list leaves the grid unchanged. Items are appended
                                // rather than replacing the list, and once any product is present
                                // the title image is made visible; nothing here hides it again.
                                if (response.getData() != null) {
                                    if (response.getData().size() > 0) {
                                    }
                                    productList.addAll(response.getData());
                                    if (productList.size() > 0) {
                                        mTitleIV.setVisibility(View.VISIBLE);
                                    }
                                    // The adapter is given the list and then told to redraw every
                                    // row.
                                    adapter.setProducts(productList);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        });

        presenter
                .getProductDetail()
                .observe(
                        this,
                        new DataObserver<ApiResponse<ProductDetailBean.DetailBean>>() {
                            @Override
                            public void onChanged(
                                    final ApiResponse<ProductDetailBean.DetailBean> detailResponse) {
                                // Posted to the UI thread so that setupProduct runs on the main
                                // thread, whatever thread delivered the response.
                                contextActivity.runOnUiThread(
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                // Skipped when the response has no data or nothing
                                                // has been tapped yet.
                                                if (detailResponse.getData() != null
                                                        && product != null) {
                                                    // The status is passed through
                                                    // AppUtils.firstNonEmpty with "" as the second
                                                    // argument and then compared to "30"; the boolean
                                                    // becomes the last argument of setupProduct.
                                                    boolean isJDSectionPrice =
                                                            AppUtils.firstNonEmpty(
                                                                                    detailResponse
                                                                                            .getData()
                                                                                            .getStatus(),
                                                                                    "")
                                                                            .equals("30");
                                                    detailActivity.setupProduct(
                                                            detailResponse.getData(),
                                                            product.getType(),
                                                            product.getProductImage(),
                                                            isJDSectionPrice);
                                                }
                                            }
                                        });
                            }
                        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_fragment_detail_similar;
    }

    /**
     * Needs to be called before a detail response arrives; otherwise detailActivity is still null
     * when setupProduct is invoked.
     */
    public void setDetailActivity(ProductDetailActivity detailActivity) {
        this.detailActivity = detailActivity;
    }
}
