/*
 * Lets the user replace the account's mobile number by entering a new number, requesting a
 * verification code and then confirming. Taps go through onClick, which validates the input and
 * calls viewModel2, and the three observers registered in initObservers react to its results as a
 * chain. A code-check result triggers the change request unless isNetExcept() reports true. A
 * change result then updates the session user, saves it, posts an event and closes this screen and
 * SettingPhoneActivity. codeSending and countDownTimer together hold the send-code button's state
 * across the tap, the send result and the 60-second countdown.
 */
package com.syrelia.mromall.ui.view.user.more;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.syrelia.mromall.R;
import com.syrelia.mromall.base.BaseActivity;
import com.syrelia.mromall.bean.UserBean;
import com.syrelia.mromall.event.UpdateUserInfoEvent;
import com.syrelia.mromall.utils.SPUtil;

import java.util.HashMap;
import java.util.Map;

import unnamed.ApiResponse;
import unnamed.AppUtils;
import unnamed.ActivityStack;
import androidx.core.content.ContextCompat;
import unnamed.DataObserver;
import org.greenrobot.eventbus.EventBus;
import unnamed.Logger;
import unnamed.MainViewModel;
import unnamed.SessionManager;
import unnamed.ToastUtils;

@Route(path = "/zsd/mromall/SettingPhoneChangeActivity")
public class SettingPhoneChangeActivity extends BaseActivity<MainViewModel> {
    @BindView(R.id.ll_back)
    public LinearLayout mBackLL;
    @BindView(R.id.tv_title)
    public TextView mTitleTV;
    @BindView(R.id.et_phone)
    public EditText mPhoneET;
    @BindView(R.id.et_code)
    public EditText mCodeET;
    @BindView(R.id.tv_send_code)
    public TextView mSendCodeTV;
    @BindView(R.id.tv_phone_change_confirm)
    public TextView mConfirmTV;
    /**
     * True from the send tap until the send fails or the countdown finishes. While it is true,
     * further send taps return without a request.
     */
    public boolean codeSending;
    /**
     * 发送验证码倒计时1分钟（默认读秒60，1000ms递减，倒数60秒之后触发完成回调）
     */
    public CountDownTimer countDownTimer;

