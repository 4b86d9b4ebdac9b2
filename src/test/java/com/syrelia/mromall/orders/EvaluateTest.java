/*
 * Evaluates order 2 from the 待评价 tab of My orders. A first submit with no ratings must be refused
 * with a toast. Then the three shop ratings, a grade and a remark for each product, and one camera
 * photo are filled in and submitted. The checks then read the server's state: the order's
 * evaluateFlag, one evaluation row per product matched by skuId, and the shop evaluation's service
 * score. The server is reset before each test, so earlier runs leave no evaluations behind.
 */
package com.syrelia.mromall.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.syrelia.mromall.AppDriver;
import com.syrelia.mromall.R;
import com.syrelia.mromall.ui.view.user.order.MyOrderFragment;
import com.syrelia.mromall.ui.view.user.order.OrderEvaluateActivity;

import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J48: a received order is evaluated from 待评价: three ratings, a grade and text per product (kept with it when the
 * rows are rebound), a photo from the camera.
 */
@RunWith(RobolectricTestRunner.class)
public class EvaluateTest {

  @BeforeClass
  public static void startServer() {
    AppDriver.server();
  }

  @Before
  public void reset() {
    AppDriver.server.reset();
  }

  @Test
  public void evaluatesAReceivedOrder() {
    // Permissions are granted before any tap, so the camera step does not stop to ask.
    OrderSteps.grantCamera();
    MyOrderFragment toEvaluate = OrderSteps.shownTab(OrderSteps.myOrders("待评价"));
    // On this tab the row's tv_pay button is the one that opens the evaluation screen.
    OrderSteps.row(toEvaluate, "GPH20210310140000002").findViewById(R.id.tv_pay).performClick();
    OrderEvaluateActivity ev = OrderSteps.next(OrderEvaluateActivity.class);
    assertEquals(2, ev.productList.size());

    ev.mOperateTV.performClick();
    assertTrue(OrderSteps.toasted(OrderSteps.str(R.string.evaluate_like_tips)));

    ev.mLikeRB.setRating(5);
    ev.mServiceRB.setRating(4);
    ev.mDeliveryRB.setRating(5);
    View socket = OrderSteps.item(ev.mProductRecyclerView, 0);
    // mGoodTV sets this product's grade, which the server row later shows as score 5; mGeneralTV
    // on the second product gives score 3.
    socket.findViewById(R.id.mGoodTV).performClick();
    ((EditText) socket.findViewById(R.id.mRemarkET)).setText("插座做工不错");
    // The first cell of the product's picture grid opens the popup that offers camera or album.
    OrderSteps.item(socket.findViewById(R.id.mSelValRecyclerView), 0).findViewById(R.id.picIV).performClick();
    OrderSteps.popup().findViewById(R.id.mCameraTV).performClick();
    // takePhoto opens CameraActivity from the request this screen started, captures a picture and
    // hands the result back to the screen.
    OrderSteps.takePhoto(ev);
    // the photo rebinds the rows (their views may change places): each text stays with its product
    View wire = OrderSteps.item(ev.mProductRecyclerView, 1);
    wire.findViewById(R.id.mGeneralTV).performClick();
    ((EditText) wire.findViewById(R.id.mRemarkET)).setText("线径足");
    // Row 0's remark is read again after the rebind, proving it was not moved onto the other
    // product's view.
    assertEquals("插座做工不错", ((EditText) OrderSteps.item(ev.mProductRecyclerView, 0).findViewById(R.id.mRemarkET)).getText().toString());

    ev.mOperateTV.performClick();
    assertTrue(OrderSteps.toasted(OrderSteps.str(R.string.evaluate_success)));
    // The tapped order is id 2 on the server; its evaluateFlag must read 1 after the submit.
    assertEquals(1, OrderSteps.order("2").get("evaluateFlag").getAsInt());
    List<JsonObject> reviews = AppDriver.server.withState(st -> st.where("evaluations", "orderId", "2"));
    assertEquals(2, reviews.size());
    // The two rows may be stored in either order, so the socket's row is picked by skuId 10091 and
    // the other row is whichever remains.
    JsonObject first = "10091".equals(reviews.get(0).get("skuId").getAsString()) ? reviews.get(0) : reviews.get(1);
    JsonObject second = first == reviews.get(0) ? reviews.get(1) : reviews.get(0);
    assertEquals("插座做工不错", first.get("evaluate").getAsString());
    assertEquals(5, first.get("score").getAsInt());
    assertEquals(1, first.getAsJsonArray("images").size());
    assertEquals(3, second.get("score").getAsInt());
    assertEquals("线径足", second.get("evaluate").getAsString());
    JsonObject shop = AppDriver.server.withState(st -> st.where("shopEvaluations", "orderId", "2").get(0));
    // 4 is the mServiceRB rating set above.
    assertEquals(4, shop.get("serviceAttitude").getAsInt());
  }
}
