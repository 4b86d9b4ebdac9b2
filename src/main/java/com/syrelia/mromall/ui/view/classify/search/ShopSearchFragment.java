/*
 * Searches shops by keyword and shows the results as a paged, pull-to-refresh list. loadShops
 * builds a JSON request from the keyword and the current page and hands it to the presenter. The
 * observer registered in initObserver receives each response, replaces or extends shopList
 * depending on loadMode, settles the refresh and load-more indicators, and calls bindShopList. The
 * refresh listener sets loadMode and pageNum before each request, so the observer relies on those
 * fields still describing the request being answered. updateEmptyView switches between the list
 * and an empty or error panel, using the netReason flag taken from the last response.
 */
package com.syrelia.mromall.ui.view.classify.search;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syrelia.mromall.R;
import com.syrelia.mromall.app.MyApp;
import com.syrelia.mromall.bean.ProductBean;
import com.syrelia.mromall.bean.SecondResponseBean;
import com.syrelia.mromall.bean.ShopBean;
import com.syrelia.mromall.event.UpdateSearchEvent;
import com.syrelia.mromall.ui.view.home.product.ProductDetailActivity;
import com.syrelia.mromall.utils.StyleUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.KeyboardUtils;
import org.greenrobot.eventbus.EventBus;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.ShopClassifyPresenter;
import unnamed.BaseFragment;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.ImageLoader2;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import unnamed.DataObserver;
import unnamed.DelegateAdapter;
import unnamed.AppUtils;
import unnamed.DensityUtils;
import unnamed.ViewHolder;
import unnamed.ApiResponse;

