/*
 * Runs phone-number registration as a chain of view-model requests whose LiveData results are
 * handled in initObserver, each handler starting the next request. Sending a code first checks the
 * number, then calls requestCancel and starts a 60-second countdown when that returns data.
 * Confirming submits number and code, optionally checks an invite code, then calls
 * requestUserLogin. When the screen was opened with id and value extras, a successful registration
 * is followed by a bind request; its result saves those values on the session user and may open
 * company registration. Text watchers, the agreement span and the existing-account popup only
 * adjust the UI around this flow.
 */
package com.syrelia.mromall.ui.view.account;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.syrelia.mromall.R;
import com.syrelia.mromall.base.BaseActivity;
import com.syrelia.mromall.utils.SPUtil;
import com.syrelia.mromall.widget.CommonPopupWindow;
import com.syrelia.mromall.widget.CustomDialogUtil;

import java.util.HashMap;

import unnamed.ActivityStack;
import unnamed.ApiResponse;
import unnamed.AppUtils;
import androidx.core.content.ContextCompat;
import unnamed.DataObserver;
import unnamed.KeyboardUtils;
import unnamed.MainViewModel;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.SessionManager;
import unnamed.ToastUtils;
import unnamed.TrackingUtil;

/**
 * 手机号注册
 * <p>
 * 开启的两种方式：
 * 1.微信登录或者注册时
 * 2.普通的手机号注册
 */
public class RegisterPhoneActivity extends BaseActivity<MainViewModel> {

    /**
     * Bound fields are public so the generated binding class can assign them directly; they hold
     * views only between binding and unbinding.
     */
    @BindView(R.id.register_phone_back_ll)
    public LinearLayout mBackLL;
    @BindView(R.id.register_phone_back_iv)
    public ImageView mBackIV;
    @BindView(R.id.register_phone_invite_et)
    public EditText mInviteET;
    @BindView(R.id.register_phone_phone_et)
    public EditText mPhoneET;
    @BindView(R.id.register_phone_code_et)
    public EditText mCodeET;
    @BindView(R.id.register_phone_msg_send_tv)
    public TextView mMsgSendTV;
    @BindView(R.id.register_phone_confirm_tv)
    public TextView mConfirmTV;
    @BindView(R.id.register_phone_login_tv)
    public TextView mLoginTV;

    @BindView(R.id.register_phone_agreement_tv)
    public TextView mAgreementTV;

    /**
     * Created once in initView and reused for every code request; cancelled and cleared in
     * onDestroy.
     */
    private CountDownTimer countDownTimer;

    // 第三方登录参数
    private String thirdAccount;
    /**
     * Both third-party values are null when the screen was opened with launch(). The code only
     * tests them with TextUtils.isEmpty, so that case takes the ordinary registration path.
     */
    private String nickName;

    /**
     * Reset to false on every number-check response and set true only when the check returns
     * false, which is also when the existing-account popup appears. The bind result handler opens
     * company registration only while it is false.
     */
    private boolean phoneUnregistered;

    @Override
    public int getLayoutId() {
        return R.layout.atdy_phone_register;
    }

