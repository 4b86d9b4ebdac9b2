/*
 * Shows the signed-in user's feedback history as a paged list with pull-to-refresh and load-more.
 * The refresh and load-more handlers set loadType and pageNum, then requestHistoryPage asks the
 * view model for that page. The observer in observeData uses loadType to decide whether to clear
 * feedBackList before appending the returned items. updateListView then toggles the empty view and
 * load-more, and creates or notifies the adapter. feedBackList is shared with the adapter, and
 * tapping a row opens the detail screen with that item's id.
 */
package com.syrelia.mromall.ui.view.user.more;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syrelia.mromall.R;
import com.syrelia.mromall.base.BaseActivity;
import com.syrelia.mromall.bean.FeedBackBean;
import com.syrelia.mromall.bean.PageListBean;
import com.syrelia.mromall.utils.StyleUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResponse;
import unnamed.DataObserver;
import unnamed.DelegateAdapter;
import unnamed.FeedBackViewModel;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.SessionManager;
import unnamed.ViewHolder;

@Route(path = "/zsd/mromall/FeedBackHistoryActivity")
public class FeedBackHistoryActivity extends BaseActivity<FeedBackViewModel> {

    @BindView(R.id.mBackLL)
    public LinearLayout mBackLL;
    @BindView(R.id.mTitleTV)
    public TextView mTitleTV;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mEmptyView)
    public View mEmptyView;
    // 1 = refresh, 2 = load more
    public int loadType = 1;
    /**
     * Page to request next: it is reset to 1 on refresh and incremented on each load-more, so the
     * first load-more asks for page 2.
     */
    public int pageNum = 1;
    /**
     * Created lazily on the first updateListView and reused for every later response.
     */
    public DelegateAdapter<FeedBackBean> adapter;
    /**
     * This exact instance is handed to the adapter, so it must be cleared and appended in place.
     * Reassigning it would leave the adapter showing the old list.
     */
    public List<FeedBackBean> feedBackList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_feed_back_history;
    }

    @Override
    public void initListener() {
        mBackLL.setOnClickListener(this);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadType = 1;
                pageNum = 1;
                requestHistoryPage();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadType = 2;
                // Incremented before the request so the call asks for the page after the last one
                // loaded.
                pageNum++;
                requestHistoryPage();
            }
        });
    }

    @Override
    public void initTitle() {
        mTitleTV.setText(R.string.feedback_history_title);
    }

    @Override
    public void observeData() {
        viewModel.getHistoryData().observe(this, new DataObserver<ApiResponse<PageListBean<FeedBackBean>>>() {
            @Override
            public void onChanged(ApiResponse<PageListBean<FeedBackBean>> response) {
                // loadType is read when the response arrives, so it reflects the latest trigger. A
                // refresh replaces the list and a load-more appends to it.
                if (loadType == 1) {
                    mRefreshLayout.finishRefresh();
                    feedBackList.clear();
                } else {
                    mRefreshLayout.finishLoadMore();
                }
                // With no data or no list, feedBackList keeps its state (empty after a refresh,
                // unchanged after a load-more), but the view is still updated.
                if (null != response.getData() && null != response.getData().getList()) {
                    feedBackList.addAll(response.getData().getList());
                }
                updateListView();
            }
        });
    }

    @Override
    public void initData() {
        requestHistoryPage();
        StyleUtil.setRefreshNoPerceptionFoot(activity, mRefreshLayout);
    }

    public final void requestHistoryPage() {
        // Sends the current user's code from SessionManager with the current pageNum. The result
        // comes back through the history data observed in observeData.
        viewModel.requestHistory(SessionManager.currentUser.getUserCode(), pageNum);
    }

    public final void updateListView() {
        // Load-more is only enabled while the list has items, so an empty result shows the empty
        // view and turns paging off.
        if (feedBackList.size() > 0) {
            mEmptyView.setVisibility(View.GONE);
            mRefreshLayout.setEnableLoadMore(true);
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
            mRefreshLayout.setEnableLoadMore(false);
        }
        if (null == adapter) {
            adapter = new DelegateAdapter<FeedBackBean>(activity, R.layout.item_feedback_history, feedBackList) {
                @Override
                public void convert(ViewHolder holder, FeedBackBean item, int position) {
                    TextView titleTV = holder.getView(R.id.feedback_history_title_tv);
                    TextView contentTV = holder.getView(R.id.mContentTV);
                    ImageView statusIV = (holder.getView(R.id.mStatusIV));
                    // An empty message clears the content view, so a recycled row does not
                    // keep the previous item's text.
                    if (!TextUtils.isEmpty(item.getMsg())) {
                        contentTV.setText(item.getMsg());
                    } else {
                        contentTV.setText("");
                    }
                    // Categories 1 to 4 map to fixed title strings. Any other value blanks the
                    // title so a recycled row does not keep an old one.
                    switch (item.getCategory()) {
                        case 1:
                            titleTV.setText(R.string.feedback_category_1);
                            break;
                        case 2:
                            titleTV.setText(R.string.feedback_category_2);
                            break;
                        case 3:
                            titleTV.setText(R.string.feedback_category_3);
                            break;
                        case 4:
                            titleTV.setText(R.string.feedback_category_4);
                            break;
                        default:
                            titleTV.setText("");
                            break;
                    }
                    // Status 1 shows the replied icon, and every other status shows the waiting
                    // icon.
                    if (item.getStatus() == 1) {
                        statusIV.setImageResource(R.drawable.ic_feedback_replied);
                    } else {
                        statusIV.setImageResource(R.drawable.ic_feedback_waiting);
                    }
                    // The listener is set again on each bind so it captures the item this row
                    // currently shows.
                    holder.getItemView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ARouter.getInstance().build("/zsd/mromall/FeedBackDetailActivity")
                                    .withString("id", item.getId()).navigation();
                        }
                    });
                }
            };
            mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
            mRecyclerView.setAdapter(adapter);
        } else {
            // Later responses reuse the adapter, and notifyDataSetChanged redraws the whole list
            // because feedBackList was changed in place.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the back container has a case here. Other ids get just the base class handling
        // called above.
        switch (v.getId()) {
            case R.id.mBackLL:
                finish();
                break;
        }
    }
}
