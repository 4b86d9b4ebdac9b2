package com.syrelia.mromall.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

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
    assertEquals("opens on the tapped status", 4, orders.mViewPager.getCurrentItem());
    MyOrderFragment shipped = OrderSteps.shownTab(orders);
    assertEquals(1, OrderSteps.count(shipped));
    View row = OrderSteps.row(shipped, "GPH20210315100000001");
    assertNotNull(row);
    assertTrue(AppDriver.texts(row).contains(OrderSteps.str(R.string.txt_status_4)));

    // badges: one order shipped, one to evaluate
    assertTrue(AppDriver.waitFor(() -> orders.dispatchCount == 1 && orders.evaluateCount == 1, 10000));
    AppDriver.waitFor(() -> false, 300);
    List<String> tabs = AppDriver.texts(orders.mMagicIndicator);
    assertEquals("1", tabs.get(tabs.indexOf("待收货") + 1));
    assertEquals("1", tabs.get(tabs.indexOf("待评价") + 1));

    orders.mViewPager.setCurrentItem(0);
    MyOrderFragment all = OrderSteps.shownTab(orders);
    assertTrue(AppDriver.waitFor(() -> OrderSteps.count(all) == 3, 10000));
    System.out.println("DBG row " + AppDriver.texts(OrderSteps.row(all, "GPH20210310140000002")));
    assertTrue(AppDriver.texts(OrderSteps.row(all, "GPH20210310140000002")).contains(OrderSteps.str(R.string.txt_status_17)));
    assertTrue(AppDriver.texts(OrderSteps.row(all, "GPH20210303090000003")).contains(OrderSteps.str(R.string.order_status_complete)));

    orders.mViewPager.setCurrentItem(2);
    MyOrderFragment paying = OrderSteps.shownTab(orders);
    assertEquals(View.VISIBLE, paying.getView().findViewById(R.id.mEmptyView).getVisibility());
  }
}
