/*
 * Drives the pay-evidence flow against the test server reached through AppDriver. An order is
 * added, found in the 待付款 tab, and its row action opens the payment popup, where the bank-transfer
 * path leads to the evidence screen. That screen first refuses an empty submit. It then takes one
 * album picture and submits, and the test checks the success toast, that the screen finishes, and
 * that the order's paymentEvidence URL matches exactly one stored upload.
 */
package com.syrelia.mromall.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syrelia.mromall.AppDriver;
import com.syrelia.mromall.R;
import com.syrelia.mromall.ui.view.user.order.MyOrderFragment;
import com.syrelia.mromall.ui.view.user.order.OrderPayEvidenceActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J47: 上传凭证 on an order awaiting payment → bank transfer → a picture from the album is uploaded as its evidence. */
@RunWith(RobolectricTestRunner.class)
public class PayEvidenceTest {

  @BeforeClass
  public static void startServer() {
    // Started once for the class; each test resets the server state instead of starting it again.
    AppDriver.server();
  }

  @Before
  public void reset() {
    // Resets the server before each test, so the order added here does not carry into other tests.
    AppDriver.server.reset();
  }

  @Test
  public void uploadsAPaymentEvidence() throws Exception {
    String code = OrderSteps.addOrder("1", "9003", 30);
    MyOrderFragment paying = OrderSteps.shownTab(OrderSteps.myOrders("待付款"));
    // On this row the view with id tv_refund carries the pay-evidence text, as the next assertion
    // checks, so its id does not name its role here.
    TextView pay = OrderSteps.row(paying, code).findViewById(R.id.tv_refund);
    assertEquals(OrderSteps.str(R.string.txt_pay_evidence), pay.getText().toString());
    pay.performClick();
    View methods = OrderSteps.popup();
    // Picks the ll_pay_wallet option first, then presses the evidence button in the same popup;
    // that press opens OrderPayEvidenceActivity.
    methods.findViewById(R.id.ll_pay_wallet).performClick();
    methods.findViewById(R.id.btn_order_pay_evidence).performClick();
    OrderPayEvidenceActivity e = OrderSteps.next(OrderPayEvidenceActivity.class);
    assertEquals(code, e.mNumberTV.getText().toString());

    // Submitting before any picture is chosen must be refused with the empty-upload hint.
    e.mConfirmTV.performClick();
    assertTrue(OrderSteps.toasted(OrderSteps.str(R.string.order_pay_upload_empty_hint)));

    e.mEvidencePicRV.getChildAt(0).findViewById(R.id.mPicIV).performClick();
    OrderSteps.popup().findViewById(R.id.localRV).performClick();
    OrderSteps.pickFromAlbum(e, OrderSteps.picture("transfer"));
    // mediaList counts 2 after a single pick, so it holds one entry besides the picked picture.
    assertEquals(2, e.mediaList.size());
    e.mConfirmTV.performClick();
    assertTrue(OrderSteps.toasted(OrderSteps.str(R.string.order_pay_upload_successful)));
    assertTrue(e.isFinishing());
    JsonObject order = OrderSteps.order("9003");
    String url = order.get("paymentEvidence").getAsString();
    assertTrue(url, url.contains("/files/"));
    // The evidence URL must match exactly one row of the server's uploads, which ties the order to
    // the file actually sent.
    assertEquals(1, (int) AppDriver.server.withState(st -> st.where("uploads", "url", url).size()));
  }
}
