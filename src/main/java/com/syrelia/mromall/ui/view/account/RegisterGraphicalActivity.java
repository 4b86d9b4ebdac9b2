/*
 * First registration step: the user enters a phone number and solves an image captcha before going
 * on to the password page. At start a random device id is made and sent to requestString, and the
 * returned string is drawn into the image by RandomVerifyCode; tapping the image fetches a new
 * one. Next sends the same device id with the typed code to requestBool, and a true result opens
 * RegisterPwdActivity with the phone number. Until the "policyinfo" preference is 1, a window
 * focus change shows a bottom policy popup that blocks touches and back presses.
 */
package com.syrelia.mromall.ui.view.account;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.syrelia.mromall.R;
import com.syrelia.mromall.base.BaseActivity;
import com.syrelia.mromall.utils.SPUtil;
import com.syrelia.mromall.widget.CommonPopupWindow;
import com.syrelia.mromall.widget.RandomVerifyCode;

import java.util.HashMap;

import unnamed.AppUtils;
import unnamed.ApiResponse;
import androidx.core.content.ContextCompat;
import unnamed.DataObserver;
import unnamed.MainViewModel;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.ToastUtils;

/**
 * 注册 - 输入手机号与图形验证码页面
 */
public class RegisterGraphicalActivity extends BaseActivity<MainViewModel> {

