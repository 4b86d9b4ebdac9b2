/*
 * Asks the server for the latest app version and broadcasts an update prompt when it is newer.
 * onHandleWork starts a thread that waits four seconds, sets the check_version preference to "0",
 * then sends the installed version name as JSON. check_version allows one retry: onSuccess sets it
 * to "2". onFinish finds "0" only when onSuccess did not run; it then sets "1" and schedules
 * checkTask. checkTask waits in 15-second steps while offline, then sets "2" and checks again. A
 * newer version is saved as a serialized VersionBean under version_app and posted on EventBus as
 * an UpdateAppDialogEvent.
 */
package com.syrelia.mromall.service;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.text.TextUtils;

import androidx.core.app.JobIntentService;

import com.google.gson.Gson;
import com.syrelia.mromall.bean.VersionBean;
import com.syrelia.mromall.event.UpdateAppDialogEvent;
import com.syrelia.mromall.utils.SPUtil;

import java.util.HashMap;
import java.util.Map;

import unnamed.ApiObserver;
import unnamed.ApiRequestConfig;
import unnamed.ApiResponse;
import unnamed.AppUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.Logger;
import unnamed.MallApi;
import okhttp3.MediaType;
import unnamed.NetworkUtils;
import okhttp3.RequestBody;
import unnamed.ResultTransformer;

public class AppVersionService extends JobIntentService {

