/*
 * Checks that the detail page's collect button toggles the collection of user U10001 on the
 * server. collected lists the productId of each productCollections row for that user. One tap adds
 * 1001 after 1002, and a second tap leaves only 1002. Detail.open resets the server itself, so no
 * per-test reset is declared here.
 */
package com.syrelia.mromall.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syrelia.mromall.AppDriver;
import com.syrelia.mromall.ui.view.home.product.ProductDetailActivity;

import java.util.ArrayList;
import java.util.List;

import mallserver.Store;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J32: 收藏 on the detail page collects the product on the server, and a second tap takes it back. */
@RunWith(RobolectricTestRunner.class)
public class CollectTest {

  @BeforeClass
  public static void startServer() {
    AppDriver.server();
  }

  private static List<String> collected() {
    return AppDriver.server.withState(st -> {
      List<String> ids = new ArrayList<>();
      // Store.str reads productId as a string; the list keeps the order in which where returns the
      // rows.
      for (com.google.gson.JsonObject c : st.where("productCollections", "userCode", "U10001")) ids.add(Store.str(c, "productId"));
      return ids;
    });
  }

  @Test
  public void collectAndUncollect() {
    ProductDetailActivity d = Detail.open("1001");
    assertEquals("收藏", d.mCollectTV.getText().toString());

    Detail.tap(d.mCollectTV);
    assertTrue(Detail.toasted("收藏成功"));
    assertEquals("已收藏", d.mCollectTV.getText().toString());
    // 1002 is already collected for this user before the tap, so the new row follows it.
    assertEquals("[1002, 1001]", collected().toString());

    Detail.tap(d.mCollectTV);
    assertTrue(Detail.toasted("取消收藏成功"));
    assertEquals("收藏", d.mCollectTV.getText().toString());
    // The second tap removes only 1001's row and leaves 1002's.
    assertEquals("[1002]", collected().toString());
  }
}
