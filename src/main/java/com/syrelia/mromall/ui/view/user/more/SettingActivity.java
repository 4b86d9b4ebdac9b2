/*
 * Runs the settings screen for the signed-in user: a profile summary, the image cache size, a
 * notification switch, WeChat binding, the invite code and logout. Profile data is read from
 * SessionManager.currentUser in refreshUserInfo. That method runs from initData, on later resumes
 * and on UpdateUserStateEvent. Clicks go through onClick either to ARouter paths or to popups, and
 * confirming a popup fires ViewModel requests whose results arrive in the observers registered by
 * initObserver. WeChat binding is a chain: the auth event and each observer issue the next step's
 * request, and thirdAccount and wxNickName carry the WeChat identity until it is written to the
 * session user and saved under "user".
 */
package com.syrelia.mromall.ui.view.user.more;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.syrelia.mromall.R;
import com.syrelia.mromall.app.MyApp;
import com.syrelia.mromall.base.BaseActivity;
import com.syrelia.mromall.event.BindWeichatEvent;
import com.syrelia.mromall.event.UpdateUserInfoEvent;
import com.syrelia.mromall.event.UpdateUserStateEvent;
import com.syrelia.mromall.ui.view.account.OneClickLoginActivity;
import com.syrelia.mromall.ui.view.user.order.LnquiryOrderActivity;
import com.syrelia.mromall.utils.SPUtil;
import com.syrelia.mromall.utils.WechatUtil;
import com.syrelia.mromall.widget.CommonPopupWindow;
import com.syrelia.mromall.widget.CustomDialogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppConstants;
import unnamed.AppUtils;
import unnamed.ApiResponse;
import androidx.core.content.ContextCompat;
import unnamed.DataObserver;
import org.greenrobot.eventbus.Subscribe;
import unnamed.FileSizeUtils;
import unnamed.FileUtils;
import unnamed.ImageLoader2;
import unnamed.ImageLoadOptions;
import unnamed.KeyboardUtils;
import unnamed.Logger;
import unnamed.MainViewModel;
import androidx.core.app.NotificationManagerCompat;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.SessionManager;
import unnamed.ThreadPoolManager;
import unnamed.ToastUtils;
import unnamed.TrackingUtil;
import unnamed.WechatViewModel;
import org.greenrobot.eventbus.EventBus;

/**
 * 设置
 */
@Route(path = "/zsd/mromall/SettingActivity")
public class SettingActivity extends BaseActivity<MainViewModel> {

    /**
     * These views are read by initListeners, refreshUserInfo and the observers, so they must be
     * bound before any of those run.
     */
    @BindView(R.id.tv_title)
    public TextView mTitleTV;
    @BindView(R.id.iv_setting_avatar)
    public ImageView mAvatarIV;
    @BindView(R.id.iv_setting_invite_code)
    public ImageView mInviteCodeIV;
    @BindView(R.id.iv_notify_icon)
    public ImageView mNotifyIV;
    @BindView(R.id.tv_username)
    public TextView mAccountNameV;
    @BindView(R.id.tv_userId)
    public TextView mAccountIdV;
    @BindView(R.id.tv_phone_number)
    public TextView mPhoneTV;
    @BindView(R.id.tv_invite_code)
    public TextView mInviteCodeTV;
    @BindView(R.id.tv_followers_formula)
    public TextView mCompanyTV;
    @BindView(R.id.tv_popular_formula)
    public TextView mPositionTV;
    /**
     * Shows the formatted size of the image disk cache folder; both refreshUserInfo and clearCache
     * write it.
     */
    @BindView(R.id.tv_clear_cache)
    public TextView mCacheTV;
    /**
     * After a successful bind this shows the WeChat nickname; the coupon observer sets it to the
     * wechat_bind string instead.
     */
    @BindView(R.id.tv_qr_code_setting)
    public TextView mWeChatBindTV;
    @BindView(R.id.tv_logout)
    public TextView mLogoutTV;
    @BindView(R.id.tv_spent)
    public TextView test;

