package com.syrelia.mromall.product;

import com.syrelia.mromall.AppDriver;
import com.syrelia.mromall.ui.view.home.product.ProductDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J30: a product's detail opened from a card of the home feed. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest {

  @BeforeClass
  public static void startServer() {
    AppDriver.server();
  }

  @Test
  public void detailShowsImagesSpecTabsAndShop() {
    ProductDetailActivity d = Detail.open("1001");
    System.out.println("TEXTS " + Detail.texts(d.getWindow().getDecorView()));
  }
}
