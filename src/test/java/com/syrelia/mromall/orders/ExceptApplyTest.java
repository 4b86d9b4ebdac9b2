package com.syrelia.mromall.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.syrelia.mromall.AppDriver;
import com.syrelia.mromall.R;
import com.syrelia.mromall.ui.view.user.order.OrderDetailActivity;
import com.syrelia.mromall.ui.view.user.order.OrderExceptApplyActivity;

import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J49: an exception is reported on a shipped order, with a remark and two pictures from the album. The detail's
 * 异常申报 branch opens the screen by its route with the order's id, but no order state labels a button so: the test
 * takes that route from the order's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class ExceptApplyTest {

  @BeforeClass
  public static void startServer() {
    AppDriver.server();
  }

  @Before
  public void reset() {
    AppDriver.server.reset();
  }

  @Test
  public void reportsAnException() throws Exception {
    OrderDetailActivity d = OrderSteps.detail("GPH20210315100000001");
    // The same route and post_id extra the detail's 异常申报 branch would use, carrying the order's
    // id.
    ARouter.getInstance().build("/zsd/mromall/OrderExceptApplyActivity").withString("post_id", d.orderId).navigation(d);
    OrderExceptApplyActivity ex = OrderSteps.next(OrderExceptApplyActivity.class);

    // An empty remark is refused before anything is sent.
    ex.mPushConfirmTV.performClick();
    assertTrue(OrderSteps.toasted(OrderSteps.str(R.string.remark_cannot_null)));

    ex.mRemarkET.setText("少发了一顶安全帽");
    // The first picture slot opens the source popup; pickFromAlbum then answers the gallery that
    // the album choice started.
    OrderSteps.item(ex.mPicRecyclerView, 0).findViewById(R.id.iv_pic).performClick();
    OrderSteps.popup().findViewById(R.id.tv_album).performClick();
    OrderSteps.pickFromAlbum(ex, OrderSteps.picture("box"), OrderSteps.picture("label"));
    ex.mPushConfirmTV.performClick();
    assertTrue(OrderSteps.toasted(OrderSteps.str(R.string.submit_success)));
    // Order id "1" is GPH20210315100000001; exactly one exception row must exist for it.
    List<JsonObject> rows = AppDriver.server.withState(st -> st.where("orderExceptions", "orderId", "1"));
    assertEquals(1, rows.size());
    assertEquals("少发了一顶安全帽", rows.get(0).get("reason").getAsString());
    // The pictures are stored as one comma-joined string: two picked pictures give two parts.
    assertEquals(2, rows.get(0).get("image").getAsString().split(",").length);
    // A new exception is stored with status "1", which the history lists as 待处理.
    assertEquals("1", rows.get(0).get("status").getAsString());
  }
}