    @BindView(R.id.ll_top_back)
    public LinearLayout mBackLL;
    @BindView(R.id.ll_setting_basic_account)
    public LinearLayout mAccountLL;
    @BindView(R.id.ll_setting_basic_company)
    public LinearLayout mCompanyLL;
    @BindView(R.id.ll_setting_basic_address)
    public LinearLayout mAddressLL;
    @BindView(R.id.ll_setting_basic_invoice)
    public LinearLayout mInvoiceLL;
    @BindView(R.id.ll_setting_basic_invite)
    public LinearLayout mInviteLL;
    @BindView(R.id.ll_setting_login_pwd)
    public LinearLayout mLoginPwdLL;
    @BindView(R.id.ll_setting_wechat)
    public LinearLayout mWeChatLL;
    @BindView(R.id.ll_setting_more_about)
    public LinearLayout mAboutLL;
    @BindView(R.id.ll_setting_more_share)
    public LinearLayout mAppShareLL;
    @BindView(R.id.ll_setting_more_clear)
    public LinearLayout mClearCacheLL;
    @BindView(R.id.ll_setting_account_detail)
    public LinearLayout mAccountInfoLL;
    @BindView(R.id.ll_setting_notify)
    public LinearLayout mNotifyLL;

    // 是否已经调用过onResume方法
    public boolean hasResumed;
    // 是否启用通知
    public boolean notifyEnabled;
    // 是否启用刷新用户信息
    public boolean refreshEnabled;
    // 更多操作弹窗
    public CommonPopupWindow actionPopup;
    // 微信登录ViewModel
    public WechatViewModel wechatViewModel;
    // 微信第三方账号
    public String thirdAccount;
    // 微信用户昵称
    public String wxNickName;
    /**
     * The invite-code popup and the logout popup share this one field, and both check isShowing on
     * it. Opening either one while the other is visible just dismisses the visible one. The logout
     * observer also dismisses whatever it holds.
     */
    public CommonPopupWindow popupWindow;
    /**
     * Kept after the invite popup closes so the review observer can copy the submitted text into
     * mInviteCodeTV. It stays null until the invite popup has been opened once.
     */
    public EditText inviteCodeEdit;

