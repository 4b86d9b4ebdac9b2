/*
 * Wraps android.util.Log behind the public ENABLED flag, which is read on every call. d, debug,
 * log and print all write through Log.d. info, warn and error use Log.i, Log.w and Log.e. The
 * one-argument forms use TAG, and every message passes through String.valueOf, so a null message
 * logs as "null".
 */
package unnamed;

import android.util.Log;

/**
 * 日志输出，ENABLED 为 false 时不输出
 */
public final class Logger {

    public static final String TAG = "mromall";
    /**
     * Checked on each call, so setting it to false at runtime silences all later output, including
     * every debug alias.
     */
    public static boolean ENABLED = true;

    private Logger() {
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (ENABLED) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void debug(String msg) {
        d(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void log(String msg) {
        d(TAG, msg);
    }

    public static void log(String tag, String msg) {
        d(tag, msg);
    }

    public static void print(String msg) {
        d(TAG, msg);
    }

    public static void print(String tag, String msg) {
        d(tag, msg);
    }

    public static void info(String msg) {
        info(TAG, msg);
    }

    public static void info(String tag, String msg) {
        if (ENABLED) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void warn(String msg) {
        warn(TAG, msg);
    }

    public static void warn(String tag, String msg) {
        if (ENABLED) {
            Log.w(tag, String.valueOf(msg));
        }
    }

    public static void error(String msg) {
        error(TAG, msg);
    }

    public static void error(String tag, String msg) {
        if (ENABLED) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
