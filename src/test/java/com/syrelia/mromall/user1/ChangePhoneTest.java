/*
 * Walks from Settings to the phone screen and then to the phone change screen. The inputs are
 * checked on the screen first, then the server sends a code that the test reads back with
 * lastSmsCode. A wrong code must leave everything as it was. The right code must change the mobile
 * both in the server's user record and in SessionManager.currentUser, and close both screens.
 */
package com.syrelia.mromall.user1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.syrelia.mromall.AppDriver;
import com.syrelia.mromall.R;
import com.syrelia.mromall.ui.view.user.more.SettingActivity;
import com.syrelia.mromall.ui.view.user.more.SettingPhoneActivity;
import com.syrelia.mromall.ui.view.user.more.SettingPhoneChangeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.SessionManager;

/** J58: Settings' account row leads to the phone change; an SMS code to the new number moves the account to it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChangePhoneTest {
  /**
   * Differs from AppDriver.MOBILE, the seeded number, so the change is not refused as a repeat.
   */
  private static final String NEW_MOBILE = "13911112222";

  @BeforeClass
  public static void startServer() {
    AppDriver.server();
  }

  @Test
  public void theBoundPhoneMovesToANewNumber() {
    SettingActivity settings = Steps.settings();
    assertEquals("138******00", settings.mPhoneTV.getText().toString());
    settings.mAccountLL.performClick();
    SettingPhoneActivity phone = Steps.next(SettingPhoneActivity.class);
    assertEquals("138******00", phone.mPhoneNumTV.getText().toString());
    phone.mConfirmTV.performClick();
    SettingPhoneChangeActivity change = Steps.next(SettingPhoneChangeActivity.class);

    change.mSendCodeTV.performClick();
    assertEquals(Steps.str(R.string.pleas_input_phone), Steps.toast());
    change.mPhoneET.setText(AppDriver.MOBILE);
    change.mSendCodeTV.performClick();
    // Entering the number already bound is refused before any code is sent.
    assertEquals(Steps.str(R.string.phone_repeat), Steps.toast());

    change.mPhoneET.setText(NEW_MOBILE);
    change.mSendCodeTV.performClick();
    // The server keeps the last code per number, so a non-null code shows that the send request
    // reached it.
    assertTrue(AppDriver.waitFor(() -> AppDriver.server.lastSmsCode(NEW_MOBILE) != null, 15000));
    change.mConfirmTV.performClick();
    assertEquals(Steps.str(R.string.pleas_input_code), Steps.toast());
    // a wrong code: the server's message, both screens stay, the number unchanged
    change.mCodeET.setText("000000".equals(AppDriver.server.lastSmsCode(NEW_MOBILE)) ? "111111" : "000000");
    change.mConfirmTV.performClick();
    Steps.awaitToast("验证码错误");
    assertTrue(!change.isFinishing() && !phone.isFinishing());
    assertEquals(AppDriver.MOBILE, Steps.user().get("mobile").getAsString());
    change.mCodeET.setText(AppDriver.server.lastSmsCode(NEW_MOBILE));
    change.mConfirmTV.performClick();

    assertTrue(AppDriver.waitFor(change::isFinishing, 15000));
    assertEquals(Steps.str(R.string.change_success), Steps.toast());
    // A successful change closes the phone screen as well as the change screen.
    assertTrue("the phone screen is closed too", phone.isFinishing());
    assertEquals(NEW_MOBILE, Steps.user().get("mobile").getAsString());
    // The logged-in session in memory must carry the new number too, not just the server.
    assertEquals(NEW_MOBILE, SessionManager.currentUser.getMobile());
    assertNotNull(settings);
  }
}
