/*
 * Walks the forgotten-password flow from LoginPwdActivity: ForgetPwdNewActivity checks the number
 * with the server before sending a code, then SetPhonePwdNewActivity takes the new password. The
 * last assertion reads the server's user record, so the new password must have reached the server,
 * not only the screen.
 */
package com.syrelia.mromall.account;

import static org.junit.Assert.assertEquals;

import com.syrelia.mromall.AppDriver;
import com.syrelia.mromall.R;
import com.syrelia.mromall.ui.view.account.ForgetPwdNewActivity;
import com.syrelia.mromall.ui.view.account.LoginPwdActivity;
import com.syrelia.mromall.ui.view.account.SetPhonePwdNewActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J10: "忘记密码" resets the password by SMS; an unregistered number and a bad password are refused. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest {

  @BeforeClass
  public static void startServer() {
    AppDriver.server();
  }

  @Before
  public void reset() {
    Account.reset();
  }

  @Test
  public void passwordIsResetBySms() {
    LoginPwdActivity pwd = Account.pwdScreen();
    pwd.mPwdForgetTV.performClick();
    ForgetPwdNewActivity forget = Account.await(ForgetPwdNewActivity.class);
    forget.mPhoneET.setText(Account.NEW_MOBILE);
    // NEW_MOBILE has no user on the seeded server, so sending the code must be refused with the
    // unregistered toast.
    forget.mCodeSendTV.performClick();
    Account.awaitToast("该用户未注册");

    forget.mPhoneET.setText(AppDriver.MOBILE);
    forget.mCodeET.setText(Account.sms(forget.mCodeSendTV, AppDriver.MOBILE));
    forget.mConfirmTV.performClick();
    SetPhonePwdNewActivity set = Account.await(SetPhonePwdNewActivity.class);
    // A three-letter password fails the rule at once, so the invalid_pwd toast is read without
    // waiting.
    set.mPwdET.setText("abc");
    set.mConfirmTV.performClick();
    assertEquals(set.getString(R.string.invalid_pwd), Account.toast());

    set.mPwdET.setText("NewPass888");
    set.mConfirmTV.performClick();
    Account.awaitToast(set.getString(R.string.set_pwd_suc));
    assertEquals("NewPass888", Account.user(AppDriver.MOBILE).get("password").getAsString());
  }
}
