/*
 * Runs carrier one-click login through the JVerification SDK and falls back to LoginActivity when
 * it is unavailable. initData asks the SDK to pre-login. On success, dismissAuthPage restarts the
 * flow through startLoginAuth, which registers the custom page from buildUiConfig and calls
 * loginAuth. A successful token is posted to MallApi.login. The returned user is stored, and then
 * the user goes either to company registration or to MainActivity. SDK callbacks write the static
 * pendingLoginBundle, which onResume reads and passes to handleLoginResult.
 */
package com.syrelia.mromall.ui.view.account;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.LoginSettings;
import cn.jiguang.verifysdk.api.PreLoginListener;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.google.gson.Gson;
import com.syrelia.mromall.R;
import com.syrelia.mromall.base.BaseActivity;
import com.syrelia.mromall.bean.UserBean;
import com.syrelia.mromall.event.UpdateMainPositionEvent;
import com.syrelia.mromall.event.UpdateUserInfoEvent;
import com.syrelia.mromall.ui.view.MainActivity;
import com.syrelia.mromall.utils.SPUtil;
import unnamed.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import unnamed.ApiObserver;
import unnamed.AppConstants;
import unnamed.ApiResponse;
import unnamed.MallApi;
import unnamed.ActivityStack;
import unnamed.AppUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.MainViewModel;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import unnamed.ResultTransformer;
import unnamed.ServiceHolder;
import unnamed.SessionManager;

public class OneClickLoginActivity extends BaseActivity<MainViewModel> {

