/*
 * Shows the coupon center list loaded through CouponDetailViewModel, with pull-to-refresh, an
 * empty or no-network placeholder, and a claim or detail action on each coupon. Loads and
 * refreshes go to the view model. The list observer merges results into couponList, finishes the
 * refresh indicator, records whether the failure was network-related, and then either builds the
 * adapter or notifies it. Tapping a coupon's action or its row sends a logged-out user to login
 * and claims a status-1 coupon with a JSON request; after a successful claim the second observer
 * shows a toast and reloads the list.
 */
package com.syrelia.mromall.ui.view.home.coupon;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syrelia.mromall.R;
import com.syrelia.mromall.app.MyApp;
import com.syrelia.mromall.base.BaseActivity;
import com.syrelia.mromall.bean.CouponBean;
import com.syrelia.mromall.ui.view.account.OneClickLoginActivity;
import com.syrelia.mromall.widget.MoneyTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiResponse;
import unnamed.AppUtils;
import androidx.core.content.ContextCompat;
import unnamed.CouponDetailViewModel;
import unnamed.DataObserver;
import unnamed.DelegateAdapter;
import unnamed.Logger;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.SessionManager;
import unnamed.ToastUtils;
import unnamed.ViewHolder;

@Route(path = "/zsd/mromall/CouponCenterActivity")
public class CouponCenterActivity extends BaseActivity<CouponDetailViewModel> {
    @BindView(R.id.srl_coupon)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_coupon)
    public RecyclerView mRecyclerView;
    @BindView(R.id.ll_empty)
    public View mEmptyView;
    @BindView(R.id.iv_empty)
    public ImageView mEmptyIV;
    @BindView(R.id.tv_empty_tip)
    public TextView mEmptyTipTV;
    @BindView(R.id.tv_again)
    public TextView mAgainTV;
    @BindView(R.id.tv_title_bar)
    public TextView mTitleBarTV;
    @BindView(R.id.ll_bar_back)
    public LinearLayout mBarBackLL;
    /**
     * Backing list shared by reference with the adapter, so it is changed in place and the adapter
     * is notified rather than replaced.
     */
    public List<CouponBean> couponList = new ArrayList<>();
    public DelegateAdapter<CouponBean> couponAdapter;
    /**
     * Set to true the first time the list is non-empty; this class never sets it back to false.
     */
    public boolean hasData;
    /**
     * Page 1 means the next result replaces the list instead of being appended; refresh resets
     * both counters to 1.
     */
    public int pageIndex = 1, loadedPage = 1;
    /**
     * Copied from the latest list response before the adapter update, so updateEmptyView can pick
     * the no-network placeholder.
     */
    public boolean netError;

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon_center;
    }

    @Override
    public void initData() {
        // With load-more disabled, pull-to-refresh is the only gesture the layout offers here.
        mRefreshLayout.setEnableLoadMore(false);
        viewModel.loadCouponList();
    }

    @Override
    public void initListener() {
        mAgainTV.setOnClickListener(this);
        mBarBackLL.setOnClickListener(this);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes the observer clear the old coupons before adding the
                // fresh ones.
                pageIndex = 1;
                loadedPage = 1;
                viewModel.loadCouponList();
            }
        });
    }

    @Override
    public void initView() {
        mTitleBarTV.setText(R.string.coupon_center);
    }

    @Override
    public void initObserver() {
        viewModel.getCouponListData().observe(this, new DataObserver<ApiResponse<List<CouponBean>>>() {
            @Override
            public void onChanged(ApiResponse<List<CouponBean>> apiResponse) {
                Logger.d("CouponCenterActivity", "onChanged=");
                int couponCount = 0;
                // A response without data leaves the list untouched and counts as zero items, yet
                // the indicator is still finished and netError still updated below.
                if (apiResponse.getData() != null) {
                    if (pageIndex == 1) {
                        couponList.clear();
                    }
                    couponCount = apiResponse.getData().size();
                    couponList.addAll(apiResponse.getData());
                }
                // Page 1 was a refresh, so only the refresh animation ends. For later pages an
                // empty result with loadedPage above 1 marks the end, e.g. pageIndex 3, loadedPage
                // 2 and 0 coupons shows no-more-data, while 10 coupons just finishes loading.
                if (pageIndex == 1) {
                    mRefreshLayout.finishRefresh();
                } else {
                    if (couponCount == 0 && loadedPage > 1) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                }
                // Must be set before initCouponList, because the empty view reads it.
                netError = apiResponse.isNetReason();
                initCouponList();
            }
        });
        viewModel.getReceiveCouponData().observe(this, new DataObserver<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse apiResponse) {
                // Only a response carrying data counts as a successful claim. The reload then runs
                // with the current pageIndex, which at 1 replaces the list.
                if (apiResponse.getData() != null) {
                    ToastUtils.show(R.string.coupon_receive_success);
                    viewModel.loadCouponList();
                }
            }
        });
    }

    public final void initCouponList() {
        // The placeholder is updated on every call, before the adapter is created or refreshed.
        updateEmptyView();
        if (couponAdapter == null) {
            couponAdapter = new DelegateAdapter<CouponBean>(activity, R.layout.item_coupon_center, couponList) {
                @SuppressLint("StringFormatMatches")
                @Override
                public void convert(ViewHolder holder, CouponBean item, int position) {
                    RelativeLayout couponLayout = holder.getView(R.id.rl_coupon);
                    TextView priceTV = holder.getView(R.id.tv_price);
                    TextView contentTV = holder.getView(R.id.tv_coupon_content);
                    TextView actionTV = holder.getView(R.id.tv_coupon_action);
                    TextView shopTV = holder.getView(R.id.tv_make_shop);
                    TextView endTimeTV = holder.getView(R.id.tv_end_time);
                    ImageView expiredIV = holder.getView(R.id.iv_expired);
                    ImageView usedIV = holder.getView(R.id.iv_used);
                    View lineView = holder.getView(R.id.view_line);
                    lineView.setVisibility(View.VISIBLE);
                    shopTV.setText(getString(R.string.coupon_make_shop, item.getShopName()));
                    contentTV.setText(item.getContent());
                    // Type 1 coupons show a price amount from orderDiscountsPrice, and any other
                    // type shows a discount from orderDiscount; both pass through
                    // trimTrailingZeros before formatting.
                    if (item.getCouponType() == 1) {
                        priceTV.setText(getString(R.string.goods_return_price, AppUtils.trimTrailingZeros(item.getOrderDiscountsPrice())));
                    } else {
                        priceTV.setText(getString(R.string.order_discount_percent, AppUtils.trimTrailingZeros(item.getOrderDiscount())));
                    }
                    // An empty end time leaves the text view as it was.
                    if (!TextUtils.isEmpty(item.getUseEndTime())) {
                        endTimeTV.setText("结束时间:" + item.getUseEndTime());
                    }
                    // Status 2 uses the grey "used" look, 1 offers claiming, and 5 shows the
                    // expired mark; any other status hides the action, with 3 showing the expired mark.
                    actionTV.setVisibility(View.VISIBLE);
                    // Row views are reused, so every branch below sets the background and both the
                    // used and expired marks explicitly.
                    if (item.getStatus() == 2) {
                        Glide.with(activity).load(R.drawable.ic_used).into(usedIV);
                        usedIV.setVisibility(View.VISIBLE);
                        couponLayout.setBackground(ContextCompat.getDrawable(activity, R.drawable.img_coupon_bg_used));
                        expiredIV.setVisibility(View.GONE);
                    } else if (item.getStatus() == 1) {
                        expiredIV.setVisibility(View.GONE);
                        actionTV.setVisibility(View.VISIBLE);
                        usedIV.setVisibility(View.GONE);
                        couponLayout.setBackground(ContextCompat.getDrawable(activity, R.drawable.img_coupon_bg));
                        actionTV.setText(R.string.coupon_get);
                    } else if (item.getStatus() == 5) {
                        couponLayout.setBackground(ContextCompat.getDrawable(activity, R.drawable.img_coupon_bg));
                        actionTV.setText(R.string.coupon_ye);
                        expiredIV.setVisibility(View.VISIBLE);
                        usedIV.setVisibility(View.GONE);
                    } else {
                        couponLayout.setBackground(ContextCompat.getDrawable(activity, R.drawable.img_coupon_bg));
                        actionTV.setVisibility(View.GONE);
                        expiredIV.setVisibility(item.getStatus() == 3 ? View.VISIBLE : View.GONE);
                        usedIV.setVisibility(View.GONE);
                    }
                    // Status 2 switches every text color and the action background to the greyed
                    // palette; all other statuses share the normal colors.
                    priceTV.setTextColor(ContextCompat.getColor(activity, item.getStatus() == 2 ? R.color.color_02 : R.color.color_f53c3c));
                    contentTV.setTextColor(ContextCompat.getColor(activity, item.getStatus() == 2 ? R.color.color_02 : R.color.color_333333));
                    actionTV.setTextColor(ContextCompat.getColor(activity, item.getStatus() == 2 ? R.color.color_02 : R.color.color_ffffff));
                    actionTV.setBackgroundColor(ContextCompat.getColor(activity, item.getStatus() == 2 ? R.color.color_coupon_action_disabled : R.color.color_ff3434));
                    shopTV.setTextColor(ContextCompat.getColor(activity, item.getStatus() == 2 ? R.color.color_02 : R.color.color_333333));
                    // The action button and the whole row run the same handler, so a tap anywhere
                    // on the coupon behaves alike.
                    actionTV.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Skips the tap whenever isFastClick(400) returns true; with no
                            // current user, the tap opens login instead of acting on the coupon.
                            if (MyApp.getInstance().isFastClick(400)) {
                                return;
                            }
                            if (SessionManager.currentUser == null) {
                                OneClickLoginActivity.start(activity);
                            } else {
                                if (item.getStatus() == 1) { //领取优惠券
                                    // The claim request is a JSON object of userCode, couponId and
                                    // userType 1, serialized with Gson and handed to
                                    // receiveCoupon; its result arrives through
                                    // getReceiveCouponData.
                                    Map<String, Object> params = new HashMap<>();
                                    params.put("userCode", SessionManager.currentUser.getUserCode());
                                    params.put("couponId", item.getId());
                                    params.put("userType", 1);
                                    String json = new Gson().toJson(params);
                                    viewModel.receiveCoupon(json);
                                } else if (item.getStatus() == 2) {
                                    ToastUtils.show("已领完");
                                } else if (item.getStatus() == 3) {
                                    ToastUtils.show("已失效");
                                } else {    //跳转详情
                                    ARouter.getInstance().build("/zsd/mromall/CouponDetailActivity").withString("id", item.getId()).navigation();
                                }
                            }
                        }
                    });
                    holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Same guard, login check and status dispatch as the action button, so
                            // a row tap claims, shows a toast or opens details under the same
                            // rules.
                            if (MyApp.getInstance().isFastClick(400)) {
                                return;
                            }
                            if (SessionManager.currentUser == null) {
                                OneClickLoginActivity.start(activity);
                            } else {
                                if (item.getStatus() == 1) { //领取优惠券
                                    Map<String, Object> params = new HashMap<>();
                                    params.put("userCode", SessionManager.currentUser.getUserCode());
                                    params.put("couponId", item.getId());
                                    params.put("userType", 1);
                                    String json = new Gson().toJson(params);
                                    viewModel.receiveCoupon(json);
                                } else if (item.getStatus() == 2) {
                                    ToastUtils.show("已领完");
                                } else if (item.getStatus() == 3) {
                                    ToastUtils.show("已失效");
                                } else {    //跳转详情
                                    ARouter.getInstance().build("/zsd/mromall/CouponDetailActivity").withString("id", item.getId()).navigation();
                                }
                            }
                        }
                    });
                }
            };
            // The layout manager and adapter are attached only on the first call; later calls just
            // notify the existing adapter of the changed list.
            mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
            mRecyclerView.setAdapter(couponAdapter);
        } else {
            couponAdapter.notifyDataSetChanged();
        }
    }

    public final void updateEmptyView() {
        if (couponList.size() > 0) {
            hasData = true;
            mEmptyView.setVisibility(View.GONE);
        } else {
            // For an empty list, a network failure shows the no-network image with the retry
            // button visible; otherwise the plain empty image shows with retry hidden.
            if (!netError) {
                mEmptyIV.setImageResource(R.drawable.img_empty);
                mEmptyTipTV.setText(R.string.empty_data);
                mAgainTV.setVisibility(View.GONE);
            } else {
                mEmptyIV.setImageResource(R.drawable.img_no_network);
                mEmptyTipTV.setText(R.string.empty_network);
                mAgainTV.setVisibility(View.VISIBLE);
            }
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_bar_back:
                finish();
                break;
            case R.id.tv_again:
                // Retry reloads without resetting pageIndex, so the observer handles the result
                // according to whatever page is current.
                viewModel.loadCouponList();
                break;
        }
    }
}
