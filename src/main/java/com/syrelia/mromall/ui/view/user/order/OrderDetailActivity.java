/*
 * Shows one order's details and offers the actions its current state allows. The order id comes
 * from the launch Intent, either inside a JSON "value" extra or as "post_id", and initData asks
 * the view model to load it. The detail observer stores the response in order, sets up the
 * delivery row and calls bindOrder, which fills every section and relabels the two bottom buttons.
 * onClick dispatches those buttons by their current text, so the labels bindOrder picks decide
 * what each tap does. Actions that change the order post UpdateOrderInfoEvent, whose handler
 * reloads the detail, so every change returns through the same load-and-bind path.
 */
package com.syrelia.mromall.ui.view.user.order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.box.commonlibrary.widget.SwipeMenuLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.syrelia.mromall.R;
import com.syrelia.mromall.app.MyApp;
import com.syrelia.mromall.base.CommonActivity;
import com.syrelia.mromall.bean.ExpressDeliveryBean;
import com.syrelia.mromall.bean.GiftBean;
import com.syrelia.mromall.bean.MediaBean;
import com.syrelia.mromall.bean.OrderBean;
import com.syrelia.mromall.bean.ProcessNodeBean;
import com.syrelia.mromall.bean.ProductBean;
import com.syrelia.mromall.bean.ReturnBean;
import com.syrelia.mromall.event.UpdateCartEvent;
import com.syrelia.mromall.event.UpdateOrderInfoEvent;
import com.syrelia.mromall.event.UpdateOrderPayEvent;
import com.syrelia.mromall.event.UpdateOrderStatusEvent;
import com.syrelia.mromall.ui.view.account.OneClickLoginActivity;
import com.syrelia.mromall.ui.view.app.BrowserMediaActivity;
import com.syrelia.mromall.ui.view.home.product.ProductDetailActivity;
import com.syrelia.mromall.ui.view.web.ServiceWebActivity;
import com.syrelia.mromall.widget.CommonPopupWindow;
import com.syrelia.mromall.widget.CustomDialogUtil;
import com.syrelia.mromall.widget.MoneyTextView;
import com.syrelia.mromall.widget.ObservableScrollView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.ActivityStack;
import unnamed.ApiResponse;
import unnamed.AppUtils;
import unnamed.CartPresenterImpl;
import unnamed.ClipboardUtil;
import androidx.core.content.ContextCompat;
import unnamed.DataObserver;
import unnamed.DateUtils;
import unnamed.DelegateAdapter;
import unnamed.DensityUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ImageLoader2;
import unnamed.KeyboardUtils;
import unnamed.Logger;
import unnamed.OrderDetailViewModel;
import unnamed.QuantityUtils;
import unnamed.ViewHolder;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.ScrollViewListener;
import unnamed.SessionManager;
import unnamed.SortConfig;
import unnamed.StatusBarUtil;
import unnamed.ToastUtils;

/**
 * Bottom-button behaviour depends on a few fields that bindOrder sets: orderStatus, refundFlag,
 * postSaleStatus, canOperateAfterSale and deliveryShown. Popups and click handlers read these
 * later, so they always describe the most recently bound order.
 */