public class ShopSearchFragment extends BaseFragment<ShopClassifyPresenter> {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id._empty_layout_empty)
    View mEmptyView;
    @BindView(R.id.tv_again)
    TextView mAgainTV;
    @BindView(R.id.tv_empty_tip)
    TextView mEmptyTipTV;
    @BindView(R.id.iv_empty)
    ImageView mEmptyIV;
    @BindView(R.id.loadView)
    View mShopLoadView;

    /**
     * Backing list shared with shopAdapter; it is changed in place so the adapter sees new
     * contents after notifyDataSetChanged.
     */
    List<ShopBean> shopList = new ArrayList<>();
    DelegateAdapter<ShopBean> shopAdapter;
    // 1 = refresh, 2 = load more
    int loadMode = 1;
    /**
     * 1-based page sent as pageNum; reset to 1 on refresh and incremented before each load-more
     * request.
     */
    int pageNum = 1;
    /**
     * Search text taken from the "value" argument; while it is empty, loadShops sends no request.
     */
    String keyword;

    // Whether the last result failed for a network reason
    boolean netReason;

    /**
     * Builds a separate fragment that carries value under the "value" key, which initView reads
     * back; the instance this is called on is not changed.
     */
    public ShopSearchFragment newInstance(String value) {
        ShopSearchFragment fragment = new ShopSearchFragment();
        Bundle bundle = new Bundle();
        bundle.putString("value", value);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_shop;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initView() {
        StyleUtil.setRefreshNoPerceptionFoot(mActivity, mRefreshLayout);

        // Only a fragment with arguments starts the first search; without them keyword stays null
        // and a later refresh only shows the empty view.
        if (getArguments() != null) {
            keyword = getArguments().getString("value");
            loadShops();
        }
    }

    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts from page 1, and loadMode 1 makes the observer clear shopList
                // before adding the results.
                loadMode = 1;
                pageNum = 1;
                loadShops();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadMode = 2;
                // The page is advanced before the request, so the observer appends the next
                // 30-item page to shopList.
                pageNum++;
                loadShops();
            }
        });
    }

    @Override
    public void initObserver() {
        mPresenter.getShopSearchData().observe(this, new DataObserver<ApiResponse<SecondResponseBean<ShopBean>>>() {
            @Override
            public void onChanged(ApiResponse<SecondResponseBean<ShopBean>> shopBeanSecondResponseBeanApiResponse) {
                // size stays 0 when the response has no data or no list, which is then handled
                // like a short last page.
                int size = 0;
                if (shopBeanSecondResponseBeanApiResponse.getData() != null &&
                        shopBeanSecondResponseBeanApiResponse.getData().getList() != null) {

                    if (loadMode == 1) {
                        shopList.clear();
                    }
                    shopList.addAll(shopBeanSecondResponseBeanApiResponse.getData().getList());
                    size = shopBeanSecondResponseBeanApiResponse.getData().getList().size();
                }

                // A page shorter than the 30 requested is treated as the last one: 30 items keeps
                // load-more open, 12 items marks no more data. On refresh the footer is settled
                // first, then the header is closed.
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

                // netReason must be set before bindShopList, because updateEmptyView reads it to
                // choose between the empty panel and the error panel.
                netReason = shopBeanSecondResponseBeanApiResponse.isNetReason();
                bindShopList();
                mShopLoadView.setVisibility(View.GONE);
                // Posted after every response, including empty ones, with the history-update flag
                // set.
                UpdateSearchEvent event = new UpdateSearchEvent();
                event.setUpdateHistory(true);
                EventBus.getDefault().post(event);
            }
        });
    }

    private void loadShops() {
        // With no keyword, both the refresh and load-more indicators are closed so the layout does
        // not keep spinning, and the empty view is shown.
        if (TextUtils.isEmpty(keyword)) {
            mShopLoadView.setVisibility(View.GONE);
            mRefreshLayout.finishLoadMore();
            mRefreshLayout.finishRefresh();
            updateEmptyView();
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("needRecord", true);
            params.put("pageSize", 30);
            params.put("pageNum", pageNum);
            // Literal percent signs are sent as %25, e.g. "50%" becomes "50%25".
            params.put("keyWord", keyword.replaceAll("%", "%25"));
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            String json = gson.toJson(params);
            if (mPresenter != null) {
                mPresenter.searchShops(json, true);
            }
        }
    }

    private void bindShopList() {
        // The empty view and load-more state are updated on every bind, before the adapter is
        // created or notified.
        updateEmptyView();

        // The adapter is created once around shopList and attached with its layout manager; later
        // binds only notify it of changes.
        if (shopAdapter == null) {
            shopAdapter = new DelegateAdapter<ShopBean>(mActivity, R.layout.item_shop_store, shopList) {

                @Override
                public void convert(ViewHolder holder, ShopBean entity, int position) {
                    RoundedImageView mLogoIV = holder.getView(R.id.iv_logo);
                    TextView mNameTV = holder.getView(R.id.tv_shop_name);
                    TextView mScopeTV = holder.getView(R.id.tv_shop_scope);
                    TextView mStoreBt = holder.getView(R.id.tv_shop_store);
                    LinearLayout mProductLL = holder.getView(R.id.ll_product);
                    TextView mFixedShelfTV = holder.getView(R.id.tv_fixed_shelf);
                    TextView mBillTV = holder.getView(R.id.tv_bill);
                    TextView mActivityTV = holder.getView(R.id.tv_activity);

                    ImageLoader2.getInstance().loadImage(mActivity, entity.getLogoImage(), mLogoIV);
                    // The fixed-shelf tag is shown only when the type resolves to "1".
                    mFixedShelfTV.setVisibility(AppUtils.firstNonEmpty(entity.getType(), "0").equals("1") ? View.VISIBLE : View.GONE);
                    mBillTV.setVisibility(entity.isBill() ? View.VISIBLE : View.GONE);
                    mActivityTV.setVisibility(entity.isActivity() ? View.VISIBLE : View.GONE);
                    mNameTV.setText(entity.getShopName());
                    String mScope = AppUtils.firstNonEmpty(entity.getOperationScope(), "");
                    // An operation scope of "无" is displayed as empty text.
                    mScopeTV.setText(mScope.equals("无") ? "" : mScope);
                    mStoreBt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (MyApp.getInstance().isFastClick(400L)) {
                                return;
                            }

                            KeyboardUtils.hideKeyboard(mActivity);
                            // Opens the shop page through ARouter, passing the shop's id under
                            // "id".
                            ARouter.getInstance().build("/zsd/mromall/ClassifyShopActivity")
                                    .withString("id", entity.getId())
                                    .navigation();
                        }
                    });

                    // At most three product images fit in a row
                    List<ProductBean> products = new ArrayList<>();
                    if (entity.getProductList() != null) {
                        for (int i = 0; i < entity.getProductList().size(); i++) {
                            // Copies only indices 0 to 2, so at most three products reach
                            // fillProductImages.
                            if (i > 2) {
                                break;
                            }
                            products.add(entity.getProductList().get(i));
                        }
                    }
                    fillProductImages(mProductLL, products);
                }
            };
            mRecyclerView.setAdapter(shopAdapter);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        } else {
            shopAdapter.notifyDataSetChanged();
        }
    }

    private void fillProductImages(LinearLayout mProductLL, List<ProductBean> products) {
        // Views are cleared first because a recycled row still holds the previous shop's images.
        mProductLL.removeAllViews();

        // Each tile is a third of the screen width minus 72 dp, e.g. a 1080 px screen where 72 dp
        // is 216 px gives (1080 - 216) / 3 = 288 px; height is set equal to width, so tiles are
        // square.
        int width = (int) (DensityUtils.getScreenWidth((Context) mActivity) - DensityUtils.dp2px(mActivity, 72f)) / 3;

        for (int j = 0; j < products.size(); j++) {
            ProductBean product = products.get(j);
            View productView = mInflater.inflate(R.layout.item_shop_product_image, null);
            ImageView productIV = productView.findViewById(R.id.iv_product);
            ImageLoader2.getInstance().loadImage(mActivity, product.getProductImage(), productIV);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) productIV.getLayoutParams();
            params.width = width;
            params.height = width;
            // The first two images get an 8 dp right gap and the third gets none, so three tiles
            // fill the row.
            if (j > 1) {
                params.setMargins(0, 0, 0, 0);
            } else {
                params.setMargins(0, 0, (int) DensityUtils.dp2px(mActivity, 8f), 0);
            }
            productIV.setLayoutParams(params);
            productView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (MyApp.getInstance().isFastClick(400L)) {
                        return;
                    }

                    ProductDetailActivity.start(mActivity, product.getProductId());
                }
            });
            mProductLL.addView(productView);
        }
    }

    private void updateEmptyView() {
        // Load-more is allowed only while the list has at least one item.
        if (shopList.size() > 0) {
            mEmptyView.setVisibility(View.GONE);
            mRefreshLayout.setEnableLoadMore(true);
        } else {
            mRefreshLayout.setEnableLoadMore(false);
            // Without a network failure the plain empty image and message are shown and retry is
            // hidden; with one, the error image, the reload tip and the retry text are shown.
            if (!netReason) {
                mEmptyIV.setImageResource(R.drawable.bg_empty);
                mEmptyTipTV.setText(R.string.empty);
                mAgainTV.setVisibility(View.GONE);
            } else {
                mEmptyIV.setImageResource(R.drawable.bg_error);
                mEmptyTipTV.setText(R.string.reload_tip);
                mAgainTV.setVisibility(View.VISIBLE);
            }
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }
}