    /**
     * EventBus delivers the WeChat auth response here on the main thread. Denied, cancelled and
     * unknown codes all hide the progress dialog. Only ERR_OK goes on: it casts the response to
     * SendAuth.Resp to read the one-time code, shows progress on the activity MyApp reports as
     * current, and passes the code to wechatViewModel.requestAccessToken.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void BindWeichatEvent(BindWeichatEvent conversionEvent) {
        final BaseResp baseResp = conversionEvent.getBaseResp();
        final String code;
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED: //CODE=-4,用户拒绝授权登录
                CustomDialogUtil.hideProgress();
                ToastUtils.show("用户已拒绝授权绑定");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL: //CODE=-2,用户取消授权登录
                CustomDialogUtil.hideProgress();
                ToastUtils.show("用户已取消授权绑定");
                break;
            case BaseResp.ErrCode.ERR_OK: //CODE=0,用户微信授权成功
                code = ((SendAuth.Resp) baseResp).code;
                //成功-获取登录凭证
                CustomDialogUtil.showProgress(MyApp.getInstance().getCurrentActivity(), "正在获取登录信息");
                wechatViewModel.requestAccessToken(code);
                break;
            // Any other error code ends the flow without a toast.
            default: //其他错误
                CustomDialogUtil.hideProgress();
                break;
        }
    }

    /**
     * Re-reads the session user into the views whenever UpdateUserStateEvent is posted. With no
     * user, refreshUserInfo only updates the cache label.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateUserStateEvent(UpdateUserStateEvent event) {
        refreshUserInfo();
    }

    /**
     * Dispatches on the clicked view's id after the base class handles the click first. Most cases
     * only navigate to an ARouter path string, so the compiler does not check those paths.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_account:
                ARouter.getInstance().build("/zsd/mromall/SettingPhoneActivity").navigation();
                break;
            case R.id.ll_company:
                ARouter.getInstance().build("/zsd/mromall/CertifiedCompanyActivity").navigation();
                break;
            case R.id.ll_address:
                ARouter.getInstance().build("/zsd/mromall/AddressActivity").navigation();
                break;
            case R.id.ll_invoice:
                ARouter.getInstance().build("/zsd/mromall/InvoiceActivity").navigation();
                break;
            case R.id.ll_invite:
                // The invite case opens the popup only while the edit icon is visible.
                // refreshUserInfo shows that icon only when the user has no invite code, and the
                // review observer hides it after a successful submit.
                if (mInviteCodeIV.getVisibility() == View.VISIBLE)
                    showInviteCodePopup();
                break;
            case R.id.ll_about:
                ARouter.getInstance().build("/zsd/mromall/AboutUsActivity").navigation();
                break;
            case R.id.ll_account_info:
                ARouter.getInstance().build("/zsd/mromall/SettingUserInfoActivity").navigation();
                break;
            case R.id.ll_app_share:
                openAppMarket();
                break;
            case R.id.ll_clear_cache:
                clearCache();
                break;
            case R.id.iv_notify:
                showNotifyPopup();
                break;
            case R.id.tv_logout:
                showLogoutPopup();
                break;
            case R.id.ll_login_pwd:
                ARouter.getInstance().build("/zsd/mromall/ForgetPwdNewActivity").withBoolean("flg", false).navigation();
                break;
            case R.id.ll_wechat:
                // A signed-out user is tracked under login_personCenter and sent to one-click
                // login instead of binding.
                if (SessionManager.currentUser == null) {
                    TrackingUtil.trackEvent(mActivity, "login_personCenter");

                    OneClickLoginActivity.start(mActivity);
                } else {
                    // Binding needs WeChat to be installed. A non-empty third account opens popup
                    // type 1; an empty or null one opens type 0.
                    if (WechatUtil.isWechatInstalled(MyApp.wxApi)) {
                        if (!TextUtils.isEmpty(SessionManager.currentUser.getThirdAccount())) {
                            showWechatBindPopup(1);
                        } else {
                            showWechatBindPopup(0);
                        }
                    } else {
                        ToastUtils.show(R.string.wechat_not_installed_tips);
                    }
                }
                break;
            case R.id.test:
                LnquiryOrderActivity.start(mActivity);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    /**
     * Sets the switch icon first, then copies the user's address and invoice counts into the
     * static AppConstants fields, then fills the views. With no user, the counts keep their
     * previous values.
     */
    @Override
    public void initData() {
        updateNotifyIcon();
        if (SessionManager.currentUser != null) {
            AppConstants.userAddressCount = SessionManager.currentUser.getUserAddressCount();
            AppConstants.userInvoiceCount = SessionManager.currentUser.getUserInvoiceCount();
        }
        refreshUserInfo();
    }

    /**
     * hasResumed and refreshEnabled both start false, so the first onResume after initData only
     * flips the flags and skips the icon update and profile refresh that initData already did. On
     * every later resume, such as returning from the system notification settings, the switch icon
     * is re-read, and the profile is refreshed if a user is signed in.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (hasResumed) {
            updateNotifyIcon();
        }
        hasResumed = true;
        if (refreshEnabled) {
            if (SessionManager.currentUser != null) {
                refreshUserInfo();
            }
        }
        if (!refreshEnabled) {
            refreshEnabled = true;
        }
    }

    /**
     * Each of the 13 bound LinearLayout rows, plus the notify icon, the logout text and test, gets
     * this activity as its listener, so all their clicks go to onClick.
     */
    @Override
    public void initListeners() {
        mBackLL.setOnClickListener(this);
        mAccountLL.setOnClickListener(this);
        mLoginPwdLL.setOnClickListener(this);
        mWeChatLL.setOnClickListener(this);
        mAccountInfoLL.setOnClickListener(this);
        mAppShareLL.setOnClickListener(this);
        mClearCacheLL.setOnClickListener(this);
        mNotifyLL.setOnClickListener(this);
        mNotifyIV.setOnClickListener(this);
        mLogoutTV.setOnClickListener(this);
        mCompanyLL.setOnClickListener(this);
        mAddressLL.setOnClickListener(this);
        mInvoiceLL.setOnClickListener(this);
        mInviteLL.setOnClickListener(this);
        mAboutLL.setOnClickListener(this);
        test.setOnClickListener(this);
    }

