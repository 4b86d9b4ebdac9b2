/*
 * Lets the user choose a new password for the phone number and verification code passed in the
 * launching intent, then sends them to the server through MainViewModel. launch() writes the
 * 'value' and 'code' extras that initData() reads into phone and code. Typing re-tints the confirm
 * button through refreshConfirmButton(), and the eye icon toggles masking. Closing the keyboard
 * while the field has focus warns about a short entry. A valid password is AES-encrypted, packed
 * with phone and code into JSON and passed to requestShare(). A successful result from either
 * observed LiveData closes this screen and ForgetPwdNewActivity.
 */
package com.syrelia.mromall.ui.view.account;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.syrelia.mromall.R;
import com.syrelia.mromall.base.BaseActivity;
import com.syrelia.mromall.utils.AESCryptUtil;

import java.util.HashMap;
import java.util.Map;

import unnamed.Logger;
import unnamed.KeyboardHeightUtils;
import androidx.core.content.ContextCompat;
import unnamed.ToastUtils;
import unnamed.MainViewModel;
import unnamed.ActivityStack;
import unnamed.DataObserver;
import unnamed.AppUtils;
import unnamed.ApiResponse;

public class SetPhonePwdNewActivity extends BaseActivity<MainViewModel> {
    /**
     * False at start, so the first tap on the eye icon switches the field to masked input; the
     * field's starting mode comes from the layout.
     */
    public boolean passwordHidden;
    /**
     * Mirrors the password field's focus, updated by its focus listener and read in
     * keyboardHide().
     */
    public boolean pwdFocused;

    /**
     * Filled in initData() from the 'value' and 'code' extras. getStringExtra returns null when an
     * extra is absent, and that null would go into the request map.
     */
    public String phone;
    public String code;

    @BindView(R.id.ll_back)
    public LinearLayout mBackLL;
    @BindView(R.id.tv_confirm)
    public TextView mConfirmTV;
    @BindView(R.id.edt_pwd)
    public EditText mPwdET;
    @BindView(R.id.iv_pwd_eye)
    public ImageView mPwdEyeIV;
    @BindView(R.id.tv_title)
    public TextView mTitleTV;

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        mTitleTV.setText(R.string.account_input_set_pwd);
        phone = getIntent().getStringExtra("value");
        code = getIntent().getStringExtra("code");
        // Run once here so the button matches the field's starting text before any typing.
        refreshConfirmButton();
    }

    @Override
    public void initListeners() {
        mBackLL.setOnClickListener(this);
        mConfirmTV.setOnClickListener(this);
        mPwdEyeIV.setOnClickListener(this);
        mPwdET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Called after every edit, so the button background tracks whether the trimmed
                // text is a valid password. Clickability is untouched, and onClick() validates
                // again.
                refreshConfirmButton();
            }
        });
        mPwdET.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                pwdFocused = hasFocus;
            }
        });
        KeyboardHeightUtils.observe(this, new KeyboardHeightUtils.OnKeyboardChangeListener() {
            @Override
            public void keyboardHide(int height) {
                Logger.log("软键盘=关闭");
                // warn about a too short password once the keyboard closes on the focused field
                if (pwdFocused) {
                    // Example: ' abc ' trims to 'abc', length 3 < 6, so the toast shows. The
                    // isFocusable() check skips the warning when the field cannot take focus.
                    if (mPwdET.getText().toString().trim().length() < 6 && mPwdET.isFocusable()) {
                        ToastUtils.show(R.string.password_too_short);
                    }
                }
            }

            @Override
            public void keyboardShow(int height) {
                Logger.log("软键盘=显示");
            }
        });
    }

    @Override
    public void initObservers() {
        viewModel.getMessageResult().observe(this, new DataObserver<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse result) {
                // Result from getMessageResult(). The button is made clickable first. The result
                // only counts as success with no network exception and non-null data.
                mConfirmTV.setClickable(true);
                if (!result.isNetExcept() && result.getData() != null) {
                    ToastUtils.show(R.string.set_pwd_suc);
                    // Finishes the ForgetPwdNewActivity tracked by ActivityStack and then this
                    // screen, ending the flow in one step.
                    ActivityStack.getInstance().finishClass(ForgetPwdNewActivity.class);
                    finish();
                }
            }
        });
        viewModel.getShareResult().observe(this, new DataObserver<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse result) {
                // Result from getShareResult(). Any non-null result is treated as success here.
                if (result != null) {
                    mConfirmTV.setClickable(true);
                    ToastUtils.show(R.string.set_pwd_suc);
                    ActivityStack.getInstance().finishClass(ForgetPwdNewActivity.class);
                    finish();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first for every click, then the view id picks the action.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_confirm:
                // Trimmed before validation and encryption, so leading or trailing spaces are
                // never part of the sent password.
                String pwd = mPwdET.getText().toString().trim();
                if (!AppUtils.isValidPassword(pwd)) {
                    ToastUtils.show(R.string.invalid_pwd);
                } else {
                    mConfirmTV.setClickable(true);
                    Map<String, String> params = new HashMap<>();
                    params.put("mobile", phone);
                    params.put("code", code);
                    // Only the password is encrypted with AESCryptUtil.encryptECB; mobile and code
                    // go in plain text. Gson turns the map into a flat JSON object with the keys
                    // mobile, code and password.
                    params.put("password", AESCryptUtil.encryptECB(pwd));
                    String json = new Gson().toJson(params);
                    viewModel.requestShare(json);
                }
                break;
            case R.id.iv_pwd_eye:
                // Flips the state first, then applies it. True masks the text with
                // PasswordTransformationMethod and shows the hidden icon; false shows plain text
                // and the show icon.
                passwordHidden = !passwordHidden;
                if (passwordHidden) {
                    mPwdET.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mPwdEyeIV.setImageResource(R.drawable.ic_pwd_hiden);
                } else {
                    mPwdET.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mPwdEyeIV.setImageResource(R.drawable.ic_pwd_show);
                }
                // Puts the cursor at the trimmed length, which never exceeds the full text length,
                // so setSelection stays in range; an empty field is skipped.
                pwd = mPwdET.getText().toString().trim();
                if (!android.text.TextUtils.isEmpty(pwd)) {
                    mPwdET.setSelection(pwd.length());
                }
                break;
        }
    }

    /**
     * Only swaps the background drawable, choosing primary or disabled style from
     * AppUtils.isValidPassword on the trimmed text; clickability is not changed.
     */
    public final void refreshConfirmButton() {
        String pwd = mPwdET.getText().toString().trim();
        if (AppUtils.isValidPassword(pwd)) {
            mConfirmTV.setBackground(ContextCompat.getDrawable(activity, R.drawable.btn_color_primary_and_radius5));
        } else {
            mConfirmTV.setBackground(ContextCompat.getDrawable(activity, R.drawable.btn_color_disable_and_radius5));
        }
    }


    /**
     * Extra keys must match the ones initData() reads: value carries the phone number, code the
     * verification code.
     */
    public static void launch(Activity activity, String value, String code) {
        Intent intent = new Intent(activity, SetPhonePwdNewActivity.class);
        intent.putExtra("value", value);
        intent.putExtra("code", code);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_phone_pwd_new;
    }
}
