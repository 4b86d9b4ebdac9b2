/*
 * Shows the current user's collected shops as a paged, pull-to-refresh list. initData and the
 * refresh/load-more listener set pageNo and loadMode, then loadShops asks the view model for that
 * page. The shop-list observer merges the response into shops, closes the refresh footer, records
 * netError and calls updateList, which toggles the empty view and builds or refreshes the adapter.
 * Tapping a row's follow button cancels that collection through the view model; its observer posts
 * UpdateUserInfoEvent and reloads, and that event, received on the main thread, restarts paging
 * from page one. EventBus registration in registerEvent is paired with unregistering in onDestroy.
 */
package com.syrelia.mromall.ui.view.user.action;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syrelia.mromall.R;
import com.syrelia.mromall.app.MyApp;
import com.syrelia.mromall.bean.ProductBean;
import com.syrelia.mromall.bean.SecondResponseBean;
import com.syrelia.mromall.bean.ShopBean;
import com.syrelia.mromall.event.UpdateUserInfoEvent;
import com.syrelia.mromall.ui.view.home.product.ProductDetailActivity;
import com.syrelia.mromall.utils.StyleUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiResponse;
import unnamed.AppUtils;
import unnamed.BaseFragment;
import androidx.core.content.ContextCompat;
import unnamed.DataObserver;
import unnamed.DelegateAdapter;
import unnamed.DensityUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ImageLoadOptions;
import unnamed.ImageLoader2;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.SessionManager;
import unnamed.ShopClassifyPresenter;
import unnamed.ToastUtils;
import unnamed.ViewHolder;

/**
 * Lists the shops the current user has collected.
 */
public class MyShopCollectFragment extends BaseFragment<ShopClassifyPresenter> {

