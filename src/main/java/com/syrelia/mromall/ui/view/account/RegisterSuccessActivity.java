/*
 * Screen shown after registration, reachable through the ARouter path on the class, offering to
 * continue to company verification or skip it. The back arrow, the skip button and the system back
 * key all go through goToMainActivity(). The verification button opens RegisterCompanyActivity and
 * does not finish this screen itself.
 */
package com.syrelia.mromall.ui.view.account;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.syrelia.mromall.R;
import com.syrelia.mromall.base.BaseActivity;
import com.syrelia.mromall.event.UpdateMainPositionEvent;
import com.syrelia.mromall.event.UpdateUserInfoEvent;
import com.syrelia.mromall.ui.view.MainActivity;

import org.greenrobot.eventbus.EventBus;
import unnamed.ActivityStack;

@Route(path = "/zsd/mromall/RegisterSuccessActivity")
public class RegisterSuccessActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    public LinearLayout mBackLL;
    @BindView(R.id.tv_attestation)//认证
    public TextView mAttestationTV;
    @BindView(R.id.tv_cancel)//暂不认证
    public TextView mCancelTV;
    @BindView(R.id.tv_title)
    public TextView mTitleTV;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_success;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        mTitleTV.setText(R.string.settings_register2);
    }

    @Override
    public void initListeners() {
        mBackLL.setOnClickListener(v -> {
            goToMainActivity();
        });
        mAttestationTV.setOnClickListener(v -> {
            RegisterCompanyActivity.openRegisterNewCompany(activity);
        });
        mCancelTV.setOnClickListener(v -> {
            goToMainActivity();
        });
    }

    @Override
    public void initObservers() {

    }

    /**
     * super is not called, so the back key does not just close this screen; it runs
     * goToMainActivity() like the on-screen buttons.
     */
    @Override
    public void onBackPressed() {
        goToMainActivity();
    }

    /**
     * Posts UpdateUserInfoEvent before MainActivity starts and UpdateMainPositionEvent after it.
     * Then it calls finishAllExcept(MainActivity.class) on ActivityStack.
     */
    public final void goToMainActivity() {
        EventBus.getDefault().post(new UpdateUserInfoEvent());
        startActivity(new Intent(activity, MainActivity.class));
        EventBus.getDefault().post(new UpdateMainPositionEvent());
        ActivityStack.getInstance().finishAllExcept(MainActivity.class);
    }

}
