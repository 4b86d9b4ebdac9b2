/*
 * Runs the login screen and its sign-in routes: SMS code (request a code, count down, verify, then
 * log in), WeChat authorization, and carrier one-click login through the JVerification SDK. It
 * also opens separate screens for password login and code login. Each route is asynchronous. A
 * click starts a view-model or SDK call, and an observer from initObservers or an EventBus
 * subscriber picks up the result and issues the next request. The fields wechatOpenId and nickname
 * carry WeChat data between two such steps, and loginMode picks which of two layouts shows. A
 * route ends in openMainActivity, or in a registration screen when the server reports a new
 * account.
 */
package com.syrelia.mromall.ui.view.account;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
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
import com.syrelia.mromall.event.UpdateUserStateEvent;
import com.syrelia.mromall.event.WechatLoginEvent;
import com.syrelia.mromall.ui.view.MainActivity;
import com.syrelia.mromall.ui.view.web.AgreePolicyActivity;
import com.syrelia.mromall.utils.SPUtil;
import com.syrelia.mromall.utils.WechatUtil;
import com.syrelia.mromall.widget.CommonPopupWindow;
import com.syrelia.mromall.widget.CustomDialogUtil;
import com.syrelia.mromall.widget.CustomProgressDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.core.app.ActivityCompat;
import unnamed.Logger;
import unnamed.ApiObserver;
import unnamed.ResponseTransformer;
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
 * Registered with ARouter under this path, so other screens can open it by route as well as
 * through the static start methods at the end of the class.
 */
@Route(path = "/zsd/mromall/LoginActivity", extras = 200)
public class LoginActivity extends BaseActivity<MainViewModel> {
    /**
     * 返回
     */
    @BindView(R.id.ll_back)
    public LinearLayout mBackLL;
    /**
     * 其他方式
     */
    @BindView(R.id.ll_other)
    public LinearLayout mOhterLL;
    /**
     * 取消
     */
    @BindView(R.id.iv_close)
    public ImageView mCloseIV;
    /**
     * 游客使用
     */
    @BindView(R.id.tv_tourist_use)
    public TextView mTouristUseTV;
    /**
     * 微信登录
     */
    @BindView(R.id.tv_weichat)
    public TextView mWeichatTV;
    /**
     * 立即验证
     */
    @BindView(R.id.tv_immediate)
    public TextView mImmediateTV;
    /**
     * 验证码登录手机号输入框
     */
    @BindView(R.id.et_code_phone)
    public EditText mCodePhoneET;
    /**
     * 国家
     */
    @BindView(R.id.tv_countries_code)
    public TextView mCountriesCodeTV;
    /**
     * 清除手机号
     */
    @BindView(R.id.iv_close_s)
    public ImageView mCloseIVS;
    /**
     * 获取验证码
     */
    @BindView(R.id.tv_getcode)
    public TextView mGetCodeTV;
    /**
     * 输入验证码
     */
    @BindView(R.id.et_phone_code)
    public EditText mPhoneCodeET;
    /**
     * 输入手机号
     */
    @BindView(R.id.et_phone)
    public EditText mPhoneET;
    /**
     * 请同意服务条款
     */
    @BindView(R.id.iv_agree)
    public ImageView ivAgree;
    /**
     * 服务条款
     */
    @BindView(R.id.tv_agreement)
    public TextView mAgreementTV;

    /**
     * 验证码登录
     */
    @BindView(R.id.tv_code_confirm)
    public TextView mCodeConfirmTV;
    /**
     * 密码登录
     */
    @BindView(R.id.tv_code_pwd_login)
    public TextView mCodePwdLoginTV;
    @BindView(R.id.code_login_code)
    public View mCodeLoginCode;
    /**
     * 验证码登录布局
     */
    @BindView(R.id.code_login_view)
    public View mCodeLoginView;
    /**
     * 密码登录
     */
    @BindView(R.id.tv_pwd_login)
    public TextView mPwdLoginTV;
    /**
     * 验证码注册
     */
    @BindView(R.id.tv_pwd_register)
    public TextView mPwdRegisterTV;
    /**
     * 验证码登录
     */
    @BindView(R.id.tv_pwd_code_login)
    public TextView mPwdCodeLoginTV;
    /**
     * 忘记密码
     */
    @BindView(R.id.tv_pwd_forget)
    public TextView mPwdForgetTV;
    /**
     * 切换登录方式
     */
    @BindView(R.id.tv_swith)
    public TextView mSwitchTV;
    /**
     * 密码登录布局
     */
    @BindView(R.id.pwd_login_view)
    public View mPwdLoginView;
    /**
     * 输入密码--账号
     */
    @BindView(R.id.et_pwd_account)
    public EditText mPwdAccountET;
    /**
     * 输入密码--密码
     */
    @BindView(R.id.et_pwd_pwd)
    public EditText mPwdPwdET;
    /**
     * 清除账号
     */
    @BindView(R.id.iv_close_phone)
    public ImageView mClosePhoneIV;
    /**
     * 标题
     */
    @BindView(R.id.tv_title)
    public TextView mTitleTV;
    /**
     * 联系客服
     */
    @BindView(R.id.tv_operate)
    public TextView mOperateTV;

