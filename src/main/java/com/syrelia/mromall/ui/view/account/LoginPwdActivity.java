/*
 * Drives the sign-in screen: password login, a switch to an SMS-code phone entry, carrier
 * one-click login through the JVerification SDK, and WeChat authorization. Password and WeChat
 * attempts both end in MainViewModel.requestUserInfo. Its shared observer sends new users to
 * company registration and others to MainActivity. The one-click path instead posts its token
 * straight to MallApi.login and saves the returned user itself. WeChat login crosses several
 * objects in order: the click hands off to WechatUtil, the answer returns as a WechatLoginEvent,
 * then WechatViewModel fetches an access token and a profile before the shared request. The "flg"
 * extra decides whether leaving the screen returns to the caller or restarts MainActivity after
 * finishing every other activity.
 */
package com.syrelia.mromall.ui.view.account;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.LoginSettings;
import cn.jiguang.verifysdk.api.PreLoginListener;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.syrelia.mromall.R;
import com.syrelia.mromall.app.MyApp;
import com.syrelia.mromall.base.BaseActivity;
import com.syrelia.mromall.bean.UserBean;
import com.syrelia.mromall.event.UpdateMainPositionEvent;
import com.syrelia.mromall.event.UpdateUserInfoEvent;
import com.syrelia.mromall.event.WechatLoginEvent;
import com.syrelia.mromall.ui.view.MainActivity;
import com.syrelia.mromall.ui.view.web.AgreePolicyActivity;
import com.syrelia.mromall.utils.AESCryptUtil;
import com.syrelia.mromall.utils.SPUtil;
import com.syrelia.mromall.utils.WechatUtil;
import com.syrelia.mromall.widget.CommonPopupWindow;
import com.syrelia.mromall.widget.CustomDialogUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.core.app.ActivityCompat;
import unnamed.Logger;
import unnamed.ApiObserver;
import unnamed.ResultTransformer;
import org.greenrobot.eventbus.EventBus;
import unnamed.TrackingUtil;
import unnamed.AppConstants;
import unnamed.WechatViewModel;
import com.alibaba.android.arouter.launcher.ARouter;
import org.greenrobot.eventbus.Subscribe;
import androidx.core.content.ContextCompat;
import unnamed.ToastUtils;
import okhttp3.MediaType;
import unnamed.SessionManager;
import unnamed.MainViewModel;
import unnamed.ActivityStack;
import unnamed.ServiceHolder;
import unnamed.DataObserver;
import unnamed.AppUtils;
import okhttp3.RequestBody;
import unnamed.MallApi;
import unnamed.ApiResponse;

/**
 * Fields below are bound by ButterKnife from activity_pwd_login. Every view registered in
 * initListeners is handled by the single onClick switch, keyed on the view id.
 */
@Route(path = "/zsd/mromall/LoginActivity", extras = 200)
public class LoginPwdActivity extends BaseActivity<MainViewModel> {
    @BindView(R.id.mBackLL)
    public LinearLayout mBackLL;
    @BindView(R.id.mTitleTV)
    public TextView mTitleTV;
    @BindView(R.id.mOperateTV)
    public TextView mOperateTV;
    @BindView(R.id.mPwdAccountET)
    public EditText mPwdAccountET;
    @BindView(R.id.mClosePhoneIV)
    public ImageView mClosePhoneIV;
    @BindView(R.id.mPwdPwdET)
    public EditText mPwdPwdET;
    @BindView(R.id.mPwdForgetTV)
    public TextView mPwdForgetTV;
    @BindView(R.id.mPwdRegisterTV)
    public TextView mPwdRegisterTV;
    @BindView(R.id.mPwdLoginTV)
    public TextView mPwdLoginTV;
    @BindView(R.id.mPwdCodeLoginTV)
    public TextView mPwdCodeLoginTV;
    @BindView(R.id.mTouristUseTV)
    public TextView mTouristUseTV;
    @BindView(R.id.mWeichatTV)
    public TextView mWeichatTV;
    @BindView(R.id.mCloseIV)
    public ImageView mCloseIV;
    @BindView(R.id.mImmediateTV)
    public TextView mImmediateTV;
    @BindView(R.id.mAgreementTV)
    public TextView mAgreementTV;
    @BindView(R.id.mPwdLoginView)
    public View mPwdLoginView;
    @BindView(R.id.mCountriesCodeTV)
    public TextView mCountriesCodeTV;
    @BindView(R.id.mCodePhoneET)
    public EditText mCodePhoneET;
    @BindView(R.id.mCodeConfirmTV)
    public TextView mCodeConfirmTV;
    @BindView(R.id.mCodePwdLoginTV)
    public TextView mCodePwdLoginTV;
    @BindView(R.id.mSwitchTV)
    public TextView mSwitchTV;
    @BindView(R.id.mCodeLoginView)
    public View mCodeLoginView;
    @BindView(R.id.mCodeLoginCode)
    public View mCodeLoginCode;
    @BindView(R.id.mOhterLL)
    public LinearLayout mOhterLL;

