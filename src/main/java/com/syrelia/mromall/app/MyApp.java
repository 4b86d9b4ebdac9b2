/*
 * Sets the app up once per process and keeps a few statics that the rest of the code reads.
 * onCreate works in a fixed order. It stores instance and starts tracking the foreground activity.
 * It registers the route indexes and starts ARouter, then sets the default refresh header and
 * footer. It restores the saved user into SessionManager, fills ServiceHolder.retrofit and
 * registers the connectivity receiver. The WeChat, push and verification SDKs start only in
 * initApp, which onCreate calls only when agree_policy is 1. Network changes reach other code both
 * through AppConstants.networkStatus and through an EventBus event.
 */
package com.syrelia.mromall.app;

import android.app.Activity;
import android.app.Application;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syrelia.mromall.bean.UserBean;
import com.syrelia.mromall.event.UpdateNetStatusEvent;
import com.syrelia.mromall.service.NetWorkStateReceiver;
import com.syrelia.mromall.utils.SPUtil;
import com.syrelia.mromall.widget.CustomRefreshHead;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Method;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jpush.android.api.JPushInterface;
import unnamed.ApiRequestConfig;
import unnamed.AppConstants;
import unnamed.AppUtils;
import unnamed.NetConnectListener;
import unnamed.ServiceHolder;
import unnamed.SessionManager;

/**
 * @desc 应用入口
 */
public class MyApp extends Application {

  /**
   * Used twice in initApp: once to create the WeChat API object and once to register the app with
   * it.
   */
  public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

  /**
   * 路由索引（由 arouter-compiler 生成、由 arouter-register 插件在编译期注册的那几个类）
   */
  public static final String[] ROUTE_INDEXES = {
      "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
      "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
      "com.alibaba.android.arouter.routes.ARouter$$Root$$app",
      "com.alibaba.android.arouter.routes.ARouter$$Interceptors$$app",
      "com.alibaba.android.arouter.routes.ARouter$$Providers$$app"};

  /**
   * Set at the start of onCreate, so it is null before the application object has been created.
   */
  public static MyApp instance;
  /**
   * Holds the activity that was last created or resumed. It is cleared only when that same
   * activity is destroyed, so it can point to a paused or stopped activity.
   */
  public static Activity currentActivity;
  public static IWXAPI wxApi;
  /**
   * Shared by every caller of isFastClick, so a single throttle window covers all clicks in the
   * app.
   */
  public long lastClickTime;

  public static MyApp getInstance() {
    return instance;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    instance = this;
    registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
      @Override
      public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        currentActivity = activity;
      }

      @Override
      public void onActivityStarted(Activity activity) {
      }

      @Override
      public void onActivityResumed(Activity activity) {
        currentActivity = activity;
      }

      @Override
      public void onActivityPaused(Activity activity) {
      }

      @Override
      public void onActivityStopped(Activity activity) {
      }

      @Override
      public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
      }

      @Override
      public void onActivityDestroyed(Activity activity) {
        // The identity check keeps the destruction of an older activity from clearing a newer
        // current one.
        if (currentActivity == activity) currentActivity = null;
      }
    });
    // Runs before any later setup, so the routes exist before anything navigates.
    initRouter();
    // 下拉刷新默认的头部和底部
    SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new CustomRefreshHead(context));
    SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
    // 恢复登录状态
    String user = (String) SPUtil.get("user", "");
    // The default "" stands for no saved user and yields null, which isLoggedIn reads as logged
    // out.
    SessionManager.currentUser = user.isEmpty() ? null : (UserBean) AppUtils.deserialize(user);
    // 网络请求配置
    ServiceHolder.retrofit = new ApiRequestConfig.ApiRequestConfigBuilder()
        .baseUrl("https://api.mall.example/mobile/")
        .build();
    registerNetworkReceiver();
    // 同意隐私政策后才初始化三方SDK
    if ((int) SPUtil.get("agree_policy", 0) == 1) initApp();
  }

  /**
   * 注册路由表、拦截器和服务，再初始化 ARouter
   */
  public final void initRouter() {
    try {
      // register is a private static method, so it is reached by reflection, made accessible, and
      // invoked with a null target.
      Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
      register.setAccessible(true);
      for (String index : ROUTE_INDEXES) register.invoke(null, index);
    } catch (Exception e) {
      // A missing index class or a changed method signature aborts startup here, with the cause
      // wrapped in the exception.
      throw new IllegalStateException(e);
    }
    // init comes after every index has been registered, so the router's tables are already filled
    // when it starts.
    ARouter.init(this);
  }

  /**
   * 监听网络变化：0 = 已连接
   */
  public final void registerNetworkReceiver() {
    NetWorkStateReceiver receiver = new NetWorkStateReceiver();
    receiver.setOnNetConnect(new NetConnectListener() {
      @Override
      public void onConnected() {
        postNetStatus(true);
      }

      @Override
      public void onDisconnected() {
        postNetStatus(false);
      }
    });
    registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
  }

  public static void postNetStatus(boolean connected) {
    // 0 means connected and 1 disconnected. The value is set before the post, so subscribers that
    // read AppConstants already see the new state.
    AppConstants.networkStatus = connected ? 0 : 1;
    UpdateNetStatusEvent event = new UpdateNetStatusEvent();
    event.setNetConnect(connected);
    EventBus.getDefault().post(event);
  }

  /**
   * 同意隐私政策后初始化
   */
  public void initApp() {
    // The third argument asks the WeChat SDK to check the app signature.
    wxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
    wxApi.registerApp(WX_APP_ID);
    JPushInterface.setDebugMode(false);
    JPushInterface.init(this);
    JVerificationInterface.init(this);
  }

  public boolean isLoggedIn() {
    return SessionManager.currentUser != null;
  }

  public Activity getCurrentActivity() {
    return currentActivity;
  }

  /**
   * 防止重复点击
   *
   * @return true = 间隔内的重复点击
   */
  public boolean isFastClick(long interval) {
    // For example, with interval 500 and lastClickTime 1000: at now 1300 the gap is 300 < 500, so
    // it returns true and the window is not moved. At 1600 the gap is 600, so it returns false and
    // lastClickTime becomes 1600.
    long now = System.currentTimeMillis();
    if (now - lastClickTime < interval) return true;
    lastClickTime = now;
    return false;
  }
}
