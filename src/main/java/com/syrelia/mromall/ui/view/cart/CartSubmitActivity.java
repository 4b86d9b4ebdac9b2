/*
 * Lets the user review a cart order and submit it, either as an order or, in inquiry mode, as one
 * purchase inquiry per product. The order-parameter map from the intent gets the chosen address,
 * payment type, invoice and per-shop coupons added, and is sent to viewModel.assembleOrder. Each
 * response replaces shopList and redraws the shops and totals. Popups and the address screen
 * collect choices, and each confirmed choice calls updateSubmitParams to assemble again.
 * checkAndSubmit validates the choices, then submitOrder builds a new JSON order whose result
 * leads to payment, a result popup or the order status screen.
 */
package com.syrelia.mromall.ui.view.cart;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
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
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.syrelia.mromall.R;
import com.syrelia.mromall.app.MyApp;
import com.syrelia.mromall.base.CommonActivity;
import com.syrelia.mromall.bean.AddressInvoiceBean;
import com.syrelia.mromall.bean.CouponBean;
import com.syrelia.mromall.bean.GiftBean;
import com.syrelia.mromall.bean.OrderAssemble;
import com.syrelia.mromall.bean.ProcessNodeBean;
import com.syrelia.mromall.bean.ProductBean;
import com.syrelia.mromall.bean.ShopBean;
import com.syrelia.mromall.event.UpdateInvoiceEvent;
import com.syrelia.mromall.event.UpdateLikeEvent;
import com.syrelia.mromall.event.UpdateOrderPayEvent;
import com.syrelia.mromall.event.UpdatePayStateEvent;
import com.syrelia.mromall.event.UpdateSubmitOrderEvent;
import com.syrelia.mromall.event.UpdateUserStateEvent;
import com.syrelia.mromall.ui.view.home.product.ProductDetailActivity;
import com.syrelia.mromall.utils.SPUtil;
import com.syrelia.mromall.widget.CommonPopupWindow;
import com.syrelia.mromall.widget.ObservableScrollView;
import com.syrelia.mromall.widget.SolveEditTextScrollClash;
import com.syrelia.mromall.widget.TagTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityStack;
import unnamed.ApiResponse;
import unnamed.CartPresenterImpl;
import unnamed.DataObserver;
import unnamed.DelegateAdapter;
import unnamed.DensityUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.bumptech.glide.Glide;
import unnamed.ImageLoader2;
import unnamed.InvoiceViewModel;
import unnamed.KeyboardUtils;
import unnamed.Logger;
import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;
import unnamed.QuantityUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.SceneFloorViewModel;
import unnamed.ScrollViewListener;
import unnamed.SessionManager;
import unnamed.StatusBarUtil;
import unnamed.ThreadPoolManager;
import unnamed.ToastUtils;
import unnamed.TrackingUtil;
import unnamed.AppUtils;
import unnamed.ViewHolder;

/**
 * Order choices live in fields shared by the popups, the observers and submitOrder. A popup writes
 * a field, and updateSubmitParams or submitOrder reads it later, so a new choice must be stored in
 * the field those two methods read.
 */
public class CartSubmitActivity extends CommonActivity<CartPresenterImpl> {
    @BindView(R.id.submit_top_bar_iv)
    ImageView mSubmitTopBarIV;//顶部标题栏
    @BindView(R.id.submit_top_bg_iv)
    ImageView mSubmitTopBgIV;//顶部图片
    @BindView(R.id.root_sv)
    ObservableScrollView mRootSV;//主布局的ScrollView
    @BindView(R.id.address_tip_tv)
    TextView mAddressTipTV;//地址的提示文字显示
    @BindView(R.id.address_ll)
    LinearLayout mAddressLL;//地址布局
    @BindView(R.id.address_root_ll)
    LinearLayout mAddressRootLL;//地址根布局
    @BindView(R.id.address_info_ll)
    LinearLayout mAddressInfoLL;//地址详情布局(地址不为空时显示)
    @BindView(R.id.address_name_tv)
    TextView mAddressNameTV;//地址显示的名字
    @BindView(R.id.address_phone_tv)
    TextView mAddressPhoneTV;//地址的手机号码
    @BindView(R.id.address_empty_tv)
    TextView mAddressEmptyTV;//空地址提示
    @BindView(R.id.address_city_tv)
    TextView mAddressCityTV;//地址的城市,省,区显示
    @BindView(R.id.address_tv)
    TextView mAddressTV;//具体地址的显示
    @BindView(R.id.review_process_root_ll)
    LinearLayout mReviewProcessRootLL;//审核流程根布局
    @BindView(R.id.review_ll)
    LinearLayout mReviewLL;//审核流程列表布局
    @BindView(R.id.product_info_num_tv)
    TextView mProductInfoNumTV;//产品信息数量
    @BindView(R.id.shop_product_list_ll)
    LinearLayout mShopProductListLL;//店铺商品列表布局
    @BindView(R.id.coupon_ll)
    LinearLayout mCouponLL;//优惠券布局
    @BindView(R.id.discount_coupon_flg_iv)
    ImageView mDiscountCouponFlgIV;//优惠券标识
    @BindView(R.id.discount_coupon_tv)
    TextView mDiscountCouponTV;//优惠券内容显示
    @BindView(R.id.company_self_ll)
    LinearLayout mCompanySelfLL;//公司自营
    @BindView(R.id.company_self_tv)
    TextView mCompanySelfTV;//公司自营值显示
    @BindView(R.id.self_discount_fee_ll)
    LinearLayout mSelfDiscountFeeLL;//自营优惠费用布局
    @BindView(R.id.self_discount_fee_tv)
    TextView mSelfDiscountFeeTV;//自营优惠费用
    @BindView(R.id.delivery_ways_ll)
    LinearLayout mDeliveryWaysLL;//交货方式
    @BindView(R.id.delivery_ways_tv)
    TextView mDeliveryWaysTV;//交货方式显示
    @BindView(R.id.title_tv)
    TextView mTitleTV;
    @BindView(R.id.operate_iv)
    ImageView mOperateIV;//右边操作图标
    @BindView(R.id.person_et)
    EditText mPersonET;//经办人
    @BindView(R.id.order_remark_et)
    EditText mOrderRemarkET;//订单备注
    @BindView(R.id.order_remark_num_tv)
    TextView mOrderRemarkNumTV;//订单备注文字个数统计
    @BindView(R.id.account_remark_ll)
    LinearLayout mAccountRemarkLL;//账期备注布局
    @BindView(R.id.account_remark_et)
    EditText mAccountRemarkET;//账期备注
    @BindView(R.id.account_remark_num_tv)
    TextView mAccountRemarkNumTV;//账期备注文字个数统计
    @BindView(R.id.account_remark_line)
    View mAccountRemarkLine;//账期备注和支付方式的线条,用于显示隐藏
    @BindView(R.id.pay_way_ll)
    LinearLayout mPayWayLL;//支付方式
    @BindView(R.id.pay_way_tv)
    TextView mPayWayTV;//支付方式文字显示
    @BindView(R.id.pay_way_tip_tv)
    TextView mPayWayTipTV;//支付方式的提示文字
    @BindView(R.id.invoice_ll)
    LinearLayout mInvoiceLL;//发票
    @BindView(R.id.invoice_tv)
    TextView mInvoiceTV;//发票文字显示
    @BindView(R.id.invoice_address_ll)
    LinearLayout mInvoiceAddressLL;//发票地址
    @BindView(R.id.invoice_address_tv)
    TextView mInvoiceAddressTV;//发票地址文字显示
    @BindView(R.id.total_money_tv)
    TextView mTotalMoneyTV;//总金额
    @BindView(R.id.total_freight_tv)
    TextView mTotalFreightTV;//总运费
    @BindView(R.id.money_tv)
    TextView mMoneyTV;//应付金额
    @BindView(R.id.money_tip_tv)
    TextView mMoneyTipTV;//金额提醒
    @BindView(R.id.free_freight_tv)
    TextView mFreeFreightTV;//免费运费
    @BindView(R.id.submit_order_tv)
    TextView mSubmitOrderTV;//提交订单
    @BindView(R.id.submit_enquiry_tv)
    TextView mSubmitEnquiryTV;//提交询价单
    @BindView(R.id.bottom_ll)
    LinearLayout mBottomLL;//底部布局
    @BindView(R.id.back_ll)
    LinearLayout mBackLL;//返回按钮
    //提交订单的相关数据
    private boolean windowFocused3;
    /**
     * Holds the last assemble response that had data. refreshPriceSummary and the payment rows
     * read its sums, so they depend on dataLoaded having been set together with it.
     */
    private OrderAssemble orderAssemble;
    private InvoiceViewModel invoiceViewModel;//地址和发票
    private SceneFloorViewModel enquiryViewModel;//询价申请
    /**
     * Text form of the selected address id, set in showSelectedAddress and sent as post_id when
     * the address picker opens.
     */
    private String addressId;//地址id
    /**
     * Shops of the latest assemble response, cleared and refilled on each one. refreshShopList
     * draws them, submitOrder turns them into shopList entries, and submitInquiry sends one
     * request per product in them.
     */
    private List<ShopBean> shopList = new ArrayList<>();//店铺列表
    private AddressInvoiceBean selectedAddress;//选中的地址
    /**
     * Committed payment option: 10 prepay, 20 cash on delivery, 30 or 60 for the two
     * account-period rows. It is 0 after resetOrderDefaults until initData sets it to 10. It
     * decides which row the payment popup ticks and which products are marked non-credit.
     */
    private int paymentDay;//选中的支付方式选项
    private CommonPopupWindow paymentPopup;//支付方式弹出框
    /**
     * Set to true on the first assemble response with data and never cleared here. Until then the
     * address, payment and invoice rows and checkAndSubmit do nothing.
     */
    private boolean dataLoaded = false;
    /**
     * Copied from the current user in loadUserPrefs. When it is true, the invoice default is mode
     * 3 and the plain-invoice tab is hidden.
     */
    private boolean passCertified;
    /**
     * Number of products drawn by the last refreshShopList. It is reset there and summed per shop
     * in renderShopProducts, and submitOrder compares it with nonCreditCount.
     */
    private int productCount = 0;//产品数量
    /**
     * Counts products without credit, but only while paymentDay is 30 or 60. If every product is
     * non-credit, submitOrder refuses the order: with 3 products and 3 non-credit, nothing is
     * sent.
     */
    private int nonCreditCount = 0;//非资信产品数量
    /**
     * After refreshShopList this points at the last shop of shopList, so the coupon row and its
     * popup act on that shop.
     */
    private ShopBean currentShop;//当前选中的店铺
    private CommonPopupWindow couponPopup2;//优惠券弹出框
    /**
     * Maps shop id to the chosen coupon id, where "0" means no coupon. refreshShopList rebuilds it
     * from each assemble response and the coupon popup edits it. updateSubmitParams and
     * submitOrder both turn it into couponList.
     */
    private HashMap<String, Object> shopCouponMap = new HashMap<>();//各店铺选中的优惠券
    private CommonPopupWindow deliveryPopup;//发货方式
    /**
     * True when any shop in the last draw has shopType 1. It makes the payment tip appear for
     * options 10 and 20.
     */
    private boolean hasSelfOperatedShop;
    private CommonPopupWindow invoicePopup;//选择发票
    /**
     * The choice pending in the delivery popup. It is copied into deliveryWay only when confirmed
     * with a value above 0.
     */
    private int tempDeliveryWay;
    /**
     * 0 when unset, 1 or 2 for the two delivery labels. It is loaded from and saved to per-user
     * preferences, sent as dispatchType, and must be non-zero for checkAndSubmit to go on.
     */
    private int deliveryWay;//提货方式
    /**
     * The tab selected inside the invoice popup, using the same 1 to 3 codes. Row clicks also set
     * it, and it is copied into invoiceMode only when the popup is confirmed.
     */
    private int invoiceTab;//1:不开发票，2:增值税普通发票-纸质，3:增值税专用发票
    private CommonPopupWindow invoiceTitlePopup;//发票抬头
    private CommonPopupWindow confirmPopup;//二次确认弹出框
    private CommonPopupWindow orderResultPopup;//下单结果弹出框
    /**
     * The payment option ticked in the open popup. It becomes paymentDay only on confirm.
     */
    private int tempPaymentDay;//选中的付款方式
    /**
     * Committed invoice mode. Any value above 1 makes checkAndSubmit require both an invoice and
     * an invoice address.
     */
    private int invoiceMode;//发票抬头选项1:不开发票，2:增值税普通发票-纸质，3:增值税专用发票
    /**
     * Set after an invoice title is saved. The next plain or special list response clears it,
     * closes the title popup and reopens the invoice popup with the new list.
     */
    private boolean pendingInvoiceRefresh;//是否刷新发票标识
    private TextView invoiceTab1TV;//1:不开发票，2:增值税普通发票-纸质，3:增值税专用发票
    private TextView invoiceTab2TV;
    private TextView invoiceTab3TV;
    private AddressInvoiceBean selectedInvoice;//选中的发票
    /**
     * Invoice address returned by the picker for request 1011. It is sent with the invoice only
     * when selectedInvoice is also set.
     */
    private AddressInvoiceBean invoiceAddress;//选中的发票地址
    private String invoiceAddressId;//发票地址id
    /**
     * The invoice row ticked in the open popup. Confirm copies it to selectedInvoice, and
     * dismissing the popup copies selectedInvoice back, so a pick that was never confirmed is
     * dropped.
     */
    private AddressInvoiceBean pendingInvoice;//选中的发票对象
    /**
     * The "flg" intent extra. A value of 1 shows the inquiry button instead of the order button.
     */
    private int entryFlag;
    /**
     * The intent map used as the assemble request. updateSubmitParams writes into it and sends it
     * again. When it is null nothing is assembled, so dataLoaded stays false.
     */
    private HashMap<String, Object> orderParams;
    private boolean personalInvoiceTitle = false;//true为个人
    /**
     * Payable sum from the last assemble response, passed with two decimals to startPayOrder.
     */
    private double orderPrice;
    /**
     * Blocks a second submission. It is set in checkAndSubmit and cleared on each failure path and
     * on the prepay and account-period results.
     */
    private boolean submitting;
    /**
     * Set by pay events while this screen is on top of the stack; onResume then leaves for the
     * order list.
     */
    private boolean payStateChanged;
    private List<ProcessNodeBean> processNodes = new ArrayList<>();
    /**
     * Random id created once in initStatusBar2. It is passed to startPayOrder and compared with
     * the UpdateOrderPayEvent id to tell whether a cancelled payment belongs to this order.
     */
    private String orderUuid;
    /**
     * 10 prepay, 20 cash on delivery, 30 account period. Row clicks in the payment popup change it
     * at once, and the popup's dismiss listener brings it back in line with paymentDay.
     */
    private int paymentType = 10;//支付类型
    /**
     * scheduleLocationRetry posts the retry message only while this is true.
     */
    private boolean locationRetryPending;
    /**
     * Set when the first permission result of request 1020 is not granted, and cleared at the
     * start of each new check.
     */
    private boolean locationPermissionDenied;
    /**
     * Plain invoice titles from the last plain-list response, shown on tab 2 of the invoice popup.
     */
    private List<AddressInvoiceBean> plainInvoiceList = new ArrayList<>();
    /**
     * Views of the invoice popup currently inflated, replaced each time it is built.
     * refreshInvoiceList and renderInvoiceList draw into them.
     */
    private LinearLayout invoiceListRootLL;
    private LinearLayout invoiceListLL;
    /**
     * Special invoice titles from the last special-list response, shown on tab 3.
     */
    private List<AddressInvoiceBean> specialInvoiceList = new ArrayList<>();
    private DelegateAdapter<CouponBean> couponAdapter2;//优惠卷适配器