    /**
     * Starts at 2 seconds and becomes 15 seconds once checkTask finds no network; it stays at 15
     * for the rest of this instance.
     */
    public int retryDelay = 2000;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the service, which is
     * the main thread, so checkTask runs there.
     */
    public Handler handler = new Handler();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing pending callbacks keeps a scheduled checkTask from running after the service is
        // destroyed.
        if (handler != null){
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onHandleWork(Intent intent) {
        // onHandleWork returns right after this thread starts, so the four-second wait and the
        // request run outside the job's own work.
        new Thread(){
            @Override
            public void run() {
                super.run();
                try{
                    Thread.sleep(4 * 1000);
                    // Resetting to "0" before each fresh check re-arms the single retry in
                    // onFinish.
                    SPUtil.put("check_version","0");
                    checkCurrentVersion();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    //检查当前版本信息
    public final void checkCurrentVersion() {
        try{
            PackageInfo packageInfo = AppUtils.getPackageInfo2(getApplication());
            String versionName = packageInfo.versionName;
            requestVersionInfo(versionName);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public final void requestVersionInfo(String version) {
        Map<String, Object> map = new HashMap<>();
        // Gson turns this map into a JSON object with the three keys platform, version and type.
        map.put("platform", 2);
        map.put("version",version);//当前版本
        map.put("type", 1);
        String newCityId = new Gson().toJson(map);
        Logger.log("AppVersionService",newCityId);
        RequestBody requestBody1 = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), newCityId);
        ApiRequestConfig.ApiRequestConfigBuilder builder1 = new ApiRequestConfig.ApiRequestConfigBuilder();
        builder1.baseUrl("https://api.mall.example/mobile/");
        builder1.connectTimeout(10 * 1000);//连接超时
        builder1.readTimeout(10 * 1000);//读取超时
        builder1.writeTimeout(10 * 1000);//写入超时
        ApiRequestConfig apiRequestConfig1 = builder1.build();
        MallApi api = apiRequestConfig1.create(MallApi.class);
        api.getVersionDetail(requestBody1)
                .compose(new ResultTransformer())
                .subscribe(new ApiObserver<ApiResponse<VersionBean>>(false,1) {
                    @Override
                    public void onSuccess(ApiResponse<VersionBean> response) {
                        Logger.log("AppVersionService",response.toString());
                        SPUtil.put("check_version","2");
                        if (response.getData() != null) {
                            versionBean = response.getData();
                            String version = versionBean.getVersion();//最新版本
                            String downloadUrl = versionBean.getDownloadUrl(); //版本下载地址
                            String mustUpgradeNow = versionBean.getMustUpgradeNow();//是否强制更新
                            String updateMsg = versionBean.getUpdateMsg();//更新内容
                            if (!TextUtils.isEmpty(version)){
                                try {
                                    //当前版本
                                    String currentVersion = AppUtils.getDigits(AppUtils.getPackageInfo2(getApplication()).versionName);
                                    //最新版本
                                    String webVersion = AppUtils.getDigits(version);
                                    // Both digit strings are parsed as integers. An empty or
                                    // oversized string throws NumberFormatException, which the
                                    // catch below logs.
                                    if (Integer.valueOf(webVersion) > Integer.valueOf(currentVersion)){
                                        //判断是否选择过不再提示的弹框
                                        String spCancel = (String) SPUtil.get("version_cancel","");
                                        // A saved version_cancel equal to the server's version
                                        // suppresses the prompt. The return skips only
                                        // postUpdateEvent; onFinish still runs.
                                        if (!TextUtils.isEmpty(spCancel) && !spCancel.equals("")){
                                            //版本相同，不弹框提示更新
                                            if (spCancel.equals(version)){
                                                return;
                                            }
                                        }
                                        Logger.log("AppVersionService","更新版本显示event");
                                        postUpdateEvent(version,mustUpgradeNow,updateMsg,downloadUrl,true);
                                    }else {
                                       // When the installed version is the same or newer, the
                                       // stored update info is dropped.
                                       SPUtil.remove("version_app");
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                    Logger.log("AppVersionService","更新版本数据解析错误"+e.getLocalizedMessage());
                                }
                            }
                        }else {
                            SPUtil.remove("version_app");
                        }
                    }

                    @Override
                    public void onFinish(boolean success) {
                        super.onFinish(success);
                        Logger.log("AppVersionService",success+"");
                        versionBean = null;
                        if (handler != null){
                            String cv = (String) SPUtil.get("check_version", "0");
                            // "0" means onSuccess never ran, so exactly one retry is scheduled;
                            // "1" or "2" clears pending callbacks instead.
                            if (!TextUtils.isEmpty(cv) && cv.equals("0") ){
                                SPUtil.put("check_version","1");
                                handler.postDelayed(checkTask,retryDelay);
                            }else {
                                handler.removeCallbacksAndMessages(null);
                            }
                        }
                    }
                });
    }

    public Runnable checkTask = new Runnable() {
        @Override
        public void run() {
            boolean isWifiConnected = NetworkUtils.isWifiConnected(getApplication());
            boolean isMobileConnected = NetworkUtils.isMobileConnected(getApplication());
            String cv = (String) SPUtil.get("check_version", "0");
            // Acts only while the flag is "1". Setting "2" before checking again makes that
            // request's onFinish skip any further retry.
            if (!TextUtils.isEmpty(cv) && cv.equals("1") ){
                if (!isMobileConnected && !isWifiConnected){
                    retryDelay = 15 *1000;
                    // While offline it keeps re-posting itself every 15 seconds until a network
                    // appears or the handler is cleared.
                    handler.postDelayed(checkTask,retryDelay);
                }else{
                    SPUtil.put("check_version","2");
                    checkCurrentVersion();
                }
            }
        }
    };

    /**
     * The details are saved to preferences before the event is posted, so they remain even if no
     * subscriber receives the event.
     */
    public final void postUpdateEvent(String versionName, String mustUpgradeNow, String updateMsg, String url, boolean isUpdate) {
        UpdateAppDialogEvent event = new UpdateAppDialogEvent();
        event.setVersion(versionName); //最新版本
        event.setMustUpdate(mustUpgradeNow); //是否强制更新
        event.setVersionInfo(updateMsg); //更新内容
        event.setDownloadUrl(url); //版本下载地址
        event.setUpdate(isUpdate); //是否版本更新

        //保存更新信息至本地
        VersionBean versionBean = new VersionBean();
        versionBean.setVersion(versionName);
        versionBean.setMustUpgradeNow(mustUpgradeNow);
        versionBean.setUpdateMsg(updateMsg);
        versionBean.setDownloadUrl(url);
        SPUtil.put("version_app", AppUtils.serialize(versionBean));

        EventBus.getDefault().post(event);
    }

    public VersionBean versionBean;
}
