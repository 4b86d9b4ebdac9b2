/*
 * Base screen for the app's MVVM activities. onCreate sets up shared context references, registers
 * the instance in ActivityStack, styles the system bars, inflates the subclass layout, binds views
 * with ButterKnife, registers with EventBus and obtains a ViewModel of the subclass's type
 * argument. Subclasses plug in through getLayoutId and the initData, initParams and
 * isLightStatusBar hooks, and must set the public flags before the onCreate step that reads them.
 * onDestroy undoes these registrations, and once ActivityStack is empty it stops the version-check
 * service that startVersionCheck may have enqueued. A press outside a focused EditText hides the
 * soft keyboard.
 */
package com.syrelia.mromall.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.app.JobIntentService;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;

import com.syrelia.mromall.R;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.syrelia.mromall.app.MyApp;
import com.syrelia.mromall.service.AppVersionService;
import com.syrelia.mromall.widget.CustomProgressDialog;

import java.lang.reflect.ParameterizedType;

import androidx.lifecycle.ViewModelProviders;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

import unnamed.ActivityStack;
import unnamed.AppUtils;
import unnamed.BaseView;
import unnamed.BaseViewModel;
import androidx.core.content.ContextCompat;
import unnamed.Logger;
import unnamed.RomChecker;
import unnamed.StatusBarUtil;
import unnamed.TrackingUtil;

public abstract class MVVMBaseActivity<T extends BaseViewModel> extends RxAppCompatActivity implements BaseView, View.OnClickListener {

    /**
     * Set to this in onCreate, as are the other context and inflater references below, so they are
     * null until then.
     */
    public Activity activity;
    public MyApp app;
    public Context context;
    public CustomProgressDialog progressDialog;
    public LayoutInflater layoutInflater;
    //子类也用这些名字
    public Activity mActivity;
    public Context mContext;
    public LayoutInflater inflater;
    public ActivityStack activityStack;
    public String uuid;
    /**
     * Created in initViewModel; it stays null if the generic type argument cannot be resolved.
     */
    public T viewModel;
    public boolean isLoading;
    /**
     * Setting this true before registerEventBus runs, for example in initData, skips EventBus.
     * registerEventBus also sets it when registration throws.
     */
    public boolean eventBusDisabled;
    /**
     * When this is true before initUuid runs in onCreate, uuid is left null.
     */
    public boolean uuidDisabled;
    /**
     * Defaults to false. It must be true by the end of afterInit for startVersionCheck to enqueue
     * the service.
     */
    public boolean needCheckVersion;

    /**
     * Returns false for a null or non-EditText view. Otherwise it returns true unless the touch
     * lies strictly inside the view's on-window bounds. Example: an EditText at (100, 200) sized
     * 300x50 spans x 100..400 and y 200..250. A touch at (150, 220) is inside and gives false; one
     * at (100, 220) is on the edge and gives true.
     */
    public final boolean isTouchOutside(View view, MotionEvent event) {
        if (view == null || !(view instanceof EditText)) {
            return false;
        }
        int[] viewLocation = new int[]{0, 0};
        view.getLocationInWindow(viewLocation);
        int viewLeft = viewLocation[0];
        int viewTop = viewLocation[1];
        int viewBottom = viewTop + view.getHeight();
        int viewRight = viewLeft + view.getWidth();
        return !(event.getX() > ((float) viewLeft) && event.getX() < ((float) viewRight) && event.getY() > ((float) viewTop) && event.getY() < ((float) viewBottom));
    }

    /**
     * setSystemUiVisibility replaces the whole flag set. true leaves only SYSTEM_UI_FLAG_VISIBLE
     * and false leaves only SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, overwriting whatever initStatusBar
     * set before.
     */
    public void setLightStatusBar(boolean islight){
        if(islight){
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }else{
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only the initial press is checked; moves and releases pass straight through.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            // isTouchOutside returns false for a null view, so getWindowToken is never called on
            // null here.
            if (isTouchOutside(view, event)) {
                hideKeyboard(view.getWindowToken());
            }
        }
        // The event is always forwarded, so hiding the keyboard does not consume the touch.
        return super.dispatchTouchEvent(event);
    }

