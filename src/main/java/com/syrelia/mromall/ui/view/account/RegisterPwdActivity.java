/*
 * Completes registration with a password for a number passed in by the caller, as a chain of
 * view-model requests whose results are handled in initObserver. Requesting a code calls
 * requestCancel for that number and starts a 60-second countdown when data comes back. The next
 * step submits number and code through requestBindPhone; an accepted code leads to
 * requestUserLogin. Its returned user code goes with the AES-encrypted password to requestOrder,
 * whose result opens the success screen. Two eye icons switch the password field's input type.
 */
package com.syrelia.mromall.ui.view.account;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.syrelia.mromall.R;
import com.syrelia.mromall.base.BaseActivity;
import com.syrelia.mromall.bean.UserBean;
import com.syrelia.mromall.utils.AESCryptUtil;

import java.util.HashMap;

import androidx.core.content.ContextCompat;
import unnamed.DataObserver;
import unnamed.Logger;
import unnamed.MainViewModel;
import unnamed.ApiResponse;
import unnamed.ToastUtils;
import unnamed.TrackingUtil;

public class RegisterPwdActivity extends BaseActivity<MainViewModel> {
    @BindView(R.id.include)
    public TextView mTitleTV;
    @BindView(R.id.register_pwd_back_ll)
    public LinearLayout mBackLL;
    @BindView(R.id.register_pwd_pwd_et)
    public EditText mPwdET;
    @BindView(R.id.register_pwd_phone_code_et)
    public EditText mPhoneCodeET;
    @BindView(R.id.register_pwd_get_code_tv)
    public TextView mGetCodeTV;
    @BindView(R.id.register_pwd_next_tv)
    public TextView mNextTV;
    @BindView(R.id.register_pwd_seepwd_iv)
    public ImageView mSeepwdIV;
    @BindView(R.id.register_pwd_dwonpwd_iv)
    public ImageView mDwonpwdIV;
    /**
     * Set only from the phone extra in initView and used unchanged by every request; this screen
     * has no field to edit it.
     */
    private String phone;
    private CountDownTimer countDownTimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_pwd;
    }

    /**
     * The phone extra key must match the one read in initView.
     */
    public static void launchWithPhone(Activity activity, String phone) {
        Intent intent = new Intent(activity, RegisterPwdActivity.class);
        intent.putExtra("phone", phone);
        activity.startActivity(intent);
    }

    @Override
    public void initView() {
        mTitleTV.setText(R.string.back_to_rechoose_register);
        // Starts with the text-class password type, the same value the seepwd click restores.
        mPwdET.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        phone = getIntent().getStringExtra("phone");
        //倒计时
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Disables the button for the whole minute; the label shows whole seconds left, so
                // 30999 ms shows 30.
                mGetCodeTV.setClickable(false);
                mGetCodeTV.setTextColor(ContextCompat.getColor(activity, R.color.iconBackground));
                mGetCodeTV.setText(getString(R.string.wait_how_long_again_get_msg, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // Re-enabled after 60 s so another code can be requested.
                mGetCodeTV.setClickable(true);
                mGetCodeTV.setText(getString(R.string.get_msg_again));
                mGetCodeTV.setTextColor(ContextCompat.getColor(activity, R.color.iconBackground));
            }
        };
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_pwd_back_ll:
                finish();
                break;
            case R.id.register_pwd_dwonpwd_iv:
                // Exactly one of the two icons is visible. Each click swaps them and sets its
                // input type, and a click on the other icon reverses it.
                mDwonpwdIV.setVisibility(View.GONE);
                mSeepwdIV.setVisibility(View.VISIBLE);
                mPwdET.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
                break;
            case R.id.register_pwd_seepwd_iv:
                mDwonpwdIV.setVisibility(View.VISIBLE);
                mSeepwdIV.setVisibility(View.GONE);
                mPwdET.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                break;
            case R.id.register_pwd_get_code_tv:
                // No local check runs here, because the number came with the intent; the button is
                // locked only once the countdown starts.
                viewModel2.requestCancel(phone);
                break;
            case R.id.register_pwd_next_tv:
                // Code and password are tested only for emptiness, code first, and only the first
                // failing message is shown.
                if (TextUtils.isEmpty(mPhoneCodeET.getText().toString())) {
                    ToastUtils.show(R.string.input_verify_code);
                } else if (TextUtils.isEmpty(mPwdET.getText().toString())) {
                    ToastUtils.show(R.string.input_new_password);
                } else {
                    // The code and password are sent untrimmed, and the password is only checked
                    // for being non-empty; it is set after the number is registered.
                    viewModel2.requestBindPhone(phone, mPhoneCodeET.getText().toString());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void initListener() {
        // All clicks go through onClick, which dispatches on the view id.
        mBackLL.setOnClickListener(this);
        mNextTV.setOnClickListener(this);
        mSeepwdIV.setOnClickListener(this);
        mDwonpwdIV.setOnClickListener(this);
        mGetCodeTV.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initObserver() {
        ((MainViewModel) viewModel2).getCancelResult().observe(this, new DataObserver<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse response) {
                Logger.debug("onChanged");
                // Re-enabled on any result. Non-null data starts the countdown, which locks the
                // button again; null data only changes the label.
                mGetCodeTV.setClickable(true);
                if (response.getData() != null) {
                    countDownTimer.start();
                } else {
                    mGetCodeTV.setText(R.string.get_msg_again);
                }
            }
        });
        ((MainViewModel) viewModel2).getBindPhoneResult().observe(this, new DataObserver<ApiResponse<Boolean>>() {
            @Override
            public void onChanged(ApiResponse<Boolean> response) {
                // An explicit false shows the error; true registers the number with its code.
                if (response.getData() != null && !response.getData()) {
                    ToastUtils.show("验证码错误");
                } else if (response.getData() != null) {
                    // The verification code is sent again with the number, untrimmed as typed.
                    HashMap<String, Object> data = new HashMap<>();
                    data.put("mobile", phone);
                    data.put("code", mPhoneCodeET.getText().toString());
                    ((MainViewModel) viewModel2).requestUserLogin(data);
                }
            }
        });
        ((MainViewModel) viewModel2).getUserLoginResult().observe(this, new DataObserver<ApiResponse<UserBean>>() {
            @Override
            public void onChanged(ApiResponse<UserBean> response) {
                // 注册成功后设置密码
                if (!response.isNetExcept() && response.getData() != null) {
                    // Runs only for a result with no network exception that carries a user. The
                    // password is encrypted with AESCryptUtil.encryptECB before it goes into the
                    // JSON body.
                    HashMap<String, String> params = new HashMap<>();
                    params.put("userCode", response.getData().getUserCode());
                    params.put("password", AESCryptUtil.encryptECB(mPwdET.getText().toString()));
                    ((MainViewModel) viewModel2).requestOrder(new Gson().toJson(params));
                }
            }
        });
        ((MainViewModel) viewModel2).getOrderResult().observe(this, new DataObserver<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse response) {
                // Any response without a network exception counts as success, whatever its data;
                // the success screen opens through the router.
                if (!response.isNetExcept()) {
                    ToastUtils.show(R.string.register_success);
                    // 注册成功打点
                    TrackingUtil.onEvent(context, "register_success");
                    ARouter.getInstance().build("/zsd/mromall/RegisterSuccessActivity").navigation();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from touching views after destroy; clearing the field releases
        // the timer.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
