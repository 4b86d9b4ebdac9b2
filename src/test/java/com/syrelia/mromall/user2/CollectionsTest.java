/*
 * Checks Mine's collections screen after one product collection and one shop collection are
 * inserted for the seeded user, with a reset before each test. The product tab lists two products
 * from fragment 0's list. After the 店铺 tab is tapped and the pager settles, fragment 1's list
 * holds two shops. Tapping the first shop's follow control cancels it: a toast appears, one shop
 * is left in the list, and one shop collection is left on the server.
 */
package com.syrelia.mromall.user2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syrelia.mromall.AppDriver;
import com.syrelia.mromall.R;
import com.syrelia.mromall.ui.view.MineFragment;
import com.syrelia.mromall.ui.view.user.action.MyCollectionActivity;

import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J68: Mine 收藏 lists the collected products and shops in two tabs; unfollowing a shop drops it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Steps.TALL)
public class CollectionsTest {

  @BeforeClass
  public static void startServer() {
    AppDriver.server();
  }

  @Before
  public void reset() {
    AppDriver.server.reset();
  }

  @Test
  public void productsAndShopsThenUnfollow() {
    Steps.insert("productCollections", Steps.row("userCode", "U10001", "productId", "1008", "createTime", "2021-03-04 12:00:00"));
    Steps.insert("shopCollections", Steps.row("userCode", "U10001", "shopId", "102", "createTime", "2021-03-04 11:00:00"));
    MineFragment mine = Steps.mine();
    mine.mMineCollectLL.performClick();
    MyCollectionActivity c = Steps.next(MyCollectionActivity.class);
    assertEquals("商品", AppDriver.texts(c.mMagicIndicator).get(0));

    RecyclerView products = c.fragments.get(0).getView().findViewById(R.id.shopping_cart_rv_shop);
    Steps.until("two products", () -> Steps.rows(products).size() == 2);
    assertTrue(Steps.shows(Steps.rows(products).get(0), "BV线 2.5平方"));
    assertTrue(Steps.shows(Steps.rows(products).get(1), "活动扳手 10寸"));

    Steps.tap(c.mMagicIndicator, "店铺");
    // The shop fragment's view is read right after, so the pager must first have finished moving
    // to it.
    Steps.settle(c.mViewPager);
    RecyclerView shops = c.fragments.get(1).getView().findViewById(R.id.rv_list);
    // Requiring the 正泰 name as well as the count makes sure the rows show shop data before they
    // are read.
    Steps.until("two shops", () -> Steps.rows(shops).size() == 2 && Steps.shows(shops, "正泰电气专卖店"));
    List<View> rows = Steps.rows(shops);
    assertTrue(Steps.shows(rows.get(0), "苏州五金专营店"));
    assertTrue(Steps.shows(rows.get(1), "正泰电气专卖店"));

    Steps.click(rows.get(0).findViewById(R.id.tv_follow));
    assertTrue(Steps.toasted(Steps.str(R.string.follow_canceled)));
    // The remaining row must be the other shop, not just any single row, which ties the drop to
    // the tapped shop.
    Steps.until("one shop left", () -> Steps.rows(shops).size() == 1 && Steps.shows(Steps.rows(shops).get(0), "正泰电气专卖店"));
    assertEquals(1, (int) AppDriver.server.withState(st -> st.where("shopCollections", "userCode", "U10001").size()));
  }
}
