/*
 * Follows an open exception on order 1 through the order detail, the exception history, the
 * exception page, its urge and contact buttons, and finally its cancel confirmation. Before each
 * test the server is reset and reset inserts one pending exception row for that order, so the
 * detail opens in its exception state. After each server-side action the row is read back through
 * exception(). The test ends by waiting for the detail, still open underneath, to show the
 * received status once the exception is cancelled.
 */
package com.syrelia.mromall.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.syrelia.mromall.AppDriver;
import com.syrelia.mromall.R;
import com.syrelia.mromall.ui.view.user.order.DealExceptActivity;
import com.syrelia.mromall.ui.view.user.order.HistoryExceptActivity;
import com.syrelia.mromall.ui.view.user.order.OrderDetailActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J50: an open exception is followed from the order's detail: the history, its page, 催单 (urge), 联系商家, then 取消异常. */
@RunWith(RobolectricTestRunner.class)
public class ExceptFollowUpTest {

  /**
   * Started once for the class; reset below rebuilds the state before every test.
   */
  @BeforeClass
  public static void startServer() {
    AppDriver.server();
  }

  @Before
  public void reset() {
    // The reset must run before the insert, or it would wipe the seeded row.
    AppDriver.server.reset();
    // the buyer reported an exception on the shipped order 1 (as J49 leaves it)
    AppDriver.server.withState(st -> {
      JsonObject e = new JsonObject();
      // nextId gives the table's next number, so this id does not clash with rows already in the
      // table.
      e.addProperty("id", "EX" + st.nextId("orderExceptions"));
      e.addProperty("orderId", "1");
      e.addProperty("orderCode", "GPH20210315100000001");
      e.addProperty("userCode", "U10001");
      e.addProperty("title", "买家发起异常");
      e.addProperty("reason", "少发了一顶安全帽");
      e.addProperty("reasonType", "2");
      e.addProperty("image", "");
      // Status starts at "1", which the history row shows as 待处理; cancelling later sets it to "4".
      e.addProperty("status", "1");
      // remindCount starts at 0, so the single urge below leaves it at exactly 1.
      e.addProperty("remindCount", 0);
      e.addProperty("createTime", "2021-03-17 09:00:00");
      return st.insert("orderExceptions", e);
    });
  }

  @Test
  public void urgesAndCancelsAnException() {
    OrderDetailActivity d = OrderSteps.detail("GPH20210315100000001");
    assertEquals(OrderSteps.str(R.string.order_status_except), d.mStatusTV.getText().toString());
    assertEquals(OrderSteps.str(R.string.except_tip_submitted), d.mExceptTipTV.getText().toString());
    assertEquals(OrderSteps.str(R.string.cancel_exception), d.mBottomOperate2TV.getText().toString());

    // the exception history opens by the route the detail builds (its link, mOperateExceptTV, is never shown)
    ARouter.getInstance().build("/zsd/mromall/HistoryExceptActivity").withString("post_id", d.orderId).navigation(d);
    HistoryExceptActivity history = OrderSteps.next(HistoryExceptActivity.class);
    // The history loads after the screen opens, so its list size is polled for up to 10 s before
    // the row is read.
    assertTrue(AppDriver.waitFor(() -> history.exceptList.size() == 1, 10000));
    assertEquals("待处理", ((TextView) OrderSteps.item(history.mRecyclerView, 0).findViewById(R.id.tv_item_except_sate)).getText().toString());

    // d is still alive behind the history, so tapping its exception row starts DealExceptActivity
    // directly.
    d.mExceptLL.performClick();
    DealExceptActivity ex = OrderSteps.next(DealExceptActivity.class);
    assertEquals(OrderSteps.str(R.string.order_except_status1), ex.mStatusTV.getText().toString());
    assertTrue(AppDriver.waitFor(() -> ex.exceptList.size() == 1, 10000));
    View row = OrderSteps.item(ex.mRecyclerView, 0);
    assertEquals("少发了一顶安全帽", ((TextView) row.findViewById(R.id.view_order_except_reason_tv)).getText().toString());

    // mExceptTipTV is the urge control: it toasts, and the server's remindCount goes from 0 to 1.
    ex.mExceptTipTV.performClick();
    assertTrue(OrderSteps.toasted(OrderSteps.str(R.string.toast_order_except_be_handled)));
    assertEquals(1, exception().get("remindCount").getAsInt());
    ex.mConnectTV.performClick();
    assertTrue(OrderSteps.toasted(OrderSteps.str(R.string.toast_connect_none)));

    ex.mExceptCancelTV.performClick();
    // Cancelling asks for confirmation in a popup, and alert_dialog_commit confirms it.
    OrderSteps.popup().findViewById(R.id.alert_dialog_commit).performClick();
    assertTrue(OrderSteps.toasted(OrderSteps.str(R.string.toast_order_except_canceled)));
    // A confirmed cancel closes the exception page.
    assertTrue(ex.isFinishing());
    assertEquals("4", exception().get("status").getAsString());
    // d is the detail opened at the start; it must refresh itself to the received status, polled
    // for up to 10 s.
    assertTrue(AppDriver.waitFor(() -> OrderSteps.str(R.string.order_status_receive).equals(d.mStatusTV.getText().toString()), 10000));
  }

  /**
   * Returns a deep copy of order 1's only exception row, so the asserts read a snapshot taken
   * outside withState.
   */
  private static JsonObject exception() {
    return AppDriver.server.withState(st -> st.where("orderExceptions", "orderId", "1").get(0).deepCopy());
  }
}
