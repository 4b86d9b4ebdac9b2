/*
 * Adds an order awaiting payment, opens its detail and reaches the cancel confirm dialog through
 * the more popup. The dialog's labels are swapped against their ids. confirm_view reads 取消 and
 * leaves the order at status 30. common_confirm_cancel_view reads 确定, cancels the order to status
 * 70, and the detail then shows the closed status.
 */
package com.syrelia.mromall.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.syrelia.mromall.AppDriver;
import com.syrelia.mromall.R;
import com.syrelia.mromall.ui.view.user.order.OrderDetailActivity;

import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J44: an order awaiting payment is cancelled from its detail (更多 → 取消订单); the dialog's 取消 leaves it as it is. */
@RunWith(RobolectricTestRunner.class)
public class CancelOrderTest {

  @BeforeClass
  public static void startServer() {
    // Runs once before the tests, so the server is in place before addOrder and the login.
    AppDriver.server();
  }

  @Before
  public void reset() {
    // Reset before each test, so an order 9001 left from an earlier test does not change what this
    // one reads.
    AppDriver.server.reset();
  }

  @Test
  public void cancelsAnOrderAwaitingPayment() {
    // Returns the code of a new order with id 9001 and status 30, and 30 is the value checked
    // again after the first tap.
    String code = OrderSteps.addOrder("1", "9001", 30);
    OrderDetailActivity d = OrderSteps.detail(code);
    assertEquals(OrderSteps.str(R.string.order_status_pay), d.mStatusTV.getText().toString());

    View dialog = cancelDialog(d);
    assertEquals(OrderSteps.str(R.string.confirm_cancel_order), text(dialog, R.id.message_view));
    assertEquals("取消", text(dialog, R.id.confirm_view));
    // one pair of buttons: the views of the layout's other caller stay hidden
    View popup = dialog;
    assertTrue(AppDriver.waitFor(() -> !AppDriver.texts(popup).isEmpty(), 3000));
    List<String> shown = AppDriver.texts(dialog);
    // Counting each label among the shown texts proves that only one pair of buttons is visible.
    assertEquals(shown.toString(), 1, Collections.frequency(shown, "取消"));
    assertEquals(shown.toString(), 1, Collections.frequency(shown, "确定"));
    dialog.findViewById(R.id.confirm_view).performClick();
    // Dismissing gives no toast to wait for, so a fixed second passes before the unchanged status
    // is read.
    AppDriver.waitFor(() -> false, 1000);
    assertEquals(30, OrderSteps.order("9001").get("status").getAsInt());

    // A fresh dialog is fetched through the same steps before the other button is tapped.
    dialog = cancelDialog(d);
    assertEquals("确定", text(dialog, R.id.common_confirm_cancel_view));
    dialog.findViewById(R.id.common_confirm_cancel_view).performClick();
    assertTrue(OrderSteps.toasted(OrderSteps.str(R.string.order_cancelled)));
    assertEquals(70, OrderSteps.order("9001").get("status").getAsInt());
    // The status text follows the server change only after the detail reloads, hence the wait.
    assertTrue(AppDriver.waitFor(() -> OrderSteps.str(R.string.order_status_closed).equals(d.mStatusTV.getText().toString()), 10000));
  }

  /** 更多 → 取消订单: the confirm dialog. */
  private static View cancelDialog(OrderDetailActivity d) {
    // The first bottom button must read the more label before it is tapped, or the popup opened
    // would not be the expected one.
    assertEquals(OrderSteps.str(R.string.more_operate), d.mBottomOperate1TV.getText().toString());
    d.mBottomOperate1TV.performClick();
    View more = d.operatePopup.getContentView();
    assertEquals(OrderSteps.str(R.string.cancel_order), text(more, R.id.operate2_view));
    more.findViewById(R.id.operate2_view).performClick();
    // The confirm dialog is shown in invoicePopup, not in operatePopup.
    assertTrue(d.invoicePopup.isShowing());
    return d.invoicePopup.getContentView();
  }

  /**
   * A view with that id that is not a TextView would throw ClassCastException here.
   */
  private static String text(View root, int id) {
    return ((TextView) root.findViewById(id)).getText().toString();
  }
}
