/*
 * Walks the app from the welcome screen through the privacy popup, the guide, the login screen and
 * the guest entry to the main screen, then across its four tabs. It prints each screen's texts and
 * picture path through AppDriver. Each step clicks a view, and AppDriver.next then returns the
 * activity that click started, so the steps must run in this order. The server from startServer
 * serves the whole run and is stopped at its end.
 */
package com.syrelia.mromall;

import android.app.Activity;
import android.view.View;

import com.syrelia.mromall.ui.view.MainActivity;
import com.syrelia.mromall.ui.view.WelcomeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (mvn -q test -Dtest=AppRun): starts the app as a device would, against the stand-in
 * mall server, taps through the start and prints, for each screen, its texts; pictures go to target/screenshots/.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {

  @BeforeClass
  public static void startServer() {
    AppDriver.server();
  }

  @Test
  public void run() throws Exception {
    WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
    // The popup appears only after setup returns, so the test polls for up to 15 s before showing
    // or clicking it; the null check covers the time before the field is set.
    AppDriver.waitFor(() -> welcome.policyPopup != null && welcome.policyPopup.isShowing(), 15000);
    show(welcome, "1-welcome");
    show(welcome.policyPopup.getContentView(), "2-privacy-policy");
    welcome.policyPopup.getContentView().findViewById(R.id.tv_confirm).performClick();
    AppDriver.waitFor(welcome::isFinishing, 10000);
    Activity guide = AppDriver.next();
    show(guide, "3-guide");
    guide.findViewById(R.id.activity_guide_use_tv).performClick();
    Activity login = AppDriver.next();
    show(login, "4-login");
    login.findViewById(R.id.tv_tourist_use).performClick();
    Activity main = AppDriver.next();
    // The condition never holds, so waitFor just lets 3 s pass and the home tab has time to load
    // its content before its picture is taken.
    AppDriver.waitFor(() -> false, 3000);
    show(main, "5-main-home");
    String[] tabs = {"5-main-home", "6-main-classify", "7-main-cart", "8-main-mine"};
    // The loop starts at 1 because tab 0 was already shown above; passing false to setCurrentItem
    // switches pages without the animation.
    for (int i = 1; i < tabs.length; i++) {
      ((MainActivity) main).mMainNVP.setCurrentItem(i, false);
      AppDriver.waitFor(() -> false, 2000);
      show(main, tabs[i]);
    }
    AppDriver.server.stop();
  }

  private static void show(Activity activity, String name) throws Exception {
    System.out.println("== " + name + ": " + activity.getClass().getSimpleName());
    show(activity.getWindow().getDecorView(), name);
  }

  private static void show(View view, String name) throws Exception {
    System.out.println("   texts: " + AppDriver.texts(view));
    System.out.println("   picture: " + AppDriver.screenshot(view, name));
  }
}
