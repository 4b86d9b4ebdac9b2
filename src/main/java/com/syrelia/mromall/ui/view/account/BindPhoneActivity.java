/*
 * Shows a phone field whose confirm button changes look when the entry is exactly 11 characters,
 * and finishes a sign-in when the view model reports a result. When the coupon-list LiveData
 * delivers data and a session user exists, the user gets the third-party account and WeChat
 * nickname held here. The user is then saved through SPUtil, and the app moves to MainActivity
 * with every other stacked activity closed.
 */
package com.syrelia.mromall.ui.view.account;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.syrelia.mromall.R;
import com.syrelia.mromall.base.BaseActivity;
import com.syrelia.mromall.event.UpdateMainPositionEvent;
import com.syrelia.mromall.ui.view.MainActivity;
import com.syrelia.mromall.utils.SPUtil;
import com.syrelia.mromall.widget.CustomDialogUtil;

import unnamed.ActivityStack;
import unnamed.ApiResponse;
import unnamed.AppUtils;
import androidx.core.content.ContextCompat;
import unnamed.DataObserver;
import org.greenrobot.eventbus.EventBus;
import unnamed.MainViewModel;
import unnamed.SessionManager;
import unnamed.TrackingUtil;

public class BindPhoneActivity extends BaseActivity<MainViewModel> {

    @BindView(R.id.mBindPhoneET)
    public EditText mPhoneET;
    @BindView(R.id.mBindConfirmTV)
    public TextView mConfirmTV;

    /**
     * Both are written onto SessionManager.currentUser in the success observer.
     */
    public String thirdAccount;
    public String wxNickname;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void initData() {
        getIntent().getStringExtra("phone");
    }

    @Override
    public void initListeners() {
        mConfirmTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // 手机号
        mPhoneET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Length counts raw characters, spaces included: 11 characters gives the blue
                // drawable, while 10 or 12 gives the cb drawable. Only the background changes;
                // clickability is left as is.
                if (s.length() == 11) {
                    mConfirmTV.setBackground(ContextCompat.getDrawable(activity, R.drawable.rectange_blue_8dp));
                } else {
                    mConfirmTV.setBackground(ContextCompat.getDrawable(activity, R.drawable.rectange_cb_8dp));
                }
            }
        });
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initObservers() {
        // Progress is hidden first, so the dialog closes even when data is null or there is no
        // session user and nothing else runs.
        viewModel.getCouponListResult().observe(this, new DataObserver<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse data) {
                CustomDialogUtil.hideProgress();
                if (null != data.getData()) {
                    //表示登录成功
                    if (null != SessionManager.currentUser) {
                        SessionManager.currentUser.setThirdAccount(thirdAccount);
                        // A null nickname is stored as an empty string through
                        // AppUtils.firstNonEmpty.
                        SessionManager.currentUser.setWxNickName(AppUtils.firstNonEmpty(wxNickname, ""));
                        //保存用户信息
                        SPUtil.put("user", AppUtils.serialize(SessionManager.currentUser));
                        TrackingUtil.trackEvent(context, "login_success");
                        // MainActivity is started and the position event posted before all other
                        // stacked activities are finished, leaving MainActivity in place.
                        startActivity(new Intent(activity, MainActivity.class));
                        EventBus.getDefault().post(new UpdateMainPositionEvent());
                        ActivityStack.getInstance().finishAllExcept(MainActivity.class);
                    }
                }
            }
        });
    }
}
