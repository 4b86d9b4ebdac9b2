/*
 * Downloads an app update package and launches the system installer once it is complete. Callers
 * go through startDownload, which keeps the path, URL and listener in static fields and starts the
 * service. onStartCommand reads the extras and begins the download; its callback throttles
 * progress reports, forwards them to the listener and records the last reported value in the
 * instance's progress field. Completion runs finishDownload, which triggers installation, stops
 * the service and notifies the listener. stopDownload cancels by URL and stops the service, and
 * onDestroy calls it as well.
 */
package com.syrelia.mromall.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.File;

import unnamed.DownloadCallback;
import unnamed.DownloadManager;
import unnamed.Logger;
import unnamed.ToastUtils;

public class AppUpdateService extends Service {
    public String savePath;
    public static String downloadUrl;
    public static Intent serviceIntent = null;
    public int progress = 0;
    public static UpdateListener listener;

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopDownload(getApplicationContext());
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            savePath = intent.getStringExtra("save_path");
            downloadUrl = intent.getStringExtra("download_url");
            if (!TextUtils.isEmpty(savePath) && !TextUtils.isEmpty(downloadUrl)) {
                File file = new File(savePath);
                DownloadManager.download(downloadUrl, file, new DownloadCallback() {
                    @Override
                    public void onProgress(int progress, long total) {
                        super.onProgress(progress, total);
                        Logger.log("AppUpdateService", "onProgress：" + progress);
                        // A report fires when nothing has been recorded yet, when progress is more
                        // than 10 points past the last recorded value, or at 100. Example:
                        // recorded 5, then 12 is skipped (gap 7) and 16 is reported and recorded.
                        if (getProgress(AppUpdateService.this) == 0 || getProgress(AppUpdateService.this) > 0 && progress - getProgress(AppUpdateService.this) > 10 || 100 == progress) {
                            if (null != getListener()) {
                                getListener().onProgress(progress);
                            }
                            // Progress of 100 is kept out of updateProgress because
                            // handleProgress(100) starts the installer; at 100 that is left to
                            // finishDownload.
                            if (progress < 100) {
                                updateProgress(AppUpdateService.this, progress);
                            }
                            setProgress(AppUpdateService.this,progress);
                        }
                    }


                    @Override
                    public void onFailure() {
                        Logger.log("AppUpdateService", "onFailure：");
                        super.onFailure();
                        // A failure after progress already reached 100 is treated as a finished
                        // download, so the installer still runs.
                        if (getProgress(AppUpdateService.this) < 100) {
                            ToastUtils.show("下载失败");
                            if (null != getListener()) {
                                getListener().onFailure();
                            }
                        } else {
                            notifyFinished(AppUpdateService.this);
                        }
                    }


                    @Override
                    public void onStart() {
                        Logger.log("AppUpdateService", "onStart：");
                        super.onStart();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        notifyFinished(AppUpdateService.this);
                    }
                });
            }
        }
        // The default return lets the system restart the service with a null intent after a kill,
        // and the null check above ignores that case.
        return super.onStartCommand(intent, flags, startId);
    }

    public static int getProgress(AppUpdateService appUpdateService) {
        return appUpdateService.progress;
    }

    public static void updateProgress(AppUpdateService appUpdateService, int progress) {
        appUpdateService.handleProgress(progress);
    }

    public static UpdateListener getListener() {
        return listener;
    }


    public static int setProgress(AppUpdateService appUpdateService, int progress) {
        appUpdateService.progress = progress;
        return progress;
    }

    public static void notifyFinished(AppUpdateService appUpdateService) {
        appUpdateService.finishDownload();
    }

    public final void finishDownload() {
        handleProgress(100);
        ToastUtils.show("下载成功");
        stopSelf();
        if (null != listener) {
            listener.onFinish();
        }
    }

    public final synchronized void installApk() {
        File file = new File(savePath);
        Intent intent = new Intent("android.intent.action.VIEW");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri uriForFile = FileProvider.getUriForFile(getApplicationContext(), "com.syrelia.mromall" + ".FileProvider", file);
            intent = new Intent("android.intent.action.VIEW");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uriForFile, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startActivity(intent);
    }

    /**
     * Only values of 100 or more start installation; lower values do nothing.
     */
    public final void handleProgress(int p) {
        if (p >= 100) {
            installApk();
        }
    }

    /**
     * The intent and listener are static, so a second call replaces them, and only the latest
     * listener receives callbacks.
     */
    public static void startDownload(Context context, String path, String url, UpdateListener updateProgressListener) {
        serviceIntent = new Intent(context, AppUpdateService.class);
        serviceIntent.putExtra("save_path", path);
        serviceIntent.putExtra("download_url", url);
        listener = updateProgressListener;
        context.startService(serviceIntent);
    }

    /**
     * Does nothing unless startDownload has set serviceIntent and onStartCommand has recorded a
     * non-empty URL.
     */
    public static void stopDownload(Context context) {
        if (null != serviceIntent && !TextUtils.isEmpty(downloadUrl)) {
            Logger.log("AppUpdateService", "stop");
            DownloadManager.cancel(downloadUrl);
            context.stopService(serviceIntent);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public interface UpdateListener {
        void onFinish();
        void onProgress(int progress);
        void onFailure();
    }

}