    /**
     * Passed to loginAuth in startLoginAuth as its auto-finish flag; defaults to true.
     */
    public boolean autoFinish= true;

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // finish() only schedules this activity to close, so the preLogin call below still runs
        // and uses this instance as its context.
        finish();
        // The second argument is the pre-login timeout in milliseconds (5 seconds).
        JVerificationInterface.preLogin(this, 5000, new PreLoginListener() {
            @Override
            public void onResult(final int code, final String content) {
                    // Clearing the shared bundle means a later onResume finds null and skips
                    // handleLoginResult.
                    setPendingBundle(null);
                    if (7000 == code) { //预登陆成功
                        // Code 7000 dismisses any auth page still showing and then opens a fresh
                        // one through startLoginAuth(false); any other code sends the user to the
                        // ordinary login screen.
                        dismissAuthPage();
                    } else { //预登陆失败
                        LoginActivity.start(activityOf(OneClickLoginActivity.this));
                    }
            }
        });
    }

    @Override
    public void initObserver() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_one_click_login;
    }

    /**
     * Static, so it is shared by every instance and survives recreation. It starts as an empty
     * Bundle, is set to null after pre-login and is replaced by each loginAuth result. onResume
     * reads it.
     */
    public static Bundle pendingLoginBundle= new Bundle();

    /**
     * Returns the bundle it just stored, so callers can assign and use it in one expression.
     */
    private static Bundle setPendingBundle(Bundle bundle) {
        pendingLoginBundle= bundle; return pendingLoginBundle;
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, OneClickLoginActivity.class));
    }

    /**
     * Posts UpdateUserInfoEvent, opens MainActivity, then posts UpdateMainPositionEvent. Finally
     * it closes every activity on ActivityStack except MainActivity, so back navigation cannot
     * return to the login screens.
     */
    public final void goToMain() {
        EventBus.getDefault().post(new UpdateUserInfoEvent());
        startActivity(new Intent(activity, MainActivity.class));
        EventBus.getDefault().post(new UpdateMainPositionEvent());
        ActivityStack.getInstance().finishAllExcept(MainActivity.class);
    }

    public final void startLoginAuth(boolean needStart) {
        // 判断当前环境是否支持一键登录
        if (!JVerificationInterface.checkVerifyEnable(activity)) {
            LoginActivity.start(activity);
            return;
        }

        // The custom page must be registered before loginAuth below, so the page it opens is built
        // from this config.
        applyCustomUi(needStart);

        // 登录设置
        LoginSettings settings = new LoginSettings();
        settings.setAutoFinish(false);
        settings.setTimeout(15 * 1000);
        settings.setAuthPageEventListener(new AuthPageEventListener() {
            @Override
            public void onEvent(int cmd, String msg) {

            }
        });

        // 请求授权
        JVerificationInterface.loginAuth(activity, autoFinish, new VerifyListener() {
            @Override
            public void onResult(final int code, final String content, final String operator) {
                // Every result code is saved under the login_code, login_content and
                // login_operator keys before branching, so onResume can hand it to
                // handleLoginResult.
                Bundle bundle = new Bundle();
                bundle.putInt("login_code", code);
                bundle.putString("login_content", content);
                bundle.putString("login_operator", operator);
                setPendingBundle(bundle);
                if (6000 == code) { //登陆成功
                    try {
                        // encode declares UnsupportedEncodingException, which is caught below.
                        // UTF-8 is a charset every Java platform must support.
                        String loadToken = URLEncoder.encode(content, "UTF-8");
                        // An empty token skips the request entirely, so nothing is stored and the
                        // auth page stays open.
                        if (!TextUtils.isEmpty(loadToken)) {
                            HashMap<String, Object> stringObjectHashMap = new HashMap<>();
                            stringObjectHashMap.put("loginToken", loadToken);
                            stringObjectHashMap.put("registrationId", AppConstants.registrationId);
                            // Produces a JSON object with the two keys loginToken and
                            // registrationId. The token is already URL-encoded at this point.
                            String json = new Gson().toJson(stringObjectHashMap);   //得到字符串
                            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                            ServiceHolder.retrofit.create(MallApi.class)
                                    .login(requestBody)
                                    .compose(new ResultTransformer())
                                    .subscribe(new ApiObserver<ApiResponse<UserBean>>(true) {
                                        @Override
                                        public void onFinish(boolean isNetExcept) {
                                            super.onFinish(isNetExcept);
                                            super.onFinish(isNetExcept);
                                        }

                                        @Override
                                        public void onSuccess(ApiResponse<UserBean> apiResponse) {
                                            if (apiResponse.getData() != null) {
                                                // The user is kept in memory in SessionManager and
                                                // also serialized into preferences under "user", so
                                                // both copies hold the same login.
                                                SessionManager.currentUser = apiResponse.getData();
                                                SPUtil.put("user", AppUtils.serialize(SessionManager.currentUser));
                                                // New users are sent to company registration with
                                                // the returned mobile number, and the auth page is
                                                // dismissed after that screen is started. Existing
                                                // users have the page dismissed first and then go to
                                                // MainActivity.
                                                if (apiResponse.getData().isNew()){  //第一次登陆免注册企业
                                                    RegisterNewCompanyActivity.startWithPhone(activityRef(OneClickLoginActivity.this),apiResponse.getData().getMobile());
                                                    JVerificationInterface.dismissLoginAuthActivity();
                                                }else {
                                                    JVerificationInterface.dismissLoginAuthActivity();
                                                    goToMain();
                                                }
                                            } else {
                                                // A response without data is treated as a failed
                                                // login, and only the server message is shown.
                                                ToastUtils.show(apiResponse.getMsg());
                                            }
                                        }
                                    });
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                } else if (6002 == code) {
                } else if (6001 == code) { //获取loginToken失败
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
     * Both branches hand needStart through to buildUiConfig, and the result is set as the SDK's
     * page configuration.
     */
    public final void applyCustomUi(boolean needStart) {
        if (needStart) {
            JVerificationInterface.setCustomUIWithConfig(buildUiConfig(true));
        } else {
            JVerificationInterface.setCustomUIWithConfig(buildUiConfig(false));
        }
    }

    /**
     * Dismissing first means only one auth page is showing when startLoginAuth opens the new one.
     */
    public void dismissAuthPage() {
        JVerificationInterface.dismissLoginAuthActivity();  //登陆页销毁
        startLoginAuth(false); //重新拉起授权页
    }

    /**
     * 自定义授权界面
     */
    @SuppressLint("ResourceType")
    public final JVerifyUIConfig buildUiConfig(boolean needStart) {
        // The custom views below use pixel margins from dpToPx. The builder's offsets, logo size
        // and button height are passed as plain numbers to the SDK.
        JVerifyUIConfig.Builder configBuilder = new JVerifyUIConfig.Builder();

        // A full-width button 43dp tall with 30dp side margins, placed 285dp from the top. Its
        // click handler below opens LoginActivity.
        final Button b = new Button(activity);
        b.setText("其他方式登录");
        b.setTextSize(14);
        b.setTextColor(0xFFF54C18);
        b.setBackgroundResource(R.drawable.shape_solid_transparent);
        RelativeLayout.LayoutParams btnLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, dpToPx(activity, 43));
        btnLP.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.CENTER_HORIZONTAL);
        btnLP.setMargins(dpToPx(activity, 30), dpToPx(activity, 285), dpToPx(activity, 30), dpToPx(activity, 60));
        b.setLayoutParams(btnLP);

        // A centred note placed 170dp from the top of the page.
        TextView textView = new TextView(activity);
        textView.setText("若本机号码未注册将自动创建新账号");
        textView.setTextSize(12);
        RelativeLayout.LayoutParams textLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        textLP.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.CENTER_HORIZONTAL);
        textLP.setMargins(0, dpToPx(activity,170), dpToPx(activity,0), 0);
        textView.setLayoutParams(textLP);


        // Added to the navigation bar and aligned to its right edge with 15dp top and right
        // margins.
        final TextView customNavTV = new TextView(activity);
        customNavTV.setText("联系客服");
        customNavTV.setTextSize(dpToPx(activity,5));
        // parseColor needs the resource text to be a colour string, and it throws
        // IllegalArgumentException otherwise.
        customNavTV.setBackground(new ColorDrawable(Color.parseColor(getString(R.color.transparent))));
        customNavTV.setTextColor(0xFF3A404C);
        RelativeLayout.LayoutParams navCons = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        navCons.setMargins(0, dpToPx(activity,15), dpToPx(activity,15), 0);
        navCons.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE );
        customNavTV.setLayoutParams(navCons);


        configBuilder
                .setAuthBGImgPath("main_bg")         //设置授权背景图
                .setNavColor(0xffffffff)
                .setNavText("")//标题栏文字
                .setNavReturnImgPath("ic_gray_back_oneclick")
                .setNavTextColor(0xffffffff)
                .setLogoWidth(90)
                .setLogoHeight(90)
                .setLogoHidden(false)
                .setNavHidden(false)
                .setNumberColor(0xff333333)             //手机号码字体颜色
                .setLogBtnText("本机号码一键登录")           //登录按钮文本
                .setLogoImgPath("oneclicklogin")          //logo图片

                .setLogBtnTextColor(0xffffffff)
                .setLogBtnHeight(43)
                .setLogBtnImgPath("shape_solid_yellow_5")
                .setAppPrivacyOne("《隐私政策》", "https://h5.shop.example/#/pages/statement/privacy")    //协议1

                .setAppPrivacyColor(0xff666666,0xff0085D0)                      //协议字体和按钮文字颜色(协议1和运营商协议)

                .setUncheckedImgPath("umcsdk_uncheck_image")                          //复选框未选中时图片
                .setCheckedImgPath("umcsdk_check_image")                      //复选框选中后图片
                .setSloganTextColor(0xff999999)

                .setPrivacyText("登录即同意","和"
                        , "", "优选商城承诺将保障你的所有信息安全")      // 隐私条款 左 中1 中2 右文字
                .setLogoOffsetY(60)
                .setNumFieldOffsetY(140)
                .setSloganOffsetY(195)
                .setNumberSize(dpToPx(activity,7))
                .setNumberTextBold(true)
                .setLogBtnOffsetY(230)
                .setPrivacyOffsetY(40)
                .setSloganBottomOffsetY(10)
                .setPrivacyState(false)                 //设置隐私条款默认选框勾选状态
                .setNavTransparent(false)
                .setPrivacyCheckboxHidden(false)        //设置隐私条款前checkbox是否隐藏
                .enableHintToast(true, Toast.makeText(activity, "请同意认证服务条款和隐私政策", Toast.LENGTH_LONG))  //未选复选框时的Toast内容
                .addCustomView(textView, false, new JVerifyUIClickCallback() {
                    @Override
                    public void onClicked(Context context, View view) {

                    }
                })
                .addCustomView(b, false, new JVerifyUIClickCallback() {
                    @Override
                    public void onClicked(Context ctx, View v) {
                        // The password login screen is started before the SDK page is dismissed,
                        // so the user lands on LoginActivity instead of this activity.
                        OneClickLoginActivity.this.startActivity(new Intent(contextActivity(OneClickLoginActivity.this),LoginActivity.class));
                        JVerificationInterface.dismissLoginAuthActivity();
                    }
                })
                .addNavControlView(customNavTV, new JVerifyUIClickCallback() {
                    @Override
                    public void onClicked(Context ctx, View v) {
                    }
                });
        return configBuilder.build();
    }

    /**
     * Converts dp to pixels with round-half-up. At density 2.0, 43dp gives 43 × 2 + 0.5 = 86.5,
     * truncated to 86. At density 3.0, 285dp gives 855.
     */
    public final int dpToPx(final Context context, final float dp) {
        try {
            final float scale = context.getResources().getDisplayMetrics().density;
            return (int) (dp * scale + 0.5f);
        } catch (Exception e) {
            // 无法取得屏幕密度时按原值返回
        }
        // Reached only when reading the density failed; 43.0 is simply truncated to 43.
        return (int) dp;
    }

    /**
     * These three static helpers each return the activity field from the base class, and the
     * anonymous SDK callbacks use them for their context.
     */
    private static Activity activityRef(OneClickLoginActivity oneClickLoginActivity) {
        return oneClickLoginActivity.activity;
    }
    private static Activity contextActivity(OneClickLoginActivity oneClickLoginActivity) {
        return oneClickLoginActivity.activity;
    }
    private static Activity activityOf(OneClickLoginActivity oneClickLoginActivity) {
        return oneClickLoginActivity.activity;
    }

    /**
     * 返回键拦截
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // A back key release is consumed (returns true) and routes to MainActivity through
        // goToMain instead of the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction()
                == KeyEvent.ACTION_UP) {
            goToMain();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only intents that carry extras are handed to handleLoginResult.
        if (intent.getExtras() != null) {
            handleLoginResult(intent.getExtras());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Picks up any result the SDK callbacks saved while this screen was in the background.
        Bundle pendingBundle= pendingLoginBundle;
        if (pendingBundle != null) {
            handleLoginResult(pendingBundle);
        }
    }

    public final void handleLoginResult(Bundle bundle) {
        // -1562 serves as the "no code stored" marker. An empty Bundle, such as the initial
        // pendingLoginBundle, yields it, so content and operator are read only after a real
        // loginAuth result.
        int loginCode = bundle.getInt("login_code", -1562);
        if (loginCode != -1562) {
            String content = bundle.getString("login_content");
            String operator = bundle.getString("login_operator");
        }
    }
}
