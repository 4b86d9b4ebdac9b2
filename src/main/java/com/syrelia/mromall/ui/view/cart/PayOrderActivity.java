/*
 * Lets the user pick a payment channel for an order and then starts the matching payment. start
 * packs the order id, the display amount and the order code list into the intent, and initData
 * reads them back. Each channel row click records a channel number and enables the confirm button,
 * and confirm dispatches on that number. Two channels go through inherited payment helpers and
 * register uuid, while the third posts a JSON request through the view model, whose response opens
 * the QR code screen. A later UpdateOrderPayEvent carrying the same uuid routes to the success
 * screen or the order list and closes this screen.
 */
package com.syrelia.mromall.ui.view.cart;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.syrelia.mromall.R;
import com.syrelia.mromall.base.BaseActivity;
import com.syrelia.mromall.bean.PayOrderBean;
import com.syrelia.mromall.event.UpdateOrderPayEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityStack;
import unnamed.ApiResponse;
import unnamed.CartPresenterImpl;
import androidx.core.content.ContextCompat;
import unnamed.DataObserver;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.SessionManager;
import unnamed.StatusBarUtil;
import unnamed.ToastUtils;

/**
 * 支付订单
 */
public class PayOrderActivity extends BaseActivity<CartPresenterImpl> {

    /**
     * Set by the row clicks to 1, 2, 3 or 4, and left at 0 until a row is tapped, which onClick
     * treats as no selection.
     */
    public int payChannel; // 支付方式

    /**
     * Order codes from the intent's "value" extra, handed to submitOrderList or sent as the
     * orderCode list on confirm.
     */
    public ArrayList<String> valueList = new ArrayList<>();

    @BindView(R.id.ll_alipay)
    public LinearLayout mAliPayLL;
    @BindView(R.id.iv_alipay)
    public ImageView mAliPayIV;
    @BindView(R.id.tv_confirm)
    public TextView mConfirmTV;
    @BindView(R.id.ll_ccb_pay)
    public LinearLayout mCCBPayLL;
    @BindView(R.id.iv_ccb_pay)
    public ImageView mCCBPayIV;
    @BindView(R.id.tv_money)
    public TextView mMoneyTV;
    @BindView(R.id.ll_pay_order_back)
    public LinearLayout mBackLL;
    @BindView(R.id.ll_union_pay)
    public LinearLayout mUnionPayLL;
    @BindView(R.id.iv_union_pay)
    public ImageView mUnionPayIV;


    public String orderId;

    /**
     * Amount string from the "post_value" extra, shown in the price text and forwarded to the
     * success and QR screens.
     */
    public String postValue;

