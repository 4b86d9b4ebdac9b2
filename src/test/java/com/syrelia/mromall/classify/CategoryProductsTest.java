/*
 * Opens the wrench category list and checks its sort controls, the grid switch and the cart
 * shortcut. Each check waits on the prices or titles that the product list shows.
 */
package com.syrelia.mromall.classify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.syrelia.mromall.AppDriver;
import com.syrelia.mromall.ui.view.MainActivity;
import com.syrelia.mromall.ui.view.classify.ClassifyProductActivity;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J22: a level-2 category's products, sorted by price both ways and by sales, shown as a grid; the cart icon goes to Main[Cart]. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Flows.SCREEN)
public class CategoryProductsTest {

  @BeforeClass
  public static void startServer() {
    AppDriver.server();
  }

  @Test
  public void sortsTogglesTheGridAndGoesToTheCart() {
    ClassifyProductActivity list = Flows.categoryList("扳手");
    assertEquals("扳手", list.mTitleTV.getText().toString());
    RecyclerView rv = list.productFragment.mRecyclerView;

    // The first price tap sorts ascending and the second reverses the order; the seeded category
    // holds two products, priced 12.5 and 39.9.
    Flows.click(list.mSalePriceFL);
    assertEquals(Arrays.asList("¥12.5", "¥39.9"), Flows.waitForOrder(rv, "¥", "¥12.5", "¥39.9"));
    Flows.click(list.mSalePriceFL);
    Flows.waitForOrder(rv, "¥", "¥39.9", "¥12.5");
    // In this data, sorting by sales puts the cheaper product first again.
    Flows.click(list.mSaleNumTV);
    Flows.waitForOrder(rv, "¥", "¥12.5", "¥39.9");

    // Toggling the list style swaps the layout manager for a staggered grid, and both titles must
    // still show.
    Flows.click(list.mListStyleIV);
    assertTrue(rv.getLayoutManager() instanceof StaggeredGridLayoutManager);
    Flows.waitForCount(rv, "扳手", 2);

    Flows.click(list.mCartFL);
    MainActivity main = Flows.next(MainActivity.class);
    // Index 2 of the main pager is the cart page.
    assertEquals(2, main.mMainNVP.getCurrentItem());
  }
}
