/*
 * Runs the second step of a code login: it shows the number passed in the "phone" extra, lets the
 * user ask for a code and type it, and submits mobile and code through the view model. A tap on
 * send or confirm disables that button, and the matching LiveData observer turns it back on when a
 * result arrives. A 60-second CountDownTimer is built in onInitData but started only when the
 * send-code result carries data; while it runs, the send button stays off and shows the seconds
 * left. On login the screen opens MainActivity and finishes every other activity, or it opens
 * phone registration when the response flag is set.
 */
package com.syrelia.mromall.ui.view.account;

import android.app.Activity;
import android.content.Intent;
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
import com.syrelia.mromall.R;
import com.syrelia.mromall.base.BaseActivity;
import com.syrelia.mromall.bean.UserBean;
import com.syrelia.mromall.event.UpdateMainPositionEvent;
import com.syrelia.mromall.event.UpdateUserInfoEvent;
import com.syrelia.mromall.ui.view.MainActivity;
import com.syrelia.mromall.utils.SPUtil;
import com.syrelia.mromall.widget.CustomDialogUtil;

import java.util.HashMap;

import unnamed.ActivityStack;
import unnamed.ApiResponse;
import unnamed.DataObserver;
import androidx.core.content.ContextCompat;
import org.greenrobot.eventbus.EventBus;
import unnamed.Logger;
import unnamed.MainViewModel;
import unnamed.SessionManager;
import unnamed.AppUtils;
import unnamed.ToastUtils;
import unnamed.TrackingUtil;

/**
 * 验证码登录
 */
@Route(path = "/zsd/mromall/LoginActivity", extras = 200)
public class LoginCodeActivity extends BaseActivity<MainViewModel> {

    /**
     * LoginCodeActivity_ViewBinding writes these five public fields directly and sets them back to
     * null in unbind.
     */
    @BindView(R.id.ll_back)
    public LinearLayout mBackLL;
    @BindView(R.id.et_code)
    public EditText mCodeET;
    @BindView(R.id.tv_send_code)
    public TextView mSendCodeTV;
    @BindView(R.id.tv_confirm)
    public TextView mConfirmTV;
    @BindView(R.id.tv_phone)
    public TextView mPhoneTV;


