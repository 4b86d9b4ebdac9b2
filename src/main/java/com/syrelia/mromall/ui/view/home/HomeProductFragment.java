/*
 * Shows one page of products in a two-column staggered grid that grows through load-more. An empty
 * category id sends requests to the product search of a separate CategoryViewModel; any other id
 * loads that category through the fragment's own view model. Both observers fill one shared
 * productList, close the load-more indicator and then redraw the list and the empty view through
 * refreshList. Loading starts only once the fragment is visible and the adapter exists, whether
 * that comes from initAdapter, setUserVisibleHint or a location event. The scroll offset drives a
 * back-to-top callback, and item clicks go to a listener after a login check.
 */
package com.syrelia.mromall.ui.view.home;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syrelia.mromall.R;
import com.syrelia.mromall.app.MyApp;
import com.syrelia.mromall.bean.ProductBean;
import com.syrelia.mromall.bean.SearchBean;
import com.syrelia.mromall.bean.SecondResponseBean;
import com.syrelia.mromall.event.UpdateLocationEvent;
import com.syrelia.mromall.ui.view.account.OneClickLoginActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.Logger;
import unnamed.SceneFloorViewModel;
import org.greenrobot.eventbus.EventBus;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.ScrollUtil;
import unnamed.BaseFragment;
import unnamed.ResultCallback;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ProductCallback;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import unnamed.ProductAdapter;
import unnamed.SessionManager;
import unnamed.DataObserver;
import unnamed.DensityUtils;
import unnamed.CategoryViewModel;
import unnamed.ApiResponse;

public class HomeProductFragment extends BaseFragment<SceneFloorViewModel> {

