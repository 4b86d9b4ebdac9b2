/*
 * Drives the company application from start to finish under Robolectric. The seeded user's audit
 * flag is set on the fake server, Mine opens the business page, and the page's JavaScript bridge
 * is called to open the form. Submit is pressed after each field is filled, so each validation
 * toast is checked in the order the form checks its fields. The test then exercises the pickers
 * and two photo uploads. The final submit is checked in two places: the session user's audit flag
 * and the server's companies table, which the app's requests and the assertions share.
 */
package com.syrelia.mromall.user2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syrelia.mromall.AppDriver;
import com.syrelia.mromall.R;
import com.syrelia.mromall.ui.view.MineFragment;
import com.syrelia.mromall.ui.view.user.more.CompanyApplyActivity;
import com.syrelia.mromall.ui.view.web.WebActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.SessionManager;

/**
 * J73: a web page (Mine 商务方案) calls the app's doAttestationEvent; a user not yet certified gets the full company
 * application: logo (saved at once, never taken for the licence), fields checked in order, region, licence photo;
 * sending it puts the company under review.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Steps.TALL)
public class CompanyApplyTest {

  /**
   * The server is started and reset once for the class because the single test both seeds its
   * state and reads it back.
   */
  @BeforeClass
  public static void startServer() {
    AppDriver.server();
    AppDriver.server.reset();
  }

  /** Picks a photo for the view that opens the photo-source popup (the popup's album entry). */
  private static void photo(CompanyApplyActivity a, View opener, String name, int color) throws Exception {
    // The opener must be clicked first because Steps.popup reads the latest popup window, which is
    // the photo-source popup this click shows.
    opener.performClick();
    Steps.album(Steps.popup().findViewById(R.id.photoGallery));
    // 188 must equal the request code the activity starts its picker with. Steps.pick waits for a
    // started-for-result intent with that code and fails after 15 s if none comes.
    Steps.pick(a, 188, Steps.photo(a, name, color));
  }

  @Test
  public void applyFromTheWebPage() throws Exception {
    // The flag is set to "10" before the screen opens, so the form comes up in the state under
    // test. The lambda returns null because nothing needs to be read back.
    AppDriver.server.withState(st -> {
      st.find("users", "userCode", "U10001").addProperty("auditFlag", "10");
      return null;
    });
    MineFragment mine = Steps.mine();
    Steps.tap(mine.getView(), Steps.str(R.string.business_programme));
    // The page opens in a WebActivity, and the interface it registered as mroApp is then called
    // directly, as page script would call it.
    WebActivity web = Steps.next(WebActivity.class);
    ((WebActivity.JsInterface) shadowOf(web.mInfoWV).getJavascriptInterface("mroApp")).doAttestationEvent();
    CompanyApplyActivity a = Steps.next(CompanyApplyActivity.class);
    assertTrue(a.valueBoolean);

    // An empty submit shows the first field's hint, and each later submit shows the hint of the
    // next field still unmet, which pins the order of the checks.
    a.mSubmitTV.performClick();
    assertTrue(Steps.toasted(Steps.str(R.string.apply_account_hint)));
    a.accountET.setText("张伟");
    a.mSubmitTV.performClick();
    assertTrue(Steps.toasted(Steps.str(R.string.type_job_hint)));

    // each picker opens from its own views; a tap elsewhere on the screen opens nothing
    Steps.until("regions loaded", () -> a.areaNames.size() > 0);
    a.getWindow().getDecorView().performClick();
    assertNull(a.listPopup);
    assertNull(a.addressPicker);
    // Drains every activity the screen started and allows only permission requests, so a dialer or
    // any other intent fails the assertion.
    for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) {
      assertTrue("no dialer or service page: " + i, "android.content.pm.action.REQUEST_PERMISSIONS".equals(i.getAction()));
    }
    a.positionFlgTV.performClick();
    Steps.tap(Steps.popup(), "采购专员");
    assertEquals("采购专员", a.position1TV.getText().toString());
    a.address1TV.performClick();
    // Confirming the picker without choosing keeps its default selection, and the field must then
    // read province, city and area joined with no separator.
    a.addressPicker.getDialog().findViewById(R.id.btnFinish).performClick();
    assertEquals(a.province + a.city + a.area, a.address1TV.getText().toString());
    a.mSubmitTV.performClick();
    assertTrue(Steps.toasted(Steps.str(R.string.address_detail_hint)));
    a.detailET.setText("长江路88号");
    a.phoneET.setText("13912345678");
    a.emailET.setText("zw@hengda.example");
    a.nameAllET.setText("苏州精工机械有限公司");
    // With every text field filled, the licence photo is the only requirement left, so its hint is
    // expected.
    a.mSubmitTV.performClick();
    assertTrue(Steps.toasted(Steps.str(R.string.apply_license_hint)));

    // the logo is saved at once and is no licence
    photo(a, a.mCompanyLogoIV, "logo.jpg", Color.BLUE);
    // The success toast appears with no submit pressed, which shows the logo upload saves on its
    // own; the following submit must still ask for a licence.
    assertTrue(Steps.toasted(Steps.str(R.string.success_update_info)));
    a.mSubmitTV.performClick();
    assertTrue(Steps.toasted(Steps.str(R.string.apply_license_hint)));
    // licence, then a new logo: each keeps its own picture
    photo(a, a.licenseCoverIV, "licence.jpg", Color.GRAY);
    // The licence path is set only once its upload finishes, so the test polls for a non-empty
    // value instead of reading it right after the pick.
    Steps.until("licence uploaded", () -> a.licenceImagePath != null && !a.licenceImagePath.isEmpty());
    String licence = a.licenceImagePath;
    photo(a, a.mCompanyLogoIV, "logo2.jpg", Color.RED);
    assertTrue(Steps.toasted(Steps.str(R.string.success_update_info)));
    // Picking a second logo must leave the stored licence path unchanged.
    assertEquals(licence, a.licenceImagePath);
    a.mSubmitTV.performClick();
    // The session user's audit flag turning "20" is the signal that the server accepted the submit
    // and the app refreshed the user.
    Steps.until("sent", () -> "20".equals(SessionManager.currentUser.getAuditFlag()));
    View sent = Steps.popup();
    assertEquals(Steps.str(R.string.pop_submit_message), ((TextView) sent.findViewById(R.id.dialogTitle)).getText().toString());
    // deepCopy takes the record out of the server's state inside withState, so the assertions
    // below read a detached copy.
    JsonObject c = AppDriver.server.withState(st -> st.find("companies", "userCode", "U10001").deepCopy());
    assertEquals("张伟", c.get("name").getAsString());
    assertEquals("采购专员", c.get("occupationName").getAsString());
    assertEquals("长江路88号", c.get("address").getAsString());
    assertEquals(a.province, c.get("province").getAsString());
    assertEquals(licence, c.get("licenceImage").getAsString());
    assertTrue("logo and licence apart", !licence.equals(c.get("companyLogo").getAsString()));
    // The new company record itself is stored with auditFlag 0, separately from the user's flag
    // checked above.
    assertEquals(0, c.get("auditFlag").getAsInt());
    // Dismissing the sent dialog with its No button finishes the form.
    sent.findViewById(R.id.dialogNo).performClick();
    assertTrue(a.isFinishing());
  }
}
