/*
 * Shows a web page opened by route inside a WebView, with a header bar, a JavaScript bridge and
 * share actions. initView sets up the WebView. initData fills the header and installs a
 * WebViewClient, then loads pageUrl, either with GET or by posting postData. Each page title
 * received updates the header and chooses the operate button's icon, and the click handler checks
 * the same title to open either a share popup or a menu. Sharing stores its target in the share
 * fields, loads shareIcon on a pool thread and returns to the UI thread to call the QQ or WeChat
 * helper.
 */
package com.syrelia.mromall.ui.view.web;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.syrelia.mromall.R;
import com.syrelia.mromall.app.MyApp;
import com.syrelia.mromall.base.BaseActivity;
import com.syrelia.mromall.event.UpdateOrderStatusEvent;
import com.syrelia.mromall.ui.view.account.OneClickLoginActivity;
import com.syrelia.mromall.ui.view.home.product.ProductDetailActivity;
import com.syrelia.mromall.utils.TencentUtil;
import com.syrelia.mromall.utils.WechatUtil;
import com.syrelia.mromall.widget.CommonPopupWindow;
import com.syrelia.mromall.widget.CustomDialogUtil;

import unnamed.AppConstants;
import unnamed.AppUtils;
import unnamed.BitmapUtils;
import unnamed.DensityUtils;
import org.greenrobot.eventbus.EventBus;
import com.bumptech.glide.Glide;
import unnamed.Logger;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.SessionManager;
import unnamed.ThreadPoolManager;
import unnamed.DateUtils;
import unnamed.ToastUtils;

@Route(path = "/zsd/mromall/WebActivity", extras = 200)
public class WebActivity extends BaseActivity {

    @BindView(R.id.rl_bar)
    public LinearLayout mBarRootView;
    @BindView(R.id.ll_back)
    public LinearLayout mBackLL;
    @BindView(R.id.tv_title)
    public TextView mTitleTV;
    @BindView(R.id.iv_operate)
    public ImageView mOperateTV;

    @BindView(R.id.wv_info)
    public WebView mInfoWV;
    /**
     * The router's injector fills these four fields from the extras named in each annotation;
     * hideBar keeps false when flg is absent.
     */
    @Autowired(name = "title")
    public String pageTitle;
    @Autowired(name = "url")
    public String pageUrl;
    @Autowired(name = "value")
    public String postData;
    @Autowired(name = "flg")
    public boolean hideBar;


    public PopupWindow moreMenu;
    public CommonPopupWindow sharePopup;
    /**
     * showSharePopup sets these each time it runs, and the worker threads in shareImageToQQ and
     * sendWechatShare read them later, so a share uses whatever the most recent popup call stored.
     */
    public String shareUrl, shareTitle, shareDesc;
    public Integer shareIcon;

