/*
 * Opens a shop's own search and checks that an empty keyword is refused. It then follows the
 * suggestions for a typed character into the result screen for one product.
 */
package com.syrelia.mromall.classify;

import static org.junit.Assert.assertEquals;

import com.syrelia.mromall.AppDriver;
import com.syrelia.mromall.ui.view.classify.shop.ShopSearchLikeActivity;
import com.syrelia.mromall.ui.view.classify.shop.ShopSearchResActivity;
import com.syrelia.mromall.ui.view.classify.shop.ShopStoreActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** J29: inside a shop an empty keyword is refused; typing lists the shop's matching products; one opens its results. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Flows.SCREEN)
public class ShopSearchTest {

  @BeforeClass
  public static void startServer() {
    AppDriver.server();
  }

  @Test
  public void suggestionsOfTheShopOpenTheirResults() {
    ShopStoreActivity shop = Flows.shop("自营", "MRO自营旗舰店");
    Flows.click(shop.mShopSearchLL);
    ShopSearchLikeActivity search = Flows.next(ShopSearchLikeActivity.class);
    // Here the empty string itself is tried, and the shop search answers with its own toast text.
    Flows.search(search.mSearchKeyET, "");
    assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

    // Setting the text alone brings up suggestions, and this single character matches three of the
    // shop's product names.
    search.mSearchKeyET.setText("手");
    Flows.waitForTexts(search.mRecyclerView, "世达 双头开口扳手", "史丹利 活动扳手 10寸", "3M 防割手套");
    Flows.tap(search.mRecyclerView, "史丹利 活动扳手 10寸");
    ShopSearchResActivity results = Flows.next(ShopSearchResActivity.class);
    // The result screen takes the tapped suggestion's full name as its keyword and finds only that
    // product.
    assertEquals("史丹利 活动扳手 10寸", results.mSearchKeyTV.getText().toString());
    Flows.waitForCount(results.mRecyclerView, "¥", 1);
    Flows.waitForTexts(results.mRecyclerView, "¥39.9");
  }
}
