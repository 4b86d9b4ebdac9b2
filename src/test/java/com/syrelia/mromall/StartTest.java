/*
 * Checks the first-launch privacy popup on WelcomeActivity: launchToPolicy builds the screen and
 * waits for the popup, and each test then taps one of its two buttons. Agreeing must store
 * agree_policy as 1, finish the welcome screen and start GuideActivity. Declining must finish it
 * without storing anything or starting another screen.
 */
package com.syrelia.mromall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.syrelia.mromall.ui.view.GuideActivity;
import com.syrelia.mromall.ui.view.WelcomeActivity;
import com.syrelia.mromall.utils.SPUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J01: the first launch shows the privacy popup; agreeing leads to the guide, declining goes nowhere. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

  @BeforeClass
  public static void startServer() {
    AppDriver.server();
  }

  private static WelcomeActivity launchToPolicy() {
    WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
    // The popup is shown after setup returns, so this waits for up to 15 s, and the assert message
    // names the step that failed.
    assertTrue("policy popup shown", AppDriver.waitFor(() -> welcome.policyPopup != null && welcome.policyPopup.isShowing(), 15000));
    return welcome;
  }

  @Test
  public void agreeingOnFirstLaunchReachesTheGuide() {
    WelcomeActivity welcome = launchToPolicy();
    welcome.policyPopup.getContentView().findViewById(R.id.tv_confirm).performClick();
    assertEquals(1, SPUtil.get("agree_policy", 0));
    assertTrue(AppDriver.waitFor(welcome::isFinishing, 10000));
    Activity next = AppDriver.next();
    assertTrue(String.valueOf(next), next instanceof GuideActivity);
    // a dot per page in the bar that the last page swaps for the start button
    GuideActivity guide = (GuideActivity) next;
    // Four dots means four guide pages, so index 3 below is the last page, where the dot bar hides
    // and the start button shows.
    assertEquals(4, guide.mPointLL.getChildCount());
    assertTrue(guide.mPointLL.isShown());
    assertFalse(guide.mUseTV.isShown());
    guide.mViewPager.setCurrentItem(3);
    assertFalse(guide.mPointLL.isShown());
    assertTrue(guide.mUseTV.isShown());
  }

  @Test
  public void decliningKeepsTheAppFromGoingOn() {
    WelcomeActivity welcome = launchToPolicy();
    welcome.policyPopup.getContentView().findViewById(R.id.tv_cancel).performClick();
    assertTrue(welcome.isFinishing());
    assertEquals(0, SPUtil.get("agree_policy", 0));
    // The condition never holds, so waitFor returns false after 500 ms; any delayed screen start
    // would have happened by then, before next is checked for null.
    assertFalse(AppDriver.waitFor(() -> false, 500));
    assertNull(AppDriver.next());
  }
}