    /**
     * Only swaps the confirm button's drawable between the active and the not-allowed look, and
     * clicks still reach onClick, which repeats the checks. Both fields must be non-empty after
     * trimming, so spaces alone count as empty.
     */
    public final void updateConfirmBackground() {
        String phone = mPhoneET.getText().toString().trim();
        String code = mCodeET.getText().toString().trim();
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code)) {
            mConfirmTV.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.bg_round_btn));
        } else {
            mConfirmTV.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.bg_btn_not_allow_click_state));
        }
    }

    @Override
    public void initTitle() {
        mTitleTV.setText(R.string.change_bind_phone);
    }

    @Override
    public void initObservers() {
        //获取验证码
        viewModel2.getSendCodeResult().observe(this, new DataObserver<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse apiResponse) {
                Logger.debug("测试=onChanged");
                // Non-null data starts the countdown, which keeps codeSending true. Otherwise the
                // button text is restored and codeSending is released so the user can retry.
                if (apiResponse.getData() != null) {
                    countDownTimer.start();
                } else {
                    mSendCodeTV.setText(R.string.compent_explain_get_vcode);
                    codeSending = false;
                }
            }
        });

        //校验验证码
        viewModel2.getCheckCodeResult().observe(this, new DataObserver<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse apiResponse) {
                mConfirmTV.setClickable(true);
                // The entered values are read from the fields here, not captured when checkCode
                // was called, so edits made while the check was pending go into the change
                // request. The request body is a JSON string of newMobile, code and mobile.
                if (!apiResponse.isNetExcept()) {
                    Map<String, Object> param = new HashMap<>();
                    param.put("newMobile", mPhoneET.getText().toString().trim());
                    param.put("code", mCodeET.getText().toString().trim());
                    param.put("mobile", SessionManager.currentUser.getMobile());
                    //手机号换绑,入参列表为json格式
                    String json = new Gson().toJson(param);
                    viewModel2.changePhone(json);
                }
            }
        });

        //修改手机
        viewModel2.getChangePhoneResult().observe(this, new DataObserver<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse apiResponse) {
                mConfirmTV.setClickable(true);
                if (!apiResponse.isNetExcept()) {
                    // The session copy is updated and stored under the "user" key only when a user
                    // is present. The toast, the event and the closing of both screens run either
                    // way.
                    UserBean currentUser = SessionManager.currentUser;
                    if (null != currentUser) {
                        currentUser.setMobile(mPhoneET.getText().toString().trim());
                        SPUtil.put("user", AppUtils.serialize(SessionManager.currentUser));
                    }
                    ToastUtils.show(R.string.change_success);
                    EventBus.getDefault().post(new UpdateUserInfoEvent());
                    // Closes the number display screen as well, so both steps of the flow leave
                    // the stack together.
                    ActivityStack.getInstance().finishClass(SettingPhoneActivity.class);
                    finish();
                }
            }
        });

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        String phone;
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_send_code:
                phone = mPhoneET.getText().toString().trim();
                // Checks run in this order: empty, format, same as the current number, already
                // sending. The first failure shows its toast and stops. The sending check comes
                // last, so invalid input still gets a message during a countdown.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show(R.string.pleas_input_phone);
                    break;
                } else if (!AppUtils.isMobileNumber(phone)) {
                    ToastUtils.show(R.string.phone_error);
                    break;
                } else if (phone.equals(SessionManager.currentUser.getMobile())) {
                    ToastUtils.show(R.string.phone_repeat);
                    break;
                } else if (codeSending) {
                    // Here return and break end the same way, as nothing follows the switch.
                    return;
                } else {
                    codeSending = true;
                    viewModel2.sendCode(phone);
                }
                break;
            // Runs the same phone checks as sending, plus a non-empty code. The code is then
            // verified through checkCode, and that result's observer issues the change.
            case R.id.tv_phone_change_confirm:
                phone = mPhoneET.getText().toString().trim();
                String confirmCode = mCodeET.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show(R.string.pleas_input_phone);
                    break;
                }else if (!AppUtils.isMobileNumber(phone)) {
                    ToastUtils.show(R.string.phone_error);
                    break;
                }else if (phone.equals(SessionManager.currentUser.getMobile())) {
                    ToastUtils.show(R.string.phone_repeat);
                    break;
                }else if (TextUtils.isEmpty(confirmCode)) {
                    ToastUtils.show(R.string.pleas_input_code);
                    break;
                } else {
                    viewModel2.checkCode(phone, confirmCode);
                }
                break;
        }
    }


    @Override
    public void initListener() {
        mBackLL.setOnClickListener(this);
        mConfirmTV.setOnClickListener(this);
        mSendCodeTV.setOnClickListener(this);
        mPhoneET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateConfirmBackground();
            }
        });

        mCodeET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateConfirmBackground();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_phone_change;
    }

    @Override
    public void initData() {
        // The timer runs 60,000 ms in total with a tick every 1,000 ms. Each tick shows the whole
        // seconds left, so 42,300 ms remaining displays 42.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                codeSending = true;
                mSendCodeTV.setTextColor(ContextCompat.getColor(activity, R.color.app_main_user));
                mSendCodeTV.setText(getString(R.string.countdown_code, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // Releases the send button and restores its text and colour for a new request.
                codeSending = false;
                mSendCodeTV.setText(getString(R.string.compent_explain_get_vcode));
                mSendCodeTV.setTextColor(ContextCompat.getColor(activity,R.color.app_common_green_solid));
            }
        };
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from writing to the views of a destroyed activity. The null check
        // covers a destroy that happens before initData created the timer.
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
