package com.syrelia.mromall.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syrelia.mromall.AppDriver;
import com.syrelia.mromall.R;
import com.syrelia.mromall.ui.view.user.order.MyOrderFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J46: 再次购买 on a completed order puts its goods into the cart; an order of goods now off the shelf only says so. */
@RunWith(RobolectricTestRunner.class)
public class BuyAgainTest {

  @BeforeClass
  public static void startServer() {
    AppDriver.server();
  }

  @Before
  public void reset() {
    AppDriver.server.reset();
  }

  @Test
  public void buysACompletedOrderAgain() {
    // a completed order of the switch 1010 only, which is off the shelf now
    String offShelf = OrderSteps.addOrder("3", "9002", 60);
    AppDriver.server.withState(st -> {
      JsonObject o = st.find("orders", "id", "9002");
      // Only the first line is kept, now pointing at product 1010 / SKU 10101, so the order holds
      // nothing but the off-shelf item.
      JsonObject line = o.getAsJsonArray("materialList").get(0).getAsJsonObject();
      line.addProperty("productId", "1010");
      line.addProperty("skuId", "10101");
      JsonArray lines = new JsonArray();
      lines.add(line);
      o.add("materialList", lines);
      return null;
    });
    MyOrderFragment all = OrderSteps.shownTab(OrderSteps.myOrdersAll());

    OrderSteps.row(all, offShelf).findViewById(R.id.tv_total_change_pay).performClick();
    assertTrue(OrderSteps.toasted(OrderSteps.str(R.string.txt_err_product_off)));
    // A pause past the 400 ms tap window, so the next tap is not dropped.
    AppDriver.waitFor(() -> false, 500);

    OrderSteps.row(all, "GPH20210303090000003").findViewById(R.id.tv_total_change_pay).performClick();
    assertTrue(OrderSteps.toasted(OrderSteps.str(R.string.txt_cart_add_succ)));
    // each at the least that may be bought: the 6-piece set from 1, the 3x75mm screwdriver from 10
    assertEquals(1, cartNum("10031"));
    assertEquals(10, cartNum("10041"));
  }

  private static int cartNum(String skuId) {
    return AppDriver.server.withState(st -> {
      // Carts hold rows of other users too; only U10001's counts, and 0 means no row.
      for (JsonObject r : st.where("carts", "skuId", skuId)) {
        if ("U10001".equals(r.get("userCode").getAsString())) return r.get("num").getAsInt();
      }
      return 0;
    });
  }
}
