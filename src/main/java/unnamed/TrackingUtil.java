/*
 * Records init, events and page starts and ends only as debug log lines under one tag; nothing
 * else is done with them.
 */
package unnamed;

import android.content.Context;

/**
 * 统计埋点。原先接入的友盟统计（UMeng MobclickAgent）是外部服务，这里只写日志，不上报。
 */
public final class TrackingUtil {

    private static final String TAG = "TrackingUtil";

    /**
     * Used only in the init log line.
     */
    public enum Mode {
        E_UM_NORMAL, E_UM_GAME
    }

    private TrackingUtil() {
    }

    public static void init(Context context, Mode mode) {
        Logger.debug(TAG, "init " + mode);
    }

    public static void onEvent(Context context, String eventId) {
        Logger.debug(TAG, "event " + eventId);
    }

    public static void trackEvent(Context context, String eventId) {
        onEvent(context, eventId);
    }

    public static void track(Context context, String eventId) {
        onEvent(context, eventId);
    }

    public static void onPageStart(String page) {
        Logger.debug(TAG, "page start " + page);
    }

    public static void onPageEnd(String page) {
        Logger.debug(TAG, "page end " + page);
    }

    /**
     * This hook and onPause do nothing.
     */
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
