// Stand-in for JVerification's JVerificationInterface (cn.jiguang.verifysdk.api), which no
// registry serves. One-click sign-in through the carrier is not rebuilt: this plain stand-in
// says it is unavailable. preLogin and loginAuth answer on the main thread with a failure code
// (7001 and 6001), so the app falls back to its own sign-in screens; checkVerifyEnable is false.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class JVerificationInterface {
  private static final int PRE_LOGIN_FAILED = 7001;
  private static final int LOGIN_FAILED = 6001;
  private static final Handler MAIN = new Handler(Looper.getMainLooper());

  private JVerificationInterface() {
  }

  public static void init(Context context) {
  }

  public static boolean checkVerifyEnable(Context context) {
    return false;
  }

  public static void preLogin(Context context, int timeout, final PreLoginListener listener) {
    if (listener == null) {
      return;
    }
    MAIN.post(new Runnable() {
      @Override
      public void run() {
        listener.onResult(PRE_LOGIN_FAILED, "one-click sign-in is not available");
      }
    });
  }

  /**
   * eventListener is never called here; the real SDK reports the sign-in page's events to it.
   */
  public static void loginAuth(Context context, boolean autoFinish, final VerifyListener listener,
      AuthPageEventListener eventListener) {
    if (listener == null) {
      return;
    }
    MAIN.post(new Runnable() {
      @Override
      public void run() {
        listener.onResult(LOGIN_FAILED, "one-click sign-in is not available", null);
      }
    });
  }

  public static void setCustomUIWithConfig(JVerifyUIConfig config) {
  }

  /** No sign-in page is ever shown, so there is none to close. */
  public static void dismissLoginAuthActivity() {
  }
}
