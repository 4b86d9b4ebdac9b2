/*
 * Shows the session user's liked products in a two-column staggered grid. initView sends the first
 * page request and wires the adapter; the list observer in initObserver merges each response into
 * productList, then refreshes the adapter and the empty view. pageNum is set by
 * requestLikeProducts before a reload and decides whether a response replaces or extends the list.
 * An outside LikeProductRefreshMoreListener gets each response's item count. Tapping a card either
 * opens one-click login or asks a separately created CategoryViewModel for the product's detail,
 * which the second observer passes to MainActivity.setupProduct with the tapped product's type and
 * image.
 */
package com.syrelia.mromall.ui.view.user;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.syrelia.mromall.R;
import com.syrelia.mromall.bean.ProductBean;
import com.syrelia.mromall.bean.ProductDetailBean;
import com.syrelia.mromall.bean.SecondResponseBean;
import com.syrelia.mromall.bean.UserBean;
import com.syrelia.mromall.ui.view.MainActivity;
import com.syrelia.mromall.ui.view.account.OneClickLoginActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.AppUtils;
import unnamed.ApiResponse;
import unnamed.BaseFragment;
import unnamed.CategoryViewModel;
import unnamed.DataObserver;
import unnamed.LikeProductRefreshMoreListener;
import unnamed.ProductAdapter;
import unnamed.SceneFloorViewModel;
import unnamed.SessionManager;

// User fragment that renders "liked" products in a two-column grid.
// It uses the scene-floor ViewModel for paging and the category
// ViewModel for opening product detail from a card tap.
public class LikeProductFragment extends BaseFragment<SceneFloorViewModel> {

    /**
     * Made visible once any response carries a list; nothing in this class hides it again.
     */
    @BindView(R.id.product_like_iv)
    public ImageView mProductLikeIV;
    @BindView(R.id.product_like_rv)
    public RecyclerView mProductLikeRV;
    /**
     * Shown whenever productList is empty after a response is handled, hidden otherwise.
     */
    @BindView(R.id.user_empty)
    public View mEmptyView;

    public ProductAdapter productAdapter;
    /**
     * Created in initObserver, not supplied by the base class, so initObserver must run before any
     * card tap reaches loadProductDetail.
     */
    public CategoryViewModel productViewModel;
    /**
     * The same list object is given to the adapter's constructor and again to setProducts on every
     * update, so adapter positions index straight into it.
     */
    public List<ProductBean> productList = new ArrayList<>();
    // 1 reloads the list from scratch, any other value appends the loaded page
    public int pageNum = 1;
    /**
     * Used only by the first request in initView; nothing in this class changes it.
     */
    public int pageSize = 1;

    public LikeProductRefreshMoreListener refreshListener;
    public ProductBean selectedProduct;
    /**
     * Captured once in initView and reused by requestLikeProducts, so a later login does not
     * change the code sent until initView runs again.
     */
    public String userCode;
    /**
     * Set after a detail request is sent and cleared when a detail response arrives, whether or
     * not it carries data; this class only writes it.
     */
    public boolean awaitingDetail;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_like_product;
    }

    @Override
    public void initView() {
        // Without a logged-in user the request is sent with the user code "guest".
        UserBean currentUser = SessionManager.currentUser;
        userCode = currentUser == null ? "guest" : currentUser.getUserCode();
        // The first request passes pageSize (1) as the second argument; requestLikeProducts later passes its
        // totalPage argument in the same position.
        viewModel.loadLikeProducts(userCode, pageSize);

        productAdapter = new ProductAdapter(activity, productList);
        productAdapter.setGridMode(true);
        productAdapter.setOnItemClickListener(new ProductAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // The session is checked again at tap time rather than relying on userCode, so a
                // user who logged in after the list loaded can open details.
                if (SessionManager.currentUser == null) {
                    OneClickLoginActivity.start(activity);
                } else {
                    selectedProduct = productList.get(position);
                    productViewModel.loadProductDetail(selectedProduct.getProductId());
                    awaitingDetail = true;
                }
            }
        });
        mProductLikeRV.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mProductLikeRV.setAdapter(productAdapter);
    }

    @Override
    public void initObserver() {
        viewModel.getLikeProductsData().observe(this, new DataObserver<ApiResponse<SecondResponseBean<ProductBean>>>() {
            @Override
            public void onChanged(ApiResponse<SecondResponseBean<ProductBean>> response) {
                // When the data or its list is null, count stays 0 and hasList stays false, so the
                // listener is still told 0 and productList is left as it was.
                int count = 0;
                boolean hasList = false;
                if (response.getData() != null && response.getData().getList() != null) {
                    hasList = true;
                    count = response.getData().getList().size();
                }
                // The listener is told before productList changes and gets this response's size,
                // not the total; a second page of 10 items calls onLikeProductLoadMore(0, 10)
                // however many items came before.
                if (refreshListener != null) {
                    if (pageNum == 1) {
                        refreshListener.onLikeProductRefresh(0, count);
                    } else {
                        refreshListener.onLikeProductLoadMore(0, count);
                    }
                }
                if (hasList) {
                    if (pageNum == 1) {
                        // The list is cleared only on page 1 and only when a list arrived, so a
                        // reload that returns no list keeps the previous items on screen.
                        productList.clear();
                    }
                    productList.addAll(response.getData().getList());
                    mProductLikeIV.setVisibility(View.VISIBLE);
                    if (refreshListener != null) {
                        refreshListener.onProductsUpdated();
                    }
                }

                // Runs for every response with false, so the empty view is recomputed even when
                // nothing was added.
                updateProductList(false);
            }
        });

        productViewModel = new CategoryViewModel(application);
        productViewModel.getProductDetail().observe(this, new DataObserver<ApiResponse<ProductDetailBean.DetailBean>>() {
            @Override
            public void onChanged(final ApiResponse<ProductDetailBean.DetailBean> detailResult) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Cleared before the data check, so a detail response without data also
                        // ends the wait.
                        awaitingDetail = false;
                        if (detailResult.getData() != null && selectedProduct != null) {
                            // limit is true only when the status resolved by
                            // AppUtils.firstNonEmpty equals the string "30".
                            boolean limit = AppUtils.firstNonEmpty(detailResult.getData().getStatus(), "").equals("30");
                            ((MainActivity) Objects.requireNonNull(getActivity())).setupProduct(detailResult.getData(),
                                    selectedProduct.getType(), selectedProduct.getProductImage(), limit);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void initData() {
    }

    /**
     * The page number is only stored, not sent: requestLikeProducts(2, 5) calls
     * loadLikeProducts(userCode, 5), and because pageNum is now 2 the reply is appended.
     */
    public void requestLikeProducts(int page, int totalPage) {
        pageNum = page;
        viewModel.loadLikeProducts(userCode, totalPage);
    }

    /**
     * Holds one listener; a new call replaces the old one, and null stops notifications.
     */
    public void setOnLikeProductRefreshMoreListener(LikeProductRefreshMoreListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * With noData true the empty view keeps its current visibility, while the adapter is still
     * refreshed.
     */
    public final void updateProductList(boolean noData) {
        if (!noData) {
            updateEmptyView();
        }
        productAdapter.setProducts(productList);
        productAdapter.notifyDataSetChanged();
    }

    public final void updateEmptyView() {
        if (productList.size() > 0) {
            mEmptyView.setVisibility(View.GONE);
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }
}