    public final void initWebView() {
        //设置支持JS
        WebSettings mWebSettings = mInfoWV.getSettings();
        mWebSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // This second cache-mode call overrides the LOAD_CACHE_ELSE_NETWORK set above, so pages
        // load with LOAD_NO_CACHE.
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mInfoWV.setHapticFeedbackEnabled(false);
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        // setMixedContentMode exists only from API 21, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Page scripts can reach a JsInterface instance as window.mroApp, and only its
        // @JavascriptInterface methods are callable.
        mInfoWV.addJavascriptInterface(new JsInterface(), "mroApp");
        // If initData runs after this, its WebViewClient replaces this plain one, because a
        // WebView keeps only one client.
        mInfoWV.setWebViewClient(new WebViewClient());
        mInfoWV.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Titles of 15 or more characters are ignored, as is every title when hideBar is
                // set, so pageTitle and the header keep their earlier text. For example, a
                // 20-character title leaves the title from the intent in place.
                if (title.length() < 15 && !hideBar) {
                    pageTitle = title;
                    mTitleTV.setText(title);

                    // The icon chosen here must match the order of checks in onClick. auth_center
                    // needs an exact match, the other two match as substrings, and when none match
                    // the button's visibility is left unchanged.
                    if (!TextUtils.isEmpty(pageTitle) && pageTitle.equals(getString(R.string.auth_center))) {
                        mOperateTV.setVisibility(View.VISIBLE);
                        mOperateTV.setImageResource(R.mipmap.ic_share_web_page);
                    } else if (!TextUtils.isEmpty(pageTitle) && pageTitle.contains(getString(R.string.mine_info))) {
                        mOperateTV.setVisibility(View.VISIBLE);
                        mOperateTV.setImageResource(R.mipmap.icon_more_menu);
                    } else if (!TextUtils.isEmpty(pageTitle) && pageTitle.contains(getString(R.string.account_control))) {
                        mOperateTV.setVisibility(View.VISIBLE);
                        mOperateTV.setImageResource(R.mipmap.ic_share_web_page);
                    }
                }
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {

        initWebView();

    }

    @Override
    public void onBackPressed() {
        // The event is posted on every back press, including presses that only step back through
        // the WebView history.
        EventBus.getDefault().post(new UpdateOrderStatusEvent());
        if (mInfoWV.canGoBack()) {
            mInfoWV.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                EventBus.getDefault().post(new UpdateOrderStatusEvent());
                if (mInfoWV.canGoBack()) {
                    mInfoWV.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.iv_operate:
                // These are the same checks as in onReceivedTitle, so the action matches the icon
                // shown: share for auth_center and account_control, the menu for mine_info.
                if (!TextUtils.isEmpty(pageTitle) && pageTitle.equals(getString(R.string.auth_center))) {
                    showSharePopup();
                } else if (!TextUtils.isEmpty(pageTitle) && pageTitle.contains(getString(R.string.mine_info))) {
                    showMoreMenu();
                } else if (!TextUtils.isEmpty(pageTitle) && pageTitle.contains(getString(R.string.account_control))) {
                    showSharePopup();
                }
                break;
        }
    }

    @Override
    public void initListener() {
        mBackLL.setOnClickListener(this);
        mOperateTV.setOnClickListener(this);

    }

    /**
     * The WebView calls these bridge methods on its own background thread, not the UI thread.
     */
    public class JsInterface {
        @android.webkit.JavascriptInterface
        public void doLoginEvent() {
            OneClickLoginActivity.start(WebActivity.this.activity);
        }

        @android.webkit.JavascriptInterface
        public void goBack() {
            WebActivity.this.finish();
        }

        @android.webkit.JavascriptInterface
        public void fileasy() {

        }

        @android.webkit.JavascriptInterface
        public void goProductDetail(String productId) {
            ProductDetailActivity.start(WebActivity.this.activity, productId);
        }

        @android.webkit.JavascriptInterface
        public void doAttestationEvent() {
            // With no logged-in user, login opens. An audit flag of "10" or "40" opens
            // CompanyApplyActivity with flg true. A certified user opens it with flg false. Any
            // other user sees a toast.
            if (SessionManager.currentUser == null) {
                OneClickLoginActivity.start(WebActivity.this.activity);
            } else {
                if (SessionManager.currentUser.getAuditFlag().equals("10") || SessionManager.currentUser.getAuditFlag().equals("40")) {
                    ARouter.getInstance().build("/zsd/mromall/CompanyApplyActivity")
                            .withBoolean("flg", true)
                            .withInt("value", 1)
                            .navigation();
                } else if (SessionManager.currentUser.isPassCertified()) {
                    ARouter.getInstance().build("/zsd/mromall/CompanyApplyActivity")
                            .withBoolean("flg", false)
                            .withInt("value", 1)
                            .navigation();
                } else {
                    ToastUtils.showRes(R.string.five_step_in_education);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initData() {
        mTitleTV.setText(pageTitle);
        // hideBar only hides the bar here; onReceivedTitle separately stops title updates.
        if (hideBar) {
            mBarRootView.setVisibility(View.GONE);
        }
        mInfoWV.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                if (!TextUtils.isEmpty(uri.getScheme()) && uri.getScheme().equals("mromall")) {
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    return true;
                } else {
                    mInfoWV.loadUrl(url);
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap icon) {
                super.onPageStarted(view, url, icon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (!TextUtils.isEmpty(postData)) {
                    // postData is pasted unescaped into the script, so it must be a valid
                    // JavaScript expression such as JSON object text. It runs after every page
                    // that finishes, not just the first.
                    view.loadUrl("javascript:submit(" + postData + ")");
                }
                super.onPageFinished(view, url);
            }
        });

        // An empty or null postData loads pageUrl with GET. Otherwise postData becomes the POST
        // body, encoded with the platform default charset by String.getBytes().
        if (TextUtils.isEmpty(postData)) {
            mInfoWV.loadUrl(pageUrl);
        } else {
            mInfoWV.postUrl(pageUrl, postData.getBytes());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here when WebView history exists, and the page steps back.
        // Otherwise the default key handling applies.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mInfoWV.canGoBack()) {
            mInfoWV.goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public final void shareImageToQQ() {
        // A missing QQ install stops the share before any background work starts.
        if (!AppUtils.isQQInstalled(activity)) {
            ToastUtils.showText(getString(R.string.qq_uninstalled));
            return;
        }
        ThreadPoolManager.getInstance().getExecutor().submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // get() blocks until Glide finishes the 500x500 center-cropped bitmap, which
                    // is why this runs on a pool thread.
                    Bitmap b = Glide.with(activity)
                            .asBitmap()
                            .load(shareIcon)
                            .centerCrop()
                            .into(500, 500)
                            .get();
                    BitmapUtils.ensureDir(AppConstants.IMAGE_DIR);
                    // The file name carries a timestamp only to the minute, so two shares within
                    // the same minute use the same name.
                    final String path = BitmapUtils.saveBitmap(b, AppConstants.IMAGE_DIR, "img" + DateUtils.formatNow("yyyy-MM-dd HH:mm"))
                            .getAbsolutePath();
                    // The QQ share call is made back on the UI thread with the saved file's path.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            new TencentUtil(activity)
                                    .tencentQQShare(shareUrl, shareTitle, shareDesc,
                                            path);
                        }
                    });
                } catch (Exception e) {
                    // A failure is only printed and logged, and the user sees no message.
                    e.printStackTrace();
                    Logger.error("WebActivity", "异常QQ=" + e.getMessage());
                }
            }
        });
    }

