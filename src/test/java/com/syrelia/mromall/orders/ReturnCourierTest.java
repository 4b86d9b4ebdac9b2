/*
 * Covers filling in return parcels for a seeded order whose return the seller has agreed to. The
 * detail screen shows the return banner, and the banner opens the return form. The form refuses a
 * submit that lacks a courier company, then one that lacks a waybill number. Each parcel row gets
 * its courier from ExpressListActivity, opened for result, and the add row grows the form to a
 * second parcel. On submit the post-sale record must have status 30 with two express entries, and
 * the server must hold two shipments for it.
 */
package com.syrelia.mromall.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syrelia.mromall.AppDriver;
import com.syrelia.mromall.R;
import com.syrelia.mromall.ui.view.user.order.ExpressListActivity;
import com.syrelia.mromall.ui.view.user.order.OrderDetailActivity;
import com.syrelia.mromall.ui.view.user.order.OrderReturnApplyFormActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J53: the seller agreed to the return of order 3: the buyer sends the goods back in two parcels and fills in both. */
@RunWith(RobolectricTestRunner.class)
public class ReturnCourierTest {

  /**
   * Id of the post-sale record that belongs to this order; the checks after submit look it up by
   * this value.
   */
  private static final String POST_SALE = "SH20210309100000001";

  @BeforeClass
  public static void startServer() {
    AppDriver.server();
  }

  @Before
  public void reset() {
    AppDriver.server.reset();
  }

  @Test
  public void sendsTheReturnParcels() {
    // The order is not added by the test, so it comes from the state that reset restores, with the
    // agreed return already in place.
    OrderDetailActivity d = OrderSteps.detail("GPH20210303090000003");
    assertEquals(View.VISIBLE, d.mReturnRL.getVisibility());
    assertEquals("商家已同意退货，请在7天内寄回商品", d.mReturnInfoTV.getText().toString());
    d.mReturnRL.performClick();
    OrderReturnApplyFormActivity f = OrderSteps.next(OrderReturnApplyFormActivity.class);
    // The after-sale name comes from the server, so the form is polled until it appears.
    assertTrue(AppDriver.waitFor(() -> "苏州五金专营店售后".equals(f.mNameTV.getText().toString()), 10000));
    assertEquals(1, f.productList.size());

    // Validation runs in order: the company first, then the waybill number, so a row with a
    // company but no number still fails.
    f.mFromSubmitTV.performClick();
    assertTrue(OrderSteps.toasted(OrderSteps.str(R.string.please_write_the_name_of_the_courier_company)));
    View first = f.mDeliveryListLL.getChildAt(0);
    courier(f, first, 0);
    assertEquals("顺丰速运", ((TextView) first.findViewById(R.id.logistics_company_tv)).getText().toString());
    f.mFromSubmitTV.performClick();
    assertTrue(OrderSteps.toasted(OrderSteps.str(R.string.please_enter_the_waybill_number)));
    ((EditText) first.findViewById(R.id.order_number_et)).setText("SF9900000000001");

    // Adds a second parcel row; deliveryCount counts the rows and must read 2.
    f.mDeliveryAddRootRL.performClick();
    assertEquals(2, f.deliveryCount);
    View second = f.mDeliveryListLL.getChildAt(1);
    courier(f, second, 1);
    ((EditText) second.findViewById(R.id.order_number_et)).setText("ZT9900000000002");

    f.mFromSubmitTV.performClick();
    assertTrue(OrderSteps.toasted(OrderSteps.str(R.string.submit_success)));
    // deepCopy gives a copy of the record, so the checks below read a snapshot rather than the
    // server's own object.
    JsonObject ps = AppDriver.server.withState(st -> st.find("postSales", "id", POST_SALE).deepCopy());
    assertEquals(30, ps.get("status").getAsInt());
    assertEquals(2, ps.getAsJsonArray("express").size());
    // There must be one shipment per parcel row, matched to this post-sale id.
    assertEquals(2, (int) AppDriver.server.withState(st -> st.where("shipments", "postSaleId", POST_SALE).size()));
  }

  /** Picks the courier at this place of the list for a parcel row. */
  private static void courier(OrderReturnApplyFormActivity f, View row, int place) {
    row.findViewById(R.id.rl_delivery_root).performClick();
    OrderSteps.Opened<ExpressListActivity> list = OrderSteps.openedForResult(f, ExpressListActivity.class);
    // The courier list loads from the server and is polled until all three couriers are present,
    // so places 0 and 1 both exist.
    assertTrue(AppDriver.waitFor(() -> list.screen.expressList.size() == 3, 10000));
    OrderSteps.item(list.screen.mExpressRecyclerView, place).findViewById(R.id.express_list_name_tv).performClick();
    // Hands the chosen courier back to the form, whose row then shows the company name.
    OrderSteps.handBack(f, list);
  }
}
