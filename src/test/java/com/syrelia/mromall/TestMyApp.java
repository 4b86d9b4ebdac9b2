package com.syrelia.mromall;

import com.syrelia.mromall.app.MyApp;

import org.greenrobot.eventbus.EventBus;

/**
 * The Application of every test (robolectric.properties): MyApp after the stand-in server is up, so the app's
 * base-URL setting points at it. Robolectric makes a new Application for each test in one JVM while the app's
 * singletons live on: the event bus gets a fresh default instance (no subscribers of an earlier test's screens),
 * ToastUtils a fresh Toast, ActivityStack an empty stack, and ARouter, which initialises once, is pointed at this Application.
 */
public class TestMyApp extends MyApp {
  @Override
  public void onCreate() {
    // The server must be up before super.onCreate() reads the base-URL setting.
    AppDriver.server();
    try {
      // With the static default instance set to null, the next EventBus.getDefault() builds a new
      // bus.
      java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
      bus.setAccessible(true);
      bus.set(null, null);
      // ToastUtils keeps the one Toast it made with the first test's Application: drop it, so toasts show in this one
      java.lang.reflect.Field toast = Class.forName("unnamed.ToastUtils").getDeclaredField("toast");
      toast.setAccessible(true);
      toast.set(null, null);
      // the screens of an earlier test are gone: ActivityStack starts empty (LoginActivity's guest entry looks there
      // for a MainActivity to go back to)
      unnamed.ActivityStack.instance = null;
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
    // Called after the resets, so the app's start work uses the fresh bus, toast and stack.
    super.onCreate();
    try {
      // Set after super.onCreate(): ARouter initialises once per JVM and keeps the first
      // Application as its context.
      java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
      context.setAccessible(true);
      context.set(null, this);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  /**
   * Robolectric ends each test with onTerminate, before it resets the main looper: the requests the screens still
   * have in flight answer now (300 ms with none running), so no answer lands on this test's screens during the next
   * test's start, when there is no Application.
   */
  @Override
  public void onTerminate() {
    // A one-element array so the lambda can update it; 0 means calls were running or nothing was
    // checked yet.
    long[] quietSince = {0};
    AppDriver.waitFor(() -> {
      // Any running call restarts the quiet period.
      if (unnamed.ServiceHolder.retrofit != null && unnamed.ServiceHolder.retrofit.httpClient.dispatcher().runningCallsCount() > 0) {
        quietSince[0] = 0;
      } else if (quietSince[0] == 0) {
        quietSince[0] = System.currentTimeMillis();
      }
      // True after 300 ms without running calls; the 10 s limit keeps a stuck request from
      // blocking the end of the test.
      return quietSince[0] != 0 && System.currentTimeMillis() - quietSince[0] >= 300;
    }, 10000);
    // Runs after the wait so late answers still find this Application.
    super.onTerminate();
  }
}