    @Override
    public void setTitleText() {
        mTitleTV.setText(R.string.setting);
    }

    /**
     * Registers observers for every ViewModel result this screen uses. It also creates
     * wechatViewModel, which BindWeichatEvent calls, so it must run before any WeChat auth event
     * arrives.
     */
    @Override
    public void initObserver() {
        viewModel.getCouponResult().observe(this, new DataObserver<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse result) {
                // Progress is hidden on every result, failures included. Session fields change
                // only when the response is not a network exception and carries data.
                CustomDialogUtil.hideProgress();

                if (!result.isNetExcept() && result.getData() != null) {
                    // Copies the current thirdAccount and wxNickName fields into the session user,
                    // saves it through SPUtil under "user", and posts UpdateUserInfoEvent. If no
                    // bind chain has run in this activity, both fields are still null here.
                    SessionManager.currentUser.setThirdAccount(thirdAccount);
                    SessionManager.currentUser.setWxNickName(wxNickName);
                    SPUtil.put("user", AppUtils.serialize(SessionManager.currentUser));
                    ToastUtils.show(R.string.wechat_bind_success);
                    mWeChatBindTV.setText(R.string.wechat_bind);
                    EventBus.getDefault().post(new UpdateUserInfoEvent());
                }
            }
        });
        //填写邀请码
        viewModel.getReviewResult().observe(this, new DataObserver<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse result) {
                // Hiding the edit icon on success also stops the invite row from reopening the
                // popup.
                if (!result.isNetExcept() && result.getData() != null) {
                    ToastUtils.show(R.string.invite_code_fill_success);
                    mInviteCodeIV.setVisibility(View.GONE);
                    //重新赋值
                    if (inviteCodeEdit != null)
                        mInviteCodeTV.setText(inviteCodeEdit.getText().toString().trim());
                    EventBus.getDefault().post(new UpdateUserInfoEvent());
                }
            }
        });
        // A separate ViewModel, built directly from mContext, handles the WeChat token and
        // user-info calls. It is null until this line.
        wechatViewModel = new WechatViewModel(mContext);
        //获取用户凭证成功
        wechatViewModel.getAccessTokenResult().observe(this, new DataObserver<ApiResponse<String>>() {
            @Override
            public void onChanged(ApiResponse<String> result) {
                if (!result.isNetExcept() && result.getData() != null) {
                    try {
                        // The result data is parsed as a JSON string that must contain both
                        // access_token and openid; otherwise getString throws and the
                        // JSONException is only printed.
                        final JSONObject jsonObject = new JSONObject(result.getData());
                        final String accessToken = jsonObject.getString("access_token");
                        final String openId = jsonObject.getString("openid");
                        // Hides the progress dialog and requests the WeChat user info with the
                        // token and open id just parsed, on the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                CustomDialogUtil.hideProgress();
                                wechatViewModel.requestWechatUserInfo(accessToken, openId);
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    CustomDialogUtil.hideProgress();
                }
            }
        });
        //获取用户信息成功
        wechatViewModel.getUserInfoResult().observe(this, new DataObserver<ApiResponse<String>>() {
            @Override
            public void onChanged(ApiResponse<String> result) {
                CustomDialogUtil.hideProgress();

                if (!result.isNetExcept() && result.getData() != null) {
                    //用户昵称赋值
                    try {
                        JSONObject jsonObject = new JSONObject(result.getData());
                        // openid and nickname are stored in fields rather than locals because the
                        // bind-result observer reads them later to update the session user.
                        thirdAccount = jsonObject.getString("openid");
                        wxNickName = jsonObject.getString("nickname");

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Gson renders the map as JSON. For example, nickName "Tom",
                                // thirdAccount "o1", userCode "U1" and mobile "m1" become one
                                // object with those four keys, in HashMap order. That string is
                                // sent with requestCouponList.
                                Map<String, Object> params = new HashMap<>();
                                params.put("nickName", wxNickName);
                                params.put("thirdAccount", thirdAccount);
                                params.put("userCode", SessionManager.currentUser.getUserCode());
                                params.put("mobile", SessionManager.currentUser.getMobile());
                                String paramsJson = new Gson().toJson(params);
                                viewModel.requestCouponList(paramsJson);
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        //绑定微信结果
        viewModel.getCouponListResult().observe(this, new DataObserver<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse result) {
                // On success, the WeChat row shows the new nickname and the session user gets the
                // same two values. The user is then saved under "user", and UpdateUserInfoEvent
                // lets other subscribers reload.
                if (!result.isNetExcept() && result.getData() != null) {
                    ToastUtils.show(R.string.coupon_success);
                    CustomDialogUtil.hideProgress();
                    //赋值
                    mWeChatBindTV.setText(wxNickName);
                    SessionManager.currentUser.setThirdAccount(thirdAccount);
                    SessionManager.currentUser.setWxNickName(wxNickName);
                    SPUtil.put("user", AppUtils.serialize(SessionManager.currentUser));
                    EventBus.getDefault().post(new UpdateUserInfoEvent());
                }
            }
        });
        // Any response that is not a network exception, even one without data, dismisses the
        // shared popup and signs out through SessionManager.logout. A network exception only hides
        // the progress, and the user stays signed in.
        viewModel.getCartResult().observe(this, new DataObserver<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse result) {
                CustomDialogUtil.hideProgress();
                if (!result.isNetExcept()) {
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    SessionManager.logout(mActivity);
                }
            }
        });
    }

    /**
     * 跳转通知权限设置界面
     */
    public final void openNotificationSettings() {
        // Picks the target screen by API level. API 26 and up opens the app details page with
        // NEW_TASK. API 21 to 25 opens app notification settings, passing the package name and uid
        // as extras. API 19 opens app details with the default category and a "package:" URI.
        // Anything else falls to the last branch.
        Intent intent = new Intent();
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.O) {
            // android 8.0及以上引导到应用详情页
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
        } else if (sdkInt >= Build.VERSION_CODES.LOLLIPOP) {
            // android 5.0-7.1
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", getPackageName());
            intent.putExtra("app_uid", getApplicationInfo().uid);
        } else if (sdkInt == Build.VERSION_CODES.KITKAT) {
            // android 4.4
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse("package:" + getPackageName()));
        } else {
            // 其他
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Here SDK_INT is below 21 and not 19, so the nested checks separate API 9 to 18,
            // which gets the app details page, from API 8 and below, which gets an explicit
            // settings component.
            if (Build.VERSION.SDK_INT >= 9) {
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getPackageName(), null));
            } else if (Build.VERSION.SDK_INT <= 8) {
                intent.setAction(Intent.ACTION_VIEW);
                intent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
                intent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
            }
        }
        startActivity(intent);
    }

    /**
     * Updates the cache label, and then every profile view from SessionManager.currentUser when a
     * user is signed in. With no user, the profile views keep what they last showed.
     */
    public final void refreshUserInfo() {
        /* 缓存文件夹 */
        try {
            // Measures the image_manager_disk_cache folder under the app cache dir, the same
            // folder clearCache deletes. Any exception here is printed and leaves the label
            // unchanged.
            File cacheDir = new File(getCacheDir(), "image_manager_disk_cache");
            mCacheTV.setText(FileSizeUtils.formatFileSize(FileSizeUtils.getFileSize(cacheDir)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (SessionManager.currentUser != null) {
            // The avatar loads as a circle with default_avatar as both placeholder and error
            // image, so a missing or failing head image still shows the default.
            ImageLoadOptions options = new ImageLoadOptions();
            options.setCircle(true);
            options.setPlaceholder(R.drawable.default_avatar);
            options.setError(R.drawable.default_avatar);
            ImageLoader2.getInstance().load(mActivity, SessionManager.currentUser.getHeadImage(), options, mAvatarIV);

            // Falls back to the mobile number when the nickname is null or empty.
            mAccountNameV.setText(TextUtils.isEmpty(SessionManager.currentUser.getNickName()) ? SessionManager.currentUser.getMobile() : SessionManager.currentUser.getNickName());
            mAccountIdV.setText(String.valueOf("ID:" + SessionManager.currentUser.getUserCode()));
            // Passes 3, 2 and "*" to AppUtils.replaceMiddle so the mobile number is shown partly
            // masked.
            mPhoneTV.setText(AppUtils.replaceMiddle(SessionManager.currentUser.getMobile(), 3, 2, "*"));
            mPositionTV.setText(SessionManager.currentUser.getOccupationName());

            // Company and position each pick text and color together: a filled value in
            // text_color_primary, or a placeholder string (unknown or not_fill) in
            // text_color_assist.
            if (!TextUtils.isEmpty(SessionManager.currentUser.getCompanyName())) {
                mCompanyTV.setText(SessionManager.currentUser.getCompanyName());
                mCompanyTV.setTextColor(ContextCompat.getColor(mActivity, R.color.text_color_primary));
            } else {
                mCompanyTV.setText(R.string.unknown);
                mCompanyTV.setTextColor(ContextCompat.getColor(mActivity, R.color.text_color_assist));
            }
            if (TextUtils.isEmpty(SessionManager.currentUser.getOccupationName())) {
                mPositionTV.setText(R.string.not_fill);
                mPositionTV.setTextColor(ContextCompat.getColor(mActivity, R.color.text_color_assist));
            } else {
                mPositionTV.setText(SessionManager.currentUser.getOccupationName());
                mPositionTV.setTextColor(ContextCompat.getColor(mActivity, R.color.text_color_primary));
            }
            // A non-empty invite code hides the edit icon and shows the code. An empty one shows
            // the icon, which lets onClick open the invite popup, and leaves the code label
            // unchanged.
            if (!TextUtils.isEmpty(SessionManager.currentUser.getInviteCode())) {
                mInviteCodeIV.setVisibility(View.GONE);
                mInviteCodeTV.setText(SessionManager.currentUser.getInviteCode());
            } else {
                mInviteCodeIV.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 清除图片缓存
     */
    public final void clearCache() {
        // Deletion runs on the shared thread pool so the disk work stays off the main thread. The
        // label update is posted back with runOnUiThread because views must be touched on the UI
        // thread.
        ThreadPoolManager.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                File cacheDir = new File(SettingActivity.this.getCacheDir(), "image_manager_disk_cache");
                FileUtils.deleteDir(cacheDir);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Also removes the "advert_url" preference. The size is measured after
                            // deletion, so the label reflects what is left in the folder.
                            SPUtil.remove("advert_url");
                            mCacheTV.setText(FileSizeUtils.formatFileSize(FileSizeUtils.getFileSize(cacheDir)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * 打开应用市场
     */
    public final void openAppMarket() {
        // Candidate store package names, handed to AppUtils.findCommonMarketApp to choose one.
        List<String> pkgList = new ArrayList<>();
        pkgList.add("com.huawei.appmarket");//华为应用市场
        pkgList.add("com.xiaomi.market");//小米应用市场
        pkgList.add("com.oppo.market");//OPPO应用市场
        pkgList.add("com.bbk.appstore");//vivo应用市场
        pkgList.add("com.sec.android.app.samsungapps");//三星应用市场
        pkgList.add("com.tencent.android.qqdownloader");//应用宝
        pkgList.add("com.qihoo.appstore");//360手机助手
        pkgList.add("com.wandoujia.phoenix2");//豌豆荚手机助手
        pkgList.add("com.meizu.mstore");//魅族应用市场
        String pkg = AppUtils.findCommonMarketApp(mActivity, pkgList);
        try {
            String packageName = mActivity.getPackageName();
            Logger.info("打开的应用市场" + packageName);
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(pkg) && !pkg.equals("")) {
                intent.setPackage(pkg);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(R.string.share_market_not_install);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(R.string.share_market_error);
        }
    }

    /**
     * 填写邀请码提示信息
     */
    @SuppressLint("InflateParams")
    public final void showInviteCodePopup() {
        // Works as a toggle on popupWindow. If a popup in that field is showing, it is dismissed
        // and nothing opens. Otherwise a fresh invite popup is inflated each time.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            View contentView = inflater.inflate(R.layout.item_popup_invite_code, null);

            //关闭按钮
            ImageView mCloseIV = contentView.findViewById(R.id.iv_comment_report_close);
            //提交按钮
            TextView mSubmitTV = contentView.findViewById(R.id.tv_save);
            inviteCodeEdit = contentView.findViewById(R.id.et_invite_code);

            //关闭按钮点击
            mCloseIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            //确认按钮点击
            mSubmitTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The trimmed code must be at least six characters. "AB12C" (five) shows
                    // please_input_code, while " AB12CD " trims to "AB12CD" and is sent to
                    // requestReview as a JSON object with inviteCode "AB12CD". The popup then
                    // closes and the keyboard hides.
                    String code = inviteCodeEdit.getText().toString().trim();
                    if (!TextUtils.isEmpty(code) && code.length() >= 6) {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("inviteCode", code);
                        String paramsJson = new Gson().toJson(params);
                        viewModel.requestReview(paramsJson);
                        popupWindow.dismiss();
                        KeyboardUtils.hideKeyboard(mActivity);
                    } else {
                        ToastUtils.show(R.string.please_input_code);
                    }
                }
            });

            // The new popup replaces whatever popupWindow held and is shown at the bottom.
            popupWindow = new CommonPopupWindow(mActivity, contentView);
            popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * 退出登录提示信息
     */
    @SuppressLint("InflateParams")
    public final void showLogoutPopup() {
        // Same toggle on popupWindow as the invite popup, so a visible invite popup is closed
        // rather than replaced.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            View contentView = inflater.inflate(R.layout.item_popup_logout, null);

            //取消按钮
            TextView mCancelTV = contentView.findViewById(R.id.tv_logout_cancel);
            //确定按钮
            TextView mConfirmTV = contentView.findViewById(R.id.tv_logout_confirm);
            //主类
            TextView mTipsTV = contentView.findViewById(R.id.tv_logout_title);
            //提示
            TextView mHintTV = contentView.findViewById(R.id.tv_logout_hint);

            // The dialog layout is shared with other popups; its hint line is hidden and its title
            // is set to the logout question.
            mHintTV.setVisibility(View.GONE);
            mTipsTV.setText(R.string.logout_hint);
            //取消按钮点击
            mCancelTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            //确定按钮点击
            mConfirmTV.setOnClickListener(new View.OnClickListener() {
                // Confirm sends the logout request with the session token but leaves the popup
                // open. The logout observer in initObserver closes it and signs out.
                @Override
                public void onClick(View v) {
                    //退出登录
                    viewModel.requestCart(SessionManager.currentUser.getToken());
                }
            });

            popupWindow = new CommonPopupWindow(mActivity, contentView);
            popupWindow.setAnimationStyle(R.style.Popup_Window_Anim_Botton);
            popupWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);

        }
    }

    /**
     * 通知提示信息
     */
    @SuppressLint("InflateParams")
    public final void showNotifyPopup() {
        // Works as a toggle on actionPopup, the field the WeChat bind popup also uses.
        if (actionPopup != null && actionPopup.isShowing()) {
            actionPopup.dismiss();
        } else {
            View contentView = inflater.inflate(R.layout.item_popup_logout, null);

            //取消按钮
            TextView mCancelTV = contentView.findViewById(R.id.tv_logout_cancel);
            //确定按钮
            TextView mConfirmTV = contentView.findViewById(R.id.tv_logout_confirm);
            //主类
            TextView mTipsTV = contentView.findViewById(R.id.tv_logout_title);
            //提示
            TextView mHintTV = contentView.findViewById(R.id.tv_logout_hint);

            mHintTV.setVisibility(View.GONE);
            // The message follows notifyEnabled as last set by updateNotifyIcon:
            // notify_disable_tips when notifications are on, notify_enable_tips when they are off.
            if (notifyEnabled) {
                mTipsTV.setText(R.string.notify_disable_tips);
            } else {
                mTipsTV.setText(R.string.notify_enable_tips);
            }
            //取消按钮点击
            mCancelTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionPopup.dismiss();
                }
            });
            //确定按钮点击
            mConfirmTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirm only opens the system settings screen. The switch icon changes when
                    // onResume calls updateNotifyIcon after the user comes back.
                    actionPopup.dismiss();
                    openNotificationSettings();
                }
            });

            actionPopup = new CommonPopupWindow(mActivity, contentView);
            actionPopup.setAnimationStyle(R.style.Popup_Window_Anim_Botton);
            actionPopup.showAtLocation(contentView, Gravity.CENTER, 0, 0);

        }
    }

    /**
     * 微信绑定提示信息
     *
     * @param type type为0，未绑定；其他值，已绑定；
     */
    @SuppressLint("InflateParams")
    public final void showWechatBindPopup(int type) {
        // Works as a toggle on actionPopup, shared with the notification popup.
        if (actionPopup != null && actionPopup.isShowing()) {
            actionPopup.dismiss();
        } else {
            View contentView = inflater.inflate(R.layout.item_popup_logout, null);

            //取消按钮
            TextView mCancelTV = contentView.findViewById(R.id.tv_logout_cancel);
            //确定按钮
            TextView mConfirmTV = contentView.findViewById(R.id.tv_logout_confirm);
            //主类
            TextView mTipsTV = contentView.findViewById(R.id.tv_logout_title);
            //提示
            TextView mHintTV = contentView.findViewById(R.id.tv_logout_hint);

            mHintTV.setVisibility(View.GONE);
            if (type == 0) {
                mTipsTV.setText(R.string.disable_bind_wechat_tips);
            } else {
                mTipsTV.setText(R.string.enable_bind_wechat_tips);
            }
            //取消按钮点击
            mCancelTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionPopup.dismiss();
                }
            });
            //确定按钮点击
            mConfirmTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For type 0, confirm sets WechatUtil.OPERATE_TYPE to 1, stores this activity
                    // in CALL_ACTIVITY and starts WeChat login. For any other type, it calls
                    // requestCoupon with the user's mobile. Both paths show progress first and
                    // then close the popup.
                    if (type == 0) {
                        CustomDialogUtil.showProgress(SettingActivity.this, getString(R.string.get_wechat_login_tips));
                        WechatUtil.OPERATE_TYPE = 1;
                        WechatUtil.CALL_ACTIVITY = mActivity;
                        WechatUtil.wechatLogin(MyApp.wxApi);
                    } else {
                        CustomDialogUtil.showProgress(SettingActivity.this, getString(R.string.get_wechat_login_tips));
                        viewModel.requestCoupon(SessionManager.currentUser.getMobile());
                    }
                    actionPopup.dismiss();
                }
            });

            actionPopup = new CommonPopupWindow(mActivity, contentView);
            actionPopup.setAnimationStyle(R.style.Popup_Window_Anim_Botton);
            actionPopup.showAtLocation(contentView, Gravity.CENTER, 0, 0);

        }
    }

    /**
     * 更新通知图标
     */
    public final void updateNotifyIcon() {
        // Reads the app's notification permission through NotificationManagerCompat and stores it
        // in notifyEnabled, which showNotifyPopup uses to pick its message, then shows the
        // matching switch image.
        if (NotificationManagerCompat.from(mContext).areNotificationsEnabled()) {
            notifyEnabled = true;
            mNotifyIV.setImageResource(R.drawable.switch_on);
        } else {
            notifyEnabled = false;
            mNotifyIV.setImageResource(R.drawable.switch_off);
        }
    }
}
