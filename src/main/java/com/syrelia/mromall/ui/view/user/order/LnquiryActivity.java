/*
 * Shows an inquiry order's detail screen, whose top bar appears only once the content has been
 * scrolled, and offers three popups for pay ways, invoice details and more actions. Views are
 * bound by field, initData sets the status bar mode and installs the scroll listener, and
 * initListener routes the back, instructions, pay-ways, invoice and more controls to onClick. Each
 * popup method follows one pattern: if its window is already showing, it dismisses it and returns.
 * Otherwise it inflates fresh content, stores a new CommonPopupWindow in its field and shows it.
 * The screen is opened through start, which passes no extras.
 */
package com.syrelia.mromall.ui.view.user.order;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.box.commonlibrary.widget.AnimationScrollView;
import com.syrelia.mromall.R;
import com.syrelia.mromall.base.BaseActivity;
import com.syrelia.mromall.widget.CommonPopupWindow;
import com.syrelia.mromall.widget.MoneyTextView;

import unnamed.KeyboardUtils;
import unnamed.StatusBarUtil;

/**
 * 询价中订单页面
 */
public class LnquiryActivity extends BaseActivity {
    /**
     * Its scroll listener, installed in initData, hides or shows mBarRE based on the vertical
     * offset.
     */
    @BindView(R.id.sv_activity_search_detail_view)
    public AnimationScrollView searchSvView;

    /***************************************** 导航栏 ********************************************************/
    //状态栏颜色 LinearLayout
    @BindView(R.id.ll_activity_search_detail_bar)
    public LinearLayout mBarLL;
    //导航 RelativeLayout
    @BindView(R.id.rl_activity_search_detail_bar)
    public RelativeLayout mBarRE;
    //返回按钮 ImageView
    @BindView(R.id.iv_activity_search_detail_back)
    public ImageView mBackIV;
    // 使用说明 TextView
    @BindView(R.id.tv_activity_search_detail_instructions)
    public TextView mInstructionsTV;


    //返回按钮 ImageView
    @BindView(R.id.iv_activity_search_detail_back_s)
    public ImageView mBackIVS;
    // 使用说明 TextView
    @BindView(R.id.tv_activity_search_detail_instructions_s)
    public TextView mInstructionssTV;

    /**
     * Tapping this row toggles the pay-ways popup, and the invoice row below toggles the invoice
     * popup.
     */
    @BindView(R.id.rl_activity_search_detail_pay_ways)
    public RelativeLayout mPayWaysRE;//支付方式
    @BindView(R.id.tv_activity_search_detail_pay_ways)
    public TextView mPayWaysTV;
    @BindView(R.id.rl_activity_search_detail_invoice)
    public RelativeLayout mInvoiceRE;//发票明细
    @BindView(R.id.tv_activity_search_detail_order_number)
    public TextView mOrderNumberTV;//订单号
    @BindView(R.id.tv_activity_search_detail_order_date)
    public TextView mOrderDateTV;//下单日期
    @BindView(R.id.tv_activity_search_detail_order_people)
    public TextView mOrderPeopleTV;//下单人
    @BindView(R.id.tv_activity_search_detail_invoice)
    public TextView mInvoiceTV;//发票

    @BindView(R.id.tv_activity_search_detail_address)
    public TextView mAddressTV;//收货地址
    @BindView(R.id.tv_activity_search_detail_address_details)
    public TextView mAddressDetailsTV;//收货地址详细
    @BindView(R.id.tv_activity_search_detail_name)
    public TextView mNameTV;//收件人
    @BindView(R.id.tv_activity_search_detail_phone)
    public TextView mPhoneTV;//手机号
    @BindView(R.id.tv_activity_search_detail_remark)
    public TextView mRemarkTV;//备注

    @BindView(R.id.tv_activity_search_detail_total_product_price)
    public TextView mProductTotalPriceTV;//商品总价
    @BindView(R.id.tv_activity_search_detail_freight_point)
    public TextView mFreightPointTV;//运费和积分
    @BindView(R.id.tv_activity_search_detail_discounted_price)
    public TextView mDiscountedPriceTV;//抵扣金额
    @BindView(R.id.tv_activity_search_detail_amount)
    public TextView mAmountTV;//应付金额
    @BindView(R.id.tv_activity_search_detail_order_num)
    public TextView mOrderNumTV;//订单号
    @BindView(R.id.tv_activity_search_detail_name_forma)
    public TextView mNameFormaTV;//商品名_规格
    @BindView(R.id.tv_activity_search_detail_order_create_time)
    public TextView mOrderCreateTimeTV;//下单时间
    @BindView(R.id.tv_activity_search_detail_money_txt)
    public TextView mMoneyTxtTV;
    /**
     * Declared as the project's MoneyTextView rather than a plain TextView, and the binding casts
     * to that type.
     */
    @BindView(R.id.tv_activity_search_detail_submit_money)
    public MoneyTextView mSubmitMoneyTV;//合计
    @BindView(R.id.tv_activity_search_detail_connect_service)
    public TextView mConnectServiceTV;//联系客服
    @BindView(R.id.tv_activity_search_detail_close_lunquiry_order)
    public TextView mCloseLunquiryOrderTV;//取消订单

