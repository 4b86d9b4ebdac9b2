/*
 * Shows the signed-in user's orders as a paged, pull-to-refresh list, filtered by a status
 * argument, and lets each row cancel, delete, pay, evaluate, reorder or open its order. Loading
 * starts in the refresh or load-more callbacks, which set loadMode, pageNum and reloadFlag before
 * requestOrderList asks the OrderViewModel. The list observer then merges the page into orderList,
 * and updateList rebinds the rows. Row buttons set actionType and open a confirmation popup whose
 * confirm calls the view model; the result observers show a toast and reload page one. The
 * fragment stays registered on EventBus from initParams until onDestroy, so order, payment and
 * status events also trigger reloads, and the per-instance uuid lets only the fragment that
 * started a payment react to its outcome.
 */
package com.syrelia.mromall.ui.view.user.order;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syrelia.mromall.R;
import com.syrelia.mromall.app.MyApp;
import com.syrelia.mromall.bean.GiftBean;
import com.syrelia.mromall.bean.OrderBean;
import com.syrelia.mromall.bean.ProductBean;
import com.syrelia.mromall.bean.SecondResponseBean;
import com.syrelia.mromall.event.UpdateCartEvent;
import com.syrelia.mromall.event.UpdateOrderInfoEvent;
import com.syrelia.mromall.event.UpdateOrderPayEvent;
import com.syrelia.mromall.event.UpdateOrderStatusEvent;
import com.syrelia.mromall.ui.view.home.product.ProductDetailActivity;
import com.syrelia.mromall.utils.StyleUtil;
import com.syrelia.mromall.widget.CommonPopupWindow;
import com.syrelia.mromall.widget.CustomDialogUtil;
import com.syrelia.mromall.widget.MoneyTextView;
import com.syrelia.mromall.widget.TagTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityStack;
import unnamed.BaseFragment;
import androidx.core.content.ContextCompat;
import unnamed.CartPresenterImpl;
import unnamed.DataObserver;
import unnamed.DelegateAdapter;
import unnamed.DensityUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ImageLoader2;
import unnamed.KeyboardUtils;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import unnamed.OrderViewModel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.SessionManager;
import unnamed.ToastUtils;
import unnamed.ViewHolder;
import unnamed.ApiResponse;
import unnamed.AppUtils;

/**
 * The host must be MyOrderActivity, because onResume and requestPay cast getActivity() to it to
 * read needRefresh and to start payments.
 */
public class MyOrderFragment extends BaseFragment<OrderViewModel> {


    @BindView(R.id.fmyoder_refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.fmyoder_recycle)
    RecyclerView mRecyclerView;
    /**
     * Empty-state panel shown instead of the rows when orderList is empty; updateEmptyView swaps
     * its icon and tip between a no-orders message and a network error, and mAgainTV is its retry
     * button.
     */
    @BindView(R.id.view_empty)
    View mEmptyView;
    @BindView(R.id.iv_empty_icon)
    ImageView mEmptyIV;
    @BindView(R.id.tv_empty_tip)
    TextView mEmptyTipTV;
    @BindView(R.id.tv_again)
    TextView mAgainTV;

    /**
     * Created on the first updateList call with orderList itself; later loads change orderList in
     * place and only call notifyDataSetChanged instead of building a new adapter.
     */
    private DelegateAdapter<OrderBean> adapter;
    /**
     * Each popup is rebuilt whenever it opens; the field keeps the latest one so that a second tap
     * while it is showing dismisses it, and so the lambdas inside can dismiss it.
     */
    private CommonPopupWindow payPopup, actionPopup;
    /**
     * Rows of every page loaded so far; cleared only when a response with data arrives while
     * loadMode is 1.
     */
    private List<OrderBean> orderList = new ArrayList<>();
    /**
     * visibleToUser mirrors setUserVisibleHint and gates the first load and the status-event
     * reload; reloadFlag is passed to loadOrderList and is true only for the request made from
     * initData; netError records whether the last list response failed for a network reason, which
     * picks the empty-state content.
     */
    private boolean visibleToUser, reloadFlag, netError;
    private int loadMode = 1; //1 刷新，2 加载更多
    /**
     * Page requested next, with 30 rows per page; reset to 1 on every refresh and incremented
     * before each load-more request.
     */
    private int pageNum = 1;
    /**
     * Read from the "id" argument in initData; a value of 80 also forces every row into the
     * exception layout in convert.
     */
    private int status; //订单状态筛选，小于0时不筛选
    private int actionType;     //操作类型:0 取消订单,1 删除订单,2 支付凭证
    /**
     * Set by requestPay and read by the pay event handler to fill the evidence screen, so it stays
     * null until a payment has been started from this fragment.
     */
    private OrderBean selectedOrder;
    /**
     * Kept across popups, so the next pay popup opens with the previous choice checked; while it
     * is still 0 the confirm button only shows a hint.
     */
    private int payType; //支付方式：1 在线支付，2 上传支付凭证
    private int extraType;

    /**
     * Created in observeViewModel, so reorder relies on the observers having been set up first.
     */
    private CartPresenterImpl reorderModel; //再次购买操作模型

