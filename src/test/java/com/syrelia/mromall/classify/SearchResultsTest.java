/*
 * Follows one keyword from the history into product results, then a typed keyword into shop
 * results. Both result screens are ClassifySearchActivity, which holds the product list and the
 * shop list as separate fragments switched by its product and shop tabs. After back, the keyword
 * screen underneath is used again for the second search.
 */
package com.syrelia.mromall.classify;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.syrelia.mromall.AppDriver;
import com.syrelia.mromall.R;
import com.syrelia.mromall.ui.view.classify.search.ClassifySearchActivity;
import com.syrelia.mromall.ui.view.classify.search.ClassifySearchKeyActivity;
import com.syrelia.mromall.ui.view.classify.search.ProductSearchFragment;
import com.syrelia.mromall.ui.view.classify.search.ShopSearchFragment;
import com.syrelia.mromall.ui.view.classify.shop.ShopStoreActivity;
import com.syrelia.mromall.ui.view.home.product.ProductDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * J25: a history keyword's products, sorted by price, a product opening its detail; the shop tab's search lists the
 * shops selling the keyword; "进店" opens one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Flows.SCREEN)
public class SearchResultsTest {

  @BeforeClass
  public static void startServer() {
    AppDriver.server();
  }

  @Test
  public void productsByPriceThenShopsAndIntoOne() {
    // Resetting keeps the history's seeded keywords in place so that the tap below finds its row.
    AppDriver.server.reset();
    ClassifySearchKeyActivity keys = Flows.searchKeys();
    Flows.tap(keys.findViewById(R.id.activity_classify_search_key_history_ll), "扳手");
    ClassifySearchActivity products = Flows.next(ClassifySearchActivity.class);
    ProductSearchFragment list = Flows.fragment(products, ProductSearchFragment.class);
    Flows.waitForOrder(list.mRecyclerView, "¥", "¥12.5", "¥39.9");
    // The first tap sorts ascending, which matches the opening order, so only the second tap shows
    // a change, to descending.
    Flows.click(list.mSalePriceFL);
    Flows.click(list.mSalePriceFL);
    Flows.waitForOrder(list.mRecyclerView, "¥", "¥39.9", "¥12.5");
    // the shop tab searches the same word: the shop that sells these wrenches
    Flows.click(products.findViewById(R.id.activity_classify_search_shop_tv));
    Flows.waitForTexts(Flows.fragment(products, ShopSearchFragment.class).getView(), "MRO自营旗舰店", "进店");
    // The test returns to the product tab before tapping a product title, which opens that
    // product's detail screen.
    Flows.click(products.findViewById(R.id.activity_classify_search_product_tv));
    Flows.tap(list.mRecyclerView, "史丹利 史丹利 活动扳手 10寸");
    // The tapped product's id travels to the detail screen as the "id" extra, and it is 1002 in
    // the seeded data.
    assertEquals("1002", Flows.next(ProductDetailActivity.class).getIntent().getStringExtra("id"));
    // Back leaves the keyword screen in front, so its shop tab and field can be used next.
    Flows.click(products.findViewById(R.id.activity_classify_search_back_ll));

    // With the shop tab chosen, the search lists shops rather than products.
    Flows.click(keys.findViewById(R.id.activity_classify_search_key_shop_tv));
    Flows.search(keys.findViewById(R.id.activity_classify_search_key_et), "手套");
    ClassifySearchActivity shops = Flows.next(ClassifySearchActivity.class);
    View page = shops.findViewById(R.id.activity_classify_search_content_vp);
    // The part matches both shop names and each enter button. So this order proves there is one
    // button under each shop, in the server's order.
    Flows.waitForOrder(page, "店", "MRO自营旗舰店", "进店", "苏州五金专营店", "进店");

    // tapIn finds the second shop's row and taps that row's own enter button, not the first
    // shop's.
    Flows.tapIn(page, "苏州五金专营店", "进店");
    ShopStoreActivity shop = Flows.next(ShopStoreActivity.class);
    Flows.waitForTexts(shop.mShopNameTV, "苏州五金专营店");
  }
}
