/*
 * Screen for setting a password for a phone number taken from the 'phone' intent extra. A valid,
 * trimmed entry is AES-encrypted, put into a JSON object with the number and handed to
 * MainViewModel.requestMessage(). The eye icon toggles masking of the field. Unlike
 * SetPhonePwdNewActivity, it sends no verification code, sets no title and does not re-tint the
 * button while typing.
 */
package com.syrelia.mromall.ui.view.account;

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

import unnamed.ToastUtils;
import unnamed.MainViewModel;
import unnamed.DataObserver;
import unnamed.AppUtils;
import unnamed.ApiResponse;

public class SetPwdActivity extends BaseActivity<MainViewModel> {
    /**
     * False at start, so the first tap on the eye switches the field to masked text.
     */
    public boolean passwordHidden;
    public String phone;

    @BindView(R.id.ll_back)
    public LinearLayout mBackLL;
    @BindView(R.id.tv_set_pwd_confirm)
    public TextView mConfirmTV;
    @BindView(R.id.et_set_pwd)
    public EditText mPwdET;
    @BindView(R.id.iv_set_pwd_eye)
    public ImageView mPwdEyeIV;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_pwd;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        // Null if the launching intent has no 'phone' extra; the value goes into the request
        // unchanged.
        phone = getIntent().getStringExtra("phone");
    }

    @Override
    public void initListeners() {
        mBackLL.setOnClickListener(this);
        mConfirmTV.setOnClickListener(this);
        mPwdEyeIV.setOnClickListener(this);
    }

    @Override
    public void initObservers() {
        viewModel.getMessageResult().observe(this, new DataObserver<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse result) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_set_pwd_confirm:
                // Trimmed first, so surrounding spaces are dropped before AppUtils.isValidPassword
                // and before encryption.
                String pwd = mPwdET.getText().toString().trim();
                if (!AppUtils.isValidPassword(pwd)) {
                    ToastUtils.show(R.string.invalid_pwd);
                } else {
                    mConfirmTV.setClickable(true);
                    Map<String, String> params = new HashMap<>();
                    params.put("mobile", phone);
                    // The password is sent only in the encrypted form from
                    // AESCryptUtil.encryptECB, while the mobile number stays plain. The JSON holds
                    // just the keys mobile and password.
                    params.put("password", AESCryptUtil.encryptECB(pwd));
                    String json = new Gson().toJson(params);
                    viewModel.requestMessage(json);
                }
                break;
            case R.id.iv_set_pwd_eye:
                // Toggle, then apply: true masks with PasswordTransformationMethod and the hidden
                // icon, false shows plain text with the show icon.
                passwordHidden = !passwordHidden;
                if (passwordHidden) {
                    mPwdET.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mPwdEyeIV.setImageResource(R.drawable.ic_pwd_hiden);
                } else {
                    mPwdET.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mPwdEyeIV.setImageResource(R.drawable.ic_pwd_show);
                }
                // The cursor goes to the trimmed length, never beyond the full text, and an empty
                // field is left alone.
                pwd = mPwdET.getText().toString().trim();
                if (!android.text.TextUtils.isEmpty(pwd)) {
                    mPwdET.setSelection(pwd.length());
                }
                break;
        }
    }
}
