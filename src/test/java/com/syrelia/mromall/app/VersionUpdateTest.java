package com.syrelia.mromall.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.syrelia.mromall.AppDriver;
import com.syrelia.mromall.R;
import com.syrelia.mromall.service.AppUpdateService;
import com.syrelia.mromall.service.AppVersionService;
import com.syrelia.mromall.ui.view.MainActivity;
import com.syrelia.mromall.utils.SPUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J86: the version check that the home screen asks for finds 1.2.0; 更新 downloads it from the server and installs it.
 * Mine 版本更新 asks the server each time, also for a version the user closed.
 */
@RunWith(RobolectricTestRunner.class)
public class VersionUpdateTest {

  @BeforeClass
  public static void startServer() {
    AppDriver.server();
  }

  @Test
  public void newVersionIsOfferedDownloadedAndInstalled() {
    Context app = RuntimeEnvironment.getApplication();
    MainActivity main = AppSteps.main();
    // MainActivity asks for the check (needCheckVersion); the version service's work is run as the system would
    assertTrue(main.needCheckVersion);
    // the window has focus, as on a phone once the screen shows
    main.onWindowFocusChanged(true);
    // Runs the version service's work directly, as the system would run it, with an empty intent.
    Robolectric.setupService(AppVersionService.class).onHandleWork(new Intent());
    // The popup shows once the server's answer is in; this can take up to 15 s.
    assertTrue(AppDriver.waitFor(() -> main.updatePopup != null && main.updatePopup.isShowing(), 15000));
    View popup = main.updatePopup.getContentView();
    assertEquals("1.2.0", ((TextView) popup.findViewById(R.id.tv_version)).getText().toString());
    // the button whose tap downloads says so
    assertEquals("立即更新", ((TextView) popup.findViewById(R.id.updata_cancel_btn)).getText().toString());

    // Both storage and install permission are granted before the tap, so the tap starts the
    // download rather than asking for them.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
    popup.findViewById(R.id.updata_cancel_btn).performClick();
    // The download runs in AppUpdateService. It is only queued, so it is created and started by
    // hand below.
    Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    assertNotNull("download started", download);
    // startId 1 matches a first start of the service.
    Robolectric.buildService(AppUpdateService.class, download).create().startCommand(0, 1);
    assertTrue(AppSteps.toasted("下载成功"));
    // The installer is recognised by the APK MIME type of its intent.
    Intent install = AppSteps.nextIntentOfType("application/vnd.android.package-archive");
    assertNotNull("installer opened", install);
  }

  private static View checkFromMine(MainActivity main) {
    AppSteps.tapMineItem(main, R.string.mine_version_update);
    assertTrue(AppDriver.waitFor(() -> main.updatePopup != null && main.updatePopup.isShowing(), 10000));
    return main.updatePopup.getContentView();
  }

  @Test
  public void mineVersionUpdateAsksTheServer() {
    // Resets the server so the version records are as seeded.
    AppDriver.server.reset();
    // 1.2.0 is not yet published for Android
    AppDriver.server.withState(st -> { st.find("appVersions", "id", "2").addProperty("platform", 1); return null; });
    // Platform 1 hides 1.2.0 from the Android check; platform 2 below publishes it.
    MainActivity main = AppSteps.main();
    main.onWindowFocusChanged(true);
    View popup = checkFromMine(main);
    assertEquals(AppSteps.str(R.string.pingg_no_update), ((TextView) popup.findViewById(R.id.tv_updata_info)).getText().toString());
    popup.findViewById(R.id.iv_version_close).performClick();

    // published now: offered before any automatic check; closing it is remembered
    AppDriver.server.withState(st -> { st.find("appVersions", "id", "2").addProperty("platform", 2); return null; });
    // The manual check offers 1.2.0 without waiting for an automatic check.
    popup = checkFromMine(main);
    assertEquals("1.2.0", ((TextView) popup.findViewById(R.id.tv_version)).getText().toString());
    popup.findViewById(R.id.iv_version_close).performClick();
    // Closing stores the offered version under version_cancel.
    assertEquals("1.2.0", SPUtil.get("version_cancel", ""));

    // the manual check still offers the closed version, and 更新 downloads it
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
    popup = checkFromMine(main);
    // The manual check ignores version_cancel and offers 1.2.0 again.
    assertEquals("1.2.0", ((TextView) popup.findViewById(R.id.tv_version)).getText().toString());
    popup.findViewById(R.id.updata_cancel_btn).performClick();
    assertNotNull("download started", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
  }
}
