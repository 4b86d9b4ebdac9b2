/*
 * Drives a password-reset screen in two server steps, both through MainViewModel LiveData. Tapping
 * send validates the phone and calls requestSms; a false result leads to requestCancel, whose
 * non-null result starts a 60-second countdown on the send view. Tapping confirm validates phone
 * and code and calls requestBindPhone; a true result opens SetPhonePwdNewActivity with both
 * values, and false shows a toast. Text watchers keep the send view's clickability and the confirm
 * background in step with the input and the countdown label.
 */
package com.syrelia.mromall.ui.view.account;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.syrelia.mromall.R;
import com.syrelia.mromall.base.BaseActivity;

import unnamed.ApiResponse;
import unnamed.AppUtils;
import androidx.core.content.ContextCompat;
import unnamed.DataObserver;
import unnamed.Logger;
import unnamed.MainViewModel;
import unnamed.SessionManager;
import unnamed.ToastUtils;

@Route(path = "/zsd/mromall/ForgetPwdNewActivity", extras = 200)
public class ForgetPwdNewActivity extends BaseActivity<MainViewModel> {

    @BindView(R.id.mBackLL)
    public LinearLayout mBackLL;
    @BindView(R.id.mTopTitleTV)
    public TextView mTopTitleTV;
    @BindView(R.id.mTitleTV)
    public TextView mTitleTV;
    @BindView(R.id.mForgetPhoneET)
    public EditText mPhoneET;
    @BindView(R.id.mCodeET)
    public EditText mCodeET;
    @BindView(R.id.mCodeSendTV)
    public TextView mCodeSendTV;
    @BindView(R.id.mConfirmTV)
    public TextView mConfirmTV;
    @BindView(R.id.mCloseIV)
    public ImageView mCloseIV;

    /**
     * Filled from the "flg" extra by the generated ARouter injector; it is false unless the extra
     * says otherwise.
     */
    @Autowired(name = "flg")
    public boolean flag;