    /**
     * 普通手机号注册
     */
    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, RegisterPhoneActivity.class));
    }

    /**
     * 第三方登录开启注册
     *
     * @param id       第三放登录ID
     * @param value    第三放登录昵称
     */
    public static void launchWithIdAndValue(Activity activity, String id, String value) {
        // The extra keys id and value must match the ones read back in initView.
        Intent intent = new Intent(activity, RegisterPhoneActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("value", value);
        activity.startActivity(intent);
    }

    @Override
    public void initView() {
        // 从intent中获取第三后登录数据
        thirdAccount = getIntent().getStringExtra("id");
        nickName = getIntent().getStringExtra("value");
        // Runs once before anything is typed, so the confirm button starts with the unavailable
        // background because both fields are empty.
        updateConfirmButton();
        setupAgreementLink();
        // Counts down 60 s with a tick each second; only the requestCancel result handler below
        // starts it.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The button stays unclickable for the whole countdown, because each tick disables
                // it again after the result handler re-enabled it.
                mMsgSendTV.setClickable(false);
                mMsgSendTV.setTextColor(ContextCompat.getColor(activity, R.color.colorWhite));
                // Shows whole seconds left by integer division, so 45300 ms shows 45.
                mMsgSendTV.setText(getString(R.string.wait_how_long_again_get_msg, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // Restores the button after 60 s so another code can be requested.
                mMsgSendTV.setClickable(true);
                mMsgSendTV.setText(getString(R.string.get_msg_again));
                mMsgSendTV.setTextColor(ContextCompat.getColor(activity, R.color.main_color));
            }
        };


        // Both watchers only refresh the confirm button background after each edit; they never
        // enable or disable the button itself.
        mPhoneET.addTextChangedListener(new TextWatcher() {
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
    public void initListener() {
        // Every click goes to onClick below, which dispatches on the view id.
        mBackLL.setOnClickListener(this);
        mMsgSendTV.setOnClickListener(this);
        mConfirmTV.setOnClickListener(this);
        mLoginTV.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initObserver() {
        ((MainViewModel) viewModel2).getCheckResult().observe(this, new DataObserver<ApiResponse<Boolean>>() {
            @Override
            public void onChanged(ApiResponse<Boolean> response) {
                // Re-enabled first so a failed check still lets the user retry; onClick disabled
                // it before the request.
                mMsgSendTV.setClickable(true);
                phoneUnregistered = false;
                // Null data changes nothing else. True calls requestCancel for the trimmed number,
                // and its handler below starts the countdown; false marks the number as taken and
                // offers login.
                if (response.getData() != null) {
                    if (response.getData()) {
                        ((MainViewModel) viewModel2).requestCancel(mPhoneET.getText().toString().trim());
                    } else {
                        phoneUnregistered = true;
                        // 手机号已注册
                        showAccountExistsDialog();
                    }
                }
            }
        });

        ((MainViewModel) viewModel2).getCancelResult().observe(this, new DataObserver<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse response) {
                mMsgSendTV.setClickable(true);
                // Non-null data starts the countdown, which also locks the button; otherwise only
                // the label changes, so another request can be made at once.
                if (response.getData() != null) {
                    countDownTimer.start();
                } else {
                    mMsgSendTV.setText(R.string.get_msg_again);
                }
            }
        });

        ((MainViewModel) viewModel2).getBindPhoneResult().observe(this, new DataObserver<ApiResponse>() {

            @Override
            public void onChanged(ApiResponse response) {
                // A network exception only re-enables confirm; any other response continues,
                // whatever its data holds.
                if (response.isNetExcept()) {
                    mConfirmTV.setClickable(true);
                } else {
                    mConfirmTV.setClickable(true);
                    // With an invite code, the invite check runs first and registration waits for
                    // its result. Without one, registration is requested straight away, so
                    // inviteCode is never added in this branch.
                    if (!TextUtils.isEmpty(mInviteET.getText().toString().trim())) {
                        ((MainViewModel) viewModel2).requestBind(mInviteET.getText().toString().trim());
                    } else {
                        String phone = mPhoneET.getText().toString().trim();
                        String code = mCodeET.getText().toString().trim();
                        String inviteCode = mInviteET.getText().toString().trim();
                        HashMap<String, Object> data = new HashMap<>();
                        data.put("mobile", phone);
                        data.put("code", code);
                        if (!TextUtils.isEmpty(inviteCode)) {
                            data.put("inviteCode", inviteCode);
                        }
                        ((MainViewModel) viewModel2).requestUserLogin(data);
                    }
                }
            }
        });

        ((MainViewModel) viewModel2).getBindResult().observe(this, new DataObserver<ApiResponse<Boolean>>() {
            @Override
            public void onChanged(ApiResponse<Boolean> response) {
                // Only a definite answer acts. True registers with number, code and invite code;
                // false asks for a valid invite code and leaves the fields for correction.
                if (response != null && response.getData() != null) {
                    if (response.getData()) {
                        String phone = mPhoneET.getText().toString().trim();
                        String code = mCodeET.getText().toString().trim();
                        String inviteCode = mInviteET.getText().toString().trim();
                        HashMap<String, Object> data = new HashMap<>();
                        data.put("mobile", phone);
                        data.put("code", code);
                        if (!TextUtils.isEmpty(inviteCode)) {
                            data.put("inviteCode", inviteCode);
                        }
                        ((MainViewModel) viewModel2).requestUserLogin(data);
                    } else {
                        ToastUtils.show("请输入正确的邀请码");
                    }
                }
            }
        });

        ((MainViewModel) viewModel2).getUserLoginResult().observe(this, new DataObserver<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse response) {
                // Registration counts as done only when there is no network exception and data is
                // present.
                if (!response.isNetExcept()) {
                    if (response.getData() != null) {
                        // runOnUiThread posts the work to the main thread, or runs it at once if
                        // already there.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(R.string.register_success);
                                // 注册成功打点
                                TrackingUtil.onEvent(context, "register_success");
                                // 如果是第三方登录或注册 则注册成功后调用 绑定第三方接口
                                if (!TextUtils.isEmpty(thirdAccount)) {
                                    // Third-party path: the bind result arrives in the
                                    // getCouponListResult observer below, which finishes the flow.
                                    submitBindRequest();
                                } else {
                                    ARouter.getInstance().build("/zsd/mromall/RegisterSuccessActivity").navigation();
                                }
                            }
                        });
                    }
                }
                // Runs for every response, successful or not.
                mConfirmTV.setClickable(true);
            }
        });

        ((MainViewModel) viewModel2).getCouponListResult().observe(this, new DataObserver<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse response) {
                // Hides the progress indicator whatever the outcome.
                CustomDialogUtil.hideProgress();
                if (!response.isNetExcept()) {
                    if (response.getData() != null) {
                        // Writes the third-party values onto the session user, with an empty
                        // nickname when none was passed, then persists its serialized form under
                        // the user key.
                        SessionManager.currentUser.setThirdAccount(thirdAccount);
                        SessionManager.currentUser.setWxNickName(AppUtils.firstNonEmpty(nickName, ""));
                        SPUtil.put("user", AppUtils.serialize(SessionManager.currentUser));
                        // 第三方登录同时填写了手机号和验证码 如果该手机号未注册则:跳转到注册新公司
                        if (!phoneUnregistered) {
                            // Company registration opens unless the last number check reported the
                            // number as taken.
                            RegisterCompanyActivity.openRegisterNewCompany(activity);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.register_phone_back_ll:
                finish();
                break;
            case R.id.register_phone_msg_send_tv:
                // Send-code path: an empty or malformed number only shows a message; a valid one
                // disables the button until the check result arrives.
                String phone = mPhoneET.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show(R.string.input_phone);
                } else if (!AppUtils.isMobileNumber(phone)) {
                    ToastUtils.show(R.string.phone_number_format_error);
                } else {
                    mMsgSendTV.setClickable(false);
                    ((MainViewModel) viewModel2).requestCheck(phone);
                }
                break;
            case R.id.register_phone_confirm_tv:
                // Checks number presence, number format and code presence in that order and shows
                // only the first failing message; only when all pass is requestBindPhone called.
                String mPhone = mPhoneET.getText().toString().trim();
                String code = mCodeET.getText().toString().trim();
                if (TextUtils.isEmpty(mPhone)) {
                    ToastUtils.show(R.string.input_phone);
                } else if (!AppUtils.isMobileNumber(mPhone)) {
                    ToastUtils.show(R.string.phone_number_format_error);
                } else if (TextUtils.isEmpty(code)) {
                    ToastUtils.show(R.string.input_msg_cation);
                } else {
                    ((MainViewModel) viewModel2).requestBindPhone(mPhone, code);
                }
                break;
            case R.id.register_phone_login_tv:
                // Going to login just closes this screen.
                finish();
                break;
        }
    }

    /**
     * 提交第三方绑定请求
     */
    private void submitBindRequest() {
        // Reads user code and mobile from SessionManager.currentUser, so the session user must be
        // set by the time registration succeeds; the map is sent as a JSON string.
        HashMap<String, Object> data = new HashMap<>();
        data.put("nickName", AppUtils.firstNonEmpty(nickName, ""));
        data.put("thirdAccount", thirdAccount);
        data.put("userCode", SessionManager.currentUser.getUserCode());
        data.put("mobile", SessionManager.currentUser.getMobile());
        String param = new Gson().toJson(data);
        ((MainViewModel) viewModel2).requestCouponList(param);
    }

    /**
     * 修改确认按钮的背景色
     */
    private void updateConfirmButton() {
        // Only emptiness after trimming decides, so a typed number with an empty code still gets
        // the unavailable background.
        String phone = mPhoneET.getText().toString().trim();
        String msg = mCodeET.getText().toString().trim();
        if (TextUtils.isEmpty(msg) || TextUtils.isEmpty(phone)) {
            mConfirmTV.setBackground(ContextCompat.getDrawable(activity, R.drawable.btn_bottom_unavailable));
        } else {
            mConfirmTV.setBackground(ContextCompat.getDrawable(activity, R.drawable.btn_bottom_available));
        }
    }

    /**
     * 修改阅读并同意服务条款 字体色
     */
    private void setupAgreementLink() {
        // The clickable span runs from index 7 to the end of the string, so the first seven
        // characters stay plain and the rest opens the agreement page. A different resource text
        // changes which part is clickable.
        String str = getString(R.string.read_and_agree_agreements);
        SpannableString spannableString = new SpannableString(str);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ARouter.getInstance()
                        .build("/zsd/mromall/WebActivity")
                        .withString("title", RegisterPhoneActivity.this.getString(R.string.service_agreement))
                        .withString("url", "http://h5.shop.example/#/pages/agreement/index")
                        .withBoolean("flg", false)
                        .navigation();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Keeps the base link styling, then overrides it with white text and no underline.
                super.updateDrawState(ds);

                ds.setColor(ContextCompat.getColor(activity, R.color.colorWhite));
                ds.setUnderlineText(false);
            }
        }, 7, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mAgreementTV.setText(spannableString);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        mAgreementTV.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Holds the last popup created, so the dialog method can toggle it instead of stacking a
     * second one.
     */
    private CommonPopupWindow popupWindow;

    /**
     * 顯示一个"账户已存在对话框"
     */
    private void showAccountExistsDialog() {
        // Acts as a toggle: while the popup is showing, a call only dismisses it; otherwise a new
        // popup is built and shown centred.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            // Hides the keyboard so it does not cover the popup.
            KeyboardUtils.hideSoftInput(activity);
            View custom = layoutInflater.inflate(R.layout.dialog_notlogin, null);
            TextView noTV = custom.findViewById(R.id.dialog_notlogin_no_tv);
            TextView yesTV = custom.findViewById(R.id.dialog_notlogin_yes_tv);
            TextView contentTV = custom.findViewById(R.id.dialog_notlogin_content_tv);
            TextView contentTitleTV = custom.findViewById(R.id.dialog_notlogin_content_title_tv);
            contentTitleTV.setVisibility(View.GONE);
            contentTV.setText(R.string.account_exists);
            contentTV.setTextSize(14);
            yesTV.setText(R.string.go_to_login);
            noTV.setText(R.string.register_other_phone);
            yesTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    String phone = mPhoneET.getText().toString().trim();
                    // Asks ActivityStack to finish LoginActivity before starting a new one with
                    // the number and third-party values.
                    ActivityStack.getInstance().finishClass(LoginActivity.class);
                    LoginActivity.startWithValues(activity, phone, thirdAccount, nickName);
                }
            });
            noTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 更改手机号重试
                    popupWindow.dismiss();
                }
            });
            popupWindow = new CommonPopupWindow(activity, custom);
            popupWindow.setAnimationStyle(R.style.Popwindow_Bottom_Alpha_In_Out);
            popupWindow.showAtLocation(custom, Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from updating views of a destroyed screen; clearing the
        // field releases the timer.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