    @BindView(R.id.ll_back)
    public LinearLayout mBackLL;
    @BindView(R.id.tv_title)
    public TextView mTitleTV;
    @BindView(R.id.et_phone)
    public EditText mPhoneET;
    @BindView(R.id.et_graphical_code)
    public EditText mGraphicalCodeET;
    @BindView(R.id.tv_next)
    public TextView mNextTV;
    /**
     * Made once in onInitData. Both the captcha fetch and the check send it, which ties the typed
     * code to the image shown.
     */
    public String deviceId;
    @BindView(R.id.image)
    public ImageView image;
    // 验证码生成器
    public RandomVerifyCode randomVerifyCode;
    /**
     * Last string returned by the server and drawn into the image.
     */
    public String verifyCodeKey;
    public CommonPopupWindow popupWindow;
    /**
     * Assigned only when showPolicyPopup inflates the popup, so showAgreementText must run after
     * it.
     */
    public TextView agreementTV;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false drops every touch on the activity window while the popup is up. The
        // popup has its own window, so its buttons still get touches.
        if (popupWindow != null && popupWindow.isShowing()) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Makes characters 6 to 14 of login_register_tips (end index 15 is exclusive) tappable; a tap
     * opens the user agreement in WebActivity through ARouter. The string must be at least 15
     * characters long, or setSpan throws.
     */
    public final void showAgreementText() {
        String agreement = getString(R.string.login_register_tips);
        SpannableString spannableString = new SpannableString(agreement);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ARouter.getInstance().build("/zsd/mromall/WebActivity")
                        .withString("title", getString(R.string.user_agreement))
                        .withString("url", "http://h5.shop.example/#/pages/agreement/index")
                        .withBoolean("flg", false)
                        .navigation();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(activity, R.color.color_theme));
                // Link coloured with the theme colour and not underlined.
                ds.setUnderlineText(false);
            }
        }, 6, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        agreementTV.setText(spannableString);
        // LinkMovementMethod is what routes taps to the ClickableSpan.
        agreementTV.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Asks for a new captcha string for this device id. The reply reaches the getStringResult
     * observer, which redraws the image.
     */
    public final void requestVerifyCode() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("deviceId", deviceId);
        viewModel2.requestString(map);
    }

    /**
     * Toggles the popup: a call while it is showing dismisses it, otherwise a new popup is
     * inflated and shown at the bottom.
     */
    public final void showPolicyPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            View contentView = layoutInflater.inflate(R.layout.popup_policy, null);
            TextView cancelTV = contentView.findViewById(R.id.tv_cancel);
            TextView confirmTV = contentView.findViewById(R.id.tv_confirm);
            agreementTV = contentView.findViewById(R.id.tv_agreement);

            cancelTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    // Declining closes the page. The preference stays unset, so the popup shows
                    // again next time.
                    finish();
                }
            });
            confirmTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    // Storing 1 stops onWindowFocusChanged from showing the popup again.
                    SPUtil.put("policyinfo", 1);
                }
            });
            popupWindow = new CommonPopupWindow(activity, contentView);
            popupWindow.setAnimationStyle(R.style.pop_anima);
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // Not focusable and not dismissed by outside touches. Together with dispatchTouchEvent
            // and onBackPressed, this means the user must pick cancel or confirm.
            popupWindow.setFocusable(false);
            popupWindow.setOutsideTouchable(false);
            popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void initListeners() {
        image.setOnClickListener(this);
        mBackLL.setOnClickListener(this);
        mNextTV.setOnClickListener(this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initObservers() {
        //验证码字符串回调
        viewModel2.getStringResult().observe(this, new DataObserver<ApiResponse<String>>() {
            @Override
            public void onChanged(ApiResponse<String> apiResponse) {
                // A null response is ignored, and the old image stays.
                if (apiResponse != null) {
                    verifyCodeKey = apiResponse.getData();
                    createVerifyCodeImage(verifyCodeKey);
                }

            }
        });
        //图形验证码验证回调
        viewModel2.getBoolResult().observe(this, new DataObserver<ApiResponse<Boolean>>() {
            @Override
            public void onChanged(ApiResponse<Boolean> booleanApiResponse) {
                if (booleanApiResponse != null) {
                    if (booleanApiResponse.getData()) {
                        // Passes the phone text as typed, untrimmed.
                        RegisterPwdActivity.launchWithPhone(activity, mPhoneET.getText().toString());
                    } else {
                        ToastUtils.show("验证码错误");
                    }
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_graphical;
    }

    @Override
    public void onBackPressed() {
        // Back presses are ignored while the popup is showing.
        if (popupWindow == null || !popupWindow.isShowing()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_next:
                // Only checks that the fields are non-empty. The phone is checked first, then the
                // code, and the first empty one stops the request.
                if (TextUtils.isEmpty(mPhoneET.getText().toString())) {
                    ToastUtils.show(R.string.wrong_phone_input);
                    return;
                } else if (TextUtils.isEmpty(mGraphicalCodeET.getText().toString())) {
                    ToastUtils.show(R.string.wrong_code_input);
                    return;
                } else {
                    HashMap<String, Object> map = new HashMap<>();
                    // The check sends the same device id as the image fetch. The observer on
                    // getBoolResult then decides whether to move on.
                    map.put("deviceId", deviceId);
                    map.put("code", mGraphicalCodeET.getText().toString());
                    viewModel2.requestBool(map);
                }
                break;
            //刷新验证码
            case R.id.image:
                requestVerifyCode();
                break;
        }
    }

    @Override
    public void onInitData() {
        mTitleTV.setText(R.string.by_phone);
        // A fresh id from AppUtils.randomUuid for each onInitData, followed at once by the first
        // captcha fetch.
        deviceId = AppUtils.randomUuid();
        requestVerifyCode();
    }

    /**
     * 生成验证码图片
     *
     * @param verifyCodeKey： 服务器端获取的验证码字符串
     */
    public final void createVerifyCodeImage(String verifyCodeKey) {
        // Each call replaces the generator with one built from the new server string, then draws
        // its image.
        randomVerifyCode = new RandomVerifyCode(activity, image, 4, 5, 25.0F, verifyCodeKey);
        //创建验证码
        randomVerifyCode.createCodeImage();
        //点击刷新验证码
        image.setOnClickListener(RegisterGraphicalActivity.this);
    }

    public static void openRegisterGraphical(Activity activity) {
        activity.startActivity(new Intent(activity, RegisterGraphicalActivity.class));
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The stored value is read with 0 as the default. Any value other than 1 shows the popup
        // and its agreement link again on each focus change.
        if ((int) SPUtil.get("policyinfo", 0) != 1) {
            showPolicyPopup();
            showAgreementText();
        }
    }
}