    @BindView(R.id.mPhoneET)
    public EditText mPhoneET;
    @BindView(R.id.mCloseIVS)
    public ImageView mCloseIVS;
    @BindView(R.id.mPhoneCodeET)
    public EditText mPhoneCodeET;
    @BindView(R.id.ivAgree)
    public ImageView ivAgree;
    @BindView(R.id.mGetCodeTV)
    public TextView mGetCodeTV;


    /**
     * updateLoginModeView treats 0 as password mode and any other value as SMS mode; the two
     * switch links set it to 1 and back to 0.
     */
    public int loginMode;//0 密码登录，1 短信登录
    /**
     * Passed to loginAuth as its auto-finish flag. It stays false, so the success handlers close
     * the auth page themselves with dismissLoginAuthActivity.
     */
    public boolean autoFinishAuth = false;
    /**
     * Latched to true on the first focus callback, whatever hasFocus is, and never cleared in this
     * class.
     */
    public boolean hasWindowFocused;
    /**
     * Read from the "flg" extra in initData. When true, the back, close and tourist actions just
     * leave this screen. When false, they restart MainActivity and close every other activity.
     */
    public boolean returnToMain;
    /**
     * Toggled only by ivAgree and checked only before password login; the SMS, one-click and
     * WeChat paths do not consult it.
     */
    public boolean agreeChecked = false; // 是否勾选了协议
    /**
     * Built in initData and started only from the SMS-code result observer, so initData must run
     * before a code request can return.
     */
    public CountDownTimer countDownTimer;
    /**
     * Kept so that showServicePopup can close an open popup on a second tap; a new instance
     * replaces it each time one is shown.
     */
    public CommonPopupWindow popupWindow;
    /**
     * Created in initObservers. WechatLoginEvent calls it, so it must exist before a WeChat result
     * is delivered.
     */
    public WechatViewModel wechatViewModel;
    /**
     * Filled from the WeChat profile JSON and sent, together with nickname, as the third-party
     * login parameters.
     */
    public String thirdAccount;
    public String nickname;

    static {
        new Bundle();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pwd_login;
    }

    @Override
    public void initParams() {
        super.initParams();
        // Entering this screen drops both the in-memory session user and the persisted "user"
        // entry, so any earlier login is forgotten before a new one starts.
        SessionManager.currentUser = null;
        SPUtil.remove("user");
    }

