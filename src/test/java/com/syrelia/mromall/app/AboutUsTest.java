/*
 * Logs in as the seeded user, taps the Mine tab's about-us item through AppSteps, and expects the
 * next started screen to be AboutUsActivity with a version label.
 */
package com.syrelia.mromall.app;

import static org.junit.Assert.assertTrue;

import com.syrelia.mromall.AppDriver;
import com.syrelia.mromall.R;
import com.syrelia.mromall.ui.view.MainActivity;
import com.syrelia.mromall.ui.view.user.more.AboutUsActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J84: 关于我们 of the Mine tab's business group opens the about page (the page itself: home/InfoPagesTest). */
@RunWith(RobolectricTestRunner.class)
public class AboutUsTest {

  @BeforeClass
  public static void startServer() {
    AppDriver.server();
  }

  @Test
  public void mineOpensAboutUs() {
    MainActivity main = AppSteps.main();
    AppSteps.tapMineItem(main, R.string.mine_about_us);
    AboutUsActivity about = AppDriver.next(AboutUsActivity.class);
    // Only the V prefix is checked, so any version number passes.
    assertTrue(about.mVersionTV.getText().toString().startsWith("V"));
  }
}
