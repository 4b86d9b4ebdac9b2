/*
 * Walks the company certification screens, opened by their ARouter routes after Steps.mine, with
 * the server reset once for the class. The company page shows the seeded company name, and its
 * confirm leads to the licence form. There the test provokes the two refusal toasts, renames the
 * company, taps mPersonalTV and supplies a licence photo through the album popup and a faked
 * picker result. Sending must toast success, finish both screens, store the name, licence path and
 * type on the server, and refresh the session's audit flag; the status page then shows the new
 * name as under review.
 */
package com.syrelia.mromall.user2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.syrelia.mromall.AppDriver;
import com.syrelia.mromall.R;
import com.syrelia.mromall.ui.view.user.more.CompanyAttestationActivity;
import com.syrelia.mromall.ui.view.user.more.CompanyAttestationStatusActivity;
import com.syrelia.mromall.ui.view.user.more.CompanyAttestationSubmitActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.SessionManager;

/**
 * The certification screens nothing in the app opens, reached by their routes: the company's page leads to the
 * licence form (name and licence checked; a new name is checked by the server first); sent, both close and the
 * status page shows the review.
 */
@RunWith(RobolectricTestRunner.class)
public class AttestationTest {

  @BeforeClass
  public static void startServer() {
    AppDriver.server();
    AppDriver.server.reset();
  }

  @Test
  public void licenceByRouteThenStatus() throws Exception {
    Steps.mine();
    ARouter.getInstance().build("/zsd/mromall/CompanyAttestationActivity").navigation();
    CompanyAttestationActivity company = Steps.next(CompanyAttestationActivity.class);
    assertEquals("苏州精工机械有限公司", company.mCompanyNameTV.getText().toString());
    company.mConfirmTV.performClick();

    CompanyAttestationSubmitActivity form = Steps.next(CompanyAttestationSubmitActivity.class);
    assertEquals("苏州精工机械有限公司", form.mNameET.getText().toString());
    // The form still carries the company name but has no licence picture, so the licence hint
    // comes. With the name cleared below, the name hint comes instead, which shows that the name
    // is checked before the licence.
    form.mConfirmTV.performClick();
    assertTrue(Steps.toasted(Steps.str(R.string.upload_licence_pic_hint)));
    form.mNameET.setText("");
    form.mConfirmTV.performClick();
    assertTrue(Steps.toasted(Steps.str(R.string.attest_company_hint)));
    form.mNameET.setText("苏州精工机械股份有限公司");
    form.mPersonalTV.performClick();
    form.mPicIV.performClick();
    Steps.album(Steps.popup().findViewById(R.id.tv_photo_album));
    // 188 is the request code that the form's picker start must carry before the photo is handed
    // back to it.
    Steps.pick(form, 188, Steps.photo(form, "licence.jpg", Color.GRAY));
    // Sending is only tried once the upload has set licencePath, which the server record is later
    // compared against.
    Steps.until("licence uploaded", () -> form.licencePath != null);

    form.mConfirmTV.performClick();
    assertTrue(Steps.toasted(Steps.str(R.string.submit_success)));
    Steps.until("both closed", () -> form.isFinishing() && company.isFinishing());
    JsonObject c = AppDriver.server.withState(st -> st.find("companies", "userCode", "U10001").deepCopy());
    assertEquals("苏州精工机械股份有限公司", c.get("companyName").getAsString());
    assertEquals(form.licencePath, c.get("licenceImage").getAsString());
    assertEquals("2", c.get("companyType").getAsString());
    Steps.until("user refreshed", () -> "20".equals(SessionManager.currentUser.getAuditFlag()));

    ARouter.getInstance().build("/zsd/mromall/CompanyAttestationStatusActivity").navigation();
    CompanyAttestationStatusActivity status = Steps.next(CompanyAttestationStatusActivity.class);
    assertEquals("苏州精工机械股份有限公司", status.mNameTV.getText().toString());
    assertEquals(Steps.str(R.string.attestation_reviewing), status.mNumberTV.getText().toString());
  }
}
