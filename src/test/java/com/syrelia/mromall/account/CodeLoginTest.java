/*
 * Checks SMS-code login on two screens: LoginActivity's own code fields, and LoginCodeActivity
 * reached through its code mode. Account.reset runs before each test and clears the server state,
 * the session and any started screens still waiting, so each test begins logged out with no SMS
 * code on record. Account.wrong builds the bad code, so the bad code always differs from the one
 * that was sent.
 */
package com.syrelia.mromall.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syrelia.mromall.AppDriver;
import com.syrelia.mromall.R;
import com.syrelia.mromall.ui.view.MainActivity;
import com.syrelia.mromall.ui.view.account.LoginActivity;
import com.syrelia.mromall.ui.view.account.LoginCodeActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.SessionManager;

/** J03: login with phone and SMS code; no phone, an empty and a wrong code are refused, the right one logs in (both code forms). */
@RunWith(RobolectricTestRunner.class)
public class CodeLoginTest {

  @BeforeClass
  public static void startServer() {
    AppDriver.server();
  }

  @Before
  public void reset() {
    Account.reset();
  }

  @Test
  public void theCodeIsCheckedThenTheUserIsIn() {
    LoginActivity login = Account.loginScreen();
    // 获取验证码 with no phone asks for one and sends nothing
    login.mGetCodeTV.performClick();
    assertEquals("请输入手机号", Account.toast());
    login.mPhoneET.setText(AppDriver.MOBILE);
    // Account.sms taps the button and returns the code the server recorded for the number, so the
    // later steps enter exactly what was sent.
    String code = Account.sms(login.mGetCodeTV, AppDriver.MOBILE);
    login.ivAgree.performClick();
    login.mPwdLoginTV.performClick();
    // The agreement is ticked first, so this refusal comes from the empty code field.
    assertEquals(login.getString(R.string.input_code_tip), Account.toast());

    login.mPhoneCodeET.setText(Account.wrong(code));
    login.mPwdLoginTV.performClick();
    Account.awaitToast("验证码错误");

    login.mPhoneCodeET.setText(code);
    login.mPwdLoginTV.performClick();
    Account.await(MainActivity.class);
    // U10001 is the user code expected for AppDriver.MOBILE on the seeded server.
    assertEquals("U10001", SessionManager.currentUser.getUserCode());
  }

  @Test
  public void theCodeScreenTakesTheRightCodeAfterAWrongOne() {
    LoginCodeActivity codeLogin = Account.codeScreen(AppDriver.MOBILE);
    String code = Account.sms(codeLogin.mSendCodeTV, AppDriver.MOBILE);
    codeLogin.mCodeET.setText(Account.wrong(code));
    codeLogin.mConfirmTV.performClick();
    Account.awaitToast("验证码错误");

    assertTrue("confirm can be tapped again", codeLogin.mConfirmTV.isClickable());
    codeLogin.mCodeET.setText(code);
    codeLogin.mConfirmTV.performClick();
    Account.await(MainActivity.class);
    assertEquals("U10001", SessionManager.currentUser.getUserCode());
  }
}