    @Override
    public Resources getResources() {
        // Every call resets the configuration to defaults before returning, so settings such as
        // the system font scale are replaced by default values for this activity's resources.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    public final void hideKeyboard(IBinder token) {
        // The keyboard is hidden only when a window token exists and ActivityStack holds more than
        // two activities. With two or fewer this does nothing.
        if (token != null && ActivityStack.getInstance().getActivityCount() > 2) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The order of the steps below matters. ARouter injection comes before the hooks, so
        // @Autowired fields are filled for initData. context is assigned before initStatusBar
        // reads it. initData and initParams run before setContentView and registerEventBus, so
        // they can set eventBusDisabled or uuidDisabled. ButterKnife binds only after the layout
        // exists, and startVersionCheck runs last so any earlier step can set needCheckVersion.
        super.onCreate(savedInstanceState);
        //填充@Autowired字段
        ARouter.getInstance().inject(this);
        this.context = this;
        this.activity = this;
        app = MyApp.getInstance();
        layoutInflater = LayoutInflater.from(this);
        mActivity = activity;
        mContext = context;
        inflater = layoutInflater;
        activityStack = ActivityStack.getInstance();
        // The stack's count drives hideKeyboard's threshold and stopVersionService's empty check.
        activityStack.addActivity(this);
        initStatusBar();
        initData(savedInstanceState);
        initParams();
        setContentView(getLayoutId());
        registerEventBus();
        // Must follow setContentView because the bound views have to exist already.
        ButterKnife.bind(activity);
        initUuid();
        initViewModel();
        initCrashCheck();
        initTracking();
        initFeedback();
        afterInit();
        startVersionCheck();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with TrackingUtil.onResume in onResume.
        TrackingUtil.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        TrackingUtil.onResume(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Guarded because pages without @Subscribe methods were never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
            this.progressDialog = null;
        }

        // Removing this activity first lets stopVersionService see a size of zero when this was
        // the last one.
        activityStack.removeActivity(this);
        stopVersionService();
    }

    @Override
    public void onClick(View v) {
        if (MyApp.getInstance().isFastClick(400L)) {

        }
    }

    /**
     * Hook that runs before setContentView; savedInstanceState is null on a first launch.
     */
    public void initData(Bundle savedInstanceState) {

    }

    public void initParams() {

    }

    /**
     * Passed to setContentView in onCreate.
     */
    public abstract int getLayoutId();

    public void initViewModel() {
        try {
            // Reads the first type argument of the direct superclass, so it resolves when a
            // subclass is declared as, say, FooActivity extends MVVMBaseActivity<FooViewModel>.
            // Any exception from the casts is printed and viewModel stays null.
            this.viewModel = (T) ViewModelProviders.of(this)
                    .get((Class) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void registerEventBus() {
        // The isRegistered check keeps a second call from registering twice.
        if (!eventBusDisabled && !EventBus.getDefault().isRegistered(this)) {
            try {
                EventBus.getDefault().register(this);
            } catch (EventBusException e) {
                // 没有@Subscribe方法的页面不注册
                eventBusDisabled = true;
            }
        }
    }

    public final void initUuid() {
        if (!uuidDisabled) {
            // A new random value per instance, so a recreated activity gets a different one.
            uuid = AppUtils.randomUuid();
        }
    }

    public boolean isLightStatusBar() {
        // Override to return true. initStatusBar passes this value to setLightStatusBar as its
        // last step.
        return false;
    }

    public void initStatusBar() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(ContextCompat.getColor(context, R.color.status_bar_color));
                getWindow().setNavigationBarColor(ContextCompat.getColor(context, R.color.nav_bar_color));
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // On API 23+ this sets the light-status-bar flag, which the final
                // setLightStatusBar call then replaces.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                getWindow().setStatusBarColor(ContextCompat.getColor(context, R.color.status_bar_color));
            }

            if (RomChecker.getRomType() == RomChecker.RomType.MIUI) { //MIUI判断
                StatusBarUtil.setMiuiStatusBarDarkMode(getWindow(), true);
            } else if (RomChecker.getRomType() == RomChecker.RomType.FLYME) {
                StatusBarUtil.setFlymeStatusBarDarkMode(getWindow(), true);
            }

            // Clears FLAG_SECURE so the window's content can be captured.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
            setLightStatusBar(isLightStatusBar());
        } catch (Exception e) {
            // Any failure while styling is printed and onCreate carries on.
            e.printStackTrace();
        }
    }

    /**
     * 开启检测新版本服务
     */
    public void startVersionCheck() {
        // Runs only when needCheckVersion is set and no service named AppVersionService is
        // running. JobIntentService needs the same job id on every enqueue for one service class,
        // so keep 8 consistent.
        if (needCheckVersion && !AppUtils.isServiceRunning(this, "AppVersionService")) {
            Logger.debug("MVVMBaseActivity", "开启APP检测服务");
            JobIntentService.enqueueWork(getApplication(), AppVersionService.class, 8, new Intent());
        }
    }

    public final void stopVersionService() {
        // 没有Activity时关闭版本检测服务
        if (ActivityStack.getInstance().activities.size() == 0
                && AppUtils.isServiceRunning(this, "AppVersionService")) {
            // Reached only when no activity remains and the service is running; a failure to stop
            // is printed, not rethrown.
            try {
                stopService(new Intent(getApplication(), AppVersionService.class));
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    }
}
