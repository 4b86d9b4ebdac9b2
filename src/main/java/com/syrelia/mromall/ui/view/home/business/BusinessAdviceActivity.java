/*
 * Collects a business-advice message with a name, a phone number and an optional email, and checks
 * the input when confirm is tapped. The fields then go as a map to the view model's register call.
 * The confirm button stays disabled until the view model's register result arrives. A result with
 * non-null data shows a success toast and closes the screen.
 */
package com.syrelia.mromall.ui.view.home.business;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.syrelia.mromall.R;
import com.syrelia.mromall.base.MVVMBaseActivity;

import java.util.HashMap;

import unnamed.ApiResponse;
import unnamed.ApiViewModel;
import unnamed.AppUtils;
import unnamed.DataObserver;
import unnamed.ToastUtils;

/**
 * ARouter opens this screen by this exact path string, so callers must use the same value.
 */
@Route(path = "/zsd/mromall/BusinessAdviceActivity")
public class BusinessAdviceActivity extends MVVMBaseActivity<ApiViewModel> {

    /**
     * These view fields are assigned and later nulled by BusinessAdviceActivity_ViewBinding, so
     * after unbind they are null.
     */
    @BindView(R.id.mEmailET)
    public EditText mEmailET;

    @BindView(R.id.mInfoET)
    public EditText mInfoET;

    @BindView(R.id.mPhoneET)
    public EditText mPhoneET;

    @BindView(R.id.mConfirmTV)
    public TextView mConfirmTV;

    @BindView(R.id.mServiceCallTV)
    public TextView mServiceCallTV;

    @BindView(R.id.mUserET)
    public EditText mUserET;

    @BindView(R.id.mBackLL)
    public LinearLayout mBackLL;

    @BindView(R.id.mTitleTV)
    public TextView mTitleTV;

    @Override
    public void setListeners() {
        // Both taps are routed to this activity's own onClick, which tells them apart by view id.
        mBackLL.setOnClickListener(this);
        mConfirmTV.setOnClickListener(this);
    }

    @Override
    public void initTitle() {
        mTitleTV.setText(R.string.business_advice);
    }

    @Override
    public void initView() {

    }

    @Override
    public void observeViewModel() {
        viewModel.getRegisterResult().observe(this, new DataObserver<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse apiResponse) {
                // Confirm is re-enabled for every result, including one without data, so the user
                // can try again; only non-null data counts as success.
                mConfirmTV.setClickable(true);
                if (apiResponse.getData() != null) {
                    ToastUtils.show(R.string.save_success);
                    finish();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.mBackLL:
                finish();
                break;
            case R.id.mConfirmTV:
                String info = mInfoET.getText().toString().trim();
                String user = mUserET.getText().toString().trim();
                String phone = mPhoneET.getText().toString().trim();
                String email = mEmailET.getText().toString().trim();

                // The checks run in this order and stop at the first failure, so only one toast
                // appears: for example, empty info together with a bad phone shows just the info
                // hint.
                if (TextUtils.isEmpty(info)) {
                    ToastUtils.show(R.string.hint_info);
                    return;
                } else if (TextUtils.isEmpty(user)) {
                    ToastUtils.show(R.string.hint_user);
                    return;
                } else if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show(R.string.hint_phone);
                    return;
                } else if (!AppUtils.isMobile(phone)) {
                    ToastUtils.show(R.string.warn_phone_err);
                    return;
                } else if (!TextUtils.isEmpty(email) && !AppUtils.isEmail(email)) {
                    ToastUtils.show(R.string.warn_email_err);
                    return;
                }

                HashMap<String, Object> params = new HashMap<>();
                params.put("content", info);
                params.put("name", user);
                params.put("mobile", phone);
                // When email is empty the key is left out of the map rather than sent blank.
                if (!TextUtils.isEmpty(email)) {
                    params.put("email", email);
                }
                viewModel.register(params);
                // This blocks repeated taps while a request is pending, until the observer above
                // receives a result and makes the button clickable again.
                mConfirmTV.setClickable(false);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_business_advice;
    }
}
