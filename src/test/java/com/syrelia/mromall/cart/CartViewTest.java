package com.syrelia.mromall.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.syrelia.mromall.AppDriver;
import com.syrelia.mromall.R;

import java.util.Arrays;

import mallserver.Store;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J36: view the cart, select items, change quantities and pick the delivery address. */
@RunWith(RobolectricTestRunner.class)
public class CartViewTest {

  @BeforeClass
  public static void startServer() {
    AppDriver.server();
  }

  @Test
  public void viewSelectChangeQuantityAndAddress() {
    Cart c = Cart.open();
    // two shops with one item each, the off-sale item apart
    assertTrue(c.texts().containsAll(Arrays.asList("正泰 BV线 2.5平方", "¥189.00", "3M 防割手套", "¥25.00", "配送至：江苏省苏州市工业园区星湖街328号", "已下架")));

    // select the wire (2 x 189) and add one
    Cart.tap(c.row("正泰 BV线 2.5平方").findViewById(R.id.img_product_check));
    assertEquals("去结算(2)", c.fragment.mCartSubmitTV.getText().toString());
    // 2 x ¥189 = ¥378.00.
    assertEquals("¥378.00", c.fragment.mTotalMoneyTV.getText().toString());
    Cart.tap(c.row("正泰 BV线 2.5平方").findViewById(R.id.image_add));
    Cart.await("server quantity", () -> Cart.serverCart().contains("10081x3"));
    Cart.await("new total", () -> "去结算(3)".equals(c.fragment.mCartSubmitTV.getText().toString()));
    // 3 x ¥189 = ¥567.00.
    assertEquals("¥567.00", c.fragment.mTotalMoneyTV.getText().toString());

    // an emptied quantity falls back to the minimum order when the field loses focus
    EditText qty = c.row("正泰 BV线 2.5平方").findViewById(R.id.et_quantity);
    qty.requestFocus();
    qty.setText("");
    // Losing focus triggers the check; an empty text alone does not.
    qty.clearFocus();
    Cart.toast("购买数量已调整");
    assertEquals("1", qty.getText().toString());

    // another delivery address from the popup becomes the default
    Cart.tap(c.fragment.mLocationTV);
    Cart.tap(Cart.item(Cart.shown(c.fragment.mAddressPopup.getContentView(), "江苏省苏州市吴中区东吴北路100号")));
    // The choice is saved on the server as address 2's isDefault, not only shown.
    Cart.await("default address", () -> AppDriver.server.withState(st -> Store.integer(st.find("addresses", "id", "2"), "isDefault", 0) == 1));
    Cart.await("address line", () -> "配送至：江苏省苏州市吴中区东吴北路100号".equals(c.fragment.mLocationAddressTV.getText().toString()));
  }
}
