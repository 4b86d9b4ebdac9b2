/*
 * Lists the exception records for one post id and lets the user open each record for handling. The
 * post id arrives through ARouter injection, and initData asks the view model to load the list.
 * The observer refills exceptList in place, records whether the failure was network related and
 * calls bindList. bindList first toggles the empty view, then builds the adapter over that same
 * exceptList on the first call or only notifies it afterwards. The retry text repeats the same
 * load, and tapping a row routes to the deal screen with that record's ids and status.
 */
package com.syrelia.mromall.ui.view.user.order;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syrelia.mromall.R;
import com.syrelia.mromall.base.BaseActivity;
import com.syrelia.mromall.bean.ExceptBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.ExceptViewModel;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.DataObserver;
import unnamed.DelegateAdapter;
import unnamed.ViewHolder;
import unnamed.ApiResponse;

/**
 * 异常列表页面
 */
@Route(path = "/zsd/mromall/HistoryExceptActivity")
public class HistoryExceptActivity extends BaseActivity<ExceptViewModel> {
    @BindView(R.id.ll_activity_history_numAll_back)
    public LinearLayout mBackLL;
    @BindView(R.id.tv_title)
    public TextView mTitleTV;
    @BindView(R.id.srl_activity_treasure_layout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_activity_history_num)
    public androidx.recyclerview.widget.RecyclerView mRecyclerView;

    // 数据为空
    @BindView(R.id.rl_activity_history_num_empty)
    public View mEmptyView;// 数据为空视图
    @BindView(R.id.tv_activity_history_num_empty_again)
    public TextView mAgainTV;// 重试
    @BindView(R.id.tv_activity_history_num_empty_tips)
    public TextView mEmptyTipTV;// 数据为空提示语
    @BindView(R.id.iv_activity_history_num_empty)
    public ImageView mEmptyIV;// 数据为空图片

    // 具体数据
    public List<ExceptBean> exceptList = new ArrayList<>();
    /**
     * Null until the first response reaches bindList; it wraps exceptList itself, so the list must
     * be changed in place and never reassigned.
     */
    public DelegateAdapter<ExceptBean> adapter;
    /**
     * Read only by updateEmptyView when the list is empty, to choose between the no-data variant
     * and the network-error variant with a retry.
     */
    public boolean netReason;// 网络异常

    @Autowired(name = "post_id")
    public String postId;


    @Override
    public int getLayoutId() {
        return R.layout.activity_history_num;
    }

    @Override
    public void initData() {
        // 发送请求
        viewModel.loadExceptList(postId);
    }

    @Override
    public void observeViewModel() {
        viewModel.getExceptListData().observe(this, new DataObserver<ApiResponse<List<ExceptBean>>>() {
            @Override
            public void onChanged(ApiResponse<List<ExceptBean>> stringApiResponse) {
                // Cleared before every fill so that a failed or empty response leaves no stale
                // rows and the empty view appears.
                exceptList.clear();
                // Rows are taken only when the response is not flagged as a network exception and
                // carries a non-null list.
                if (!stringApiResponse.isNetExcept() && stringApiResponse.getData() != null) {
                    exceptList.addAll(stringApiResponse.getData());
                }

                // The empty-view choice follows isNetReason, which is a separate flag from the
                // isNetExcept check above.
                netReason = stringApiResponse.isNetReason();
                bindList();
            }
        });
    }

    @Override
    public void initView() {
        mTitleTV.setText(R.string.exception_treatment);
        // With pull-to-refresh and load-more both off, the retry text is the only way to reload.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void initListener() {
        mBackLL.setOnClickListener(this);
        // 重新加载
        mAgainTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reuses the same postId; the result comes back through the observer set up in
                // observeViewModel.
                viewModel.loadExceptList(postId);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_activity_history_numAll_back:
                finish();
                break;

            default:
                break;
        }
    }

    // 绑定数据
    public final void bindList() {
        // 显示空视图
        updateEmptyView();


        if (adapter == null) {
            adapter = new DelegateAdapter<ExceptBean>(activity, R.layout.item_xrecyclerview_my_order, exceptList) {

                @Override
                public void convert(ViewHolder holder, final ExceptBean item, int position) {
                    TextView mNumber = holder.getView(R.id.tv_item_except_num);
                    TextView mTime = holder.getView(R.id.tv_item_except_time);
                    TextView mStatus = holder.getView(R.id.tv_item_except_sate);
                    View mLine = holder.getView(R.id.item_xrecyclerview_my_order_line);

                    // Rows are numbered from one, so position 0 shows "1".
                    mNumber.setText(String.valueOf(position + 1));
                    mTime.setText(item.getCreateTime());
                    // Status "1" shows pending, "2" confirmed and "3" rejected; any other value,
                    // including null or empty, falls through to the processed label.
                    if (!TextUtils.isEmpty(item.getStatus()) && item.getStatus().equals("1")){
                        mStatus.setText("待处理");
                    }else if("2".equals(item.getStatus())){
                        mStatus.setText("已确认");
                    }else if("3".equals(item.getStatus())){
                        mStatus.setText("已拒绝");
                    }else {
                        mStatus.setText("已处理");
                    }

                    // 最后一条隐藏横线
                    if(position == exceptList.size() - 1) mLine.setVisibility(View.GONE);

                    // 点击事件
                    holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The record's order id is sent as "post_id", its own id as "id" and
                            // its raw status string as "value".
                            ARouter.getInstance().build("/zsd/mromall/DealExceptActivity")
                                    .withString("post_id",item.getOrderId())
                                    .withString("id",item.getId())
                                    .withString("value", item.getStatus())
                                    .navigation();
                        }
                    });

                }
            };
            // Set only on the first bind, before the adapter is attached.
            mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    // 更新空视图
    public final void updateEmptyView() {
        // Any row hides the empty view; its image, text and retry visibility are updated only when
        // the list is empty.
        if (exceptList.size() > 0) {
            mEmptyView.setVisibility(View.GONE);
        } else {
            // 根据不同情况刷新提示界面
            if (!netReason) {// 暂无数据
                mEmptyIV.setImageResource(R.mipmap.mro_mall_pic_order_above);
                mEmptyTipTV.setText(R.string.no_data);
                mAgainTV.setVisibility(View.GONE);

            } else {// 网络异常
                mEmptyIV.setImageResource(R.mipmap.mro_mall_pic_network_error);
                mEmptyTipTV.setText(R.string.net_error_again);
                mAgainTV.setVisibility(View.VISIBLE);
            }

            // 显示空视图
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

}
