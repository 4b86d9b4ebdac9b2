package com.syrelia.mromall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.syrelia.mromall.app.MyApp;
import com.syrelia.mromall.ui.view.MainActivity;
import com.syrelia.mromall.ui.view.account.LoginActivity;
import com.syrelia.mromall.ui.view.account.LoginPwdActivity;
import com.syrelia.mromall.utils.SPUtil;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import mallserver.MallServer;
import mallserver.WechatApi;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.SessionManager;

/** Runs the app under Robolectric against the stand-in mall server: time, screens, texts, pictures. */
public final class AppDriver {
  public static MallServer server;

  private AppDriver() {
  }

  /** Starts the stand-in server once per JVM and points the app's base-URL setting at it. */
  public static MallServer server() {
    // Started once per loaded copy of this class; later calls reuse it.
    if (server == null) {
      server = MallServer.start();
    }
    // set each time: a test class in another Robolectric sandbox may have started its own server since
    System.setProperty("mall.baseUrl", server.baseUrl());
    System.setProperty("wechat.baseUrl", server.baseUrl() + WechatApi.PATH);
    return server;
  }

  /** The seeded user's mobile and password. */
  public static final String MOBILE = "13800000000";
  public static final String PASSWORD = "Mro123456";

  /**
   * Logs the seeded user in through the app's own password login (LoginActivity's "切换" opens LoginPwdActivity)
   * against the stand-in server; returns when SessionManager.currentUser is set and the session stored. The screens
   * the login started (MainActivity) are taken off the queue, so next() sees only what comes after. Needs server()
   * in @BeforeClass (the app reads the server's address when it starts); also calls rebindRouter().
   */
  public static void login() {
    loginToMain();
  }

  /** Logs in as login() does and opens the MainActivity that the login starts. */
  public static MainActivity main() {
    return Robolectric.buildActivity(MainActivity.class, loginToMain()).setup().get();
  }