    // 底部支付布局
    @BindView(R.id.ll_activity_cart_submit_bottom)
    public LinearLayout llActivityCartSubmitBottom;
    //更多
    @BindView(R.id.tv_activity_bottom_more)
    public TextView mMoreTV;
    // 滑动临界点
    public float scrollThreshold;


    /********************************* 支付方式弹窗 ****************************************************/
    // 支付方式
    public CommonPopupWindow payWaysPopup;

    /**
     * Null until the invoice popup is first opened; each opening replaces it with a new window,
     * and the toggle check reads whichever instance is stored here.
     */
    public CommonPopupWindow invoicePopup;// 发票明细弹窗

    /**
     * Also null until first shown and replaced on each opening; its entry and touch listeners read
     * this field at the moment they fire.
     */
    public CommonPopupWindow morePopup;// 更多弹窗


    @Override
    public int getLayoutId() {
        return R.layout.activity_lunquiry_order_detail_info;
    }


    /**
     * Starts the screen by class with an intent that carries no extras.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, LnquiryActivity.class);
        activity.startActivity(intent);
    }




    /**
     * Does nothing here; all setup happens in initData and initListener.
     */
    @Override
    public void initView() {

    }


    @Override
    public void initData() {
        // Applied once at setup and again each time a scroll reveals the bar.
        StatusBarUtil.setStatusBarMode(activity, true);

        // 设置监听
        searchSvView.setScrollViewListener(new AnimationScrollView.ScrollViewListener() {
            // scrollThreshold is recomputed on every scroll event as 1.5 times mBarRE's bottom
            // edge, so a bottom of 120 px gives 180f.
            @Override
            public void onScrollChanged(AnimationScrollView scrollView, int x, int y, int oldX, int oldY) {
                // 滑动临界点为导航栏底部的1.5倍
                scrollThreshold = mBarRE.getBottom() * 1.5f;
                // Only the vertical offset decides: y of 0 or less hides the bar, and y = 1
                // already shows it.
                if (y <= 0) {// 滑动到顶部时隐藏导航栏
                    mBarRE.setVisibility(View.GONE);
                } else {// 显示导航栏
                    StatusBarUtil.setStatusBarMode(activity, true);
                    mBarRE.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    @Override
    public void initListener() {
        // Both back icons and both instruction texts are wired, covering the plain and "_s" copies
        // bound from the layout.
        mBackIV.setOnClickListener(this);
        mBackIVS.setOnClickListener(this);
        mInstructionsTV.setOnClickListener(this);
        mInstructionssTV.setOnClickListener(this);
        mPayWaysRE.setOnClickListener(this);
        mInvoiceRE.setOnClickListener(this);

        mMoreTV.setOnClickListener(this);
    }

    @Override
    public void observeViewModel() {

    }

    @Override
    public void onClick(View v) {// 点击事件
        // The base class handles the click first, then the switch adds this screen's own actions.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_activity_search_detail_back:
            case R.id.iv_activity_search_detail_back_s:
            // The four ids share one branch, so the instruction texts close the screen just as the
            // back icons do.
            case R.id.tv_activity_search_detail_instructions:
            case R.id.tv_activity_search_detail_instructions_s:// 使用说明
                finish();
                break;

            case R.id.rl_activity_search_detail_pay_ways:// 支付方式
                showPayWaysPopup();
                break;

            case R.id.rl_activity_search_detail_invoice:// 发票
                showInvoicePopup();
                break;


            case R.id.tv_activity_bottom_more:// 更多
                showMorePopup();
                break;


            default:
                break;
        }
    }

    /**************************************************** 发票弹窗 ********************************************************************/
    /**
     * 显示发票明细弹窗
     */
    public final void showInvoicePopup() {
        KeyboardUtils.hideKeyboard(activity);

        // 已经处于显示状态时关闭
        if (invoicePopup != null && invoicePopup.isShowing()) {
            // A second tap while the popup is open only dismisses it and skips rebuilding the
            // content.
            invoicePopup.dismiss();
            return;
        }

        // Inflated with a null parent, so a new content view is made each time the popup opens.
        View contentView = layoutInflater.inflate(R.layout.popup_invoice_detail, null);

        ImageView closeIV = contentView.findViewById(R.id.iv_popup_invoice_detail_close);
        TextView titleTV = contentView.findViewById(R.id.tv_item_invoice_list_title);
        TextView typeTV = contentView.findViewById(R.id.tv_item_invoice_list_type);
        TextView taxIdTV = contentView.findViewById(R.id.tv_item_invoice_list_tax_id);
        TextView bankTV = contentView.findViewById(R.id.tv_item_invoice_list_bank);
        TextView bankIdTV = contentView.findViewById(R.id.tv_item_invoice_list_bank_id);
        TextView addressTV = contentView.findViewById(R.id.tv_item_invoice_list_address);
        TextView phoneTV = contentView.findViewById(R.id.tv_item_invoice_list_phone);
        TextView contactTV = contentView.findViewById(R.id.tv_item_invoice_list_contact);

        TextView contactPhoneTV = contentView.findViewById(R.id.tv_item_invoice_list_contact_phone);
        TextView contactEmailTV = contentView.findViewById(R.id.tv_item_invoice_list_contact_email);
        TextView emailTV = contentView.findViewById(R.id.tv_item_invoice_list_email);


        // 关闭按钮
        closeIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the invoicePopup field when clicked, and by then it holds the window
                // created below for this content.
                invoicePopup.dismiss();
            }
        });

        // 实例化popupWindow
        invoicePopup = new CommonPopupWindow(activity, contentView);
        // Shown at the bottom of the window with zero offsets, anchored on its own content view.
        invoicePopup.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 显示其他弹窗
     */
    public final void showMorePopup() {
        // 已经处于显示状态时关闭
        if (morePopup != null && morePopup.isShowing()) {
            morePopup.dismiss();
            return;
        }

        View contentView = layoutInflater.inflate(R.layout.popup_detail_pay_ways_more, null);

        // Both entries only dismiss the popup when tapped.
        TextView connectPlatformTV = contentView.findViewById(R.id.tv_popup_pay_ways_more_connect_platform);// 联系平台
        TextView connectMerchantTV = contentView.findViewById(R.id.tv_popup_pay_ways_more_connect_merchant);// 联系商家


        // 联系平台
        connectPlatformTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                morePopup.dismiss();
            }
        });