    /**
     * Assigned only in the one-click flow, just before the server login request is sent.
     */
    public CustomProgressDialog progressDialog;
    /**
     * True only when the launching intent carried "flg" set to true. It changes the tourist button
     * text and makes a back press post UpdateMainPositionEvent before finishing.
     */
    public boolean fromMain;
    /**
     * 倒计时
     */
    public CountDownTimer countDownTimer;
    /**
     * 用户是否同意条约
     */
    public boolean agreeChecked = false;

    static {
        new Bundle();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initViews() {

    }

    /**
     * Fills the title bar, builds the resend timer, calls initJPush and reads the launch extras.
     * It also asks the one-click SDK whether that route is available, which decides if the
     * one-click button is shown.
     */
    @SuppressLint("ResourceAsColor")
    @Override
    public void initData() {
        mTitleTV.setText(R.string.login_code_title);
        mOperateTV.setVisibility(View.VISIBLE);
        mOperateTV.setText(R.string.contact_service);
        mOperateTV.setTextSize(14);
        mGetCodeTV.setClickable(true);
        // 60000 ms in total with a tick every 1000 ms, so the label counts down from about 60 to
        // 1. Integer division drops the fraction, for example 59400 ms shows 59. The timer is
        // started only by the getCancelResult observer, after the code request returns data.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                //倒计时过程中回调
                mGetCodeTV.setClickable(false);
                // Each tick disables the button again, so taps during the countdown do nothing
                // even though the cancel observer had re-enabled it.
                mGetCodeTV.setTextColor(ContextCompat.getColor(activity, R.color.color_00));
                mGetCodeTV.setText(getString(R.string.lead_login_get_code3, (millisUntilFinished / 1000)));
                mGetCodeTV.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_rect_orgin_code_two));
            }

            @Override
            public void onFinish() {
                //倒计时完成后回调
                mGetCodeTV.setClickable(true);
                mGetCodeTV.setText(getString(R.string.lead_login_get_code2));
                mGetCodeTV.setTextColor(ContextCompat.getColor(activity, R.color.color_00));
                mGetCodeTV.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_rect_orgin_code_one));
            }
        };
        mOperateTV.setTextColor(Color.parseColor("#000000"));
        initJPush();
        if (getIntent() != null) {
            // fromMain stays false when the extra is absent, as with start(Activity) or
            // startWithValues.
            fromMain = getIntent().getBooleanExtra("flg", false);
            getIntent().getStringExtra("value");
        }
        if (!fromMain) {
            mTouristUseTV.setText(R.string.lead_login_tourist_use2);
        } else {
            mTouristUseTV.setText(R.string.lead_tourist_login);
        }
        //设置协议，并修改部分字体颜色
        setupAgreementText();
        // preLogin runs with a 5000 ms timeout. Code 7000 shows the one-click button and any other
        // code hides it. mOhterLL is hidden in both branches.
        JVerificationInterface.preLogin(this, 5000, new PreLoginListener() {
            @Override
            public void onResult(int code, String content) {
                passBundle(null);
                if (code == 7000) {
                    mImmediateTV.setVisibility(View.VISIBLE);
                    mOhterLL.setVisibility(View.GONE);
                } else {
                    mImmediateTV.setVisibility(View.GONE);
                    mOhterLL.setVisibility(View.GONE);
                }
            }
        });
        //设置账号清除功能
        mPwdAccountET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the clear icon for the account field only while it has text. The icon's
                // click empties the field, which runs this watcher again and hides the icon.
                if (TextUtils.isEmpty(editable)) {
                    mClosePhoneIV.setVisibility(View.GONE);
                } else {
                    mClosePhoneIV.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Sends every clickable view to this activity's onClick, which switches on the view id. The
     * two watchers keep the login button background and the get-code button in step with the phone
     * and code fields.
     */
    @Override
    public void initListeners() {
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
        //输入验证码
        mPhoneCodeET.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable arg0) {
                // Runs after each edit of the code field, so the login button look follows both
                // fields.
                refreshLoginButton();

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        //输入手机号
        mPhoneET.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable arg0) {
                String phoneNu = arg0.toString();
                // Each phone edit, including a setText from onActivityResult or the clear icon,
                // re-evaluates the get-code button.
                updateGetCodeButton(phoneNu);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    @Override
    public void initParams() {
        // Clears the in-memory user and the stored "user" entry, so no session survives into this
        // screen. The one-click flow writes both back on success.
        super.initParams();
        SessionManager.currentUser = null;
        SPUtil.remove("user");
    }

    @Override
    public void initObservers() {
        // wechatViewModel stays null until this line runs, and WechatLoginEvent calls it. The
        // observers must therefore be set up before a WeChat result arrives.
        wechatViewModel = new WechatViewModel(app);
        wechatViewModel.getAccessTokenResult().observe(this, new DataObserver<ApiResponse<String>>() {
            @Override
            public void onChanged(ApiResponse<String> apiResponse) {
                // Continues only for a response without a network failure and with a body. Any
                // other response closes the progress dialog opened in WechatLoginEvent.
                if (!apiResponse.isNetExcept() && apiResponse.getData() != null) {
                    try {
                        JSONObject json = new JSONObject(apiResponse.getData());
                        // The body is parsed as JSON. getString throws JSONException if
                        // access_token or openid is missing, and the catch then skips the profile
                        // request.
                        String accessToken = json.getString("access_token");
                        String openId = json.getString("openid");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Second WeChat step: the token and openid fetch the profile,
                                // whose answer arrives in getUserInfoResult below.
                                wechatViewModel.requestWechatUserInfo(accessToken, openId);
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
            public void onChanged(ApiResponse<String> apiResponse) {
                // The dialog is closed as soon as the profile answer arrives, whatever it holds.
                CustomDialogUtil.hideProgress();
                if (!apiResponse.isNetExcept() && apiResponse.getData() != null) {
                    try {
                        JSONObject json = new JSONObject(apiResponse.getData());
                        // openid and nickname are kept in fields because the server-login observer
                        // needs them after another asynchronous round trip.
                        wechatOpenId = json.getString("openid");
                        nickname = json.getString("nickname");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                HashMap<String, Object> params = new HashMap<>();
                                params.put("nickName", nickname);
                                params.put("thirdAccount", wechatOpenId);
                                // Sends the WeChat nickname and openid with loginType 3 to the app
                                // server. The reply comes back in viewModel2's getUserInfoResult.
                                params.put("loginType", 3);
                                viewModel2.requestUserInfo(params);
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // Handles the server reply to the WeChat login, and ignores a reply without data. isFlg
        // true sends the user to RegisterPhoneActivity with the saved openid and nickname.
        // Otherwise UpdateUserInfoEvent is posted for other screens and openMainActivity runs.
        viewModel2.getUserInfoResult().observe(this, new DataObserver<ApiResponse<UserBean>>() {
            @Override
            public void onChanged(ApiResponse<UserBean> userBeanApiResponse) {
                Logger.d("onChanged-login=" + userBeanApiResponse.toString());
                if (userBeanApiResponse.getData() != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Logger.d("onChanged-login=111");
                            if (userBeanApiResponse.isFlg()) {
                                CustomDialogUtil.hideProgress();
                                RegisterPhoneActivity.launchWithIdAndValue(activity, wechatOpenId, nickname);
                                // Both fields are cleared after the hand-off, so a later WeChat
                                // attempt starts from the values of its own profile reply.
                                wechatOpenId = null;
                                nickname = null;
                            } else {
                                // 添加登陆事件到事件总线
                                EventBus.getDefault().post(new UpdateUserInfoEvent());
                                TrackingUtil.trackEvent(context, "login_success");
                                openMainActivity();
                            }
                        }
                    });
                }
            }
        });

        // Last step of the SMS code login started by submitCodeLogin. A user flagged new goes to
        // RegisterNewCompanyActivity with the returned mobile number and no event is posted. Any
        // other user gets UpdateUserInfoEvent, tracking and openMainActivity.
        viewModel2.getUserUpdateResult().observe(this, new DataObserver<ApiResponse<UserBean>>() {
            @Override
            public void onChanged(ApiResponse<UserBean> userBeanApiResponse) {
                Logger.d("onChanged-login=" + userBeanApiResponse.toString());
                if (userBeanApiResponse.getData() != null) {
                    if (userBeanApiResponse.getData().isNew()){
                        // 跳转新员工注册页面
                        RegisterNewCompanyActivity.startWithPhone(activity, userBeanApiResponse.getData().getMobile());
                    } else{
                        // 添加登陆事件到事件总线
                        EventBus.getDefault().post(new UpdateUserInfoEvent());

                        TrackingUtil.trackEvent(context, "login_success");
                        openMainActivity();
                    }
                }
            }
        });

        // Result of verifyCode from the tv_pwd_login click. True runs submitCodeLogin, false shows
        // a wrong-code toast, and null data does nothing.
        viewModel2.getBindPhoneResult().observe(this, new DataObserver<ApiResponse<Boolean>>() {
            @Override
            public void onChanged(ApiResponse<Boolean> flgResponse) {
                if (flgResponse.getData() != null) {
                    if (flgResponse.getData()) {
                        //发起登录请求
                        submitCodeLogin();
                    } else {
                        ToastUtils.show("验证码错误");
                    }
                }
            }
        });

        // Result of the get-code request. The button is made clickable first. With data the
        // countdown starts, and its first tick disables the button again. Without data the label
        // is reset to the get-code text.
        viewModel2.getCancelResult().observe(this, new DataObserver<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse apiResponse) {
                Logger.d("onChanged");
                mGetCodeTV.setClickable(true);
                if (apiResponse.getData() != null) {
                    countDownTimer.start();
                }else {
                    mGetCodeTV.setText(R.string.lead_login_get_code2);
                }
            }
        });
    }


    /**
     * 微信授权结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WechatLoginEvent(WechatLoginEvent event) {
        // Receives the WeChat authorization result posted on EventBus on the main thread. Only
        // ERR_OK carries a code, which is cast out of SendAuth.Resp and exchanged for an access
        // token.
        BaseResp resp = event.getBaseResp();
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                //用户同意
                String code = ((SendAuth.Resp) resp).code;
                // The dialog is shown on the app's current activity, which may not be this one. It
                // is closed later by the token or profile observers.
                CustomDialogUtil.showProgress(MyApp.getInstance().getCurrentActivity(), "正在获取登录信息");
                wechatViewModel.requestAccessToken(code);
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                //用户不同意
                CustomDialogUtil.hideProgress();
                ToastUtils.show("用户已拒绝授权绑定");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                //用户取消
                CustomDialogUtil.hideProgress();
                ToastUtils.show("用户已取消授权绑定");
                break;
            default:
                // Any other error code only closes the dialog, with no message.
                CustomDialogUtil.hideProgress();
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any request code with RESULT_OK and data fills the phone field. LoginPwdActivity is
        // started with request code 101. setText then runs the phone watcher, which refreshes the
        // get-code button.
        super.onActivityResult(requestCode, resultCode, data);
        // 设置手机号
        if (resultCode == RESULT_OK && data != null) {
            String phone = data.getStringExtra("phone");
            mPhoneET.setText(phone);
        }
    }

    @Override
    public void onBackPressed() {
        // 如果从Main进来登录，则需要返回首页
        if (fromMain) {
            // Posted before finish so the main screen can change its position when login was
            // entered from it.
            EventBus.getDefault().post(new UpdateMainPositionEvent());
        }
        finish();
    }

    /**
     * Makes two fixed ranges of the agreement string clickable and colors them. The offsets are
     * hard-coded, so the string resource must keep at least 23 characters, or setSpan throws
     * IndexOutOfBoundsException.
     */
    public final void setupAgreementText() {
        String text = getString(R.string.login_agreement);
        SpannableString spannableString = new SpannableString(text);

        // 点击事件
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // 点击用户协议跳转
                ARouter.getInstance().build("/zsd/mromall/WebActivity")
                        .withString("title", getString(R.string.user_auth))
                        .withString("url", "http://h5.mall-service.example/#/pages/agreement/index")
                        .withBoolean("flg", false)
                        .navigation();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // super runs first so the base link styling is applied, then the color is replaced
                // and the underline removed.
                super.updateDrawState(ds);

                ds.setColor(ContextCompat.getColor(activity, R.color.color_blue));
                ds.setUnderlineText(false);
            }
        };

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // 点击用户隐私政策跳转
                AgreePolicyActivity.start(activity, 1);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(activity, R.color.color_blue));
                ds.setUnderlineText(false);
            }
        };

        // Ends are exclusive: 7 to 16 covers characters 7 through 15 for the user agreement, and
        // 17 to 23 covers characters 17 through 22 for the privacy policy.
        spannableString.setSpan(clickableSpan1, 7, 16, 33);
        spannableString.setSpan(clickableSpan2, 17, 23, 33);
        mAgreementTV.setText(spannableString);
        // LinkMovementMethod lets the spans receive taps. Without it the text would show colored
        // but clicks would not reach onClick.
        mAgreementTV.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 拨打电话的权限申请成功之后在这里处理
     */
    public final void callServicePhone() {
        //意图：想启动拨号器
        Intent intent = new Intent(Intent.ACTION_CALL);
        //指定拨号器拨打的具体的电话
        intent.setData(Uri.parse("tel:" + "400-000-0000"));
        // ACTION_CALL places the call directly and needs CALL_PHONE at runtime. Without the grant
        // the method returns before startActivity, so no SecurityException is thrown.
        int state = checkSelfPermission("android.permission.CALL_PHONE");
        if (state != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        startActivity(intent);
    }

    /**
     * 处理请求权限的意图
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 matches the one passed in requestCallPermission. An empty grantResults
        // array leaves isPass true, and callServicePhone then re-checks the permission itself.
        if (requestCode == 1) {
            boolean isPass = true;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    isPass = false;
                    break;
                }
            }
            if (isPass) {//用户允许了
                //拨打电话
                callServicePhone();
            } else {//用户拒绝了
                // A denial only shows a toast, and the next tap on the service label asks again.
                ToastUtils.shows(R.string.tip_password_dialog45);
            }
        }
    }

    /**
     * 请求打电话权限
     */
    public void requestCallPermission() {
        String permission[] = {"android.permission.CALL_PHONE"};
        //先看API levle是否大于23
        int targetSdkVersion = 0;
        try {
            final PackageInfo info = getPackageManager().getPackageInfo(
                    getPackageName(), 0);
            // targetSdkVersion stays 0 if the package lookup fails, so the check below fails and
            // neither a call nor a request happens.
            targetSdkVersion = info.applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Only on API 23 or later with a target of 23 or later does anything happen. Either a call
        // is placed at once, or the permission is requested and the answer arrives in
        // onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && targetSdkVersion >= Build.VERSION_CODES.M) {
            //如果允许了
            if (hasAllPermissions(permission)) {
                //拨打电话
                callServicePhone();
            } else {//没有授予过权限
                //只有在这个地方需要主动的去请求权限(申请危险权限)
                //1、Activity
                //2、权限数组
                //3、请求码(请求和你做什么事情关联起来)
                ActivityCompat.requestPermissions(this, permission, 1);
            }
        }
    }

    /**
     * 判断有没有没有授予过权限
     *
     * @return true表示所有的权限都授予过了 false表示只要有一个没有授予过，就返回false
     */
    public final boolean hasAllPermissions(String[] permissions) {
        // Stops at the first permission not granted. An empty array returns true.
        for (String permission : permissions) {
            int state = ContextCompat.checkSelfPermission(this, permission);
            if (state != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    // 验证码登录
    public void submitCodeLogin() {
        // Reads the same two fields checked in the tv_pwd_login click. It runs from the verify
        // observer, so it sends whatever text the fields hold when that reply arrives.
        String phone = mPhoneET.getText().toString().trim();
        String code = mPhoneCodeET.getText().toString().trim();

        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("code", code);
        // The reply arrives in getUserUpdateResult, which picks registration or the main screen.
        viewModel2.requestUserUpdate(params);

    }

    /**
     * view 点击事件
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Each case handles one bound view id. Cases that fail a check return early with a toast.
        switch (v.getId()) {
            case R.id.iv_close:
                openMainActivity();
                break;
            //联系客服
            case R.id.tv_operate:
                showServicePopup();
                break;
            case R.id.iv_close_phone:
                mPwdAccountET.setText("");
                break;
            //手机号验证码登录
            case R.id.tv_pwd_login: {
                String loginPhone = mPhoneET.getText().toString().trim();
                String loginCode = mPhoneCodeET.getText().toString().trim();
                // The checks run in a fixed order and stop at the first failure: agreement ticked,
                // phone present, phone valid, code present. Only then is the code checked through
                // verifyCode, whose answer goes to getBindPhoneResult.
                if (!agreeChecked) {
                    ToastUtils.show(R.string.agree_policy_first);
                    return;
                }
                if (TextUtils.isEmpty(loginPhone)) {
                    ToastUtils.show(R.string.login_not_phone);
                    return;
                }
                if (!AppUtils.isMobileNumber(loginPhone)) {
                    ToastUtils.show(R.string.login_phone_error);
                    return;
                }
                if (TextUtils.isEmpty(loginCode)) {
                    ToastUtils.show(R.string.input_code_tip);
                    return;
                }
                viewModel2.verifyCode(loginPhone, loginCode);
                break;
            }
            //忘记密码
            case R.id.tv_pwd_forget:
                // Opens the forgot-password route with flg set to true and an empty name.
                ARouter.getInstance().build("/zsd/mromall/ForgetPwdNewActivity").withBoolean("flg", true).withString("name", "").navigation();
                break;
            //去验证码登录
            case R.id.tv_pwd_code_login:
                // loginMode 1 shows the code layout. updateLoginModeView reads it at once.
                loginMode = 1;
                updateLoginModeView();
                break;
            //验证码登录
            case R.id.tv_code_confirm:
                String phone = mCodePhoneET.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show(R.string.login_not_phone);
                    return;
                }
                if (!AppUtils.isMobileNumber(phone)) {
                    ToastUtils.show(R.string.login_phone_error);
                    return;
                }
                // Only a non-empty, valid number reaches LoginCodeActivity.
                LoginCodeActivity.start3((Activity) activity, phone);
                break;
            //密码登录
            case R.id.tv_code_pwd_login:
                loginMode = 0;
                updateLoginModeView();
                break;
            //切换登录方式
            case R.id.tv_swith:
                // Opened for a result with request code 101, so onActivityResult can put a phone
                // number back. The current phone text is passed along even when empty.
                Intent intent = new Intent(context, LoginPwdActivity.class);
                intent.putExtra("phone", mPhoneET.getText().toString());
                startActivityForResult(intent, 101);
                break;
            //获取验证码
            case R.id.tv_getcode:
                // The same two phone checks as the login click, but on the untrimmed text. After
                // both pass, the number goes to requestCancel, whose reply starts the countdown in
                // the getCancelResult observer.
                if (TextUtils.isEmpty(mPhoneET.getText().toString())) {
                    ToastUtils.shows(R.string.lead_login_get_code);
                    return;
                }
                if (!AppUtils.isMobileNumber(mPhoneET.getText().toString())) {
                    ToastUtils.show(R.string.login_phone_error);
                    return;
                }
                viewModel2.requestCancel(mPhoneET.getText().toString());
                break;
            //关闭
            case R.id.iv_close_s:
                mPhoneET.setText("");
                break;
            //返回
            case R.id.ll_back:
                openMainActivity();
                break;
            //微信登录
            case R.id.tv_weichat:
                //判断是否安装微信
                boolean isWechat = WechatUtil.isWechatInstalled(MyApp.wxApi);
                // Without WeChat installed only a toast shows. Otherwise WechatUtil gets operation
                // type 0 and this activity in static fields before the login request. The
                // authorization result is handled in WechatLoginEvent.
                if (isWechat) {
                    //设置微信登录
                    WechatUtil.OPERATE_TYPE = 0;
                    WechatUtil.CALL_ACTIVITY = activity;
                    WechatUtil.wechatLogin(MyApp.wxApi);
                } else {
                    ToastUtils.show(R.string.tip_install_wechat2);
                }
                break;
            //游客使用
            case R.id.tv_tourist_use:
                openMainActivity();
                break;
            //一键登录
            case R.id.tv_immediate:
                //获取当前Activity
                Activity currentActivity = activity;
                // The dialog is shown only for a live activity. It is closed by the preLogin
                // failure branch or inside startOneClickLogin.
                if (currentActivity != null && !currentActivity.isFinishing()) {
                    CustomDialogUtil.showProgressDialog(activity).show();
                }
                // preLogin is repeated at click time. 7000 continues to fallbackLogin, and any
                // other code closes the dialog and shows the not-supported tip.
                JVerificationInterface.preLogin(this, 5000, new PreLoginListener() {
                    @Override
                    public void onResult(int code, String content) {
                        passBundle(null);
                        if (code == 7000) {
                            //走默认认证的逻辑
                            fallbackLogin();
                        } else {
                            CustomDialogUtil.hideProgress();
                            ToastUtils.shows(R.string.tip_input_ps9);
                        }
                    }
                });
                break;
            //协议按钮
            case R.id.iv_agree:
                // Each tap flips agreeChecked and its icon. tv_pwd_login refuses to continue while
                // it is false, and it starts false on every new instance of this screen.
                agreeChecked = !agreeChecked;
                if (agreeChecked) {
                    ivAgree.setImageResource(R.mipmap.icon_player_checked);
                } else {
                    ivAgree.setImageResource(R.mipmap.icon_player_unchecked);
                }
                break;
            default:
                break;
        }
    }

    public final void openMainActivity() {
        // If a MainActivity is already on the stack, it is told to refresh the user state and this
        // screen just finishes. Otherwise MainActivity is started, told to update its position,
        // and every other activity is finished.
        if (ActivityStack.getInstance().getActivityOfClass(MainActivity.class) != null) {
            EventBus.getDefault().post(new UpdateUserStateEvent());
            finish();
        } else {
            startActivity(new Intent(activity, MainActivity.class));
            EventBus.getDefault().post(new UpdateMainPositionEvent());
            ActivityStack.getInstance().finishAllExcept(MainActivity.class);
        }
    }

    /**
     * 设置界面效果
     */
    public final void updateLoginModeView() {
        // Any value other than 0 counts as code mode.
        if (loginMode == 0) {
            mPwdLoginView.setVisibility(View.VISIBLE);
            mCodeLoginView.setVisibility(View.GONE);
        } else {
            mPwdLoginView.setVisibility(View.GONE);
            mCodeLoginView.setVisibility(View.VISIBLE);
        }
    }

    public final void showServicePopup() {
        // A second tap while the popup shows closes it instead of opening another.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            // A new content view and popup are built on each open. The cancel listener reads
            // popupWindow, which is assigned below before any tap can run.
            View contentView = inflater.inflate(R.layout.popup_apply_pre_sale, null);
            TextView callTV = contentView.findViewById(R.id.tv_call);
            callTV.setText(R.string.call_service5);
            TextView cancelTV = contentView.findViewById(R.id.tv_cancel);
            callTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //意图：想启动拨号器
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    //指定拨号器拨打的具体的电话
                    intent.setData(Uri.parse("tel:" + "400-000-0000"));
                    // ACTION_DIAL only opens the dialer with the number filled in, so no
                    // CALL_PHONE grant is needed here, unlike callServicePhone.
                    startActivity(intent);
                }
            });
            cancelTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            popupWindow = new CommonPopupWindow(activity, contentView);
            popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        }
    }


    // 根据手机号刷新获取验证码按钮
    public final void updateGetCodeButton(String s) {
        // The local named phone holds the button's label, not a number. The button is enabled only
        // when the field has text and the label does not contain "后获取". An empty field always
        // disables it and hides the clear icon.
        String phone = mGetCodeTV.getText().toString().trim();
        if (!TextUtils.isEmpty(s) && !phone.contains("后获取")) {
            mCloseIVS.setVisibility(View.VISIBLE);
            mGetCodeTV.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_rect_orgin_code_one));
            mGetCodeTV.setClickable(true);
        } else {
            mCloseIVS.setVisibility(View.GONE);
            mGetCodeTV.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_rect_orgin_code_two));
            mGetCodeTV.setClickable(false);
        }
    }


    /**
     * Kept so the next showServicePopup call can tell whether a popup is open and dismiss it.
     */
    public CommonPopupWindow popupWindow;
    /**
     * Set by the WeChat profile observer, read when the server answers with isFlg true, then
     * cleared.
     */
    public String wechatOpenId;
    public String nickname;
    /**
     * 0 shows the password layout and any other value the code layout. It starts at 0 until a mode
     * tab is tapped.
     */
    public int loginMode;

    public WechatViewModel wechatViewModel;

    /**
     * Passed as loginAuth's auto-finish flag. With false, the code closes the auth page itself
     * through dismissLoginAuthActivity after the server reply.
     */
    public boolean autoFinishAuth = false;

    // 登录按钮的刷新
    public final void refreshLoginButton() {
        // Only the background changes. mPwdLoginTV stays clickable either way, and its click runs
        // its own checks.
        String phone = mPhoneET.getText().toString().trim();
        String msmCode = mPhoneCodeET.getText().toString().trim();
        boolean canClick = !TextUtils.isEmpty(phone) && AppUtils.isMobileNumber(phone) && !TextUtils.isEmpty(phone) && AppUtils.isValidNickname(msmCode);
        if (canClick) {
            mPwdLoginTV.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_rect_orgin_code_four));
        } else {
            mPwdLoginTV.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_rect_orgin_code_three));
        }
    }

    public static Bundle passBundle(Bundle bundle) {
        return bundle;
    }


    /**
     * 关闭授权页后重新发起一键登录
     */
    public void fallbackLogin() {
        // Closes any auth page still open before a fresh one-click attempt, started with
        // useCustomUI false.
        JVerificationInterface.dismissLoginAuthActivity();
        startOneClickLogin(false);
    }

    public final void startOneClickLogin(boolean useCustomUI) {
        // When the SDK reports verification unavailable, the dialog opened by the click is closed
        // and the not-supported tip shown.
        boolean verifyEnable = JVerificationInterface.checkVerifyEnable(activity);
        if (!verifyEnable) {
            CustomDialogUtil.hideProgress();
            ToastUtils.shows(R.string.tip_input_ps9);
            return;
        }
        // The UI config is set before loginAuth so the page it opens uses the layout from
        // buildAuthUiConfig.
        applyAuthUi(useCustomUI);

        LoginSettings settings = new LoginSettings();
        settings.setAutoFinish(false);
        settings.setTimeout(15 * 1000);
        settings.setAuthPageEventListener(new AuthPageEventListener() {
            @Override
            public void onEvent(int cmd, String msg) {

            }
        });

        // loginAuth opens the auth page and reports once in onResult with a code, the content and
        // the operator.
        JVerificationInterface.loginAuth(activity, autoFinishAuth, new VerifyListener() {
            @Override
            public void onResult(int code, String content, String operator) {
                Bundle b = new Bundle();
                b.putInt("login_code", code);
                b.putString("login_content", content);
                b.putString("login_operator", operator);
                // The click's dialog is closed on every result before the code is checked.
                CustomDialogUtil.hideProgress();
                passBundle(b);
                // 将 token 提交到服务端登录
                if (code == 6000) {
                    try {
                        // For code 6000 the content is URL-encoded in UTF-8 and sent as loginToken
                        // together with AppConstants.registrationId. A non-empty result is
                        // required before the request goes out.
                        String encode = URLEncoder.encode(content, "utf-8");
                        if (!TextUtils.isEmpty(encode)) {
                            // A second progress dialog covers the server call. Each branch of
                            // onSuccess closes it.
                            progressDialog = CustomDialogUtil.showProgressDialog(activity);
                            progressDialog.show();
                            Map<String, String> params = new HashMap<>();
                            params.put("loginToken", encode);
                            params.put("registrationId", AppConstants.registrationId);
                            final String requestBody = new Gson().toJson(params);
                            // Gson turns the two-entry map into a JSON object, sent with a JSON
                            // media type through the login call of MallApi.
                            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestBody);
                            //请求登录接口
                            ServiceHolder.retrofit
                                    .create(MallApi.class)
                                    .login(body)
                                    .compose(new ResponseTransformer<>())
                                    .subscribe(new ApiObserver<ApiResponse<UserBean>>(false) {

                                        @Override
                                        public void onStart(boolean showLoading) {
                                            super.onStart(showLoading);
                                        }

                                        @Override
                                        public void onSuccess(ApiResponse<UserBean> response) {
                                            // A user is stored in SessionManager and, serialized,
                                            // under the same "user" key that initParams cleared.
                                            // This happens before the new-user check, so a new
                                            // account is stored too.
                                            if (response.getData() != null) {
                                                //保存用户信息
                                                SessionManager.currentUser = response.getData();
                                                SPUtil.put("user", AppUtils.serialize(SessionManager.currentUser));
                                                // A new account goes to RegisterNewCompanyActivity
                                                // with its mobile number, and the auth page is
                                                // closed after that screen is started.
                                                if (response.getData().isNew()) {
                                                    // 本机号码未注册跳转
                                                    CustomDialogUtil.hideProgress();
                                                    RegisterNewCompanyActivity.startWithPhone(activity, response.getData().getMobile());
                                                    JVerificationInterface.dismissLoginAuthActivity();
                                                } else {
                                                    // 登录成功
                                                    CustomDialogUtil.hideProgress();
                                                    JVerificationInterface.dismissLoginAuthActivity();
                                                    openMainActivity();

                                                }
                                            } else {
                                                // Without user data the server message is shown, and
                                                // the auth page stays open.
                                                CustomDialogUtil.hideProgress();
                                                ToastUtils.show(response.getMsg());
                                            }
                                        }
                                    });
                        }

                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                } else if (code != 6002 && code == 6001) {
                    ToastUtils.shows("当前不支持一键登录");
                }
            }
        }, new AuthPageEventListener() {
            @Override
            public void onEvent(int cmd, String msg) {

            }
        });
    }

    /**
     * 设置授权登录页面UI
     */
    public final void applyAuthUi(boolean isDialogMode) {
        // Builds the config and hands it to the SDK. It takes effect for the next page loginAuth
        // opens.
        JVerifyUIConfig uiConfig = buildAuthUiConfig(isDialogMode);
        JVerificationInterface.setCustomUIWithConfig(uiConfig);
    }

    /**
     * 设置授权登录页面UI
     */
    @SuppressLint("ResourceType")
    public final JVerifyUIConfig buildAuthUiConfig(boolean isDialogMode) {
        // Builds the auth page layout. It adds a button that closes the page for another login
        // method, a hint line below the number, and a service label in the navigation bar that
        // starts the call-permission flow.
        JVerifyUIConfig.Builder mPrivateBuilder = new JVerifyUIConfig.Builder();
        Button button = new Button(activity);
        button.setText("其他方式登录");
        button.setTextSize(14f);
        button.setTextColor(0xFFF54C18);
        button.setBackgroundResource(R.drawable.verify_button_main_bg);
        // -1 is MATCH_PARENT, so the button spans the width less the 30 dp side margins, with a
        // height of 43 dp.
        RelativeLayout.LayoutParams basePara = new RelativeLayout.LayoutParams(-1, this.dpToPx(activity, 43f));
        basePara.addRule(14, 14);
        // The 285 dp top margin places the button below the SDK login button, which is offset 230
        // in the config below.
        basePara.setMargins(this.dpToPx(activity, 30f), this.dpToPx(activity, 285f), this.dpToPx(activity, 30f), this.dpToPx(activity, 60f));
        button.setLayoutParams(basePara);

        TextView textView = new TextView(activity);
        textView.setText("若本机号码未注册将自动创建新账号");
        textView.setTextSize(12f);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        // The 170 dp top margin places the hint between the number field at 140 and the slogan at
        // 195.
        layoutParams.setMargins(0, this.dpToPx(activity, 170f), this.dpToPx(activity, 0f), 0);
        textView.setLayoutParams(layoutParams);

        TextView textView2 = new TextView(activity);
        textView2.setText("联系客服");
        textView2.setTextSize(this.dpToPx(activity, 5f));
        // getString on a color resource returns its text form, which parseColor turns back into an
        // int. The SuppressLint above covers this use of a color id.
        textView2.setBackground(new ColorDrawable(Color.parseColor(getString(R.color.color_00))));
        textView2.setTextColor(0xFF3A404C);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams2.setMargins(0, this.dpToPx(activity, 15f), this.dpToPx(activity, 15f), 0);
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        textView2.setLayoutParams(layoutParams2);


        mPrivateBuilder
                // 设置背景
                .setAuthBGImgPath("main_bg")
                //设置状态栏、虚拟按键颜色和状态栏文字颜色
                .setNavColor(Color.WHITE)
                .setNavText("")
                .setNavReturnImgPath("ic_gray_back_oneclick")
                .setNavTextColor(Color.WHITE)
                //设置logo大小，宽高
                .setLogoWidth(90)
                .setLogoHeight(90)
                .setLogoHidden(false)
                .setNavHidden(false)
                //设置掩码文字成的宽高、颜色、偏移量
                .setNumberColor(0xff333333)
                .setLogBtnText("本机号码一键登录")
                .setLogoImgPath("oneclicklogin")
                .setLogBtnTextColor(Color.WHITE)
                .setLogBtnHeight(43)
                //自定义布局
                .setLogBtnImgPath("shape_solid_yellow_5")
                //协议内容
                .setAppPrivacyOne("《隐私政策》", "https://h5.mall-shop.example/#/pages/statement/privacy")
                .setAppPrivacyColor(0xFF666666, 0xFF0085D0)
                .setUncheckedImgPath("umcsdk_uncheck_image")
                .setCheckedImgPath("umcsdk_check_image")
                .setSloganTextColor(0xff999999)
                .setPrivacyText("登录即同意", "和", "", "本平台承诺将保障你的所有信息安全")
                //其他配置
                .setLogoOffsetY(60)
                .setNumFieldOffsetY(140)
                .setSloganOffsetY(195)
                .setNumberSize(dpToPx(activity, 7f))
                .setNumberTextBold(true)
                .setLogBtnOffsetY(230)
                .setPrivacyOffsetY(40)

                .setSloganBottomOffsetY(10)
                .setPrivacyState(false)
                .setNavTransparent(false)
                .setPrivacyCheckboxHidden(false)
                .enableHintToast(true, Toast.makeText(activity, "请同意认证服务条款和隐私政策", Toast.LENGTH_LONG));

        // The hint view gets a callback that does nothing on tap.
        mPrivateBuilder.addCustomView(textView, false, new JVerifyUIClickCallback() {
            @Override
            public void onClicked(Context context, View view) {
            }
        });

        mPrivateBuilder.addCustomView(button, false, new JVerifyUIClickCallback() {
            @Override
            public void onClicked(Context context, View view) {
                // Tapping the other-method button closes the auth page, leaving this screen's own
                // login options.
                JVerificationInterface.dismissLoginAuthActivity();
            }
        });

        mPrivateBuilder.addNavControlView(textView2, new JVerifyUIClickCallback() {
            @Override
            public void onClicked(Context context, View view) {
                // Tapping the service label runs requestCallPermission, which calls directly once
                // CALL_PHONE is granted.
                requestCallPermission();
            }
        });
        return mPrivateBuilder.build();
    }

    /**
     * DP 转 PX
     */
    public final int dpToPx(Context context, float dp) {
        float density;
        try {
            // Falls back to returning dp unconverted if reading the density throws.
            density = context.getResources().getDisplayMetrics().density;
        } catch (Exception e) {
            return (int) dp;
        }
        // Adding 0.5 before the cast rounds to the nearest pixel. For example, 30 dp at density
        // 2.75 gives 82.5 + 0.5 = 83.
        return (int) (dp * density + 0.5F);
    }

    public static void start(Activity activity) {
        // No "flg" extra is set, so fromMain is false on the opened screen.
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
    }

    public static void start(Activity activity, boolean flg) {
        Intent intent = new Intent(activity, LoginActivity.class);
        // flg true makes back and tourist behavior treat the main screen as the caller.
        intent.putExtra("flg", flg);
        activity.startActivity(intent);
    }

    public static void startWithValues(Activity activity, String value, String openId, String nickname) {
        // Puts "value", "wxid" and "wxname" extras without "flg", so fromMain is false.
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("value", value);
        intent.putExtra("wxid", openId);
        intent.putExtra("wxname", nickname);
        activity.startActivity(intent);
    }

}
