/*
 * Opens My orders from Mine's 待收货 entry and checks that it lands on that tab. It then walks
 * through the shipped row's delete popup, the tab badges, the three orders on the 全部 tab with
 * their status texts, and the empty 待付款 tab. Server state is reset before each test, so every
 * count is checked against the seeded orders only.
 */
package com.syrelia.mromall.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.syrelia.mromall.AppDriver;
import com.syrelia.mromall.R;
import com.syrelia.mromall.ui.view.user.order.MyOrderActivity;
import com.syrelia.mromall.ui.view.user.order.MyOrderFragment;

import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J43: Mine's order group opens My orders on the tapped status, with the counts as badges; each tab lists its orders. */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {

  @BeforeClass
  public static void startServer() {
    AppDriver.server();
  }

  @Before
  public void reset() {
    AppDriver.server.reset();
  }

  @Test
  public void ordersByStatusWithBadges() {
    MyOrderActivity orders = OrderSteps.myOrders("待收货");
    // Tab index 4 is where 待收货 sits in the view pager.
    assertEquals("opens on the tapped status", 4, orders.mViewPager.getCurrentItem());
    MyOrderFragment shipped = OrderSteps.shownTab(orders);
    assertEquals(1, OrderSteps.count(shipped));
    View row = OrderSteps.row(shipped, "GPH20210315100000001");
    assertNotNull(row);
    assertEquals(OrderSteps.str(R.string.txt_status_4), status(row));
    // the row's delete button asks to delete the order, not to upload a payment evidence; the server has nothing to close
    row.findViewById(R.id.tv_refund).performClick();
    // popup returns the content of the latest shown popup; its tip text identifies it as the
    // delete dialog.
    View ask = OrderSteps.popup();
    assertEquals(OrderSteps.str(R.string.txt_order_del_tip), ((TextView) ask.findViewById(R.id.tv_order_del_tip)).getText().toString());
    ask.findViewById(R.id.tv_order_del_sure).performClick();
    // After confirming, only this toast is checked; the row is not looked at again.
    assertTrue(OrderSteps.toasted("异常单不存在"));

    // badges: one order shipped, one to evaluate
    assertTrue(AppDriver.waitFor(() -> orders.dispatchCount == 1 && orders.evaluateCount == 1, 10000));
    // A short fixed pause after the counts change lets the indicator redraw before its texts are
    // read.
    AppDriver.waitFor(() -> false, 300);
    List<String> tabs = AppDriver.texts(orders.mMagicIndicator);
    // Each badge's text follows its tab title in the texts list, so the title's index plus one
    // gives the badge, e.g. 待收货 followed by "1".
    assertEquals("1", tabs.get(tabs.indexOf("待收货") + 1));
    assertEquals("1", tabs.get(tabs.indexOf("待评价") + 1));

    MyOrderFragment all = OrderSteps.tab(orders, "全部");
    // Polled for up to 10 s until the tab's adapter counts the three seeded orders.
    assertTrue(AppDriver.waitFor(() -> OrderSteps.count(all) == 3, 10000));
    assertEquals(OrderSteps.str(R.string.txt_status_17), status(OrderSteps.row(all, "GPH20210310140000002")));
    assertEquals(OrderSteps.str(R.string.order_status_complete), status(OrderSteps.row(all, "GPH20210303090000003")));

    MyOrderFragment paying = OrderSteps.tab(orders, "待付款");
    // With no order awaiting payment, the fragment shows its empty view.
    assertEquals(View.VISIBLE, paying.getView().findViewById(R.id.mEmptyView).getVisibility());
  }

  /**
   * Reads the status label of one order row.
   */
  private static String status(View row) {
    return ((TextView) row.findViewById(R.id.tv_status)).getText().toString();
  }
}
