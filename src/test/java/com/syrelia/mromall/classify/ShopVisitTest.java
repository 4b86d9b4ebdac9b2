/*
 * Enters a shop through the shop search and checks the shop's header, its product tab sorted by
 * price and its group tab. It ends on the product screen of one parent group.
 */
package com.syrelia.mromall.classify;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.syrelia.mromall.AppDriver;
import com.syrelia.mromall.ui.view.classify.shop.ClassifyShopActivity;
import com.syrelia.mromall.ui.view.classify.shop.ShopClassifyFragment;
import com.syrelia.mromall.ui.view.classify.shop.ShopProductFragment;
import com.syrelia.mromall.ui.view.classify.shop.ShopStoreActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J26: a shop's header and scores, its products sorted by price, its groups; a group opens the shop category screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Flows.SCREEN)
public class ShopVisitTest {

  @BeforeClass
  public static void startServer() {
    AppDriver.server();
  }

  @Test
  public void headerProductsAndGroups() {
    ShopStoreActivity shop = Flows.shop("自营", "MRO自营旗舰店");
    // The three score views are joined with spaces so that one comparison covers all of them, in
    // the order product info, service, delivery.
    assertEquals("4.9 4.8 4.9", shop.mProductInfoTV.getText() + " " + shop.mServiceTV.getText() + " " + shop.mDeliveryTV.getText());
    assertEquals("关注店铺", shop.mCollectProductTV.getText().toString());

    ShopProductFragment products = Flows.fragment(shop, ShopProductFragment.class);
    // All four of the shop's products show before any sorting.
    Flows.waitForCount(products.mRecyclerView, "¥", 4);
    // One tap on this shop list's price control is enough to sort ascending.
    Flows.click(products.mShopPriceTV);
    Flows.waitForOrder(products.mRecyclerView, "¥", "¥12.5", "¥25.0", "¥39.9", "¥45.0");

    Flows.click(shop.mClassifyProductTV);
    View groups = Flows.fragment(shop, ShopClassifyFragment.class).mRootView;
    // An empty part takes every text on the group page, so the parents and their children must
    // appear exactly in this order.
    Flows.waitForOrder(groups, "", "工具专区", "扳手", "劳保专区", "手套", "安全帽");
    Flows.tap(groups, "劳保专区");
    ClassifyShopActivity category = Flows.next(ClassifyShopActivity.class);
    assertEquals("劳保专区", category.mTitleTV.getText().toString());
    // The parent group's screen lists two products.
    Flows.waitForCount(category.productFragment.mRootView, "¥", 2);
  }
}