  private static Intent loginToMain() {
    server();
    rebindRouter();
    LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    // This starts LoginPwdActivity, which next() then creates.
    login.mSwitchTV.performClick();
    LoginPwdActivity pwd = (LoginPwdActivity) next();
    pwd.mPwdAccountET.setText(MOBILE);
    pwd.mPwdPwdET.setText(PASSWORD);
    pwd.ivAgree.performClick();
    pwd.mPwdLoginTV.performClick();
    Intent[] main = new Intent[1];
    boolean ok = waitFor(() -> {
      // Each round drains every started intent, so screens from the login never reach later next()
      // calls. The last MainActivity intent is kept.
      for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
        if (i.getComponent() != null && MainActivity.class.getName().equals(i.getComponent().getClassName())) main[0] = i;
      }
      // All three must hold: MainActivity was started, the user is set, and the session is stored.
      return main[0] != null && SessionManager.currentUser != null && SPUtil.contains("user");
    }, 20000);
    // The latest toast usually carries the app's error text.
    if (!ok) throw new IllegalStateException("login failed: " + ShadowToast.getTextOfLatestToast());
    return main[0];
  }

  /**
   * ARouter is set up once per JVM (ARouter.init runs only the first time) and keeps the Application of the first
   * test, while Robolectric makes a new one for each test: routes navigated without a context would start their
   * screens in that old Application. Call in @Before to point ARouter at this test's Application.
   */
  public static void rebindRouter() {
    try {
      // This is a private ARouter field. If it is renamed, the lookup fails with
      // IllegalStateException.
      java.lang.reflect.Field f = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
      f.setAccessible(true);
      f.set(null, RuntimeEnvironment.getApplication());
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  /**
   * WeChat installed as its SDK checks it: package com.tencent.mm signed with WeChat's certificate (the SDK's own
   * copy); and the app's WeChat SDK set up as the privacy consent sets it up (WelcomeActivity -> MyApp.initApp).
   */
  public static void installWechat() {
    try {
      java.lang.reflect.Field cert = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
      cert.setAccessible(true);
      PackageInfo wechat = new PackageInfo();
      wechat.packageName = "com.tencent.mm";
      // Uses the SDK's own certificate string so its signature check matches.
      wechat.signatures = new Signature[] {new Signature((String) cert.get(null))};
      shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
    // The consent flag is set before initApp, as the welcome screen does.
    SPUtil.put("agree_policy", 1);
    MyApp.getInstance().initApp();
  }

  /**
   * WeChat's part after the app asked it to authorise (the request went to com.tencent.mm): its answer, a
   * SendAuth.Resp with errCode and the auth code, sent the way WeChat sends it (the SDK's message channel, to the
   * app's .wxapi.WXEntryActivity), and that screen run.
   */
  public static void wechatAnswers(int errCode, String code) {
    Intent asked = null;
    // Drains the queue, keeping the last intent aimed at com.tencent.mm.
    for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
      if (i.getComponent() != null && "com.tencent.mm".equals(i.getComponent().getPackageName())) asked = i;
    }
    if (asked == null) throw new IllegalStateException("WeChat was not asked; last toast: " + ShadowToast.getTextOfLatestToast());
    SendAuth.Resp resp = new SendAuth.Resp();
    resp.errCode = errCode;
    resp.code = code;
    Bundle bundle = new Bundle();
    resp.toBundle(bundle);
    bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
    MMessageActV2.Args args = new MMessageActV2.Args();
    args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
    // The appid must equal MyApp.WX_APP_ID for the app to accept the answer as its own.
    args.content = "weixin://sendresp?appid=" + MyApp.WX_APP_ID;
    args.bundle = bundle;
    MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
    // Creates and runs the WXEntryActivity that the send started.
    next();
  }

  /** Lets the main looper run as real time passes until cond holds (or ms have passed); returns cond. */
  public static boolean waitFor(BooleanSupplier cond, long ms) {
    // The deadline uses real time, while each round advances the looper clock by 100 ms. A round
    // sleeps at least 20 ms, so 20000 ms allows up to about 1000 rounds, or roughly 100 s of
    // looper time.
    long end = System.currentTimeMillis() + ms;
    while (true) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      // The condition is checked at least once, even when ms is 0.
      if (cond.getAsBoolean()) return true;
      if (System.currentTimeMillis() > end) return false;
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        // An interrupt ends the wait as a failure, and the interrupt flag is not restored.
        return false;
      }
    }
  }

  /** The activity that the app started last (null if none), created and resumed as the system would. */
  public static Activity next() {
    // This removes the intent from the queue. It expects an explicit intent, so call started()
    // first to pass over implicit ones.
    Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    if (intent == null) return null;
    try {
      @SuppressWarnings("unchecked")
      Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
      return Robolectric.buildActivity(cls, intent).setup().get();
    } catch (ClassNotFoundException e) {
      throw new IllegalStateException(e);
    }
  }

  /** Waits until the app has started a screen; permission requests (implicit intents) that came first are passed over. */
  public static void started() {
    // The result is ignored. On timeout, next() returns null and next(cls) throws AssertionError.
    waitFor(() -> {
      Intent i;
      // Only implicit intents are removed; the first explicit one is left for the caller.
      while ((i = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()) != null && i.getComponent() == null) {
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
      }
      return i != null;
    }, 20000);
  }

  /** The screen the app opened next (waits for it), created and resumed, checked to be of the given class. */
  public static <T extends Activity> T next(Class<T> cls) {
    started();
    Activity a = next();
    if (!cls.isInstance(a)) throw new AssertionError(cls.getSimpleName() + " expected, got " + a + " (last toast: " + ShadowToast.getTextOfLatestToast() + ")");
    return cls.cast(a);
  }

  /** The intent of the screen the app started next (waits for it), not created, checked by class. */
  public static Intent nextIntent(Class<? extends Activity> cls) {
    started();
    Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    if (i == null || i.getComponent() == null || !cls.getName().equals(i.getComponent().getClassName())) {
      throw new AssertionError(cls.getSimpleName() + " expected, got " + i);
    }
    return i;
  }

  /** The texts of the shown TextViews under view, in layout order. */
  public static List<String> texts(View view) {
    List<String> out = new ArrayList<>();
    collect(view, out);
    return out;
  }

  private static void collect(View v, List<String> out) {
    // Hidden or off-screen views are skipped together with their whole subtree.
    if (v.getVisibility() != View.VISIBLE) return;
    if (!v.getGlobalVisibleRect(new Rect())) return;
    if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }
  }

  /** A small one-colour JPEG in the app's cache, as the album or the camera keeps pictures. */
  public static File jpeg(String name, int color) throws java.io.IOException {
    Bitmap bmp = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
    bmp.eraseColor(color);
    File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
    try (OutputStream out = new FileOutputStream(f)) {
      bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
    }
    return f;
  }

  /** Draws view into a PNG under target/screenshots/. */
  public static File screenshot(View view, String name) throws Exception {
    // At least 1x1, because createBitmap rejects a zero size. A view not yet laid out gives a
    // blank 1x1 PNG.
    int w = Math.max(view.getWidth(), 1);
    int h = Math.max(view.getHeight(), 1);
    Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    view.draw(new Canvas(bmp));
    // The path is relative to the working directory.
    File f = new File("target/screenshots/" + name + ".png");
    f.getParentFile().mkdirs();
    try (OutputStream os = new FileOutputStream(f)) {
      bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
    }
    return f;
  }
}
