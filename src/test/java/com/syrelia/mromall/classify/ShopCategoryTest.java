/*
 * Enters a shop found by keyword and opens one group's product screen from the shop's group page.
 * It then switches group through that screen's drawer and sorts the new group's products by price.
 */
package com.syrelia.mromall.classify;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.syrelia.mromall.AppDriver;
import com.syrelia.mromall.ui.view.classify.shop.ClassifyShopActivity;
import com.syrelia.mromall.ui.view.classify.shop.ShopClassifyFragment;
import com.syrelia.mromall.ui.view.classify.shop.ShopStoreActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J28: a shop group's products; the drawer switches to the parent group, whose products sort by price. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Flows.SCREEN)
public class ShopCategoryTest {

  @BeforeClass
  public static void startServer() {
    AppDriver.server();
  }

  @Test
  public void aGroupThenAnotherFromTheDrawer() {
    ShopStoreActivity shop = Flows.shop("自营", "MRO自营旗舰店");
    Flows.click(shop.mClassifyProductTV);
    View groups = Flows.fragment(shop, ShopClassifyFragment.class).mRootView;
    Flows.waitForTexts(groups, "手套");
    Flows.tap(groups, "手套");
    ClassifyShopActivity category = Flows.next(ClassifyShopActivity.class);
    assertEquals("手套", category.mTitleTV.getText().toString());
    View list = category.productFragment.mRootView;
    // The child group's screen shows one priced product, the glove.
    Flows.waitForCount(list, "¥", 1);
    Flows.waitForCount(list, "防割手套", 1);

    Flows.click(category.mSaleScreenFL);
    // The drawer lists each parent group followed by its children, exactly in this order.
    Flows.waitForOrder(category.mScreenNameRV, "", "工具专区", "扳手", "劳保专区", "手套", "安全帽");
    Flows.tap(category.mScreenNameRV, "劳保专区");
    // Tapping a parent group retitles the same screen instead of opening a new one, so the list
    // view read below is still the same.
    Flows.waitForTexts(category.mTitleTV, "劳保专区");
    Flows.click(category.mSalePriceFL);
    Flows.click(category.mSalePriceFL);
    // Two price taps give descending order, as in the other sort tests; the parent group shows two
    // products.
    Flows.waitForOrder(list, "¥", "¥45.0", "¥25.0");
  }
}
