/*
 * Walks registration from LoginPwdActivity. RegisterGraphicalActivity checks the phone and the
 * picture captcha, RegisterPwdActivity sends the SMS code and takes the password, and
 * RegisterSuccessActivity follows. The captcha is read from the server's state by the screen's
 * deviceId, so the test never depends on the picture. A refused code must leave no user record.
 * After success, the record holds the password, and a later password login with it reaches the
 * company profile.
 */
package com.syrelia.mromall.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.syrelia.mromall.AppDriver;
import com.syrelia.mromall.R;
import com.syrelia.mromall.ui.view.account.LoginPwdActivity;
import com.syrelia.mromall.ui.view.account.RegisterGraphicalActivity;
import com.syrelia.mromall.ui.view.account.RegisterNewCompanyActivity;
import com.syrelia.mromall.ui.view.account.RegisterPwdActivity;
import com.syrelia.mromall.ui.view.account.RegisterSuccessActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import mallserver.Store;
import unnamed.SessionManager;

/** J08: "注册" checks the picture captcha the server made, then asks for the SMS code and a password; once the code is
 * accepted the number is registered and its password set, and the number then logs in with that password. */
@RunWith(RobolectricTestRunner.class)
public class RegisterPwdTest {

  @BeforeClass
  public static void startServer() {
    AppDriver.server();
  }

  @Before
  public void reset() {
    Account.reset();
  }

  @Test
  public void captchaThenSmsCodeRegistersWithThePassword() {
    LoginPwdActivity pwd = Account.pwdScreen();
    pwd.mPwdRegisterTV.performClick();
    RegisterGraphicalActivity graphical = Account.await(RegisterGraphicalActivity.class);
    graphical.mNextTV.performClick();
    // Next with no phone is refused before the captcha is checked, and the toast is read at once.
    assertEquals(graphical.getString(R.string.wrong_phone_input), Account.toast());

    graphical.mPhoneET.setText(Account.NEW_MOBILE);
    graphical.mGraphicalCodeET.setText("0000");
    graphical.mNextTV.performClick();
    Account.awaitToast("验证码错误");
    // The server keeps captchas keyed by device id, and Store.str reads the code field of the
    // record found for this screen.
    String captcha = AppDriver.server.withState(st -> Store.str(st.find("captchas", "deviceId", graphical.deviceId), "code"));
    graphical.mGraphicalCodeET.setText(captcha);
    graphical.mNextTV.performClick();

    RegisterPwdActivity register = Account.await(RegisterPwdActivity.class);
    String code = Account.sms(register.mGetCodeTV, Account.NEW_MOBILE);
    register.mPhoneCodeET.setText(Account.wrong(code));
    register.mNextTV.performClick();
    // The code is filled but the password is still empty, so the password check fires first and
    // its toast is read at once.
    assertEquals(register.getString(R.string.input_new_password), Account.toast());
    register.mPwdET.setText("Mro654321");
    register.mNextTV.performClick();
    Account.awaitToast("验证码错误");
    // Null shows that the wrong code did not register the number.
    assertNull(Account.user(Account.NEW_MOBILE));

    register.mPhoneCodeET.setText(code);
    register.mNextTV.performClick();
    Account.await(RegisterSuccessActivity.class);
    assertEquals(register.getString(R.string.register_success), Account.toast());
    assertEquals("Mro654321", Account.user(Account.NEW_MOBILE).get("password").getAsString());

    // The session is cleared, so the next login must succeed through the password set during
    // registration.
    SessionManager.currentUser = null;
    pwd = Account.pwdScreen();
    pwd.mPwdAccountET.setText(Account.NEW_MOBILE);
    pwd.mPwdPwdET.setText("Mro654321");
    pwd.ivAgree.performClick();
    pwd.mPwdLoginTV.performClick();
    Account.await(RegisterNewCompanyActivity.class);
    assertEquals(Account.user(Account.NEW_MOBILE).get("userCode").getAsString(), SessionManager.currentUser.getUserCode());
  }
}
