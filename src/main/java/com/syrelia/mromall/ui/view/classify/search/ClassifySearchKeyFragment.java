/*
 * Shows a list of suggestions for a typed keyword: keyword suggestions from CategoryViewModel when
 * the argument type is 0, otherwise shop names from ShopClassifyPresenter. onKeywordChanged stores
 * the keyword, resets paging and calls fetchSearchResults, which sends a request only while the
 * keyword is non-empty and the fragment is visible to the user. Each observer fills the shared
 * names list and then calls updateAdapter, which builds the adapter on first use and only notifies
 * it afterwards. Tapping a row passes the text to the hosting ClassifySearchKeyActivity and opens
 * the search route.
 */
package com.syrelia.mromall.ui.view.classify.search;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syrelia.mromall.R;
import com.syrelia.mromall.bean.SecondResponseBean;
import com.syrelia.mromall.bean.ShopBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import unnamed.KeyboardUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.ShopClassifyPresenter;
import unnamed.BaseFragment;
import com.alibaba.android.arouter.launcher.ARouter;
import androidx.core.content.ContextCompat;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import unnamed.DataObserver;
import unnamed.DelegateAdapter;
import unnamed.CategoryViewModel;
import unnamed.ViewHolder;
import unnamed.ApiResponse;

public class ClassifySearchKeyFragment extends BaseFragment<CategoryViewModel> {

    @BindView(R.id.recycler)
    public RecyclerView mNameRecyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout mRefreshLayout;

    public List<String> names = new ArrayList<>();
    public DelegateAdapter<String> adapter;
    /**
     * Set from setUserVisibleHint; while false, fetchSearchResults sends no request.
     */
    public boolean userVisible;
    public String keyword;
    /**
     * When 1, the next response replaces names; load-more sets it to 2 so the response is appended
     * instead.
     */
    public int pageIndex = 1;
    /**
     * Page number sent in the shop request; reset to 1 on refresh or a new keyword and raised by
     * one per load-more.
     */
    public int pageNum = 1;
    public ShopClassifyPresenter viewModel;
    /**
     * Read from the "type" argument; 0 selects the suggestion request with pull gestures disabled,
     * and the value is forwarded as "flg" when a row is tapped.
     */
    public int type;

    @Override
    public int getLayoutId() {
        return R.layout.layout_recycler_refresh;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
    }

    @Override
    public void initArguments() {
        // getArguments() must be non-null, and mRefreshLayout must already be bound because it is
        // used here.
        type = getArguments().getInt("type");
        if (type == 0) {
            mRefreshLayout.setEnableLoadMore(false);
            mRefreshLayout.setEnableRefresh(false);
        }
    }