    @BindView(R.id.ll_wechat_pay)
    public LinearLayout mWXPayLL;
    @BindView(R.id.iv_wx_pay)
    public ImageView mWXPayIV;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_order;
    }

    @Override
    public void initStatusBar() {
        StatusBarUtil.setLightStatusBar(activity, false);
    }

    @Override
    public void initData() {
        // Confirm stays inert until resetPaySelection runs on the first channel pick.
        mConfirmTV.setClickable(false);

        orderId = getIntent().getStringExtra("id");
        postValue = getIntent().getStringExtra("post_value");
        valueList = getIntent().getStringArrayListExtra("value");
        mMoneyTV.setText(getString(R.string.price_str_format, postValue));
    }

    @Override
    public void initListener() {
        mBackLL.setOnClickListener(this);
        mCCBPayLL.setOnClickListener(this);
        mWXPayLL.setOnClickListener(this);
        mAliPayLL.setOnClickListener(this);
        mUnionPayLL.setOnClickListener(this);
        mConfirmTV.setOnClickListener(this);
    }

    /**
     * Runs on the main thread. It acts only when three conditions all hold: this screen is on top
     * of the activity stack, the event reports isPayCancel, and the event's UUId is non-empty and
     * equals this screen's uuid. Events for other payment attempts are therefore ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateOrderPayEvent(UpdateOrderPayEvent event) {

        if (ActivityStack.getInstance().getTopActivity().getClass().equals(PayOrderActivity.class)) {

            if (event.isPayCancel()) { // 订单取消

                if (!TextUtils.isEmpty(event.getUUId()) && uuid.equals(event.getUUId())) {

                    if (event.isPaySuccess()) {
                        PaymentSuccessfulActivity.start(activity, postValue, "aliPay");
                    } else {
                        // Order-list flag is 1 for a certified user and 3 otherwise, and the
                        // event's postValue is passed as the list type.
                        int i = SessionManager.currentUser.isPassCertified() ? 1 : 3;
                        ARouter.getInstance().build("/zsd/mromall/MyOrderActivity")
                                .withString("type", event.getPostValue())
                                .withInt("flg", i)
                                .navigation();
                    }

                    // Removing the sticky event keeps it from being delivered again to later
                    // subscribers before the screen closes.
                    EventBus.getDefault().removeStickyEvent(event);
                    finish();
                }
            }
        }

    }

    @Override
    public void observeViewModel() {
        // Null response data is ignored silently, while data with no QR code string shows a retry
        // toast and keeps this screen open.
        viewModel.getPayData().observe(this, new DataObserver<ApiResponse<PayOrderBean>>() {
            @Override
            public void onChanged(ApiResponse<PayOrderBean> apiResponse) {

                if (apiResponse.getData() != null) {

                    if (!TextUtils.isEmpty(apiResponse.getData().getPayQrCode())) {
                        // The amount goes under the "value" key and the QR code under
                        // "post_value". Finishing afterwards means back from the QR screen skips
                        // this one.
                        ARouter.getInstance().build("/zsd/mromall/PayBBCQRCodeActivity").withString("value", postValue).withString("post_value", apiResponse.getData().getPayQrCode()).navigation();
                        finish();
                    } else {
                        ToastUtils.show(R.string.data_error_retry);
                    }
                }

            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_pay_order_back:
                finish();
                break;
            // Each row click first unchecks all four radio icons and enables confirm, then checks
            // its own icon, so only one channel shows as selected.
            case R.id.ll_ccb_pay:
                resetPaySelection();
                mCCBPayIV.setImageResource(R.drawable.ic_radio_checked);
                payChannel = 3;
                break;
            case R.id.ll_wechat_pay:
                resetPaySelection();
                mWXPayIV.setImageResource(R.drawable.ic_radio_checked);
                payChannel = 1;
                break;
            case R.id.ll_alipay:
                resetPaySelection();
                mAliPayIV.setImageResource(R.drawable.ic_radio_checked);
                payChannel = 2;
                break;
            case R.id.ll_union_pay:
                resetPaySelection();
                mUnionPayIV.setImageResource(R.drawable.ic_radio_checked);
                payChannel = 4;
                break;
            case R.id.tv_confirm:
                // Values other than 1, 2 and 3, including the initial 0, fall to the default toast
                // asking for a payment way.
                switch (payChannel) {
                    case 1: // 微信支付
                        payByWechat(orderId, postValue);
                        // The WeChat and Alipay paths register uuid, which UpdateOrderPayEvent
                        // later compares against. The CCB path does not register it.
                        setUUId(this.uuid);
                        break;
                    case 2: // 支付宝支付
                        submitOrderList(valueList);
                        setUUId(this.uuid);
                        break;
                    case 3: // 建行支付
                        // For codes ["A1","A2"], Gson produces an object holding orderCode as the
                        // array ["A1","A2"] and payType "07". The response arrives through
                        // observeViewModel.
                        Map<String, Object> paramsMap = new HashMap<>();
                        paramsMap.put("orderCode", valueList);
                        paramsMap.put("payType", "07");
                        viewModel.payOrder(new Gson().toJson(paramsMap));
                        break;
                    default:
                        ToastUtils.show(R.string.select_pay_way);
                        break;
                }

                break;
        }
    }

    /**
     * 重置支付选择
     */
    public final void resetPaySelection() {
        // Runs before every channel pick. Besides unchecking the icons, it gives confirm its
        // enabled color and makes it clickable, undoing initData's setClickable(false).
        mCCBPayIV.setImageResource(R.drawable.ic_radio_unchecked);
        mWXPayIV.setImageResource(R.drawable.ic_radio_unchecked);
        mAliPayIV.setImageResource(R.drawable.ic_radio_unchecked);
        mUnionPayIV.setImageResource(R.drawable.ic_radio_unchecked);

        mConfirmTV.setBackgroundColor(ContextCompat.getColor(activity, R.color.pay_confirm_enabled));
        mConfirmTV.setClickable(true);
    }

    /**
     * The extras written here use the exact keys initData reads: "id", "post_value" and "value".
     */
    public static void start(Activity activity, ArrayList<String> value, String postValue, String id) {
        Intent intent = new Intent(activity, PayOrderActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("post_value", postValue);
        intent.putStringArrayListExtra("value", value);
        activity.startActivity(intent);
    }

}
