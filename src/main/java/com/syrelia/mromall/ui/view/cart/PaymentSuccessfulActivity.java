/*
 * Shows a completed payment's amount and channel name, and on every exit sends the user to the
 * order list. start passes the amount as "value" and the channel tag as "type", and initData reads
 * both back. The back row, the close text and the hardware back key all end in returnToMyOrder,
 * which opens the order list and finishes this screen.
 */
package com.syrelia.mromall.ui.view.cart;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.syrelia.mromall.R;
import com.syrelia.mromall.base.BaseActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.SessionManager;

/**
 * 支付成功
 */
public class PaymentSuccessfulActivity extends BaseActivity {
    @BindView(R.id.ll_payment_successful_back)
    public LinearLayout mBackLL;
    @BindView(R.id.tv_payment_successful_money)
    public TextView mMoneyTV;
    @BindView(R.id.tv_all_merchants)
    public TextView mAllMerchantsTV;
    @BindView(R.id.tv_shop)
    public TextView mShopTV;
    @BindView(R.id.tv_time)
    public TextView mTimeTV;
    @BindView(R.id.tv_the_way)
    public TextView mTheWayTV;
    @BindView(R.id.tv_transaction_number)
    public TextView mTransaction_NumberTV;
    @BindView(R.id.tv_merchants_number)
    public TextView mMerchantsNumberTV;
    @BindView(R.id.tv_close)
    public TextView mCloseTV;

    public String amount;

    public String payType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_payment_successful;
    }

    @Override
    public void initData() {
        amount = getIntent().getStringExtra("value");
        payType = getIntent().getStringExtra("type");
        // A missing type falls back to "aliPay". Only the exact tag "weChatPay" shows the WeChat
        // label, and every other tag shows the Alipay one.
        if (payType == null) payType = "aliPay";
        mTheWayTV.setText((payType.equals("weChatPay")) ? R.string.wechat_pay : R.string.alipay_pay);
        mMoneyTV.setText(getString(R.string.price_str_format, amount));
    }

    @Override
    public void initStatusBar() {

    }

    @Override
    public void observeViewModel() {

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Both key-down and key-up of back are consumed, so the default back handling never runs.
        // The route to the order list fires once, on key-up.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                returnToMyOrder();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void initListener() {
        mBackLL.setOnClickListener(this);
        mCloseTV.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_payment_successful_back:
            case R.id.tv_close:
                returnToMyOrder();
                break;
        }
    }

    public static void start(Activity activity, String value, String type) {

        Intent intent = new Intent(activity, PaymentSuccessfulActivity.class);
        intent.putExtra("value", value);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    public final void returnToMyOrder() {
        // Same flag rule as PayOrderActivity, 1 for a certified user and 3 otherwise, but with no
        // type extra.
        int i = SessionManager.currentUser.isPassCertified() ? 1 : 3;
        ARouter.getInstance().build("/zsd/mromall/MyOrderActivity")
                .withInt("flg", i)
                .navigation();
        finish();
    }
}
