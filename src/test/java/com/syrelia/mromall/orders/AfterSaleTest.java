/*
 * Views and withdraws an after-sale request on seeded order 3 through its detail screen. Before
 * each test the server is reset and the order's finishTime is set to the current moment, so the
 * detail offers the record and the more menu. The test follows the record to the history list and
 * opens the form to check its code, amount and note. It then withdraws the request from the more
 * popup and reads the stored status.
 */
package com.syrelia.mromall.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.syrelia.mromall.AppDriver;
import com.syrelia.mromall.R;
import com.syrelia.mromall.ui.view.user.order.OrderDetailActivity;
import com.syrelia.mromall.ui.view.user.order.OrderReturnFormActivity;
import com.syrelia.mromall.ui.view.user.order.OrderReturnHistoryActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J54: a recently completed order's after-sale record and form are viewed, then the request is withdrawn (更多 → 撤销). */
@RunWith(RobolectricTestRunner.class)
public class AfterSaleTest {

  /**
   * The code of the seeded after-sale record; the form shows it, and it is the id looked up in
   * postSales.
   */
  private static final String POST_SALE = "SH20210309100000001";

  @BeforeClass
  public static void startServer() {
    AppDriver.server();
  }

  @Before
  public void reset() {
    // The reset must come before the finishTime change, or it would undo that change.
    AppDriver.server.reset();
    // order 3 was completed today (after seven days the detail offers contact service only)
    String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    AppDriver.server.withState(st -> {
      st.find("orders", "id", "3").addProperty("finishTime", now);
      return null;
    });
  }

  @Test
  public void viewsAndWithdrawsAnAfterSale() {
    OrderDetailActivity d = OrderSteps.detail("GPH20210303090000003");
    // The record row becomes visible only once the detail has loaded, hence the wait.
    assertTrue(AppDriver.waitFor(() -> d.mRecordRE.getVisibility() == View.VISIBLE, 10000));
    d.mRecordRE.performClick();
    OrderReturnHistoryActivity h = OrderSteps.next(OrderReturnHistoryActivity.class);
    assertTrue(AppDriver.waitFor(() -> h.returnList.size() == 1, 10000));
    View row = OrderSteps.item(h.mRecyclerView, 0);
    assertEquals("退款退货已同意", text(row, R.id.tv_status));

    row.findViewById(R.id.ll_content).performClick();
    OrderReturnFormActivity form = OrderSteps.next(OrderReturnFormActivity.class);
    // The form is filled after its request returns, so the code field is waited on first and the
    // other fields are then read directly.
    assertTrue(AppDriver.waitFor(() -> POST_SALE.equals(text(form.getWindow().getDecorView(), R.id.code_tv)), 10000));
    assertEquals("¥58.0", text(form.getWindow().getDecorView(), R.id.money_tv));
    assertEquals("螺丝刀套装少了一支", text(form.getWindow().getDecorView(), R.id.instructions_tv));

    // d is still the detail activity opened at the start, and the test goes back to it after the
    // form.
    assertEquals(OrderSteps.str(R.string.more_operate), d.mBottomOperate1TV.getText().toString());
    d.mBottomOperate1TV.performClick();
    View more = d.operatePopup.getContentView();
    assertEquals(OrderSteps.str(R.string.revoke_after_sale), text(more, R.id.operate2_view));
    more.findViewById(R.id.operate2_view).performClick();
    assertTrue(OrderSteps.toasted(OrderSteps.str(R.string.cancel_after_sale_ok)));
    // The withdrawal is also checked in the server's postSales table by the record id, not only by
    // the toast.
    assertEquals(70, (int) AppDriver.server.withState(st -> st.find("postSales", "id", POST_SALE).get("status").getAsInt()));
  }

  /**
   * A view with that id that is not a TextView would throw ClassCastException here.
   */
  private static String text(View root, int id) {
    return ((TextView) root.findViewById(id)).getText().toString();
  }
}