    /**
     * Read from the "phone" extra in onInitData and may be null if the extra is absent. It is
     * passed as-is to requestCancel and sent as "mobile" by submitLogin.
     */
    public String phone;
    /**
     * Created in onInitData, started by the send-code observer, and cancelled and set to null in
     * onDestroy.
     */
    public CountDownTimer countDownTimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_code;
    }

    @Override
    public void initView() {

    }

    @Override
    public void onInitData() {
        Intent intent = getIntent();
        phone = intent.getStringExtra("phone");
        mPhoneTV.setText(getString(R.string.text_verification_code_sent_to) + AppUtils.firstNonEmpty(phone, ""));
        // 60000 ms in total with a tick every 1000 ms. onTick divides by 1000 with integer
        // truncation, so 59400 ms left shows 59.
        countDownTimer = new CountDownTimer(60000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // This runs again on every tick, so the button stays off even though the send-code
                // observer turns it on just before start.
                mSendCodeTV.setClickable(false);
                mSendCodeTV.setText(getString(R.string.text_resend_in_d_s, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // When the minute is over, the button works again and shows the send label.
                mSendCodeTV.setClickable(true);
                mSendCodeTV.setText(getString(R.string.text_send_verification_code));
            }
        };
    }

    @Override
    public void initListeners() {
        mBackLL.setOnClickListener(this);
        mSendCodeTV.setOnClickListener(this);
        mConfirmTV.setOnClickListener(this);
        // Only afterTextChanged does any work. It restyles confirm after every edit, so the look
        // follows whether a code has been typed.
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

    /**
     * Only the background changes: the filled style when the trimmed code is non-empty, grey when
     * it is empty or only spaces. Clickability is untouched, so the empty check in onClick still
     * guards submission.
     */
    public final void updateConfirmButton() {
        if (!TextUtils.isEmpty(mCodeET.getText().toString().trim())) {
            mConfirmTV.setBackground(ContextCompat.getDrawable(activity, R.drawable.shape_be232b_f4f5f7));
        } else {
            mConfirmTV.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_round_20_ccc));
        }
    }

    @Override
    public void initObservers() {
        // Confirm is re-enabled first, so a refused code still lets the user retry. A response with
        // null data is otherwise ignored, so the progress dialog is left as it is.
        viewModel.getUserInfoResult().observe(this, new DataObserver<ApiResponse<UserBean>>() {
            @Override
            public void onChanged(final ApiResponse<UserBean> response) {
                Logger.debug("onChanged-login=" + response.toString());
                mConfirmTV.setClickable(true);
                if (response.getData() != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Logger.debug("onChanged-login=111");
                            // The progress dialog is hidden only on this branch; the registration
                            // screen opens on top and this activity stays open.
                            if (response.isFlg()) {// 需要验证手机号码
                                CustomDialogUtil.hideProgress();
                                RegisterPhoneActivity.launch(activity);
                            } else {
                                // The user-info event is posted, tracked and followed by
                                // MainActivity and the position event; finishing everything except
                                // MainActivity comes last, so Back cannot return to the login
                                // screens.
                                EventBus.getDefault().post(new UpdateUserInfoEvent());
                                TrackingUtil.onEvent(context, "login_success");
                                startActivity(new Intent(activity, MainActivity.class));
                                EventBus.getDefault().post(new UpdateMainPositionEvent());
                                ActivityStack.getInstance().finishAllExcept(MainActivity.class);
                            }
                        }
                    });
                }
            }
        });
        // Handles the result of the send-code request started from onClick.
        viewModel.getCancelResult().observe(this, new DataObserver<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse apiResponse) {
                Logger.debug("onChanged");
                // The button is turned on for both outcomes. With data, the countdown starts and
                // its ticks turn it off again; without data, the label resets so the user can
                // retry at once.
                mSendCodeTV.setClickable(true);
                if (apiResponse.getData() != null) {
                    countDownTimer.start();
                } else {
                    mSendCodeTV.setText(R.string.text_send_verification_code);
                }
            }
        });

        viewModel.getBindPhoneResult().observe(this, new DataObserver<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse apiResponse) {
                mConfirmTV.setClickable(true);
                // A network exception stops here with confirm left clickable. Any other result
                // submits the login again with the code currently typed.
                if (apiResponse.isNetExcept()) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        submitLogin();
                    }
                });


            }
        });
    }

    @Override
    public void clearUserInfo() {
        // Parent clearing runs first; then the static current user and the stored "user" entry are
        // removed.
        super.clearUserInfo();
        SessionManager.currentUser = null;
        SPUtil.remove("user");
    }

    @Override
    public void onClick(View v) {
        // Parent click handling runs for every view before this switch.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_send_code:
                // Stays off until the send-code observer answers, so repeated taps do not send
                // more requests.
                mSendCodeTV.setClickable(false);
                viewModel.requestCancel(phone);
                break;
            case R.id.tv_confirm:
                // An empty or spaces-only code shows a toast and returns before confirm is
                // disabled, so it stays tappable.
                if (TextUtils.isEmpty(mCodeET.getText().toString().trim())) {
                    ToastUtils.show(R.string.verification_code_failed_to_obtain);
                    return;
                }
                // Turned off so a second tap cannot submit twice, until the user-info observer
                // answers.
                mConfirmTV.setClickable(false);
                submitLogin();
                break;
        }
    }

    /**
     * Builds the request with keys "mobile" and "code". The code is trimmed, so " 1234 " is sent
     * as "1234". Called from confirm taps and again from the bind-phone observer.
     */
    public final void submitLogin() {// 验证码提交
        String code = mCodeET.getText().toString().trim();
        HashMap<String, Object> massage = new HashMap<>();
        massage.put("mobile", phone);
        massage.put("code", code);
        viewModel.requestUserInfo(massage);
    }

    /**
     * 停止计时
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy before onInitData has run. Cancelling stops pending
        // ticks and onFinish from touching views after destroy.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Puts the number in the "phone" extra that onInitData reads.
     */
    public static void start3(Activity activity, String phone) {
        Intent intent = new Intent(activity, LoginCodeActivity.class);
        intent.putExtra("phone", phone);

        activity.startActivity(intent);
    }
}
