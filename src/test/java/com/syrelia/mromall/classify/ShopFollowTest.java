/*
 * Checks the shop follow button, first as a guest and then as the seeded user. After each tap it
 * counts the server's shopCollections rows for that user and shop.
 */
package com.syrelia.mromall.classify;

import static org.junit.Assert.assertEquals;

import com.syrelia.mromall.AppDriver;
import com.syrelia.mromall.ui.view.account.OneClickLoginActivity;
import com.syrelia.mromall.ui.view.classify.shop.ShopStoreActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * J27: a guest's tap on follow opens the one-click login; the user's follow stores the shop among the user's shop
 * collections, and tapping again unfollows it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Flows.SCREEN)
public class ShopFollowTest {

  @BeforeClass
  public static void startServer() {
    AppDriver.server();
  }

  /**
   * Counts the seeded user's collection rows for shopId; 0 or 1 is expected, so a duplicate row
   * would show up as 2.
   */
  private static int follows(String shopId) {
    return AppDriver.server.withState(st -> st.filter("shopCollections",
        c -> "U10001".equals(c.get("userCode").getAsString()) && shopId.equals(c.get("shopId").getAsString())).size());
  }

  @Test
  public void followAndUnfollow() {
    // Resetting makes the user start without following this shop.
    AppDriver.server.reset();
    // A guest's follow tap must open the one-click login rather than store anything.
    Flows.click(Flows.shop(Flows.guestMain(), "自营", "MRO自营旗舰店").mCollectProductTV);
    Flows.next(OneClickLoginActivity.class);

    ShopStoreActivity shop = Flows.shop("自营", "MRO自营旗舰店");
    // The shop this search opens has id 101 in the seeded data.
    assertEquals(0, follows("101"));

    // The first tap follows, changes the label and adds exactly one row.
    Flows.click(shop.mCollectProductTV);
    Flows.waitForTexts(shop.mCollectProductTV, "已关注");
    assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
    assertEquals(1, follows("101"));

    // A second tap on the same button unfollows and removes the row again.
    Flows.click(shop.mCollectProductTV);
    Flows.waitForTexts(shop.mCollectProductTV, "收藏");
    assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
    assertEquals(0, follows("101"));
  }
}