    @Override
    public void initRefreshListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                pageNum = 1;
                fetchSearchResults();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Fixed at 2 rather than incremented, since the observers only check whether it
                // equals 1.
                pageIndex = 2;
                pageNum += 1;
                fetchSearchResults();
            }
        });
    }

    public final void fetchSearchResults() {
        if (!TextUtils.isEmpty(keyword) && userVisible) {
            if (type == 0) {
                if (mViewModel != null) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("count", 10);
                    // Percent signs are percent-encoded, so "50%" is sent as "50%25".
                    params.put("keyword", keyword.replaceAll("%", "%25"));
                    ((CategoryViewModel) mViewModel).requestSearchKeys(params);
                }
            } else {
                Map<String, Object> params = new HashMap<>();
                params.put("pageSize", 30);
                params.put("pageNum", pageNum);
                params.put("keyWord", keyword.replaceAll("%", "%25"));
                Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                String sSearchKeyApply = gson.toJson(params);
                if (viewModel != null) {
                    viewModel.searchShops(sSearchKeyApply, false);
                }
            }

        }
    }

    @Override
    public void initObservers() {
        viewModel = new ShopClassifyPresenter(mContext);
        viewModel.getShopSearchData().observe(this, new DataObserver<ApiResponse<SecondResponseBean<ShopBean>>>() {
            @Override
            public void onChanged(ApiResponse<SecondResponseBean<ShopBean>> response) {
                // Both animations are stopped first, so the layout never stays spinning, even
                // after a network failure.
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.finishRefresh();
                if (!response.isNetExcept()) {
                    if (response.getData() != null && response.getData().getList() != null) {
                        if (pageIndex == 1) {
                            names.clear();
                        }
                        for (ShopBean bean : response.getData().getList()) {
                            names.add(bean.getShopName());
                            // The size check runs after each add, so a first page keeps at most 10
                            // names; when appending to a list that already holds 10 or more, only
                            // one name is added per response.
                            if (names.size() > 9) {
                                break;
                            }
                        }
                    }
                }
                // Called even when the response failed, so the earlier list stays on screen.
                updateAdapter();
            }
        });
        mViewModel.getSearchKeysData().observe(this, new DataObserver<ApiResponse<List<String>>>() {
            @Override
            public void onChanged(ApiResponse<List<String>> response) {
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.finishRefresh();
                // Stays 0 when the data is null, so such a response counts as a final page.
                int rows = 0;
                if (response.getData() != null) {
                    rows = response.getData().size();
                    if (pageIndex == 1) {
                        names.clear();
                    }
                    names.addAll(response.getData());
                }
                if (pageIndex == 1) {// 下拉刷新，根据响应数据的大小判断是否还可以上拉加载(rows < pageSize,no more data)
                    // A page with fewer than 30 rows, for example 10, marks load-more as having no
                    // more data.
                    if (rows < 30) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    mRefreshLayout.finishRefresh();
                } else {// 上拉加载，根据响应数据的大小判断是否还有更多数据
                    if (rows < 30) {// 提示没有更多数据
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                }
                updateAdapter();
            }
        });
    }

    public final void updateAdapter() {
        if (adapter == null) {
            // The adapter holds the same names list, so changes to names appear after
            // notifyDataSetChanged.
            adapter = new DelegateAdapter<String>(mActivity, R.layout.item_search_key, names) {
                @Override
                public void convert(ViewHolder holder, String item, int position) {
                    TextView textView = (TextView) holder.findViewById(R.id.text);
                    if (item.contains(keyword) || item.equals(keyword)) {
                        // Example: item "steel pipe" with keyword "pipe" gives index 6 and
                        // endIndex 10, so characters 6 to 9 are coloured green.
                        int index = item.indexOf(keyword);
                        int endIndex = index + keyword.length();
                        if (item.length() >= endIndex) {
                            SpannableString spannableString = new SpannableString(item);
                            ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.colorGreen));
                            spannableString.setSpan(span, index, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            textView.setText(spannableString);
                        }

                    } else {
                        textView.setText(item);
                    }
                    holder.getItemView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The cast requires the host to be ClassifySearchKeyActivity; it
                            // receives the tapped text before navigation starts.
                            KeyboardUtils.hideSoftInput(mActivity);
                            ((ClassifySearchKeyActivity) Objects.requireNonNull(getActivity())).applySearchKeyword(item);
                            // Opens the search screen with the tapped text as "value" and this
                            // fragment's type as "flg".
                            ARouter
                                    .getInstance()
                                    .build("/zsd/mromall/ClassifySearchActivity")
                                    .withString("value", item)
                                    .withInt("flg",type)
                                    .navigation();
                        }
                    });
                }
            };
            // The layout manager and adapter are attached only here, on the first call.
            mNameRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
            mNameRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * An empty keyword clears the list without a request and leaves the stored keyword unchanged.
     */
    public void onKeywordChanged(String keyword) {
        if (!TextUtils.isEmpty(keyword)) {
            this.keyword = keyword;
            pageIndex = 1;
            pageNum = 1;
            fetchSearchResults();
        } else {
            names.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
