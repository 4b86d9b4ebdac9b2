package com.syrelia.mromall.ui.view.app;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.box.commonlibrary.widget.SwipeMenuLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syrelia.mromall.R;
import com.syrelia.mromall.app.MyApp;
import com.syrelia.mromall.base.BaseActivity;
import com.syrelia.mromall.bean.MsgBean;
import com.syrelia.mromall.bean.SecondResponseBean;
import com.syrelia.mromall.event.UpdateMsgNumEvent;
import com.syrelia.mromall.event.UpdateMsgStatusEvent;
import com.syrelia.mromall.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AttestationStatusViewModel;
import org.greenrobot.eventbus.EventBus;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.DateUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import org.greenrobot.eventbus.Subscribe;
import androidx.core.content.ContextCompat;
import unnamed.ToastUtils;
import unnamed.SessionManager;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import unnamed.DataObserver;
import unnamed.DelegateAdapter;
import unnamed.ViewHolder;
import unnamed.ApiResponse;

/**
 * 消息中心
 */
@Route(path = "/zsd/mromall/MsgCenterActivity")
public class MsgCenterActivity extends BaseActivity<AttestationStatusViewModel> {

    @BindView(R.id.mBackLL)
    public LinearLayout mBackLL;
    @BindView(R.id.mBackIV)
    public ImageView mBackIV;
    @BindView(R.id.mTitleTV)
    public TextView mTitleTV;
    @BindView(R.id.mOperateTV)
    public TextView mOperateTV;
    @BindView(R.id.mRefreshLayout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.mEmpty)
    public View mEmpty;
    @BindView(R.id.mAgainTV)
    public TextView mAgainTV;
    @BindView(R.id.mEmptyTipTV)
    public TextView mEmptyTipTV;
    @BindView(R.id.mEmptyIV)
    public ImageView mEmptyIV;

    public DelegateAdapter<MsgBean> adapter;
    // 1 为刷新，2 为加载更多
    public int page = 1;
    public int pageIndex = 1;
    public boolean netError, hasResumed;