    public final void showMoreMenu() {
        // Calling this while the menu is showing dismisses it instead, so the operate button
        // toggles the menu.
        if (moreMenu != null && moreMenu.isShowing()) {
            moreMenu.dismiss();
        } else {
            View layout = layoutInflater.inflate(R.layout.popup_menu, null);
            TextView cancel = layout.findViewById(R.id.tv_close);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    moreMenu.dismiss();
                }
            });
            // The menu is full width and full screen height, and turning off clipping lets it
            // extend past the usual window limits when placed at the top.
            moreMenu = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.getScreenHeight(activity));
            moreMenu.setClippingEnabled(false);
            moreMenu.showAtLocation(layout, Gravity.TOP, 0, 0);
        }
    }

    public final void showSharePopup() {
        // The defaults share a fixed page with the share_web icon. For account_control pages they
        // are replaced by the current pageUrl, the launcher icon and the alternate title and
        // description.
        shareUrl = "http://h5.portal.example/#/pages/accountPeriod/index";
        shareTitle = getString(R.string.wechat_share_title);
        shareDesc = getString(R.string.wechat_share_desc);
        shareIcon = R.mipmap.share_web;
        if (!TextUtils.isEmpty(pageTitle) && pageTitle.contains(getString(R.string.account_control))) {
            shareTitle = getString(R.string.wechat_share_title1);
            shareDesc = getString(R.string.wechat_share_desc1);
            shareUrl = pageUrl;
            shareIcon = R.mipmap.ic_launcher;
        }
        // The share fields are updated above even when this call only dismisses an open popup.
        if (sharePopup != null && sharePopup.isShowing()) {
            sharePopup.dismiss();
        } else {
            View shareView = layoutInflater.inflate(R.layout.share_layout, null);
            ImageView cancelSharePopup = shareView.findViewById(R.id.iv_cancel_share);
            TextView share_wechat_loop = shareView.findViewById(R.id.share_wechat_loop);
            TextView share_wechat = shareView.findViewById(R.id.share_wechat);
            TextView share_qq = shareView.findViewById(R.id.share_qq);
            share_wechat_loop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both WeChat buttons check that WeChat is installed; the loop button passes
                    // true and the other passes false.
                    if (WechatUtil.isWechatInstalled(MyApp.wxApi)) {
                        WebActivity.this.sendWechatShare(true);
                    } else {
                        ToastUtils.showRes(R.string.wx_uninstalled);
                    }
                }
            });
            share_wechat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (WechatUtil.isWechatInstalled(MyApp.wxApi)) {
                        WebActivity.this.sendWechatShare(false);
                    } else {
                        ToastUtils.showRes(R.string.wx_uninstalled);
                    }
                }
            });
            share_qq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The QQ button checks the network instead of an install, since shareImageToQQ
                    // does the install check itself.
                    if (AppUtils.isNetworkAvailable(activity)) {
                        shareImageToQQ();
                    } else {
                        ToastUtils.showRes(R.string.network_out);
                    }
                }
            });
            //关闭
            cancelSharePopup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sharePopup.dismiss();
                }
            });
            // A fresh popup and layout are built on every opening, and the new popup replaces the
            // old reference.
            sharePopup = new CommonPopupWindow(activity, shareView);
            sharePopup.showAtLocation(shareView, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * isLoop is passed to WechatUtil.wechatShare as 1 when true and 0 when false.
     */
    public final void sendWechatShare(final boolean isLoop) {
        ThreadPoolManager.getInstance().getExecutor().submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // The bitmap load blocks as in shareImageToQQ, but here the image stays in
                    // memory and is never written to a file.
                    Bitmap b = Glide.with(activity)
                            .asBitmap()
                            .load(shareIcon)
                            .centerCrop()
                            .into(500, 500)
                            .get();
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Any progress dialog is hidden before the thumbnail is built and
                            // handed to WeChat.
                            CustomDialogUtil.hideProgress();
                            Bitmap bitmap = BitmapUtils.createThumb(activity, b);
                            byte[] thumb = BitmapUtils.compressToBytes(bitmap, 32);
                            WechatUtil.wechatShare(shareUrl,
                                    shareTitle, shareDesc, thumb,
                                    isLoop ? 1 : 0);
                        }
                    });
                } catch (Exception e) {
                    // Failures are only printed, so the user gets no feedback when the image fails
                    // to load.
                    e.printStackTrace();
                }
            }
        });
    }
}
