package com.syrelia.mromall.user1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.syrelia.mromall.AppDriver;
import com.syrelia.mromall.R;
import com.syrelia.mromall.ui.view.user.more.SettingActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** J61: Settings' local items: the notification switch leads to the system settings, the image cache is cleared,
 * "rate the app" opens the market. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LocalSettingsTest {

  @BeforeClass
  public static void startServer() {
    AppDriver.server();
  }

  private static Intent nextIntent() {
    // Waits up to 5 s for a started activity. getNextStartedActivity consumes it, so each call
    // returns the next one.
    AppDriver.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 5000);
    return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
  }

  @Test
  public void notificationsCacheAndMarket() throws Exception {
    // 3 KB of pictures in the image cache (Glide's disk cache folder)
    File cache = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image_manager_disk_cache");
    cache.mkdirs();
    // Writes 3 KB into the image cache, so the shown cache size starts with "3".
    try (FileOutputStream out = new FileOutputStream(new File(cache, "pic.0"))) {
      out.write(new byte[3 * 1024]);
    }
    SettingActivity settings = Steps.settings();
    String pkg = settings.getPackageName();

    // notifications are on here: the switch asks to turn them off and opens the app's system settings
    settings.mNotifyIV.performClick();
    View popup = Steps.popup();
    assertTrue(Steps.texts(popup).contains(Steps.str(R.string.notify_disable_tips)));
    // Confirming opens this app's page in the system settings, not the app's own screen.
    popup.findViewById(R.id.tv_logout_confirm).performClick();
    Intent system = nextIntent();
    assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, system.getAction());
    assertEquals("package:" + pkg, system.getData().toString());

    // clear the cache
    assertTrue(settings.mCacheTV.getText().toString(), settings.mCacheTV.getText().toString().startsWith("3"));
    settings.mClearCacheLL.performClick();
    // After clearing, the size reads "0B" and the cached file is gone.
    assertTrue(AppDriver.waitFor(() -> "0B".contentEquals(settings.mCacheTV.getText()), 10000));
    assertFalse(new File(cache, "pic.0").exists());

    // rate the app: no known market is installed, so the plain market link is opened
    settings.mAppShareLL.performClick();
    Intent market = nextIntent();
    assertEquals(Intent.ACTION_VIEW, market.getAction());
    assertEquals("market://details?id=" + pkg, market.getData().toString());
  }
}
