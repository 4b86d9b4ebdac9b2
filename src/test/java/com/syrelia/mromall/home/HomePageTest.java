package com.syrelia.mromall.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syrelia.mromall.AppDriver;
import com.syrelia.mromall.R;
import com.syrelia.mromall.ui.view.HomeFragment;
import com.syrelia.mromall.ui.view.HomeTopFragment1;
import com.syrelia.mromall.ui.view.MainActivity;
import com.syrelia.mromall.ui.view.account.OneClickLoginActivity;
import com.syrelia.mromall.ui.view.classify.ClassifyProductActivity;
import com.syrelia.mromall.ui.view.classify.search.ClassifySearchActivity;
import com.syrelia.mromall.ui.view.classify.search.ClassifySearchKeyActivity;
import com.syrelia.mromall.ui.view.home.HomeProductFragment;
import com.syrelia.mromall.ui.view.home.product.ProductDetailActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J11 browse the home page, J12 open its shortcuts (banner, hot word, brand). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomePageTest {

  /**
   * Started once for the class; the reset after each test undoes the hot word and floor changes
   * made below.
   */
  @BeforeClass
  public static void startServer() {
    AppDriver.server();
  }

  @After
  public void resetServer() {
    AppDriver.server.reset();
  }

  @Test
  public void homeShowsBannersWordsBrandsAndFloorFeedsAndRefreshes() {
    MainActivity main = HomeSteps.guestMain();
    HomeFragment home = HomeSteps.home(main);
    HomeTopFragment1 top = HomeSteps.top(main);
    // the shown banners of the carousel type, by sort (the offline one is left out)
    assertEquals(4, top.mBannerLayout.urls.size());
    // Index 1 holds banner-1.png, so the list must follow the seeded sort order.
    assertTrue(top.mBannerLayout.urls.get(1).endsWith("banner-1.png"));
    assertEquals(Arrays.asList("扳手", "手套", "安全帽", "插座"), AppDriver.texts(top.mHotWordsLL));
    assertEquals(3, top.mBrandRecyclerView.getAdapter().getItemCount());

    // floor tabs, each with a two-column feed of its products on sale (the strip shows once the top scrolls away)
    home.mAppBarLayout.setExpanded(false, false);
    // The condition never becomes true, so this only pauses 300 ms for the collapse and the tab
    // strip to settle.
    AppDriver.waitFor(() -> false, 300);
    List<String> tabs = AppDriver.texts(home.mRecommendMI);
    assertTrue(tabs.toString(), tabs.containsAll(Arrays.asList("精选推荐", "劳保专区", "电工专区")));
    HomeProductFragment first = (HomeProductFragment) home.fragments.get(0);
    // Five is the seeded count for the first floor; changing the seed changes this and the
    // load-more check below.
    assertTrue(AppDriver.waitFor(() -> first.productList.size() == 5, 15000));
    // the feed shows its cards, not the empty view
    assertTrue(AppDriver.waitFor(() -> first.mRecommendRV.getChildCount() > 0, 5000));
    assertTrue(first.mRecommendRV.isShown());
    assertFalse(first.mEmptyView.isShown());
    home.mRecommendVP.setCurrentItem(2);
    HomeProductFragment third = (HomeProductFragment) home.fragments.get(2);
    assertTrue(AppDriver.waitFor(() -> third.productList.size() == 2, 15000));
    assertEquals("1008", third.productList.get(0).getProductId());

    // load more on the first floor: the second page is empty, nothing is repeated
    first.mRefreshLayout.autoLoadMore();
    // pageNum reaches 2 even though that page is empty, and the list stays at five: an empty page
    // appends nothing.
    assertTrue(AppDriver.waitFor(() -> first.pageNum == 2 && !first.mRefreshLayout.isLoading(), 15000));
    assertEquals(5, first.productList.size());

    // pull to refresh picks up what the server now holds
    AppDriver.server.withState(st -> {
      JsonObject w = new JsonObject();
      w.addProperty("hotWordName", "劳保鞋");
      w.addProperty("sort", 0);
      // Sort 0 puts the new word first, as the child-0 check below expects; the list grows from
      // four words to five.
      return st.insert("hotWords", w);
    });
    // and floor 2 gets a product: the rebuilt floor pages are the ones shown
    AppDriver.server.withState(st -> {
      // The stored floor row is changed in place; withState needs a return value, hence null.
      st.find("floors", "floorName", "劳保专区").getAsJsonArray("productIds").add("1001");
      return null;
    });
    home.mRefreshLayout.autoRefresh();
    assertTrue(AppDriver.waitFor(() -> top.wordsList.size() == 5, 15000));
    assertEquals("劳保鞋", ((TextView) top.mHotWordsLL.getChildAt(0).findViewById(R.id.key_tv)).getText().toString());
    // A refresh replaces the floor fragments, so identity with the old one tells a rebuilt list
    // from an updated one.
    assertTrue(AppDriver.waitFor(() -> home.fragments.get(0) != first, 15000));
    home.mRecommendVP.setCurrentItem(1);
    HomeProductFragment second = (HomeProductFragment) home.fragments.get(1);
    assertTrue(AppDriver.waitFor(() -> second.productList.size() == 4, 15000));
    // The new floor-2 fragment must be attached and visible, not an instance from before the
    // refresh.
    assertTrue(second.isAdded() && second.getView().isShown());

    // the top bar: the search field opens the keyword search; the drawer asks a guest to log in
    home.mSearchTV.performClick();
    AppDriver.nextIntent(ClassifySearchKeyActivity.class);
    home.mAppDrawerIV.performClick();
    AppDriver.nextIntent(OneClickLoginActivity.class);
  }

  @Test
  public void shortcutsOpenTheirScreens() {
    MainActivity main = HomeSteps.guestMain();
    HomeTopFragment1 top = HomeSteps.top(main);

    // banner 2 (jumpId 1): the category list of its category (oneId 2: its three products)
    top.mBannerLayout.onBannerItemClickListener.onItemClick(1);
    ClassifyProductActivity list = AppDriver.next(ClassifyProductActivity.class);
    assertEquals("劳保用品", list.mTitleTV.getText().toString());
    assertTrue(AppDriver.waitFor(() -> list.productFragment.productList.size() == 3, 15000));

    // banner 3 (jumpId 3): the product; a second tap within 400 ms is dropped
    AppDriver.waitFor(() -> false, 450);
    top.mBannerLayout.onBannerItemClickListener.onItemClick(2);
    top.mBannerLayout.onBannerItemClickListener.onItemClick(2);
    assertEquals("1001", AppDriver.nextIntent(ProductDetailActivity.class).getStringExtra("id"));
    // Nothing further was started: the second tap, within 400 ms, was dropped.
    assertNull(shadowOf(main.getApplication()).getNextStartedActivity());

    // a hot word searches that word, a brand tile searches the brand
    top.mHotWordsLL.getChildAt(1).findViewById(R.id.key_tv).performClick();
    assertEquals("手套", AppDriver.nextIntent(ClassifySearchKeyActivity.class).getStringExtra("value"));
    // Position 1 is 史丹利; the brand search carries the name as "value".
    top.mBrandRecyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
    assertEquals("史丹利", AppDriver.nextIntent(ClassifySearchActivity.class).getStringExtra("value"));
  }
}
