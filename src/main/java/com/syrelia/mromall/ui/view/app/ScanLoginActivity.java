/*
 * Confirms a login that began with a scanned code. The scanned text arrives as scanResult, and the
 * confirm button sends it through scanLogin. Two observers chain the replies: the first reply
 * leads to a confirmLogin call, and the second closes the screen. The first reply is JSON text,
 * and only the code 000000 moves on, using the part of scanResult after its last equals sign as
 * the code id. Any other code shows the server message or a fallback string, and a body without a
 * code shows a no-access string.
 */
package com.syrelia.mromall.ui.view.app;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.syrelia.mromall.R;
import com.syrelia.mromall.base.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiResponse;
import unnamed.DataObserver;
import unnamed.ScanLoginPresenter;
import unnamed.ToastUtils;

/**
 * 扫码登录
 */
@Route(path = "/zsd/mromall/ScanLoginActivity")
public class ScanLoginActivity extends BaseActivity<ScanLoginPresenter> {

    @BindView(R.id.back_container)
    public LinearLayout mBackLL;
    @BindView(R.id.center_title_content_tv)
    public TextView mTitleTV;
    @BindView(R.id.sure_loginBT)
    public TextView loginBT;
    @BindView(R.id.cancel_BT)
    public TextView cancelBT;

    /**
     * Filled from the intent extra "value" by the generated ARouter injector, not by any line in
     * this class.
     */
    @Autowired(name = "value")
    public String scanResult;

    @Override
    public void initData() {


    }

    @Override
    public void initListener() {

        mBackLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        loginBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the raw scanned text; the code id is cut out of it only after this first
                // call succeeds.
                viewModel2.scanLogin(scanResult);
            }
        });

        cancelBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initTitle() {
        mTitleTV.setText(R.string.login_confirm);
    }

    @Override
    public void initObserver() {



        viewModel2.getScanLoginData().observe(this, new DataObserver<ApiResponse<String>>() {
            @Override
            public void onChanged(ApiResponse<String> data) {
                // A null body is ignored, and text that is not valid JSON is caught below and only
                // logged, so the user sees nothing in either case.
                if (data.getData() != null) {
                    try {
                        JSONObject obj = new JSONObject(data.getData());
                        if (obj.has("code")) {
                            // optString gives an empty string when "msg" is missing, so such a
                            // body still reaches the toast or the confirm call.
                            String msg = obj.optString("msg");
                            String code = obj.getString("code");
                            if (!TextUtils.isEmpty(code) && code.equals("000000")) {

                                // 获取 codeId
                                String[] codeId = scanResult.split("=");
                                viewModel2.confirmLogin(codeId[codeId.length - 1]);
                            } else {
                                if (TextUtils.isEmpty(msg)) {
                                    ToastUtils.show(R.string.scan_result_no_login);
                                }else {
                                    ToastUtils.show(msg);
                                }
                            }
                        } else {
                            ToastUtils.show(R.string.scan_result_no_access);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        viewModel2.getConfirmLoginData().observe(this, new DataObserver<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse data) {
                // Only a network exception keeps the screen open; any other reply shows the
                // success toast and finishes, without checking a success flag.
                if (!data.isNetExcept()) {
                    ToastUtils.show("扫码登录授权成功！");
                    finish();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_login;
    }

}
