/*
 * Shows the scene zone screen. It has a title bar whose text comes from the "title" route extra,
 * set in initData, and a back control whose clicks are routed to this activity's onClick.
 */
package com.syrelia.mromall.ui.view.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.syrelia.mromall.R;
import com.syrelia.mromall.base.MVVMBaseActivity;

/**
 * @Description: 电商-场景专区
 */
@Route(path = "/zsd/mromall/SceneHomeActivity", extras = 200)
public class SceneHomeActivity extends MVVMBaseActivity {
    /**
     * Filled by SceneHomeActivity$$ARouter$$Autowired.inject from the launching intent.
     */
    @Autowired(name = "title")
    public String title;
    @BindView(R.id.replacer_bar_ll_left)
    public LinearLayout mBackLL;
    @BindView(R.id.replacer_bar_tv_title)
    public TextView mTitleTV;

    @Override
    public int getLayoutId() {
        return R.layout.activity_scene_home;
    }

    @Override
    public void initData() {
        // A null title shows empty text.
        mTitleTV.setText(title);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        // This activity is the click listener, so the click reaches onClick, which calls
        // super.onClick before its own switch.
        mBackLL.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }

    @Override
    public void initObserver() {

    }
}
