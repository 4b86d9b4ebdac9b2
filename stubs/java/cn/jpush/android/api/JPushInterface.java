// Stand-in for JPush's JPushInterface (cn.jpush.android.api), which no registry serves. Push is
// not rebuilt: this plain stand-in lets the app run without it. It registers nothing, so the
// registration id is "" (never null); stopPush/resumePush only set what isPushStopped reads.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
  private static volatile boolean sPushStopped;

  private JPushInterface() {
  }

  public static void setDebugMode(boolean debugMode) {
  }

  public static void init(Context context) {
  }

  public static String getRegistrationID(Context context) {
    return "";
  }

  /**
   * The alias is ignored here; the real service answers through
   * JPushMessageReceiver.onAliasOperatorResult.
   */
  public static void setAlias(Context context, int sequence, String alias) {
  }

  public static void stopPush(Context context) {
    sPushStopped = true;
  }

  public static void resumePush(Context context) {
    sPushStopped = false;
  }

  public static boolean isPushStopped(Context context) {
    return sPushStopped;
  }
}
