/*
 * Drives the cart tab's section of unavailable items against the local server. It seeds three
 * extra rows, two of whose products go off sale, then deletes one row, favourites one, favourites
 * the rest and finally clears two newly unavailable rows. Each step taps through Cart.tap and then
 * waits until both the server's cart rows and the section's visible texts agree. All steps share
 * one fragment and one server state, so each check depends on what the earlier steps left behind.
 */
package com.syrelia.mromall.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.syrelia.mromall.AppDriver;
import com.syrelia.mromall.R;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J38: clean up the cart's unavailable items (delete one, favourite one, favourite all, clear all). */
@RunWith(RobolectricTestRunner.class)
public class CartInvalidTest {

  @BeforeClass
  public static void startServer() {
    // Starts the server once per class; Cart.open then resets its data before the test runs.
    AppDriver.server();
  }

  /** The row of the invalid section whose name is name. */
  private static View invalid(Cart c, String name) {
    // Searches only the unavailable section's view, so a title that is also shown in the buy list
    // is never matched.
    View v = Cart.byText(c.fragment.mCartForbidFragment.getView(), name);
    assertTrue("invalid row " + name, v != null);
    while (v.getId() != R.id.operateSL) v = (View) v.getParent();
    return v;
  }

  @Test
  public void deleteFavouriteAndClearUnavailableItems() {
    Cart c = Cart.open(st -> {
      Cart.addRow(st, "1003/10032/1");
      Cart.addRow(st, "1006/10061/2");
      Cart.addRow(st, "1002/10021/2");
      Cart.offSale(st, "1006");
      Cart.offSale(st, "1002");
    });
    View forbid = c.fragment.mCartForbidFragment.getView();
    assertTrue(Cart.all(forbid).containsAll(Arrays.asList("正泰 86型单开开关", "世达 十字螺丝刀套装", "已售罄", "3M 绝缘手套 10kV", "史丹利 活动扳手 10寸", "已下架")));

    Cart.tap(invalid(c, "世达 十字螺丝刀套装").findViewById(R.id.delete_tv));
    // Both sides are awaited because the server call and the list redraw finish asynchronously.
    Cart.await("deleted", () -> !Cart.serverCart().contains("10032x1") && !Cart.all(forbid).contains("世达 十字螺丝刀套装"));

    Cart.tap(invalid(c, "3M 绝缘手套 10kV").findViewById(R.id.focus_tv));
    Cart.toast("已移入收藏");
    Cart.await("favourited one", () -> !Cart.serverCart().contains("10061x2") && Cart.collected().contains("1006"));

    Cart.tap(c.fragment.mCartForbidFragment.mCollectOperateTV);
    // Only the two buy-list rows remain, in the server table's order.
    Cart.await("favourited all", () -> Cart.serverCart().equals(Arrays.asList("10051x24", "10081x2")));
    // 1010 and 1002 are the products that were still left in the section.
    assertTrue(Cart.collected().containsAll(Arrays.asList("1010", "1002")));
    Cart.await("section empty", () -> Cart.all(forbid).isEmpty());

    // two more turn unavailable; a pull-down refresh shows them and "clear" removes them
    AppDriver.server.withState(st -> {
      Cart.addRow(st, "1003/10032/1");
      // Taking 1008 off sale moves the wire row, which was in the buy list, into the unavailable
      // section.
      Cart.offSale(st, "1008");
      return null;
    });
    // The server change reaches the screen only through this reload.
    c.fragment.mRefreshLayout.autoRefresh();
    Cart.await("two unavailable", () -> Cart.all(forbid).containsAll(Arrays.asList("世达 十字螺丝刀套装", "正泰 BV线 2.5平方")));
    Cart.tap(c.fragment.mCartForbidFragment.mClearOperateTV);
    Cart.await("cleared", () -> Cart.serverCart().equals(Arrays.asList("10051x24")) && Cart.all(forbid).isEmpty());
    // Once the section is empty, its operation bar is hidden too.
    assertEquals(View.GONE, c.fragment.mCartForbidFragment.mForbidOperateLL.getVisibility());
  }
}
