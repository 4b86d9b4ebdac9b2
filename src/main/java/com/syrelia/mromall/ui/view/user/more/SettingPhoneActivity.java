/*
 * Shows the signed-in user's mobile number in masked form and sends the user on to the number
 * change screen through ARouter. The number is written when data is initialised and again on each
 * later resume. Returning from the change screen therefore shows the updated session value.
 */
package com.syrelia.mromall.ui.view.user.more;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.syrelia.mromall.R;
import com.syrelia.mromall.base.BaseActivity;

import unnamed.AppUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.SessionManager;

@Route(path = "/zsd/mromall/SettingPhoneActivity")
public class SettingPhoneActivity extends BaseActivity {


    //------------------------------控件定义------------------------------
    @BindView(R.id.ll_back)
    public LinearLayout mBackLL;
    @BindView(R.id.tv_title)
    public TextView mTitleTV;
    @BindView(R.id.tv_phone_num)
    public TextView mPhoneNumTV;
    @BindView(R.id.tv_phone_confirm)
    public TextView mConfirmTV;

    //------------------------------变量定义------------------------------
    public boolean resumed;

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        refreshPhoneNum();
    }

    /**
     * Reads SessionManager.currentUser at call time, so the text matches the session mobile as of
     * that call. The masking is done by AppUtils.replaceMiddle with 3, 2 and "*".
     */
    public final void refreshPhoneNum() {
        mPhoneNumTV.setText(AppUtils.replaceMiddle(SessionManager.currentUser.getMobile(),3,2,"*"));
    }


    @Override
    public void initObservers() {

    }

    @Override
    public void initTitle() {
        mTitleTV.setText(R.string.security_verification);
    }


    @Override
    public void initListener() {
        mBackLL.setOnClickListener(this);
        mConfirmTV.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
                    case R.id.ll_back:
                finish();
                break;
            case R.id.tv_phone_confirm:
                ARouter.getInstance()
                        .build("/zsd/mromall/SettingPhoneChangeActivity")
                        .navigation();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_phone;
    }

    @Override
    public void onResume() {
        super.onResume();
        // resumed stays false until the first onResume, so that first pass only sets the flag and
        // leaves the value written by initData. Every later resume, such as a return from the
        // change screen, re-reads the number.
        if (resumed) {//从换绑手机界面回来刷新手机号码
            refreshPhoneNum();
        }
        if (!resumed) {//页面打开
            resumed = true;
        }
    }
}