    /**
     * These view fields are filled by MyShopCollectFragment_ViewBinding and set back to null when
     * it unbinds.
     */
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_view)
    View mEmptyView;
    @BindView(R.id.tv_again)
    TextView mAgainTV;
    @BindView(R.id.tv_empty_tip)
    TextView mEmptyTipTV;
    @BindView(R.id.iv_empty)
    ImageView mEmptyIV;

    /**
     * Loaded shops handed to the adapter; a page-1 response replaces the contents and a load-more
     * response appends to them.
     */
    private List<ShopBean> shops = new ArrayList<>();

    private DelegateAdapter<ShopBean> adapter;

    /**
     * 1 means refresh (replace shops from page 1), 2 means load more (append the next page); the
     * list observer reads it to decide whether to clear and which footer call to make.
     */
    private int loadMode = 1;
    /**
     * Page requested by loadShops; reset to 1 on refresh and on UpdateUserInfoEvent, incremented
     * on load more.
     */
    private int pageNo = 1;

    /**
     * Taken from the latest shop-list response; when the list is empty it selects the
     * network-error tip with a retry button instead of the no-collections tip.
     */
    private boolean netError;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_shop_collect;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initData() {
        StyleUtil.setRefreshNoPerceptionFoot(activity, mRefreshLayout);
        // The first load uses the field defaults, page 1 in refresh mode.
        loadShops();
    }

    @Override
    public void initListener() {
        mAgainTV.setOnClickListener(view -> {
            if (mRefreshLayout != null) {
                // Starting the refresh animation fires onRefresh below, so retry reloads page 1
                // through the normal path.
                mRefreshLayout.autoRefresh();
            }
        });
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadMode = 1;
                pageNo = 1;
                loadShops();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMode = 2;
                // pageNo is advanced before the request so the response is appended as the
                // following page.
                pageNo++;
                loadShops();
            }
        });
    }

    @Override
    public void registerEvent() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void initObserver() {
        viewModel.getShopListData().observe(this, new DataObserver<ApiResponse<SecondResponseBean<ShopBean>>>() {
            @Override
            public void onChanged(ApiResponse<SecondResponseBean<ShopBean>> secondResponseBeanApiResponse) {
                int size = 0;
                // A failed or data-less response leaves shops untouched and size at 0, so the
                // footer is then closed as having no more data.
                if (!secondResponseBeanApiResponse.isNetExcept() && secondResponseBeanApiResponse.getData() != null) {
                    if (loadMode == 1) {
                        shops.clear();
                    }
                    shops.addAll(secondResponseBeanApiResponse.getData().getList());
                    size = secondResponseBeanApiResponse.getData().getList().size();
                }
                if (loadMode == 1) {
                    // Fewer than 30 items means there is no further page: 12 items ends load more,
                    // while exactly 30 leaves it open.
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
                netError = secondResponseBeanApiResponse.isNetReason();
                updateList();
            }
        });
        viewModel.getCancelCollectData().observe(this, new DataObserver<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse apiResponse) {
                // Only a response without a network exception triggers the toast, the event and
                // the reload; a failed cancel shows nothing.
                if (!apiResponse.isNetExcept()) {
                    ToastUtils.show(R.string.follow_canceled);
                    // The posted event also reaches this fragment's own subscriber, which resets
                    // paging and reloads page 1.
                    EventBus.getDefault().post(new UpdateUserInfoEvent());
                    loadShops();
                }
            }
        });
    }

    /**
     * Any UpdateUserInfoEvent, from this screen or elsewhere, resets to page 1 in refresh mode and
     * reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateUserInfoEvent(UpdateUserInfoEvent o) {
        loadMode = 1;
        pageNo = 1;
        loadShops();
    }

    private void loadShops() {
        // Requests the collected shops of SessionManager.currentUser for pageNo; the result
        // arrives through the getShopListData observer.
        viewModel.loadCollectShops(SessionManager.currentUser.getUserCode(), pageNo);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void updateList() {
        // The empty view is updated on every response, before the adapter is created or refreshed.
        updateEmptyView();
        // The adapter is built once, on the first response, over the shops list; after that only
        // notifyDataSetChanged is called after shops has changed.
        if (adapter == null) {
            adapter = new DelegateAdapter<ShopBean>(activity, R.layout.list_shop_collect, shops) {
                @Override
                public void convert(ViewHolder holder, ShopBean shop, int position) {
                    LinearLayout shopLayout = holder.getView(R.id.shop_layout);
                    View bottomLine = holder.getView(R.id.bottom_line);
                    TextView classify = holder.getView(R.id.tv_classify);
                    TextView tag = holder.getView(R.id.tv_tag);
                    TextView activity = holder.getView(R.id.tv_activity);
                    TextView follow = holder.getView(R.id.tv_follow);
                    ImageView logo = holder.getView(R.id.iv_logo);
                    TextView name = holder.getView(R.id.tv_name);
                    TextView scope = holder.getView(R.id.tv_scope);
                    TextView type = holder.getView(R.id.tv_type);
                    LinearLayout productLayout = holder.getView(R.id.product_layout);
                    follow.setBackgroundColor(ContextCompat.getColor(MyShopCollectFragment.this.activity, R.color.font_color_red));
                    ImageLoadOptions options = new ImageLoadOptions();
                    options.setCircle(true);
                    options.setPlaceholder(R.drawable.default_icon_shop);
                    options.setErrorImage(R.drawable.default_icon_shop);
                    ImageLoader2.getInstance().loadWithOptions(MyShopCollectFragment.this.activity, shop.getLogoImage(), options, logo);
                    name.setText(shop.getShopName());
                    // A missing scope becomes empty text, and a scope equal to the literal checked
                    // below is blanked as well.
                    String shopScope = AppUtils.firstNonEmpty(shop.getOperationScope(), "");
                    if (shopScope.equals("无")) {
                        shopScope = "";
                    }
                    scope.setText(shopScope);
                    // A missing type defaults to "0", so the classify label only shows for type
                    // "1".
                    String shopType = AppUtils.firstNonEmpty(shop.getType(), "0");
                    classify.setVisibility(shopType.equals("1") ? View.VISIBLE : View.GONE);
                    tag.setVisibility(shop.isBill() ? View.VISIBLE : View.GONE);
                    activity.setVisibility(shop.isActivity() ? View.VISIBLE : View.GONE);
                    follow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (MyApp.getInstance().isFastClick(400L)) return;
                            // Cancels this shop's collection; the getCancelCollectData observer
                            // then shows the toast and reloads.
                            viewModel.cancelCollect(shop.getId());
                        }
                    });
                    shopLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (MyApp.getInstance().isFastClick(400L)) return;
                            // Opens the shop page by router path, passing the shop id as the "id"
                            // extra.
                            ARouter.getInstance().build("/zsd/mromall/ClassifyShopActivity").withString("id", shop.getId()).navigation();
                        }
                    });
                    // At most the first four products are shown
                    List<ProductBean> products = new ArrayList<>();
                    // A null product list yields no product views, and fillProductViews still
                    // clears the views left from an earlier row.
                    if (shop.getProductList() != null) {
                        for (int i = 0; i < shop.getProductList().size(); i++) {
                            if (i > 3) break;
                            products.add(shop.getProductList().get(i));
                        }
                    }
                    fillProductViews(productLayout, products);
                }
            };
            mRecyclerView.setAdapter(adapter);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void updateEmptyView() {
        // A non-empty list hides the empty view and allows load more; an empty one disables load
        // more so the empty state cannot be paged further.
        if (shops.size() > 0) {
            mEmptyView.setVisibility(View.GONE);
            mRefreshLayout.setEnableLoadMore(true);
        } else {
            mRefreshLayout.setEnableLoadMore(false);
            if (!netError) {
                mEmptyIV.setImageResource(R.drawable.empty_follow);
                mEmptyTipTV.setText(R.string.no_collect_shop_tip);
                mAgainTV.setVisibility(View.GONE);
            } else {
                mEmptyIV.setImageResource(R.drawable.empty_network);
                mEmptyTipTV.setText(R.string.empty_net_tip);
                mAgainTV.setVisibility(View.VISIBLE);
            }
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    private void fillProductViews(LinearLayout productLayout, List<ProductBean> products) {
        // Rows are recycled, so product views from a previously bound shop are removed before new
        // ones are added.
        productLayout.removeAllViews();
        // Screen width minus 72dp is split into three squares: on a 1080px screen at density 3,
        // 1080 - 216 = 864, giving 288px per image.
        int width = (int) (DensityUtils.getScreenWidth((Context) activity) - DensityUtils.dp2px(activity, 72.0F));
        int imageSize = width / 3;
        for (int i = 0; i < products.size(); i++) {
            ProductBean product = products.get(i);
            View view = inflater.inflate(R.layout.layout_product_item, null);
            ImageView productImg = view.findViewById(R.id.iv_product);
            ImageLoader2.getInstance().load(activity, product.getProductImage(), productImg);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) productImg.getLayoutParams();
            params.width = imageSize;
            params.height = imageSize;
            // Items at index 0 and 1 get an 8dp right margin; items at index 2 and 3 get none.
            if (i > 1) {
                params.setMargins(0, 0, 0, 0);
            } else {
                params.setMargins(0, 0, (int) DensityUtils.dp2px(activity, 8.0F), 0);
            }
            productImg.setLayoutParams(params);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (MyApp.getInstance().isFastClick(400L)) return;
                    // Opens the product detail screen for this product's id.
                    ProductDetailActivity.start(activity, product.getProductId());
                }
            });
            productLayout.addView(view);
        }
    }

}
