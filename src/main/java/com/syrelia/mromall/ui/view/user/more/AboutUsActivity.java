/*
 * Static page reached through the router path below: initView fills the title, the version label
 * and the two document labels, and taps either go back or open the agreement screen with the code
 * for the chosen document.
 */
package com.syrelia.mromall.ui.view.user.more;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.syrelia.mromall.R;
import com.syrelia.mromall.base.BaseActivity;
import com.syrelia.mromall.ui.view.web.AgreePolicyActivity;

/**
 * 关于我们：应用版本，以及用户协议和隐私政策的入口
 */
@Route(path = "/zsd/mromall/AboutUsActivity")
public class AboutUsActivity extends BaseActivity {

    public LinearLayout mBackLL;
    public TextView mTitleTV;
    public TextView mVersionTV;
    public TextView mUserAgreementTV;
    public TextView mPrivacyPolicyTV;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initView() {
        mBackLL = findViewById(R.id.ll_back);
        mTitleTV = findViewById(R.id.tv_title);
        mVersionTV = findViewById(R.id.about_us_version_tv);
        mUserAgreementTV = findViewById(R.id.about_us_agreement_tv);
        mPrivacyPolicyTV = findViewById(R.id.about_us_privacy_tv);

        mTitleTV.setText(R.string.mine_about_us);
        // With no version name the label reads just "V", since getVersionName returns an empty
        // string rather than null.
        mVersionTV.setText("V" + getVersionName());
        mUserAgreementTV.setText(R.string.user_agreement);
        mPrivacyPolicyTV.setText(R.string.new_component_privacy_policy);
    }

    @Override
    public void initListener() {
        mBackLL.setOnClickListener(this);
        mUserAgreementTV.setOnClickListener(this);
        mPrivacyPolicyTV.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, then the view id picks the action.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.about_us_agreement_tv:
                // 0 用户协议 1 隐私政策
                AgreePolicyActivity.start(activity, 0);
                break;
            case R.id.about_us_privacy_tv:
                AgreePolicyActivity.start(activity, 1);
                break;
        }
    }

    /**
     * Reads the name from this app's own package info with no flags; a missing name and a failed
     * lookup both give "", never null.
     */
    public final String getVersionName() {
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            return packageInfo.versionName == null ? "" : packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
