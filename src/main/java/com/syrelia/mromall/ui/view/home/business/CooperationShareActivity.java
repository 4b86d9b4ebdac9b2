/*
 * Shows a cooperation-sharing page with a back row that closes the screen and a text link that
 * opens a fixed web address in another app. It loads no data and observes nothing.
 */
package com.syrelia.mromall.ui.view.home.business;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.syrelia.mromall.R;
import com.syrelia.mromall.base.BaseActivity;

@Route(path = "/zsd/mromall/CooperationShareActivity", extras = 200)
public class CooperationShareActivity extends BaseActivity {

    @BindView(R.id.ll_activity_back)
    public LinearLayout mBackLL;
    @BindView(R.id.tv_title)
    public TextView mTitleTV;
    @BindView(R.id.tv_open_gbp_cooperation)
    public TextView mGpbAppTV;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cooperation_share;
    }

    @Override
    public void initViews() {
        mTitleTV.setText(R.string.title_cooperation_share);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {
        mBackLL.setOnClickListener(view -> finish());

        // ACTION_VIEW hands the URI to whichever installed app handles http links. If none does,
        // startActivity throws ActivityNotFoundException.
        mGpbAppTV.setOnClickListener(v -> {
            Uri uri = Uri.parse("http://app.shop.example/kcq3");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        });
    }

    @Override
    public void initObservers() {

    }
}
