/*
 * Shows a paged history of the current user's coin score records, with a filter by record type.
 * initData shows the user's score and asks for the first page. fetchCoins sends pageNum, a fixed
 * page size and recordType to the view model. The observer in observeData then merges the returned
 * groups into coinList, closes the refresh or load-more state and calls updateCoinAdapter.
 * loadMode and pageNum are shared by the refresh listener, the retry button, the type popup and
 * the observer: mode 1 replaces the list and mode 2 appends to it.
 */
package com.syrelia.mromall.ui.view.home;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syrelia.mromall.R;
import com.syrelia.mromall.base.BaseActivity;
import com.syrelia.mromall.bean.CoinBean;
import com.syrelia.mromall.bean.SecondResponseBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.Logger;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.StatusBarUtil;
import unnamed.DateUtils;
import androidx.core.content.ContextCompat;
import unnamed.SessionManager;
import unnamed.MainViewModel;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import unnamed.DataObserver;
import unnamed.DelegateAdapter;
import unnamed.DensityUtils;
import unnamed.ViewHolder;
import unnamed.ApiResponse;

@Route(path = "/zsd/mromall/GoldRecordActivity")
public class GoldRecordActivity extends BaseActivity<MainViewModel> {

    // <editor-fold desc="变量">

    public int loadMode = 1;// 1刷新，2加载更多
    /**
     * One-based page index sent as "pageNum". It is reset to 1 on refresh and incremented before
     * each load-more request.
     */
    public int pageNum = 1;
    /**
     * Sent as the "type" parameter. It starts at 0 as an int default, and the popup options set it
     * to 0, 1 or 2.
     */
    public int recordType;// 记录类型筛选

    /**
     * Flattened rows the adapter renders. Only a mode-1 response clears it. convert also reads the
     * next row from this field to decide the dividers.
     */
    public List<CoinBean> coinList = new ArrayList<>();

    /**
     * Created on the first updateCoinAdapter call; later calls only notify it.
     */
    public DelegateAdapter<CoinBean> adapter;

    /**
     * Rebuilt each time it opens. It is kept so a second tap on the type bar, or a tap on an
     * option, can dismiss it.
     */
    public PopupWindow typePopup;
    /**
     * Copied from the last response's isNetReason. When the list is empty, it chooses the
     * network-error state with a retry button over the plain empty state.
     */
    public boolean netError;

    // </editor-fold>