    @BindView(R.id.home_product_refresh)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recommend_rv)
    public RecyclerView mRecommendRV;
    @BindView(R.id.home_product_empty)
    public NestedScrollView mEmptyView;
    @BindView(R.id.tv_again)
    public TextView mAgainTV;
    @BindView(R.id.tv_empty_tip)
    public TextView mEmptyTipTV;
    @BindView(R.id.iv_empty)
    public ImageView mEmptyIV;

    public ProductAdapter adapter;
    public List<ProductBean> productList = new ArrayList<>();
    public int loadType = 1;
    public int pageNum = 1;
    public String categoryId;
    public int listSize = 0;
    public boolean netExcept;
    public CategoryViewModel viewModel;
    public ResultCallback listStateListener;
    public int scrollOffset;
    public boolean userVisible;
    public ProductCallback manyPageListener;

    /**
     * Instance method that builds a new fragment; the "id" stored here is read back in initAdapter
     * as the category id, and an empty id selects the search path.
     */
    public HomeProductFragment newInstance(int position, String id) {
        HomeProductFragment fragment = new HomeProductFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * EventBus delivers this on the main thread. It reloads from page 1 only when the page is
     * visible and the list is still empty, so a filled list is kept.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateLocationEvent(UpdateLocationEvent event) {
        if (userVisible && adapter != null && productList.size() == 0) {
            pageNum = 1;
            loadData();
        }
    }

    /**
     * Reports true once the list has scrolled past three screen heights. For example, with a
     * 2000px screen, an offset of 6001 reports true and 6000 reports false. The callback is called
     * on every check, not just when the result changes.
     */
    public final void updateBackToTop() {
        if (scrollOffset > 3 * DensityUtils.getScreenHeight((Context) mActivity)) {
            if (listStateListener != null) {
                listStateListener.onResult(true);
            }
        } else {
            if (listStateListener != null) {
                listStateListener.onResult(false);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initLayout, so this fragment gets no events after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_product;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initAdapter() {
        // Without arguments no adapter is made, and the null-adapter checks elsewhere then block
        // every load.
        if (getArguments() != null) {
            categoryId = getArguments().getString("id");
            getArguments().getInt("position");
            // Pull-to-refresh is turned off; this layout is only used for its load-more footer.
            mRefreshLayout.setEnableRefresh(false);
            adapter = new ProductAdapter(mActivity, productList);
            adapter.setGridMode(true);
            // Tags are shown only on the search path, which is used when no category id is set.
            if (TextUtils.isEmpty(categoryId)) {
                adapter.setShowTag(true);
            }
            adapter.setOnItemClickListener(new ProductAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int pos) {
                    // A user who is not logged in is sent to login and the click goes no further.
                    if (SessionManager.currentUser == null) {
                        OneClickLoginActivity.start(mActivity);
                        return;
                    }
                    if (manyPageListener != null) {
                        // pos indexes the shared productList that the adapter was built with.
                        manyPageListener.onProductClick(productList.get(pos));
                    }
                }
            });
            mRecommendRV.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            mRecommendRV.setAdapter(adapter);
            // If the page is not yet visible, loading waits for setUserVisibleHint or a location
            // event.
            if (userVisible) {
                loadData();
            }
        }
    }

    @Override
    public void initLayout() {
        // Registered here and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        // Keeps the grid at least 100dp less than the screen height. For example, a 2000px screen
        // at density 3 gives 2000 - 300 = 1700px.
        int height = (int) (DensityUtils.getScreenHeight((Context) mActivity) - DensityUtils.dp2px(mActivity, 100.0F));
        mRecommendRV.setMinimumHeight(height);
    }

    @Override
    public void initListeners() {
        mAgainTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that isFastClick(400L) flags are dropped, so rapid taps on retry do not
                // fire repeated requests.
                if (MyApp.getInstance().isFastClick(400L)) {
                    return;
                }
                loadData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Marks the next response as an append; loadType is not set back to 1 anywhere in
                // this class.
                loadType = 2;
                pageNum++;
                loadData();
            }
        });
        mRecommendRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Reads the offset from the RecyclerView instead of adding up dy, so it matches
                // the real position after the data changes.
                scrollOffset = mRecommendRV.computeVerticalScrollOffset();
                updateBackToTop();
            }
        });
    }

    @Override
    public void initViewModel() {
        viewModel = new CategoryViewModel(mApplication);
        // Handles the search path. size comes from the page's own size field, not from the length
        // of the list.
        viewModel.getSearchResult().observe(this, new DataObserver<ApiResponse<SearchBean>>() {
            @Override
            public void onChanged(ApiResponse<SearchBean> response) {
                int size = 0;
                if (response.getData() != null && response.getData().getPageList() != null && response.getData().getPageList().getList() != null) {
                    // On a first-page load the old items are replaced; on a load-more the new
                    // items are added after them.
                    if (loadType == 1) {
                        productList.clear();
                    }
                    size = response.getData().getPageList().getSize();
                    productList.addAll(response.getData().getPageList().getList());
                }
                if (loadType == 1) {
                    mRefreshLayout.finishLoadMore();
                } else {
                    // Fewer than 30 items, the page size sent in loadData, means the last page, so
                    // no more load-more is offered. A failed page is retried on the next load-more.
                    if (response.getData() == null) {
                        pageNum--;
                        mRefreshLayout.finishLoadMore(false);
                    } else if (size < 30) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                }
                // Saved before refreshList so that updateEmptyView can pick the network or the
                // empty-data message.
                netExcept = response.isNetExcept();
                refreshList();
            }
        });
        // Handles the category path; listSize is the length of the returned list and also feeds
        // the fallback in loadData.
        mViewModel.getProductsData().observe(this, new DataObserver<ApiResponse<SecondResponseBean<ProductBean>>>() {
            @Override
            public void onChanged(ApiResponse<SecondResponseBean<ProductBean>> response) {
                // Reset on every response.
                listSize = 0;
                boolean isShow = false;//是否返回了列表数据
                if (response.getData() != null && response.getData().getList() != null) {
                    isShow = true;
                    listSize = response.getData().getList().size();
                }
                Logger.log(productList.size() + "==" + categoryId + "----1----请求数据大小" + listSize);
                if (isShow) {

                    if (loadType == 1) {
                        productList.clear();
                    }
                    productList.addAll(response.getData().getList());
                }
                Logger.log(productList.size() + "==" + categoryId + "------2-----请求数据大小" + listSize);
                if (loadType == 1) {
                    mRefreshLayout.finishLoadMore();
                } else {
                    // Same 30-item page size as the search path; a shorter page marks the end of
                    // the data. A failed page is retried on the next load-more.
                    if (!isShow) {
                        pageNum--;
                        mRefreshLayout.finishLoadMore(false);
                    } else if (listSize < 30) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                }
                netExcept = response.isNetExcept();
                refreshList();
            }
        });
    }

    /**
     * 加载数据
     */
    public final synchronized void loadData() {
        if (mViewModel != null) {
            if (TextUtils.isEmpty(categoryId)) {
                if (SessionManager.currentUser != null) {
                    SessionManager.currentUser.getUserCode();
                }
                HashMap<String, Object> param = new HashMap<>();
                // Same 30-item page size that the observers compare against. For example, pageNum
                // 2 sends pageSize=30, pageNum=2, recentDays=3.
                param.put("pageSize", 30);
                param.put("pageNum", pageNum);
                param.put("recentDays", 3);
                viewModel.searchProducts(param);
            } else {
                mViewModel.loadProducts(categoryId, pageNum);
            }
        } else {
            if (loadType == 1) {
                mRefreshLayout.finishLoadMore();
            } else {
                if (listSize < 30) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mRefreshLayout.finishLoadMore();
                }
            }
        }
    }

    public void scrollToTop() {
        // A hidden page is never scrolled.
        if (!userVisible) {
            return;
        }
        if (mRecommendRV != null) {
            // Posted so it runs after pending layout work; the scroll is stopped first so that a
            // fling still in progress cannot carry the list away from the top.
            mRecommendRV.post(new Runnable() {
                @Override
                public void run() {
                    ScrollUtil.stopScroll(mRecommendRV, 0.0F, 0.0F);
                    adapter.notifyDataSetChanged();
                    mRecommendRV.scrollToPosition(0);
                }
            });
        }
    }

    /**
     * 刷新产品列表数据
     */
    public final void refreshList() {
        // The empty view is updated first, so it matches the list the adapter is about to show.
        updateEmptyView();
        adapter.setProducts(productList);
        adapter.notifyDataSetChanged();
    }

    public final void updateEmptyView() {
        if (productList.size() > 0) {
            mEmptyView.setVisibility(View.GONE);
        } else {
            // The retry button appears only when the last response reported a network error; a
            // plain empty result shows no retry.
            if (!netExcept) {
                mEmptyIV.setImageResource(R.drawable.ic_empty_data);
                mEmptyTipTV.setText(R.string.empty_data_tip);
                mAgainTV.setVisibility(View.GONE);
            } else {
                mEmptyIV.setImageResource(R.drawable.ic_empty_network);
                mEmptyTipTV.setText(R.string.empty_network_tip);
                mAgainTV.setVisibility(View.VISIBLE);
            }
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    public void setOnListStateListener(ResultCallback listener) {
        this.listStateListener = listener;
    }

    public void setOnManyPageEventListener(ProductCallback listener) {
        this.manyPageListener = listener;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stored before the checks below, because loadData and scrollToTop read it later.
        userVisible = isVisibleToUser;
        if (isVisibleToUser && adapter != null) {
            updateBackToTop();
        }
        // On becoming visible with an empty list, loading restarts from page 1.
        if (isVisibleToUser && adapter != null && productList.size() == 0) {
            pageNum = 1;
            loadData();
        } else if (!isVisibleToUser && mRecommendRV != null) {
            // When the page is hidden, any scroll still running is stopped and the list is made
            // focusable.
            mRecommendRV.setFocusable(true);
            mRecommendRV.setFocusableInTouchMode(true);
            ScrollUtil.stopScroll(mRecommendRV, 0.0F, 0.0F);
        }
    }
}