        // 联系商家
        connectMerchantTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                morePopup.dismiss();
            }
        });

        // Any touch that reaches the content view dismisses the popup; returning false leaves the
        // event unconsumed.
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                morePopup.dismiss();
                return false;
            }
        });

        // 实例化popupWindow
        morePopup = new CommonPopupWindow(activity, contentView);
        // This popup uses the dialog animation style, resizes for the soft keyboard and is shown
        // centered rather than at the bottom.
        morePopup.setAnimationStyle(R.style.popup_dialog_anim);
        morePopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        morePopup.showAtLocation(contentView, Gravity.CENTER, 0, 0);
    }

    /**
     * 显示支付方式弹窗
     */
    public final void showPayWaysPopup() {
        // Hides the keyboard, then follows the same toggle pattern as the invoice popup.
        KeyboardUtils.hideKeyboard(activity);

        // 已经处于显示状态时关闭
        if (payWaysPopup != null && payWaysPopup.isShowing()) {
            payWaysPopup.dismiss();
            return;
        }

        View contentView = layoutInflater.inflate(R.layout.popup_detail_pay_ways, null);

        // The close icon id matches the one in the invoice layout; here it sits in
        // popup_detail_pay_ways and only dismisses this popup.
        ImageView closeIV = contentView.findViewById(R.id.iv_popup_invoice_detail_close);
        TextView contactServiceTV = contentView.findViewById(R.id.tv_popup_pay_ways_more_connect_service);
        TextView orderRefreshTV = contentView.findViewById(R.id.tv_popup_pay_ways_more_order_refresh);

        // 关闭按钮
        closeIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payWaysPopup.dismiss();
            }
        });

        // 实例化popupWindow
        payWaysPopup = new CommonPopupWindow(activity, contentView);
        // Anchored at the bottom like the invoice popup, with zero offsets.
        payWaysPopup.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
    }
}
