package com.syrelia.mromall.user2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonObject;
import com.syrelia.mromall.AppDriver;
import com.syrelia.mromall.R;
import com.syrelia.mromall.ui.view.user.action.BoughtProductActivity;

import java.util.HashSet;
import java.util.List;

import mallserver.Store;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J70: Mine 我买过的 lists the products of the user's orders, last bought first; "+" adds one to the cart. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Steps.TALL)
public class BoughtProductsTest {

  @BeforeClass
  public static void startServer() {
    AppDriver.server();
    AppDriver.server.reset();
  }

  @Test
  public void boughtListAndAdd() {
    Steps.mine().mBuyProductLL.performClick();
    BoughtProductActivity b = Steps.next(BoughtProductActivity.class);
    // The list loads asynchronously; six rows are the seeded user's bought products.
    Steps.until("six products", () -> Steps.rows(b.mRecyclerView).size() == 6);
    List<View> rows = Steps.rows(b.mRecyclerView);
    assertTrue(Steps.shows(rows.get(0), "双头开口扳手"));
    assertTrue(Steps.shows(rows.get(1), "ABS安全帽"));
    assertTrue(Steps.shows(rows.get(5), "一字螺丝刀"));
    assertEquals(View.GONE, b.mEmpty.getVisibility());

    rows.get(1).findViewById(R.id.img_add).performClick();
    Steps.until("spec popup", () -> b.quantityPopup != null && b.quantityPopup.isShowing());
    // The spec popup shows a price.
    assertTrue(Steps.shows(b.quantityPopup.getContentView(), "¥"));

    // added to the cart as a row of its own, beside the seeded ones (each row answers to its own id)
    Steps.click(b.cartButton);
    assertTrue(Steps.toasted("已加入购物车"));
    List<String> ids = AppDriver.server.withState(st -> {
      List<String> out = new java.util.ArrayList<>();
      for (JsonObject r : st.where("carts", "userCode", "U10001")) out.add(Store.str(r, "cartId"));
      return out;
    });
    // Four rows: the seeded three plus the new one.
    assertEquals(4, ids.size());
    // All ids are distinct, so the new product did not merge into a seeded row.
    assertEquals(4, new HashSet<>(ids).size());
  }
}
