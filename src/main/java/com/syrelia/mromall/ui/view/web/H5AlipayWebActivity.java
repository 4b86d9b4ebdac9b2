/*
 * Shows a web page whose title and address come from route extras, and hands payment-app links to
 * the system. Addresses starting with http or https load inside the WebView. Addresses starting
 * with alipay open through an ACTION_VIEW intent, and if that fails a dialog offers a download
 * page. After a handoff succeeds, the next onStop closes this screen, so returning from the
 * payment app does not land on the web page. Back posts an UpdateOrderStatusEvent first, then
 * steps back in web history or finishes.
 */
package com.syrelia.mromall.ui.view.web;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.syrelia.mromall.R;
import com.syrelia.mromall.base.BaseActivity;
import com.syrelia.mromall.event.UpdateOrderStatusEvent;

import org.greenrobot.eventbus.EventBus;
import unnamed.StatusBarUtil;

@Route(path = "/zsd/mromall/H5AlipayWebActivity")
public class H5AlipayWebActivity extends BaseActivity {

    @BindView(R.id.ll_BarRoot)
    public LinearLayout mBackLL;

    @BindView(R.id.tv_title)
    public TextView mTitleTV;

    @BindView(R.id.wv_Info)
    public WebView mInfoWV;

    /**
     * Filled from the "title" extra by H5AlipayWebActivity$$ARouter$$Autowired; null when the
     * extra is absent.
     */
    @Autowired(name = "title")
    public String pageTitle;
    @Autowired(name = "url")
    public String pageUrl;

    /**
     * Set to true only after startActivity succeeds for a payment link; onStop reads it to decide
     * whether to finish.
     */
    public boolean alipayLaunched;

    @Override
    public void initOther() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.service_webview_activity;
    }

    /**
     * Installs the client that routes each link by its scheme; initViews calls it.
     */
    public final void initWebView() {
        WebSettings settings = mInfoWV.getSettings();
        //设置缓存模式
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // 解决html5中viewport的问题
        settings.setUseWideViewPort(true);
        // 支持jave
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setAllowFileAccess(false);
        // 不使用缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mInfoWV.setHapticFeedbackEnabled(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        mInfoWV.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load ordinary web links itself.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    return false;
                } else if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                    // startActivity throws when no installed app handles the scheme, and the catch
                    // turns that into the install dialog.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        alipayLaunched = true;
                    } catch (Exception e) {
                        new AlertDialog.Builder(H5AlipayWebActivity.this)
                                .setMessage("未检测到支付宝客户端，请安装后重试。")
                                .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                        startActivity(new Intent(Intent.ACTION_VIEW, alipayUrl));
                                    }
                                }).setNegativeButton("取消", null).show();
                    }
                    // Returns true whether or not the handoff succeeded, so the WebView never
                    // tries to load the payment scheme itself.
                    return true;
                }
                // Any other scheme returns false, so the WebView attempts to load it.
                return false;
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // The request-based overload forwards to the string version, so both callbacks
                // share one rule.
                return shouldOverrideUrlLoading(view, request.getUrl().toString());
            }
        });
    }

    @Override
    public void initData() {
        mTitleTV.setText(pageTitle);
        mInfoWV.loadUrl(pageUrl);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        alipayLaunched = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        // A successful handoff covers this screen and stops it, and finishing here removes the web
        // page from the back stack.
        if (alipayLaunched) {
            finish();
        }
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initViews() {
        // The back bar is hidden, so the user leaves through the system back action handled in
        // onBackPressed.
        mBackLL.setVisibility(View.GONE);
        initWebView();
        StatusBarUtil.setStatusBarColor(mActivity, R.color.lightGray);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onBackPressed() {
        //订单状态更新通知
        EventBus.getDefault().post(new UpdateOrderStatusEvent());
        // The event above is posted on every back press, including presses that only step back in
        // web history.
        if (mInfoWV.canGoBack()) {
            mInfoWV.goBack();
            return;
        }
        finish();
    }
}
