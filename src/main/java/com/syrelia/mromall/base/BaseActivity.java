/*
 * Base activity that gets the screen's view model from the subclass's generic type argument and
 * adds shared behaviour: an app-update popup, a one-shot location lookup behind runtime
 * permissions, push setup, and order payment through Alipay or a WeChat mini program. Version data
 * reaches public fields from the cached "version_app" preference on each window focus change or
 * from an UpdateAppDialogEvent, and showUpdatePopup builds the popup and writes that data back.
 * While the update popup is showing, back keys and touches are held back from the activity. Alipay
 * results come back on a worker thread, pass through payHandler on the main thread, and go out as
 * EventBus events built from uuId, money and paySuccess. The activity registers on EventBus in
 * onCreate and unregisters in onDestroy.
 */
package com.syrelia.mromall.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.alipay.sdk.app.PayTask;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.syrelia.mromall.R;
import com.syrelia.mromall.app.MyApp;
import com.syrelia.mromall.bean.AlipayPayResultBean;
import com.syrelia.mromall.bean.LocationBean;
import com.syrelia.mromall.bean.VersionBean;
import com.syrelia.mromall.event.UpdateAppDialogEvent;
import com.syrelia.mromall.event.UpdateLocationEvent;
import com.syrelia.mromall.event.UpdateOrderPayEvent;
import com.syrelia.mromall.event.UpdateOrderStatusEvent;
import com.syrelia.mromall.event.UpdatePayStateEvent;
import com.syrelia.mromall.service.AppUpdateService;
import com.syrelia.mromall.ui.view.cart.PayOrderActivity;
import com.syrelia.mromall.utils.SPUtil;
import com.syrelia.mromall.utils.WechatUtil;
import com.syrelia.mromall.widget.CommonPopupWindow;
import com.syrelia.mromall.widget.CustomDialogUtil;

import java.lang.reflect.ParameterizedType;

import androidx.lifecycle.ViewModelProviders;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import androidx.core.app.ActivityCompat;
import unnamed.Logger;
import unnamed.AppConstants;
import unnamed.OrderHelper;
import unnamed.BaseViewModel;
import androidx.core.content.ContextCompat;
import unnamed.ToastUtils;
import unnamed.SessionManager;
import unnamed.ActivityStack;
import unnamed.DataObserver;
import unnamed.AppUtils;
import unnamed.DensityUtils;
import unnamed.ApiResponse;

/**
 * Activity的基类
 */
public abstract class BaseActivity<T extends BaseViewModel> extends MVVMBaseActivity<T> {

    /**
     * Holds the same instance as viewModel, typed as T; initViewModel assigns both in one
     * statement.
     */
    public T viewModel2;
    /**
     * windowFocused is cleared in onCreate and set by the first focus change, and showUpdatePopup
     * only displays once it is true. requestPermission is set by openAppSettings, copied into the
     * next UpdateLocationEvent, then cleared.
     */
    public boolean windowFocused, requestPermission;
    /**
     * commonPopup holds the permission prompt built by showConfirmPopup; in this class dialogPopup
     * is only read, by dismissDialogPopup.
     */
    public CommonPopupWindow commonPopup;
    public CommonPopupWindow dialogPopup;

