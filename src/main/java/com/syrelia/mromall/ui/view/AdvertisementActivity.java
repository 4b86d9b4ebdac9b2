/*
 * Shows a launch advertisement. The image whose URL arrives in the value extra is loaded with
 * Glide, and a three-second countdown labelled 跳过 runs beside it. When the countdown ends, or when
 * its label is tapped, the screen moves to GuideActivity if the stored first-launch flag was true
 * and to MainActivity otherwise, then finishes with a fade. setupWindow supplies that flag, and
 * onDestroy stops the timer so it cannot fire after the screen is gone.
 */
package com.syrelia.mromall.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.syrelia.mromall.R;
import com.syrelia.mromall.base.BaseActivity;
import com.syrelia.mromall.utils.SPUtil;

import com.bumptech.glide.Glide;
import unnamed.StatusBarUtil;

/**
 * describe: 启动广告界面
 */
public class AdvertisementActivity extends BaseActivity {

    @BindView(R.id.iv_welcome)
    ImageView mWelcomeIV;
    @BindView(R.id.tv_time)
    TextView mTimeKerTV;

    private boolean needGuide;
    private String imageUrl;
    private CountDownTimer countDownTimer;

    @Override
    public void initExtras() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_advertisement;
    }

    @Override
    public void initParams() {
        super.initParams();
        isLoading = true;
    }

    @Override
    public void loadAdvertisement() {
        imageUrl = getIntent().getStringExtra("value");
        /* 欢迎图 */
        Glide.with((Activity) activity)
                .load(imageUrl)
                .into(mWelcomeIV);
        countDownTimer = new CountDownTimer(3 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division rounds down, so the +1 shows whole seconds remaining. For
                // example, 2990 ms left gives 2 + 1 = 3, and 950 ms gives 0 + 1 = 1.
                mTimeKerTV.setText((millisUntilFinished / 1000 + 1) + " 跳过");
            }

            @Override
            public void onFinish() {
                mTimeKerTV.setText("0 跳过");
                countDownTimer.cancel();
                goToNextPage();
            }
        };
        countDownTimer.start();
    }

    @Override
    public void bindListeners() {
        mWelcomeIV.setOnClickListener(this);
        mTimeKerTV.setOnClickListener(this);
    }

    @Override
    public void setupWindow() {
        StatusBarUtil.setLightStatusBar(activity, false);
        // needGuide is assigned only here and otherwise stays false, so if goToNextPage ran before
        // this method the guide would be skipped.
        needGuide = isFirstLaunch();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_time:
                countDownTimer.cancel();
                goToNextPage();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private boolean isFirstLaunch() {
        // The stored value is cast to a primitive boolean, so the "first" entry must hold a
        // Boolean. True is passed as the default argument.
        return (boolean) SPUtil.get("first", true);
    }

    private void goToNextPage() {
        if (needGuide) {
            GuideActivity.startGuide((Activity) activity);
        } else {
            Intent intent = new Intent(activity, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // 清除目标 Activity 之上的页面
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP); // 目标已在栈顶时不再重新创建
            startActivity(intent);
        }
        // The fade is set right after startActivity so it applies to this transition, and finish
        // removes the ad screen so Back does not return to it.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        finish();
    }

    public static void launch(Activity activity,String value) {
        Intent intent = new Intent(activity, AdvertisementActivity.class);
        intent.putExtra("value",value);
        activity.startActivity(intent);
    }
}