    @BindView(R.id.gold_back)
    public LinearLayout mGoldBackLL;
    @BindView(R.id.gold_title)
    public TextView mGoldTitleTV;
    @BindView(R.id.gold_money)
    public TextView mGoldMoneyTV;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.gold_recycler_view)
    public RecyclerView mGoldRecyclerView;
    @BindView(R.id.gold_type_ll)
    public LinearLayout mGoldTypeLL;
    @BindView(R.id.gold_type_tv)
    public TextView mGoldTypeTV;
    @BindView(R.id.type_arrow)
    public ImageView mTypeIV;
    @BindView(R.id.view_empty)
    public View viewEmpty;
    @BindView(R.id.again_tv)
    public TextView mAgainTV;
    @BindView(R.id.empty_tip_tv)
    public TextView mEmptyTipTV;
    @BindView(R.id.empty_iv)
    public ImageView mEmptyIV;


    @Override
    public int getLayoutId() {
        return R.layout.activity_gold_record;
    }

    @Override
    public void initData() {
        // Reads the score from the session user; a null currentUser would throw here.
        mGoldMoneyTV.setText(SessionManager.currentUser.getScore());

        if (viewEmpty != null) {
            viewEmpty.setBackgroundColor(ContextCompat.getColor(activity, R.color.primaryBackground));
        }

        if (mTypeIV != null) {
            // -90 is the arrow's collapsed angle. toggleTypePopup sets it to 0 while the popup is
            // open, and the dismiss listener restores -90.
            mTypeIV.setRotation(-90);
        }

        // Uses the initial loadMode 1 and pageNum 1. The result arrives through the observer
        // registered in observeData.
        fetchCoins();
    }

    @Override
    public void bindListeners() {

        mGoldBackLL.setOnClickListener(view -> finish());

        mGoldTypeLL.setOnClickListener(view -> toggleTypePopup());

        // Retry resets paging, then autoRefresh runs onRefresh below, which fetches page 1 again.
        mAgainTV.setOnClickListener(view -> {
            loadMode = 1;
            pageNum = 1;
            mRefreshLayout.autoRefresh();
        });

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadMode = 1;
                pageNum = 1;
                fetchCoins();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMode = 2;
                // Incremented before fetching, so the first load-more after a refresh asks for
                // page 2.
                pageNum++;
                fetchCoins();
            }
        });
    }

    @Override
    public void initView() {
        StatusBarUtil.setLightMode(activity, false);

        mGoldTitleTV.setText(R.string.gold_record);
    }

    @Override
    public void observeData() {
        viewModel.getCoinResult().observe(this, new DataObserver<ApiResponse<SecondResponseBean<CoinBean>>>() {
            @Override
            public void onChanged(ApiResponse<SecondResponseBean<CoinBean>> response) {
                Logger.log("GoldRecordActivity", "onChanged=");

                // Counts the groups in this page, not the flattened records. It is used only to
                // detect the end of the data on load-more.
                int listSize = 0;

                if (response.getData() != null && response.getData().getList() != null) {
                    // The clear happens only when data came back, so a refresh that returns no
                    // data keeps the old rows on screen.
                    if (loadMode == 1) coinList.clear();
                    listSize = response.getData().getList().size();
                    for (int i = 0; i < response.getData().getList().size(); i++) {
                        CoinBean bean = response.getData().getList().get(i);
                        // The first record of each group takes the group's date and totals, which
                        // makes convert draw a month header above it. A group with a null or empty
                        // scoreList adds no rows.
                        if (bean.getScoreList() != null && bean.getScoreList().size() > 0) {
                            bean.getScoreList().get(0).setDate(bean.getDate());
                            bean.getScoreList().get(0).setGetScore(bean.getGetScore());
                            bean.getScoreList().get(0).setUserScore(bean.getUserScore());
                            coinList.addAll(bean.getScoreList());
                        }
                    }
                }

                // Example: a load-more for page 3 returning data with an empty list gives listSize
                // 0 and pageNum 3, so no more data is signalled. When the data is null, it only
                // ends the load-more.
                if (loadMode == 1) {
                    mRefreshLayout.finishRefresh();
                } else if (listSize == 0 && pageNum > 1 && response.getData() != null) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mRefreshLayout.finishLoadMore();
                }

                // Must be set before updateCoinAdapter, because updateEmptyView reads it.
                netError = response.isNetReason();
                updateCoinAdapter();
            }
        });
    }

    /**
     * 获取金币
     */
    public final void fetchCoins() {
        // Page size is fixed at 30; recordType filters the records.
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", 30);
        map.put("type", recordType);
        viewModel.requestCoin(map);
    }

    /**
     * 更新适配器
     */
    public final void updateCoinAdapter() {

        // Runs on every update. Besides the empty view, it switches load-more on or off.
        updateEmptyView();

        if (adapter == null) {
            // Built once over coinList with the item_gold row layout. convert fills each row by
            // position.
            adapter = new DelegateAdapter<CoinBean>(activity, R.layout.item_gold, coinList) {

                @SuppressLint("SetTextI18n")
                @Override
                public void convert(ViewHolder holder, CoinBean model, int position) {

                    LinearLayout titleDateLL = holder.getView(R.id.title_date_ll);
                    LinearLayout titleGetLL = holder.getView(R.id.title_get_ll);
                    TextView getLabelTV = holder.getView(R.id.get_label_tv);
                    TextView getScoreTV = holder.getView(R.id.get_score_tv);
                    LinearLayout titleUseLL = holder.getView(R.id.title_use_ll);
                    TextView dateTV = holder.getView(R.id.date_tv);
                    TextView useLabelTV = holder.getView(R.id.use_label_tv);
                    TextView userScoreTV = holder.getView(R.id.use_score_tv);
                    ImageView nextDayCircleIV = holder.getView(R.id.next_day_iv);
                    View gapView1 = holder.getView(R.id.gap_view1);
                    View gapView2 = holder.getView(R.id.gap_view2);
                    TextView trendTV = holder.getView(R.id.trend_tv);
                    TextView scoreTV = holder.getView(R.id.score_tv);
                    TextView timeTV = holder.getView(R.id.time_tv);
                    View renderView = holder.getView(R.id.render_view);

                    // renderData
                    if (TextUtils.isEmpty(model.getDate())) {
                        titleDateLL.setVisibility(View.GONE);
                    } else {
                        // Both total rows are hidden first because holders are recycled. Each one
                        // reappears only when its value is non-empty.
                        titleGetLL.setVisibility(View.GONE);
                        titleUseLL.setVisibility(View.GONE);
                        titleDateLL.setVisibility(View.VISIBLE);
                        // A monthDiff of 0 means the record is in the current month, which gets
                        // the current-month label. Otherwise, splitting on "-" into two or more
                        // parts gives year and month text. A date with no "-" is shown as is.
                        int compare = DateUtils.monthDiff(DateUtils.getFormat("yyyy-MM"),
                                model.getDate(), "yyyy-MM");
                        String[] s = model.getDate().split("-");
                        String contentText = "";
                        if (s.length > 1) {
                            contentText = s[0] + "年" + s[1] + "月 ";
                        } else {
                            contentText = model.getDate() + " ";
                        }
                        if (compare == 0) {
                            dateTV.setText("本月");
                        } else {
                            dateTV.setText(contentText);
                        }

                        if (!TextUtils.isEmpty(model.getGetScore())) {
                            titleGetLL.setVisibility(View.VISIBLE);
                            getLabelTV.setText("获取");
                            getScoreTV.setText(model.getGetScore());
                        }

                        if (!TextUtils.isEmpty(model.getUserScore())) {
                            titleUseLL.setVisibility(View.VISIBLE);
                            useLabelTV.setText("使用");
                            userScoreTV.setText(model.getUserScore());
                        }
                    }

                    // Sources 1 and 4 have their own labels; any other value falls back to the
                    // daily sign-in label.
                    if (model.getSource() == 1) {
                        trendTV.setText("用户注册");
                    } else if (model.getSource() == 4) {
                        trendTV.setText("兑换使用");
                    } else {
                        trendTV.setText("每日签到");
                    }

                    String sign;
                    // Only positive scores get a "+" prefix; zero or negative values are shown as
                    // they convert to text.
                    if (model.getScore() > 0) {
                        sign = "+";
                    } else {
                        sign = "";
                    }

                    // Source 4 differs from the others only in text colour.
                    if (model.getSource() == 4) {
                        scoreTV.setText(sign + model.getScore());
                        scoreTV.setTextColor(ContextCompat.getColor(activity, R.color.defaultTextColor0));
                    } else {
                        scoreTV.setText(sign + model.getScore());
                        scoreTV.setTextColor(ContextCompat.getColor(activity, R.color.titleColor));
                    }

                    timeTV.setText(model.getCreateTime());

                    // 是否是今天
                    if (DateUtils.isToday(model.getCreateTime(), "yyyy-MM-dd")) {
                        nextDayCircleIV.setImageResource(R.mipmap.gold_light_circle);
                    } else {
                        nextDayCircleIV.setImageResource(R.mipmap.gold_circle);
                    }

                    // Both gaps are reset to visible because rows are recycled. Then the top gap
                    // is hidden on a group's first row, and the bottom gap is hidden when the next
                    // row starts a new group.
                    gapView1.setVisibility(View.VISIBLE);
                    gapView2.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(model.getDate())) {
                        gapView1.setVisibility(View.INVISIBLE);
                    }

                    if (position + 1 < coinList.size()) {
                        CoinBean nextGoldBean = coinList.get(position + 1);
                        if (!TextUtils.isEmpty(nextGoldBean.getDate())) {
                            gapView2.setVisibility(View.INVISIBLE);
                        }
                    }

                    // The last row hides the connector and the bottom gap, so the connector
                    // appears only between rows.
                    if (position < coinList.size() - 1) {
                        renderView.setVisibility(View.VISIBLE);
                    } else {
                        renderView.setVisibility(View.GONE);
                        gapView2.setVisibility(View.INVISIBLE);
                    }
                }
            };
            // The layout manager and adapter are attached once, on the first update.
            mGoldRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
            mGoldRecyclerView.setAdapter(adapter);
        } else {
            // A full refresh, since clears and appends are not tracked by position.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 加载分类的PopupWindow
     */
    public final void toggleTypePopup() {
        // A tap while the popup is showing closes it. Otherwise a new popup is inflated and shown.
        if (typePopup != null && typePopup.isShowing()) {
            mTypeIV.setRotation(-90);
            typePopup.dismiss();
        } else {
            @SuppressLint("InflateParams")
            View contentView = layoutInflater.inflate(R.layout.layout_gold_type_, null);

            TextView type0TV = contentView.findViewById(R.id.gold_type0);
            TextView type1TV = contentView.findViewById(R.id.gold_type1);
            TextView type2TV = contentView.findViewById(R.id.gold_type2);

            // Each option sets recordType, closes the popup and updates the label. autoRefresh
            // then runs onRefresh, which resets to page 1 and fetches with the new type.
            type0TV.setOnClickListener(view -> {
                recordType = 0;
                typePopup.dismiss();

                mGoldTypeTV.setText(R.string.gold_type0);

                mRefreshLayout.autoRefresh();
            });

            type1TV.setOnClickListener(view -> {
                recordType = 1;
                typePopup.dismiss();

                mGoldTypeTV.setText(R.string.gold_type1);

                mRefreshLayout.autoRefresh();
            });

            type2TV.setOnClickListener(view -> {
                recordType = 2;
                typePopup.dismiss();

                mGoldTypeTV.setText(R.string.gold_type2);

                mRefreshLayout.autoRefresh();
            });

            // Sized to its content. Outside touches close it, and the dismiss listener resets the
            // arrow however the popup closes.
            typePopup = new PopupWindow(contentView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            typePopup.setOutsideTouchable(true);
            typePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mTypeIV.setRotation(-90);
                }
            });
            mTypeIV.setRotation(0);
            // Shown under the type bar, 60dp to the left and 15dp down, converted to pixels.
            typePopup.showAsDropDown(mGoldTypeLL, -(int) DensityUtils.dpToPx(activity, 60), (int) DensityUtils.dpToPx(activity, 15));
        }
    }

    /**
     * 更新空View
     */
    public final void updateEmptyView() {
        // With rows, the empty view is hidden and load-more is allowed. With none, load-more is
        // off and netError chooses the image, text and whether retry is visible.
        if (coinList.size() > 0) {
            viewEmpty.setVisibility(View.GONE);
            mRefreshLayout.setEnableLoadMore(true);
        } else {

            mRefreshLayout.setEnableLoadMore(false);
            if (!netError) {
                mEmptyIV.setImageResource(R.mipmap.empty_order);
                mEmptyTipTV.setText(R.string.empty_order);
                mAgainTV.setVisibility(View.GONE);
            } else {
                mEmptyIV.setImageResource(R.mipmap.empty_net);
                mEmptyTipTV.setText(R.string.net_error_tip);
                mAgainTV.setVisibility(View.VISIBLE);
            }

            viewEmpty.setVisibility(View.VISIBLE);
        }
    }
}