    //声明AMapLocationClient类对象
    public AMapLocationClient locationClient = null;
    /**
     * On success, saves the fix as a serialized LocationBean; on an error code it only logs. In
     * every case, including a null location, it then posts an UpdateLocationEvent, so listeners
     * are told a lookup finished whether or not it worked.
     */
    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (null != aMapLocation) {
                if (aMapLocation.getErrorCode() == 0) {
                    Logger.log("BaseActivity", "定位成功=" + aMapLocation.toString());
                    LocationBean locationBean = new LocationBean();
                    locationBean.setProvince(aMapLocation.getProvince()); //省
                    locationBean.setCity(aMapLocation.getCity()); //城市
                    locationBean.setArea(aMapLocation.getDistrict()); //区
                    locationBean.setLatitude(aMapLocation.getLatitude()); //纬度
                    locationBean.setLongitude(aMapLocation.getLongitude()); //经度
                    locationBean.setAddress(aMapLocation.getAddress()); //地址
                    // A failed or null lookup skips this write, so the "location_user" preference
                    // keeps the last good fix.
                    SPUtil.put("location_user", AppUtils.serialize(locationBean));
                } else {
                    //定位失败
                    Logger.log("BaseActivity", "location Error, ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo());
                }
            }
            UpdateLocationEvent event = new UpdateLocationEvent();
            // True only for the first callback after openAppSettings, because the flag is cleared
            // right after posting.
            event.setRequestPermission(requestPermission);
            EventBus.getDefault().post(event);
            requestPermission = false;
        }
    };
    /**
     * Built again on each initLocation call together with a new client.
     */
    public AMapLocationClientOption locationOption = null;

    @Override
    public void initViewModel() {
        // Reads the first type argument of the direct generic superclass; for example, a subclass
        // declared as extends BaseActivity<OrderViewModel> gets an OrderViewModel scoped to this
        // activity. If the subclass does not put a type argument directly on BaseActivity, the
        // cast to ParameterizedType throws, the stack trace is printed, and no view model is
        // assigned.
        try {
            viewModel = viewModel2 = (T) ViewModelProviders.of(this).get((Class<T>) ((ParameterizedType) getClass().getGenericSuperclass())
                    .getActualTypeArguments()[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams params) {
        super.onWindowAttributesChanged(params);
    }

    //监听窗口焦点是否被改变
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // hasFocus is not checked, so gaining and losing focus both mark the window as ready.
        windowFocused = true;

        // Runs on every focus change, so a cached pending update comes back each time unless its
        // popup is already showing.
        checkVersion();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With this false, a popup built before the first focus change is created but not shown;
        // the checkVersion call in onWindowFocusChanged shows it later.
        windowFocused = false;
        //注册eventBus
        if (!EventBus.getDefault().isRegistered(activity)) EventBus.getDefault().register(activity);
    }

    /**
     * 处理返回事件
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Consuming the back key while the update popup is up stops back from closing the popup or
        // finishing the activity.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (updatePopup != null && updatePopup.isShowing()) {
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }
    /**
     * 处理点击屏幕外事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false without calling super means no touch reaches this activity's views while
        // the update popup is up; the popup's own window still receives its touches.
        if (updatePopup != null && updatePopup.isShowing()) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration done in onCreate.
        EventBus.getDefault().unregister(activity);
        if (updatePopup != null) {
            // Dismissed and dropped so the popup window does not outlive the activity.
            updatePopup.dismiss();
            updatePopup = null;
        }
        CustomDialogUtil.hideProgress();
    }

    //-------------------------------------------------------------------app start--------------------

    /**
     * 检查版本
     */
    public final void checkVersion() {
        // The empty default means nothing is cached; a non-empty value is the serialized
        // VersionBean written by showUpdatePopup.
        String spVersionApp = (String) SPUtil.get("version_app", "");
        if (!"".equals(spVersionApp)) {
            VersionBean versionBean = (VersionBean) AppUtils.deserialize(spVersionApp);
            if (versionBean != null) {
                version = versionBean.getVersion();
                mustUpgradeNow = versionBean.getMustUpgradeNow();
                updateMsg = versionBean.getUpdateMsg();
                downloadUrl = versionBean.getDownloadUrl();
                // Only a cached entry with a download URL brings the popup back. Closing an
                // optional update, or pressing its action button, removes the cache, so it is not
                // shown again.
                if (!TextUtils.isEmpty(downloadUrl)) {
                    // Prevents a second popup from being built on top of one that is already
                    // visible.
                    if (updatePopup == null || !updatePopup.isShowing()) {
                        showUpdatePopup();
                    }
                }
            }
        }
    }

    /**
     * 点击下载新版本
     */
    public final void downloadAndInstall() {
        // The test is strictly greater than O, so devices on API 26 itself take the else branch
        // and start the download without the install-permission check.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.O) {
            // Reports whether the user has allowed this app to install packages.
            boolean b = activity.getPackageManager().canRequestPackageInstalls();
            if (b) {
                ToastUtils.show(getString(R.string.start_download));
                //有权限，开始安装应用程序
                AppUpdateService.startDownload(activity, AppConstants.DOWNLOAD_PATH, downloadUrl, new AppUpdateService.UpdateListener() {
                    @Override
                    public void onProgress(int max) {
                        // Hides the action button and shows progress text. A negative value is
                        // treated as an error and brings back the close image so the user can
                        // leave; for example, 42 shows "开始下载更新...42%".
                        updateActionView.setVisibility(View.GONE);
                        updateProgressText.setVisibility(View.VISIBLE);
                        if (max < 0) {
                            updateImage.setVisibility(View.VISIBLE);
                            updateProgressText.setText("开始地址错误...");
                        } else {
                            updateProgressText.setText("开始下载更新..." + max + "%");
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Closes every activity on the stack once the download finishes.
                        ActivityStack.getInstance().finishAll();
                    }

                    @Override
                    public void onFailure() {
                        // Brings back the close image so the popup can be dismissed after a failed
                        // download.
                        updateImage.setVisibility(View.VISIBLE);
                        ToastUtils.show("下载失败，请至应用商店下载最新版本！");
                        updateProgressText.setText("下载失败");
                    }
                });
            } else {
                // Opens the per-app "install unknown apps" settings page. Request code 102 is
                // matched in onActivityResult, which retries this method.
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                intent.setData(Uri.parse("package:" + activity.getPackageName()));
                startActivityForResult(intent, 102);
            }
        } else {
            // Same listener behaviour as the branch above, used when the install-permission check
            // is skipped.
            ToastUtils.show(getString(R.string.start_download));
            //有权限，开始安装应用程序
            AppUpdateService.startDownload(activity, AppConstants.DOWNLOAD_PATH, downloadUrl, new AppUpdateService.UpdateListener() {
                @Override
                public void onProgress(int max) {
                    updateActionView.setVisibility(View.GONE);
                    updateProgressText.setVisibility(View.VISIBLE);
                    if (max < 0) {
                        updateImage.setVisibility(View.VISIBLE);
                        updateProgressText.setText("开始地址错误...");
                    } else {
                        updateProgressText.setText("开始下载更新..." + max + "%");
                    }
                }

                @Override
                public void onFinish() {
                    ActivityStack.getInstance().finishAll();
                }

                @Override
                public void onFailure() {
                    updateImage.setVisibility(View.VISIBLE);
                    ToastUtils.show("下载失败，请至应用商店下载最新版本！");
                    updateProgressText.setText("下载失败");
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The download is retried only if install permission is now granted; leaving settings
        // without granting it ends here with no retry and no message.
        if (requestCode == 102) {
            //跳转开启安装
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && activity.getPackageManager().canRequestPackageInstalls()) {
                downloadAndInstall();
            }
        }
    }

    /**
     * 初始化单次高精度定位
     */
    public final void initLocation() {
        //初始化定位
        locationClient = new AMapLocationClient(activity.getApplicationContext());
        //设置定位回调监听
        locationClient.setLocationListener(locationListener);
        //初始化AMapLocationClientOption对象
        locationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // One fix and then the client stops; address lookup fills province, city, district and
        // address for the listener.
        locationOption.setOnceLocation(true);
        locationOption.setNeedAddress(true);
        locationClient.setLocationOption(locationOption);
        // Asynchronous; the result arrives in locationListener. Each initLocation call creates a
        // new client.
        locationClient.startLocation();
    }

    /**
     * 关闭弹窗，弹窗正在显示时返回true
     */
    public boolean dismissDialogPopup() {
        // Callers can use the return value to tell whether this call closed an open popup.
        if (dialogPopup != null && dialogPopup.isShowing()) {
            dialogPopup.dismiss();
            return true;
        }
        return false;
    }

    /**
     * Android6.0权限申请
     */
    public void checkPermissions() {
        // Checks the five permissions in order, and the first one missing requests all five
        // together. Below M, permissions are granted at install time, so location starts right
        // away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                requestLocationPermissions();
            } else if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                requestLocationPermissions();
            } else if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestLocationPermissions();
            } else if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestLocationPermissions();
            } else if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                requestLocationPermissions();
            } else {
                //已经全部授权
                initLocation();
            }
        } else {
            initLocation();
        }
    }

    /**
     * 申请定位权限（6.0以上）
     */
    public final void requestLocationPermissions() {
        // The order matters: onRequestPermissionsResult reads grantResults by position (0 coarse
        // location, 1 fine location, 2 write storage, 3 read storage, 4 phone state).
        String[] permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
        // 1002 is the code handled by the first case in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(activity, permissions, 1002);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1002://定位
                // Results are checked by index in array order. The first denial shows its tip and
                // returns without starting location, and indexes 0 and 1 share one tip. An empty
                // grantResults array fails every length test, so location starts.
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    //未授权
                    ToastUtils.show(getString(R.string.dw_permission_denied_tip));
                    return;
                }
                if (grantResults.length > 1 && grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                    //未授权
                    ToastUtils.show(getString(R.string.dw_permission_denied_tip));
                    return;
                }
                if (grantResults.length > 2 && grantResults[2] != PackageManager.PERMISSION_GRANTED) {
                    //未授权
                    ToastUtils.show(getString(R.string.yc_permission_denied_tip));
                    return;
                }
                if (grantResults.length > 3 && grantResults[3] != PackageManager.PERMISSION_GRANTED) {
                    //未授权
                    ToastUtils.show(getString(R.string.yc_permission_denied_storage_tip));
                    return;
                }
                if (grantResults.length > 4 && grantResults[4] != PackageManager.PERMISSION_GRANTED) {
                    //未授权
                    ToastUtils.show(getString(R.string.yc_permission_denied_phone_tip));
                    return;
                }
                initLocation();
                break;

            // Code 100 comes from the update popup's storage request; a denial stops the download
            // there.
            case 100:
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    //未授权
                    ToastUtils.show(getString(R.string.do_permission_denied_tip));
                    return;
                }
                //有权限，开始安装应用程序
                downloadAndInstall();
                break;
        }
    }

    /**
     * 初始化JPush
     */
    public void initJPush() {
        // An empty registrationId means setup has not run yet, so init runs once per value. If
        // getRegistrationID returns empty, this block runs again on the next call.
        if (AppConstants.registrationId.equals("")) {
            //开启极光推送
            JPushInterface.setDebugMode(false);    // 关闭调试日志
            //初始化jpush
            JPushInterface.init(app);
            //获取registrationId
            AppConstants.registrationId = JPushInterface.getRegistrationID(app);
            if (SessionManager.currentUser != null) {
                //设置alias
                String device = SessionManager.currentUser.getUserCode() + AppConstants.registrationId;
                JPushInterface.setAlias(app, 0, device);
            }
        }
        // Stopped push is resumed only when a user is signed in.
        if (JPushInterface.isPushStopped(app)) {
            if (SessionManager.currentUser != null) {
                //恢复推送
                JPushInterface.resumePush(app);
            }
        }
    }


    /**
     * 权限未开启时的弹窗提示
     */
    public void showConfirmPopup() {
        // Works as a toggle: if the prompt is showing, this call only closes it. Otherwise it
        // builds a new one from the order-confirmation layout with the second info line hidden.
        if (commonPopup != null && commonPopup.isShowing()) {
            commonPopup.dismiss();
        } else {
            View popupView = layoutInflater.inflate(R.layout.item_confirm_cancel_order, null);
            TextView cancel = popupView.findViewById(R.id.tv_cancel_order);
            TextView determine = popupView.findViewById(R.id.tv_determine_order);
            TextView info = popupView.findViewById(R.id.tv_info_order);
            TextView info2 = popupView.findViewById(R.id.tv_info2_order);
            info2.setVisibility(View.GONE);
            info.setTextSize(12);
            info.setText(R.string.permission_open);
            determine.setText(R.string.setting);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both click handlers read the commonPopup field. It is assigned below before
                    // the popup is shown, so it is set by the time a click arrives.
                    commonPopup.dismiss();
                }
            });

            determine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    commonPopup.dismiss();
                    //跳转到权限设置界面
                    openAppSettings();
                }
            });
            commonPopup = new CommonPopupWindow(activity, popupView);
            // 居中显示弹窗
            commonPopup.showAtLocation(popupView, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * 打开当前应用权限详情
     */
    public final void openAppSettings() {
        // Marks the next location event as coming after a settings visit.
        requestPermission = true;
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.parse("package:" + getPackageName());
        intent.setData(uri);
        // This activity request uses 1002, while onActivityResult only acts on 102, so returning
        // from settings does nothing in this class.
        startActivityForResult(intent, 1002); // 打开对应的应用权限界面
    }

    /**
     * A single popup reference; each showUpdatePopup call dismisses any visible popup and replaces
     * it.
     */
    public PopupWindow updatePopup;
    /**
     * Copied from the last UpdateAppDialogEvent.
     */
    public boolean isUpdate;
    /**
     * Filled from the "version_app" cache or from an event. A mustUpgradeNow of "1" hides the
     * close image and makes closing exit the app; downloadUrl is set to null when an optional
     * update is dismissed.
     */
    public String version, mustUpgradeNow, updateMsg, downloadUrl;
    /**
     * Point into the most recently built popup, and the download callbacks update these views.
     */
    public ImageView updateImage;
    public TextView updateActionView, updateProgressText;

    /**
     * 显示新版本弹窗并处理相关逻辑
     */
    public final void showUpdatePopup() {
        // Writes the current fields back to "version_app" before anything else, so checkVersion
        // can rebuild the popup after a later focus change, even when this call returns early.
        VersionBean versionBean = new VersionBean();
        versionBean.setVersion(version);
        versionBean.setMustUpgradeNow(mustUpgradeNow);
        versionBean.setUpdateMsg(updateMsg);
        versionBean.setDownloadUrl(downloadUrl);
        String spVersionApp = AppUtils.serialize(versionBean);
        if (!TextUtils.isEmpty(spVersionApp)) {
            SPUtil.put("version_app", spVersionApp);
        }
        // When isLoading is set, the data is cached but no popup is built.
        if (isLoading) {
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.layout_version, null);
        TextView tvVersion = view.findViewById(R.id.tv_version);
        TextView ok = view.findViewById(R.id.updata_ok_btn);
        updateImage = view.findViewById(R.id.iv_version_close);
        updateActionView = view.findViewById(R.id.updata_cancel_btn);
        updateProgressText = view.findViewById(R.id.tv_updata_progress);
        ScrollView scrollView = view.findViewById(R.id.sl_version_info);
        TextView msg = view.findViewById(R.id.tv_updata_info);
        tvVersion.setVisibility(View.VISIBLE);
        // A non-empty version shows the update details; an empty version shows the "no update"
        // view with the installed versionName and a feedback button.
        if (!TextUtils.isEmpty(version)) {
            scrollView.setVisibility(View.VISIBLE);
            //系统版本的更新
            if (!TextUtils.isEmpty(updateMsg)) {
                msg.setText(updateMsg);
                // Waits for layout so the line count is known. Once the text runs past 8 lines,
                // the listener removes itself and, for messages longer than 10 characters, caps
                // the scroll area at 160dp. Until then it runs again on every layout pass.
                msg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (msg.getLineCount() > 8) {
                            //移除监听
                            msg.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            if (!TextUtils.isEmpty(updateMsg) && updateMsg.length() > 10) {
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) scrollView.getLayoutParams();
                                layoutParams.height = (int) DensityUtils.dp2px(activity, 160);
                                scrollView.setLayoutParams(layoutParams);
                            }
                        }
                    }
                });
            }
            // A forced update hides the only way to close the popup without updating.
            if (!TextUtils.isEmpty(mustUpgradeNow) && mustUpgradeNow.equals("1")) {
                updateImage.setVisibility(View.GONE);
            }
            tvVersion.setVisibility(View.VISIBLE);
            updateActionView.setText(R.string.widget_dialog_update);
            tvVersion.setText(version);
            ok.setText(R.string.software_confirm);
        } else {
            updateActionView.setVisibility(View.GONE);
            updateImage.setVisibility(View.VISIBLE);
            msg.setText(R.string.pingg_no_update);
            ok.setText(R.string.software_want_feedback);
            //获取VersionName
            try {
                // Shows the installed app's versionName; if the package lookup fails, the version
                // label is hidden.
                tvVersion.setText(AppUtils.firstNonEmpty(AppUtils.getPackageInfo2(activity).versionName, ""));
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                tvVersion.setVisibility(View.GONE);
            }
        }
        updateImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing a forced update dismisses the popup and closes every activity on the
                // stack.
                if (!TextUtils.isEmpty(mustUpgradeNow) && mustUpgradeNow.equals("1")) {
                    updatePopup.dismiss();
                    //强制更新 关闭则退出应用
                    ActivityStack.getInstance().finishAll();
                } else {
                    //暂不更新，记录已取消的版本
                    SPUtil.remove("version_app");
                    // The dismissed version is kept under "version_cancel", and the cache and
                    // downloadUrl are cleared so neither checkVersion nor the action button offers
                    // it again.
                    if (!TextUtils.isEmpty(version)) {
                        SPUtil.put("version_cancel", version);
                    }
                    downloadUrl = null;
                    updatePopup.dismiss();
                }
            }
        });
        updateActionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cache is removed before the download starts, so focus changes during the
                // download do not rebuild the popup.
                SPUtil.remove("version_app");
                if (!TextUtils.isEmpty(version) && downloadUrl != null) {
                    // Only URLs starting with "http" go ahead. Storage permission is requested
                    // with code 100, and onRequestPermissionsResult resumes the download once it
                    // is granted.
                    if (downloadUrl.startsWith("http")) {
                        updateImage.setVisibility(View.GONE);
                        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                        } else {
                            downloadAndInstall();
                        }
                    } else {
                        ToastUtils.show(R.string.download_address_error);
                        updateImage.setVisibility(View.VISIBLE);
                    }
                } else {
                    // With no version or no URL, such as in the "no update" view or after a
                    // dismissal, the button only closes the popup.
                    updatePopup.dismiss();
                }
            }
        });
        // A visible older popup is closed before its reference is replaced.
        if (updatePopup != null && updatePopup.isShowing()) {
            updatePopup.dismiss();
        }
        //更新的activity就是当前的Activity
        updatePopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.getScreenHeight(activity));
        // Turning clipping off lets the window extend past the screen bounds, so the
        // full-screen-height popup can also cover the status bar area.
        updatePopup.setClippingEnabled(false);
        // Before the first focus change, or while finishing, the popup is built but not shown.
        // Because it is not showing, the next checkVersion call builds it again and shows it.
        if (!windowFocused || activity.isFinishing()) {
            return;
        }
        updatePopup.showAtLocation(view, Gravity.TOP, 0, 0);
    }

    /**
     * EventBus 更新App提示
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateAppDialogEvent(UpdateAppDialogEvent event) {
        // When isUpdate is false the fields keep their old values, and the popup is still shown;
        // with no version it becomes the "no update" view.
        isUpdate = event.isUpdate();
        if (isUpdate) {
            version = event.getVersion();
            mustUpgradeNow = event.getMustUpdate();
            updateMsg = event.getVersionInfo();
            downloadUrl = event.getDownloadUrl();
        }
        showUpdatePopup();
    }
    //-------------------------------------------------------------------app end--------------------

    //region payAndWX------
    public String uuId, money = "0";
    /**
     * paySuccess holds the last Alipay outcome; detailEvidence is cleared by startPayOrder and
     * copied into the payment event.
     */
    public boolean paySuccess, detailEvidence;
    public List<String> orderIds = new ArrayList<>();
    /**
     * Passed unchanged to PayOrderActivity, and empty by default.
     */
    public String payExtra = "";

    /**
     * Created by observeOrderHelper, called from startPayOrder or lazily from submitOrderList.
     */
    public OrderHelper orderHelper;

    /**
     * Each call creates a new helper and observer tied to this activity's lifecycle; every
     * non-null payload it publishes is passed straight to Alipay.
     */
    public final void observeOrderHelper() {
        orderHelper = new OrderHelper(app);
        orderHelper.getOrderData().observe(this, new DataObserver<ApiResponse<String>>() {
            @Override
            public void onChanged(ApiResponse<String> response) {
                if (response.getData() != null) {
                    Logger.log("订单pay=" + response.getData());
                    //支付宝支付
                    runAlipayPay(response.getData());
                }
            }
        });
    }

    /**
     * 发起订单支付
     */
    public void startPayOrder(String costId, List<String> ids, String costDetail,
                              boolean fromHistoryDetailActivity) {
        detailEvidence = false;
        // The list is cast to ArrayList when PayOrderActivity is started below, so callers must
        // pass an ArrayList.
        orderIds = ids;
        uuId = costId;
        money = costDetail;
        orderIds.size();
        // The helper and its observer are set up before the pay screen opens.
        observeOrderHelper();
        paySuccess = false;
        PayOrderActivity.start(activity, (ArrayList<String>) orderIds, money, payExtra);
    }

    public void setUUId(String uuId) {
        this.uuId = uuId;
    }

    public void payByWechat(String orderIds, String costDetail) {
        // Without WeChat installed, only a tip is shown and no event is posted.
        if (WechatUtil.isWechatInstalled(MyApp.wxApi)) {
            //openWechatApplet 唤起微信
            openWechatApplet(orderIds, costDetail);
        } else {
            ToastUtils.show(R.string.dw_wechat_install_tip);
        }
    }

    public final void openWechatApplet(String orderId, String costDetail) {
        //跳转到微信小程序
        String wechatPath = "pages/order/order?orderIds=" + orderId + "&amount=" + costDetail + "&userCode=" + SessionManager.currentUser.getUserCode();
        // Needs a signed-in user for the user code. For example, order "A1", amount "12.50" and
        // user "U9" give pages/order/order?orderIds=A1&amount=12.50&userCode=U9.
        WechatUtil.wechatApplet(MyApp.wxApi, wechatPath);

        //埋点，跳转微信支付取消
        UpdateOrderPayEvent event = new UpdateOrderPayEvent();
        // Posted right after launching the mini program, with the cancel label; there is no wait
        // for its result.
        event.setUUId(uuId);
        event.setPostValue(getString(R.string.pay_wx_order_cancel));
        EventBus.getDefault().post(event);
    }

    public void submitOrderList(ArrayList<String> orderIds) {
        if (AppUtils.isAlipayInstalled(activity)) {
            // The helper and observer must exist before submitOrders, because the observer is what
            // passes the returned order string to runAlipayPay.
            if (orderHelper == null) {
                observeOrderHelper();
            }
            //获取后台
            orderHelper.submitOrders(orderIds);
        } else {
            //未安装支付宝APP
            ToastUtils.show(R.string.pay_alipay_install_tip);
        }
    }

    /**
     * 支付宝支付业务
     */
    public final void runAlipayPay(final String payInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the payment flow returns, so it runs on its own thread and
                // hands the result map to payHandler with what = 100.
                PayTask alipay = new PayTask((Activity) context);
                Map<String, String> result = alipay.payV2(payInfo, true);
                Logger.log("alipayPay=", result.toString());
                Message msg = new Message();
                msg.what = 100;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };
        // 在子线程中调用支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();

        //延迟通知支付状态更新
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A second thread waits 1.5 seconds after the payment starts and then posts
                // UpdatePayStateEvent on the UI thread, whatever the payment's result.
                try {
                    Thread.sleep(1500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new UpdatePayStateEvent());
                    }
                });
            }
        }).start();
    }

    /**
     * Created with the no-argument constructor while the activity is being built, so it handles
     * messages on the main thread where toasts and events are posted.
     */
    @SuppressLint("HandlerLeak")
    public Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    @SuppressWarnings("unchecked")
                    AlipayPayResultBean alipayPayResultBean = new AlipayPayResultBean((Map<String, String>) msg.obj);
                    String resultInfo = alipayPayResultBean.getResult();
                    String resultStatus = alipayPayResultBean.getResultStatus();
                    // Cleared before reading the status, so only the success branch leaves it
                    // true.
                    paySuccess = false;
                    Logger.log("支付宝支付状态", "=====" + resultStatus);
                    CustomDialogUtil.hideProgress();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.show(getString(R.string.pay_alipay_tip2));
                        paySuccess = true;
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        // 用户中途取消
                        ToastUtils.show(getString(R.string.pay_alipay_tip3));
                    } else {
                        ToastUtils.show(getString(R.string.pay_alipay_tip4));
                    }
                    //通知刷新订单状态
                    EventBus.getDefault().post(new UpdateOrderStatusEvent());
                    //订单埋点提示
                    UpdateOrderPayEvent event = new UpdateOrderPayEvent();
                    // payCancel is set on every result, success included; the label switches
                    // between the success and cancel strings depending on paySuccess.
                    event.setPayCancel(true);
                    event.setUUId(uuId);
                    event.setMoney(money);
                    event.setPaySuccess(paySuccess);
                    event.setPostValue(getString(paySuccess ? R.string.pay_alipay_order_success : R.string.pay_wx_order_cancel));
                    if (detailEvidence) {
                        event.setDetailEvidence(true);
                    }
                    EventBus.getDefault().post(event);
                    break;
                default:
                    break;
            }
        }
    };
//endregion
}
