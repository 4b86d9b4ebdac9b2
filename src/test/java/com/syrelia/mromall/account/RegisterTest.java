/*
 * Drives the shared Account helpers through a code login for an unregistered mobile, which the app
 * sends on to the phone registration screen. There, one invite code is refused and leaves no user
 * on the test server, and another creates the user. The server starts once per class, and Account
 * is reset before each test so the number starts unregistered.
 */
package com.syrelia.mromall.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.syrelia.mromall.AppDriver;
import com.syrelia.mromall.R;
import com.syrelia.mromall.ui.view.account.LoginCodeActivity;
import com.syrelia.mromall.ui.view.account.RegisterPhoneActivity;
import com.syrelia.mromall.ui.view.account.RegisterSuccessActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J07: a code login with an unknown number leads to registration; a bad invite code is refused, a good one registers. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

  @BeforeClass
  public static void startServer() {
    AppDriver.server();
  }

  @Before
  public void reset() {
    Account.reset();
  }

  @Test
  public void unknownNumberRegistersWithAnInviteCode() {
    LoginCodeActivity codeLogin = Account.codeScreen(Account.NEW_MOBILE);
    // The SMS code comes from Account.sms after it taps the given send button, so the typed code
    // is the one issued for NEW_MOBILE.
    codeLogin.mCodeET.setText(Account.sms(codeLogin.mSendCodeTV, Account.NEW_MOBILE));
    codeLogin.mConfirmTV.performClick();

    RegisterPhoneActivity register = Account.await(RegisterPhoneActivity.class);
    register.mPhoneET.setText(Account.NEW_MOBILE);
    register.mCodeET.setText(Account.sms(register.mMsgSendTV, Account.NEW_MOBILE));
    register.mInviteET.setText("ABC123");
    register.mConfirmTV.performClick();
    // The refusal is checked on both sides: the toast on screen and no user stored for the number.
    Account.awaitToast("请输入正确的邀请码");
    assertNull(Account.user(Account.NEW_MOBILE));

    register.mInviteET.setText("MRO888");
    register.mConfirmTV.performClick();
    Account.await(RegisterSuccessActivity.class);
    assertEquals(register.getString(R.string.register_success), Account.toast());
    // The accepted invite code is kept on the server-side user record.
    assertEquals("MRO888", Account.user(Account.NEW_MOBILE).get("inviteCode").getAsString());
  }
}
