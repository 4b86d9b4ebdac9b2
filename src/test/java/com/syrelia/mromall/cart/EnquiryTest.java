package com.syrelia.mromall.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.syrelia.mromall.AppDriver;
import com.syrelia.mromall.R;
import com.syrelia.mromall.ui.view.cart.CartSubmitActivity;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J41: a price enquiry for the selected items; the submit screen's button only shows a toast, as in the code. */
@RunWith(RobolectricTestRunner.class)
public class EnquiryTest {

  @BeforeClass
  public static void startServer() {
    AppDriver.server();
  }

  @Test
  public void enquireAboutTheSelectedItems() {
    Cart c = Cart.open();
    Cart.tap(c.fragment.mCartEnquiryTV);
    Cart.toast("请先选择商品");
    assertTrue(c.fragment.mCartEnquiryTV.isClickable());

    CartSubmitActivity s = c.submit(c.fragment.mCartEnquiryTV, "正泰 BV线 2.5平方", "3M 防割手套");
    assertEquals(View.GONE, s.findViewById(R.id.tv_cart_submit_order).getVisibility());
    assertTrue(Cart.all(s.getWindow().getDecorView()).containsAll(Arrays.asList("正泰 BV线 2.5平方", "3M 防割手套")));
    Cart.tap(s.findViewById(R.id.tv_cart_submit_enquiry));
    Cart.toast("询价单");
    assertEquals(Arrays.asList("10051x24", "10081x2", "10101x20"), Cart.serverCart());
  }
}
