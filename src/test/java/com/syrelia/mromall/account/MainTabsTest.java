package com.syrelia.mromall.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.syrelia.mromall.AppDriver;
import com.syrelia.mromall.ui.view.MainActivity;
import com.syrelia.mromall.ui.view.MineFragment;

import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** MainActivity: after login, tapping its four tabs shows home, classify, cart and mine with their first content. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

  @BeforeClass
  public static void startServer() {
    AppDriver.server();
  }

  @Before
  public void reset() {
    Account.reset();
  }

  @Test
  public void theFourTabsShowTheirContent() {
    MainActivity main = AppDriver.main();
    assertTrue(tab(main, 0).contains("扳手"));             // home: hot words
    assertTrue(tab(main, 1).contains("手动工具"));          // classify: first-level categories
    assertTrue(String.join("|", tab(main, 2)).contains("星湖街328号"));  // cart: the user's delivery address
    tab(main, 3);
    // The cast comes after tab(main, 3), which has shown the mine page.
    MineFragment mine = (MineFragment) main.fragments.get(3);
    assertEquals(View.VISIBLE, mine.mUserNameLL.getVisibility());   // mine: the logged-in header
    assertEquals("采购小王", mine.mNickNameTV.getText().toString());
  }

  /** Taps tab i as the user does and answers the texts its page then shows. */
  private static List<String> tab(MainActivity main, int i) {
    // A tap on the tab view, not setCurrentItem, so the tab bar's link to the pager is tested too.
    main.mTabContainer.tabViews.get(i).performClick();
    // A pause of 3 s so the page's requests can answer before its texts are read.
    AppDriver.waitFor(() -> false, 3000);
    // The tap must have moved the pager to page i.
    assertEquals(i, main.mMainNVP.getCurrentItem());
    return AppDriver.texts(main.fragments.get(i).getView());
  }
}