    /**
     * Wires every clickable row to onClick, sets up the two remark counters, and ties the header
     * image, title bar and address tip to the scroll position.
     */
    @Override
    public void initListener() {
        mBackLL.setOnClickListener(this);
        mSubmitOrderTV.setOnClickListener(this);
        mSubmitEnquiryTV.setOnClickListener(this);
        mAddressLL.setOnClickListener(this);
        mPayWayLL.setOnClickListener(this);
        mInvoiceLL.setOnClickListener(this);
        mInvoiceAddressLL.setOnClickListener(this);
        mDeliveryWaysLL.setOnClickListener(this);
        mCouponLL.setOnClickListener(this);
        mPersonET.setOnTouchListener(new SolveEditTextScrollClash(mPersonET));
        mOrderRemarkET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The counter shows the typed length against 200; for example, 37 characters gives
                // 37/200.
                mOrderRemarkNumTV.setText(editable.length() + "/200");
            }
        });
        mAccountRemarkET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same counter for the account remark, measured against 150.
                mAccountRemarkNumTV.setText(editable.length() + "/150");
            }
        });
        //监听滑动变化
        mRootSV.setScrollViewListener(new ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Moves the header image up by the scroll distance so it scrolls away with the
                // content.
                if (mSubmitTopBgIV != null) {
                    mSubmitTopBgIV.setTranslationY(-scrollView.getScrollY());
                }
                if (mSubmitTopBarIV != null && mSubmitTopBarIV.getDrawable() != null) {
                    // Alpha follows the scroll offset clamped to 0..255. A scrollY of 100 gives
                    // alpha 100, 400 gives 255, and a negative overscroll gives 0, so the bar
                    // fades in over the first 255 pixels.
                    int alpha = scrollView.getScrollY() > 255 ? 255 : scrollView.getScrollY();
                    alpha = alpha <= 0 ? 0 : alpha;
                    mSubmitTopBarIV.getDrawable().setAlpha(alpha);
                }
                Rect scrollBounds = new Rect();//滑动的范围
                mRootSV.getHitRect(scrollBounds);
                // The tip only changes once showSelectedAddress has filled it. getLocalVisibleRect
                // returns true while any part of the address block is on screen, so the tip shows
                // only after the block has scrolled out of view.
                if (!TextUtils.isEmpty(mAddressTipTV.getText().toString().trim())) {//地址文字不是空的
                    if (mAddressLL.getLocalVisibleRect(scrollBounds)) {//地址布局显示在范围内时隐藏地址提示
                        mAddressTipTV.setVisibility(View.GONE);
                    } else {
                        mAddressTipTV.setVisibility(View.VISIBLE);
                    }
                }
                //经办人禁止焦点
                mPersonET.setFocusableInTouchMode(false);
                // Each scroll takes focusability away from the person field so scrolling cannot
                // leave it focused. The touch listener below gives it back on a direct touch.
                mPersonET.setFocusable(false);
            }
        });
        //点击人工录入EditText,重新获得焦点,否则edittext中的静止获得焦点，只能通过代码实现
        mPersonET.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mPersonET.setFocusableInTouchMode(true);
                mPersonET.setFocusable(true);
                mPersonET.requestFocus();
                // Returning false lets the EditText handle the touch itself, placing the cursor
                // and opening the keyboard.
                return false;
            }
        });
    }

    /**
     * Besides the title and header sizes, creates orderUuid here, so each opening of the screen
     * gets its own payment id. The sizing runs only for images that have a drawable.
     */
    @Override
    public void initStatusBar2() {
        StatusBarUtil.setLightMode(activity, false);
        mTitleTV.setText(R.string.ui_submit_order);
        mOperateIV.setVisibility(View.GONE);

        orderUuid = AppUtils.randomUuid();
        if (mSubmitTopBgIV != null && mSubmitTopBgIV.getDrawable() != null) {
            RelativeLayout.LayoutParams headlp = (RelativeLayout.LayoutParams) mSubmitTopBgIV.getLayoutParams();
            headlp.width = DensityUtils.getScreenWidth(activity);
            // The height keeps a 375:240 ratio to the screen width; for example, 1080 px wide
            // gives 1080*240/375 = 691 px after integer division.
            headlp.height = DensityUtils.getScreenWidth(activity) * 240 / 375;
            mSubmitTopBgIV.setLayoutParams(headlp);
        }

        if (mSubmitTopBarIV != null && mSubmitTopBarIV.getDrawable() != null) {
            // The bar starts fully transparent, and the scroll listener raises its alpha.
            mSubmitTopBarIV.getDrawable().setAlpha(0);
            RelativeLayout.LayoutParams headlp = (RelativeLayout.LayoutParams) mSubmitTopBarIV.getLayoutParams();
            headlp.width = DensityUtils.getScreenWidth(activity);
            headlp.height = (int) DensityUtils.dpToPx(activity, 76);
            mSubmitTopBarIV.setLayoutParams(headlp);
        }
    }

    /**
     * Registers the observers, then creates the invoice view model and loads addresses and both
     * invoice lists. loadAddresses checks for a null view model but the two invoice loaders do
     * not, so those calls must stay after its creation.
     */
    @Override
    public void initOther() {
        viewModel.getAssembleData().observe(this, new DataObserver<ApiResponse<OrderAssemble>>() {
            @Override
            public void onChanged(ApiResponse<OrderAssemble> t) {
                Logger.d("订单提交的-onChanged:");
                // A response without data leaves the previous state in place. On the first
                // response with data, the content and bottom bar become visible and dataLoaded
                // opens the rows for input.
                if (t.getData() != null) {
                    shopList.clear();
                    mRootSV.setVisibility(View.VISIBLE);
                    mBottomLL.setVisibility(View.VISIBLE);
                    orderAssemble = t.getData();
                    shopList.addAll(orderAssemble.getShopList());
                    dataLoaded = true;
                    //更新商家、产品等信息
                    refreshPriceSummary();
                    // Totals are drawn before shops. refreshShopList also rebuilds shopCouponMap
                    // from the coupon ids the server returns, so the server's choice becomes the
                    // current selection.
                    refreshShopList();
                }
            }
        });
        viewModel.getProcessNodesData().observe(this, new DataObserver<ApiResponse<List<ProcessNodeBean>>>() {
            @Override
            public void onChanged(ApiResponse<List<ProcessNodeBean>> t) {
                // On a network error or null data the previous nodes stay, but the view is still
                // redrawn.
                if (!t.isNetExcept()) {
                    if (t.getData() != null) {
                        processNodes.clear();
                        processNodes.addAll(t.getData());
                    }
                }
                refreshReviewProcess();
            }
        });
        viewModel.getStringListData().observe(this, new DataObserver<ApiResponse<List<String>>>() {
            @Override
            public void onChanged(ApiResponse<List<String>> result) {
                // The delivery way and person are saved on every result, failures included, before
                // any UI work.
                saveUserPrefs();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!result.isNetExcept()) {
                            if (result.getData() != null) {
                                // Both update events are posted before any navigation on success.
                                EventBus.getDefault().post(new UpdateSubmitOrderEvent());
                                EventBus.getDefault().post(new UpdateLikeEvent());
                                // Chooses the next step by payment type. Type 20 shows the result
                                // popup and leaves submitting true. Type 10 opens payment with
                                // orderUuid, the returned list and the price formatted to two
                                // decimals. Any other type, such as 30, shows a toast, opens the
                                // order status screen with paymentDay, and closes this screen.
                                if (paymentType == 20) {
                                    showOrderResultPopup();
                                } else if (paymentType == 10) {
                                    //跳转到支付界面
                                    startPayOrder(orderUuid, result.getData(), QuantityUtils.format(orderPrice, 2) + "", false);
                                    submitting = false;
                                } else {
                                    ToastUtils.show(R.string.withdraw_successful);
                                    CartOrderStatusActivity.start4(activity, paymentDay);
                                    finish();
                                    submitting = false;
                                }
                            } else {
                                submitting = false;
                            }
                        } else {
                            submitting = false;
                        }
                    }
                });
            }
        });
        enquiryViewModel = new SceneFloorViewModel(app);
        enquiryViewModel.getPurchaseResult().observe(this, new DataObserver<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse result) {
                // submitInquiry sends one request per product, so the first successful response
                // shows its message and closes the screen.
                if (!result.isNetExcept()) {
                    ToastUtils.show(result.getMsg());
                    finish();
                }
            }
        });
        invoiceViewModel = new InvoiceViewModel(app);
        loadAddresses();
        loadPlainInvoices();
        loadSpecialInvoices();
        invoiceViewModel.getInvoices().observe(this, new DataObserver<ApiResponse<List<AddressInvoiceBean>>>() {
            @Override
            public void onChanged(ApiResponse<List<AddressInvoiceBean>> t) {
                Logger.d("获取地址onChanged=");
                if (!t.isNetExcept()) {
                    if (t.getData() != null) {
                        List<AddressInvoiceBean> addressList = t.getData();
                        for (int c = 0; selectedAddress == null && c < addressList.size(); c++) {
                            // Unless an address was passed in or chosen already, the first
                            // address with isDefault 1 is used, else the first address. An empty
                            // list leaves the address unset.
                            if (addressList.get(c).getIsDefault() == 1) {
                                selectedAddress = addressList.get(c);
                                break;
                            }
                        }
                        if (addressList.size() > 0 && selectedAddress == null) {
                            selectedAddress = addressList.get(0);
                        }
                        Logger.d("获取地址");
                        if (selectedAddress != null) {
                            showSelectedAddress();
                        }
                        // Assembles again with the address just found, or without one when the
                        // list was empty.
                        updateSubmitParams();
                    }
                }
            }
        });
        invoiceViewModel.getFilteredInvoices().observe(this, new DataObserver<ApiResponse<List<AddressInvoiceBean>>>() {
            @Override
            public void onChanged(ApiResponse<List<AddressInvoiceBean>> result) {
                if (result.getData() != null) {
                    if (result.getData() != null) {
                        plainInvoiceList.clear();
                        plainInvoiceList.addAll(result.getData());
                        // Only a response that follows a title save reopens the invoice popup; the
                        // loads at start only fill the list.
                        if (pendingInvoiceRefresh) {//更新状态
                            pendingInvoiceRefresh = !pendingInvoiceRefresh;
                            if (invoiceTitlePopup != null && invoiceTitlePopup.isShowing()) {//弹出框存在并且显示,关闭
                                invoiceTitlePopup.dismiss();
                            }
                            showInvoicePopup();
                        }
                    }
                }
            }
        });
        invoiceViewModel.getInvoiceSearch().observe(this, new DataObserver<ApiResponse<List<AddressInvoiceBean>>>() {
            @Override
            public void onChanged(ApiResponse<List<AddressInvoiceBean>> result) {
                if (result.getData() != null) {
                    if (result.getData() != null) {
                        specialInvoiceList.clear();
                        specialInvoiceList.addAll(result.getData());
                        // Same handling as the plain list, for the special titles.
                        if (pendingInvoiceRefresh) {//更新状态
                            pendingInvoiceRefresh = !pendingInvoiceRefresh;
                            if (invoiceTitlePopup != null && invoiceTitlePopup.isShowing()) {//弹出框存在并且显示,关闭
                                invoiceTitlePopup.dismiss();
                            }
                            showInvoicePopup();
                        }
                    }
                }
            }
        });
        invoiceViewModel.getCheckResult().observe(this, new DataObserver<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse bean) {
                // After a title is saved, only the matching list is reloaded: isFlg true reloads
                // the plain list, otherwise the special one. That reload's observer then reopens
                // the invoice popup through pendingInvoiceRefresh.
                if (!bean.isNetExcept()) {
                    if (bean.getData() != null) {
                        ToastUtils.show(R.string.save_successful);
                        EventBus.getDefault().post(new UpdateInvoiceEvent());
                        if (bean.isFlg()) {
                            loadPlainInvoices();
                        } else {
                            loadSpecialInvoices();
                        }
                    }
                }
            }
        });

        viewModel.getCheckData().observe(this, new DataObserver<ApiResponse<Boolean>>() {
            @Override
            public void onChanged(ApiResponse<Boolean> result) {
                // Stores the account-pay flag on the current user and saves the serialised user
                // under "user". The 30- and 60-day payment rows refuse to be picked while the flag
                // is false.
                if (result.getData() != null) {
                    SessionManager.currentUser.setAccountPayFlg(result.getData());
                    SPUtil.put("user", AppUtils.serialize(SessionManager.currentUser));
                }
            }
        });
    }

    /**
     * Reads the intent, starts the account-pay check, sets defaults from preferences and sends the
     * first assemble request, then sets prepay as the payment shown.
     */
    @Override
    public void initData() {
        entryFlag = getIntent().getIntExtra("flg", 0);
        orderParams = (HashMap<String, Object>) getIntent().getSerializableExtra("value");
        selectedAddress = getIntent().getParcelableExtra("bean");//提交订单的地址对象
        viewModel.checkAmount();
        // resetOrderDefaults must run before updateSubmitParams so that the first assemble request
        // carries paymentType 10.
        resetOrderDefaults();
        loadUserPrefs();

        // Sends the first assemble request with the address from the intent, if any. The address
        // list response sends another one later.
        updateSubmitParams();
        //显示选中的地址
        if (selectedAddress != null) {
            showSelectedAddress();
        }
        TrackingUtil.init(this, TrackingUtil.Mode.E_UM_NORMAL);
        // Prepay is set again after the request above, and paymentDay moves from 0 to 10 so the
        // payment popup opens with prepay ticked.
        paymentType = 10;
        paymentDay = 10;
        mPayWayTV.setText(R.string.payment_way1);
        mPayWayTV.setTextColor(getResources().getColor(R.color.main_black));

        //根据跳转方式显示隐藏按钮
        if (entryFlag == 1) {
            // Inquiry mode (flg 1) swaps the order button for the inquiry button. startWithAddress
            // passes flg but start5 does not, so after start5 it defaults to 0.
            mSubmitOrderTV.setVisibility(View.GONE);
            mSubmitEnquiryTV.setVisibility(View.VISIBLE);
        } else {
            mSubmitOrderTV.setVisibility(View.VISIBLE);
            mSubmitEnquiryTV.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_submit_order;
    }

    /**
     * Handles clicks by view id. The address, payment, invoice and invoice-address rows wait for
     * dataLoaded. Delivery, coupon and the two submit buttons do not check it here, though
     * checkAndSubmit does.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_common_back_white://返回
                finish();
                break;
            case R.id.ll_cart_submit_address://地址
                if (dataLoaded) {
                    // Opens the address picker for request 1010 with type 1 and the current
                    // address id; onActivityResult reads the chosen address from the "bean" extra.
                    ARouter.getInstance().build("/zsd/mromall/AddressActivity")
                            .withInt("type", 1)
                            .withString("post_id", addressId)
                            .navigation(activity, 1010);
                }
                break;
            case R.id.ll_cart_submit_pay_way://支付方式
                if (dataLoaded) {
                    showPaymentPopup();
                }
                break;
            case R.id.ll_cart_submit_invoice://发票
                if (dataLoaded) {
                    showInvoicePopup();
                }
                break;
            case R.id.ll_cart_submit_invoice_address://发票地址
                if (dataLoaded) {
                    // Same picker, with type 2 and request 1011, for the invoice address.
                    ARouter.getInstance().build("/zsd/mromall/AddressActivity")
                            .withInt("type", 2)
                            .withString("post_id", invoiceAddressId)
                            .navigation(activity, 1011);
                }
                break;
            case R.id.ll_cart_submit_coupon:
                // Coupons are offered only for currentShop, the last shop drawn, and only when it
                // has any.
                if (currentShop.getCouponList() != null && currentShop.getCouponList().size() > 0) {
                    showCouponPopup(currentShop);//优惠卷对话框
                }
                break;
            case R.id.ll_cart_submit_delivery_ways:
                showDeliveryPopup();
                break;
            case R.id.tv_cart_submit_order://提交订单
                checkAndSubmit();
                break;
            case R.id.tv_cart_submit_enquiry://询价单
                submitInquiry();
                break;

        }
    }

    /**
     * Restores the person and delivery way that saveUserPrefs stored under the user code plus
     * "_ou" and "_pw", and picks the invoice default from the user's certification.
     */
    private void loadUserPrefs() {//用户基本信息
        String orderer = (String) SPUtil.get(SessionManager.currentUser.getUserCode() + "_ou", "");
        deliveryWay = (Integer) SPUtil.get(SessionManager.currentUser.getUserCode() + "_pw", 0);
        passCertified = SessionManager.currentUser.isPassCertified();//是否是资信认证
        // An empty saved value leaves the field as the layout has it.
        if (!TextUtils.isEmpty(orderer) && !orderer.equals("")) {
            mPersonET.setText(orderer);
        }
        if (this.deliveryWay > 0) {
            mDeliveryWaysTV.setText(deliveryWay == 1 ? R.string.delivery1 : R.string.delivery2);
            mDeliveryWaysTV.setTextColor(ContextCompat.getColor(activity, R.color.text_black));
        }
        // Certified users start in mode 3 without a chosen invoice, so they must pick one before
        // submitting. Other users start with no invoice and its label.
        if (passCertified) {
            invoiceMode = 3;
        } else {
            invoiceMode = 1;
            mInvoiceTV.setText(R.string.no_invoice);
            mInvoiceTV.setTextColor(getResources().getColor(R.color.main_black));
            selectedInvoice = null;
        }
    }

    /**
     * Writes the same keys loadUserPrefs reads. An empty person or a deliveryWay of 0 is skipped,
     * so the last stored value stays.
     */
    private void saveUserPrefs() {//保存用户的提货方式和经办人信息
        String orderer = mPersonET.getText().toString().trim();
        if (!TextUtils.isEmpty(orderer)) {
            SPUtil.put(SessionManager.currentUser.getUserCode() + "_ou", orderer);
        }
        if (deliveryWay > 0) {
            SPUtil.put(SessionManager.currentUser.getUserCode() + "_pw", deliveryWay);
        }
    }

    /**
     * Asks for the user's addresses with type 1. The getInvoices observer in initOther picks the
     * default address from the result.
     */
    private void loadAddresses() {//加载地址
        if (invoiceViewModel != null) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("userCode", SessionManager.currentUser.getUserCode());
            params.put("type", 1);
            invoiceViewModel.loadInvoices(params, false);
        }
    }

    /**
     * Requests invoice titles with invoiceType 1, the plain kind that renderInvoiceList shows on
     * the paper tab.
     */
    private void loadPlainInvoices() {//普通发票
        HashMap<String, Object> params = new HashMap<>();
        params.put("userCode", SessionManager.currentUser.getUserCode());
        params.put("invoiceType", 1);
        invoiceViewModel.filterInvoices(params);
    }

    /**
     * invoiceType 2 requests the special titles shown on tab 3.
     */
    private void loadSpecialInvoices() {//专用发票
        HashMap<String, Object> params = new HashMap<>();
        params.put("userCode", SessionManager.currentUser.getUserCode());
        params.put("invoiceType", 2);
        invoiceViewModel.searchInvoices(params);
    }

    /**
     * Sets prepay with no payment day; without a current user nothing changes. It also runs when
     * the user state changes, followed by a new assemble.
     */
    private void resetOrderDefaults() {
        if (SessionManager.currentUser != null) {
            paymentType = 10;
            paymentDay = 0;
        }
    }

    /**
     * Writes the current choices into the intent map and sends it to assembleOrder, and the
     * response redraws shops and totals. Keys are only added or overwritten, never removed.
     * couponList keeps "0" entries, so {A:"12", B:"0"} becomes two entries. Every confirmed popup
     * choice and every address change calls this method.
     */
    private void updateSubmitParams() {
        if (orderParams == null) {
            return;
        }
        if (selectedAddress != null) {
            orderParams.put("deliveryAddressId", selectedAddress.getId());
        }
        if (paymentType != 0) {
            orderParams.put("paymentType", paymentType);
        }
        // paymentDay is sent only for account-period payment, where it is 30 or 60.
        if (paymentType == 30) {
            orderParams.put("paymentDay", paymentDay);
        }
        // The invoice is sent only when both the invoice and its address are chosen.
        if (invoiceAddress != null && selectedInvoice != null) {
            orderParams.put("invoiceId", selectedInvoice.getId());
            orderParams.put("invoiceAddressId", invoiceAddress.getId());
        }
        List<HashMap<String, Object>> couponList = new ArrayList<>();
        for (Map.Entry<String, Object> entry : shopCouponMap.entrySet()) {
            HashMap<String, Object> shopCouponBeans = new HashMap<>();
            shopCouponBeans.put("shopId", entry.getKey());
            shopCouponBeans.put("couponId", entry.getValue());
            couponList.add(shopCouponBeans);
        }
        orderParams.put("couponList", couponList);
        viewModel.assembleOrder(orderParams);
    }

    /**
     * Requires selectedAddress to be non-null. Fills the address block and the scroll tip with
     * province, city and area joined without a separator and followed by the street, then
     * assembles again with the new address id.
     */
    private void showSelectedAddress() {
        addressId = "" + selectedAddress.getId();
        mAddressNameTV.setText(selectedAddress.getUserName());
        mAddressPhoneTV.setText(selectedAddress.getUserPhone());
        String address = TextUtils.isEmpty(selectedAddress.getAddress()) ? "" : selectedAddress.getAddress();
        String addressCity = selectedAddress.getProvince() + selectedAddress.getCity() + selectedAddress.getArea();
        String addr = addressCity + address;
        mAddressCityTV.setText(addressCity);
        mAddressTV.setText(address);
        mAddressInfoLL.setVisibility(View.VISIBLE);
        mAddressEmptyTV.setVisibility(View.GONE);
        mAddressTipTV.setText(getString(R.string.address_tip, addr));
        updateSubmitParams();
    }

    /**
     * Draws one row per product of a shop into parentLL. It adds the shop's product count to
     * productCount and counts non-credit products while paymentDay is 30 or 60, so callers must
     * reset both counters first, as refreshShopList does.
     */
    private void renderShopProducts(LinearLayout parentLL, ShopBean shop) {
        parentLL.removeAllViews();
        productCount += shop.getProductList().size();
        for (int d = 0; d < shop.getProductList().size(); d++) {
            ProductBean product = shop.getProductList().get(d);
            View productView = layoutInflater.inflate(R.layout.item_cart_product_info, null);
            SwipeMenuLayout swipeMenuLayout = productView.findViewById(R.id.sl_item);
            LinearLayout discountFeeLL = productView.findViewById(R.id.discount_fee_ll);
            RoundedImageView productIV = productView.findViewById(R.id.product_info_iv);
            TextView nonCreditTV = productView.findViewById(R.id.non_credit_tv);
            TextView isCreditTV = productView.findViewById(R.id.is_credit_tv);
            TextView productNameTV = productView.findViewById(R.id.product_info_name_tv);
            TextView productAttrTV = productView.findViewById(R.id.product_info_attr_tv);
            TextView productBrandTV = productView.findViewById(R.id.product_info_brand_tv);
            TextView productExpectedTV = productView.findViewById(R.id.product_expected_tv);
            TextView productPriceTV = productView.findViewById(R.id.product_info_price_tv);
            TextView productQuantityTV = productView.findViewById(R.id.product_info_quantity_tv);
            LinearLayout giftLL = productView.findViewById(R.id.gift_ll);
            TextView discountPriceTV = productView.findViewById(R.id.product_info_promotion_tv);
            TextView residueNumTV = productView.findViewById(R.id.product_info_residue_tv);
            TextView screenTV = productView.findViewById(R.id.product_info_screen_tv);
            View productLineV = productView.findViewById(R.id.product_line_v);

            swipeMenuLayout.setSwipeEnable(false);
            discountFeeLL.setVisibility(View.GONE);
            residueNumTV.setVisibility(View.GONE);
            productLineV.setVisibility(View.VISIBLE);
            if (d == shop.getProductList().size() - 1) {//最后一条隐藏虚线
                productLineV.setVisibility(View.GONE);
            }
            boolean isCreditFlg = product.isCredit();//产品是否有资信
            isCreditTV.setVisibility(isCreditFlg ? View.VISIBLE : View.GONE);
            // Non-credit marks appear only for the account-period options, where submitOrder
            // leaves such products out of the order.
            if (paymentDay == 30 || paymentDay == 60) {
                if (!isCreditFlg) {//非资信
                    nonCreditTV.setVisibility(View.VISIBLE);
                    nonCreditCount++;
                } else {
                    nonCreditTV.setVisibility(View.GONE);
                }
            } else {
                nonCreditTV.setVisibility(View.GONE);
            }
            //显示活动信息
            if (product.getDiscountInfo() != null) {
                discountPriceTV.setText(AppUtils.firstNonEmpty(product.getDiscountInfo().getContent(), "促销"));
                discountPriceTV.setVisibility(View.VISIBLE);
            } else {
                discountPriceTV.setVisibility(View.GONE);
            }
            String brand = AppUtils.firstNonEmpty(product.getProductBrand(), "");
            String attributeValue = AppUtils.firstNonEmpty(product.getAttributeValue(), "");
            productNameTV.setText(AppUtils.firstNonEmpty(product.getProductName(), ""));
            productAttrTV.setText(getString(R.string.settlement_spec, attributeValue));
            productBrandTV.setText(getString(R.string.settlement_brand, brand));
            // A price containing "-" is a range, and gets a fixed label instead of the formatted
            // amount.
            if (product.getPrice().contains("-")) {//价格区间
                productPriceTV.setText(R.string.one_pro_price);
            } else {
                String priceFormat = getString(R.string.price, product.getPrice());
                Spannable wordtoSpan = new SpannableString(priceFormat);
                AbsoluteSizeSpan span = new AbsoluteSizeSpan((int) DensityUtils.spToPx(activity, 10));//第一个参数为字体大小
                // Only the first character of the formatted price is shrunk to 10sp.
                wordtoSpan.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                productPriceTV.setText(wordtoSpan);
            }
            String deliveryTime = "0";
            // A delivery time that fails the digit check counts as "0". Anything under 1 shows the
            // enquiry text, so "5" shows a 5-day delivery and "0" shows the enquiry text.
            if (AppUtils.isDigitsOnly(product.getDeliveryTime())) {
                deliveryTime = product.getDeliveryTime();
            }
            if (Integer.valueOf(deliveryTime) < 1) {
                productExpectedTV.setText(R.string.enquiry_price);
            } else {
                productExpectedTV.setText(activity.getString(R.string.delivery, deliveryTime));
            }
            productQuantityTV.setText("x" + product.getQuantity());
            // Gifts are drawn only when the product has any.
            if (product.getPresentList() != null && product.getPresentList().size() > 0) {
                giftLL.setPadding(0, 0, 0, 0);
                renderGifts(giftLL, product.getPresentList());
            }
            ImageLoader2.getInstance().display(activity, product.getProductImage(), productIV);
            screenTV.setOnClickListener(new View.OnClickListener() {//查看商品规格
                @Override
                public void onClick(View v) {
                    showSpecPopup(product);
                }
            });
            parentLL.addView(productView);
        }
    }

    /**
     * Clears parentLL and adds one row per gift with its content and quantity. Tapping a gift of
     * type 1 opens its product detail by objectId; other types show a no-detail toast.
     */
    private void renderGifts(LinearLayout parentLL, List<GiftBean> presentList) {
        parentLL.removeAllViews();
        for (int g = 0; g < presentList.size(); g++) {
            GiftBean gift = presentList.get(g);
            View giftView = layoutInflater.inflate(R.layout.item_gift_info, null);
            TextView gifTV2 = giftView.findViewById(R.id.gift_info_name_tv);
            TextView gifTV3 = giftView.findViewById(R.id.gift_info_tv);
            TextView giftQuantityTV = giftView.findViewById(R.id.gift_quantity_tv);

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) gifTV3.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            gifTV3.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams bp60 = (LinearLayout.LayoutParams) giftQuantityTV.getLayoutParams();
            bp60.setMargins((int) DensityUtils.dpToPx(activity, 12), 0, 0, 0);
            giftQuantityTV.setLayoutParams(bp60);
            giftQuantityTV.setText("x" + gift.getQuantity());
            gifTV2.setText(AppUtils.firstNonEmpty(gift.getContent(), ""));

            giftView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {//点击跳转到商品详情
                    if (gift.getType() == 1) {
                        ProductDetailActivity.start(activity, gift.getObjectId());
                    } else {
                        ToastUtils.show(R.string.ui_no_detail);
                    }
                }
            });
            parentLL.addView(giftView);
        }
    }

    /**
     * Adds a placeholder coupon with id "0" to the shop's own list once, so a no-coupon row is
     * always offered. Because the list belongs to the shop, the placeholder lasts until the next
     * assemble response replaces the shops. A second call while the popup is showing closes it
     * instead.
     */
    public void showCouponPopup(ShopBean shop) {
        boolean isZeroCoupon = false;
        List<CouponBean> coupons = shop.getCouponList();
        for (int c = 0; c < coupons.size(); c++) {
            if (coupons.get(c).getId().equals("0")) {
                isZeroCoupon = true;
                break;
            }
        }
        if (!isZeroCoupon) {
            CouponBean zeroCoupon = new CouponBean();
            zeroCoupon.setId("0");
            coupons.add(zeroCoupon);
        }
        if (couponPopup2 != null && couponPopup2.isShowing()) {
            couponPopup2.dismiss();
        } else {
            View contentView = layoutInflater.inflate(R.layout.popup_coupon2, null);
            TextView titleTV = contentView.findViewById(R.id.coupon_title_tv);
            ImageView closeIV = contentView.findViewById(R.id.coupon_close_iv);
            TextView nonTV = contentView.findViewById(R.id.non_tv);
            LinearLayout footLL = contentView.findViewById(R.id.foot_ll);
            RecyclerView couponRecyclerView = contentView.findViewById(R.id.coupon_rv);
            footLL.setVisibility(View.VISIBLE);
            nonTV.setVisibility(View.GONE);
            titleTV.setText(R.string.enable_coupon);
            closeIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    couponPopup2.dismiss();
                }
            });
            couponAdapter2 = new DelegateAdapter<CouponBean>(activity, R.layout.item_no_used_coupon, coupons) {
                @Override
                public void convert(ViewHolder holder, CouponBean coupon, int pos) {
                    TextView couponTV = holder.getView(R.id.item_no_used_coupon_name_tv);
                    ImageView selectedIV = holder.getView(R.id.img_coupon_selected);
                    // Each coupon is tagged with the shop id so isCouponSelected and the click can
                    // key shopCouponMap by shop.
                    coupon.setShopId(shop.getShopId());
                    if (isCouponSelected(coupon)) {
                        selectedIV.setImageResource(R.mipmap.ic_coupon_select);
                    } else {
                        selectedIV.setImageResource(R.mipmap.ic_brand_screen_normal);
                    }
                    if (coupon.getId().equals("0")) {
                        couponTV.setText(R.string.no_use_coupon);
                    } else {
                        StringBuffer stringBuffer = new StringBuffer();
                        // The row text starts with the minus amount and then the rule: type 1
                        // shows the order threshold and discount amount, any other type the
                        // threshold and discount rate.
                        stringBuffer.append("-" + coupon.getOrderDiscountsPrice() + "：");
                        if (coupon.getType() == 1) {
                            stringBuffer.append(getString(R.string.coupon1, String.valueOf(coupon.getOrderPrice()), AppUtils.trimTrailingZeros(coupon.getOrderDiscountsPrice())));//满XX元减XX元
                        } else {//按折扣
                            stringBuffer.append(getString(R.string.coupon2, String.valueOf(coupon.getOrderPrice()), AppUtils.trimTrailingZeros(coupon.getOrderDiscount())));
                        }
                        couponTV.setText(stringBuffer);
                    }
                    holder.getRootView().setOnClickListener(new View.OnClickListener() {//点击选中的优惠卷对象状态
                        @Override
                        public void onClick(View v) {
                            // Taps within 400 ms of the previous one are ignored.
                            if (MyApp.getInstance().isFastClick(400)) {
                                return;
                            }
                            // Choosing "0" sets the shop back to no coupon; any other coupon
                            // replaces the shop's entry.
                            if (coupon.getId().equals("0")) {//不使用优惠卷
                                clearShopCoupon(coupon);
                            } else {
                                shopCouponMap.put(coupon.getShopId(), coupon.getId());
                            }
                            coupons.get(pos).setGetFlag(!coupon.isGetFlag());//标识此优惠卷是否选中
                            // The new selection goes into the assemble request at once. When the
                            // response comes, refreshShopList rebuilds the map from the coupon ids
                            // the server returns.
                            updateSubmitParams();
                            couponAdapter2.notifyDataSetChanged();
                            couponPopup2.dismiss();
                        }
                    });
                }
            };
            couponRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
            couponRecyclerView.setAdapter(couponAdapter2);
            couponPopup2 = new CommonPopupWindow(activity, contentView);
            couponPopup2.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Returns true when shopCouponMap holds exactly this coupon id for the coupon's shop. The
     * coupon's shopId must be set first, as convert does.
     */
    private boolean isCouponSelected(CouponBean bean) {
        boolean isSelected = false;
        for (Map.Entry<String, Object> entry : shopCouponMap.entrySet()) {
            if (entry.getKey().equals(bean.getShopId()) && entry.getValue().equals(bean.getId())) {
                isSelected = true;
            }
        }
        return isSelected;
    }

    /**
     * Sets the coupon's shop to "0" if that shop is already in the map; a shop missing from the
     * map stays missing.
     */
    private void clearShopCoupon(CouponBean coupon) {//清空优惠卷
        for (Map.Entry<String, Object> entry : shopCouponMap.entrySet()) {
            if (entry.getKey().equals(coupon.getShopId())) {
                shopCouponMap.remove(entry.getKey());
                shopCouponMap.put(coupon.getShopId(), "0");
                // Leaving the loop right after changing the map avoids going on through an entry
                // set that has just been modified.
                break;
            }
        }
    }

    /**
     * The pooled task only posts back to the UI thread, so all view work runs there. It reads
     * orderAssemble when the posted runnable runs, not when it is queued.
     */
    private void refreshPriceSummary() {//刷新总计
        ThreadPoolManager.getInstance().getExecutor().submit(new Runnable() {
            @Override
            public void run() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mTotalMoneyTV.setText(getString(R.string.price2, orderAssemble.getSumRealOrderPrice()));//总金额
                        mTotalFreightTV.setText(getString(R.string.price2, orderAssemble.getSumFreightPrice()));//总运费
                        mMoneyTV.setText(getString(R.string.price2, orderAssemble.getSumOrderPrice()));//应付金额
                        // orderPrice keeps the payable sum for the payment screen.
                        orderPrice = orderAssemble.getSumOrderPrice();
                        // Account-period payment shows a no-discount note instead of the discount
                        // total.
                        if (paymentType == 30) {
                            mMoneyTipTV.setText(R.string.account_tip);
                        } else {
                            mMoneyTipTV.setText(getString(R.string.pay_paid, orderAssemble.getSumDiscountPrice()));//已优惠
                        }
                        mMoneyTipTV.setVisibility(View.VISIBLE);
                        // The free-freight label shows only above 99: 99.50 shows it, 99 does not.
                        mFreeFreightTV.setVisibility(orderAssemble.getSumOrderPrice() > 99 ? View.VISIBLE : View.GONE);//是否包邮
                    }
                });
            }
        });
    }

    //展示提货信息
    private void refreshShopList() {
        // Each draw starts from empty: views, counters, the coupon map and the self-operated flag
        // are all reset. Calling it again after a payment change therefore marks non-credit
        // products again without counting them twice.
        mShopProductListLL.removeAllViews();
        productCount = 0;
        nonCreditCount = 0;
        shopCouponMap.clear();
        hasSelfOperatedShop = false;
        for (int s = 0; s < shopList.size(); s++) {
            currentShop = shopList.get(s);
            View shopView = layoutInflater.inflate(R.layout.item_product_info, null);
            LinearLayout productListLL = shopView.findViewById(R.id.product_list_ll);
            TagTextView merchantNameTV = shopView.findViewById(R.id.merchant_name_tv);
            View dividerV = shopView.findViewById(R.id.shop_divider_v);
            // Once any shop is self-operated, the flag stays true for the rest of the loop.
            if (!hasSelfOperatedShop) {
                hasSelfOperatedShop = currentShop.getShopType() == 1;
            }
            String merge = getString(R.string.merchant_name, currentShop.getShopName());//商家名称
            if (currentShop.getShopType() == 1) {
                merchantNameTV.setContentAndOneSelfTag(merge + " ");//自营
            } else {
                merchantNameTV.setText(merge);
            }
            if (s == shopList.size() - 1) {//最后一条隐藏虚线
                dividerV.setVisibility(View.GONE);
            } else {
                if (dividerV.getVisibility() == View.GONE) {
                    dividerV.setVisibility(View.VISIBLE);
                }
            }
            // Each shop's coupon starts as the server's coupon id or "0". With shop A returning
            // "5" and shop B none, the map becomes {A:"5", B:"0"}.
            shopCouponMap.put(currentShop.getShopId(), AppUtils.firstNonEmpty(currentShop.getCouponId(), "0"));//优惠卷的id
            // The coupon, company and self-discount rows are single views overwritten for each
            // shop, so after the loop they show the last shop's values.
            mDiscountCouponTV.setText(getString(R.string.price2, currentShop.getCouponDiscount()));//优惠卷费用
            mCompanySelfTV.setText(getString(R.string.price2, currentShop.getCompanyDiscount()));//公司自营费用
            if (currentShop.getCouponList() != null && currentShop.getCouponList().size() > 0) {
                mDiscountCouponFlgIV.setVisibility(View.VISIBLE);//显示优惠卷标识
            } else {
                mDiscountCouponFlgIV.setVisibility(View.GONE);
            }
            if (currentShop.getProductDiscount() > 0) {//自营产品优惠
                mSelfDiscountFeeLL.setVisibility(View.VISIBLE);
                mSelfDiscountFeeTV.setText(getString(R.string.price2, currentShop.getProductDiscount()));//自营费用
            } else {
                mSelfDiscountFeeLL.setVisibility(View.GONE);
            }
            renderShopProducts(productListLL, currentShop);
            mShopProductListLL.addView(shopView);
        }
        // The heading shows the product total summed across all shops.
        mProductInfoNumTV.setText(getString(R.string.title_product_info) + "(" + productCount + ")");//商品清单(n)
    }

    /**
     * Draws one node per approval step into mReviewLL. The section is shown only for certified
     * users with at least one node, but the rows are rebuilt either way.
     */
    private void refreshReviewProcess() {
        if (processNodes.size() > 0 && SessionManager.currentUser.isPassCertified()) {
            mReviewProcessRootLL.setVisibility(View.VISIBLE);
        } else {
            mReviewProcessRootLL.setVisibility(View.GONE);
        }
        mReviewLL.removeAllViews();
        for (int c = 0; c < processNodes.size(); c++) {
            ProcessNodeBean processNode = processNodes.get(c);
            View processNodeView = layoutInflater.inflate(R.layout.item_review_process, null);
            FrameLayout topLineFL = processNodeView.findViewById(R.id.top_line_fl);
            ImageView processStatusIV = processNodeView.findViewById(R.id.date_iv);
            FrameLayout bottomLineFL = processNodeView.findViewById(R.id.bottom_line_fl);
            TextView processDepartmentTV = processNodeView.findViewById(R.id.store_tv);
            TextView processCodeTV = processNodeView.findViewById(R.id.item_address_code_tv);
            TextView processPersonTV = processNodeView.findViewById(R.id.item_address_name_tv);
            ImageView headIV = processNodeView.findViewById(R.id.head_iv);
            TextView processPersonBTV = processNodeView.findViewById(R.id.user_name_tv);
            // The short text from AppUtils.getTail on the name is shown in place of the avatar
            // when there is no head image.
            processPersonTV.setText(AppUtils.getTail(processNode.getAssigneeName(), 2));
            processDepartmentTV.setText(processNode.getLevel());
            processCodeTV.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(processNode.getHeadUrl())) {//显示头像
                processPersonTV.setVisibility(View.GONE);
                headIV.setVisibility(View.VISIBLE);
                // The head image is cropped to a circle, with a default picture on error.
                Glide.with(activity).load(processNode.getHeadUrl()).apply(new RequestOptions().circleCrop().error(R.mipmap.ic_defaut_heard)).into(headIV);
            } else {
                processPersonTV.setVisibility(View.VISIBLE);
                headIV.setVisibility(View.GONE);
            }
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) processPersonTV.getLayoutParams();
            // The first node's upper line is INVISIBLE rather than GONE, so its space is kept.
            // Later nodes get a 20dp top margin on the name text.
            if (c == 0) {//第一条布局隐藏
                topLineFL.setVisibility(View.INVISIBLE);
                linearParams.setMargins(0, 0, 0, 0);
            } else {
                topLineFL.setVisibility(View.VISIBLE);
                linearParams.setMargins(0, (int) DensityUtils.dpToPx(activity, 20), 0, 0);
            }
            //审核状态 (0: 待审核,1: 通过)
            if (!TextUtils.isEmpty(processNode.getAudit()) && processNode.getAudit().equals("1")) {//审核通过
                // Audit "1" gets the finished icon and a green upper line, and "0" the normal icon
                // and a gray line. Any other or empty value keeps the layout's icon with a gray
                // line.
                processStatusIV.setImageResource(R.mipmap.ic_circular_finish);
                topLineFL.setBackgroundColor(ContextCompat.getColor(activity, R.color.point_green));
            } else if (!TextUtils.isEmpty(processNode.getAudit()) && processNode.getAudit().equals("0")) {//待审核

                processStatusIV.setImageResource(R.mipmap.ic_brand_screen_normal);
                topLineFL.setBackgroundColor(ContextCompat.getColor(activity, R.color.gray_bebebe));
            } else {
                topLineFL.setBackgroundColor(ContextCompat.getColor(activity, R.color.gray_bebebe));
            }
            processPersonBTV.setText(processNode.getAssigneeName());
            if (c < processNodes.size() - 1) {
                bottomLineFL.setVisibility(View.VISIBLE);
            } else {
                bottomLineFL.setVisibility(View.GONE);//最后一条隐藏
            }
            //图标底部的线条颜色处理
            if (c < processNodes.size() - 1) {
                // The line below a node takes the color of the next node: green when that node
                // passed, gray otherwise. For audits [1, 0], the first node's lower line is gray
                // and the second node has none.
                ProcessNodeBean processNode1 = processNodes.get(c + 1);
                if (!TextUtils.isEmpty(processNode1.getAudit()) && processNode1.getAudit().equals("1")) {//审核通过
                    bottomLineFL.setBackgroundColor(ContextCompat.getColor(activity, R.color.point_green));
                } else {
                    bottomLineFL.setBackgroundColor(ContextCompat.getColor(activity, R.color.gray_bebebe));
                }
            }
            processPersonTV.setLayoutParams(linearParams);
            mReviewLL.addView(processNodeView);
        }
    }

    /**
     * Bottom popup for the delivery way; a second call while it shows closes it. tempDeliveryWay
     * starts from the committed value, and only confirm commits it, so closing drops the pick. The
     * way is not part of the assemble request; submitOrder sends it as dispatchType.
     */
    private void showDeliveryPopup() {//发货方式选择
        tempDeliveryWay = deliveryWay;
        KeyboardUtils.hideSoftInput(activity);//隐藏软键盘
        if (deliveryPopup != null && deliveryPopup.isShowing()) {
            deliveryPopup.dismiss();
        } else {
            View contentView = layoutInflater.inflate(R.layout.popup_delivery_way, null);
            ImageView closeIV = contentView.findViewById(R.id.close_iv);
            LinearLayout selfLL = contentView.findViewById(R.id.self_ll);
            ImageView selfIV = contentView.findViewById(R.id.self_iv);
            LinearLayout deliveryLL = contentView.findViewById(R.id.delivery_ll);
            ImageView deliveryIV = contentView.findViewById(R.id.delivery_iv);
            TextView sureTV1 = contentView.findViewById(R.id.sure_tv1);

            selfIV.setImageResource(R.mipmap.ic_delete_no_select);
            deliveryIV.setImageResource(R.mipmap.ic_delete_no_select);
            // The confirm button is gray until a way has been committed, and turns red as soon as
            // one is picked.
            if (deliveryWay == 0) {
                sureTV1.setBackgroundColor(ContextCompat.getColor(activity, R.color.tv_b4b4b4));
            } else {
                sureTV1.setBackgroundColor(ContextCompat.getColor(activity, R.color.red_theme));
            }
            switch (deliveryWay) {
                case 1:
                    selfIV.setImageResource(R.mipmap.ic_delete_select);
                    break;
                case 2:
                    deliveryIV.setImageResource(R.mipmap.ic_delete_select);
                    break;
            }

            selfLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tempDeliveryWay = 1;
                    selfIV.setImageResource(R.mipmap.ic_delete_select);
                    deliveryIV.setImageResource(R.mipmap.ic_delete_no_select);
                    sureTV1.setBackgroundColor(ContextCompat.getColor(activity, R.color.red_theme));
                }
            });
            deliveryLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tempDeliveryWay = 2;
                    deliveryIV.setImageResource(R.mipmap.ic_delete_select);
                    selfIV.setImageResource(R.mipmap.ic_delete_no_select);
                    sureTV1.setBackgroundColor(ContextCompat.getColor(activity, R.color.red_theme));
                }
            });

            sureTV1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirming with nothing picked shows the hint and keeps the popup open.
                    if (tempDeliveryWay > 0) {
                        deliveryWay = tempDeliveryWay;
                        mDeliveryWaysTV.setText(deliveryWay == 1 ? R.string.delivery1 : R.string.delivery2);
                        mDeliveryWaysTV.setTextColor(ContextCompat.getColor(activity, R.color.text_black));
                        deliveryPopup.dismiss();
                    } else {
                        ToastUtils.show(R.string.delivery_ways_hint);
                    }
                }
            });

            closeIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deliveryPopup.dismiss();
                }
            });

            deliveryPopup = new CommonPopupWindow(activity, contentView);
            deliveryPopup.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Bottom popup with three tabs: none, plain and special. invoiceTab starts from invoiceMode,
     * rows tick pendingInvoice, and confirm commits both. The add button closes this popup and
     * opens the title form for the current tab.
     */
    private void showInvoicePopup() {//发票选项
        KeyboardUtils.hideSoftInput(activity);//隐藏软键盘
        if (invoicePopup != null && invoicePopup.isShowing()) {
            invoicePopup.dismiss();
        } else {
            View contentView = layoutInflater.inflate(R.layout.popup_invoice, null);
            invoiceTab1TV = contentView.findViewById(R.id.invoice_tab1_tv);
            invoiceTab2TV = contentView.findViewById(R.id.invoice_tab2_tv);
            invoiceTab3TV = contentView.findViewById(R.id.invoice_tab3_tv);
            TextView cancelTV = contentView.findViewById(R.id.invoice_cancel_tv);
            TextView sureTV = contentView.findViewById(R.id.invoice_sure_tv);
            invoiceListRootLL = contentView.findViewById(R.id.invoice_list_root_ll);
            invoiceListLL = contentView.findViewById(R.id.invoice_list_ll);
            TextView addTV = contentView.findViewById(R.id.add_tv);

            sureTV.setBackgroundColor(ContextCompat.getColor(activity, R.color.main_release));

            invoiceTab = invoiceMode;
            // Certified users cannot choose plain invoices, so that tab is hidden and the add
            // button starts with the special form text.
            if (passCertified) {//资信认证用户不显示普通发票
                invoiceTab2TV.setVisibility(View.GONE);
                addTV.setText(R.string.new_invoice3);
            }

            refreshInvoiceList();
            invoiceTab1TV.setOnClickListener(new View.OnClickListener() {//不开发票
                @Override
                public void onClick(View v) {
                    invoiceTab = 1;
                    refreshInvoiceList();
                }
            });
            invoiceTab2TV.setOnClickListener(new View.OnClickListener() {//增值税普通发票(纸质)
                @Override
                public void onClick(View v) {
                    invoiceTab = 2;
                    refreshInvoiceList();
                    addTV.setText(R.string.new_invoice1);//新增普通发票抬头
                }
            });
            invoiceTab3TV.setOnClickListener(new View.OnClickListener() {//增值税专用发票
                @Override
                public void onClick(View v) {
                    invoiceTab = 3;
                    refreshInvoiceList();
                    addTV.setText(R.string.new_invoice3);
                }
            });
            addTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    invoicePopup.dismiss();
                    showInvoiceTitlePopup(invoiceTab);
                }
            });
            cancelTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    invoicePopup.dismiss();
                }
            });
            sureTV.setOnClickListener(new View.OnClickListener() {//选中发票
                @Override
                public void onClick(View v) {
                    // invoiceMode and selectedInvoice change as soon as confirm is tapped. The
                    // checks below only choose the label and whether the popup closes.
                    invoiceMode = invoiceTab;
                    selectedInvoice = pendingInvoice;
                    if (invoiceMode == 1) {//不开发票
                        mInvoiceAddressLL.setVisibility(View.GONE);
                        invoicePopup.dismiss();
                        mInvoiceTV.setText(R.string.no_invoice);//不开发票
                        mInvoiceTV.setTextColor(getResources().getColor(R.color.main_black));
                        selectedInvoice = null;
                        pendingInvoice = null;
                    } else {
                        if (selectedInvoice == null) {
                            ToastUtils.show(R.string.invoice_hint);
                            mInvoiceAddressLL.setVisibility(View.GONE);
                        } else {
                            // An invoice from the wrong list is dropped: mode 2 keeps only
                            // invoiceType 1 or less, and mode 3 keeps only types above 1. A type 2
                            // invoice confirmed on tab 2 is cleared, and the hint shows with the
                            // popup still open.
                            if (invoiceMode == 2) {//普通纸质发票，不加载专用发票
                                if (selectedInvoice.getInvoiceType() > 1) selectedInvoice = null;
                            } else {
                                if (selectedInvoice.getInvoiceType() <= 1) selectedInvoice = null;
                            }
                            mInvoiceAddressLL.setVisibility(View.VISIBLE);
                            if (selectedInvoice == null) {
                                ToastUtils.show(R.string.invoice_hint);
                            } else {
                                if (invoiceMode == 2) {
                                    mInvoiceTV.setText(getString(R.string.invoice1, selectedInvoice.getTitle()));//普通发票
                                } else {
                                    mInvoiceTV.setText(getString(R.string.invoice2, selectedInvoice.getTitle()));//专用发票
                                }
                                mInvoiceTV.setTextColor(getResources().getColor(R.color.main_black));
                                updateSubmitParams();
                                invoicePopup.dismiss();
                            }
                        }
                    }
                }
            });

            invoicePopup = new CommonPopupWindow(activity, contentView);
            invoicePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // With an invoice mode but no invoice, the label falls back to the generic
                    // plain or special text. pendingInvoice is then reset to the committed
                    // invoice, so the next opening ticks that one.
                    if (selectedInvoice == null && invoiceMode > 1) {
                        if (invoiceMode == 2) {
                            mInvoiceTV.setText(R.string.invoice);//开普通发票
                        } else {
                            mInvoiceTV.setText(R.string.special_invoice);//开专用发票
                        }
                    }
                    pendingInvoice = selectedInvoice;
                    invoicePopup.bgAlpha(1f);
                }
            });
            invoicePopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            invoicePopup.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Redraws the list for invoiceTab: tab 1 hides it, tab 2 shows plain titles, and any other
     * value the special ones; then it highlights the tab. It needs the popup's views, so it only
     * works after showInvoicePopup has inflated them.
     */
    private void refreshInvoiceList() {
        invoiceListRootLL.setVisibility(View.VISIBLE);
        if (invoiceTab == 1) {
            invoiceListRootLL.setVisibility(View.GONE);
        } else if (invoiceTab == 2) {
            renderInvoiceList(true, plainInvoiceList);
        } else {
            renderInvoiceList(false, specialInvoiceList);
        }
        highlightInvoiceTab(invoiceTab);
    }

    /**
     * Form for a new invoice title, where pos is the tab that opened it. Any pos below 3, tab 1
     * included, gives the plain form with an organisation or personal choice; 3 gives the special
     * form with bank fields. Saving calls checkInvoice and sets pendingInvoiceRefresh, and the
     * observers in initOther then close this form and reopen the invoice list.
     */
    private void showInvoiceTitlePopup(int pos) {
        if (invoiceTitlePopup != null && invoiceTitlePopup.isShowing()) {
            invoiceTitlePopup.dismiss();
        } else {
            View contentView = layoutInflater.inflate(R.layout.popup_invoice_title, null);
            View bgV = contentView.findViewById(R.id.bg_v);
            TextView titleTV = contentView.findViewById(R.id.invoice_title_tv);
            LinearLayout orgLL = contentView.findViewById(R.id.org_ll);
            LinearLayout personLL = contentView.findViewById(R.id.person_ll);
            TextView invoice1TV = contentView.findViewById(R.id.invoice1_tv);
            TextView invoice2TV = contentView.findViewById(R.id.invoice2_tv);
            EditText orgNameET = contentView.findViewById(R.id.org_name_et);
            LinearLayout personCodeLL = contentView.findViewById(R.id.person_code_ll);
            EditText creditCodeET = contentView.findViewById(R.id.credit_code_et);
            EditText bankNumberET = contentView.findViewById(R.id.bank_number_et);
            EditText bankNameET = contentView.findViewById(R.id.bank_name_et);
            EditText bankPhoneET = contentView.findViewById(R.id.bank_phone_et);
            EditText bankAddressET = contentView.findViewById(R.id.bank_address_et);
            TextView cancelTV = contentView.findViewById(R.id.invoice_title_cancel_tv);
            TextView sureTV = contentView.findViewById(R.id.invoice_title_sure_tv);
            sureTV.setBackgroundColor(ContextCompat.getColor(activity, R.color.main_release));
            if (pos < 3) {
                invoice2TV.setVisibility(View.VISIBLE);
                orgLL.setVisibility(View.VISIBLE);
                personLL.setVisibility(View.GONE);
                titleTV.setText(R.string.normal_invoice_title);//增值税普通（纸质）发票
            } else {
                //增值税专用发票
                invoice2TV.setVisibility(View.GONE);
                orgLL.setVisibility(View.GONE);
                personLL.setVisibility(View.VISIBLE);
                titleTV.setText(R.string.special_invoice_title);
            }
            invoice1TV.setOnClickListener(new View.OnClickListener() {//单位
                @Override
                public void onClick(View v) {
                    // personalInvoiceTitle is a field, so it keeps its value across openings of
                    // this form.
                    personalInvoiceTitle = false;
                    personCodeLL.setVisibility(View.VISIBLE);
                    invoice1TV.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_brand_screen_select, 0, 0, 0);
                    invoice2TV.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_brand_screen_normal, 0, 0, 0);
                }
            });
            invoice2TV.setOnClickListener(new View.OnClickListener() {//个人
                @Override
                public void onClick(View v) {
                    personalInvoiceTitle = true;
                    personCodeLL.setVisibility(View.INVISIBLE);
                    invoice2TV.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_brand_screen_select, 0, 0, 0);
                    invoice1TV.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_brand_screen_normal, 0, 0, 0);
                }
            });
            cancelTV.setOnClickListener(new View.OnClickListener() {//取消
                @Override
                public void onClick(View v) {
                    // Cancel asks for confirmation first; confirming returns to the invoice popup.
                    showConfirmPopup2();
                }
            });
            sureTV.setOnClickListener(new View.OnClickListener() {//确定
                @Override
                public void onClick(View v) {
                    String name = orgNameET.getText().toString().trim();//单位名称
                    String code = creditCodeET.getText().toString().trim();
                    // Checks run in order and stop at the first failure: title, then credit code,
                    // then, for special titles, bank name, account, phone and registered address.
                    if (TextUtils.isEmpty(name)) {
                        ToastUtils.show(R.string.invoice_title_hint);//请输入发票抬头
                        return;
                    }
                    // The credit code is needed for an organisation title on plain invoices and is
                    // always needed on special invoices. pos is the tab that opened this popup.
                    if (!personalInvoiceTitle && TextUtils.isEmpty(code) && pos < 3) {
                        ToastUtils.show(R.string.code_hint1);//统一社会信用代码
                        return;
                    }
                    //增值税专用发票，信用代码必填
                    if (TextUtils.isEmpty(code) && pos == 3) {
                        ToastUtils.show(R.string.code_hint1);//统一社会信用代码
                        return;
                    }
                    HashMap<String, Object> params = new HashMap<>();
                    // Builds a plain invoice request when the popup was opened from a tab below 3;
                    // otherwise a special invoice with bank details is built.
                    if (pos < 3) {//增值税普通（纸质）
                        params.put("userCode", SessionManager.currentUser.getUserCode());
                        params.put("invoiceType", 1);
                        // titleType 1 is personal and 2 is organisation; a personal title is sent
                        // without a credit code.
                        params.put("titleType", personalInvoiceTitle ? 1 : 2);//1:个人;2:单位
                        params.put("title", name);
                        if (!personalInvoiceTitle) params.put("creditCode", code);
                    } else {//增值税专用发票(需企业抬头)
                        String invoiceBankNumber = bankNumberET.getText().toString().trim();//开户银行账号
                        String invoiceBankName = bankNameET.getText().toString().trim();//开户银行
                        String invoiceBankPhone = bankPhoneET.getText().toString().trim();//开户手机号
                        String invoiceBankAddress = bankAddressET.getText().toString().trim();//注册地址
                        if (TextUtils.isEmpty(invoiceBankName)) {
                            ToastUtils.show(R.string.bank_hint);//请输入开户银行
                            return;
                        }
                        if (TextUtils.isEmpty(invoiceBankNumber)) {
                            ToastUtils.show(R.string.bank_num_hint);//请输入开户银行账号
                            return;
                        }
                        if (TextUtils.isEmpty(invoiceBankPhone)) {
                            ToastUtils.show(R.string.invoice_phone_hint);//请输入开票人联系方式
                            return;
                        }
                        if (TextUtils.isEmpty(invoiceBankAddress)) {
                            ToastUtils.show(R.string.bank_address_hint);//请输入注册地址
                            return;
                        }
                        params.put("title", name);
                        params.put("userCode", SessionManager.currentUser.getUserCode());
                        params.put("invoiceType", 2);
                        params.put("titleType", 2);
                        params.put("creditCode", code);
                        params.put("depositBank", invoiceBankName);//开户银行
                        params.put("bankAccount", invoiceBankNumber);//开户银行账号
                        params.put("registeredAddress", invoiceBankAddress);//注册地址
                        // Special titles are always saved as organisation titles and not as the
                        // default.
                        params.put("isDefault", 0);
                        params.put("mobile", invoiceBankPhone);//开户手机号
                    }
                    if (params.size() > 0) {
                        // pos < 3 marks the save as a plain title.
                        invoiceViewModel.checkInvoice(pos < 3, params);
                        // In the normal flow this turns the flag on; the next list response turns
                        // it off and reopens the invoice popup.
                        pendingInvoiceRefresh = !pendingInvoiceRefresh;
                    }
                }
            });
            bgV.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Touching the dim background closes the form without saving.
                    invoiceTitlePopup.dismiss();
                    return false;
                }
            });
            invoiceTitlePopup = new CommonPopupWindow(activity, contentView);
            invoiceTitlePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    invoiceTitlePopup.bgAlpha(1f);
                }
            });
            invoiceTitlePopup.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
            KeyboardUtils.hideSoftInput(activity);
        }
    }

    /**
     * Asks whether to give up the invoice title form. Confirming closes both popups and reopens
     * the invoice popup; cancelling keeps the form. It reuses the order result layout with its tip
     * hidden.
     */
    private void showConfirmPopup2() {
        KeyboardUtils.hideSoftInput(activity);//隐藏软键盘
        if (confirmPopup != null && confirmPopup.isShowing()) {
            confirmPopup.dismiss();
        } else {
            View contentView = layoutInflater.inflate(R.layout.popup_order_result2, null);
            TextView cancelTV = contentView.findViewById(R.id.cancel_tv);
            TextView sureTV = contentView.findViewById(R.id.sure_tv);
            TextView contentTV = contentView.findViewById(R.id.content_tv);
            TextView tipTV = contentView.findViewById(R.id.tip_tv);
            tipTV.setVisibility(View.GONE);
            contentTV.setText(R.string.account_flg);//确定放弃吗？
            cancelTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmPopup.dismiss();
                }
            });
            sureTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    invoiceTitlePopup.dismiss();
                    confirmPopup.dismiss();
                    showInvoicePopup();
                }
            });
            confirmPopup = new CommonPopupWindow(activity, contentView);
            confirmPopup.setAnimationStyle(R.style.popupWindowRight);
            confirmPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            confirmPopup.showAtLocation(contentView, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Shown after a cash-on-delivery order succeeds. Its single button opens the order list with
     * flg 1 and position 2 and closes this screen. submitting stays true meanwhile, so the order
     * cannot be sent twice.
     */
    private void showOrderResultPopup() {//订单提交结果提示
        if (orderResultPopup != null && orderResultPopup.isShowing()) {
            orderResultPopup.setWindowClick(false);
            orderResultPopup.dismiss();
        } else {
            View contentView = layoutInflater.inflate(R.layout.popup_order_result2, null);
            TextView enquiryTV = contentView.findViewById(R.id.enquiry_tv);
            TextView titleTV = contentView.findViewById(R.id.content_tv);
            TextView cancelTV = contentView.findViewById(R.id.cancel_tv);
            View dividerV = contentView.findViewById(R.id.divider_v);
            TextView sureTV = contentView.findViewById(R.id.sure_tv);
            cancelTV.setVisibility(View.GONE);
            dividerV.setVisibility(View.GONE);
            sureTV.setText(R.string.button_affirm);
            enquiryTV.setText(R.string.submit_result);//订单提交结果
            titleTV.setText(R.string.submit_desc);
            sureTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance().build("/zsd/mromall/MyOrderActivity")
                            .withString("type", getString(R.string.detail_flg1))
                            .withInt("flg", 1)
                            .withInt("position", 2)
                            .navigation();
                    finish();
                }
            });
            orderResultPopup = new CommonPopupWindow(activity, contentView);
            orderResultPopup.setWindowClick(true);
            orderResultPopup.setAnimationStyle(R.style.popupWindowRight);
            orderResultPopup.showAtLocation(contentView, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Bottom popup with four options. Row clicks change paymentType at once and set tempPaymentDay
     * as the pending pick. Confirm copies the pick into paymentDay, redraws the shops and
     * assembles again. The dismiss listener brings paymentType back in line with paymentDay when
     * the popup closes without confirm.
     */
    private void showPaymentPopup() {
        KeyboardUtils.hideSoftInput(activity);//隐藏软键盘
        if (paymentPopup != null && paymentPopup.isShowing()) {
            paymentPopup.dismiss();
        } else {
            View contentView = layoutInflater.inflate(R.layout.popup_order_payment, null);
            ImageView closeIV = contentView.findViewById(R.id.payment_close_iv);

            LinearLayout day1LL = contentView.findViewById(R.id.day1_ll);
            ImageView day1IV = contentView.findViewById(R.id.day1_iv);
            LinearLayout day2LL = contentView.findViewById(R.id.day2_ll);
            ImageView day2IV = contentView.findViewById(R.id.day2_iv);
            LinearLayout day3LL = contentView.findViewById(R.id.day3_ll);
            ImageView day3IV = contentView.findViewById(R.id.day3_iv);
            LinearLayout day4LL = contentView.findViewById(R.id.day4_ll);
            ImageView day4IV = contentView.findViewById(R.id.day4_iv);
            LinearLayout day5LL = contentView.findViewById(R.id.day5_ll);
            TextView sureTV = contentView.findViewById(R.id.payment_sure_tv);

            // The popup opens with the committed option ticked; with paymentDay 0 after
            // resetOrderDefaults, nothing is ticked.
            tempPaymentDay = paymentDay;//当前选中值
            updatePaymentIcons(day1IV, day2IV, day3IV, day4IV);

            day1LL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {//先款支付
                    paymentType = 10;
                    tempPaymentDay = 10;
                    updatePaymentIcons(day1IV, day2IV, day3IV, day4IV);
                    mMoneyTipTV.setText(getString(R.string.pay_paid, orderAssemble.getSumDiscountPrice()));//已优惠
                    sureTV.setBackground(getResources().getDrawable(R.drawable.shape_round_bdfill_mian));
                }
            });

            day2LL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {//货到付款
                    paymentType = 20;
                    tempPaymentDay = 20;
                    updatePaymentIcons(day1IV, day2IV, day3IV, day4IV);
                    mMoneyTipTV.setText(getString(R.string.pay_paid, orderAssemble.getSumDiscountPrice()));//已优惠
                    sureTV.setBackground(getResources().getDrawable(R.drawable.shape_round_bdfill_mian));
                }
            });

            day3LL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {//账期 - 30天
                    // The account-period rows need the account-pay flag set by the check started
                    // in initData; without it the pick is refused.
                    if (!SessionManager.currentUser.isAccountPayFlg()) {
                        ToastUtils.show(R.string.no_accout);
                        return;
                    } else {
                        paymentType = 30;
                        tempPaymentDay = 30;
                        updatePaymentIcons(day1IV, day2IV, day3IV, day4IV);
                        mMoneyTipTV.setText("账期支付订单不可再参与优惠活动");
                        sureTV.setBackground(getResources().getDrawable(R.drawable.shape_round_bdfill_mian));
                    }

                }
            });

            day4LL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {//账期 - 60天
                    if (!SessionManager.currentUser.isAccountPayFlg()) {
                        ToastUtils.show(R.string.no_accout);
                        return;
                    } else {
                        paymentType = 30;
                        // Both account rows use paymentType 30. The 60 in tempPaymentDay tells
                        // them apart and is later sent as paymentDay.
                        tempPaymentDay = 60;
                        updatePaymentIcons(day1IV, day2IV, day3IV, day4IV);
                        mMoneyTipTV.setText("账期支付订单不可再参与优惠活动");
                        sureTV.setBackground(getResources().getDrawable(R.drawable.shape_round_bdfill_mian));
                    }
                }
            });

            sureTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPayWayTipTV.setVisibility(View.GONE);
                    if (paymentType > 0) {
                        paymentDay = tempPaymentDay;
                        if (paymentDay == 10) {
                            mPayWayTV.setText(R.string.payment_way1);//先款支付
                            // The self-operated tip appears only for prepay and cash on delivery,
                            // and only when a self-operated shop is present.
                            if (hasSelfOperatedShop) {
                                mPayWayTipTV.setVisibility(View.VISIBLE);
                            }
                        } else if (paymentDay == 20) {
                            mPayWayTV.setText(R.string.payment_way2);//货到付款
                            if (hasSelfOperatedShop) {
                                mPayWayTipTV.setVisibility(View.VISIBLE);
                            }
                        } else if (paymentDay == 30) {
                            mPayWayTV.setText(R.string.payment_way4);//账期支付(月结30天）
                        } else {
                            mPayWayTV.setText(R.string.payment_way5);//账期支付（月结60天）
                        }
                        // Redrawing the shops marks non-credit products for the new option before
                        // the new assemble request.
                        refreshShopList();
                        updateSubmitParams();
                        paymentPopup.dismiss();
                    } else {
                        ToastUtils.show(R.string.choose_pay_tips);//请选择支付方式
                    }
                }
            });

            closeIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    paymentPopup.dismiss();
                }
            });
            paymentPopup = new CommonPopupWindow(activity, contentView);
            paymentPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    paymentPopup.bgAlpha(1f);
                    // Brings paymentType in line with the committed paymentDay. With 10 committed,
                    // tapping the 30-day row and closing gives paymentType 10 again. With 30
                    // committed, tapping prepay and closing gives 30 again. After a confirm both
                    // already agree. With paymentDay 0, tapping a row and closing sets paymentType
                    // to 0, so checkAndSubmit then asks for a payment way.
                    if (paymentDay < 30 && paymentDay != paymentType) {
                        paymentType = paymentDay;//还原
                    } else if (paymentType != 30 && paymentDay > 20) {
                        paymentType = 30;
                    }
                    mAccountRemarkLine.setVisibility(paymentType == 30 ? View.VISIBLE : View.GONE);//账期支付时显示
                    mAccountRemarkLL.setVisibility(paymentType == 30 ? View.VISIBLE : View.GONE);//账期支付时显示

                }
            });
            paymentPopup.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Sends one purchase inquiry per product in every shop, with the user's name and mobile and
     * the order remark as descriptor.
     */
    private void submitInquiry() {//每个商品提交一条询价申请
        for (ShopBean shop : shopList) {
            for (ProductBean product : shop.getProductList()) {
                HashMap<String, Object> paramMap = new HashMap<>();
                paramMap.put("productId", product.getProductId());
                paramMap.put("productName", product.getProductName());
                paramMap.put("number", product.getQuantity());
                paramMap.put("contacts", SessionManager.currentUser.getName());
                paramMap.put("mobile", SessionManager.currentUser.getMobile());
                paramMap.put("descriptor", mOrderRemarkET.getText().toString().trim());//订单备注
                enquiryViewModel.submitGoodsPurchase(paramMap);
            }
        }
    }

    /**
     * Builds a new order map from the fields and shopList, turns it into JSON and passes it to
     * loadStringList. The string-list observer in initOther handles the result.
     */
    private void submitOrder() {
        // Each early return resets submitting itself, since checkAndSubmit sets it to true before
        // calling this method.
        if (shopList.size() == 0) {
            ToastUtils.show(R.string.unsetting_bill);//结算
            submitting = false;
            return;
        }
        // Refuses the order when every product drawn is non-credit under an account option. 3 of 3
        // is refused; 2 of 3 goes through, and those 2 are left out of prodList below.
        if (this.productCount == nonCreditCount && nonCreditCount > 0) {
            ToastUtils.show(R.string.unsetting_bill);
            submitting = false;
            return;
        }
        // orderer here holds the order remark text and is sent as orderNote; the account remark
        // goes out as extraRequirement.
        String orderer = mOrderRemarkET.getText().toString().trim();
        String orderRemark = mAccountRemarkET.getText().toString().trim();
        String orderPerson = mPersonET.getText().toString().trim();
        // A new map is built here, so the assemble map in the field of the same name is not sent
        // with the order.
        HashMap<String, Object> orderParams = new HashMap<>();
        orderParams.put("userCode", SessionManager.currentUser.getUserCode());
        orderParams.put("paymentType", paymentType);
        orderParams.put("mallType", 1);
        orderParams.put("sourceType", 20);
        orderParams.put("dispatchType", deliveryWay);
        // checkAndSubmit has already made sure selectedAddress is set.
        orderParams.put("deliveryAddressId", selectedAddress.getId());
        // The invoice is sent only for a mode above 1 that has both an invoice and an address.
        if (invoiceMode > 1 && invoiceAddress != null && selectedInvoice != null) {
            orderParams.put("invoiceAddressId", invoiceAddress.getId());//发票地址
            orderParams.put("invoiceId", selectedInvoice.getId());//发票id
        }
        if (paymentType == 30) {
            orderParams.put("paymentDay", paymentDay);//账期天数
        }
        if (!TextUtils.isEmpty(orderer)) {
            orderParams.put("orderNote", orderer);//订单备注
        }
        if (!TextUtils.isEmpty(orderRemark)) {
            orderParams.put("extraRequirement", orderRemark);//其他要求
        }
        if (!TextUtils.isEmpty(orderPerson)) {
            orderParams.put("orderer", orderPerson);//经办人
        }
        List<HashMap<String, Object>> shopParamsList = new ArrayList<>();
        for (int c = 0; c < shopList.size(); c++) {
            ShopBean shopBean = shopList.get(c);
            HashMap<String, Object> shopParams = new HashMap<>();
            shopParams.put("shopId", shopBean.getShopId());//店铺id
            shopParams.put("shopType", shopBean.getShopType());//店铺类型
            List<HashMap<String, Object>> productList = new ArrayList<>();
            for (int p = 0; p < shopBean.getProductList().size(); p++) {
                ProductBean product = shopBean.getProductList().get(p);
                HashMap<String, Object> productParams = new HashMap<>();
                List<HashMap<String, Object>> skuList = new ArrayList<>();
                productParams.put("productId", product.getProductId());
                HashMap<String, Object> skuParams = new HashMap<>();
                skuParams.put("skuId", product.getSkuId());
                skuParams.put("quantity", product.getQuantity());
                skuList.add(skuParams);
                productParams.put("skuList", skuList);
                //账期支付时，非资信商品不能提交订单
                if (paymentType != 30 || product.isCredit()) {
                    // Under account-period payment, non-credit products are dropped. A shop whose
                    // products are all dropped is still sent, with an empty prodList.
                    productList.add(productParams);
                }
            }
            shopParams.put("prodList", productList);
            shopParamsList.add(shopParams);
        }
        //组装优惠卷
        List<HashMap<String, Object>> couponList = new ArrayList<>();
        for (Map.Entry<String, Object> entry : shopCouponMap.entrySet()) {
            HashMap<String, Object> shopCouponBeans = new HashMap<>();
            shopCouponBeans.put("shopId", entry.getKey());
            shopCouponBeans.put("couponId", entry.getValue());
            // Unlike updateSubmitParams, shops with "0" or an empty coupon are left out: {A:"12",
            // B:"0"} sends only A.
            if (!TextUtils.isEmpty(entry.getValue().toString()) && !entry.getValue().toString().equals("0")) {
                couponList.add(shopCouponBeans);
            }
        }
        orderParams.put("couponList", couponList);
        orderParams.put("shopList", shopParamsList);
        String json = new Gson().toJson(orderParams);
        // When already on the UI thread, as after a click, runOnUiThread runs the request at once.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                viewModel.loadStringList(json);
            }
        });
    }

    /**
     * Runs checkAndSubmit for message 1, which scheduleLocationRetry posts. The no-argument
     * Handler binds to the looper of the thread that creates the activity, and onDestroy drops
     * pending messages.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                checkAndSubmit();
            }
        }
    };

    /**
     * The checks run in the order shown, and the first failing one is the one reported to the
     * user. submitting is set before the submission call and blocks repeat taps until a result or a
     * failure resets it.
     */
    private void checkAndSubmit() {//提交订单
        if (!dataLoaded) {
            return;
        }
        if (deliveryWay == 0) {
            ToastUtils.show(R.string.delivery_ways_hint);
            return;
        }
        if (selectedAddress == null) {
            ToastUtils.show(R.string.address_hint);//请选择地址
            return;
        }
        if (paymentType == 0) {
            ToastUtils.show(R.string.choose_pay_tips);//请选择支付方式
            return;
        }

        // The invoice checks apply only to modes 2 and 3; mode 1 needs neither an invoice nor an
        // invoice address.
        if (invoiceMode > 1 && selectedInvoice == null) {
            ToastUtils.show(R.string.invoice_hint);//请选择发票
            return;
        }
        if (invoiceMode > 1 && invoiceAddress == null) {
            ToastUtils.show(R.string.address_hint2);//请选择发票地址
            return;
        }
        // A tap while a submission is running does nothing and shows no message.
        if (!submitting) {
            submitting = true;
            submitOrder();
        }
    }

    /**
     * Clears all four ticks, then ticks the row for tempPaymentDay: 10, 20, 30 or 60, with any
     * other value ticking none. It also shows the account remark row while paymentType is 30.
     */
    private void updatePaymentIcons(ImageView day1IV, ImageView day2IV, ImageView day3IV, ImageView day4IV) {
        day1IV.setImageResource(R.mipmap.ic_delete_no_select);
        day2IV.setImageResource(R.mipmap.ic_delete_no_select);
        day3IV.setImageResource(R.mipmap.ic_delete_no_select);
        day4IV.setImageResource(R.mipmap.ic_delete_no_select);
        mAccountRemarkLine.setVisibility(paymentType == 30 ? View.VISIBLE : View.GONE);//账期支付时显示
        mAccountRemarkLL.setVisibility(paymentType == 30 ? View.VISIBLE : View.GONE);//账期支付时显示

        switch (tempPaymentDay) {//当前选中值
            case 10:
                day1IV.setImageResource(R.mipmap.ic_delete_select);
                break;
            case 20:
                day2IV.setImageResource(R.mipmap.ic_delete_select);
                break;
            case 30:
                day3IV.setImageResource(R.mipmap.ic_delete_select);
                break;
            case 60:
                day4IV.setImageResource(R.mipmap.ic_delete_select);
                break;
        }
    }

    /**
     * Rebuilds the invoice rows, showing only titles of this list's kind. The paper list shows
     * invoiceType 1 and the other list shows types above 1; other rows stay GONE. The row whose id
     * matches pendingInvoice is ticked.
     */
    private void renderInvoiceList(boolean isPaperBased, List<AddressInvoiceBean> invoiceBeans) {
        invoiceListLL.removeAllViews();
        for (int a = 0; a < invoiceBeans.size(); a++) {
            AddressInvoiceBean invoice = invoiceBeans.get(a);
            View invoiceView = layoutInflater.inflate(R.layout.item_invoice_info, null);
            TextView invoiceTypeTV = invoiceView.findViewById(R.id.invoice_type_tv);
            TextView invoiceTitleTV = invoiceView.findViewById(R.id.item_invoice_title_tv);
            TextView invoiceCodeTV = invoiceView.findViewById(R.id.item_invoice_code_tv);
            ImageView flgIV = invoiceView.findViewById(R.id.item_invoice_flg_iv);
            LinearLayout invoiceCodeLL = invoiceView.findViewById(R.id.item_invoice_code_ll);
            invoiceTitleTV.setText(invoice.getTitle());
            if (pendingInvoice == null || pendingInvoice.getId() != invoice.getId()) {
                flgIV.setImageResource(R.mipmap.ic_brand_screen_normal);
            } else {
                flgIV.setImageResource(R.mipmap.ic_brand_screen_select);
            }
            invoiceView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click first switches the tab to this list and redraws, then records the
                    // pick and redraws again so the new row is ticked.
                    invoiceTab = isPaperBased ? 2 : 3;
                    refreshInvoiceList();
                    pendingInvoice = invoice;
                    renderInvoiceList(isPaperBased, invoiceBeans);
                }
            });
            if (isPaperBased && invoice.getInvoiceType() == 1) {
                invoiceView.setVisibility(View.VISIBLE);
            } else if (!isPaperBased && invoice.getInvoiceType() > 1) {
                invoiceView.setVisibility(View.VISIBLE);
            } else invoiceView.setVisibility(View.GONE);
            // Title type 1 is personal, and personal titles show no credit code.
            if (invoice.getTitleType() == 1) { //个人
                invoiceTypeTV.setText(R.string.invoice_title_person);
                invoiceCodeLL.setVisibility(View.GONE);//个人不显示信用代码
            } else {//单位
                invoiceTypeTV.setText(R.string.invoice_title_org);
                invoiceCodeLL.setVisibility(View.VISIBLE);
                invoiceCodeTV.setText(invoice.getCreditCode());
            }
            invoiceListLL.addView(invoiceView);
        }
    }

    /**
     * Resets all three tabs, then highlights one: 1 and 2 highlight their own tab, and any other
     * value highlights tab 3.
     */
    private void highlightInvoiceTab(int pos) {
        invoiceTab1TV.setTextColor(ContextCompat.getColor(activity, R.color.point_green));
        invoiceTab2TV.setTextColor(ContextCompat.getColor(activity, R.color.point_green));
        invoiceTab3TV.setTextColor(ContextCompat.getColor(activity, R.color.point_green));

        invoiceTab1TV.setBackground(ContextCompat.getDrawable(activity, R.drawable.shape_price_bg_gary));
        invoiceTab2TV.setBackground(ContextCompat.getDrawable(activity, R.drawable.shape_price_bg_gary));
        invoiceTab3TV.setBackground(ContextCompat.getDrawable(activity, R.drawable.shape_price_bg_gary));

        if (pos == 1) {
            invoiceTab1TV.setTextColor(ContextCompat.getColor(activity, R.color.main_release));
            invoiceTab1TV.setBackground(ContextCompat.getDrawable(activity, R.drawable.shape_price_bg));
        } else if (pos == 2) {
            invoiceTab2TV.setTextColor(ContextCompat.getColor(activity, R.color.main_release));
            invoiceTab2TV.setBackground(ContextCompat.getDrawable(activity, R.drawable.shape_price_bg));
        } else {
            invoiceTab3TV.setTextColor(ContextCompat.getColor(activity, R.color.main_release));
            invoiceTab3TV.setBackground(ContextCompat.getDrawable(activity, R.drawable.shape_price_bg));
        }
    }

    /**
     * Handles the two address pickers and the return for request 1002. resultCode is not checked;
     * only a null intent keeps the old value.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1010://地址
                if (data != null) {
                    // The chosen address replaces the current one, and showSelectedAddress
                    // assembles again with it.
                    selectedAddress = data.getParcelableExtra("bean");
                    showSelectedAddress();
                }
                break;
            case 1011://发票地址
                if (data != null) {
                    invoiceAddress = data.getParcelableExtra("bean");
                    // invoiceAddressId is passed back to the picker the next time it opens.
                    invoiceAddressId = "" + invoiceAddress.getId();
                    String address = TextUtils.isEmpty(invoiceAddress.getAddress()) ? "" : invoiceAddress.getAddress();
                    String addr = invoiceAddress.getProvince() + invoiceAddress.getCity() + invoiceAddress.getArea() + address;
                    // Shows name, phone and the joined address. updateSubmitParams then sends the
                    // address with the invoice when one is chosen.
                    mInvoiceAddressTV.setText(getString(R.string.invoice_address, invoiceAddress.getUserName(), invoiceAddress.getUserPhone(), addr));
                    updateSubmitParams();
                }
                break;
            case 1002://重新检查定位权限
                // Clears the retry flag before checking the permission again.
                locationRetryPending = false;
                checkLocationPermission();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        TrackingUtil.onPageStart("order_submit_page");
        // After a pay event that arrived while this screen was on top, coming back here leaves for
        // the order list at position 2, with flg 1 for certified users and 3 otherwise.
        if (payStateChanged) {
            int flg = SessionManager.currentUser.isPassCertified() ? 1 : 3;
            ARouter.getInstance().build("/zsd/mromall/MyOrderActivity")
                    .withInt("flg", flg)
                    .withInt("position", 2)
                    .navigation();
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the tracking page that onResume started.
        TrackingUtil.onPageEnd("order_submit_page");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!windowFocused3) {
            windowFocused3 = true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request 1020 is handled, and only the first result, coarse location, is read. An
        // empty result array counts as not denied and goes to the retry.
        if (requestCode == 1020) {
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                locationPermissionDenied = true;
            }
            if (locationPermissionDenied) {
                showConfirmPopup();
            } else {
                scheduleLocationRetry();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdatePayStateEvent(UpdatePayStateEvent event) {
        // Sets the flag only when this screen is on top of the activity stack; onResume then
        // leaves for the order list.
        if (ActivityStack.getInstance().getTopActivity().getClass().equals(CartSubmitActivity.class)) {//在最顶部
            payStateChanged = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateUserStateEvent(UpdateUserStateEvent event) {
        // A user state change restores the prepay defaults and assembles again.
        resetOrderDefaults();
        updateSubmitParams();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateOrderPayEvent(UpdateOrderPayEvent event) {
        if (ActivityStack.getInstance().getTopActivity().getClass().equals(CartSubmitActivity.class)) {//在最顶部
            payStateChanged = true;
            // A cancelled payment of this screen's own order, matched by orderUuid, goes straight
            // to the order list with the event's status value. The sticky event is removed so it
            // is not delivered again. Other pay events only set the flag for onResume.
            if (event.isPayCancel() && !TextUtils.isEmpty(event.getUUId()) && orderUuid.equals(event.getUUId())) {
                //支付取消后，跳转到我的订单
                int flg = SessionManager.currentUser.isPassCertified() ? 1 : 3;
                ARouter.getInstance().build("/zsd/mromall/MyOrderActivity")
                        .withString("type", event.getPostValue())//状态值
                        .withInt("flg", flg)
                        .navigation();
                EventBus.getDefault().removeStickyEvent(event);
                finish();
            }
        }
    }

    /**
     * 打开提交订单页面
     */
    public static void start5(Activity activity, HashMap<String, Object> bundle) {
        // Opens the screen with only the assemble map. flg defaults to 0, which is order mode, and
        // the address comes from the loaded address list.
        Intent intent = new Intent(activity, CartSubmitActivity.class);
        intent.putExtra("value", bundle);
        activity.startActivity(intent);
    }

    /**
     * 携带地址打开提交订单页面
     */
    public static void startWithAddress(Activity activity, HashMap<String, Object> bundle, AddressInvoiceBean addressBean, int flg) {
        // Also passes a starting address and the mode flag. A null address leaves the choice to
        // the address list response.
        Intent intent = new Intent(activity, CartSubmitActivity.class);
        intent.putExtra("value", bundle);
        intent.putExtra("bean", addressBean);
        intent.putExtra("flg", flg);
        activity.startActivity(intent);
    }

    /**
     * 检查定位权限
     */
    private void checkLocationPermission() {
        // Clears the denied flag, then on API 23 and above asks for location when coarse location
        // is not granted; otherwise it goes straight to the retry.
        locationPermissionDenied = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                //没有获得权限
                requestLocationPermission();
            } else {
                scheduleLocationRetry();
            }
        } else {
            scheduleLocationRetry();
        }
    }

    private void requestLocationPermission() {
        // Asks for coarse and fine location under request 1020; the answer arrives in
        // onRequestPermissionsResult.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 1020);
    }

    private void scheduleLocationRetry() {
        // Posts message 1 to handler, which calls checkAndSubmit, only while locationRetryPending
        // is true.
        if (locationRetryPending) {
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    }
}
