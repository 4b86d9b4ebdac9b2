/*
 * Sends a price enquiry for two selected cart rows. An enquiry with nothing selected must be
 * refused first. After that, the submit screen opened by the enquiry button must hide the order
 * button and list the items with their quantities. Submitting with a remark closes the screen, and
 * the server's enquiry table is then checked row by row.
 */
package com.syrelia.mromall.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;

import com.syrelia.mromall.AppDriver;
import com.syrelia.mromall.R;
import com.syrelia.mromall.ui.view.cart.CartSubmitActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import mallserver.Store;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J41: a price enquiry for the selected items: one enquiry per item, with the quantity shown, the user's contact and
 * the remark; the screen then closes. */
@RunWith(RobolectricTestRunner.class)
public class EnquiryTest {

  @BeforeClass
  public static void startServer() {
    // Starts the server once so that Cart.open can reset it.
    AppDriver.server();
  }

  @Test
  public void enquireAboutTheSelectedItems() {
    Cart c = Cart.open();
    Cart.tap(c.fragment.mCartEnquiryTV);
    Cart.toast("请先选择商品");
    // The refusal leaves the button usable for the next attempt.
    assertTrue(c.fragment.mCartEnquiryTV.isClickable());

    CartSubmitActivity s = c.submit(c.fragment.mCartEnquiryTV, "正泰 BV线 2.5平方", "3M 防割手套");
    assertEquals(View.GONE, s.findViewById(R.id.tv_cart_submit_order).getVisibility());
    assertTrue(Cart.all(s.getWindow().getDecorView()).containsAll(Arrays.asList("正泰 BV线 2.5平方", "x2", "3M 防割手套", "x24")));
    ((EditText) s.findViewById(R.id.et_cart_submit_order_remark)).setText("急用");
    Cart.tap(s.findViewById(R.id.tv_cart_submit_enquiry));
    Cart.toast("提交成功");
    assertTrue(s.isFinishing());
    // The result of this wait is not asserted; the comparison of the sent rows below fails if the
    // count is wrong.
    AppDriver.waitFor(() -> AppDriver.server.withState(st -> st.table("enquiryApplies").size()) == 2, 5000);
    List<String> sent = AppDriver.server.withState(st -> {
      List<String> out = new ArrayList<>();
      for (JsonObject r : st.table("enquiryApplies")) {
        // Contacts and mobile come from the seeded user, because none are typed on the screen.
        out.add(Store.str(r, "productId") + " " + Store.str(r, "productName") + " x" + Store.str(r, "number") + " "
            + Store.str(r, "contacts") + " " + Store.str(r, "mobile") + " " + Store.str(r, "descriptor"));
      }
      return out;
    });
    // Sorting makes the comparison independent of the order in which the enquiries were stored.
    Collections.sort(sent);
    assertEquals(Arrays.asList("1005 3M 防割手套 x24 王明 13800000000 急用", "1008 正泰 BV线 2.5平方 x2 王明 13800000000 急用"), sent);
    // Unlike an order, an enquiry leaves the cart rows untouched.
    assertEquals(Arrays.asList("10051x24", "10081x2", "10101x20"), Cart.serverCart());
  }
}
