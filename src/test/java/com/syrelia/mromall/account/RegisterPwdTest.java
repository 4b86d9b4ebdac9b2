package com.syrelia.mromall.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.syrelia.mromall.AppDriver;
import com.syrelia.mromall.R;
import com.syrelia.mromall.ui.view.account.LoginPwdActivity;
import com.syrelia.mromall.ui.view.account.RegisterGraphicalActivity;
import com.syrelia.mromall.ui.view.account.RegisterPwdActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import mallserver.Store;

/** J08: "注册" checks the picture captcha the server made, then asks for the SMS code and a password; once the code is
 * accepted the code goes no further (no register call), as in the first commit. */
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
  public void captchaThenSmsCodeThenNothing() {
    LoginPwdActivity pwd = Account.pwdScreen();
    pwd.mPwdRegisterTV.performClick();
    RegisterGraphicalActivity graphical = Account.await(RegisterGraphicalActivity.class);
    graphical.mNextTV.performClick();
    assertEquals(graphical.getString(R.string.wrong_phone_input), Account.toast());

    graphical.mPhoneET.setText(Account.NEW_MOBILE);
    graphical.mGraphicalCodeET.setText("0000");
    graphical.mNextTV.performClick();
    Account.awaitToast("验证码错误");
    String captcha = AppDriver.server.withState(st -> Store.str(st.find("captchas", "deviceId", graphical.deviceId), "code"));
    graphical.mGraphicalCodeET.setText(captcha);
    graphical.mNextTV.performClick();

    RegisterPwdActivity register = Account.await(RegisterPwdActivity.class);
    register.mPhoneCodeET.setText(Account.sms(register.mGetCodeTV, Account.NEW_MOBILE));
    register.mNextTV.performClick();
    assertEquals(register.getString(R.string.input_new_password), Account.toast());
    register.mPwdET.setText("Mro654321");
    register.mNextTV.performClick();
    assertFalse(AppDriver.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 2000));
    assertNull(Account.user(Account.NEW_MOBILE));
  }
}
