/*
 * Runs company certification for a user without a company from Mine's certification item, with the
 * server reset once for the class. The seeded user's company record is deleted and its company
 * code and name are blanked first, so the item opens the request form. A submit without a position
 * is refused with a toast. Once the position is filled, the form closes, the server's company
 * record carries the sent values and the session's company code comes to match. Opened again, the
 * activity shows the sent values in a separate set of fields, hides the submit until something
 * differs, and asks before leaving with an edit.
 */
package com.syrelia.mromall.user2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syrelia.mromall.AppDriver;
import com.syrelia.mromall.R;
import com.syrelia.mromall.ui.view.MineFragment;
import com.syrelia.mromall.ui.view.user.more.CertifiedCompanyActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.SessionManager;

/**
 * J72: a user without a company fills the certification form (an empty field is refused) and sends it; opened again
 * it shows what was sent for review, and leaving with an edit asks first.
 */
@RunWith(RobolectricTestRunner.class)
public class CertifyCompanyTest {

  @BeforeClass
  public static void startServer() {
    AppDriver.server();
    AppDriver.server.reset();
  }

  @Test
  public void sendTheFormThenReviewIt() {
    AppDriver.server.withState(st -> {
      st.delete("companies", "userCode", "U10001");
      JsonObject u = st.find("users", "userCode", "U10001");
      u.addProperty("companyCode", "");
      u.addProperty("companyName", "");
      return null;
    });
    MineFragment mine = Steps.mine();
    mine.mAttestationLL.performClick();
    CertifiedCompanyActivity form = Steps.next(CertifiedCompanyActivity.class);
    assertEquals(Steps.str(R.string.request_certified), form.mTitleTV.getText().toString());
    // only the empty form shows
    assertTrue(form.mCompanyNameET.isShown());
    assertFalse(form.mCertifiedNamesET.isShown());
    form.mUsernameET.setText("lihua");
    form.mNameET.setText("李华");
    form.mCompanyNameET.setText("无锡恒达电气有限公司");
    form.mSubmitTV.performClick();
    // All other fields are filled at this point, so the refusal points at the empty position
    // alone.
    assertTrue(Steps.toasted(Steps.str(R.string.unsubmitted_no_position)));
    form.mPositionET.setText("设备主管");
    form.mSubmitTV.performClick();
    Steps.until("form closed", form::isFinishing);
    JsonObject c = AppDriver.server.withState(st -> st.find("companies", "userCode", "U10001").deepCopy());
    assertEquals("无锡恒达电气有限公司", c.get("companyName").getAsString());
    assertEquals("设备主管", c.get("occupationName").getAsString());
    assertEquals("李华", c.get("name").getAsString());
    // c is a copy read after the form closed, so its company code is the server's, and the session
    // must come to match it.
    Steps.until("user refreshed", () -> c.get("companyCode").getAsString().equals(SessionManager.currentUser.getCompanyCode()));

    mine.mAttestationLL.performClick();
    CertifiedCompanyActivity review = Steps.next(CertifiedCompanyActivity.class);
    assertEquals(Steps.str(R.string.review_certified), review.mTitleTV.getText().toString());
    // Waiting on the company name lets the sent values load before the username is read.
    Steps.until("sent values shown", () -> "无锡恒达电气有限公司".equals(review.mCertifiedNamesET.getText().toString()));
    assertEquals("lihua", review.mUsernamesET.getText().toString());
    // only the sent values show
    assertTrue(review.mCertifiedNamesET.isShown());
    assertFalse(review.mCompanyNameET.isShown());
    assertEquals(View.GONE, review.mSubmitsTV.getVisibility());
    review.mPositionsET.setText("采购总监");
    assertEquals(View.VISIBLE, review.mSubmitsTV.getVisibility());
    // another field set back to its sent value leaves the change to send
    review.mNamesET.setText("李华");
    assertEquals(View.VISIBLE, review.mSubmitsTV.getVisibility());
    review.mBackLL.performClick();
    View dialog = Steps.popup();
    assertEquals(Steps.str(R.string.exit_certified_log), ((TextView) dialog.findViewById(R.id.mMessageTV)).getText().toString());
    dialog.findViewById(R.id.mConfirmTV).performClick();
    assertTrue(review.isFinishing());
  }
}