public class OrderDetailActivity extends CommonActivity<OrderDetailViewModel> {
    @BindView(R.id.mScrollView)
    public ObservableScrollView mScrollView;
    @BindView(R.id.mRootLL)
    public LinearLayout mRootLL;
    @BindView(R.id.mOrderCodeLL)
    public LinearLayout mOrderCodeLL;
    @BindView(R.id.mOrderCodeTV)
    public TextView mOrderCodeTV;
    @BindView(R.id.mBackLL)
    public LinearLayout mBackLL;
    @BindView(R.id.mCloseTimeTV)
    public TextView mCloseTimeTV;
    @BindView(R.id.mOrderTimeTV)
    public TextView mOrderTimeTV;
    @BindView(R.id.mDiscountTV)
    public TextView mDiscountTV;
    @BindView(R.id.mEvidenceLL)
    public LinearLayout mEvidenceLL;
    @BindView(R.id.mInvoiceLL)
    public LinearLayout mInvoiceLL;
    @BindView(R.id.mInvoiceTV)
    public TextView mInvoiceTV;
    @BindView(R.id.mExceptLL)
    public LinearLayout mExceptLL;
    @BindView(R.id.mExceptTipTV)
    public TextView mExceptTipTV;
    @BindView(R.id.mOperateExceptTV)
    public TextView mOperateExceptTV;
    @BindView(R.id.mDeliveryNowInfoTV)
    public TextView mDeliveryNowInfoTV;
    @BindView(R.id.mDeliveryNowTimeTV)
    public TextView mDeliveryNowTimeTV;
    @BindView(R.id.mBottomOperate1TV)
    public TextView mBottomOperate1TV;
    @BindView(R.id.mStatusTV)
    public TextView mStatusTV;
    @BindView(R.id.mTimeTipTV)
    public TextView mTimeTipTV;
    @BindView(R.id.mBottomOperate2TV)
    public TextView mBottomOperate2TV;
    @BindView(R.id.mOrderUserTV)
    public TextView mOrderUserTV;
    @BindView(R.id.mOrderNumTV)
    public TextView mOrderNumTV;
    @BindView(R.id.mShopSelfTV)
    public TextView mShopSelfTV;
    @BindView(R.id.mTotalMoneyTV)
    public TextView mTotalMoneyTV;
    @BindView(R.id.mPayMoneyTV)
    public MoneyTextView mPayMoneyTV;
    @BindView(R.id.mCloseReasonTV)
    public TextView mCloseReasonTV;
    @BindView(R.id.mCloseTimeLL)
    public LinearLayout mCloseTimeLL;
    @BindView(R.id.mDeliveryTimeLL)
    public LinearLayout mDeliveryTimeLL;
    @BindView(R.id.mDeliveryTimeTV)
    public TextView mDeliveryTimeTV;
    @BindView(R.id.mOrderPayShowLL)
    public LinearLayout mOrderPayShowLL;
    @BindView(R.id.mPayWayLL)
    public LinearLayout mPayWayLL;
    @BindView(R.id.mPayWayTV)
    public TextView mPayWayTV;
    @BindView(R.id.mOrderShopTV)
    public TextView mOrderShopTV;
    @BindView(R.id.mOrderProductNumTV)
    public TextView mOrderProductNumTV;
    @BindView(R.id.mTotalFreightTV)
    public TextView mTotalFreightTV;
    @BindView(R.id.mOrderMoneyTV)
    public TextView mOrderMoneyTV;
    @BindView(R.id.mAccountCodeTV)
    public TextView mAccountCodeTV;
    @BindView(R.id.mOrderNumCopyTV)
    public TextView mOrderNumCopyTV;
    @BindView(R.id.mPayTimeTV)
    public TextView mPayTimeTV;
    @BindView(R.id.mPayOrderLL)
    public LinearLayout mPayOrderLL;
    @BindView(R.id.mDiscountLL)
    public LinearLayout mDiscountLL;
    @BindView(R.id.mReviewProcessLL)
    public LinearLayout mReviewProcessLL;
    @BindView(R.id.mShopSelfLL)
    public LinearLayout mShopSelfLL;
    @BindView(R.id.mReviewTipTV)
    public TextView mReviewTipTV;
    @BindView(R.id.mProcessLL)
    public LinearLayout mProcessLL;
    @BindView(R.id.mReceiveTimeLL)
    public LinearLayout mReceiveTimeLL;
    @BindView(R.id.mReceiveTimeTV)
    public TextView mReceiveTimeTV;
    @BindView(R.id.mPayTimeLL)
    public LinearLayout mPayTimeLL;
    @BindView(R.id.mAccountCodeLL)
    public LinearLayout mAccountCodeLL;
    @BindView(R.id.mPriceChangeLL)
    public LinearLayout mPriceChangeLL;
    @BindView(R.id.mPriceChangeTV)
    public TextView mPriceChangeTV;
    @BindView(R.id.mPriceChangeUnitTV)
    public TextView mPriceChangeUnitTV;
    @BindView(R.id.mDeliveryRootLL)
    public LinearLayout mDeliveryRootLL;
    @BindView(R.id.mDeliveryNowIV)
    public ImageView mDeliveryNowIV;
    @BindView(R.id.barTopFL)
    public FrameLayout mBarTopFL;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.mAddressLL)
    public LinearLayout mAddressLL;
    @BindView(R.id.mAddressTV)
    public TextView mAddressTV;
    @BindView(R.id.mAddressAreaTV)
    public TextView mAddressAreaTV;
    @BindView(R.id.mAddressNameTV)
    public TextView mAddressNameTV;
    @BindView(R.id.mAddressPhoneTV)
    public TextView mAddressPhoneTV;
    @BindView(R.id.mReturnInfoTV)
    public TextView mReturnInfoTV;
    @BindView(R.id.mReturnRL)
    public RelativeLayout mReturnRL;
    @BindView(R.id.barTopStatusFL)
    public FrameLayout mBarTopStatusFL;
    @BindView(R.id.mRecordRE)
    public RelativeLayout mRecordRE;
    @BindView(R.id.mOrderRemarkLL)
    public LinearLayout mOrderRemarkLL;
    @BindView(R.id.mOrderRemarkTV)
    public TextView mOrderRemarkTV;
    @BindView(R.id.mOrderUserLL)
    public LinearLayout mOrderUserLL;
    @BindView(R.id.mPayInfoTipTV)
    public TextView mPayInfoTipTV;
    @BindView(R.id.mPayTypeTipTV)
    public TextView mPayTypeTipTV;
    @BindView(R.id.mFreightFlgTV)
    public TextView mFreightFlgTV;

    /**
     * Latest order from the detail response. It stays null until the first response that carries
     * data, and most click paths check it before use. A response without data leaves the previous
     * order in place.
     */
    public OrderBean order;
    public String postSaleId;
    /**
     * Copied from the order on each bind. When the return row is tapped, a value of 3 or more
     * opens the return form with type 1 and smaller values open it with type 0.
     */
    public int postSaleType;
    public int refundFlag;
    public String orderId;
    /**
     * Random id made once in initView. It is passed to startPayOrder and compared with the UUID of
     * UpdateOrderPayEvent, so only a payment started from this screen opens the evidence page.
     */
    public String uuid2;

    public CommonPopupWindow refundPopup;
    public CommonPopupWindow operatePopup;
    /**
     * Set just before cancelAfterSale is called. True means the after-sale request is being
     * modified, so the cancel result opens showConfirmPopup3 to apply again. False only shows a
     * toast.
     */
    public boolean refundOnly = false;

    /**
     * Adapter data for mRecyclerView; refreshProductList keeps exactly one entry in it, the
     * current order.
     */
    public List<OrderBean> orderList = new ArrayList<>();
    public CommonPopupWindow confirmPopup;

    public CommonPopupWindow infoPopup;
    public CommonPopupWindow payPopup;
    public DelegateAdapter<OrderBean> orderAdapter;

    /**
     * Set when an order update arrives, so that the next onResume scrolls back to the top once and
     * then clears it.
     */
    public boolean needRefresh;
    public int orderStatus;
    /**
     * True when the last detail response failed for a network reason. refreshScroll then hides the
     * content, and the observer skips the delivery setup and binding.
     */
    public boolean scrollHidden;
    public CountDownTimer closeCountDown;
    public boolean deliveryShown;
    /**
     * Number of packages in the order's delivery list. It is kept for the logistics result, which
     * carries only node data but needs the count for the multi-package text.
     */
    public int deliveryCount;
    public ExpressDeliveryBean expressDelivery;

    /**
     * Selects which confirmation showPayEvidencePopup shows: 0 cancel order, 1 revoke exception, 2
     * cancel return, 3 re-upload payment evidence. Set it before each call, because the popup
     * reads it both when it is built and when a button is clicked.
     */
    public int pendingAction;
    /**
     * Running product total for the list header. It is reset to zero in refreshProductList and
     * added to as each row binds.
     */
    public int productCount = 0;
    public CommonPopupWindow invoicePopup;
    /**
     * Pay channel chosen in showPayPopup: 0 none yet, 1 the alipayLL row, 2 the wechatLL row. It
     * is kept across openings, so the popup reopens with the last choice checked.
     */
    public int payChannel;

    //状态图标
    public Drawable statusDrawable = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    /**
     * Reads the optional value extra as JSON and takes orderId from it. An empty value does
     * nothing. Malformed JSON, or JSON without an orderId key, throws; the exception is caught and
     * a retry toast is shown, leaving orderId unset so initData falls back to post_id.
     */
    public void parseIntentExtras() {
        try {
            int type = getIntent().getIntExtra("type", 0);
            String value = getIntent().getStringExtra("value");
            if (!TextUtils.isEmpty(value))
            {
                JSONObject object = new JSONObject(value);
                orderId=object.getString("orderId");
                Logger.debug("信息="+value.toString());
            }
        } catch (Exception e) {
            ToastUtils.show(R.string.data_error_retry);
        }
    }

    /**
     * 订单更新事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateOrderInfoEvent(UpdateOrderInfoEvent event) {
        // Reloads only when an order id is known. needRefresh makes the next onResume scroll to
        // the top.
        if (!TextUtils.isEmpty(orderId)) {
            viewModel2.loadOrderDetail(orderId);
            needRefresh = true;
        }
    }

    /**
     * 支付更新事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateOrderPayEvent(UpdateOrderPayEvent event) {
        // Acts only when this activity is on top of ActivityStack, so a copy lower in the stack
        // ignores the event.
        if (ActivityStack.getInstance().getTopActivity().getClass().equals(OrderDetailActivity.class)) {
            // A plain payment update reloads the order. An evidence event instead opens the
            // evidence upload page, and only when its UUID matches uuid2, meaning the payment was
            // started here.
            if (!TextUtils.isEmpty(orderId) && !event.isDetailEvidence()) {
                viewModel2.loadOrderDetail(orderId);
            } else if (!TextUtils.isEmpty(orderId) && order != null && event.isDetailEvidence()) {
                if (uuid2.equals(event.getUUId())) {
                    ARouter.getInstance().build("/zsd/mromall/OrderPayEvidenceActivity")
                            .withString("post_id", orderId)
                            .withDouble("price", order.getAmount())
                            .withString("value", order.getOrderCode())
                            .withString("code", order.getOrderAmount() + "")
                            .navigation();
                }
            }
        }
        // Removing the sticky copy stops it from being delivered again to a later subscriber,
        // whether or not this screen used it.
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * 更新订单状态事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateOrderStatusEvent(UpdateOrderStatusEvent event) {
        // Hides the bottom bar until the reload binds the new state, and closes any progress
        // dialog still shown.
        if (!TextUtils.isEmpty(orderId)) {
            mPayOrderLL.setVisibility(View.GONE);
            viewModel2.loadOrderDetail(orderId);
            CustomDialogUtil.hideProgress();
        }
    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarStyle(activity, false);
        // orderId parsed here is the value initData checks before it falls back to the post_id
        // extra.
        parseIntentExtras();
        // Pads the top bar by the status-bar height so its content sits below the system status
        // bar.
        mBarTopFL.setPadding(0, DensityUtils.getStatusBarHeight(activity), 0, 0);
        uuid2 = AppUtils.randomUuid();
        // Both button backgrounds are loaded once here and reused by bindOrder to style the
        // right-hand bottom button per state.
        primaryButtonBg = ContextCompat.getDrawable(activity, R.drawable.shape_btn_primary);
        secondaryButtonBg = ContextCompat.getDrawable(activity, R.drawable.shape_btn_secondary);
        mPayOrderLL.setBackgroundColor(ContextCompat.getColor(activity, R.color.white_bg));
    }

    @Override
    public void initData() {
        // When the value JSON gave no id, orderId comes from the post_id extra that launch() puts
        // in the Intent.
        if (TextUtils.isEmpty(orderId)) {
            int type = getIntent().getIntExtra("type", 0);
            orderId = getIntent().getStringExtra("post_id");
            boolean flg = getIntent().getBooleanExtra("flg", false);
            int flg_type = getIntent().getIntExtra("flg_type", 0);
        }

        // Without a signed-in user, the login screen opens and this activity is finished.
        if (SessionManager.currentUser == null) {
            OneClickLoginActivity.start((Activity) activity);
            finish();
        }
        // The result of this load arrives through the detail observer registered in initObserver.
        viewModel2.loadOrderDetail(orderId);
    }

    @Override
    public void initListener() {
        // Every clickable view is routed to onClick, which switches on the view id.
        mBackLL.setOnClickListener(this);
        mOperateExceptTV.setOnClickListener(this);
        mOrderNumCopyTV.setOnClickListener(this);
        mExceptLL.setOnClickListener(this);
        mReviewProcessLL.setOnClickListener(this);
        mPayInfoTipTV.setOnClickListener(this);

        mBottomOperate1TV.setOnClickListener(this);
        mBottomOperate2TV.setOnClickListener(this);
        mInvoiceLL.setOnClickListener(this);
        mEvidenceLL.setOnClickListener(this);
        mDeliveryRootLL.setOnClickListener(this);
        mRecordRE.setOnClickListener(this);
        mReturnRL.setOnClickListener(this);
        mPayWayLL.setOnClickListener(this);

        //绑定滑动进行标题处理
        int barHeight = getResources().getDimensionPixelSize(R.dimen.title_bar_height);
        // Shrinks the top bar as the page scrolls. alpha is the scroll offset times 0.68, capped
        // at 150. For y = 100, alpha = 68, which is below 70, so the tips stay visible and the bar
        // becomes barHeight - 68 pixels. For y = 300, 204 is capped to 150 and the tips fade out.
        mScrollView.setScrollViewListener(new ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldX, int oldY) {
                float alpha = y * 0.68F;
                if (alpha > 150f) alpha = 150f;
                //高度=初始高度-滑动的距离
                if (alpha > 70f) {
                    mTimeTipTV.setAlpha(0);
                    mCloseReasonTV.setAlpha(0);
                    mStatusTV.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            null, null, null, null);
                } else {
                    mTimeTipTV.setAlpha(1);
                    mCloseReasonTV.setAlpha(1);
                    // Restores the icon saved in statusDrawable, so the one bindOrder chose comes
                    // back after it was hidden while scrolled.
                    mStatusTV.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            statusDrawable, null, null, null);
                }
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mBarTopFL.getLayoutParams();
                params.height = (int) (barHeight - alpha);
                mBarTopFL.setLayoutParams(params);
            }
        });
    }

    /**
     * Registers the LiveData observers and creates the cart presenter. Each action result that
     * succeeds posts UpdateOrderInfoEvent, which reloads the detail and rebinds the page.
     */
    @Override
    public void initObserver() {
        ((OrderDetailViewModel) viewModel2).getOrderDetailLiveData().observe(this, new DataObserver<ApiResponse<OrderBean>>() {
            @Override
            public void onChanged(ApiResponse<OrderBean> response) {
                //有数据
                if (response.getData() != null) {
                    mRootLL.setVisibility(View.VISIBLE);
                    // Return records are requested for every order that arrives, which feeds the
                    // record-row observer below.
                    order = response.getData();

                    ((OrderDetailViewModel) viewModel2).loadReturnRecords(orderId);
                }

                // isNetReason marks a network failure. In that case the page is hidden and the old
                // order is not rebound.
                scrollHidden = response.isNetReason();
                refreshScroll();
                // The delivery row starts hidden on each response and is shown again below or by
                // the logistics observer, so a row from an older response does not linger.
                mDeliveryRootLL.setVisibility(View.GONE);
                if (!scrollHidden && order != null) {
                    if (order.getDeliveryList() != null && order.getDeliveryList().size() > 0) {
                        // Only the first package is tracked; its logistics name and code are what
                        // the live-node query needs.
                        deliveryCount = order.getDeliveryList().size();
                        expressDelivery = order.getDeliveryList().get(0);
                        boolean namesLoad = false;
                        // With both name and code present, the row waits for the queryLogistics
                        // result; otherwise it is filled right away below.
                        if (!TextUtils.isEmpty(expressDelivery.getLogisticsName())
                                && !TextUtils.isEmpty(expressDelivery.getLogisticsCode())) {
                            namesLoad = true;
                            //查询物流
                            ((OrderDetailViewModel) viewModel2).queryLogistics(expressDelivery.getLogisticsName(), expressDelivery.getLogisticsCode());
                        }
                        // A single package without tracking data shows a plain no-delivery text,
                        // with no arrow or time. Several packages without tracking data on the
                        // first show the package count and the first package's create time.
                        if (!namesLoad && order.getDeliveryList().size() == 1) {
                            mDeliveryRootLL.setVisibility(View.VISIBLE);
                            mDeliveryNowInfoTV.setText(R.string.delivery_none);
                            mDeliveryNowIV.setVisibility(View.GONE);
                            mDeliveryNowTimeTV.setVisibility(View.GONE);
                        } else if (!namesLoad) {
                            mDeliveryRootLL.setVisibility(View.VISIBLE);
                            ExpressDeliveryBean expressDelivery1 = order.getDeliveryList().get(0);
                            mDeliveryNowInfoTV.setText(getString(R.string.package_count_fmt, deliveryCount));
                            mDeliveryNowTimeTV.setText(AppUtils.firstNonEmpty(expressDelivery1.getCreateTime(), ""));
                        }
                    }

                    //绑定订单
                    bindOrder();
                }
            }
        });
        //物流节点
        ((OrderDetailViewModel) viewModel2).getLogisticsLiveData().observe(this, new DataObserver<ApiResponse<List<ExpressDeliveryBean>>>() {
            @Override
            public void onChanged(ApiResponse<List<ExpressDeliveryBean>> response) {
                deliveryList.clear();
                // A non-empty node list fills the row through updateDeliveries. An empty or failed
                // result with a tracked first package shows the count when there are several
                // packages. A single package shows its logistics name and code together with the
                // arrow, which makes the row tappable.
                if (response.getData() != null && !response.getData().isEmpty()) {
                    updateDeliveries(response.getData());
                } else if (expressDelivery != null) {
                    if (order.getDeliveryList().size() > 1) {
                        mDeliveryRootLL.setVisibility(View.VISIBLE);
                        ExpressDeliveryBean expressDelivery1 = order.getDeliveryList().get(0);
                        mDeliveryNowInfoTV.setText(getString(R.string.package_count_fmt, deliveryCount));
                        mDeliveryNowTimeTV.setText(AppUtils.firstNonEmpty(expressDelivery1.getCreateTime(), ""));
                    } else {
                        //单个物流
                        mDeliveryNowInfoTV.setText(expressDelivery.getLogisticsName());
                        mDeliveryNowTimeTV.setText(expressDelivery.getLogisticsCode());
                        mDeliveryNowIV.setVisibility(View.VISIBLE);
                        mDeliveryNowTimeTV.setVisibility(View.VISIBLE);
                        mDeliveryRootLL.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        ((OrderDetailViewModel) viewModel2).getProcessNodesLiveData().observe(this, new DataObserver<ApiResponse<List<ProcessNodeBean>>>() {
            @Override
            public void onChanged(ApiResponse<List<ProcessNodeBean>> response) {
                // Process nodes are replaced on every result, and are kept only when the call did
                // not fail.
                processNodes.clear();
                if (!response.isNetExcept() && response.getData() != null) {
                    processNodes.addAll(response.getData());
                }
            }
        });
        ((OrderDetailViewModel) viewModel2).getReturnRecordsLiveData().observe(this, new DataObserver<ApiResponse<List<ReturnBean>>>() {
            @Override
            public void onChanged(ApiResponse<List<ReturnBean>> response) {
                // The return-history row appears only when records exist and the order status is
                // 40, 50, 60 or 90.
                if (response.getData() != null && response.getData().size() > 0) {
                    if (order.getStatus() == 40 || order.getStatus() == 50 || order.getStatus() == 60 || order.getStatus() == 90) {
                        mRecordRE.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        ((OrderDetailViewModel) viewModel2).getCancelReturnLiveData().observe(this, new DataObserver<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse response) {
                // This and the next two action results toast and post UpdateOrderInfoEvent only
                // when isNetExcept is false, so a failed call leaves the page as it is.
                if (!response.isNetExcept()) {
                    ToastUtils.show(R.string.return_cancelled);
                    EventBus.getDefault().post(new UpdateOrderInfoEvent());
                }
            }
        });
        ((OrderDetailViewModel) viewModel2).getCancelOrderLiveData().observe(this, new DataObserver<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse response) {
                if (!response.isNetExcept()) {
                    ToastUtils.show(R.string.order_cancelled);
                    EventBus.getDefault().post(new UpdateOrderInfoEvent());
                }
            }
        });
        ((OrderDetailViewModel) viewModel2).getRevokeExceptionLiveData().observe(this, new DataObserver<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse response) {
                if (!response.isNetExcept()) {
                    ToastUtils.show(R.string.exception_revoked);
                    EventBus.getDefault().post(new UpdateOrderInfoEvent());
                }
            }
        });
        ((OrderDetailViewModel) viewModel2).getNoticeLiveData().observe(this, new DataObserver<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse response) {
                if (!response.isNetExcept()) {
                    ToastUtils.show(R.string.operate_done);
                    EventBus.getDefault().post(new UpdateOrderInfoEvent());
                }
            }
        });
        //再购
        cartPresenter = new CartPresenterImpl(app);
        // Whole-order and single-product rebuy share this presenter. A successful add posts
        // UpdateCartEvent instead of reloading the order.
        cartPresenter.getAddData().observe(this, new DataObserver<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse response) {
                if (!response.isNetExcept()) {
                    ToastUtils.show(R.string.add_cart_ok);
                    EventBus.getDefault().post(new UpdateCartEvent());
                }
            }
        });
        ((OrderDetailViewModel) viewModel2).getCancelAfterSaleLiveData().observe(this, new DataObserver<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse response) {
                // Any non-null result counts here. When refundOnly was set by a modify option, the
                // old after-sale request is now cancelled, and showConfirmPopup3 asks the user to
                // apply again.
                if (response != null) {
                    if (refundOnly) {
                        showConfirmPopup3();
                        EventBus.getDefault().post(new UpdateOrderInfoEvent());
                    } else {
                        EventBus.getDefault().post(new UpdateOrderInfoEvent());
                        ToastUtils.show(R.string.cancel_after_sale_ok);
                    }
                }
            }
        });
        ((OrderDetailViewModel) viewModel2).getApplyReasonLiveData().observe(this, new DataObserver<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse response) {
                // Result of postApplyReason; any non-null response reloads the order.
                if (response != null) {
                    EventBus.getDefault().post(new UpdateOrderInfoEvent());
                }
            }
        });
    }

    /**
     * Copies the order's state into fields, fills every section, and picks the bottom-button
     * labels from orderStatus; an exception flag on the order then overrides those labels. It runs
     * after each detail response with data and may run many times on one screen.
     */
    public final void bindOrder() {
        // This is read before any field is bound. The order observer sets mDeliveryRootLL's
        // visibility before it calls bindOrder, and a delivery list whose row the logistics result
        // shows later also counts, so this flag reflects the current response. It
        // decides the after-sale labels and which popups appear.
        deliveryShown = mDeliveryRootLL.getVisibility() == View.VISIBLE
                || (order != null && order.getDeliveryList() != null && order.getDeliveryList().size() > 0);
        if (order != null) {
            if (mScrollView != null)
                mScrollView.scrollTo(0, 0);
            // Kept in a field because onClick, showOperatePopup and the gift clicks read it after
            // binding.
            orderStatus = order.getStatus();
            // postSaleId keeps its previous value when the new order carries none.
            if (!TextUtils.isEmpty(order.getPostSaleId()))
                postSaleId = order.getPostSaleId();
            postSaleType = order.getPostSaleType();
            refundFlag = order.getRefundFlag();
            //退货状态
            postSaleStatus = order.getPostSaleStatus();

            // The value comes from DateUtils.getDayDifference between now and the finish time, and
            // closed and finished orders compare it with 7. Without a finish time it keeps its
            // previous value, which starts at 0.
            if (!TextUtils.isEmpty(order.getFinishTime()))
                finishTimeMillis = DateUtils.getDayDifference(DateUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss"), order.getFinishTime(), "yyyy-MM-dd HH:mm:ss");
            Logger.debug("订单详情", postSaleStatus + "----");
            //可操作的状态
            if (postSaleStatus == 10 || postSaleStatus == 20) {
                // Only after-sale statuses 10 and 20 allow the after-sale actions. Where
                // refundFlag is 1, any other status hides the more-operations button.
                canOperateAfterSale = true;
            } else {
                canOperateAfterSale = false;
            }
            // While refundFlag is 1, the return progress row shows the node text, except when
            // post-sale status is 53.
            if (refundFlag == 1) {
                if (postSaleStatus == 53) {
                    mReturnRL.setVisibility(View.GONE);
                } else {
                    mReturnRL.setVisibility(View.VISIBLE);
                    mReturnInfoTV.setText(order.getNodeContent());
                }
            } else {
                mReturnRL.setVisibility(View.GONE);
            }
            mAddressNameTV.setText(order.getConsigneeName());
            mAddressPhoneTV.setText(order.getConsigneePhone());

            // Province, city and area are joined with no separator. The detail line is shown only
            // when it is non-empty.
            String addressArea = order.getConsigneeProvince() + order.getConsigneeCity() + order.getConsigneeArea();
            String addressDetail = order.getConsigneeAddress();
            mAddressAreaTV.setText(addressArea);
            mAddressTV.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(addressDetail)) {
                mAddressTV.setText(addressDetail);
                mAddressTV.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(order.getOrderNote())) {
                mOrderRemarkTV.setText(order.getOrderNote());
                mOrderRemarkLL.setVisibility(View.VISIBLE);
            } else {
                mOrderRemarkLL.setVisibility(View.GONE);
            }
            int paymentType = order.getPaymentType();

            mDiscountTV.setText(getString(R.string.price_format, order.getDiscountAmount()));
            mShopSelfTV.setText(getString(R.string.price_format, order.getSelfDiscount()));
            mOrderCodeTV.setText(order.getOrderCode());
            if (!TextUtils.isEmpty(order.getOrderer())) {
                mOrderUserLL.setVisibility(View.VISIBLE);
                mOrderUserTV.setText(order.getOrderer());
            }
            // Payment types 10, 20 and 30 each pick a label. Type 30 also puts the payment days
            // into the label and shows the bill number row. Any other value leaves the label
            // empty.
            if (paymentType == 10) {
                mPayWayTV.setText(R.string.pay_online);
            } else if (paymentType == 20) {
                mPayWayTV.setText(R.string.pay_offline);
            } else if (paymentType == 30) {
                mPayWayTV.setText(getString(R.string.pay_account_period_fmt, order.getPaymentDays()));
                mAccountCodeLL.setVisibility(View.VISIBLE);
                mAccountCodeTV.setText(order.getBillNO());
            } else {
                mPayWayTV.setText("");
            }
            mTotalFreightTV.setText(getString(R.string.price_format, order.getFreight()));
            mOrderMoneyTV.setText(getString(R.string.price_format, order.getOrderAmount()));
            mOrderNumTV.setText(order.getOrderCode());
            if (!TextUtils.isEmpty(order.getCreateTime())) {
                mPayTimeLL.setVisibility(View.VISIBLE);
                mPayTimeTV.setText(order.getCreateTime());
                mOrderTimeTV.setText(order.getCreateTime());
            }
            // subPrice is a signed amount string, and firstNonEmpty supplies "0" as the fallback.
            // For "-12.5", the absolute value 12.5 is shown with a "-" unit; for "8", the unit is
            // "+" and the text 8.0. Zero hides the row, and a non-numeric string makes parseDouble
            // throw.
            String priceChange = AppUtils.firstNonEmpty(order.getSubPrice(), "0");
            double price = Math.abs(Double.parseDouble(priceChange));
            if (price != 0) {
                mPriceChangeLL.setVisibility(View.VISIBLE);
                if (priceChange.charAt(0) == '-') {
                    mPriceChangeUnitTV.setText("-");
                } else {
                    mPriceChangeUnitTV.setText("+");
                }
                mPriceChangeTV.setText(getString(R.string.price_str_format, String.valueOf(price)));
            } else {
                mPriceChangeLL.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(order.getOutStockTime())) {
                mDeliveryTimeLL.setVisibility(View.VISIBLE);
                mDeliveryTimeTV.setText(order.getOutStockTime());
            }
            if (!TextUtils.isEmpty(order.getCloseTime())) {
                mCloseTimeLL.setVisibility(View.VISIBLE);
                mCloseTimeTV.setText(order.getCloseTime());
            }
            if (!TextUtils.isEmpty(order.getInvoiceType())) {
                mInvoiceTV.setText(order.getInvoiceType());
                mInvoiceLL.setVisibility(View.VISIBLE);
            } else {
                mInvoiceLL.setVisibility(View.GONE);
            }
            // The status icon, bottom bar, exception link and pay tips are reset before the
            // switch, so nothing from a previous bind carries over. Each case then turns on only
            // what it needs.
            mStatusTV.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);

            mPayOrderLL.setVisibility(View.GONE);
            mOperateExceptTV.setVisibility(View.GONE);
            mExceptLL.setVisibility(View.GONE);

            mPayMoneyTV.setText(getString(R.string.price_format, order.getOrderAmount()));
            mPayInfoTipTV.setVisibility(View.GONE);
            mOrderPayShowLL.setVisibility(View.GONE);
            // Each case sets the status text and icon and the two button labels. onClick later
            // matches those labels, so the label chosen here decides the action a tap performs.
            switch (orderStatus) {
                case -1:
                    mStatusTV.setText(R.string.order_status_invalid);
                    mPayOrderLL.setVisibility(View.GONE);
                    mStatusTV.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(activity, R.drawable.ic_order_status_closed), null, null, null);
                    break;
                // Statuses 10 and 20 share their buttons: cancel order on the left and contact
                // service on the right.
                case 10:
                case 20:
                    mStatusTV.setText(orderStatus == 10 ? R.string.order_status_audit : R.string.order_status_confirm);
                    mBottomOperate1TV.setText(R.string.cancel_order);
                    mBottomOperate2TV.setText(R.string.contact_service);
                    mBottomOperate2TV.setBackground(primaryButtonBg);
                    mPayOrderLL.setVisibility(View.VISIBLE);
                    mStatusTV.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(activity, R.drawable.ic_order_status_audit), null, null, null);
                    break;
                // Awaiting payment: the right button reads go_pay and the pay tips show. The close
                // countdown starts after the switch unless the order is flagged as an exception.
                case 30:
                    mStatusTV.setText(R.string.order_status_pay);
                    mStatusTV.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(activity, R.drawable.ic_order_status_pay), null, null, null);
                    mBottomOperate1TV.setText(R.string.more_operate);
                    mBottomOperate2TV.setText(R.string.go_pay);
                    mBottomOperate2TV.setBackground(secondaryButtonBg);
                    mPayOrderLL.setVisibility(View.VISIBLE);
                    mPayInfoTipTV.setVisibility(View.VISIBLE);
                    mOrderPayShowLL.setVisibility(View.VISIBLE);
                    break;
                // Closed orders hide the left button. Buy again and the whole bar appear only when
                // finishTimeMillis is above 7: a value of 3 keeps the bar hidden, a value of 10
                // shows buy again.
                case 70:
                    mStatusTV.setText(R.string.order_status_closed);
                    mStatusTV.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(activity, R.drawable.ic_order_status_closed), null, null, null);
                    mTimeTipTV.setVisibility(View.GONE);

                    if (!TextUtils.isEmpty(order.getCancelReason())) {
                        mCloseReasonTV.setVisibility(View.VISIBLE);
                        mCloseReasonTV.setText(getString(R.string.close_reason_fmt, order.getCancelReason()));
                    }
                    mBottomOperate1TV.setText(R.string.contact_service);
                    mBottomOperate1TV.setVisibility(View.GONE);
                    mBottomOperate2TV.setText(R.string.buy_again);
                    mBottomOperate2TV.setBackground(primaryButtonBg);
                    mBottomOperate2TV.setVisibility(finishTimeMillis > 7 ? View.VISIBLE : View.GONE);
                    mPayOrderLL.setVisibility(finishTimeMillis > 7 ? View.VISIBLE : View.GONE);
                    break;
                // Status 60 first picks labels from evaluateFlag and refundFlag; with refundFlag
                // 1, the right button reads contact service and the left one shows only if
                // canOperateAfterSale. Once finishTimeMillis exceeds 7, the left button becomes
                // contact service and is always visible, and the right becomes evaluate or buy
                // again.
                case 60:
                    mBottomOperate1TV.setText(R.string.more_operate);
                    mReceiveTimeLL.setVisibility(View.VISIBLE);
                    mReceiveTimeTV.setText(order.getReceiveTime());
                    if (order.getEvaluateFlag() == 0) {
                        mStatusTV.setText(R.string.order_status_evaluate);
                        mStatusTV.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(activity, R.drawable.ic_order_status_evaluate), null, null, null);
                        if (refundFlag == 1) {
                            mBottomOperate2TV.setText(R.string.contact_service);
                            mBottomOperate1TV.setVisibility(canOperateAfterSale ? View.VISIBLE : View.GONE);
                        } else {
                            mBottomOperate2TV.setText(R.string.go_evaluate);
                        }
                    } else {
                        if (refundFlag == 1) {
                            mBottomOperate2TV.setText(R.string.contact_service);
                            mBottomOperate1TV.setVisibility(canOperateAfterSale ? View.VISIBLE : View.GONE);
                        } else {
                            mBottomOperate2TV.setText(R.string.buy_again);
                        }
                        mStatusTV.setText(R.string.order_status_done);
                        mStatusTV.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(activity, R.drawable.ic_order_status_done), null, null, null);
                    }
                    if (finishTimeMillis > 7) {
                        mBottomOperate1TV.setText(R.string.contact_service);
                        if (order.getEvaluateFlag() == 0) {
                            mBottomOperate2TV.setText(R.string.go_evaluate);
                        } else {
                            mBottomOperate2TV.setText(R.string.buy_again);
                        }
                        mBottomOperate1TV.setVisibility(View.VISIBLE);
                    }
                    mBottomOperate2TV.setBackground(primaryButtonBg);
                    mPayOrderLL.setVisibility(View.VISIBLE);
                    break;
                // Statuses 2 and 40 share this case. Without an active refund, the left label
                // follows deliveryShown: apply_return once something has shipped, apply_refund
                // before.
                case 2:
                case 40:
                    mStatusTV.setText(R.string.order_status_deliver);
                    mBottomOperate2TV.setText(R.string.contact_service);
                    mBottomOperate2TV.setBackground(primaryButtonBg);
                    mPayOrderLL.setVisibility(View.VISIBLE);
                    mStatusTV.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(activity, R.drawable.ic_order_status_receive), null, null, null);
                    if (refundFlag == 1) {
                        mBottomOperate1TV.setText(R.string.more_operate);
                        mBottomOperate1TV.setVisibility(canOperateAfterSale ? View.VISIBLE : View.GONE);
                    } else {
                        mBottomOperate1TV.setText(deliveryShown ? R.string.apply_return : R.string.apply_refund);
                    }
                    break;
                // Status 50: with refundFlag 1, the left more_operate button follows
                // canOperateAfterSale; otherwise the right button reads cancel_return.
                case 50:
                    mStatusTV.setText(R.string.order_status_receive);
                    mStatusTV.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(activity, R.drawable.ic_order_status_part), null, null, null);
                    mBottomOperate1TV.setText(R.string.more_operate);
                    if (refundFlag == 1) {
                        mBottomOperate2TV.setText(R.string.contact_service);
                        mBottomOperate1TV.setVisibility(canOperateAfterSale ? View.VISIBLE : View.GONE);
                    } else {
                        mBottomOperate2TV.setText(R.string.cancel_return);
                    }
                    mBottomOperate2TV.setBackground(secondaryButtonBg);
                    mPayOrderLL.setVisibility(View.VISIBLE);
                    break;
                default:
                    mStatusTV.setText("");
                    mPayOrderLL.setVisibility(View.GONE);
                    mStatusTV.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            null, null, null, null);
                    break;
            }

            // An exception flag of 1 overrides the switch's labels: contact service on the left
            // and cancel_exception on the right. The exception row's tip depends on the response
            // status: "1", "2" and "4" each pick their own tip, and anything else picks a default.
            if (order.getException() == 1) {
                mStatusTV.setText(R.string.order_status_except);
                mOperateExceptTV.setVisibility(View.VISIBLE);

                mPayOrderLL.setVisibility(View.GONE);
                mBottomOperate1TV.setText(R.string.contact_service);
                mBottomOperate2TV.setText(R.string.cancel_exception);
                mBottomOperate2TV.setBackground(secondaryButtonBg);
                mPayOrderLL.setVisibility(View.VISIBLE);
                if (order.getExceptionResponse() != null) {
                    mExceptLL.setVisibility(View.VISIBLE);
                    String status = order.getExceptionResponse().getStatus();
                    if (status.equals("1")){
                        mExceptTipTV.setText(R.string.except_tip_submitted);
                    }else if (status.equals("2")){
                        mExceptTipTV.setText(R.string.except_tip_handling);
                    }else if (status.equals("4")){
                        mExceptTipTV.setText(R.string.except_tip_closed);
                    }else {
                        mExceptTipTV.setText(R.string.except_tip_default);
                    }
                }
            } else if (orderStatus == 30) {
                // The countdown runs only for orders awaiting payment that are not flagged as an
                // exception.
                startCountDown();
            }
            mOperateExceptTV.setVisibility(View.GONE);

            // isAudit 0 hides the review row. Otherwise, audit status 2 picks the rejected tip and
            // any other value picks the waiting tip.
            if (order.getIsAudit() == 0) {
                mReviewProcessLL.setVisibility(View.GONE);
            } else {
                if (order.getAuditStatus() == 2) {
                    mReviewTipTV.setText(R.string.review_tip_rejected);
                } else {
                    mReviewTipTV.setText(R.string.review_tip_waiting);
                }
                mReviewProcessLL.setVisibility(View.VISIBLE);
            }
            //支付凭证
            if (!TextUtils.isEmpty(order.getPaymentEvidence())) {
                mEvidenceLL.setVisibility(View.VISIBLE);
            } else {
                mEvidenceLL.setVisibility(View.GONE);
            }

            mTotalMoneyTV.setText(getString(R.string.price_format, order.getTotalAmount()));

            //隐藏优惠
            if (order.getDiscountAmount() == 0) {
                // Both discount rows hide only when their amount is exactly zero.
                mDiscountLL.setVisibility(View.GONE);
            } else {
                mDiscountLL.setVisibility(View.VISIBLE);
            }
            if (order.getSelfDiscount() == 0) {
                mShopSelfLL.setVisibility(View.GONE);
            } else {
                mShopSelfLL.setVisibility(View.VISIBLE);
            }
            //隐藏支付
            if (orderStatus == 60 || orderStatus == -1 || orderStatus == 70) {
                // Finished, invalid and closed orders hide the pay amount and its label.
                mPayTypeTipTV.setVisibility(View.GONE);
                mPayMoneyTV.setVisibility(View.GONE);
            }
            //记录状态图标
            if (mStatusTV != null) {
                // The start icon chosen above is saved so the scroll listener can restore it after
                // hiding it.
                Drawable[] drawables = mStatusTV.getCompoundDrawablesRelative();
                if (drawables.length > 0) statusDrawable = drawables[0];
            }
            // Products are rebound last, once order is final for this pass.
            refreshProductList();
        }
    }

    /**
     * Shown after an after-sale request is cancelled so it can be modified. Calling it while the
     * popup is open only closes it. The message and the confirm action follow deliveryShown:
     * shipped orders go to the return-reason popup, others to the refund screen.
     */
    public final void showConfirmPopup3() {
        if (confirmPopup != null && confirmPopup.isShowing()) {
            confirmPopup.dismiss();
        } else {
            View confirmView = layoutInflater.inflate(R.layout.popup_tip_confirm, null);
            TextView cancel = confirmView.findViewById(R.id.tip_confirm_cancel_view);
            TextView confirm = confirmView.findViewById(R.id.tip_confirm_confirm_view);
            TextView message = confirmView.findViewById(R.id.tip_confirm_message_view);
            if (deliveryShown) {
                message.setText(R.string.after_sale_cancelled_return);
            } else {
                message.setText(R.string.after_sale_cancelled_refund);
            }
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    confirmPopup.dismiss();
                }
            });
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    confirmPopup.dismiss();
                    if (deliveryShown) {
                        showReasonPopup("1");
                    } else {
                        openMoneyReturn();
                    }
                }
            });
            confirmPopup = new CommonPopupWindow(activity, confirmView);
            confirmPopup.setAnimationStyle(R.style.PopupAnimFade);
            confirmPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            confirmPopup.showAtLocation(confirmView, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Opens the refund screen for the current orderId through start15.
     */
    public final void openMoneyReturn() {
        OrderMoneyReturnActivity.start15((Activity) activity, orderId);
    }

    /**
     * Filled by the process-node observer, which replaces rather than appends on each result.
     */
    public List<ProcessNodeBean> processNodes = new ArrayList<>();

    public List<ExpressDeliveryBean> deliveryList = new ArrayList<>();

    /**
     * Holds the finish-time comparison from bindOrder; it is 0 until an order with a finish time
     * is bound.
     */
    public long finishTimeMillis = 0;

    /**
     * 下单3天内的剩余时间倒计时
     */
    public final void startCountDown() {
        // createTimestamp must be a numeric string. An empty one skips the countdown, and a
        // non-numeric one makes parseLong throw.
        if (!TextUtils.isEmpty(order.getCreateTimestamp())) {
            // Adds 259200, three days in seconds, to the create stamp. The close time and now are
            // both cut to minutes, so t1 is a whole number of minutes: 2 h 30 min left gives t1 =
            // 9,000,000 ms.
            long closeSecond = Long.parseLong(order.getCreateTimestamp()) + 259200;//3天的秒数
            String closeTime = DateUtils.formatTimestamp(closeSecond, "yyyy-MM-dd HH:mm");

            // Only a close time still in the future starts a timer; an overdue order shows no
            // countdown.
            if (DateUtils.compareTime(DateUtils.getCurrentTime("yyyy-MM-dd HH:mm"), closeTime, "yyyy-MM-dd HH:mm") < 0) {
                Date date1 = DateUtils.parseDate(closeTime, "yyyy-MM-dd HH:mm");
                Date date2 = DateUtils.parseDate(DateUtils.getCurrentTime("yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm");
                long t1 = date1.getTime() - date2.getTime();

                // Ticks once a minute. Each tick recomputes the text from the current time rather
                // than from the remaining millis, so the text follows the clock.
                closeCountDown = new CountDownTimer(t1, 1000 * 60) {
                    @Override
                    public void onTick(long l) {
                        if (order != null) {
                            String time = DateUtils.getTimeDifference(DateUtils.getCurrentTime("yyyy-MM-dd HH:mm"), closeTime, "yyyy-MM-dd HH:mm");
                            mTimeTipTV.setText(getString(R.string.order_close_countdown_fmt, time));
                            mTimeTipTV.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFinish() {
                        // When the time runs out, the tip is hidden; the order is not reloaded
                        // here.
                        mTimeTipTV.setVisibility(View.GONE);
                    }
                };
                closeCountDown.start();
            }
        }
    }

    /**
     * Bottom sheet built from the order's invoice fields each time it opens; calling it while it
     * is shown closes it instead. onClick calls it only when invoiceType is non-empty, which the
     * type.contains check below relies on.
     */
    public final void showInvoicePopup() {
        if (invoicePopup != null && invoicePopup.isShowing()) {
            invoicePopup.dismiss();
        } else {
            View invoiceView = layoutInflater.inflate(R.layout.popup_invoice_info, null);
            ImageView cancel = invoiceView.findViewById(R.id.invoice_info_cancel_view);
            TextView invoice_type = invoiceView.findViewById(R.id.invoice_type);
            TextView invoice_title = invoiceView.findViewById(R.id.invoice_title);
            TextView invoice_number = invoiceView.findViewById(R.id.invoice_number);
            LinearLayout code_ll = invoiceView.findViewById(R.id.code_ll);
            TextView invoice_code = invoiceView.findViewById(R.id.invoice_code);

            LinearLayout bank_ll = invoiceView.findViewById(R.id.bank_ll);
            TextView invoice_bank = invoiceView.findViewById(R.id.invoice_bank);
            LinearLayout bankcard_ll = invoiceView.findViewById(R.id.bankcard_ll);
            TextView invoice_bankcard = invoiceView.findViewById(R.id.invoice_bankcard);
            LinearLayout phone_ll = invoiceView.findViewById(R.id.phone_ll);
            TextView invoice_phone = invoiceView.findViewById(R.id.invoice_phone);
            LinearLayout address_ll = invoiceView.findViewById(R.id.invoice_info_address_ll);
            TextView invoice_user_collect = invoiceView.findViewById(R.id.invoice_user_collect);
            TextView invoice_phone_collect = invoiceView.findViewById(R.id.invoice_phone_collect);
            TextView invoice_address = invoiceView.findViewById(R.id.invoice_address);
            LinearLayout address_collect_ll = invoiceView.findViewById(R.id.address_collect_ll);
            TextView invoice_address_collect = invoiceView.findViewById(R.id.invoice_address_collect);

            String type = order.getInvoiceType();
            invoice_type.setText(type);
            invoice_number.setText("");
            invoice_title.setText(order.getInvoiceRise());

            if (TextUtils.isEmpty(order.getCreditCode())) {
                code_ll.setVisibility(View.GONE);
            } else {
                code_ll.setVisibility(View.VISIBLE);
                invoice_code.setText(order.getCreditCode());
            }
            // The mailing block appears only when the detail address is non-empty. Province, city
            // and area are prefixed with no separator, so a detail address with no region still
            // shows.
            StringBuffer address = new StringBuffer();
            String collectName = AppUtils.firstNonEmpty(order.getInvoiceName(), "");
            String collectPhone = AppUtils.firstNonEmpty(order.getInvoicePhone(), "");
            String collectAddress = AppUtils.firstNonEmpty(order.getInvoiceAddress(), "");
            String collectPro = AppUtils.firstNonEmpty(order.getInvoiceProvince(), "");
            String collectCity = AppUtils.firstNonEmpty(order.getInvoiceCity(), "");
            String collectArea = AppUtils.firstNonEmpty(order.getInvoiceArea(), "");
            address.append(collectPro).append(collectCity).append(collectArea).append(collectAddress);
            if (collectAddress.equals("")) {
                address_collect_ll.setVisibility(View.GONE);
            } else {
                address_collect_ll.setVisibility(View.VISIBLE);
                invoice_address_collect.setText(address.toString());
                invoice_user_collect.setText(collectName);
                invoice_phone_collect.setText(collectPhone);
            }
            // The bank, account, phone and registered-address rows start hidden. They are shown
            // only for invoice types containing the marker text, and each only when its own value
            // is non-empty.
            bank_ll.setVisibility(View.GONE);
            bankcard_ll.setVisibility(View.GONE);
            phone_ll.setVisibility(View.GONE);
            address_ll.setVisibility(View.GONE);
            if (type.contains("增值")) {
                if (!TextUtils.isEmpty(order.getDepositBank())) {
                    bank_ll.setVisibility(View.VISIBLE);
                    invoice_bank.setText(order.getDepositBank());
                }
                if (!TextUtils.isEmpty(order.getBankAccount())) {
                    bankcard_ll.setVisibility(View.VISIBLE);
                    invoice_bankcard.setText(order.getBankAccount());
                }
                if (!TextUtils.isEmpty(order.getMobile())) {
                    phone_ll.setVisibility(View.VISIBLE);
                    invoice_phone.setText(order.getMobile());
                }
                if (!TextUtils.isEmpty(order.getRegisteredAddress())) {
                    address_ll.setVisibility(View.VISIBLE);
                    invoice_address.setText(order.getRegisteredAddress());
                }
            }

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    invoicePopup.dismiss();
                }
            });
            invoicePopup = new CommonPopupWindow(activity, invoiceView);
            invoicePopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            invoicePopup.showAtLocation(invoiceView, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Last reason picked in a reason popup. It is kept across popups, so a reopened popup shows
     * the previous choice checked and sure accepts it without a new pick.
     */
    public String selectedReason;

    /**
     * One confirmation dialog serves four actions chosen by pendingAction. For 3, the title,
     * message and both button texts are replaced for the evidence re-upload case. Calling it while
     * the dialog is open closes it.
     */
    public final void showPayEvidencePopup() {
        if (invoicePopup != null && invoicePopup.isShowing()) {
            invoicePopup.dismiss();
        } else {
            View view = layoutInflater.inflate(R.layout.popup_common_confirm, null);
            TextView title = view.findViewById(R.id.common_confirm_title_view);
            TextView message = view.findViewById(R.id.message_view);
            TextView cancel2 = view.findViewById(R.id.cancel2_view);
            TextView confirm = view.findViewById(R.id.confirm_view);
            TextView cancel = view.findViewById(R.id.common_confirm_cancel_view);
            cancel2.setVisibility(View.GONE);

            if (pendingAction == 0) {
                message.setText(R.string.confirm_cancel_order);
            } else if (pendingAction == 1) {
                message.setText(R.string.confirm_revoke_exception);
            } else if (pendingAction == 2) {
                message.setText(R.string.confirm_cancel_return);
            } else if (pendingAction == 3) {
                message.setTextSize(12);
                title.setText(R.string.evidence_title);
                message.setText(R.string.evidence_reupload_tip);
                confirm.setText(R.string.reupload);
                cancel.setText(R.string.evidence_later);
            }

            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //上传凭证
                    if (pendingAction == 3) {
                        // In the evidence case, the confirm button opens the evidence upload page
                        // with this order's id, amounts and code.
                        ARouter.getInstance().build("/zsd/mromall/OrderPayEvidenceActivity")
                                .withString("post_id", order.getId())
                                .withDouble("price", order.getAmount())
                                .withString("value", order.getOrderCode())
                                .withString("code", order.getOrderAmount() + "")
                                .navigation();
                        invoicePopup.dismiss();
                    } else {
                        invoicePopup.dismiss();
                    }
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (pendingAction == 0) {
                        viewModel2.cancelOrder(order.getId());
                    } else if (pendingAction == 1) {
                        viewModel2.revokeException(order.getExceptionResponse().getOrderId());
                    } else if (pendingAction == 2) {
                        viewModel2.cancelReturn(orderId);
                    }
                    invoicePopup.dismiss();
                }
            });
            invoicePopup = new CommonPopupWindow(activity, view);
            invoicePopup.setAnimationStyle(R.style.PopupAnimFade);
            invoicePopup.showAtLocation(view, Gravity.CENTER, 0, 0);
        }
    }


    //支付方式
    public final void showPayWayPopup() {
        // Bottom sheet describing the payment type. Type 30 also shows the extra requirement text,
        // which is empty when absent. Calling it while it is open only closes it.
        if (infoPopup != null && infoPopup.isShowing()) {
            infoPopup.dismiss();
        } else {
            View view = layoutInflater.inflate(R.layout.popup_pay_info, null);
            TextView title = view.findViewById(R.id.pay_info_title_view);
            ImageView close = view.findViewById(R.id.close_view);
            LinearLayout user_pay_ll = view.findViewById(R.id.user_pay_ll);
            TextView user_pay = view.findViewById(R.id.user_pay);

            int paymentType = order.getPaymentType();
            user_pay_ll.setVisibility(View.GONE);
            if (paymentType == 10) {
                title.setText(R.string.pay_online);
            } else if (paymentType == 20) {
                title.setText(R.string.pay_offline);
            } else if (paymentType == 30) {
                title.setText(getString(R.string.pay_account_period_fmt, order.getPaymentDays()));
                user_pay_ll.setVisibility(View.VISIBLE);
                user_pay.setText(AppUtils.firstNonEmpty(order.getExtraRequirement(), ""));
            } else {
                title.setText("");
            }

            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    infoPopup.dismiss();
                }
            });
            infoPopup = new CommonPopupWindow(activity, view);
            infoPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            infoPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Bottom sheet whose copy action puts a fixed web address on the clipboard and confirms with a
     * toast.
     */
    public final void showContactPopup() {
        if (infoPopup != null && infoPopup.isShowing()) {
            infoPopup.dismiss();
        } else {
            View view = layoutInflater.inflate(R.layout.popup_order_copy, null);
            TextView copy = view.findViewById(R.id.copy_view);
            TextView cancel = view.findViewById(R.id.order_copy_cancel_view);
            cancel.setBackgroundColor(ContextCompat.getColor(activity, R.color.theme_main));

            copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClipboardUtil.copy(activity, "https://www.shop.example");
                    ToastUtils.show(getString(R.string.copy_success));
                    infoPopup.dismiss();
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    infoPopup.dismiss();
                }
            });
            // A touch that reaches the sheet's root view dismisses it. Returning false leaves the
            // touch unconsumed.
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    infoPopup.dismiss();
                    return false;
                }
            });
            infoPopup = new CommonPopupWindow(activity, view);
            infoPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            infoPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * The adapter is built once and afterwards only notified. Its convert callback also writes the
     * shop name and product count into views outside the list. productCount is reset first because
     * convert adds to it on every bind: one order with 3 products makes the header read the
     * goods_list text plus " (3)".
     */
    public final void refreshProductList() {
        orderList.clear();
        orderList.add(order);
        productCount = 0;
        if (orderAdapter == null) {
            orderAdapter = new DelegateAdapter<OrderBean>(activity, R.layout.item_order_detail_shop, orderList) {
                @Override
                public void convert(ViewHolder holder, OrderBean orderBean, int i) {
                    LinearLayout productLL = holder.getView(R.id.product_ll);
                    TextView remarkTV = holder.getView(R.id.order_detail_shop_remark_tv);
                    mOrderShopTV.setText(AppUtils.firstNonEmpty(orderBean.getShopName(), ""));
                    remarkTV.setVisibility(View.GONE);
                    if (orderBean.getListResponse() != null) {
                        productCount += orderBean.getListResponse().size();
                        renderProducts(productLL, orderBean);
                        mOrderProductNumTV.setText(getString(R.string.goods_list) + " (" + productCount + ")");
                    }
                }
            };
            mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
            mRecyclerView.setAdapter(orderAdapter);
        } else {
            orderAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds the product rows from scratch on each bind. Swipe is disabled on every row, and the
     * divider is hidden on the last one.
     */
    public final void renderProducts(LinearLayout productLL, OrderBean orderBean) {
        productLL.removeAllViews();
        for (int j = 0; j < orderBean.getListResponse().size(); j++) {
            ProductBean product = orderBean.getListResponse().get(j);
            View productView = layoutInflater.inflate(R.layout.layout_order_product, null);

            SwipeMenuLayout slideLL = productView.findViewById(R.id.slide_ll);
            LinearLayout couponLL = productView.findViewById(R.id.order_product_coupon_ll);
            LinearLayout remarkLL = productView.findViewById(R.id.remark_ll);

            RoundedImageView imageView = productView.findViewById(R.id.order_product_image_view);
            TextView prodNumTV = productView.findViewById(R.id.prod_num_tv);
            TextView storeTV = productView.findViewById(R.id.extra_discount_tv);
            TextView nameTV = productView.findViewById(R.id.order_product_name_tv);
            TextView specTV = productView.findViewById(R.id.spec_tv);
            TextView brandTV = productView.findViewById(R.id.brand_tv);
            TextView unitTV = productView.findViewById(R.id.unit_tv);
            TextView totalTV = productView.findViewById(R.id.total_tv);
            TextView priceTV = productView.findViewById(R.id.price_tv);
            TextView numTV = productView.findViewById(R.id.num_tv);
            LinearLayout giftLL = productView.findViewById(R.id.order_product_gift_ll);
            TextView promotionTV = productView.findViewById(R.id.promotion_tv);
            TextView rankTV = productView.findViewById(R.id.rank_tv);
            TextView buyTV = productView.findViewById(R.id.buy_tv);
            View line = productView.findViewById(R.id.order_product_line_view);

            slideLL.setSwipeEnable(false);
            couponLL.setVisibility(View.GONE);
            rankTV.setVisibility(View.GONE);
            line.setVisibility(View.VISIBLE);
            if (j == orderBean.getListResponse().size() - 1) {
                line.setVisibility(View.GONE);
            }
            // extra_discount_tv shows only for products flagged isCredit.
            storeTV.setVisibility(product.isCredit() ? View.VISIBLE : View.GONE);
            prodNumTV.setVisibility(View.GONE);
            //促销
            if (product.getDiscountInfo() != null) {
                promotionTV.setText(AppUtils.firstNonEmpty(product.getDiscountInfo().getContent(), "促销"));
                promotionTV.setVisibility(View.VISIBLE);
            } else {
                promotionTV.setVisibility(View.GONE);
            }

            String brand = AppUtils.firstNonEmpty(product.getProductBrand(), "");
            String spec = AppUtils.firstNonEmpty(product.getSpecsValue(), "");
            nameTV.setText(AppUtils.firstNonEmpty(product.getProductName(), ""));
            specTV.setText(getString(R.string.spec_fmt, spec));
            brandTV.setText(getString(R.string.brand_fmt, brand));
            //金额
            if (product.getUnitPrice() < 0) {
                totalTV.setText(R.string.price_negotiable);
                priceTV.setVisibility(View.GONE);
            } else {
                totalTV.setText("实付：" + getString(R.string.price_format, product.getPayPrice()));
                // setFlags replaces all paint flags, so anti-aliasing is set again alongside the
                // strike-through.
                priceTV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                priceTV.setText(getString(R.string.price_format, product.getUnitPrice()));
                priceTV.setVisibility(View.VISIBLE);
            }

            String arrivalTime;
            // A deliveryTime that is not all digits counts as 0. "0" or non-digits show in stock;
            // "5" shows the arrival-days text with 5.
            if (AppUtils.isDigitsOnly(product.getDeliveryTime())) {
                arrivalTime = product.getDeliveryTime();
            } else {
                arrivalTime = "0";
            }
            if (Integer.valueOf(arrivalTime) < 1) {
                unitTV.setText(R.string.in_stock);
            } else
                unitTV.setText(activity.getString(R.string.arrival_days_fmt, arrivalTime));

            numTV.setText("x" + product.getQuantity());

            // Gift rows are added only when the product has present responses.
            if (product.getPresentResponses() != null && product.getPresentResponses().size() > 0) {
                renderGifts(giftLL, product.getPresentResponses(), product);
            }

            ImageLoader2.getInstance().loadImage(activity, product.getProductImage(), imageView);

            // Rebuys just this product, through buyProduct.
            buyTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    buyProduct(product);
                }
            });
            remarkLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isFastClick(400L) gates the tap, and a tap it reports as fast is ignored.
                    if (!MyApp.getInstance().isFastClick(400L)) {
                        ProductDetailActivity.start(activity, product.getProductId());
                    }
                }
            });
            productLL.addView(productView);
        }
    }

    /**
     * Whole-order rebuy: builds one cart entry for each product whose prodStatus is "30" and sends
     * all of them in one addToCart call as {"list": [...]}. Quantity is startSale when that is
     * above 1, otherwise 1, so startSale 5 adds 5 and 0 adds 1. With no qualifying product, a
     * toast is shown and nothing is sent.
     */
    public final void showSpecPopup() {
        Map<String, Object> parentParams = new HashMap<>();

        List<Map<String, Object>> dataList = new ArrayList<>();
        List<ProductBean> productData = order.getListResponse();
        for (int i = 0; i < productData.size(); i++) {
            ProductBean dataBean = productData.get(i);
            Map<String, Object> params = new HashMap<>();
            // SessionManager.currentUser must be non-null here, because its user code goes into
            // every entry.
            params.put("userCode", SessionManager.currentUser.getUserCode());
            params.put("productId", dataBean.getProductId());
            params.put("productSkuId", dataBean.getSkuId());
            params.put("num", dataBean.getStartSale() > 1 ? dataBean.getStartSale() : 1);
            params.put("type", 1);
            if (AppUtils.firstNonEmpty(dataBean.getProdStatus(), "0").equals("30")) {
                dataList.add(params);
            }
        }
        if (dataList.size() > 0) {
            parentParams.put("list", dataList);
            String json = new Gson().toJson(parentParams);
            cartPresenter.addToCart(json, true);
        } else {
            ToastUtils.show(R.string.no_rebuy_product);
        }
    }

    /**
     * 单个商品再购：与整单再购相同的参数，只放这一个商品
     */
    public final void buyProduct(ProductBean product) {
        // A null or empty prodStatus falls back to "0" and is refused like every status other than
        // "30".
        if (!AppUtils.firstNonEmpty(product.getProdStatus(), "0").equals("30")) {
            ToastUtils.show(R.string.no_rebuy_product);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("userCode", SessionManager.currentUser.getUserCode());
        params.put("productId", product.getProductId());
        params.put("productSkuId", product.getSkuId());
        params.put("num", product.getStartSale() > 1 ? product.getStartSale() : 1);
        params.put("type", 1);
        List<Map<String, Object>> dataList = new ArrayList<>();
        dataList.add(params);
        Map<String, Object> parentParams = new HashMap<>();
        parentParams.put("list", dataList);
        cartPresenter.addToCart(new Gson().toJson(parentParams), true);
    }

    public CartPresenterImpl cartPresenter;

    /**
     * Adds one row per gift under its product, with zero margin on the content and a 12 dp gap
     * before the quantity. Tapping a gift opens the product when product type is 1. Otherwise a
     * toast is chosen from orderStatus: above 30 and not 70 gives gift_not_buyable, so 60 gives
     * not buyable, while 70 or 30 gives gift_off_shelf.
     */
    public final void renderGifts(LinearLayout giftLL, List<GiftBean> gifts, ProductBean product) {
        giftLL.removeAllViews();
        for (int i = 0; i < gifts.size(); i++) {
            GiftBean gift = gifts.get(i);
            View giftView = layoutInflater.inflate(R.layout.item_order_gift, null);

            TextView giftTV = giftView.findViewById(R.id.order_gift_gift_tv);
            TextView contentTV = giftView.findViewById(R.id.order_gift_content_tv);
            TextView quantityTV = giftView.findViewById(R.id.quantity_tv);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentTV.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            contentTV.setLayoutParams(params);
            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) quantityTV.getLayoutParams();
            params2.setMargins((int) DensityUtils.dp2px(activity, 12), 0, 0, 0);
            quantityTV.setLayoutParams(params2);

            quantityTV.setText("x" + gift.getQuantity());
            giftTV.setText(AppUtils.firstNonEmpty(gift.getContent(), ""));

            giftView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!MyApp.getInstance().isFastClick(400L)) {
                        if (product.getType() == 1) {
                            ProductDetailActivity.start(activity, product.getProductId());
                        } else {
                            int status = (orderStatus > 30 && orderStatus != 70) ? 1 : 0;
                            ToastUtils.show(status != 0 ? R.string.gift_not_buyable : R.string.gift_off_shelf);
                        }
                    }
                }
            });
            giftLL.addView(giftView);
        }
    }

    /**
     * Dispatches by view id. The two bottom buttons are dispatched a second time by their current
     * text, which bindOrder set.
     */
    @Override
    public void onClick(View v) {
        int start;
        super.onClick(v);
        switch (v.getId()) {
            case R.id.mBackLL:
                finish();
                break;

            case R.id.mDeliveryRootLL:
                if (order != null && expressDelivery != null) {
                    // Only a row showing its arrow opens the package list. The arrow is hidden for
                    // a single package without tracking data, so tapping that row does nothing.
                    if (mDeliveryNowIV.getVisibility() == View.VISIBLE) {
                        //多物流查询
                        OrderLogisticsActivity.start(activity, order.getDeliveryList());
                    }
                }
                break;

            case R.id.mRecordRE:
                ARouter.getInstance().build("/zsd/mromall/OrderReturnHistoryActivity")
                        .withString("post_id", orderId)
                        .navigation();
                break;

            case R.id.mReturnRL:
                // Post-sale status 20 opens the apply form with both ids. Otherwise the return
                // form opens with type 1 for postSaleType 3 or more and type 0 below that; for
                // example, 2 gives 0.
                if (postSaleStatus == 20) {
                    OrderReturnApplyFormActivity.launch(activity, orderId, postSaleId);
                } else {
                    start = postSaleType >= 3 ? 1 : 0;
                    ARouter.getInstance().build("/zsd/mromall/OrderReturnFormActivity")
                            .withInt("type", start)
                            .withString("post_id", postSaleId)
                            .navigation();
                }
                break;

            case R.id.mInvoiceLL:
                if (order != null && !TextUtils.isEmpty(order.getInvoiceType())) {
                    showInvoicePopup();
                }
                break;

            case R.id.mPayWayLL:
                if (order != null) {
                    showPayWayPopup();
                }
                break;

            case R.id.mOperateExceptTV:
                ARouter.getInstance().build("/zsd/mromall/HistoryExceptActivity")
                        .withString("post_id", orderId)
                        .navigation();
                break;

            case R.id.mOrderNumCopyTV:
                if (order != null) {
                    ClipboardUtil.copy(activity, order.getOrderCode());
                    ToastUtils.show(getString(R.string.copy_success));
                } else {
                    ToastUtils.show(R.string.data_error_retry);
                }
                break;

            case R.id.mExceptLL:
                if (order != null && order.getExceptionResponse() != null) {
                    ARouter.getInstance().build("/zsd/mromall/DealExceptActivity")
                            .withString("post_id", orderId)
                            .withString("id", String.valueOf(order.getExceptionResponse().getId()))
                            .withString("value", order.getExceptionResponse().getStatus())
                            .navigation();
                }
                break;

            case R.id.mEvidenceLL:
                if (order != null && !TextUtils.isEmpty(order.getPaymentEvidence())) {
                    List<MediaBean> paths = new ArrayList<>();
                    // Evidence is a comma-separated list of paths. "a.jpg,b.jpg" becomes two media
                    // items, and the viewer opens at the first.
                    String[] sourcePath = order.getPaymentEvidence().split(",");
                    for (int i = 0; i < sourcePath.length; i++) {
                        MediaBean media = new MediaBean();
                        media.setPath(sourcePath[i]);
                        paths.add(media);
                    }
                    BrowserMediaActivity.start(activity, paths, 0);
                }
                break;

            case R.id.mPayInfoTipTV:
                showContactPopup();
                break;

            case R.id.mBottomOperate1TV:
                if (order == null) return;
                // Labels are trimmed and compared with the current string resources, so any new
                // label set in bindOrder needs a matching branch here.
                String op1 = mBottomOperate1TV.getText().toString().trim();
                if (op1.equals(getString(R.string.contact_service))) {
                    //联系客服
                    contactService();
                } else if (op1.equals(getString(R.string.cancel_order))) {
                    pendingAction = 0;
                    showPayEvidencePopup();
                } else if (op1.equals(getString(R.string.report_exception))) {
                    ARouter.getInstance().build("/zsd/mromall/OrderExceptApplyActivity")
                            .withString("post_id", orderId)
                            .navigation();
                } else if (op1.equals(getString(R.string.more_operate))) {
                    // Popup mode: status 40 gives 1 with an active refund, otherwise 2. Statuses
                    // 50, 60 and 90 give 5 with an active refund, otherwise 3. Any other status
                    // gives 2.
                    int view;
                    if (orderStatus == 40) {
                        view = refundFlag == 1 ? 1 : 2;
                    } else if (orderStatus == 50
                            || orderStatus == 60
                            || orderStatus == 90) {
                        view = refundFlag == 1 ? 5 : 3;
                    } else {
                        view = 2;
                    }
                    showOperatePopup(view);
                } else if (op1.equals(getString(R.string.apply_return))) {
                    // An empty consignee name stops the request without a message, since the
                    // return flow passes the displayed name on.
                    if (TextUtils.isEmpty(mAddressNameTV.getText().toString())) {
                        return;
                    }
                    showReasonPopup("1");
                } else if (op1.equals(getString(R.string.apply_refund))) {
                    if (TextUtils.isEmpty(mAddressNameTV.getText().toString())) {
                        return;
                    }
                    openMoneyReturn();
                }
                break;

            case R.id.mBottomOperate2TV:
                if (order == null) return;

                String op2 = mBottomOperate2TV.getText().toString().trim();
                if (op2.equals(getString(R.string.contact_service))) {
                    //联系客服
                    contactService();
                } else if (op2.equals(getString(R.string.go_pay))) {
                    // Without payment evidence, the pay-channel popup opens. Once evidence exists,
                    // the re-upload dialog opens instead, with pendingAction 3.
                    if (TextUtils.isEmpty(order.getPaymentEvidence())) {
                        List<String> list = new ArrayList<>();
                        list.add(order.getOrderCode());
                        showPayPopup(order);
                    } else {
                        pendingAction = 3;
                        showPayEvidencePopup();
                    }
                } else if (op2.equals(getString(R.string.cancel_exception))) {
                    // Revoking needs the exception's order id, so a missing exception response
                    // only shows a toast.
                    if (order.getExceptionResponse() == null) {
                        ToastUtils.show(R.string.data_error_retry);
                        return;
                    }
                    pendingAction = 1;
                    showPayEvidencePopup();
                } else if (op2.equals(getString(R.string.cancel_return))) {
                    pendingAction = 2;
                    showPayEvidencePopup();
                } else if (op2.equals(getString(R.string.go_evaluate))) {
                    ARouter.getInstance().build("/zsd/mromall/OrderEvaluateActivity")
                            .withString("post_id", orderId)
                            .withString("more_id", String.valueOf(order.getShopId()))
                            .withParcelable("bean", order)
                            .navigation();
                } else if (op2.equals(getString(R.string.buy_again))) {
                    //再购
                    showSpecPopup();
                }
                break;

            default:
                break;
        }
    }

    /**
     * 联系客服
     */
    public final void contactService() {
        // Opens the in-app web screen for online service with a fixed page address and the
        // online_service title.
        ServiceWebActivity.start(activity, "https://YOUR_TENANT_ID.kefu.easemob.com/webim/im.html?configId=YOUR_CONFIG_ID", getString(R.string.online_service));
    }

    /**
     * Small menu anchored at the window top, with its content offset from the bottom-right by the
     * left button's size so it sits above that button. Mode 2: contact and either cancel order or
     * contact. Mode 3: contact and apply return. Mode 4: contact and apply refund. Mode 5: revoke
     * and modify, plus contact unless refundFlag is 1. Any other mode, such as 1: revoke, plus
     * modify only when deliveryShown.
     */
    public final void showOperatePopup(int operateFlg) {
        if (operatePopup != null && operatePopup.isShowing()) {
            operatePopup.dismiss();
        } else {
            View operateLayout = layoutInflater.inflate(R.layout.popup_order_operate, null);
            RelativeLayout operateRL = operateLayout.findViewById(R.id.operate_rl);
            TextView operate1 = operateLayout.findViewById(R.id.operate1_view);
            TextView operate2 = operateLayout.findViewById(R.id.operate2_view);
            TextView operate3 = operateLayout.findViewById(R.id.operate3_view);
            View lineView1 = operateLayout.findViewById(R.id.line_view1);
            View lineView2 = operateLayout.findViewById(R.id.line_view2);

            lineView1.setVisibility(View.GONE);
            lineView2.setVisibility(View.VISIBLE);
            double height = DensityUtils.getViewHeight(mBottomOperate1TV);
            int marginEnd = DensityUtils.getViewWidth(mBottomOperate1TV);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) operateRL.getLayoutParams();
            // The bottom margin is 1.3 times the button height, so a 40 px button gives 52 px.
            params.setMargins(0, 0, marginEnd, (int) (height * 1.3));
            operateRL.setLayoutParams(params);
            if (operateFlg == 2) {
                if (orderStatus == 30) {
                    operate2.setText(R.string.cancel_order);
                } else {
                    operate2.setText(R.string.contact_service);
                }
                operate1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //联系客服
                        ServiceWebActivity.start(activity, "https://YOUR_TENANT_ID.kefu.easemob.com/webim/im.html?configId=YOUR_CONFIG_ID", getString(R.string.online_service));
                    }
                });

                operate2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        operatePopup.dismiss();
                        if (orderStatus == 30) {
                            pendingAction = 0;

                            showPayEvidencePopup();
                        } else {
                            //联系客服
                            ServiceWebActivity.start(activity, "https://YOUR_TENANT_ID.kefu.easemob.com/webim/im.html?configId=YOUR_CONFIG_ID", getString(R.string.online_service));
                            operatePopup.dismiss();
                        }
                    }
                });
            } else if (operateFlg == 3) {
                operate1.setText(R.string.contact_service);
                operate2.setText(R.string.apply_return);
                operate1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //联系客服
                        ServiceWebActivity.start(activity, "https://YOUR_TENANT_ID.kefu.easemob.com/webim/im.html?configId=YOUR_CONFIG_ID", getString(R.string.online_service));
                        operatePopup.dismiss();
                    }
                });
                operate2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showReasonPopup("1");
                        operatePopup.dismiss();
                    }
                });
            } else if (operateFlg == 4) {
                operate1.setText(R.string.contact_service);
                operate2.setText(R.string.apply_refund);
                operate1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //联系客服
                        ServiceWebActivity.start(activity, "https://YOUR_TENANT_ID.kefu.easemob.com/webim/im.html?configId=YOUR_CONFIG_ID", getString(R.string.online_service));
                        operatePopup.dismiss();
                    }
                });
                operate2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openMoneyReturn();
                        operatePopup.dismiss();
                    }
                });
            } else if (operateFlg == 5) {
                lineView1.setVisibility(View.VISIBLE);
                if (refundFlag == 1) {
                    operate1.setVisibility(View.GONE);
                } else {
                    operate1.setVisibility(View.VISIBLE);
                }
                operate3.setVisibility(View.VISIBLE);
                operate1.setText(R.string.contact_service);
                operate2.setText(R.string.revoke_after_sale);
                operate3.setText(R.string.modify_after_sale);
                operate1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //联系客服
                        ServiceWebActivity.start(activity, "https://YOUR_TENANT_ID.kefu.easemob.com/webim/im.html?configId=YOUR_CONFIG_ID", getString(R.string.online_service));
                        operatePopup.dismiss();
                    }
                });
                // Revoke and modify both cancel the current after-sale request. refundOnly tells
                // the cancel observer whether to offer applying again.
                operate2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        refundOnly = false;
                        viewModel2.cancelAfterSale(order.getPostSaleId());
                        operatePopup.dismiss();
                    }
                });
                operate3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        refundOnly = true;
                        viewModel2.cancelAfterSale(order.getPostSaleId());
                        operatePopup.dismiss();
                    }
                });
            } else {
                operate1.setText(R.string.revoke_after_sale);
                operate2.setText(R.string.modify_after_sale);
                // Before anything ships, only revoke is offered, and its divider is hidden
                // together with the modify option.
                if (deliveryShown) {
                    operate2.setVisibility(View.VISIBLE);
                } else {
                    operate2.setVisibility(View.GONE);
                    lineView2.setVisibility(View.GONE);
                }

                operate1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        refundOnly = false;

                        viewModel2.cancelAfterSale(order.getPostSaleId());
                        operatePopup.dismiss();
                    }
                });

                operate2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        refundOnly = true;

                        viewModel2.cancelAfterSale(order.getPostSaleId());
                        operatePopup.dismiss();
                    }
                });
            }

            // A tap on the menu's background closes it.
            operateLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    operatePopup.dismiss();
                }
            });
            operatePopup = new CommonPopupWindow(activity, operateLayout);
            operatePopup.bgAlpha(1.0f);
            operatePopup.setAnimationStyle(R.style.PopupAnimFade);
            // Outside touches are allowed to reach the window's outside-touch handling while the
            // menu is open.
            operatePopup.setOutsideTouchable(true);
            operatePopup.showAtLocation(operateLayout, Gravity.TOP, 0, 0);
        }
    }

    /**
     * Bottom sheet of reasons: flg "1" uses the return reason lists, any other value the refund
     * lists. Calling it while it is open only closes it.
     */
    public final void showReasonPopup(String flg) {
        if (refundPopup != null && refundPopup.isShowing()) {
            refundPopup.dismiss();
            return;
        }
        View reasonLayout = layoutInflater.inflate(R.layout.popup_cancel_reason, null);
        TextView title = reasonLayout.findViewById(R.id.title_view);
        ImageView cancel = reasonLayout.findViewById(R.id.cancel_view);
        LinearLayout choiceLL = reasonLayout.findViewById(R.id.choice_ll);
        TextView sure = reasonLayout.findViewById(R.id.sure_view);

        if (flg.equals("1")) {
            renderOptions(choiceLL, SortConfig.returnReasonTexts, SortConfig.returnReasonIcons);
            title.setText(R.string.select_return_reason);
        } else {
            renderOptions(choiceLL, SortConfig.refundReasonTexts, SortConfig.refundReasonIcons);
            title.setText(R.string.refund_reason_title);
        }

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(selectedReason)) {
                    ToastUtils.show(flg.equals("1") ? R.string.select_return_reason : R.string.select_refund_reason);
                    return;
                }
                // The address texts currently shown on the page are what the return screen
                // receives.
                String address_name = mAddressNameTV.getText().toString();
                String address_phone = mAddressPhoneTV.getText().toString();
                String address_address = mAddressTV.getText().toString();
                // Reasons are matched by their display text. Exchange opens the return screen with
                // type "3", and return goods with type "2". Wrong purchase and not wanted are
                // posted directly as reason ids "3" and "5". Any other reason only closes the
                // popup.
                if (selectedReason.equals(getString(R.string.reason_exchange))) {
                    OrderReturnActivity.start(activity, orderId, address_name, address_phone, address_address, "3");
                } else if (selectedReason.equals(getString(R.string.reason_return_goods))) {
                    OrderReturnActivity.start(activity, orderId, address_name, address_phone, address_address, "2");
                } else if (selectedReason.equals(getString(R.string.reason_wrong_buy))) {
                    postApplyReason(orderId, "3");
                } else if (selectedReason.equals(getString(R.string.reason_not_want))) {
                    postApplyReason(orderId, "5");
                }
                refundPopup.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refundPopup.dismiss();
            }
        });
        refundPopup = new CommonPopupWindow(activity, reasonLayout);
        // Restores full window brightness when the sheet closes, whichever way it was closed.
        refundPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                refundPopup.bgAlpha(1.0f);
            }
        });
        refundPopup.showAtLocation(reasonLayout, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Posts {"orderId", "applyReasonId"} as JSON. HTML escaping is off, so characters such as < or
     * = are written as they are.
     */
    public final void postApplyReason(String orderId, String applyId) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("applyReasonId", applyId);
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String json = gson.toJson(params);
        viewModel2.submitApplyReason(json);
    }

    /**
     * After-sale status from the last bound order. 10 and 20 set canOperateAfterSale, 20 also
     * decides where the return row leads, and 53 hides that row.
     */
    public int postSaleStatus;
    /**
     * Gates the more-operations button for orders whose refundFlag is 1.
     */
    public boolean canOperateAfterSale;

    /**
     * 底部操作按钮背景
     */
    public Drawable primaryButtonBg;
    /**
     * Set on the right button for the pay, partly received and exception states.
     */
    public Drawable secondaryButtonBg;

    /**
     * Channel picker for paying an order; calling it while it is open only closes it. Confirming
     * with channel 1 starts payment with uuid2, the order code and the amount rounded by
     * QuantityUtils to two decimals. Channel 2 opens the evidence upload page. With no channel
     * chosen, a toast asks for one.
     */
    public final void showPayPopup(OrderBean order) {
        KeyboardUtils.hideKeyboard(activity);
        if (payPopup != null && payPopup.isShowing()) {
            payPopup.dismiss();
        } else {
            View layout = layoutInflater.inflate(R.layout.popup_pay_way, null);
            //支付类型
            ImageView close = layout.findViewById(R.id.pay_way_close_view);
            LinearLayout alipayLL = layout.findViewById(R.id.alipay_ll);
            ImageView alipayCB = layout.findViewById(R.id.alipay_cb);
            LinearLayout wechatLL = layout.findViewById(R.id.wechat_ll);
            ImageView wechatCB = layout.findViewById(R.id.wechat_cb);
            LinearLayout wechatGroupLL = layout.findViewById(R.id.wechat_group_ll);
            LinearLayout wechatCircleLL = layout.findViewById(R.id.wechat_circle_ll);
            TextView selectTV = layout.findViewById(R.id.select_tv);

            // The group and circle rows are hidden and both radios start unchecked; the stored
            // payChannel then re-checks one of them.
            wechatGroupLL.setVisibility(View.GONE);
            wechatCircleLL.setVisibility(View.GONE);
            alipayCB.setImageResource(R.drawable.ic_radio_unchecked);
            wechatCB.setImageResource(R.drawable.ic_radio_unchecked);
            if (payChannel == 1) {
                alipayCB.setImageResource(R.drawable.ic_radio_checked);
            } else if (payChannel == 2) {
                wechatCB.setImageResource(R.drawable.ic_radio_checked);
            }

            alipayLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alipayCB.setImageResource(R.drawable.ic_radio_checked);
                    wechatCB.setImageResource(R.drawable.ic_radio_unchecked);
                    payChannel = 1;
                }
            });
            wechatLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    wechatCB.setImageResource(R.drawable.ic_radio_checked);
                    alipayCB.setImageResource(R.drawable.ic_radio_unchecked);
                    payChannel = 2;
                }
            });

            selectTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (payChannel == 1) {
                        List<String> orderIds = new ArrayList<>();
                        orderIds.add(order.getOrderCode());
                        startPayOrder(uuid2, orderIds, "" + QuantityUtils.round(order.getOrderAmount(), 2), true);
                        payPopup.dismiss();
                    } else if (payChannel == 2) {
                        ARouter.getInstance().build("/zsd/mromall/OrderPayEvidenceActivity")
                                .withString("post_id", order.getId())
                                .withDouble("price", order.getAmount())
                                .withString("value", order.getOrderCode())
                                .withString("code", order.getOrderAmount() + "")
                                .navigation();
                        payPopup.dismiss();
                    } else {
                        ToastUtils.show(R.string.select_pay_way);
                    }
                }
            });
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    payPopup.dismiss();
                }
            });
            payPopup = new CommonPopupWindow(activity, layout);
            payPopup.showAtLocation(layout, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * 渲染原因选项，选中项显示勾选图标
     */
    public final void renderOptions(LinearLayout choiceLL, int[] options, int[] icons) {
        // Rebuilds all option rows on each pick, so exactly the row whose text equals
        // selectedReason shows the checked icon. icons must be at least as long as options, since
        // icons[i] is read for every option.
        choiceLL.removeAllViews();
        for (int i = 0; i < options.length; i++) {
            View optionLayout = layoutInflater.inflate(R.layout.layout_reason_option, null);
            TextView content = optionLayout.findViewById(R.id.content_view);
            ImageView imageView = optionLayout.findViewById(R.id.image_view);
            if (!TextUtils.isEmpty(selectedReason) && selectedReason.equals(getString(options[i])))
                imageView.setImageResource(R.drawable.ic_radio_checked);
            else
                imageView.setImageResource(R.drawable.ic_radio_unchecked);
            content.setText(getString(options[i]));
            content.setCompoundDrawablesWithIntrinsicBounds(icons[i], 0, 0, 0);
            // A copy of i is taken because the click listener needs an effectively final index.
            int b = i;
            optionLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores the display text, which showReasonPopup compares with string
                    // resources.
                    selectedReason = getString(options[b]);
                    renderOptions(choiceLL, options, icons);
                }
            });
            choiceLL.addView(optionLayout);
        }
    }

    /**
     * Starts the screen with post_id, type and flg_type extras. initData reads post_id when the
     * value JSON did not supply an id.
     */
    public static void launch(Activity context, String orderId, int type, int flg_type) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("post_id", orderId);
        intent.putExtra("type", type);
        intent.putExtra("flg_type", flg_type);
        context.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so its ticks stop touching views of a destroyed activity.
        if (closeCountDown != null) {
            closeCountDown.cancel();
            closeCountDown = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Scrolls to the top once after an update event has set needRefresh.
        if (needRefresh) {
            mScrollView.scrollTo(0, 0);
            needRefresh = false;
        }
    }

    /**
     * Shows the first node of the logistics result in the delivery row. With several packages, the
     * text is the package count and the node's time; with one package, it is the node's text and
     * time. The arrow shown here makes the row open the package list.
     */
    public final void updateDeliveries(List<ExpressDeliveryBean> list) {
        ExpressDeliveryBean delivery = list.get(0);
        if (deliveryCount > 1) {
            mDeliveryNowInfoTV.setText(getString(R.string.package_count_fmt, deliveryCount));
            mDeliveryNowTimeTV.setText(delivery.getCreateTime());
        } else {
            mDeliveryNowInfoTV.setText(delivery.getContext());
            mDeliveryNowTimeTV.setText(delivery.getCreateTime());
        }
        mDeliveryNowIV.setVisibility(View.VISIBLE);
        mDeliveryNowTimeTV.setVisibility(View.VISIBLE);
        mDeliveryRootLL.setVisibility(View.VISIBLE);
    }

    //无网络时隐藏ScrollView
    public final void refreshScroll() {
        // INVISIBLE rather than GONE keeps the scroll view's space in the layout while the network
        // failure state is shown.
        if (!scrollHidden) {
            mScrollView.setVisibility(View.VISIBLE);
        } else {
            mScrollView.setVisibility(View.INVISIBLE);
        }
    }
}
