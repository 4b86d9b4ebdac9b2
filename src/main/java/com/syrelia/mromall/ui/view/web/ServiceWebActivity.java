/*
 * Opens an address passed as an extra in a WebView under a title bar and keeps every link inside
 * that view. A page title shorter than 15 characters replaces the title bar text. The bar button,
 * the back key and onBackPressed all step back through web history first and close the screen only
 * when there is no history left. onBackPressed also posts an UpdateOrderStatusEvent.
 */
package com.syrelia.mromall.ui.view.web;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.syrelia.mromall.R;
import com.syrelia.mromall.base.MVVMBaseActivity;
import com.syrelia.mromall.event.UpdateOrderStatusEvent;

import org.greenrobot.eventbus.EventBus;

public class ServiceWebActivity extends MVVMBaseActivity {

    @BindView(R.id.ll_BarRoot)
    public LinearLayout mBarRootView;

    @BindView(R.id.ll_Back)
    public LinearLayout mBackLL;

    @BindView(R.id.tv_title)
    public TextView mTitleTV;

    @BindView(R.id.iv_operate)
    public ImageView mOperateTV;

    @BindView(R.id.wv_Info)
    public WebView mInfoWV;

    /**
     * Copied from the "url" extra in initData; null if the extra is absent.
     */
    public String url;

    /**
     * Puts the address and title under the "url" and "title" extras.
     */
    public static void start(Activity activity, String url, String title){
        Intent intent = new Intent(activity, ServiceWebActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("url",url);
        activity.startActivity(intent);
    }

    @Override
    public void initOther() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.service_webview_activity;
    }

    @Override
    public void initData() {
        //获取链接
        url = getIntent().getStringExtra("url");
        //配置webview
        configWebView();
        //加载链接
        mInfoWV.loadUrl(url);

        // Returning false from shouldOverrideUrlLoading keeps every clicked link in this WebView;
        // the two page callbacks only delegate to the superclass.
        mInfoWV.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;//在当前webview中打开链接
            }
        });
        mInfoWV.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A title of 15 or more characters is ignored, so a 20-character title leaves the
                // text from initViews or an earlier short title in place.
                if (title.length() < 15) { // 避免有些title过长
                    mTitleTV.setText(title);
                }
            }
        });
    }


    @Override
    public void initListeners() {
        mBackLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mInfoWV.canGoBack()) {
                    mInfoWV.goBack();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    public void initViews() {
        // This text stays until the page reports a title shorter than 15 characters.
        mTitleTV.setText(R.string.new_component_online_service);
    }


    @Override
    public void onBackPressed() {
        //订单状态更新通知
        EventBus.getDefault().post(new UpdateOrderStatusEvent());
        if (mInfoWV.canGoBack()) {
            mInfoWV.goBack();
            return;
        }
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * While web history exists, a back key press is consumed here, so onBackPressed and its
     * order-status event run only once no history remains.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mInfoWV.canGoBack()) {
            mInfoWV.goBack();  //后退
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 配置webview
     */
    public final void configWebView() {

        WebSettings settings = mInfoWV.getSettings();
        // 解决html5中viewport的问题
        settings.setUseWideViewPort(true);
        settings.setDomStorageEnabled(true);  // 开启 DOM storage 功能
        settings.setLoadWithOverviewMode(true);
        // 不显示webview 缩放工具
        settings.setDisplayZoomControls(false);
        // 支持jave
        settings.setJavaScriptEnabled(true);
        // 启用或禁止WebView访问文件数据
        settings.setAllowFileAccess(false);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        // Mixed-content mode exists only from API 21, so older versions skip the call.
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }
}
