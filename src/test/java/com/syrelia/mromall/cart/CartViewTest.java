package com.syrelia.mromall.cart;

import com.syrelia.mromall.AppDriver;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J36: view and edit the cart. */
@RunWith(RobolectricTestRunner.class)
public class CartViewTest {

  @BeforeClass
  public static void startServer() {
    AppDriver.server();
  }

  @Test
  public void showsTheCart() {
    Cart c = Cart.open();
    System.out.println("TEXTS " + c.texts());
    System.out.println("SERVER " + Cart.serverCart());
  }
}
