/*
 * Checks LoginPwdActivity. Login is refused until the agreement is ticked, and a wrong password
 * gets an error toast and leaves no session. The seeded password then logs in and reaches
 * MainActivity.
 */
package com.syrelia.mromall.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.syrelia.mromall.AppDriver;
import com.syrelia.mromall.R;
import com.syrelia.mromall.ui.view.MainActivity;
import com.syrelia.mromall.ui.view.account.LoginPwdActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.SessionManager;

/** J04: password login; the agreement tick and the password are checked, a good one leads to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class PasswordLoginTest {

  @BeforeClass
  public static void startServer() {
    AppDriver.server();
  }

  @Before
  public void reset() {
    Account.reset();
  }

  @Test
  public void wrongPasswordIsRefusedAndTheRightOneLogsIn() {
    LoginPwdActivity pwd = Account.pwdScreen();
    pwd.mPwdAccountET.setText(AppDriver.MOBILE);
    pwd.mPwdPwdET.setText("Wrong1234");
    pwd.mPwdLoginTV.performClick();
    // The agreement is checked first: with the tick unset, even a filled account and password give
    // only the agreement toast, and that toast is read at once without waiting.
    assertEquals(pwd.getString(R.string.agree_user_agreement), Account.toast());
    pwd.ivAgree.performClick();
    pwd.mPwdLoginTV.performClick();
    // This refusal arrives later, after the click, so the toast is awaited instead of read at
    // once.
    Account.awaitToast("账号或密码错误");
    assertNull(SessionManager.currentUser);

    pwd.mPwdPwdET.setText(AppDriver.PASSWORD);
    pwd.mPwdLoginTV.performClick();
    Account.await(MainActivity.class);
    assertEquals("U10001", SessionManager.currentUser.getUserCode());
  }
}