    /**
     * Filled from the "name" extra; initData uses it only when there is no session user.
     */
    @Autowired(name = "name")
    public String presetPhone;
    /**
     * Built in initData, started by the getCancelResult observer, and cancelled and nulled in
     * onDestroy.
     */
    public CountDownTimer codeTimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pwd_new;
    }

    @Override
    public void initData() {
        //如果登录过，进来直接填上手机号
        if (null != SessionManager.currentUser) {
            mPhoneET.setText(SessionManager.currentUser.getMobile());
        } else if (!TextUtils.isEmpty(presetPhone)) {
            mPhoneET.setText(presetPhone);
        }
        // The send view starts unclickable; the phone watcher, the timer's onFinish or the cancel
        // observer turn it back on.
        mCodeSendTV.setClickable(false);
        //确定按钮
        updateConfirmButton();
        //倒计时
        codeTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Reasserted on every tick so the view stays unclickable for the whole countdown,
                // even after the cancel observer has re-enabled it.
                mCodeSendTV.setClickable(false);
                mCodeSendTV.setTextColor(ContextCompat.getColor(activity, R.color.color_red_772525));
                mCodeSendTV.setText(getString(R.string.forget_wait_sms, millisUntilFinished / 1000));
                mCodeSendTV.setBackground(ContextCompat.getDrawable(activity, R.drawable.rectange_cu_8dp));

            }

            @Override
            public void onFinish() {
                mCodeSendTV.setClickable(true);
                mCodeSendTV.setText(getString(R.string.forget_send_sms));

                mCodeSendTV.setTextColor(ContextCompat.getColor(activity, R.color.color_red_772525));
                mCodeSendTV.setBackground(ContextCompat.getDrawable(activity, R.drawable.rectange_blue2_8dp));
            }
        };
    }

    @Override
    public void initListeners() {
        mBackLL.setOnClickListener(this);
        mCodeSendTV.setOnClickListener(this);
        mConfirmTV.setOnClickListener(this);
        mCloseIV.setOnClickListener(this);

        //手机号
        mPhoneET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A label containing 后获取 is treated as a running countdown. A non-empty phone with
                // no countdown shows the clear icon and enables send; an empty phone, or any phone
                // during a countdown, hides the icon and disables send.
                String s1 = mCodeSendTV.getText().toString().trim();
                if (!TextUtils.isEmpty(s) && !s1.contains("后获取")) {
                    mCloseIV.setVisibility(View.VISIBLE);
                    mCodeSendTV.setBackground(ContextCompat.getDrawable(activity, R.drawable.rectange_blue2_8dp));
                    mCodeSendTV.setClickable(true);
                } else {
                    mCloseIV.setVisibility(View.GONE);
                    mCodeSendTV.setBackground(ContextCompat.getDrawable(activity, R.drawable.rectange_cu_8dp));
                    mCodeSendTV.setClickable(false);
                }

                // Runs on every phone edit, so clearing the phone also greys the confirm button.
                updateConfirmButton();
            }
        });

        //验证码
        mCodeET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateConfirmButton();
            }
        });
    }


    @Override
    public void initViews() {
        mTopTitleTV.setText(R.string.forget_title_set_pwd);
    }

    @Override
    public void initObservers() {
        // Result of the actual code send. The view is made clickable first, and the countdown's
        // first tick locks it again. On null data the label is reset and the view stays clickable.
        viewModel.getCancelResult().observe(this, new DataObserver<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse data) {
                Logger.debug("onChanged");
                mCodeSendTV.setClickable(true);

                if (null != data.getData()) {
                    codeTimer.start();
                } else {
                    mCodeSendTV.setText(R.string.forget_send_sms);
                }
            }
        });
        // Confirm is re-enabled on every result; null data does nothing else. Phone and code are
        // read again from the fields at this moment, trimmed, and passed to the next screen.
        viewModel.getBindPhoneResult().observe(this, new DataObserver<ApiResponse<Boolean>>() {
            @Override
            public void onChanged(ApiResponse<Boolean> data) {
                //返回 false 就是验证码错误
                Logger.debug("测试=onChanged");
                mConfirmTV.setClickable(true);
                if (null != data.getData()) {
                    if (data.getData()) {
                        SetPhonePwdNewActivity.launch(activity
                                , mPhoneET.getText().toString().trim()
                                , mCodeET.getText().toString().trim());
                    } else {
                        ToastUtils.showToast("验证码错误");
                    }
                }
            }
        });
        //获取短信
        viewModel.getSmsResult().observe(this, new DataObserver<ApiResponse<Boolean>>() {
            @Override
            public void onChanged(ApiResponse<Boolean> data) {
                //这里返回true 就代表用户未注册 false就代表用户是注册过的 就可以发送短信验证码
                if (null != data.getData()) {
                    if (data.getData()) {
                        //未注册
                        ToastUtils.showToast("该用户未注册");
                    } else {
                        //已注册
                        mCodeSendTV.setClickable(false);
                        // The send view is locked before requestCancel so taps are ignored while
                        // waiting; the getCancelResult observer decides what follows.
                        viewModel.requestCancel(mPhoneET.getText().toString().trim());
                    }

                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Base handling runs before the id switch.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.mBackLL: {
                finish();
            }
            break;
            // Checks run in order: empty phone, then format through AppUtils.isMobileNumber. Only
            // a phone that passes both reaches requestSms.
            case R.id.mCodeSendTV: {
                String phone = mPhoneET.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast(R.string.forget_error_phone);
                } else if (!AppUtils.isMobileNumber(phone)) {
                    ToastUtils.showToast(R.string.login_error_phone);
                } else {

                    viewModel.requestSms(phone);
                }
            }
            break;
            case R.id.mConfirmTV: {
                String phone = mPhoneET.getText().toString().trim();
                String code = mCodeET.getText().toString().trim();
                // The same two phone checks run first, then the empty-code check. The first
                // failing check picks the toast, and nothing is sent.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast(R.string.forget_error_phone);
                } else if (!AppUtils.isMobileNumber(phone)) {
                    ToastUtils.showToast(R.string.login_error_phone);
                } else if (TextUtils.isEmpty(code)) {
                    ToastUtils.showToast(R.string.forget_error_sms);
                } else {

                    mConfirmTV.setClickable(true);
                    viewModel.requestBindPhone(phone, code);
                }
            }
            break;
            case R.id.mCloseIV: {
                // Clearing the text fires the phone watcher, which hides this icon, disables send
                // and greys confirm.
                mPhoneET.setText("");
            }
            break;
            default:
                break;
        }
    }

    /**
     * Cancelling stops ticks that would touch views after destroy; the null check covers a timer
     * that was never built.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != codeTimer) {
            codeTimer.cancel();
            codeTimer = null;
        }
    }


    /**
     * Changes only the background, never clickability. Both fields are trimmed first, so a code of
     * only spaces counts as empty and gives the cb drawable; a non-empty phone and code give the
     * blue one.
     */
    public final void updateConfirmButton() {
        String phone = mPhoneET.getText().toString().trim();
        String code = mCodeET.getText().toString().trim();
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code)) {
            mConfirmTV.setBackground(ContextCompat.getDrawable(activity, R.drawable.rectange_blue_8dp));
        } else {
            mConfirmTV.setBackground(ContextCompat.getDrawable(activity, R.drawable.rectange_cb_8dp));
        }
    }
}