    public List<MsgBean> msgList = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_msg_center;
    }

    @Override
    public void initData() {
        updateTitle();
        loadMsgList();
    }

    public final void loadMsgList() {
        viewModel2.requestMsgList(SessionManager.currentUser.getUserCode(), pageIndex);
        viewModel2.requestMsgNum(SessionManager.currentUser.getUserCode());
    }

    @Override
    public void initListener() {
        mBackLL.setOnClickListener(this);
        mOperateTV.setOnClickListener(this);
        mBackIV.getDrawable().setAlpha(255);

        mAgainTV.setOnClickListener(view -> {
            page = 1;
            pageIndex = 1;
            loadMsgList();
        });

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                pageIndex = 1;
                loadMsgList();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page = 2;
                pageIndex++;
                loadMsgList();

            }

        });
    }

    @Override
    public void initView() {
        mTitleTV.setText(R.string.title_msg_center);
        mOperateTV.setText(R.string.mark_all_read);
        mOperateTV.setTextColor(ContextCompat.getColor(activity, R.color.color_676767));
        mOperateTV.setVisibility(View.GONE);
    }

    @Override
    public void initObserver() {
        viewModel2.getMsgListData().observe(this, new DataObserver<ApiResponse<SecondResponseBean<MsgBean>>>() {

            @Override
            public void onChanged(ApiResponse<SecondResponseBean<MsgBean>> response) {
                int size = 0;
                if (!response.isNetExcept() && response.getData() != null && response.getData().getList() != null) {

                    if (page == 1) {
                        msgList.clear();
                    }
                    size = response.getData().getList().size();
                    msgList.addAll(response.getData().getList());
                }

                if (page == 1) {
                    mRefreshLayout.finishRefresh();
                } else {
                    if (size == 0 && pageIndex > 1) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                }
                netError = response.isNetReason();
                setupAdapter();
                updateTitle();
            }
        });


        viewModel2.getDeleteResult().observe(this, new DataObserver<ApiResponse>() {

            @Override
            public void onChanged(ApiResponse response) {
                if (!response.isNetExcept()) {
                    ToastUtils.show(R.string.operate_success);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadMsgList();
                        }
                    });
                }
            }
        });

        viewModel2.getMarkAllReadResult().observe(this, new DataObserver<ApiResponse>() {

            @Override
            public void onChanged(ApiResponse response) {
                mOperateTV.setClickable(true);
                if (!response.isNetExcept()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadMsgList();
                        }
                    });
                }
            }
        });

        viewModel2.getMsgNumData().observe(this, new DataObserver<ApiResponse<Integer>>() {


            @Override
            public void onChanged(ApiResponse<Integer> response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 服务器返回的未读数存为 msg_num，标题和各页角标都读它
                        if (!response.isNetExcept() && response.getData() != null) {
                            SPUtil.put("msg_num", response.getData());
                        }
                        updateTitle();
                        UpdateMsgNumEvent updateMsgNumEvent = new UpdateMsgNumEvent();
                        updateMsgNumEvent.setResult(true);
                        EventBus.getDefault().post(updateMsgNumEvent);
                    }
                });

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (hasResumed) {
            updateTitle();
        }
        hasResumed = true;
    }

    public final void updateTitle() {
        int msgNum = (int) SPUtil.get("msg_num", 0);
        if (msgNum > 0) {
            mTitleTV.setText(getString(R.string.title_msg_center_total, msgNum));
        } else {
            mTitleTV.setText(R.string.title_msg_center);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateMsgStatusEvent(UpdateMsgStatusEvent updateMsgStatusEvent) {
        page = 1;
        pageIndex = 1;
        loadMsgList();
    }

    public final void setupAdapter() {

        updateEmptyView();

        if (adapter == null) {


            adapter = new DelegateAdapter<MsgBean>(activity, R.layout.item_msg, msgList) {
                @Override
                public void convert(ViewHolder holder, MsgBean item, int position) {
                    TextView mTimeTV = holder.getView(R.id.mTimeTV);
                    TextView mContentTV = holder.getView(R.id.mContentTV);
                    LinearLayout mBgLL = holder.getView(R.id.mBgLL);
                    mTimeTV.setText(DateUtils.formatDate(item.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
                    mContentTV.setText(item.getContent());
                    if (item.isIsRead() == 1) {
                        mContentTV.setTextColor(ContextCompat.getColor(activity, R.color.color_cccccc));
                        mBgLL.setBackground(ContextCompat.getDrawable(activity, R.mipmap.bg_msg_read));
                    } else {
                        mContentTV.setTextColor(ContextCompat.getColor(activity, R.color.color_676767));
                        mBgLL.setBackground(ContextCompat.getDrawable(activity, R.mipmap.bg_msg_unread));
                    }

                    SwipeMenuLayout mSwipeMenuLayout = holder.getView(R.id.mSwipeMenuLayout);
                    LinearLayout mDeleteLL = holder.getView(R.id.mDeleteLL);
                    mDeleteLL.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (MyApp.getInstance().isFastClick(400L)) {

                                return;
                            }
                            viewModel2.deleteMsg(item.getId());
                        }
                    });
                    mBgLL.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (item.getMsgType() == 3 || item.getMsgType() == 4 || item.getMsgType() == 6) {
                                //跳转认证界面
                                if (MyApp.getInstance().isFastClick(400L)) {

                                    return;
                                }
                                ARouter.getInstance().build("/zsd/mromall/CertifiedCompanyActivity").navigation();
                            }

                        }
                    });
                }


            };

            mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }


    }


    public final void updateEmptyView() {
        if (msgList.size() > 0) {
            mEmpty.setVisibility(View.GONE);
            mOperateTV.setVisibility(View.VISIBLE);
            mRefreshLayout.setEnableLoadMore(true);
        } else {
            mRefreshLayout.setEnableLoadMore(false);
            if (!netError) {
                mEmptyIV.setImageResource(R.mipmap.icon_empty_msg);
                mEmptyTipTV.setText(R.string.msg_empty);
                mAgainTV.setVisibility(View.GONE);
            } else {
                mEmptyIV.setImageResource(R.mipmap.icon_net_error);
                mEmptyTipTV.setText(R.string.net_error);
                mAgainTV.setVisibility(View.VISIBLE);
            }
            mEmpty.setVisibility(View.VISIBLE);
            mOperateTV.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.mBackLL:
                finish();

                break;
            case R.id.mOperateTV:
                mOperateTV.setClickable(true);
                viewModel2.markAllRead(SessionManager.currentUser.getUserCode());
                break;

        }
    }
}
