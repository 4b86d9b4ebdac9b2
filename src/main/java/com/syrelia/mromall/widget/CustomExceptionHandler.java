/*
 * Handles an uncaught exception on the thread it is installed for. It relaunches MainActivity,
 * calls finishAllExcept on ActivityStack with MainActivity, and then kills the current process.
 */
package com.syrelia.mromall.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Process;

import com.syrelia.mromall.ui.view.MainActivity;

import unnamed.ActivityStack;

/**
 * 异常处理器
 *
 */

public class CustomExceptionHandler implements Thread.UncaughtExceptionHandler {
    public Context mContext;
    public static final String TAG = "CustomExceptionHandler";

    public CustomExceptionHandler(Context context) {
        mContext = context;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        Intent intent = new Intent(mContext, MainActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is needed because mContext may not be an Activity, and CLEAR_TOP
        // drops activities above an existing MainActivity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mContext.startActivity(intent);
        ActivityStack.getInstance().finishAllExcept(MainActivity.class);
        Process.killProcess(Process.myPid());
    }
}