    @Override
    public void initViews() {

    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void initData() {
        // The "phone" extra pre-fills the password-login account field; when the extra is absent
        // the value is null and the field shows empty.
        String phone = getIntent().getStringExtra("phone");
        mPwdAccountET.setText(phone);
        mTitleTV.setText(R.string.activity_verify_code);
        mOperateTV.setVisibility(View.VISIBLE);
        mOperateTV.setTextSize(14);
        mOperateTV.setText(R.string.customer_service);
        mOperateTV.setTextColor(Color.parseColor("#000000"));
        initJPush();
        returnToMain = getIntent().getBooleanExtra("flg", false);
        getIntent().getStringExtra("value");
        // The tourist button is labelled by where it leads: the tourist text when leaving opens
        // MainActivity, the back-to-home text when leaving returns to the caller.
        if (!returnToMain) {
            mTouristUseTV.setText(R.string.tourist_use);
        } else {
            mTouristUseTV.setText(R.string.back_to_home);
        }

        setupAgreementText();

        // 预取号成功才显示一键登录入口
        JVerificationInterface.preLogin(this, 5000, new PreLoginListener() {
            @Override
            public void onResult(int code, String content) {
                passBundle(null);
                // The pre-fetch is given 5000 ms. The other-login row is hidden in both branches,
                // so only the one-click entry's visibility depends on the result code.
                if (code == 7000) {
                    mImmediateTV.setVisibility(View.VISIBLE);
                    mOhterLL.setVisibility(View.GONE);
                } else {
                    mImmediateTV.setVisibility(View.GONE);
                    mOhterLL.setVisibility(View.GONE);
                }
            }
        });
        // Shows the account field's clear button only while the field has text. A second watcher
        // added in initListeners also runs on every change.
        mPwdAccountET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    mClosePhoneIV.setVisibility(View.GONE);
                } else {
                    mClosePhoneIV.setVisibility(View.VISIBLE);
                }
            }
        });
        // Applies the same clear-button rule to the SMS phone field and its mCloseIVS button.
        mPhoneET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    mCloseIVS.setVisibility(View.GONE);
                } else {
                    mCloseIVS.setVisibility(View.VISIBLE);
                }
            }
        });

        // A 60-second countdown that ticks every second, used to lock the get-code button after a
        // code has been sent.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long l) {
                mGetCodeTV.setClickable(false);
                mGetCodeTV.setTextColor(ContextCompat.getColor(activity, R.color.colorf4cb1c));
                // Remaining milliseconds are shown in whole seconds by integer division, e.g.
                // 42,300 ms left gives 42. Clickability is cleared on every tick, so the button
                // stays locked for the whole run.
                mGetCodeTV.setText(getString(R.string.second, l / 1000));
            }

            @Override
            public void onFinish() {
                // When the countdown ends, the button becomes clickable again and shows the
                // get-code label instead of the seconds.
                mGetCodeTV.setClickable(true);
                mGetCodeTV.setText(getString(R.string.get_code));
                mGetCodeTV.setTextColor(ContextCompat.getColor(activity, R.color.colorf4cb1c));
            }
        };
    }

    @Override
    public void initListeners() {
        // Every click goes to this activity's onClick, which dispatches on the view id.
        mTouristUseTV.setOnClickListener(this);
        mCloseIV.setOnClickListener(this);
        mWeichatTV.setOnClickListener(this);
        mImmediateTV.setOnClickListener(this);
        mClosePhoneIV.setOnClickListener(this);
        mPwdLoginTV.setOnClickListener(this);
        mPwdForgetTV.setOnClickListener(this);
        mPwdRegisterTV.setOnClickListener(this);
        mPwdCodeLoginTV.setOnClickListener(this);
        mCodeConfirmTV.setOnClickListener(this);
        mCodePwdLoginTV.setOnClickListener(this);
        mSwitchTV.setOnClickListener(this);
        mGetCodeTV.setOnClickListener(this);
        mCloseIVS.setOnClickListener(this);
        mBackLL.setOnClickListener(this);
        mOperateTV.setOnClickListener(this);
        ivAgree.setOnClickListener(this);
        // Re-evaluates the password login button's look on each edit of either field. The account
        // field also keeps its clear-button watcher from initData.
        mPwdAccountET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updatePwdLoginState();
            }
        });
        mPwdPwdET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updatePwdLoginState();
            }
        });
        // Only the code-login phone field drives the confirm button's look; mPhoneET has no state
        // watcher.
        mCodePhoneET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateCodeConfirmState();
            }
        });
    }

    @Override
    public void initObservers() {
        // The WeChat view model is built here from the application; its two observers form the
        // first two steps of the WeChat chain.
        wechatViewModel = new WechatViewModel(app);
        wechatViewModel.getAccessTokenResult().observe(this, new DataObserver<ApiResponse<String>>() {
            @Override
            public void onChanged(ApiResponse<String> response) {
                // First WeChat step: the token response is a JSON string carrying access_token and
                // openid, and both are needed to ask for the profile. A network failure or empty
                // body hides the progress dialog opened by WechatLoginEvent. A JSON error only
                // prints the trace.
                if (!response.isNetExcept() && response.getData() != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.getData());
                        String accessToken = jsonObject.getString("access_token");
                        String openID = jsonObject.getString("openid");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                wechatViewModel.requestWechatUserInfo(accessToken, openID);
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    CustomDialogUtil.hideProgress();
                }
            }
        });
        wechatViewModel.getUserInfoResult().observe(this, new DataObserver<ApiResponse<String>>() {
            @Override
            public void onChanged(ApiResponse<String> response) {
                // Second WeChat step: the progress dialog is hidden whatever the outcome. Then the
                // openid, sent as thirdAccount, and the nickname go to the shared user-info
                // request.
                CustomDialogUtil.hideProgress();
                if (!response.isNetExcept() && response.getData() != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.getData());
                        thirdAccount = jsonObject.getString("openid");
                        nickname = jsonObject.getString("nickname");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                HashMap<String, Object> params = new HashMap<>();
                                params.put("nickName", nickname);
                                params.put("thirdAccount", thirdAccount);
                                // loginType 3 appears only on this WeChat path.
                                // submitPasswordLogin sends mobile and password to the same method
                                // without a loginType.
                                params.put("loginType", 3);
                                viewModel.requestUserInfo(params);
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // Shared result for password and WeChat login. A null data payload leaves the screen as it
        // is. Otherwise any open one-click auth page is closed, then a user flagged new goes to
        // company registration with its mobile and any other user goes to MainActivity.
        viewModel.getUserInfoResult().observe(this, new DataObserver<ApiResponse<UserBean>>() {
            @Override
            public void onChanged(ApiResponse<UserBean> result) {
                Logger.log("onChanged-login=" + result.toString());
                if (result.getData() != null) {
                    JVerificationInterface.dismissLoginAuthActivity();
                    if (result.getData().isNew()) {
                        //新用户
                        RegisterNewCompanyActivity.startWithPhone(activity, result.getData().getMobile());
                    } else {
                        //老用户
                        openMainActivity();
                    }
                }
            }
        });
        // For the user-update result, a new user goes to company registration. An existing user
        // triggers UpdateUserInfoEvent, the login_success tracking event, MainActivity and
        // UpdateMainPositionEvent, after which every other activity is closed.
        viewModel.getUserUpdateResult().observe(this, new DataObserver<ApiResponse<UserBean>>() {
            @Override
            public void onChanged(ApiResponse<UserBean> result) {
                Logger.log("onChanged-login=" + result.toString());
                if (result.getData() != null) {
                    if (result.getData().isNew()) {
                        //新用户
                        RegisterNewCompanyActivity.startWithPhone(activity, result.getData().getMobile());
                    } else {
                        //老用户
                        EventBus.getDefault().post(new UpdateUserInfoEvent());
                        TrackingUtil.track(context, "login_success");
                        Intent intent = new Intent(activity, MainActivity.class);
                        startActivity(intent);
                        EventBus.getDefault().post(new UpdateMainPositionEvent());
                        //关闭所有的Activity 排除mainAcitivity
                        ActivityStack.getInstance().finishAllExcept(MainActivity.class);
                    }
                }
            }
        });
        //获取验证码
        viewModel.getCancelResult().observe(this, new DataObserver<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse result) {
                // Result of the SMS-code request. The button is made clickable first. On success
                // the countdown starts and locks it again on each tick; on failure the get-code
                // label is restored.
                mGetCodeTV.setClickable(true);
                Logger.log("onChanged");
                if (result.getData() != null) {
                    countDownTimer.start();
                } else {
                    mGetCodeTV.setText(R.string.get_code);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first. The view id then selects the action; ids not
        // listed here get no further handling.
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.mClosePhoneIV) {
            mPwdAccountET.setText("");

        } else if (i == R.id.mWeichatTV) {
            // WeChat login hands off through static fields on WechatUtil: operate type 0 and this
            // activity as caller are set before the request. The answer returns later as a
            // WechatLoginEvent.
            if (WechatUtil.isWechatInstalled(MyApp.wxApi)) {
                WechatUtil.OPERATE_TYPE = 0;
                WechatUtil.CALL_ACTIVITY = activity;
                WechatUtil.wechatLogin(MyApp.wxApi);
            } else {
                ToastUtils.showToast(R.string.not_installed_wechat);
            }

        } else if (i == R.id.mCloseIV) {
            // With returnToMain false, closing restarts MainActivity and clears the others;
            // otherwise it behaves like the back key.
            if (!returnToMain) {
                openMainActivity();
            } else {
                onBackPressed();
            }
        } else if (i == R.id.mImmediateTV) {
            // The progress dialog is shown only while the activity is alive. startOneClickLogin
            // hides it once its availability check passes.
            if (activity != null && !activity.isFinishing()) {
                CustomDialogUtil.showProgressDialog(activity).show();
            }
            // A fresh pre-fetch runs on each tap. Only result 7000, the same success value used in
            // initData, opens the one-click page; any other result shows the not-supported
            // message.
            JVerificationInterface.preLogin(this, 5000, new PreLoginListener() {
                @Override
                public void onResult(int code, String message) {
                    passBundle(null);
                    if (code == 7000) {
                        fallbackLogin();
                    } else {
                        ToastUtils.shows(R.string.local_authentication_not_supported);
                    }
                }
            });
        } else if (i == R.id.mPwdLoginTV) {
            String phone = mPwdAccountET.getText().toString().trim();
            String psd = mPwdPwdET.getText().toString().trim();
            // Checks run in a fixed order and stop at the first failure, each with its own toast:
            // agreement ticked, phone present, phone format, password present, password format.
            if (!agreeChecked) {
                ToastUtils.showToast(R.string.agree_user_agreement);
                return; // 阻止继续处理登录逻辑
            }
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showToast(R.string.please_phone);
                return;
            }
            if (!AppUtils.isMobileNumber(phone)) {
                ToastUtils.showToast(R.string.please_true_phone);
                return;
            }
            if (TextUtils.isEmpty(psd)) {
                ToastUtils.showToast(R.string.please_pwd);
                return;
            }
            if (!AppUtils.isValidPassword(psd)) {
                ToastUtils.showToast(R.string.please_true_pwd);
                return;
            }
            //账号密码都有的情况
            submitPasswordLogin();

        } else if (i == R.id.mPwdForgetTV) {
            // Forgot-password opens through its ARouter path with flg true and an empty name.
            ARouter.getInstance().build("/zsd/mromall/ForgetPwdNewActivity")
                    .withBoolean("flg", true)
                    .withString("name", "")
                    .navigation();
        } else if (i == R.id.mPwdRegisterTV) {
            RegisterGraphicalActivity.openRegisterGraphical((Activity) activity);
        } else if (i == R.id.mPwdCodeLoginTV) {
            // Switches the visible panel in place; no activity is started.
            loginMode = 1;
            updateLoginModeView();

        } else if (i == R.id.mCodePwdLoginTV) {
            loginMode = 0;
            updateLoginModeView();

        } else if (i == R.id.mTouristUseTV) {
            if (!returnToMain) {
                openMainActivity();
            } else {
                onBackPressed();
            }
        } else if (i == R.id.mCodeConfirmTV) {
            // The SMS path only validates the number here and leaves sending and checking the code
            // to LoginCodeActivity. It does not check the agreement box.
            String phoneCode = mCodePhoneET.getText().toString().trim();
            if (TextUtils.isEmpty(phoneCode)) {
                ToastUtils.showToast(R.string.please_phone);
                return;
            }
            if (!AppUtils.isMobileNumber(phoneCode)) {
                ToastUtils.showToast(R.string.please_true_phone);
                return;
            }
            LoginCodeActivity.start3((Activity) activity, phoneCode);
        } else if (i == R.id.mSwitchTV) {
            // Returns the typed account to the caller as a "phone" extra with RESULT_OK and
            // closes. This matches the "phone" extra that this screen reads on start.
            Intent intent = new Intent();
            intent.putExtra("phone", mPwdAccountET.getText().toString());
            setResult(RESULT_OK, intent);
            finish();
        } else if (i == R.id.mGetCodeTV) {
            // Requests a code for the mPhoneET number, checking only that it is not empty, not its
            // format. The reply arrives in the getCancelResult observer.
            if (!TextUtils.isEmpty(mPhoneET.getText().toString())) {
                viewModel.requestSmsCode(mPhoneET.getText().toString());
            } else {
                ToastUtils.shows(R.string.not_empty_mobile);
            }
        } else if (i == R.id.mCloseIVS) {
            mPhoneET.setText("");
        } else if (i == R.id.mBackLL) {
            if (!returnToMain) {
                openMainActivity();
            } else {
                onBackPressed();
            }
        } else if (i == R.id.mOperateTV) {
            showServicePopup();
        } else if (i == R.id.ivAgree) {
            // The icon is the only visible state. agreeChecked starts false, so the box must be
            // tapped once before password login is allowed.
            agreeChecked = !agreeChecked; // 切换勾选状态
            if (agreeChecked) {
                ivAgree.setImageResource(R.drawable.image_agree_select); // 已选中
            } else {
                ivAgree.setImageResource(R.drawable.icon_agree_unselected); // 未选中
            }
        }
    }


    /**
     * Makes two parts of the agreement text tappable. The first opens the service agreement page
     * through ARouter's web route; the second opens AgreePolicyActivity with type 1. Both links
     * drop the underline and use color158aff.
     */
    public final void setupAgreementText() {
        // 获取协议文本
        String agreementText = getString(R.string.message_login_overobile);
        // Span ranges are fixed character offsets: 7 to 16 and 17 to 23, end exclusive. The
        // message_login_overobile text in every language must put its two link phrases at exactly
        // those positions and be at least 23 characters long, or setSpan throws
        // IndexOutOfBoundsException.
        SpannableString spannableString = new SpannableString(agreementText);
        // 创建“服务协议”点击事件
        ClickableSpan clickableSpanAgreement = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ARouter.getInstance().build("/zsd/mromall/WebActivity")
                        .withString("title", getString(R.string.user_service_agree))
                        .withString("url", "http://h5.portal.example/#/pages/agreement/index")
                        .withBoolean("flg", false)
                        .navigation();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // 设置文字的颜色
                ds.setColor(ContextCompat.getColor(activity, R.color.color158aff));
                // 取消下划线
                ds.setUnderlineText(false);
            }
        };

        // 创建“隐私政策”点击事件
        ClickableSpan clickableSpanPolicy = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                AgreePolicyActivity.start(activity, 1);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // 设置文字的颜色
                ds.setColor(ContextCompat.getColor(activity, R.color.color158aff));
                // 取消下划线
                ds.setUnderlineText(false);
            }
        };

        // 设置 "服务协议" 部分的 ClickableSpan
        spannableString.setSpan(clickableSpanAgreement, 7, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 设置 "隐私政策" 部分的 ClickableSpan
        spannableString.setSpan(clickableSpanPolicy, 17, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 设置 TextView 的内容为带有点击事件的 SpannableString
        mAgreementTV.setText(spannableString);

        // 设置 TextView 支持点击事件
        mAgreementTV.setMovementMethod(LinkMovementMethod.getInstance());
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 is the one used by requestCallPermission. The call is placed only when
        // every result is granted.
        if (requestCode == 1) {
            boolean allGranted = true;
            // An empty result array leaves allGranted true, so callServicePhone runs. That method
            // rechecks CALL_PHONE itself and returns without calling if it is not granted.
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }
            if (allGranted) {
                callServicePhone();
            } else {
                ToastUtils.shows(R.string.not_permission);
            }

        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!hasWindowFocused) {
            hasWindowFocused = true;
        }
    }

    /**
     * Toggles the customer-service popup. A tap while it is showing closes it; otherwise a new
     * popup is built from pop_message_call and shown at the bottom.
     */
    public final void showServicePopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            View contentView = inflater.inflate(R.layout.pop_message_call, null);
            TextView tvServicePhone = (TextView) contentView.findViewById(R.id.tvServicePhone);
            tvServicePhone.setText(R.string.service_phone);
            TextView tvClose = (TextView) contentView.findViewById(R.id.tvClose);
            tvServicePhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_DIAL opens the dialer with the number filled in and needs no
                    // CALL_PHONE permission, unlike callServicePhone, which places the call
                    // directly.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + "400-000-0000");
                    intent.setData(data);
                    startActivity(intent);
                }
            });
            tvClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            // Errors while creating or showing the popup are caught and printed, leaving no popup
            // on screen.
            try {
                popupWindow = new CommonPopupWindow(activity, contentView);
                popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Finishes every activity except MainActivity, then starts MainActivity and posts an
     * UpdateMainPositionEvent.
     */
    public final void openMainActivity() {
        ActivityStack.getInstance().finishAllExcept(MainActivity.class);
        startActivity(new Intent(activity, MainActivity.class));
        EventBus.getDefault().post(new UpdateMainPositionEvent());

    }

    /**
     * Closes any auth page already open, then builds and opens a fresh one.
     */
    public void fallbackLogin() {
        JVerificationInterface.dismissLoginAuthActivity();
        startOneClickLogin(false);
    }

    /**
     * Opens the carrier one-click login page. Availability is checked first. The progress dialog
     * is then hidden and the custom UI is applied before loginAuth, so the page opens with it.
     */
    public final void startOneClickLogin(boolean needStartAct) {
        if (!JVerificationInterface.checkVerifyEnable(activity)) {
            ToastUtils.shows(R.string.local_authentication_not_supported);
            return;
        }
        CustomDialogUtil.hideProgress();
        applyAuthUi(needStartAct);
        LoginSettings settings = new LoginSettings();
        settings.setAutoFinish(false);
        settings.setTimeout(15 * 1000);
        AuthPageEventListener authPageEventListener = new AuthPageEventListener() {
            @Override
            public void onEvent(int i, String s) {

            }
        };
        settings.setAuthPageEventListener(authPageEventListener);
        JVerificationInterface.loginAuth(activity, autoFinishAuth, new VerifyListener() {

            @Override
            public void onResult(final int code, final String content, String operator) {
                // The result code, token content and operator are packed into a Bundle and handed
                // to passBundle.
                Bundle bundle = new Bundle();
                bundle.putInt("login_code", code);
                bundle.putString("login_content", content);
                bundle.putString("login_operator", operator);
                passBundle(bundle);
                // Only code 6000 leads to a server login, with content used as the login token.
                // 6002 is ignored, 6001 shows a not-supported message, and other codes do nothing.
                if (code == 6000) {
                    try {
                        // The token is URL-encoded as UTF-8 before sending; an empty encoded value
                        // stops the login with no message.
                        String phone = URLEncoder.encode(content, "UTF-8");
                        if (TextUtils.isEmpty(phone)) return;
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("loginToken", phone);
                        // The push registration id travels with the token in the same body.
                        params.put("registrationId", AppConstants.registrationId);
                        Gson gson = new Gson();
                        String jsonParams = gson.toJson(params);
                        // Unlike the other paths, this one builds the JSON body with Gson and
                        // calls MallApi.login through the shared Retrofit instance instead of the
                        // view model. Its result therefore never reaches the getUserInfoResult
                        // observer.
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParams);
                        ServiceHolder.retrofit.create(MallApi.class)
                                .login(body)
                                .compose(new ResultTransformer())
                                .subscribe(new ApiObserver<ApiResponse<UserBean>>(false) {
                                    @Override
                                    public void onFinish(boolean netEx) {
                                        super.onFinish(netEx);
                                        super.onFinish(netEx);
                                    }

                                    @Override
                                    public void onSuccess(ApiResponse<UserBean> response) {
                                        // On success the user is kept in SessionManager and
                                        // serialized into SPUtil under "user", the key cleared in
                                        // initParams. New users go to company registration and
                                        // others to MainActivity, and the auth page is closed in
                                        // both cases. A null payload shows the server message
                                        // instead.
                                        if (response.getData() != null) {
                                            SessionManager.currentUser = response.getData();
                                            SPUtil.put("user", AppUtils.serialize(SessionManager.currentUser));
                                            if (response.getData().isNew()) {
                                                RegisterNewCompanyActivity.startWithPhone(activity, response.getData().getMobile());
                                                JVerificationInterface.dismissLoginAuthActivity();
                                            } else {
                                                JVerificationInterface.dismissLoginAuthActivity();
                                                openMainActivity();
                                            }
                                        } else {
                                            ToastUtils.showToast(response.getMsg());
                                        }
                                    }
                                });

                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                } else if (code == 6002) {
                } else if (code == 6001) {
                    ToastUtils.shows("当前不支持一键登录");
                }
            }
        }, new AuthPageEventListener() {
            @Override
            public void onEvent(int i, String s) {

            }
        });
    }

    /**
     * Reads both fields again rather than taking them from onClick, so it relies on the checks
     * onClick has just made.
     */
    public void submitPasswordLogin() {
        String phone = mPwdAccountET.getText().toString().trim();
        String psd = mPwdPwdET.getText().toString().trim();
        // 对密码进行加密
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", phone);
        // The password is sent encrypted by AESCryptUtil in ECB mode; the phone goes as plain text
        // under mobile.
        params.put("password", AESCryptUtil.encryptECB(psd));
        viewModel.requestUserInfo(params);
    }

    /**
     * Places the call directly with ACTION_CALL. Without CALL_PHONE it returns with no message,
     * which also guards the empty-result case in onRequestPermissionsResult.
     */
    public final void callServicePhone() {
        Intent localIntent = new Intent("android.intent.action.CALL");
        localIntent.setData(Uri.parse("tel:" + "400-000-0000"));
        if (checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        startActivity(localIntent);
    }

    /**
     * Reached from the support control on the one-click page. On API 23 and above, with a target
     * of 23 or more, it calls straight away when CALL_PHONE is held and otherwise asks for it with
     * request code 1.
     */
    public void requestCallPermission() {
        final String[] permissions = {Manifest.permission.CALL_PHONE};
        int targetVer = 0;
        try {
            // If the package lookup fails, targetVer stays 0 and the below-23 branch is taken.
            targetVer = getPackageManager().getPackageInfo(getPackageName(), 0).applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || targetVer < Build.VERSION_CODES.M) { // 低于 23
        } else { // 申请拨号权限
            if (hasAllPermissions(permissions)) {
                callServicePhone();
            } else {
                ActivityCompat.requestPermissions(this, permissions, 1);
            }
        }
    }

    //检查权限是否全部授予
    public final boolean hasAllPermissions(String[] permissions) {
        // An empty array returns true; the first permission not granted returns false.
        for (String perm : permissions) {
            if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Only swaps the login button background between selected and unselected. The button stays
     * clickable, and onClick repeats the full validation.
     */
    public final void updatePwdLoginState() {
        String phone = mPwdAccountET.getText().toString().trim();
        String psd = mPwdPwdET.getText().toString().trim();
        if (!TextUtils.isEmpty(phone) && AppUtils.isMobileNumber(phone) && !TextUtils.isEmpty(phone) && AppUtils.isValidPassword(psd)) {
            mPwdLoginTV.setBackground(ContextCompat.getDrawable(activity, R.drawable.btn_commit_selected));
        } else {
            mPwdLoginTV.setBackground(ContextCompat.getDrawable(activity, R.drawable.btn_commit_unselected));
        }
    }

    /**
     * The same look-only rule applies to the SMS confirm button, based on the number being present
     * and valid.
     */
    public final void updateCodeConfirmState() {
        String phone = mCodePhoneET.getText().toString().trim();
        if (!TextUtils.isEmpty(phone) && AppUtils.isMobileNumber(phone)) {
            mCodeConfirmTV.setBackground(ContextCompat.getDrawable(activity, R.drawable.btn_commit_selected));
        } else {
            mCodeConfirmTV.setBackground(ContextCompat.getDrawable(activity, R.drawable.btn_commit_unselected));

        }
    }

    /**
     * Builds the one-click page look. It adds a full-width button for other login methods that
     * just closes the page, a note that an unregistered number gets a new account, and a support
     * control in the nav bar that goes through the call-permission flow. Only sizes wrapped in
     * dpToPx are converted; the other builder numbers are passed as they are.
     */
    @SuppressLint("ResourceType")
    public final JVerifyUIConfig buildAuthUiConfig(boolean needStartAct) {
        final JVerifyUIConfig.Builder builder = new JVerifyUIConfig.Builder();
        final Button otherTv = new Button(activity);
        otherTv.setText("其他方式登录");
        otherTv.setTextSize(14);
        otherTv.setTextColor(-701416);
        otherTv.setBackgroundResource(R.drawable.shape_solid_yellow_5);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout
                .LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, dpToPx(activity, 43));
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.setMargins(dpToPx(activity, 30), dpToPx(activity, 285), dpToPx(activity, 30), dpToPx(activity, 60));
        otherTv.setLayoutParams(layoutParams);

        TextView message = new TextView(activity);
        message.setText("若本机号码未注册将自动创建新账号");
        message.setTextSize(12);
        RelativeLayout.LayoutParams mm = new RelativeLayout
                .LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        mm.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.CENTER_HORIZONTAL);
        mm.setMargins(0, dpToPx(activity, 170), dpToPx(activity, 0), 0);
        message.setLayoutParams(mm);

        final TextView custom = new TextView(activity);
        custom.setText("联系客服");
        custom.setTextSize(dpToPx(activity, 5));
        custom.setBackground(new ColorDrawable(Color.parseColor(getString(R.color.colorf4cb1c))));
        custom.setTextColor(-12959668);

        RelativeLayout.LayoutParams cus = new RelativeLayout
                .LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        cus.setMargins(0, dpToPx(activity, 15), dpToPx(activity, 15), 0);
        cus.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        custom.setLayoutParams(cus);


        // Images are given to the SDK as resource name strings, not ids, so renaming those
        // drawables changes the page with no compile error.
        builder.setAuthBGImgPath("main_bg")
                .setNavColor(Color.WHITE)
                .setNavText("")
                .setNavReturnImgPath("ic_gray_back_oneclick")
                .setNavTextColor(Color.WHITE)
                .setLogoWidth(90)
                .setLogoHeight(90)
                .setLogoHidden(false)
                .setNavHidden(false)
                .setNumberColor(-13421773)
                .setLogBtnText("本机号码一键登录")
                .setLogoImgPath("oneclicklogin")
                .setLogBtnTextColor(-1)
                .setLogBtnHeight(43)
                .setLogBtnImgPath("shape_solid_yellow_5")
                .setAppPrivacyOne("《优选商城用户协议》", "http://h5.shop.example/#/pages/agreement/index")
                .setAppPrivacyColor(0xff666666, 0xff0085d0)
                .setUncheckedImgPath("umcsdk_uncheck_image")
                .setCheckedImgPath("umcsdk_check_image")
                .setSloganTextColor(0xff999999)
                .setPrivacyText("登录即同意", "和", "", "优选商城承诺将保障你的所有信息安全")
                .setLogoOffsetY(60)
                .setNumFieldOffsetY(140)
                .setSloganOffsetY(195)
                .setNumberSize(dpToPx(activity, 7))
                .setNumberTextBold(true)
                .setLogBtnOffsetY(230)
                .setPrivacyOffsetY(40)
                .setSloganBottomOffsetY(10)
                .setPrivacyState(true)
                .setNavTransparent(false)
                .setPrivacyCheckboxHidden(true)
                .enableHintToast(true, Toast.makeText(activity, "请同意认证服务条款", Toast.LENGTH_LONG))
                .addCustomView(message, false, new JVerifyUIClickCallback() {
                    @Override
                    public void onClicked(Context context, View view) {

                    }
                })
                .addCustomView(otherTv, false, new JVerifyUIClickCallback() {
                    @Override
                    public void onClicked(Context context, View view) {
                        // Closing the auth page returns the user to this screen to choose another
                        // method.
                        JVerificationInterface.dismissLoginAuthActivity();
                    }
                })
                .addNavControlView(custom, new JVerifyUIClickCallback() {
                    @Override
                    public void onClicked(Context context, View view) {
                        // Requests CALL_PHONE if needed, then calls support directly.
                        requestCallPermission();
                    }
                });

        return builder.build();
    }

    /**
     * Converts dp to pixels, rounding to nearest. For example, 43 dp at density 2.75 gives 118.25
     * + 0.5 = 118.75, truncated to 118. If reading the display metrics throws, the dp value is
     * returned truncated, as if density were 1.
     */
    public final int dpToPx(Context context, float dp) {
        float density;
        try {
            density = context.getResources().getDisplayMetrics().density;
            return (int) (dp * density + 0.5f);
        } catch (Exception exception) {
        }

        return (int) dp;
    }

    /**
     * Installs the config on JVerificationInterface; startOneClickLogin calls this each time
     * before loginAuth.
     */
    public final void applyAuthUi(boolean needStartAct) {
        JVerifyUIConfig uiConfig = buildAuthUiConfig(needStartAct);
        JVerificationInterface.setCustomUIWithConfig(uiConfig);
    }

    public final void updateLoginModeView() {
        if (loginMode == 0) {
            mPwdLoginView.setVisibility(View.VISIBLE);
            mCodeLoginView.setVisibility(View.GONE);

        } else {
            mPwdLoginView.setVisibility(View.GONE);
            mCodeLoginView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Receives the WeChat authorization result on the main thread. On success, the code from
     * SendAuth.Resp starts the token step in wechatViewModel, with a progress dialog over the
     * current activity. Denial and cancel show their own toast, and every other code just hides
     * the dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WechatLoginEvent(WechatLoginEvent event) {
        BaseResp resp = event.getBaseResp();
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK: //登录成功（到此正确拿到code）
                String code = ((SendAuth.Resp) resp).code;
                CustomDialogUtil.showProgress(MyApp.getInstance().getCurrentActivity(), "正在获取登录信息");
                wechatViewModel.requestAccessToken(code);
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED: //用户拒绝授权
                CustomDialogUtil.hideProgress();
                ToastUtils.showToast("用户已拒绝授权绑定");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL: //用户取消微信登录
                CustomDialogUtil.hideProgress();
                ToastUtils.showToast("用户已取消授权绑定");
                break;
            default:
                CustomDialogUtil.hideProgress();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Both branches finish. Only when the screen was opened to return to the caller is
        // UpdateMainPositionEvent posted first.
        if (returnToMain) {
            EventBus.getDefault().post(new UpdateMainPositionEvent());
            finish();
        } else {
            finish();
        }
    }

    /**
     * Returns the given bundle unchanged. The one-click callbacks pass it null or their result
     * bundle.
     */
    public static Bundle passBundle(Bundle bundle) {
        return bundle;
    }
}
