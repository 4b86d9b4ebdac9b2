/*
 * Shows one of two fixed web pages in a WebView, picked by an int extra. A value of 0 selects the
 * registration agreement and any other value selects the privacy policy, for both the title text
 * and the address loaded. onCreate runs initViews, initData and initListeners in that order,
 * because initData and the listeners use the views that initViews looks up. initData configures
 * the WebView before loading a page, and the back bar closes the screen.
 */
package com.syrelia.mromall.ui.view.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.syrelia.mromall.R;

public class AgreePolicyActivity extends AppCompatActivity {
    /**
     * Latest page zoom reported by onScaleChanged in the WebViewClient; it stays 0 until the page
     * first rescales.
     */
    public float scale;
    public int flag; //0为用户注册协议 1为隐私政策

    // view
    public LinearLayout backLayout;
    public TextView titleView;
    public WebView webView;


    /**
     * Stores the choice under the "flg" extra, which initData reads back with a default of 0.
     */
    public static void start(Activity activity, int flg) {
        Intent intent = new Intent(activity,AgreePolicyActivity.class);
        intent.putExtra("flg",flg);
        activity.startActivity(intent);
    }

    public final void initData() {
        // A missing extra falls back to 0, so an intent without "flg" shows the registration
        // agreement.
        flag = getIntent().getIntExtra("flg", 0);
        //配置vebView
        configWebView();
        //赋值标题
        titleView.setText(
                flag == 0 ? R.string.new_component_user_register_service_protocol : R.string.new_component_privacy_policy);
        //赋值数据
        webView.loadUrl(flag == 0 ? "http://h5.shop.example/#/pages/agreement/index" : "https://h5.shop.example/#/pages/statement/index");


    }

    public final void initListeners() {
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Returning false leaves the long press to the WebView's default handling.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return false;
            }
        });
    }

    /**
     * Must run after setContentView, since findViewById searches the layout set there; called
     * earlier, all three fields would be null.
     */
    public final void initViews() {
        backLayout = findViewById(R.id.ll_Back);
        titleView = findViewById(R.id.tv_title);
        webView = findViewById(R.id.web_view_wv);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_view_layout);

        initViews();
        initData();
        initListeners();
    }


    public final void configWebView() {
        WebSettings settings = webView.getSettings();
        //设置缓存模式
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // 解决html5中viewport的问题
        settings.setUseWideViewPort(true);
        // 支持jave
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        // 提高渲染优先级
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // 不使用缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setHapticFeedbackEnabled(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        // Mixed-content mode exists only from API 21, so older versions skip the call.
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Only the zoom callback is overridden; link handling keeps the WebViewClient defaults.
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onScaleChanged(WebView view, float oldScale, float newScale) {
                super.onScaleChanged(view, oldScale, newScale);
                scale = newScale; // 这里保存的是网页在手机上的缩放因子
            }
        });
    }
}
