/*
 * Walks the refund-only path for an added order that is paid but not shipped. The detail screen's
 * first bottom action reads 申请退款 and opens the money-return screen, which refuses a submit while
 * no goods are chosen. A reason is picked and confirmed in a popup. The goods screen is then
 * opened for result, quantities are raised and handed back, and the screen must show 3 items and
 * 214.60. The final submit must leave exactly one postSales record for order 9004, with type 1,
 * reason id 3 and amount 214.6.
 */
package com.syrelia.mromall.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonObject;
import com.syrelia.mromall.AppDriver;
import com.syrelia.mromall.R;
import com.syrelia.mromall.ui.view.user.order.OrderDetailActivity;
import com.syrelia.mromall.ui.view.user.order.OrderMoneyReturnActivity;
import com.syrelia.mromall.ui.view.user.order.OrderReturnProductActivity;

import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J52: a paid order not yet shipped: 申请退款 → reason, two of its goods and their quantities → the refund is asked. */
@RunWith(RobolectricTestRunner.class)
public class RefundOnlyTest {

  @BeforeClass
  public static void startServer() {
    AppDriver.server();
  }

  @Before
  public void reset() {
    AppDriver.server.reset();
  }

  @Test
  public void asksForARefund() {
    String code = OrderSteps.addOrder("2", "9004", 40);
    OrderDetailActivity d = OrderSteps.detail(code);
    assertEquals(OrderSteps.str(R.string.apply_refund), d.mBottomOperate1TV.getText().toString());
    d.mBottomOperate1TV.performClick();
    OrderMoneyReturnActivity m = OrderSteps.next(OrderMoneyReturnActivity.class);

    m.mSubmitTV.performClick();
    assertTrue(OrderSteps.toasted(OrderSteps.str(R.string.please_select_goods_to_change)));

    // Choosing a reason takes two taps, the reason's row and then tv_ok in the popup; the chosen
    // text then shows in mReasonsTV.
    m.mReasonRL.performClick();
    OrderSteps.clickable(OrderSteps.popup(), OrderSteps.str(R.string.which_to_ask_refund_money)).performClick();
    OrderSteps.popup().findViewById(R.id.tv_ok).performClick();
    assertEquals(OrderSteps.str(R.string.which_to_ask_refund_money), m.mReasonsTV.getText().toString());

    // two sockets of the ten and the one roll of wire
    assertTrue(AppDriver.waitFor(() -> m.productList.size() == 2, 10000));
    m.mGoodsLL.performClick();
    OrderSteps.Opened<OrderReturnProductActivity> goods = OrderSteps.openedForResult(m, OrderReturnProductActivity.class);
    View sockets = goods.screen.mListLayoutLL.getChildAt(0);
    // Two taps on the first row's iv_right and one on the second make 2 + 1 = 3, the count the
    // goods label checks.
    sockets.findViewById(R.id.iv_right).performClick();
    sockets.findViewById(R.id.iv_right).performClick();
    goods.screen.mListLayoutLL.getChildAt(1).findViewById(R.id.iv_right).performClick();
    goods.screen.mSubmitTV.performClick();
    // Hands the goods screen's result back to m; the count and money fields are read only after
    // this.
    OrderSteps.handBack(m, goods);
    assertEquals(OrderSteps.str(R.string.select_return_product_count, 3), m.mGoodsTV.getText().toString());
    // The amount is polled rather than read at once, since it may not be set yet when the count
    // already is.
    assertTrue(AppDriver.waitFor(() -> "214.60".equals(m.mMoneyTV.getText().toString()), 10000));

    m.mSubmitTV.performClick();
    assertTrue(OrderSteps.toasted(OrderSteps.str(R.string.refund_submit_success)));
    List<JsonObject> asked = AppDriver.server.withState(st -> st.where("postSales", "orderId", "9004"));
    assertEquals(1, asked.size());
    assertEquals(1, asked.get(0).get("type").getAsInt());
    // Reason id 3 is how the which_to_ask_refund_money choice is stored on the server.
    assertEquals("3", asked.get(0).get("applyReasonId").getAsString());
    assertEquals(214.6, asked.get(0).get("applyAmount").getAsDouble(), 0.001);
  }
}
