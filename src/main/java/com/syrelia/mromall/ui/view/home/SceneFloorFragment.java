/*
 * Shows one tab's product list for SceneFloorActivity. The activity creates the fragment through
 * newInstance and hands it products through updateProducts before it is attached. initData later
 * builds the adapter over that same list and shows either the list or the empty view.
 * Pull-to-refresh is off and load-more ends at once, so the list holds only what was handed in.
 * Tapping a product while a user is signed in requests its detail; the detail observer then passes
 * the detail, plus the tapped product's type and image, back to the hosting activity.
 */
package com.syrelia.mromall.ui.view.home;

import android.os.Bundle;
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
import com.syrelia.mromall.ui.view.account.OneClickLoginActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.ApiResponse;
import unnamed.AppUtils;
import unnamed.BaseFragment;
import unnamed.CategoryViewModel;
import unnamed.DataObserver;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import unnamed.ProductAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.SessionManager;

/**
 * @Description: 场景推荐楼层的商品fragment
 */
public class SceneFloorFragment extends BaseFragment<CategoryViewModel> {

    @BindView(R.id.type_product_refresh)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.type_product_rv)
    public RecyclerView mSceneFloorRV;
    @BindView(R.id.empty_view)
    public View mEmpty;
    @BindView(R.id.again_tv)
    public TextView mAgainTV;
    @BindView(R.id.empty_tip_tv)
    public TextView mEmptyTipTV;
    @BindView(R.id.empty_iv)
    public ImageView mEmptyIV;
    /**
     * Shared with the adapter. updateProducts clears and refills it in place rather than replacing
     * it.
     */
    public List<ProductBean> products = new ArrayList<>();
    public ProductAdapter adapter;
    /**
     * The product from the last tap, read when its detail arrives.
     */
    public ProductBean selectedProduct;
    public boolean clicked;


    public static SceneFloorFragment newInstance(String id) {
        SceneFloorFragment fragment = new SceneFloorFragment();
        Bundle bundle = new Bundle();
        // The tab id is stored under "id" in the arguments, which survive fragment recreation.
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_type_product;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        mRefreshLayout.setEnableRefresh(false);
        adapter = new ProductAdapter(activity, products);
        adapter.setOnItemClickListener(new ProductAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // With no signed-in user the tap opens the login screen, and no detail is
                // requested.
                if (SessionManager.currentUser == null) {
                    OneClickLoginActivity.start(activity);
                } else {
                    selectedProduct = products.get(position);
                    viewModel.loadProductDetail(selectedProduct.getProductId());
                    clicked = true;
                }
            }
        });
        mSceneFloorRV.setLayoutManager(new LinearLayoutManager(activity));
        mSceneFloorRV.setAdapter(adapter);
        refreshList();

    }

    @Override
    public void initListener() {
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Every load-more request ends at once in the no-more-data state, because all
                // products arrive up front.
                mRefreshLayout.setNoMoreData(true);
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Only changes the list and does not notify the adapter. To be shown, it must run before
     * initData calls refreshList.
     */
    public void updateProducts(List<ProductBean> products, boolean platformLabel) {
        this.products.clear();
        this.products.addAll(products);
    }

    public final void refreshList() {
        // An empty list shows the empty-data image and text with the retry button hidden.
        updateEmptyView();
        adapter.setProducts(products);
        adapter.notifyDataSetChanged();
    }

    /**
     * 更新空View
     */
    public final void updateEmptyView() {
        if (products.size() > 0) {
            mEmpty.setVisibility(View.GONE);
        } else {
            mEmptyIV.setImageResource(R.drawable.book_container_default);
            mEmptyTipTV.setText(R.string.scene_floor_empty_tip);
            mAgainTV.setVisibility(View.GONE);
            mEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initObserver() {
        viewModel.getProductDetail().observe(this, new DataObserver<ApiResponse<ProductDetailBean.DetailBean>>() {
            @Override
            public void onChanged(ApiResponse<ProductDetailBean.DetailBean> detailBeanApiResponse) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // clicked is reset on every result, whether or not the result carries
                        // data.
                        clicked = false;
                        // Both the detail data and a tapped product must be present before the
                        // result goes to the activity. isSection is true only when the status,
                        // passed through AppUtils.firstNonEmpty, equals "30".
                        if (detailBeanApiResponse.getData() != null && selectedProduct != null) {
                            boolean isSection = AppUtils.firstNonEmpty(detailBeanApiResponse.getData().getStatus(), "").equals("30");
                            ((SceneFloorActivity) Objects.requireNonNull(getActivity())).setupProduct(detailBeanApiResponse.getData(), selectedProduct.getType(), selectedProduct.getProductImage(), isSection);
                        }
                    }
                });
            }
        });
    }
}
