/*
 * Opens the detail of order GPH20210315100000001 through My orders and checks its status, goods
 * count and payment way. It then copies the order number to the clipboard, checks the two-parcel
 * logistics page and opens the payment-evidence viewer. Before each test the server is reset, and
 * two stored copies of one JPEG are set as order 1's paymentEvidence, joined with a comma, so the
 * viewer has two pictures to show. The logistics checks wait for the page's own loading, because
 * the parcel nodes arrive after the screen opens.
 */
package com.syrelia.mromall.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syrelia.mromall.AppDriver;
import com.syrelia.mromall.R;
import com.syrelia.mromall.ui.view.app.BrowserMediaActivity;
import com.syrelia.mromall.ui.view.user.order.OrderDetailActivity;
import com.syrelia.mromall.ui.view.user.order.OrderLogisticsActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J45: an order's detail from My orders: status, goods, payment way, the order number copied, its parcels' logistics, the payment evidence. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {

  @BeforeClass
  public static void startServer() {
    AppDriver.server();
  }

  @Before
  public void reset() throws Exception {
    // The reset runs first, so the evidence is added to freshly seeded state.
    AppDriver.server.reset();
    // the order's payment evidence: two pictures kept by the server (as J47 leaves them)
    byte[] jpeg = Files.readAllBytes(new File(OrderSteps.picture("evidence")).toPath());
    AppDriver.server.withState(st -> {
      String a = st.putFile("evidence1.jpg", jpeg, "image/jpeg");
      String b = st.putFile("evidence2.jpg", jpeg, "image/jpeg");
      // putFile returns a string for each stored file; joining the two with a comma gives the
      // two-item evidence value.
      st.find("orders", "id", "1").addProperty("paymentEvidence", a + "," + b);
      return null;
    });
  }

  @Test
  public void detailWithParcelsAndLogistics() {
    OrderDetailActivity d = OrderSteps.detail("GPH20210315100000001");
    assertEquals(OrderSteps.str(R.string.order_status_receive), d.mStatusTV.getText().toString());
    // The goods heading appends the product count in parentheses, here " (2)".
    assertEquals(OrderSteps.str(R.string.goods_list) + " (2)", d.mOrderProductNumTV.getText().toString());
    assertEquals(OrderSteps.str(R.string.pay_online), d.mPayWayTV.getText().toString());

    d.mOrderNumCopyTV.performClick();
    assertTrue(OrderSteps.toasted(OrderSteps.str(R.string.copy_success)));
    ClipboardManager cm = (ClipboardManager) d.getSystemService(Context.CLIPBOARD_SERVICE);
    assertEquals("GPH20210315100000001", cm.getPrimaryClip().getItemAt(0).getText().toString());

    // two parcels: the row counts them and opens the logistics page
    assertTrue(AppDriver.waitFor(() -> d.mDeliveryNowIV.getVisibility() == View.VISIBLE, 10000));
    // package_count_fmt formatted with 2 must match the row's text once the delivery icon is
    // visible.
    assertEquals(OrderSteps.str(R.string.package_count_fmt, 2), d.mDeliveryNowInfoTV.getText().toString());
    d.mDeliveryRootLL.performClick();
    OrderLogisticsActivity lg = OrderSteps.next(OrderLogisticsActivity.class);
    RecyclerView parcels = lg.findViewById(R.id.logistics_parcel_rv);
    assertEquals(2, parcels.getAdapter().getItemCount());
    // Nodes load after the page opens, so up to 15 s is allowed for all four to arrive.
    assertTrue(AppDriver.waitFor(() -> lg.nodeList.size() == 4, 15000));
    // A fixed pause lets the node list lay out its rows before their texts are read.
    AppDriver.waitFor(() -> false, 300);
    assertTrue(AppDriver.texts(lg.mNodeRV).contains("【苏州市】快件正在派送中，请保持电话畅通"));
    assertTrue(AppDriver.texts(parcels).contains("SF1300000000004"));

    // the evidence opens in the picture viewer
    assertEquals(View.VISIBLE, d.mEvidenceLL.getVisibility());
    // The evidence row is tapped on d, the detail behind the logistics page, and it opens the
    // media viewer.
    d.mEvidenceLL.performClick();
    BrowserMediaActivity viewer = OrderSteps.next(BrowserMediaActivity.class);
    // Two media items, matching the two files stored in reset.
    assertEquals(2, viewer.mediaList.size());
  }
}