    /**
     * Random per fragment instance; sent with each payment through startPayOrder and compared with
     * the pay event's id, so only the instance that started the payment opens the evidence screen.
     */
    private String uuid;
    /**
     * Read from the "flg" argument in initData and passed unchanged to OrderDetailActivity.launch
     * from rows and their more links.
     */
    private int flg;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initParams; without it the bus would keep delivering
        // events to a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // requireNonNull throws if the fragment is detached. The view and login checks keep
        // autoRefresh from running before views are bound or with no user, since requestOrderList
        // reads currentUser; autoRefresh runs the onRefresh callback set in initListener.
        if (((MyOrderActivity) Objects.requireNonNull(getActivity())).needRefresh() && mRefreshLayout != null && SessionManager.currentUser != null) {
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pager can call this before the views are bound; then only the flag is stored, and
        // initData makes the first load once the views exist.
        this.visibleToUser = isVisibleToUser;
        if (visibleToUser && mRefreshLayout != null && SessionManager.currentUser != null) {
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void initParams() {
        // Registration must precede any event meant for this fragment; it is undone in onDestroy.
        EventBus.getDefault().register(this);
        uuid = AppUtils.randomUuid();
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_my_order;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        // getInt returns 0 when a key is absent, so a missing "id" filters on status 0 rather than
        // showing all orders; only a negative value drops the filter.
        status = getArguments().getInt("id");
        flg = getArguments().getInt("flg");
        StyleUtil.setRefreshNoPerceptionFoot(activity, mRefreshLayout);

        // Only this first load passes reloadFlag true; refresh, load-more and event reloads set it
        // false. If the fragment is not visible yet, setUserVisibleHint starts the load instead.
        reloadFlag = true;
        if (visibleToUser) requestOrderList();
    }

    @Override
    public void observeViewModel() {
        // Handles both refresh and load-more responses; loadMode, set by the callback that made
        // the request, decides whether the page replaces orderList or is appended to it.
        viewModel.getOrderListData().observe(this, new DataObserver<ApiResponse<SecondResponseBean<OrderBean>>>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onChanged(ApiResponse<SecondResponseBean<OrderBean>> apiResponse) {
                CustomDialogUtil.hideProgress();
                // num counts the rows of this page only. A response without data leaves orderList
                // as it was, even on a refresh.
                int num = 0;
                if (apiResponse.getData() != null && apiResponse.getData().getList() != null) {
                    if (loadMode == 1) {
                        orderList.clear();
                    }
                    orderList.addAll(apiResponse.getData().getList());
                    num = apiResponse.getData().getList().size();
                }

                // Example with load-more: page 2 returns 30 rows and ends with finishLoadMore;
                // page 3 returns 0 rows while pageNum is 3, so finishLoadMoreWithNoMoreData stops
                // further paging. A short page, such as 12 rows, still ends with finishLoadMore.
                if (loadMode == 1) {
                    mRefreshLayout.finishRefresh();
                } else if (num == 0 && pageNum > 1) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mRefreshLayout.finishLoadMore();
                }
                // Stored before updateList so that updateEmptyView can tell a network failure from
                // a list that is really empty.
                netError = apiResponse.isNetReason();
                updateList();
            }
        });

        // The evidence, cancel and delete observers share one pattern: when the response is not a
        // network exception, show a toast and reload page one together with the status counts.
        viewModel.getEvidenceResult().observe(this, new DataObserver<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse apiResponse) {
                if (!apiResponse.isNetExcept()) {
                    ToastUtils.showToast(R.string.txt_op_evidence_succ);
                    refreshOrderWithNum();
                }
            }
        });

        viewModel.getCancelResult().observe(this, new DataObserver<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse apiResponse) {
                if (!apiResponse.isNetExcept()) {
                    ToastUtils.showToast(R.string.txt_order_canceld_succ);
                    refreshOrderWithNum();
                }
            }
        });

        viewModel.getDeleteResult().observe(this, new DataObserver<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse apiResponse) {
                if (!apiResponse.isNetExcept()) {
                    ToastUtils.showToast(R.string.txt_order_del_succ);
                    refreshOrderWithNum();
                }
            }
        });

        // Reorder goes through a separate cart presenter; on success it posts UpdateCartEvent to
        // the bus.
        reorderModel = new CartPresenterImpl(context);
        reorderModel.getAddData().observe(this, new DataObserver<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse apiResponse) {
                if (!apiResponse.isNetExcept()) {
                    ToastUtils.showToast(R.string.txt_cart_add_succ);
                    EventBus.getDefault().post(new UpdateCartEvent());
                }
            }
        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initListener() {
        // Retry button of the network-error empty view; autoRefresh runs onRefresh, which reloads
        // page one.
        mAgainTV.setOnClickListener(view -> {
            if (mRefreshLayout != null) {
                mRefreshLayout.autoRefresh();
                requestOrderStatusNum();
            }
        });
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts at page one and marks the response to replace orderList; each
                // refresh or load-more also posts a status-count request.
                loadMode = 1;
                pageNum = 1;
                reloadFlag = false;
                requestOrderList();
                requestOrderStatusNum();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNum grows before the request, so the first load-more asks for page 2.
                loadMode = 2;
                pageNum++;
                reloadFlag = false;
                requestOrderList();
                requestOrderStatusNum();
            }
        });
    }

    @Override
    public void onClick(View v) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateOrderStatusEvent(UpdateOrderStatusEvent event) {
        // This fragment's own requestOrderStatusNum also arrives here with needNum true. A count
        // request reloads only instances that are not visible, while an event without needNum
        // reloads every instance; the progress dialog is hidden either way.
        if (!event.isNeedNum() || !visibleToUser) {
            refreshOrder();
        }
        CustomDialogUtil.hideProgress();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateOrderPayEvent(UpdateOrderPayEvent event) {
        // Acts only while MyOrderActivity is the top activity, reloading page one. The evidence
        // screen opens only for events flagged as detail evidence whose id equals this instance's
        // uuid, and only after requestPay has set selectedOrder.
        if (ActivityStack.getInstance().getTopActivity().getClass().equals(MyOrderActivity.class)) {
            refreshOrder();

            if (selectedOrder != null && event.isDetailEvidence()) {
                if (event.getUUId().equals(uuid)) {
                    ARouter.getInstance().build("/zsd/mromall/OrderPayEvidenceActivity").withString("post_id", selectedOrder.getId())
                            .withDouble("price", selectedOrder.getAmount())
                            .withString("value", selectedOrder.getOrderCode())
                            .withString("code", selectedOrder.getOrderAmount() + "")
                            .navigation();
                }
            }
        }
        // Removes the event from EventBus's sticky store if it was posted sticky, so later
        // registrations are not handed it again; this runs whether or not the branch above acted.
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateOrderInfoEvent(UpdateOrderInfoEvent event) {
        // Any order info change reloads page one without asking for status counts.
        refreshOrder();
    }

    //订单列表
    private void requestOrderList() {
        HashMap<String, Object> param = new HashMap<>();
        // currentUser must be non-null here; onResume and setUserVisibleHint check it before
        // refreshing. The page size is fixed at 30, and status is sent only when it is zero or
        // above, so a negative filter asks for all statuses.
        param.put("userCode", SessionManager.currentUser.getUserCode());
        param.put("pageNum", pageNum);
        param.put("pageSize", 30);
        if (status >= 0) {
            param.put("status", status);
        }
        viewModel.loadOrderList(param, reloadFlag);
    }

    private void requestOrderStatusNum() {
        // Asks for the status counts by posting on the bus instead of calling the view model; the
        // event also reaches this class's own handler, where needNum keeps a visible instance from
        // reloading a second time.
        UpdateOrderStatusEvent event = new UpdateOrderStatusEvent();
        event.setNeedNum(true);
        EventBus.getDefault().post(event);
    }

    private void updateEmptyView() {
        // Load-more is disabled whenever the list is empty, so an empty first page cannot start
        // paging. With rows the empty view is hidden; otherwise netError picks its icon and text,
        // and the retry button appears only for network errors.
        if (orderList.size() > 0) {
            mEmptyView.setVisibility(View.GONE);
            mRefreshLayout.setEnableLoadMore(true);
        } else {
            mRefreshLayout.setEnableLoadMore(false);

            if (!netError) {
                mEmptyIV.setImageResource(R.mipmap.ic_empty_order);
                mEmptyTipTV.setText(R.string.txt_empty_order);
                mAgainTV.setVisibility(View.GONE);
            } else {
                mEmptyIV.setImageResource(R.mipmap.ic_empty_net);
                mEmptyTipTV.setText(R.string.txt_err_net);
                mAgainTV.setVisibility(View.VISIBLE);
            }
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    private void updateList() {
        updateEmptyView();

        // The adapter and layout manager are set up once; every later call only notifies the
        // adapter, since orderList is changed in place.
        if (adapter == null) {
            adapter = new DelegateAdapter<OrderBean>(activity, R.layout.item_my_order, orderList) {
                // Shared by every bind and overwritten at the start of convert, so it holds the
                // refund flag of the row currently being bound.
                private int refundFlag;

                // Binds one order row. Since holders are recycled, every action button is first
                // hidden and the status text and sub-info shown; then the status switch turns on
                // what that order needs, and the exception checks override both.
                @Override
                public void convert(ViewHolder holder, OrderBean orderBean, int position) {
                    TextView codeTV = holder.getView(R.id.tv_code);
                    TextView statusTV = holder.getView(R.id.tv_status);
                    TagTextView nameTV = holder.getView(R.id.tv_name);
                    TextView customTV = holder.getView(R.id.tv_custom_name);
                    TextView qtyTV = holder.getView(R.id.tv_goods_qty);
                    TextView freightTV = holder.getView(R.id.tv_freight);
                    TextView totalTV = holder.getView(R.id.tv_total);
                    TextView tryCountTV = holder.getView(R.id.tv_try_again_pay);
                    TextView contactSellerTV = holder.getView(R.id.tv_contact_seller);
                    TextView cancelOrderTV = holder.getView(R.id.tv_cancel_pay);
                    TextView refundOrderTV = holder.getView(R.id.tv_refund);
                    TextView operTV = holder.getView(R.id.tv_pay);
                    LinearLayout operLL = holder.getView(R.id.ll_oper);
                    LinearLayout actionLL = holder.getView(R.id.ll_oper_action);
                    MoneyTextView orderAmountTV = holder.getView(R.id.tv_total_order_price);
                    TextView subAmountTV = holder.getView(R.id.tv_sub_discount);
                    MoneyTextView totalAmountTV = holder.getView(R.id.tv_total_price);
                    TextView changePriceTV = holder.getView(R.id.tv_total_change_pay);
                    LinearLayout subInfoRL = holder.getView(R.id.rl_sub_info);
                    TextView extraCreatorTV = holder.getView(R.id.tv_custom_name_ext);

                    refundFlag = orderBean.getRefundFlag();
                    // self is true only when getSelfSupport() equals 1; then the shop line goes
                    // through setContentAndOneSelfTag instead of plain text.
                    boolean self = orderBean.getSelfSupport() == 1;
                    codeTV.setText(getString(R.string.txt_order_index, orderBean.getOrderCode()));
                    StringBuffer sb = new StringBuffer();
                    String shopStr = getString(R.string.txt_shop_title, orderBean.getShopName());
                    sb.append(shopStr);
                    sb.append("  ");
                    if (self) {
                        nameTV.setContentAndOneSelfTag(sb.toString());
                    } else {
                        nameTV.setText(sb.toString());
                    }
                    // The creator line is set only when the order has a creator.
                    if (!TextUtils.isEmpty(orderBean.getCreator())) {
                        customTV.setText(getString(R.string.txt_created, orderBean.getCreator()));
                    }
                    // Counts product lines, not units: an order with 3 lines of 10 items each
                    // shows 3.
                    qtyTV.setText(getString(R.string.txt_product_count_sku, orderBean.getListResponse().size()));
                    freightTV.setText(getString(R.string.fmt_freight, orderBean.getFreight()));
                    totalTV.setText("总价 " + getString(R.string.fmt_price, orderBean.getTotalAmount()));
                    orderAmountTV.setText(getString(R.string.fmt_price, orderBean.getTotalDiscount()));
                    totalAmountTV.setText(getString(R.string.fmt_price, orderBean.getOrderAmount()));
                    freightTV.setVisibility(View.GONE);
                    // The discount views appear only when getDiscountAmount() is above 0.
                    orderAmountTV.setVisibility(orderBean.getDiscountAmount() > 0 ? View.VISIBLE : View.GONE);
                    subAmountTV.setVisibility(orderBean.getDiscountAmount() > 0 ? View.VISIBLE : View.GONE);

                    // fillProductViews rebuilds the product and gift rows inside operLL on every
                    // bind.
                    fillProductViews(operLL, orderBean.getListResponse(), orderBean.getId());
                    // Reset every optional view before the switch, because a recycled holder still
                    // carries the visibility left by the order it showed last.
                    actionLL.setVisibility(View.GONE);
                    tryCountTV.setVisibility(View.GONE);
                    cancelOrderTV.setVisibility(View.GONE);
                    contactSellerTV.setVisibility(View.GONE);
                    operTV.setVisibility(View.GONE);
                    refundOrderTV.setVisibility(View.GONE);
                    changePriceTV.setVisibility(View.GONE);
                    statusTV.setVisibility(View.VISIBLE);
                    subInfoRL.setVisibility(View.VISIBLE);

                    // Statuses 40, 50, 60 and 90 label the extra line with the contact-seller
                    // text; every other status, including -1, uses the contact-buyer text.
                    if (orderBean.getStatus() == 40 || orderBean.getStatus() == 50 || orderBean.getStatus() == 60 || orderBean.getStatus() == 90) {
                        extraCreatorTV.setText(R.string.txt_contact_seller);
                    } else {
                        extraCreatorTV.setText(R.string.txt_contact_buyer);
                    }

                    // Each listed status shows the action bar with its own subset of buttons; any
                    // status not listed leaves the status text empty and hides the action bar.
                    switch (orderBean.getStatus()) {
                        case 2:
                            actionLL.setVisibility(View.VISIBLE);
                            contactSellerTV.setVisibility(View.VISIBLE);
                            statusTV.setText(R.string.txt_status_3);
                            break;
                        case 10:
                            actionLL.setVisibility(View.VISIBLE);
                            tryCountTV.setVisibility(View.VISIBLE);
                            statusTV.setText(R.string.txt_status_0);
                            break;
                        case 20:
                            actionLL.setVisibility(View.GONE);
                            statusTV.setText(R.string.txt_status_1);
                            break;
                        // refundOrderTV doubles as the pay button here, restyled pink; its click
                        // handler checks for status 30 to open the pay popup.
                        case 30:
                            actionLL.setVisibility(View.VISIBLE);
                            tryCountTV.setVisibility(View.GONE);
                            statusTV.setText(R.string.txt_status_2);
                            refundOrderTV.setVisibility(View.VISIBLE);
                            refundOrderTV.setText(R.string.txt_pay_evidence);
                            refundOrderTV.setBackground(ContextCompat.getDrawable(MyOrderFragment.this.activity, R.drawable.selector_btn_layout_pink));
                            refundOrderTV.setTextColor(ContextCompat.getColor(MyOrderFragment.this.activity, R.color.color_pink_text));
                            break;
                        case 40:
                            actionLL.setVisibility(View.VISIBLE);
                            contactSellerTV.setVisibility(View.VISIBLE);
                            statusTV.setText(R.string.txt_status_3);
                            break;
                        // The same button becomes the red delete button; when refundFlag is
                        // non-zero both it and the status text are hidden.
                        case 50:
                            actionLL.setVisibility(View.VISIBLE);
                            contactSellerTV.setVisibility(View.VISIBLE);
                            refundOrderTV.setVisibility(View.VISIBLE);
                            refundOrderTV.setBackground(ContextCompat.getDrawable(MyOrderFragment.this.activity, R.drawable.selector_btn_layout_red));
                            refundOrderTV.setTextColor(ContextCompat.getColor(MyOrderFragment.this.activity, R.color.color_hint_text));
                            refundOrderTV.setText(R.string.txt_order_del);
                            statusTV.setText(R.string.txt_status_4);

                            if (refundFlag == 0) {
                                refundOrderTV.setVisibility(View.VISIBLE);
                                statusTV.setVisibility(View.VISIBLE);
                            } else {
                                refundOrderTV.setVisibility(View.GONE);
                                statusTV.setVisibility(View.GONE);
                            }
                            break;
                        case 60:
                            // Not yet evaluated (evaluateFlag 0): show the evaluate button unless
                            // refundFlag is non-zero. Otherwise show the reorder button, hidden
                            // again when refundFlag is 1.
                            if (orderBean.getEvaluateFlag() == 0) {
                                actionLL.setVisibility(View.VISIBLE);
                                operTV.setVisibility(View.VISIBLE);
                                statusTV.setText(R.string.txt_status_17);
                                if (refundFlag == 0) {
                                    operTV.setVisibility(View.VISIBLE);
                                } else {
                                    operTV.setVisibility(View.GONE);
                                }
                            } else {
                                actionLL.setVisibility(View.VISIBLE);
                                operTV.setVisibility(View.GONE);
                                changePriceTV.setVisibility(View.VISIBLE);
                                statusTV.setText(R.string.order_status_complete);
                                if (refundFlag == 1) {
                                    changePriceTV.setVisibility(View.GONE);
                                }
                            }
                            break;
                        case 70:
                            actionLL.setVisibility(View.VISIBLE);
                            statusTV.setText(R.string.txt_status_5);
                            // Hidden for status 70 only. The reset above makes it visible again
                            // when a recycled holder binds another status.
                            subInfoRL.setVisibility(View.GONE);
                            changePriceTV.setVisibility(View.VISIBLE);
                            break;
                        // Like the unevaluated branch of 60, except that a non-zero refundFlag
                        // also hides the status text.
                        case 90:
                            actionLL.setVisibility(View.VISIBLE);
                            operTV.setVisibility(View.VISIBLE);
                            statusTV.setText(R.string.txt_status_17);
                            if (refundFlag == 0) {
                                operTV.setVisibility(View.VISIBLE);
                                statusTV.setVisibility(View.VISIBLE);
                            } else {
                                operTV.setVisibility(View.GONE);
                                statusTV.setVisibility(View.GONE);
                            }
                            break;
                        // Status -1 offers only the reorder button.
                        case -1:
                            statusTV.setText(R.string.txt_status_7);
                            actionLL.setVisibility(View.VISIBLE);
                            changePriceTV.setVisibility(View.VISIBLE);
                            break;
                        default:
                            statusTV.setText("");
                            actionLL.setVisibility(View.GONE);
                            break;
                    }

                    // An exception order always gets the action bar, whatever its status.
                    if (orderBean.getException() == 1) {
                        actionLL.setVisibility(View.VISIBLE);
                        cancelOrderTV.setVisibility(View.VISIBLE);
                    }

                    // The list filter 80 or an exception hides the try-again, contact and refund
                    // buttons and sets the exception status text, overriding the switch above.
                    if (status == 80 || orderBean.getException() == 1) {
                        tryCountTV.setVisibility(View.GONE);
                        contactSellerTV.setVisibility(View.GONE);
                        refundOrderTV.setVisibility(View.GONE);
                        actionLL.setVisibility(View.VISIBLE);
                        cancelOrderTV.setVisibility(View.VISIBLE);
                        statusTV.setText(R.string.txt_err_strike);
                    }
                    contactSellerTV.setVisibility(View.GONE);
                    cancelOrderTV.setVisibility(View.GONE);

                    // Listeners are set on every bind so they capture this row's order and
                    // position, replacing those a previous order left on the same holder.
                    // Try-again opens the confirmation with actionType 0, which confirms through
                    // cancelOrder.
                    tryCountTV.setOnClickListener(view -> {
                        actionType = 0;
                        extraType = position;
                        showActionPopup(orderBean.getId());
                    });
                    contactSellerTV.setOnClickListener(view -> {
                        if (MyApp.getInstance().isFastClick(400L)) return;
                        ARouter.getInstance().build("/zsd/mromall/OrderExceptApplyActivity")
                                .withString("post_id", String.valueOf(orderBean.getId()))
                                .navigation();
                    });
                    // Confirms deletion (actionType 1) using the exception response's order id
                    // instead of the order's own id.
                    cancelOrderTV.setOnClickListener(view -> {
                        actionType = 1;
                        extraType = position;
                        showActionPopup(orderBean.getExceptionResponse().getOrderId());
                    });
                    refundOrderTV.setOnClickListener(view -> {
                        // The same button pays for status 30 and asks for delete confirmation
                        // (actionType 1) for other statuses.
                        if (orderBean.getStatus() == 30) {
                            showPayPopup(orderBean);
                        } else {
                            actionType = 1;
                            extraType = position;
                            showActionPopup(orderBean.getId());
                        }
                    });
                    // Like the other navigation buttons, taps that isFastClick(400L) reports are
                    // dropped; the evaluate screen receives the order id, shop id and the whole
                    // order as a parcelable.
                    operTV.setOnClickListener(view -> {
                        if (MyApp.getInstance().isFastClick(400L)) return;
                        ARouter.getInstance().build("/zsd/mromall/OrderEvaluateActivity")
                                .withString("post_id", String.valueOf(orderBean.getId()))
                                .withString("more_id", String.valueOf(orderBean.getShopId()))
                                .withParcelable("bean", orderBean)
                                .navigation();
                    });
                    // Reorder puts this order's products back into the cart.
                    changePriceTV.setOnClickListener(view -> {
                        if (MyApp.getInstance().isFastClick(400L)) return;
                        reorder(orderBean);
                    });
                    holder.getItemView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (MyApp.getInstance().isFastClick(400L)) return;
                            // Tapping anywhere else on the row opens the order detail, passing flg
                            // through.
                            OrderDetailActivity.launch(activity, orderBean.getId(), 0, flg);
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

    //填充商品订单
    private void fillProductViews(LinearLayout goodsLL, List<ProductBean> listResponse, String orderId) {
        // Cleared first because the container belongs to a recycled row and would otherwise keep
        // the previous order's products.
        goodsLL.removeAllViews();
        for (int i = 0; i < listResponse.size(); i++) {
            ProductBean bean = listResponse.get(i);
            // Inflated without a parent; each view is attached when it is added to goodsLL below.
            @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.item_order_product, null);
            RoundedImageView iconIV = view.findViewById(R.id.iv_good_icon);
            TextView nameTV = view.findViewById(R.id.tv_name);
            TextView standardTV = view.findViewById(R.id.tv_standard);
            TextView qtyTV = view.findViewById(R.id.tv_qty);
            MoneyTextView priceTV = view.findViewById(R.id.tv_price);
            LinearLayout moreLL = view.findViewById(R.id.ll_more);

            // At most two product rows show: with more than two products, row 1 carries the more
            // link and rows 2 onward are inflated but hidden. Example with 4 products: rows 0 and
            // 1 visible, more link on row 1, rows 2 and 3 GONE. With two or fewer, no row shows
            // the link.
            if (listResponse.size() > 2 && i == 1) {
                moreLL.setVisibility(View.VISIBLE);
            } else if (listResponse.size() > 2 && i > 1) {
                view.setVisibility(View.GONE);
            } else {
                moreLL.setVisibility(View.GONE);
            }
            ImageLoader2.getInstance().display(activity, bean.getProductImage(), iconIV);

            // A missing brand or product name becomes empty text, so a product with no brand shows
            // a leading space before its name.
            String brandName = AppUtils.firstNonEmpty(bean.getBrandName(), "");
            String productName = AppUtils.firstNonEmpty(bean.getProductName(), "");
            nameTV.setText(new StringBuffer().append(brandName + " ").append(productName).toString());
            standardTV.setText(bean.getSpecsValue());
            qtyTV.setText("x" + bean.getQuantity());
            priceTV.setText(getString(R.string.fmt_price, bean.getUnitPrice()));

            // The more link opens the same order detail as tapping the row.
            moreLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OrderDetailActivity.launch(activity, orderId, 0, flg);
                }
            });
            goodsLL.addView(view);

            // Gift rows follow their product row in the same container, in list order.
            if (bean.getPresentResponses() != null) {
                for (int j = 0; j < bean.getPresentResponses().size(); j++) {
                    GiftBean giftBean = bean.getPresentResponses().get(j);
                    @SuppressLint("InflateParams") View giftView = inflater.inflate(R.layout.item_present, null);
                    TextView giftTagTV = giftView.findViewById(R.id.tv_gift_tag);
                    TextView qtyGoodTV = giftView.findViewById(R.id.tv_gift_qty);
                    TextView attrTV = giftView.findViewById(R.id.tv_gift_content);

                    // Margins are set on each inflated gift row: the content gets none and the
                    // quantity gets a 20 dp left margin converted to pixels.
                    LinearLayout.LayoutParams attrLP = (LinearLayout.LayoutParams) attrTV.getLayoutParams();
                    attrLP.setMargins(0, 0, 0, 0);
                    attrTV.setLayoutParams(attrLP);

                    LinearLayout.LayoutParams qtyLP = (LinearLayout.LayoutParams) qtyGoodTV.getLayoutParams();
                    qtyLP.setMargins((int) DensityUtils.dp2px(activity, 20.0F), 0, 0, 0);
                    qtyGoodTV.setLayoutParams(qtyLP);

                    giftTagTV.setText(giftBean.getContent());
                    // The gift quantity reuses the parent product's quantity.
                    qtyGoodTV.setText(String.valueOf("x" + bean.getQuantity()));

                    // Tapping a gift opens the detail page of the parent product.
                    giftView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (MyApp.getInstance().isFastClick(400L)) return;
                            ProductDetailActivity.start(activity, bean.getProductId());
                        }
                    });
                    goodsLL.addView(giftView);
                }
            }
        }
    }

    //支付凭证，取消订单，删除订单
    private void showActionPopup(String orderId) {
        // Works as a toggle: if the popup is already showing, this call only dismisses it and no
        // new one opens.
        if (actionPopup != null && actionPopup.isShowing()) {
            actionPopup.dismiss();
        } else {
            @SuppressLint("InflateParams") View contentView = inflater.inflate(R.layout.popup_order_del, null);
            TextView contentTV = contentView.findViewById(R.id.tv_order_del_tip);
            TextView cancelTV = contentView.findViewById(R.id.tv_order_del_cancel);
            TextView sureTV = contentView.findViewById(R.id.tv_order_del_sure);
            TextView titleTV = contentView.findViewById(R.id.tv_order_del_tip_bottom);

            // The tip text is chosen from actionType when the popup is built; the confirm handler
            // reads actionType again when tapped.
            if (actionType == 0) {
                contentTV.setText(R.string.txt_order_cancel_tip);
            } else if (actionType == 1) {
                contentTV.setText(R.string.txt_order_del_tip);
            } else {
                contentTV.setText(R.string.txt_order_evidence_tip);
            }
            cancelTV.setOnClickListener(view -> actionPopup.dismiss());
            sureTV.setOnClickListener(view -> {
                // Confirm sends the request and dismisses at once; the outcome arrives later
                // through the cancel, delete or evidence observer.
                switch (actionType) {
                    case 0:
                        viewModel.cancelOrder(orderId);
                        break;
                    case 1:
                        viewModel.deleteOrder(orderId);
                        break;
                    case 2:
                        viewModel.submitEvidence(orderId);
                        break;
                }
                actionPopup.dismiss();
            });

            // The bottom tip is hidden with INVISIBLE, so it still takes its space in the layout.
            titleTV.setVisibility(View.INVISIBLE);
            // A new popup replaces the field each time, so the dismiss lambdas above act on this
            // instance when they run.
            actionPopup = new CommonPopupWindow(activity, contentView);
            actionPopup.setAnimationStyle(R.style.pop_dialog);
            actionPopup.showAtLocation(contentView, Gravity.CENTER, 0, 0);
        }
    }

    //再次购买
    private void reorder(OrderBean orderBean) {
        // Builds the body {"list": [...]} with one entry per qualifying product line, serialised
        // with Gson for addToCart.
        HashMap<String, Object> param = new HashMap<>();
        List<HashMap> dataList = new ArrayList<>();
        List<ProductBean> productBeans = orderBean.getListResponse();
        for (int j = 0; j < productBeans.size(); j++) {
            ProductBean bean = productBeans.get(j);
            HashMap<String, Object> paramMore = new HashMap<>();
            paramMore.put("userCode", SessionManager.currentUser.getUserCode());
            paramMore.put("productId", bean.getProductId());
            paramMore.put("productSkuId", bean.getSkuId());
            // Uses the minimum sale quantity when it exceeds 1, else 1: startSale 5 gives num 5,
            // while startSale 0 or 1 gives 1.
            paramMore.put("num", bean.getStartSale() > 1 ? bean.getStartSale() : 1);
            paramMore.put("type", 1);

            // This local status shadows the list-filter field. Only lines with product status "30"
            // are added; a missing status defaults to "0" and is skipped.
            String status = AppUtils.firstNonEmpty(bean.getProdStatus(), "0");
            if (status.equals("30")) {
                dataList.add(paramMore);
            }
        }
        // If no line qualifies, nothing is sent and a toast is shown instead.
        if (dataList.size() > 0) {
            param.put("list", dataList);
            String jsonString = new Gson().toJson(param);
            reorderModel.addToCart(jsonString, true);
        } else {
            ToastUtils.showToast(R.string.txt_err_product_off);
        }
    }

    //订单列表
    private void refreshOrder() {
        // Reloads page one and replaces the list, as onRefresh does, but without the refresh
        // animation or a status-count request.
        loadMode = 1;
        pageNum = 1;
        reloadFlag = false;
        requestOrderList();
    }

    //刷新订单列表及订单状态数量
    private void refreshOrderWithNum() {
        // Same as refreshOrder plus a status-count request; used after cancel, delete and evidence
        // succeed.
        loadMode = 1;
        pageNum = 1;
        reloadFlag = false;
        requestOrderList();
        requestOrderStatusNum();
    }

    private void showPayPopup(OrderBean orderBean) {
        // The keyboard is hidden before the popup opens at the bottom of the screen.
        KeyboardUtils.hideKeyboard(activity);
        // Works as a toggle like showActionPopup: a call while the popup is showing only dismisses
        // it.
        if (payPopup != null && payPopup.isShowing()) {
            payPopup.dismiss();
        } else {
            @SuppressLint("InflateParams") View payRootView = inflater.inflate(R.layout.popup_order_pay_select, null);
            ImageView payCancelIV = payRootView.findViewById(R.id.iv_pay_cancel);
            LinearLayout alipayLL = payRootView.findViewById(R.id.ll_pay_alipay);
            ImageView alipayIcon = payRootView.findViewById(R.id.iv_check_alipay);
            LinearLayout walletLL = payRootView.findViewById(R.id.ll_pay_wallet);
            ImageView walletIcon = payRootView.findViewById(R.id.iv_check_wallet);
            LinearLayout alipayNoticeLL = payRootView.findViewById(R.id.ll_alipay_notice);
            ImageView alipayNoticeIcon = payRootView.findViewById(R.id.iv_indent_radio_alipay_tip);
            LinearLayout walletNoticeLL = payRootView.findViewById(R.id.ll_wallet_notice);
            ImageView walletNoticeIcon = payRootView.findViewById(R.id.iv_indent_radio_wallet_tip);
            TextView evidenceTV = payRootView.findViewById(R.id.btn_order_pay_evidence);
            alipayNoticeLL.setVisibility(View.GONE);
            walletNoticeLL.setVisibility(View.GONE);

            // Both options start unchecked, then the saved payType, if it is 1 or 2, is checked.
            alipayIcon.setImageResource(R.mipmap.ic_indent_pay_unselect);
            walletIcon.setImageResource(R.mipmap.ic_indent_pay_unselect);
            switch (payType) {
                case 1:
                    alipayIcon.setImageResource(R.mipmap.ic_indent_pay_select);
                    break;
                case 2:
                    walletIcon.setImageResource(R.mipmap.ic_indent_pay_select);
                    break;
            }

            // Tapping an option checks it, unchecks the other and stores the choice in payType,
            // which outlives this popup.
            alipayLL.setOnClickListener(view -> {
                alipayIcon.setImageResource(R.mipmap.ic_indent_pay_select);
                walletIcon.setImageResource(R.mipmap.ic_indent_pay_unselect);
                payType = 1;
            });
            walletLL.setOnClickListener(view -> {
                walletIcon.setImageResource(R.mipmap.ic_indent_pay_select);
                alipayIcon.setImageResource(R.mipmap.ic_indent_pay_unselect);
                payType = 2;
            });
            // payType 1 starts an online payment through requestPay, 2 opens the payment-evidence
            // screen for this order, and anything else, such as the initial 0, only shows a hint
            // and leaves the popup open.
            evidenceTV.setOnClickListener(view -> {
                if (payType == 1) {
                    List<String> orderIdList = new ArrayList<>();
                    orderIdList.add(orderBean.getOrderCode());
                    requestPay(orderBean);
                    payPopup.dismiss();
                } else if (payType == 2) {
                    // Same extras as the evidence screen opened from UpdateOrderPayEvent: order
                    // id, amount, order code and order amount as text.
                    ARouter.getInstance().build("/zsd/mromall/OrderPayEvidenceActivity").withString("post_id", orderBean.getId())
                            .withDouble("price", orderBean.getAmount())
                            .withString("value", orderBean.getOrderCode())
                            .withString("code", orderBean.getOrderAmount() + "")
                            .navigation();
                    payPopup.dismiss();
                } else {
                    ToastUtils.showToast(R.string.txt_hint_pay_method);
                }
            });

            payCancelIV.setOnClickListener(view -> payPopup.dismiss());
            payPopup = new CommonPopupWindow(activity, payRootView);
            payPopup.showAtLocation(payRootView, Gravity.BOTTOM, 0, 0);
        }
    }

    private void requestPay(OrderBean orderBean) {
        // selectedOrder is stored before paying so UpdateOrderPayEvent can later open the evidence
        // screen for this order. The host receives this instance's uuid, a single-order code list
        // and the order amount turned into a string by concatenation.
        selectedOrder = orderBean;
        List<String> orderIdList = new ArrayList<>();
        orderIdList.add(orderBean.getOrderCode());
        ((MyOrderActivity) Objects.requireNonNull(getActivity())).startPayOrder(uuid, orderIdList, selectedOrder.getOrderAmount() + "", true);
    }
}
