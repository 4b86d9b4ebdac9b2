/*
 * Logs push-service messages to logcat with a fixed tag prefix and the process id, and, when
 * reporting is enabled, sends selected messages as log report commands to one or more packages.
 * info, verbose and infoWithThrowable print only when LogSwitch is enabled and otherwise return
 * -1; debug, error and warn always print.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

public final class PushLogger implements PushLog {
    /**
     * Computed once when the class loads, so every message starts with that process's pid, such as
     * "(1234)".
     */
    public static final String processTag = "(" + android.os.Process.myPid() + ")";

    @Override
    public int debug(String tag, String msg) {
        return Log.d("VivoPush." + tag, processTag + msg);
    }

    @Override
    public void sendDebugLog(Context context, String msg) {
        if (isLogEnabled()) {
            // sendDebugLog, sendInfoLog and sendErrorLog pass levels 2, 1 and 0 to
            // writeLogToFile().
            writeLogToFile(context, msg, 2);
        }
    }

    @Override
    public int error(String tag, String msg) {
        return Log.e("VivoPush." + tag, processTag + msg);
    }

    @Override
    public void sendErrorLog(Context context, String error) {
        if (isLogEnabled()) {
            writeLogToFile(context, error, 0);
        }
    }

    @Override
    public int errorWithThrowable(String tag, String msg, Throwable t) {
        return Log.e("VivoPush." + tag, processTag + msg, t);
    }

    @Override
    public int errorStackTrace(String tag, Throwable t) {
        return Log.e("VivoPush." + tag, Log.getStackTraceString(t));
    }

    @Override
    public int info(String tag, String msg) {
        if (LogSwitch.isEnabled()) {
            return Log.i("VivoPush." + tag, processTag + msg);
        } else {
            return -1;
        }
    }

    @Override
    public void sendInfoLog(Context context, String info) {
        if (isLogEnabled()) {
            writeLogToFile(context, info, 1);
        }
    }

    @Override
    public int verbose(String tag, String msg) {
        if (LogSwitch.isEnabled()) {
            return Log.v("VivoPush." + tag, processTag + msg);
        } else {
            return -1;
        }
    }

    @Override
    public int infoWithThrowable(String tag, String msg, Throwable t) {
        if (LogSwitch.isEnabled()) {
            return Log.i("VivoPush." + tag, processTag + msg, t);
        } else {
            return -1;
        }
    }

    @Override
    public int warn(String tag, String msg) {
        return Log.w("VivoPush." + tag, processTag + msg);
    }

    @Override
    public String stackTraceOf(Throwable t) {
        return Log.getStackTraceString(t);
    }

    public void writeLogToFile(Context context, String log, int clientLevel) {
        LogReportCommand logVo = new LogReportCommand();
        logVo.setContent(log);
        logVo.setLevel(clientLevel);
        // Level 0 error reports skip this local echo; info() itself prints only when LogSwitch is
        // enabled.
        if (clientLevel > 0) {
            info("LogController", log);
        }
        String pkgName = context.getPackageName();
        // In the push service's own package the report goes to every package PushAppRegistry
        // lists; elsewhere it goes only to the calling app's package.
        if (pkgName.equals("com.vivo.pushservice")) {
            logVo.setFromPushService(true);
            for (String appPkgName : PushAppRegistry.getInstance().getPackageNames()) {
                LogReportSender.send(context, logVo, appPkgName);
            }
        } else {
            logVo.setFromPushService(false);
            LogReportSender.send(context, logVo, pkgName);
        }
    }

    public static boolean isLogEnabled() {
        LogSwitch.isEnabled();
        // The returned flag comes from PushAppRegistry alone.
        return PushAppRegistry.getInstance().isLogReportEnabled();
    }
}
