/*
 * Gathers username, name, occupation and company name, and hands them to the view model's
 * registerCompany request. Once a result with data arrives, it returns to MainActivity. The back
 * arrow and the hardware back key take the same exit through navigateToMain, which refreshes user
 * info, shows MainActivity and finishes every other activity on ActivityStack.
 */
package com.syrelia.mromall.ui.view.account;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.syrelia.mromall.R;
import com.syrelia.mromall.base.BaseActivity;
import com.syrelia.mromall.event.UpdateMainPositionEvent;
import com.syrelia.mromall.event.UpdateUserInfoEvent;
import com.syrelia.mromall.ui.view.MainActivity;

import java.util.HashMap;

import unnamed.ActivityStack;
import unnamed.ApiResponse;
import unnamed.DataObserver;
import org.greenrobot.eventbus.EventBus;
import unnamed.RegisterNewCompanyViewModel;
import unnamed.ToastUtils;

// 注册新公司账户
public class RegisterNewCompanyActivity extends BaseActivity<RegisterNewCompanyViewModel> {

    @BindView(R.id.tv_title)
    public TextView mTitleTV;
    @BindView(R.id.ll_back)
    public LinearLayout mBackLL;
    @BindView(R.id.et_username)
    public EditText mUsernameET;
    @BindView(R.id.et_name)
    public EditText mNameET;
    @BindView(R.id.et_occupation)
    public EditText mOccupationET;
    @BindView(R.id.et_company)
    public EditText mCompanyET;
    @BindView(R.id.tv_next)
    public TextView mNextTV;

    /**
     * Launches this screen from the given activity, with the phone number stored under the "phone"
     * extra key.
     */
    public static void startWithPhone(Activity activity, String phone) {
        Intent intent = new Intent(activity, RegisterNewCompanyActivity.class);
        intent.putExtra("phone", phone);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_new_company;
    }

    @Override
    public void onInitData() {
        mTitleTV.setText(R.string.register_new_company);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initObservers() {
        viewModel2.getRegisterResult().observe(this, new DataObserver<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse response) {
                // A response without data is ignored and the user stays on the form; only a
                // non-null payload leads to MainActivity.
                if (response.getData() == null) {
                    return;
                }
                navigateToMain();
            }
        });
    }

    @Override
    public void initListeners() {
        mBackLL.setOnClickListener(this);
        mNextTV.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                navigateToMain();
                break;
            case R.id.tv_next: {
                // Fields are checked in screen order: username, name, occupation, company. The
                // first one that is blank after trimming shows its hint and stops, so at most one
                // toast appears per tap. For example, a filled username with an empty name shows
                // only the name hint.
                String username = mUsernameET.getText().toString().trim();
                String name = mNameET.getText().toString().trim();
                String occupation = mOccupationET.getText().toString().trim();
                String company = mCompanyET.getText().toString().trim();
                if (TextUtils.isEmpty(username)) {
                    ToastUtils.show(R.string.username_hint);
                    return;
                } else if (TextUtils.isEmpty(name)) {
                    ToastUtils.show(R.string.name_hint);
                    return;
                } else if (TextUtils.isEmpty(occupation)) {
                    ToastUtils.show(R.string.occupation_hint);
                    return;
                } else if (TextUtils.isEmpty(company)) {
                    ToastUtils.show(R.string.company_hint);
                    return;
                }
                // The map pairs the keys "name", "userName", "occupationName" and "companyName"
                // with the trimmed values, not the raw field text.
                HashMap<String, Object> params = new HashMap<String, Object>();
                params.put("name", name);
                params.put("userName", username);
                params.put("occupationName", occupation);
                params.put("companyName", company);
                viewModel2.registerCompany(params);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Same sequence as in RegisterInfoActivity: refresh event, start MainActivity, position event,
     * then finish every activity except MainActivity.
     */
    public final void navigateToMain() {
        EventBus.getDefault().post(new UpdateUserInfoEvent());
        startActivity(new Intent(activity, MainActivity.class));
        EventBus.getDefault().post(new UpdateMainPositionEvent());
        ActivityStack.getInstance().finishAllExcept(MainActivity.class);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Handling the release of the back key and returning true consumes the event, so the key
        // leads to MainActivity instead of the previous screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            navigateToMain();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}
