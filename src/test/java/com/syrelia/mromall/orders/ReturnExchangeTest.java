/*
 * Applies for a return of part of a seeded, shipped order. The detail screen's more popup leads to
 * a refund-type popup, which refuses its confirm until a type is chosen and then opens
 * OrderReturnActivity titled for refund and return. That screen refuses a submit with no goods. A
 * reason is set through a second popup, and quantities are set on the goods screen opened for
 * result: a typed count above what was bought is reset, and arrow taps raise another row. The
 * final submit must leave one postSales record of type 2 with reason id 2, amount 140.0 and two
 * product lines.
 */
package com.syrelia.mromall.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syrelia.mromall.AppDriver;
import com.syrelia.mromall.R;
import com.syrelia.mromall.ui.view.user.order.OrderDetailActivity;
import com.syrelia.mromall.ui.view.user.order.OrderReturnActivity;
import com.syrelia.mromall.ui.view.user.order.OrderReturnProductActivity;

import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J51: a return of part of a shipped order: 更多 → 申请退货 → 我要退货退款, reason, goods and quantities, submit. */
@RunWith(RobolectricTestRunner.class)
public class ReturnExchangeTest {

  @BeforeClass
  public static void startServer() {
    AppDriver.server();
  }

  @Before
  public void reset() {
    AppDriver.server.reset();
  }

  @Test
  public void appliesForAReturn() {
    OrderDetailActivity d = OrderSteps.detail("GPH20210315100000001");
    // The first bottom action opens operatePopup; operate2_view inside it then shows refundPopup.
    d.mBottomOperate1TV.performClick();
    View more = d.operatePopup.getContentView();
    more.findViewById(R.id.operate2_view).performClick();
    View reasons = d.refundPopup.getContentView();
    // Confirming with no type chosen must give the select_return_reason toast.
    reasons.findViewById(R.id.sure_view).performClick();
    assertTrue(OrderSteps.toasted(OrderSteps.str(R.string.select_return_reason)));
    OrderSteps.clickable(reasons, OrderSteps.str(R.string.reason_return_goods)).performClick();
    // Confirms the chosen type; this is the step that opens OrderReturnActivity.
    d.refundPopup.getContentView().findViewById(R.id.sure_view).performClick();
    OrderReturnActivity r = OrderSteps.next(OrderReturnActivity.class);
    assertEquals(OrderSteps.str(R.string.text_refund_and_return), r.mTitleTV.getText().toString());

    // Submitting before any goods are chosen must be refused with the goods tip.
    r.mSubmitTV.performClick();
    assertTrue(OrderSteps.toasted(OrderSteps.str(R.string.refund_goods_choose_tip)));

    r.mReasonRL.performClick();
    View pub = OrderSteps.popup();
    OrderSteps.clickable(pub, OrderSteps.str(R.string.refund_reason_12)).performClick();
    // The reason needs both taps, its row and then tv_pub_rs_sure, before mReasonsTV shows it.
    OrderSteps.popup().findViewById(R.id.tv_pub_rs_sure).performClick();
    assertEquals(OrderSteps.str(R.string.refund_reason_12), r.mReasonsTV.getText().toString());

    // goods: 9 wrenches are more than the 4 bought (the field falls back to 4), and 2 helmets
    assertTrue(AppDriver.waitFor(() -> r.productList.size() == 2, 10000));
    r.mGoodsLL.performClick();
    OrderSteps.Opened<OrderReturnProductActivity> goods = OrderSteps.openedForResult(r, OrderReturnProductActivity.class);
    EditText wrenches = goods.screen.mListLayoutLL.getChildAt(0).findViewById(R.id.et_num);
    wrenches.setText("9");
    assertTrue(OrderSteps.toasted(OrderSteps.str(R.string.canReturn)));
    assertEquals("4", wrenches.getText().toString());
    View helmets = goods.screen.mListLayoutLL.getChildAt(1);
    // Two taps on the helmets row's iv_right give 2, and with the 4 wrenches the goods label reads
    // 6.
    helmets.findViewById(R.id.iv_right).performClick();
    helmets.findViewById(R.id.iv_right).performClick();
    goods.screen.mSubmitTV.performClick();
    OrderSteps.handBack(r, goods);
    assertEquals(OrderSteps.str(R.string.text_apply_num, 6), r.mGoodsTV.getText().toString());
    // The amount may update after the count, so it is polled for up to 10 s.
    assertTrue(AppDriver.waitFor(() -> "140.00".equals(r.mMoneyTV.getText().toString()), 10000));

    r.mInstructionsET.setText("扳手尺寸不对，安全帽多买了");
    r.mSubmitTV.performClick();
    assertTrue(OrderSteps.toasted(OrderSteps.str(R.string.refund_submit_tip)));
    // The record is looked up by order id 1, not by the order code used to open the screen.
    List<JsonObject> asked = AppDriver.server.withState(st -> st.where("postSales", "orderId", "1"));
    assertEquals(1, asked.size());
    JsonObject ps = asked.get(0);
    // Type 2 marks the return-and-refund path; the refund-only path in this package records type
    // 1.
    assertEquals(2, ps.get("type").getAsInt());
    assertEquals("2", ps.get("applyReasonId").getAsString());
    assertEquals(140.0, ps.get("applyAmount").getAsDouble(), 0.001);
    JsonArray lines = ps.getAsJsonArray("products");
    assertEquals(2, lines.size());
  }
}
