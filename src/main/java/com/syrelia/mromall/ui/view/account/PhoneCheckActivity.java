/*
 * Verifies a phone number with an SMS code, either to bind the phone or, with an invite field
 * shown, to finish another flow. isBindMode and phoneNumber must be set before initData and the
 * click handlers use them. Tapping send disables the button and calls viewModel.requestCancel. Its
 * observer starts a 60-second countdown when data comes back. Tapping confirm disables itself and
 * calls requestBindPhone with the typed code until its observer re-enables it.
 */
package com.syrelia.mromall.ui.view.account;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.syrelia.mromall.R;
import com.syrelia.mromall.base.MVVMBaseActivity;

import unnamed.ApiResponse;
import unnamed.DataObserver;
import unnamed.Logger;
import unnamed.MainViewModel;

/**
 * 手机号验证页
 */
public class PhoneCheckActivity extends MVVMBaseActivity<MainViewModel> {


    @BindView(R.id.ll_back)
    public LinearLayout mBackLL;
    @BindView(R.id.et_code)
    public EditText mCodeET;
    @BindView(R.id.tv_send_code)
    public TextView mSendCodeTV;
    @BindView(R.id.et_invite)
    public EditText mInviteET;
    @BindView(R.id.tv_confirm)
    public TextView mConfirmTV;

    public boolean isBindMode;
    public String phoneNumber;

    @Override
    public void initView(){
    }

    @Override
    public void initData() {
        // Bind mode hides the invite field and labels the button with R.string.bind. The other
        // mode shows the field and uses R.string.finish.
        if (isBindMode) {
            mInviteET.setVisibility(View.GONE);
            mConfirmTV.setText(R.string.bind);
        } else {
            mInviteET.setVisibility(View.VISIBLE);
            mConfirmTV.setText(R.string.finish);
        }
        // Counts down 60 seconds, ticking every second. With 59000 ms left the label shows 59.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The send label is disabled again on every tick, so it stays disabled for the
                // whole countdown even though the observer re-enabled it.
                mSendCodeTV.setClickable(false);
                mSendCodeTV.setText(getString(R.string.resend_verify_code,millisUntilFinished/1000));
            }

            @Override
            public void onFinish() {
                // When the countdown ends, the label becomes clickable again and shows the plain
                // send text.
                mSendCodeTV.setClickable(true);
                mSendCodeTV.setText(getString(R.string.send_verify_code));
            }
        };
    }

    public CountDownTimer countDownTimer;

    @Override
    public void initListener() {
        // The activity is the single click listener, and onClick tells the three views apart by
        // id.
        mSendCodeTV.setOnClickListener(this);
        mBackLL.setOnClickListener(this);
        mConfirmTV.setOnClickListener(this);
    }

    @Override
    public void initObserver() {
        viewModel.getCancelResult().observe(this, new DataObserver<ApiResponse>() {

            @Override
            public void onChanged(ApiResponse apiResponse) {
                Logger.log("onChanged");
                // The button is re-enabled on any response. Only a response carrying data starts
                // the countdown; otherwise the label is reset so the user can retry at once.
                mSendCodeTV.setClickable(true);
                if (apiResponse.getData() != null) {
                    countDownTimer.start();
                } else {
                    mSendCodeTV.setText(R.string.send_verify_code);
                }
            }
        });
        viewModel.getBindPhoneResult().observe(this, new DataObserver<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse apiResponse) {
                // Confirm is re-enabled on every bind response, undoing the disable done in
                // onClick.
                mConfirmTV.setClickable(true);
                if (!apiResponse.isNetExcept()) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_send_code:
                // Disabling before the request blocks repeat taps until the cancel-result observer
                // responds.
                mSendCodeTV.setClickable(false);
                viewModel.requestCancel(phoneNumber);
                break;
            case R.id.tv_confirm:
                mConfirmTV.setClickable(false);
                // The code is read as typed, and phoneNumber is the value assigned before the
                // screen started.
                viewModel.requestBindPhone(phoneNumber, mCodeET.getText().toString());
                break;

            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_code;
    }

}
